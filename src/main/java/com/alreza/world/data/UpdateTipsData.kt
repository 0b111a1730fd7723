/*
 * Holds one update notice: channel, title, content, version details, file URL and policy.
 */
package com.alreza.world.data

data class UpdateTipsData(var channelCode : String, var title : String, var content : String,  var versionName : String,  var fileUrl : String,  var versionCode : Int,  var updatePolicy : Int)
