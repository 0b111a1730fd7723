/*
 * A group chat screen built on a chat UI kit: initChat creates the group chat fragment, gives it
 * the chat info and a presenter, mounts it, and then registers callbacks for header and avatar
 * taps. The callbacks open MainActivity pages through routeToMain, passing a page name, an object
 * id and optional params. Leaving a group first calls the repository and closes this screen only
 * on success. The group-world route decodes the group's custom info bytes to build its params.
 */
package com.alreza.world.activity

import android.content.Intent
import android.os.Bundle
import com.alreza.world.MainActivity
import com.alreza.world.R
import com.alreza.world.net.NetResult
import com.alreza.world.net.repository.CircleRepository
import com.alreza.world.tool.LogUtil
import com.alreza.world.view.dialog.ButtonDialog
import com.tencent.imsdk.v2.V2TIMGroupInfoResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo
import com.tencent.qcloud.tuikit.tuichat.presenter.GroupChatPresenter
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIBaseChatActivity
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIBaseChatFragment
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIGroupChatFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class GroupChatActivity : TUIBaseChatActivity() {

    /**
     * Both lateinit fields are set only in initChat; reading either before that call throws.
     */
    private lateinit var presenter: GroupChatPresenter
    private lateinit var chatFragment: TUIGroupChatFragment

    override fun initChat(chatInfo: ChatInfo?) {
        // 聊天界面实现类
        chatFragment = TUIGroupChatFragment()
        // 聊天信息传递给聊天界面
        val bundle = Bundle()
        bundle.putSerializable("chatInfo", chatInfo)
        chatFragment.arguments = bundle
        presenter = GroupChatPresenter()
        presenter.initListener()
        chatFragment.setPresenter(presenter)
        // commitAllowingStateLoss lets the transaction run even after state is saved, at the risk
        // of it not being restored.
        supportFragmentManager.beginTransaction().replace(R.id.empty_view, chatFragment)
            .commitAllowingStateLoss()
        chatFragment.setRightButtonInter(object : TUIBaseChatFragment.RightButtonInter {
            override fun rightIconEv(info: ChatInfo?) {
                // Tag 1 leaves the group and tag 0 opens the report page; any other tag does
                // nothing.
                ButtonDialog(this@GroupChatActivity, 6) { tag ->
                    when (tag) {

                        1 -> {
                            if (info != null) {
                                val id = info.id
                                // Unconfined starts on the calling thread, but the code after
                                // groupExit resumes on whatever thread the repository call resumes
                                // on; the scope is not tied to this activity's lifecycle.
                                CoroutineScope(Dispatchers.Unconfined + SupervisorJob()).launch {
                                    val result =
                                        CircleRepository.getInstance()
                                            .groupExit(id)
                                    // On any other result, nothing happens and the screen stays
                                    // open.
                                    if (result is NetResult.Success) {
                                        routeToMain(id, "ExitGroup")
                                        finish()
                                    }
                                }
                            }
                        }


                        0 -> {
                            if (info != null) {
                                val id = info.id
                                routeToMain(id, "ReportPage_group")
                            }

                        }


                    }

                }.showDialog()
            }

            override fun rightOtherEv(info: ChatInfo?) {
                LogUtil.d("TYUU", "rightIconEv:----" + (info == null))


                // Unlike the other handlers, a null info here throws at the !! instead of being
                // skipped.
                val id = info!!.id

                routeToMain(id, "GMemPage")
            }

            override fun userAvaEv(userId: String?) {

                if (userId != null) {

                    routeToMain(userId, "OtherUserPage")
                }
            }

            override fun groupLeftBarEv(info: ChatInfo?) {

                // Asks for exactly one group; a null info puts a null id in the list.
                V2TIMManager.getGroupManager().getGroupsInfo(
                    ArrayList(listOf(info?.id)),
                    object : V2TIMValueCallback<List<V2TIMGroupInfoResult>> {
                        override fun onSuccess(result: List<V2TIMGroupInfoResult>?) {

                            if (result != null) {
                                // Only the first result is used; an empty list would throw here.
                                val customInfo = result[0].groupInfo.customInfo
                                val mutableMap = readByteArray(customInfo)
                                // The params join the two ids with '#', for example "p1" and "g2"
                                // give "p1#g2"; a missing key appears as "null", as in "p1#null".
                                routeToMain(
                                    result[0].groupInfo.owner, "GroupWorldPage",
                                    mutableMap["G_Planet_Id"] + "#" + mutableMap["G_Galaxy_Id"]
                                )
                            }
                        }

                        // Errors are ignored, so no page opens.
                        override fun onError(code: Int, desc: String?) {

                        }
                    })
            }

        })
    }

    /**
     * The params argument defaults to an empty string, and only the group-world route passes a
     * value for it.
     */
    fun routeToMain(id: String, pageName: String, params: String = "") {
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("pageName", pageName)
        intent.putExtra("objId", id)
        intent.putExtra("params", params)
        startActivity(intent)
    }

    /**
     * Decodes each value as UTF-8 into a new map and leaves the input unchanged; an empty input
     * gives an empty map.
     */
    fun readByteArray(userCustomMap: Map<String, ByteArray>): Map<String, String> {
        val mutableMap = HashMap<String, String>()
        userCustomMap.forEach { (key, value) ->
            mutableMap[key] = String(value, Charsets.UTF_8)
        }
        return mutableMap
    }
}
