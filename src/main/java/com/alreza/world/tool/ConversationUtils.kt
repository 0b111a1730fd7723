/*
 * Maps Tencent IM conversations into ConversationInfo items for the list sent to React Native,
 * keeping input order and dropping any conversation that is neither one-to-one nor group.
 */
package com.alreza.world.tool

import com.alreza.world.data.ConversationInfo
import com.alreza.world.data.DraftInfo
import com.tencent.imsdk.v2.V2TIMConversation

object ConversationUtils {

    fun convertV2TIMConversationList(conversationList: List<V2TIMConversation>): List<ConversationInfo> {
        val infoList = ArrayList<ConversationInfo>()
        conversationList.forEach { conversation ->
            convertV2TIMConversation(conversation)?.let { infoList.add(it) }
        }
        return infoList
    }

    private fun convertV2TIMConversation(conversation: V2TIMConversation): ConversationInfo? {
        val type = conversation.type
        // Returning null here is how other types are filtered out, so the result may be shorter
        // than the input.
        if (type != V2TIMConversation.V2TIM_C2C && type != V2TIMConversation.V2TIM_GROUP) return null
        val info = ConversationInfo()
        val isGroup = type == V2TIMConversation.V2TIM_GROUP
        info.conversationId = conversation.conversationID
        info.isGroup = isGroup
        info.id = if (isGroup) conversation.groupID else conversation.userID
        info.title = conversation.showName
        info.iconUrl = conversation.faceUrl
        info.unRead = conversation.unreadCount
        info.orderKey = conversation.orderKey
        val draftText = conversation.draftText
        // A draft is attached only when the draft text is non-null and non-empty; otherwise draft
        // stays null.
        if (!StringUtils.isEmpty(draftText)) {
            val draftInfo = DraftInfo()
            draftInfo.draftText = draftText
            draftInfo.draftTime = conversation.draftTimestamp
            info.draft = draftInfo
        }
        return info
    }
}
