// Stand-in for react-native-reanimated's ReanimatedJSIModulePackage (native part needs an NDK build): since
// reanimated 2.5 the real class is a deprecated no-op that provides no JSI modules, which is what this does.
package com.swmansion.reanimated;

import com.facebook.react.bridge.JSIModulePackage;
import com.facebook.react.bridge.JSIModuleSpec;
import com.facebook.react.bridge.JavaScriptContextHolder;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.Collections;
import java.util.List;

public class ReanimatedJSIModulePackage implements JSIModulePackage {
    @Override
    public List<JSIModuleSpec> getJSIModules(ReactApplicationContext reactApplicationContext, JavaScriptContextHolder jsContext) {
        return Collections.emptyList();
    }
}
