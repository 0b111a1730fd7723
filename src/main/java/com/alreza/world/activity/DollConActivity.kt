/*
 * Hosts the React Native component "DollCon", finishes straight away on back press, and keeps a
 * static reference to the live instance from onCreate until onDestroy.
 */
package com.alreza.world.activity

import android.os.Bundle
import com.alreza.world.tool.LogUtil
import com.facebook.react.ReactActivity

class DollConActivity : ReactActivity() {

    companion object {
        var currentActivity: DollConActivity? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Passing null drops any saved state, so a recreated activity starts fresh.
        super.onCreate(null)
        currentActivity = this
    }

    override fun onBackPressed() {
        LogUtil.d("TYUU", "DollConActivity---onBackPressed")
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        currentActivity = null
    }

    override fun getMainComponentName(): String {
        return "DollCon"
    }
}
