/*
 * Shows the React Native component "VideoLandscape" and hands it the video extras of the launching
 * intent as initial props. The custom delegate copies five extras into the launch-options bundle.
 * A missing string passes through as null and a missing number becomes 0.0. A static reference
 * points to the live instance between onCreate and onDestroy.
 */
package com.alreza.world.activity

import android.os.Bundle
import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate

class VideoPlayActivity : ReactActivity() {
    companion object {
        var currentActivity: VideoPlayActivity? = null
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
                val courseName = intent.getStringExtra("courseName")
                // These are read as doubles, so an extra stored under another numeric type is not
                // matched and gives 0.0.
                val courseId = intent.getDoubleExtra("courseId", 0.0)
                val percent = intent.getDoubleExtra("percent", 0.0)
                bundle.putString("fileUrl", fileUrl)
                bundle.putString("coverUrl", coverUrl)
                bundle.putString("courseName", courseName)
                bundle.putDouble("courseId", courseId)
                bundle.putDouble("percent", percent)
                return bundle
            }
        }
    }

    override fun onBackPressed() {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        currentActivity = null
    }

    override fun getMainComponentName(): String {
        return "VideoLandscape"
    }
}
