/*
 * Sets up the app-wide React Native host and process startup. The host combines autolinked
 * packages with two manual ones, loads the index JS module and supplies the Reanimated JSI
 * package. onCreate stores the application context, initializes SoLoader, registers orientation
 * lifecycle callbacks and pre-initializes third-party SDKs. getResources pins the font scale for
 * every caller.
 */
package com.alreza.world

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import com.alreza.world.manager.MyRNPackage
import com.alreza.world.manager.ThirdSDKInit
import com.alreza.world.module.view.imgshape.ImgShapePackage
import com.facebook.react.PackageList
import com.facebook.react.ReactApplication
import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.JSIModulePackage
import com.facebook.soloader.SoLoader
import com.swmansion.reanimated.ReanimatedJSIModulePackage
import org.wonday.orientation.OrientationActivityLifecycle

class MainApplication : Application(), ReactApplication {

  private val mReactNativeHost: ReactNativeHost = object : ReactNativeHost(this) {
    override fun getUseDeveloperSupport(): Boolean {
      // Developer support is off for every build type, not only release builds.
      return false
    }

    override fun getPackages(): List<ReactPackage> {
      // Packages that cannot be autolinked yet can be added manually here
      var packages = PackageList(this).packages

      packages.add(ImgShapePackage())
      // Manual packages are appended after the autolinked ones in the returned mutable list.
      packages.add(MyRNPackage())

      return packages
    }

    override fun getJSMainModuleName(): String {
      return "index"
    }

    override fun getJSIModulePackage(): JSIModulePackage? {
      return ReanimatedJSIModulePackage()
    }

  }

  override fun getReactNativeHost(): ReactNativeHost {
    return mReactNativeHost
  }

  companion object {
    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    private fun initializeFlipper(context: Context, reactInstanceManager: ReactInstanceManager) {}
  }

  override fun onCreate() {
    super.onCreate()
    context = applicationContext
    // SoLoader must be initialized before React Native loads its native libraries.
    SoLoader.init(this, false)
    initializeFlipper(this, reactNativeHost.getReactInstanceManager())

    registerActivityLifecycleCallbacks(OrientationActivityLifecycle.getInstance());

    ThirdSDKInit.preInit(this);
  }

  override fun getResources(): Resources? {
    val resources = super.getResources()
    if (resources != null) {
      // A system font scale such as 1.3 is reset to 1 on the shared Resources, so text ignores the
      // user's font size setting; later calls find 1 and skip the update.
      if (resources.getConfiguration().fontScale != 1f) {
        val newConfig: Configuration = resources.getConfiguration()
        newConfig.fontScale = 1f
        resources.updateConfiguration(newConfig, resources.getDisplayMetrics())
      }
    }
    return resources
  }

}
