// Stand-in for TUIKit's TUICore (customised TUIKit fork, not served on any registry): service calls and
// activity routing by the simple class name of the app's manifest activities, as TUIRouter does.
package com.tencent.qcloud.tuicore;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

public class TUICore {
    private static final String TAG = "TUICore";

    public static Object callService(String serviceName, String method, Bundle param) {
        // the chat theme is a look of the UI kit's own pages, which the stand-in does not draw
        if (!TUIConstants.TUIChat.SERVICE_NAME.equals(serviceName)
                || !TUIConstants.TUIChat.METHOD_UPDATE_CHAT_THEME.equals(method)) {
            Log.e(TAG, "callService: unknown service " + serviceName + "." + method);
        }
        return null;
    }

    public static void startActivity(Object starter, String activityName, Bundle param) {
        Context context = (Context) starter;
        String fullName = null;
        try {
            ActivityInfo[] activities = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
            if (activities != null) {
                for (ActivityInfo info : activities) {
                    if (info.name.substring(info.name.lastIndexOf('.') + 1).equals(activityName)) {
                        fullName = info.name;
                        break;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "startActivity: " + e);
        }
        if (fullName == null) {
            Log.e(TAG, "startActivity: activity not found: " + activityName);
            return;
        }
        Intent intent = new Intent().setComponent(new ComponentName(context, fullName));
        if (param != null) intent.putExtras(param);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
