/*
 * Builds and shows a centered two-button prompt whose title, message and button labels are all
 * chosen by the integer type. showDialog inflates the layout, stores its four views in the
 * lateinit fields, and then calls the four text setters, which must run after those fields are
 * assigned or they throw. Each button dismisses the dialog before running its own callback. params
 * is used only in the type 16 message.
 */
package com.alreza.world.view.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.alreza.world.R

/**
 * 权限提示弹窗
 */
class PermissionDialog(val context: Context,
                       val type: Int,
                       val LeftEvent: () -> Unit,
                       val RightEvent: () -> Unit,
                       val params: String = ""
) {

    /**
     * Assigned in showDialog from the inflated layout; the private setters below read these
     * fields, so they are valid only after that assignment.
     */
    private lateinit var textTitle: TextView
    private lateinit var textContent: TextView
    private lateinit var buttonLeft: Button
    private lateinit var buttonRight: Button

    fun showDialog() {
        val dialog = Dialog(context, R.style.bottom_view_dialog_style)
        if (!dialog.isShowing) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val linearLayout = inflater.inflate(R.layout.dialog_permission_view, null) as LinearLayout
            linearLayout.minimumWidth = 10000 // 设置最小宽度
            textTitle = linearLayout.findViewById(R.id.text_title)
            textContent = linearLayout.findViewById(R.id.text_content)
            buttonLeft = linearLayout.findViewById(R.id.button_left)
            buttonRight = linearLayout.findViewById(R.id.button_right)
            // Dismisses before calling LeftEvent, so the callback runs once the dialog has been
            // asked to close; the right button below uses the same order with RightEvent.
            buttonLeft.setOnClickListener {
                dialog.dismiss()
                LeftEvent()
            }
            buttonRight.setOnClickListener {
                dialog.dismiss()
                RightEvent()
            }

            // 标题显示
            titleView()
            // 说明显示
            contentView()
            // 左按钮显示
            leftButton()
            // 右按钮显示
            rightButton()

            // If the dialog has no window attributes, the method returns here and the dialog never
            // gets content or is shown.
            val dialogWindow: Window? = dialog.window // 获取弹窗所在的窗体
            val lp: WindowManager.LayoutParams? = dialogWindow?.attributes
            if (lp == null) { return }
            lp.x = 0 // 设置x坐标
            lp.y = 0 // 设置y坐标
            lp.gravity = Gravity.CENTER
            dialog.onWindowAttributesChanged(lp)
            // Type 5 makes the dialog non-cancelable, so the back key and outside taps do nothing
            // and only a button closes it; every other type closes on an outside tap.
            if (type == 5) {
                dialog.setCancelable(false)
            } else {
                dialog.setCanceledOnTouchOutside(true) // 设置点击Dialog外部任意区域关闭Dialog
            }
            dialog.setContentView(linearLayout)
            dialog.show()
        }
    }

    // 标题显示
    private fun titleView() {
        // Types 5, 7, 8, 11 and 12 share one generic title; types 9, 10 and any unlisted type get
        // an empty title.
        textTitle.text = when(type) {
            1 -> "- 开启位置权限 -"// 标记作品位置
            2 -> "- 开启存储权限 -"// 选择图片或视频
            3 -> "- 开启相机权限 -"// 打开摄像头
            4 -> "- 开启相册权限 -"// 上传图片或视频
            5, 7, 8, 11, 12 -> "- 温馨提示 -"
            6 -> "- 开启读取短信权限 -"// 登录验证码
            13 -> "- 确定放弃么? -"
            14 -> "- 确定解除关系么? -"
            15 -> "- 确定移除么? -"
            16 -> "- 确定兑换么? -"
            17 -> "- 邀娃友助力 -"
            18 -> "- 加入TA的世界 -"
            19 -> "- 真可惜 -"
            20 -> "- 确认删除 -"
            21 -> "- 确认拉黑么 -"
            else -> ""
        }
    }

    // 说明显示
    private fun contentView() {
        // Type 16 concatenates params into the sentence, so params "30" puts 30 between the two
        // fixed parts; with the default empty params the amount is simply absent. Unlisted types
        // get an empty message.
        textContent.text = when(type) {
            1 -> "该权限用于\n·标记您作品发布地点\n·完善个人资料的位置信息"// 标记作品位置
            2 -> "该权限用于\n.发布作品时上传您相册的图片或视频\n·方便保存您喜欢的美图、视频等文件\n·为您提供其他资源或文件的存储服务"// 选择图片或视频
            3 -> "该权限用于\n·方便您使用相机拍摄照片或视频"// 打开摄像头
            4 -> "该权限用于\n·方便您发布作品时上传相册内的照片\n或视频等文件"// 上传图片或视频
            5 -> "·您今日暂无可兑换年轮币哦～\n·公社掌柜正在盘算您的年轮币，\n记得明日来提现呦～"// 暂无可兑换年轮币
            6 -> "该权限用于\n·方便您使用短信登陆时，快速输入验证码"// 登录验证码
            7 -> "确定将该用户移除吗？"// 移除用户
            8 -> "确定将解散该家园吗？"// 解散家园
            9 -> "您还有一篇草稿未发布哦，是否现在去发布？"// 发布草稿
            10 -> "确定删除全部搜索记录么？"// 删除搜索记录
            11 -> "您需要先加入该社团哦～"// 加入社团
            12 -> "您已退出社团，三天后才能\n再次加入社团哦~"// 退出社团后再次加入社团
            13 -> "点击确认，礼物将消失在茫茫宇宙中～"// 送出的礼物
            14, 15 -> "点击确认～"
            16 -> "本次兑换，需要消耗" + params + "能量值"// 兑换所需能量值
            17 -> "小主儿，你的能量值还不够喔～"// 邀娃友助力
            18 -> "申请加入TA的世界，稍加等待哦～"// 加入他人世界
            19 -> "啊哦～TA的世界满员啦，再去逛逛吧～"// 他人世界满员
            20, 21 -> "会话列表将被移除，并删除历史消息～"// 删除会话、拉黑
            else -> ""
        }
    }

    // 左按钮显示
    private fun leftButton() {
        buttonLeft.text = when(type) {
            1, 2, 3, 4, 6 -> "残忍拒绝"// 权限申请
            5 -> "知道了"
            7, 8, 11, 16, 17, 18 -> "再想想"
            9 -> "重新编辑"// 发布草稿
            10 -> "取消"// 删除搜索记录
            // Types 12 and 19 set the left button to GONE, leaving only the right button; the
            // empty string returned is the text of the hidden view.
            12, 19 -> {// 只显示右按钮
                buttonLeft.visibility = View.GONE
                ""
            }
            13 -> "确认"
            14, 15, 20, 21 -> "确定"
            else -> ""
        }
    }

    // 右按钮显示
    private fun rightButton() {
        // Every type from 1 to 21 has both a left and a right case, so for any other type both
        // buttons stay visible with empty text.
        buttonRight.text = when(type) {
            1, 2, 3, 4, 6 -> "同意开启"// 权限申请
            5 -> "去逛逛"
            7, 8, 10 -> "确认"// 移除用户、解散家园、删除搜索记录
            9 -> "去发布"// 发布草稿
            11 -> "立即加入"// 加入社团
            12, 19 -> "知道了"
            13, 14, 15, 20, 21 -> "再想想"
            16, 18 -> "确定"
            17 -> "马上去邀请"// 邀娃友助力
            else -> ""
        }
    }
}
