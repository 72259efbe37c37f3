// Stand-in: maker's library.
package com.ahzy.common.model.ad;

public class AdModel {

    public String searchAdPlatform;
}
