/*
 * Builds and shows a centered two-button dialog whose title, message and button labels are chosen
 * by the numeric type. Types 1 to 9 each have fixed wording, except type 5, which shows the
 * strings stored through setTipsTitle and setTipsContent. showDialog reads those strings and the
 * setDismissAble flag while it builds the view, so the setters take effect only when called before
 * it. Each button closes the dialog and then runs its own callback.
 */
package com.alreza.world.view.dialog

import android.app.Dialog
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alreza.world.R

class PublicDialog(val context: Context, val type :Int, val LeftEvent: () -> Unit, val RightEvent: () -> Unit) {


	private lateinit var textTitle : TextView
	private lateinit var textContent : TextView

	private lateinit var buttonLeft : Button
	private lateinit var buttonRight : Button

	private var tipsTitle : String = ""
	private var tipsContent : String = ""

	//为true时弹层不可取消并隐藏左按钮
	private var dismissedAble : Boolean = false



	/**
	 * Creates a new Dialog and layout on every call. It binds the views, fills their text from
	 * type, and then sets placement and cancel behavior before setContentView and show.
	 */
	fun showDialog(){

		val dialog = Dialog(context, R.style.bottom_view_dialog_style)
		if (!dialog.isShowing) {
			val layoutInflater =
				context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
			val dialogView = layoutInflater.inflate(R.layout.dialog_public_view, null) as LinearLayout
			dialogView.minimumWidth = 10000
			textTitle = dialogView.findViewById(R.id.text_title)
			textContent = dialogView.findViewById(R.id.text_content)
			buttonLeft = dialogView.findViewById(R.id.button_left)
			buttonRight = dialogView.findViewById(R.id.button_right)

			//绑定事件
			//左
			buttonLeft.setOnClickListener {
				dialog.dismiss()
				LeftEvent()
			}
			//右
			buttonRight.setOnClickListener {
				dialog.dismiss()
				RightEvent()
			}
			//显示内容参数
			titleView()
			contentView()
			buttonLeftView()
			buttonRightView()

			//显示弹层属性设置
			val dialogWindow = dialog.window
			// If the dialog window has no attributes, the method returns here and the dialog is
			// never shown.
			val lp = dialogWindow?.attributes ?: return

			lp.x=0 //新位置X坐标
			lp.y=0 //新位置Y坐标
			lp.gravity = Gravity.CENTER
			dialog.onWindowAttributesChanged(lp)
			// When true, back press and outside touches cannot close the dialog, and only the
			// right button remains.
			if(dismissedAble){
				dialog.setCancelable(false)
				buttonLeft.visibility = View.GONE
			}else{
				dialog.setCanceledOnTouchOutside(true)
			}
			dialog.setContentView(dialogView)
			dialog.show()
		}
	}



	private fun titleView(){
		when(type){
			1 , 2, 3  -> {
				textTitle.text = "温馨提示"
			}
			4 , 6, 7, 8, 9 -> {
				textTitle.text = "重要提示"
			}
			// tipsTitle stays an empty string unless setTipsTitle ran first.
			5 -> textTitle.text = tipsTitle
		}
	}

	private fun contentView(){
		when(type){

			1 -> textContent.text = "将此次编辑保留？"
			2 -> {
				val text = "该用户在您的黑名单中，确认\n解除并关注该用户嘛？"
				val style = SpannableStringBuilder(text)
				// These spans color character indices 13 to 15 and 17 to 18 of the fixed text,
				// counting the line break, so any change to the text needs new offsets.
				style.setSpan(ForegroundColorSpan(ContextCompat.getColor(context,R.color.dialog_left_text)), 13, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
				style.setSpan(ForegroundColorSpan(ContextCompat.getColor(context,R.color.dialog_left_text)), 17, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
				textContent.text = style
			}
			3 -> textContent.text = "确定将TA拉入黑名单么？"
			4 -> textContent.text = "作品删除后将无法恢复～\n确定删除？"
			5 -> textContent.text = tipsContent
			6 -> textContent.text = "解绑微信后您将无法使用微信登陆年轮公社，您确定要解绑吗？"
			7 -> textContent.text = "解绑抖音后您将无法使用抖音登陆年轮公社，您确定要解绑吗？"
			8 -> textContent.text = "解绑微信后您将无法使用年轮公社里的提现功能，您确定要解绑吗？"
			9 -> textContent.text = "解绑支付宝后您将无法使用年轮公社里的提现功能，您确定要解绑吗？"
		}
	}

	private fun buttonLeftView(){
		when(type){
			1 -> buttonLeft.text = "不保留"
			2 -> buttonLeft.text = "取消"
			3 -> buttonLeft.text = "确认拉黑"
			4 -> buttonLeft.text = "确定"
			5 -> buttonLeft.text = "不更新"
			6,7, 8, 9 -> buttonLeft.text = "解绑"
		}
	}

	private fun buttonRightView(){
		when(type){
			1 -> buttonRight.text = "保留"
			2 -> buttonRight.text = "确定"
			3 -> buttonRight.text = "取消"
			4 -> buttonRight.text = "取消"
			5 -> buttonRight.text = "更新"
			6,7, 8, 9 -> buttonRight.text = "取消"
		}
	}

	fun setTipsTitle(text : String){
		tipsTitle = text
	}

	fun setTipsContent(text : String){
		tipsContent = text
	}

	fun setDismissAble(showAble : Boolean){
		dismissedAble = showAble
	}

}
