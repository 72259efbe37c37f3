// Stand-in: maker's library.
package com.ahzy.common;

import android.app.Application;

import com.ahzy.common.model.ad.AdData;

public class AHZYApplication extends Application {

    private AdData adData;

    public void setAdData(AdData adData) {
        this.adData = adData;
    }

    public String getSearchAdPlatform() {
        return adData == null ? null : adData.searchAdPlatform;
    }
}
