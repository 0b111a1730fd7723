/*
 * Conversation list item for React Native, filled by ConversationUtils from an IM SDK
 * conversation; unset fields keep their null, false or zero defaults.
 */
package com.alreza.world.data

/**
 * 会话信息(发给RN的会话列表项)
 */
class ConversationInfo {
    //会话id, c2c_xxx 或 group_xxx
    var conversationId: String? = null
    //单聊为对方userID, 群聊为groupID
    var id: String? = null
    var isGroup: Boolean = false
    //会话标题
    var title: String? = null
    var iconUrl: String? = null
    //未读数
    var unRead: Int = 0
    var orderKey: Long = 0
    //草稿
    var draft: DraftInfo? = null
    //对方用户资料
    var chatUserL: ChatUsr? = null

    /**
     * All eight fields are non-null, so each must be supplied.
     */
    data class ChatUsr(
        var userID: String,
        var nickName: String,
        var gender: Int,
        var faceUrl: String,
        var selfSignature: String,
        var allowType: Int,
        var address: String,
        var tagList: String
    )
}
