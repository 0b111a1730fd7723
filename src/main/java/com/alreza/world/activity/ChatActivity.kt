/*
 * Hosts a one-to-one chat screen: initChat builds a TUIC2CChatFragment carrying the ChatInfo,
 * gives it a freshly initialised C2CChatPresenter and swaps it into R.id.empty_view. The
 * fragment's right-side callbacks either open dialogs or call routeToMain, which sends a page name
 * and an id to MainActivity. Deleting a conversation goes through the IM SDK first and routes away
 * only after it succeeds.
 */
package com.alreza.world.activity

import android.content.Intent
import android.os.Bundle
import com.alreza.world.MainActivity
import com.alreza.world.R
import com.alreza.world.tool.ToastUtil
import com.alreza.world.view.dialog.ButtonDialog
import com.alreza.world.view.dialog.PermissionDialog
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo
import com.tencent.qcloud.tuikit.tuichat.presenter.C2CChatPresenter
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIBaseChatActivity
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIBaseChatFragment
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIC2CChatFragment

class ChatActivity: TUIBaseChatActivity() {
    private lateinit var chatFragment: TUIC2CChatFragment
    private lateinit var presenter: C2CChatPresenter

    override fun initChat(chatInfo: ChatInfo) {
        // 设置聊天面板
        chatFragment = TUIC2CChatFragment()
        // 传入单聊参数
        val bundle = Bundle()
        bundle.putSerializable("chatInfo", chatInfo)
        chatFragment.arguments = bundle
        presenter = C2CChatPresenter()
        // The presenter's listeners are set up before it is handed to the fragment.
        presenter.initListener()
        chatFragment.setPresenter(presenter)
        // commitAllowingStateLoss does not throw if the activity state was already saved, unlike
        // commit, but the transaction can then be lost on restore.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.empty_view, chatFragment)
            .commitAllowingStateLoss()
        chatFragment.setRightButtonInter(object: TUIBaseChatFragment.RightButtonInter {
            override fun rightIconEv(info: ChatInfo?) {
                //举报or删除
                var buttonDialog = ButtonDialog(this@ChatActivity, 5, { pos->
                    when(pos) {
                        // Option 0 opens the report page for the chat's id, and does nothing when
                        // info is null.
                        0 -> {
                            info?.let {
                                routeToMain(it.id, "ReportPage")
                            }
                        }
                        2 -> {
                            var permissionDialog = PermissionDialog(this@ChatActivity, 21, {
                                // Example: type 2 with id "abc" gives "group_abc", and any other
                                // type gives "c2c_abc".
                                val convId = if (info != null && info.type == 2) {
                                    "group_${info.id}"
                                } else {
                                    "c2c_${info?.id}"
                                }
                                // Deletion is asynchronous, and MainActivity receives the prefixed
                                // convId as objId, not the bare chat id.
                                V2TIMManager.getConversationManager().deleteConversation(convId, object :
                                    V2TIMCallback {
                                    override fun onSuccess() {
                                        routeToMain(convId, "PriChatPage")
                                    }

                                    // On failure the SDK's error text is shown as a short toast
                                    // and the user stays in the chat.
                                    override fun onError(code: Int, desc: String) {
                                        ToastUtil().showShort(this@ChatActivity, desc)
                                    }
                                })
                            }, {}, "")
                            permissionDialog.showDialog()
                        }
                    }
                })
                buttonDialog.showDialog()
            }

            override fun rightOtherEv(info: ChatInfo?) {
                //他的地球
                info?.let {
                    routeToMain(it.id, "OtherWorldPage")
                }
            }

            // A tap on an avatar opens that user's page; a null id is ignored.
            override fun userAvaEv(userId: String?) {
                //点ava
                userId?.let {
                    routeToMain(it, "OtherUserPage")
                }
            }
        })
    }

    /**
     * The id goes under "objId" and the page under "pageName"; this activity is not finished here.
     */
    fun routeToMain(id: String, pageName: String) {
        val intent = Intent(this, MainActivity::class.java)
        //id为convId 或者objId
        intent.putExtra("pageName", pageName)
        intent.putExtra("objId", id)
        startActivity(intent)
    }
}
