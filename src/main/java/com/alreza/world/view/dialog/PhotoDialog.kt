/*
 * Shows a bottom-anchored picker with camera, album and cancel entries, each of which closes the
 * dialog; camera and album then run their matching callback, while cancel runs nothing. A new
 * dialog is built on each showDialog call, and it closes on an outside tap.
 */
package com.alreza.world.view.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import com.alreza.world.R

class PhotoDialog(val context: Context,
                  val CameraEvent: () -> Unit,
                  val AlbumEvent: () -> Unit) {

    fun showDialog() {
         val dialog = Dialog(context, R.style.bottom_view_dialog_style)
        if (!dialog.isShowing) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val linearLayout = inflater.inflate(R.layout.photo_view, null) as LinearLayout
            linearLayout.minimumWidth = 10000 // 设置最小宽度

            linearLayout.findViewById<TextView>(R.id.camera).setOnClickListener {// 拍照
                dialog.dismiss()
                CameraEvent()
            }
            linearLayout.findViewById<TextView>(R.id.album).setOnClickListener {// 相册
                dialog.dismiss()
                AlbumEvent()
            }
            linearLayout.findViewById<TextView>(R.id.cancel_dialog).setOnClickListener {// 取消
                dialog.dismiss()
            }

            val dialogWindow: Window? = dialog.window // 获取弹窗所在的窗体
            val lp: WindowManager.LayoutParams? = dialogWindow?.attributes
            // With no window attributes, the method returns early and the picker is never shown.
            if (lp == null) { return }
            lp.x = 0 // 设置x坐标
            lp.y = -1000 // 设置y坐标
            // BOTTOM gravity anchors the picker to the bottom edge; with that gravity the y value
            // is an offset measured from that edge.
            lp.gravity = Gravity.BOTTOM
            dialog.onWindowAttributesChanged(lp)
            dialog.setCanceledOnTouchOutside(true) // 设置点击Dialog外部任意区域关闭Dialog
            dialog.setContentView(linearLayout)
            dialog.show()
        }
    }
}
