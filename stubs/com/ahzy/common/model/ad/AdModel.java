// Stand-in: the maker's common library.
package com.ahzy.common.model.ad;

public class AdModel {

    public String searchAdPlatform;
}
