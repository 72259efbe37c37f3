// Stand-in: maker's library.
package com.ahzy.common.util;

import android.content.Context;
import android.provider.Settings;

public class TelephonyManagerUtil {

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
