/*
 * Shows the React Native component "VideoPortrait", passing the intent's fileUrl and coverUrl
 * extras plus the current orientation as launch props. The delegate builds these props when React
 * asks for launch options. A static reference tracks the live instance until onDestroy.
 */
package com.alreza.world.activity

import android.content.res.Configuration
import android.os.Bundle
import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate

class VideoProActivity : ReactActivity() {
    companion object {
        var currentActivity: VideoProActivity? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Null discards any saved state, so recreation starts fresh.
        super.onCreate(null)
        currentActivity = this
    }

    override fun createReactActivityDelegate(): ReactActivityDelegate {
        val mainComponentName = mainComponentName
        return object : ReactActivityDelegate(this, mainComponentName) {
            override fun getLaunchOptions(): Bundle {
                val bundle = Bundle()
                //获取传的参数
                val fileUrl = intent.getStringExtra("fileUrl")
                val coverUrl = intent.getStringExtra("coverUrl")
                bundle.putString("fileUrl", fileUrl)
                bundle.putString("coverUrl", coverUrl)
                // True only for portrait, and read when the props are built. Landscape, square or
                // undefined orientation all give false.
                bundle.putBoolean(
                    "isPor",
                    resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
                )
                return bundle
            }
        }
    }

    override fun onBackPressed() {
        // Ends the activity at once instead of running the default back handling.
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        currentActivity = null
    }

    override fun getMainComponentName(): String {
        return "VideoPortrait"
    }
}
