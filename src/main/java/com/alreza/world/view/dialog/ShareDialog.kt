/*
 * Shows a dialog at the bottom of the window with four choices and a cancel entry. Each of the
 * four clickable layouts closes the dialog and then passes its fixed index, 1 to 4, to
 * ButtonEvent. The cancel text only closes the dialog and sends no index.
 */
package com.alreza.world.view.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.alreza.world.R

class ShareDialog(val context: Context, val type :Int, val ButtonEvent: (Int) -> Unit) {


	private lateinit var hideText : TextView
	private lateinit var button1 : LinearLayout
	private lateinit var button2 : LinearLayout
	private lateinit var button3 : LinearLayout
	private lateinit var button4 : LinearLayout

	/**
	 * Builds a new Dialog and layout on each call. A touch outside the dialog closes it, and if
	 * the window has no attributes the method returns before show.
	 */
	fun showDialog(){

		val dialog = Dialog(context, R.style.bottom_view_dialog_style)
		if (!dialog.isShowing) {
			val layoutInflater =
				context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
			val dialogView = layoutInflater.inflate(R.layout.button_share_view, null) as LinearLayout
			dialogView.minimumWidth = 10000
			button1 = dialogView.findViewById(R.id.button1)
			button2 = dialogView.findViewById(R.id.button2)
			button3 = dialogView.findViewById(R.id.button3)
			button4 = dialogView.findViewById(R.id.button4)

			//绑定事件
			button1.setOnClickListener {
				dialog.dismiss()
				ButtonEvent(1)
			}
			button2.setOnClickListener {
				dialog.dismiss()
				ButtonEvent(2)
			}
			button3.setOnClickListener {
				dialog.dismiss()
				ButtonEvent(3)
			}
			button4.setOnClickListener {
				dialog.dismiss()
				ButtonEvent(4)
			}
			dialogView.findViewById<TextView>(R.id.cancel_dialog).setOnClickListener {
				dialog.dismiss()
			}


			//显示弹层属性设置
			val dialogWindow = dialog.window
			val lp = dialogWindow?.attributes ?: return

			lp.x=0 //新位置X坐标
			// Under Gravity.BOTTOM, y is an offset measured from the bottom edge of the window.
			lp.y=-1000 //新位置Y坐标
			lp.gravity = Gravity.BOTTOM
			dialog.onWindowAttributesChanged(lp)

			dialog.setCanceledOnTouchOutside(true)
			dialog.setContentView(dialogView)
			dialog.show()
		}
	}

}
