// Stand-in: the maker's common library.
package com.ahzy.common.model.ad;

public class AdData {

    public final String searchAdPlatform;

    public AdData(String searchAdPlatform) {
        this.searchAdPlatform = searchAdPlatform;
    }
}
