/*
 * Carries one moment's detail: title, content, image and avatar URL lists, HelpUserData, and join
 * and comment counts.
 */
package com.alreza.world.data

data class HelpDetailData(
    var momentId:Long,
    var title: String,
    var content: String,
    var imgUrls:List<String>,
    var avatarList:List<String>,
    var userInfo:HelpUserData,
    var joinNum:Long,
    var commentNum:Long
)
