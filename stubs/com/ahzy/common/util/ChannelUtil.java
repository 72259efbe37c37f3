// Stand-in: maker's library.
package com.ahzy.common.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class ChannelUtil {

    public static String getApplicationPlaceholders(Context context) {
        try {
            return context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString("CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
