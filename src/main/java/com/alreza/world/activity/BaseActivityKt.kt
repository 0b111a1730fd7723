/*
 * Base activity that themes the status bar, inflates the subclass layout and then runs the
 * subclass setup hooks in a fixed order during onCreate. Subclasses must supply the layout id,
 * initView and initData, while the other hooks default to doing nothing. It also owns one lazily
 * created loading view, which is released on destroy.
 */
package com.alreza.world.activity

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.alreza.world.R
import com.alreza.world.view.LoadingView
import com.jaeger.library.StatusBarUtil

abstract class BaseActivityKt : AppCompatActivity() {
    private var loadingView: LoadingView? = null

    var TAG = "BaseActivity"

    abstract fun getLayoutId(): Int
    abstract fun initData()
    abstract fun initView()
    open fun setListener() {}
    open fun initOperate() {}
    open fun initLiveDataBus() {}
    open fun setComplete() {}
    open fun initObserver() {}

    @SuppressLint("UseCompatLoadingForColors")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // TAG becomes the runtime subclass's simple name, which the status bar branch below
        // compares against.
        TAG = this::class.java.simpleName
        // On API 23 and up, PhotoDetailActivity gets a primary_dark bar without light-bar icons,
        // and every other activity gets a white bar with dark icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (TAG == "PhotoDetailActivity") {
                this.window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                setStatusBarColor(ContextCompat.getColor(this, R.color.primary_dark))
            } else {
                this.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                setStatusBarColor(ContextCompat.getColor(this, R.color.white))
            }
        }
        val layoutId = getLayoutId()
        // A layout id of -1 skips inflation, leaving setContentView to the subclass.
        if (layoutId != -1) {
            val view = LayoutInflater.from(this).inflate(layoutId, null)
            setContentView(view)
        }
        // The hooks run after setContentView, so initView can look up inflated views.
        initOperate()
        initView()
        initLiveDataBus()
        initData()
        setListener()
        initObserver()
    }

    override fun onResume() {
        super.onResume()

    }




    /**
     * An alpha of 0 is forwarded to StatusBarUtil.
     */
    private fun setStatusBarColor(@ColorInt colorInt: Int) {
        setStatusBarColor(colorInt, 0)
    }

    private fun setStatusBarColor(@ColorInt colorInt: Int, statusBarAlpha: Int) {
        StatusBarUtil.setColor(this, colorInt, statusBarAlpha)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        // Dismissed before super.onDestroy, and the reference is dropped so it is not reused.
        loadingView?.dismiss()
        loadingView = null
        super.onDestroy()
    }

    protected fun showDialogLoading() {
        if (loadingView == null) {
            loadingView = LoadingView(this)
        }
        // The view is still created while finishing, but it is only shown if the activity is
        // alive.
        if (!(isFinishing || isDestroyed)) {
            loadingView?.showLoading()
        }
    }

    protected fun hideDialogLoading() {
        loadingView?.hideLoading()
    }
}
