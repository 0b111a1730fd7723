/*
 * Hands React Native fourteen native modules and no view managers, so their methods can be called
 * from JavaScript. React Native calls createNativeModules while it sets up a React context, and
 * passes in one application context that every module here receives.
 */
package com.alreza.world.manager

import com.alreza.world.module.ImModule
import com.alreza.world.module.PhotoModule
import com.alreza.world.module.SplashScreenModule
import com.alreza.world.module.ToastViewModule
import com.alreza.world.module.UMAnalyticsModule
import com.alreza.world.module.UMVerifyModule
import com.alreza.world.module.network.BankNetModule
import com.alreza.world.module.network.CircleNetModule
import com.alreza.world.module.network.CommentNetModule
import com.alreza.world.module.network.DynamicNetModule
import com.alreza.world.module.network.HomeNetModule
import com.alreza.world.module.network.HomelandNetModule
import com.alreza.world.module.network.PersonalNetModule
import com.alreza.world.module.network.SystemNetModule
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

class MyRNPackage : ReactPackage {

    override fun createNativeModules(reactContext: ReactApplicationContext): MutableList<NativeModule> {
        // Each call builds a new list of new module instances, so each React context gets its own
        // modules. A module left out of this list cannot be reached from JavaScript.
        return mutableListOf(
            HomeNetModule(reactContext),
            PersonalNetModule(reactContext),
            SystemNetModule(reactContext),
            CommentNetModule(reactContext),
            CircleNetModule(reactContext),
            BankNetModule(reactContext),
            HomelandNetModule(reactContext),
            DynamicNetModule(reactContext),
            UMAnalyticsModule(reactContext),
            ToastViewModule(reactContext),
            SplashScreenModule(reactContext),
            UMVerifyModule(reactContext),
            PhotoModule(reactContext),
            ImModule(reactContext)
        )
    }

    override fun createViewManagers(reactContext: ReactApplicationContext): MutableList<ViewManager<*, *>> {
        // The list is empty because this package supplies no native UI components. Any custom view
        // manager would be returned here.
        return mutableListOf()
    }
}
