// Stand-in: maker's library.
package com.ahzy.common.model.ad;

public class AdData {

    public final String searchAdPlatform;

    public AdData(String searchAdPlatform) {
        this.searchAdPlatform = searchAdPlatform;
    }
}
