/*
 * Shows and dismisses one shared full-screen splash dialog. show keeps a weak reference to the
 * activity and builds the dialog on that activity's UI thread. hide uses the given activity, or
 * the stored one when given null, and dismisses on that UI thread. Calling hide with null before
 * any show throws, because the reference is lateinit.
 */
package com.alreza.world.view

import android.app.Activity
import android.app.Dialog
import android.view.View

import com.alreza.world.R

import java.lang.ref.WeakReference

object SplashScreen {
    /**
     * Holds the dialog from show until a dismiss in hide clears it.
     */
    private var splashScreen: Dialog? = null
    /**
     * Weak, so the singleton does not keep a closed activity reachable.
     */
    private lateinit var wActivity: WeakReference<Activity>

    fun show(activity: Activity?) {
        if (activity == null) return
        wActivity = WeakReference(activity)
        activity.runOnUiThread {
            // A finishing activity gets no new dialog, and any earlier reference stays as it is.
            if (!activity.isFinishing) {
                splashScreen = Dialog(activity, R.style.SplashScreen_Fullscreen).let {
                    it.setContentView(R.layout.splash_screen)
                    it.setCancelable(false)
                    if (it.window != null) {
                        it.window!!.decorView.systemUiVisibility =
                            (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
                    }
                    if (it.isShowing == false) {
                        it.show()
                    }
                    return@let it
                }
            }
        }
    }

    fun hide(activity: Activity?) {
        val mActivity = (activity ?: wActivity.get()) ?: return
        mActivity.runOnUiThread {
            if (splashScreen != null) {
                // Only a dialog that is showing is dismissed and cleared; a hidden one keeps its
                // reference.
                if (splashScreen!!.isShowing == true) {
                    splashScreen!!.dismiss()
                    splashScreen = null
                }
            }
        }
    }

}
