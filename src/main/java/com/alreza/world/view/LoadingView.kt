/*
 * A loading dialog with a transparent window that plays a frame animation set as its image's
 * background. showLoading and hideLoading keep the dialog's visibility and the animation's running
 * state in step.
 */
package com.alreza.world.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.ColorDrawable
import android.view.KeyEvent
import android.widget.ImageView

import com.alreza.world.R

class LoadingView(context: Context) : Dialog(context, R.style.LightLoadingDialog) {
    private var animDrawable: AnimationDrawable? = null
    init {
        setContentView(R.layout.dialog_loading)
        setCancelable(true)
        setCanceledOnTouchOutside(false)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // This cast needs the iv_loading background in dialog_loading to be an AnimationDrawable;
        // it is read once here and reused on every show and hide.
        animDrawable = findViewById<ImageView>(R.id.iv_loading).background as AnimationDrawable
    }
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 点击返回时不关闭加载页面
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }
    /**
     * Show happens only when the dialog is hidden, but start runs on every call.
     */
    fun showLoading() {
        if (!isShowing) {
            show()
        }
        animDrawable?.start()
    }

    /**
     * Dismiss happens only when the dialog is showing, but stop runs on every call.
     */
    fun hideLoading() {
        if (isShowing) {
            dismiss()
        }
        animDrawable?.stop()
    }
}
