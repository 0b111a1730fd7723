/*
 * Builds and shows a bottom-anchored dialog with up to three action buttons and a cancel entry,
 * all inflated from one layout. The constructor's type decides which buttons are relabelled,
 * recoloured or hidden. Tapping an action button dismisses the dialog and then passes that
 * button's index (0, 1 or 2) to the callback, while cancel only dismisses it.
 */
package com.alreza.world.view.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alreza.world.R

/**
 * A type of 0, or any value that buttonView does not match, keeps the layout's default labels and
 * leaves all three buttons visible.
 */
class ButtonDialog(val context: Context, val type: Int = 0, val ButtonEvent :(Int) -> Unit) {
    /**
     * Set in showDialog before buttonView reads them, so buttonView must not run earlier.
     */
    private lateinit var button: TextView
    private lateinit var button1: TextView
    private lateinit var button2: TextView

    fun showDialog() {
        val dialog = Dialog(context, R.style.bottom_view_dialog_style)
        // The dialog was created on the line above and is not yet showing, so this check always
        // passes and each call builds a new dialog.
        if (!dialog.isShowing) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val layout = inflater.inflate(R.layout.button_view, null) as LinearLayout
            // The oversized minimum width stretches the content to the full window width.
            layout.minimumWidth = 10000
            button = layout.findViewById(R.id.button)
            button1 = layout.findViewById(R.id.button1)
            button2 = layout.findViewById(R.id.button2)
            buttonView()
            button.setOnClickListener {
                dialog.dismiss()
                ButtonEvent(0)
            }
            button1.setOnClickListener {
                dialog.dismiss()
                ButtonEvent(1)
            }
            button2.setOnClickListener {
                dialog.dismiss()
                ButtonEvent(2)
            }
            layout.findViewById<TextView>(R.id.cancel_dialog).setOnClickListener {
                dialog.dismiss()
            }
            val dialogWindow = dialog.window
            // If the dialog has no window, the method returns without showing anything.
            val lp = dialogWindow?.attributes ?: return
            lp.x = 0
            lp.y = -1000
            lp.gravity = Gravity.BOTTOM
            dialog.onWindowAttributesChanged(lp)
            dialog.setCanceledOnTouchOutside(true)
            dialog.setContentView(layout)
            dialog.show()
        }
    }


    private fun buttonView() {
        // Type 2 leaves only the first button, types 3 and 4 hide the third, and type 5 hides only
        // the second.
        when(type){
            1->button1.text = "加入黑名单"
            2->{
                button1.visibility = View.GONE
                button2.visibility = View.GONE
            }
            3->{
                button.text = "编辑家园信息"
                button.setTextColor(ContextCompat.getColor(context, R.color.slogan_text))
                button1.text = "管理成员"
                button1.setTextColor(ContextCompat.getColor(context, R.color.slogan_text))
                button2.visibility = View.GONE
            }
            4-> {
                button.text = "退出家园"
                button.setTextColor(ContextCompat.getColor(context, R.color.slogan_text))
                button1.text = "举报"
                button1.setTextColor(ContextCompat.getColor(context, R.color.slogan_text))
                button2.visibility = View.GONE
            }
            5->{
                button.text = "举报"
                button.setTextColor(ContextCompat.getColor(context, R.color.slogan_text))
                button1.visibility = View.GONE
            }

        }
    }
}
