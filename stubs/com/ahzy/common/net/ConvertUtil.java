// Stand-in: maker's library.
package com.ahzy.common.net;

import android.content.Context;

import com.ahzy.common.model.ad.AdData;
import com.ahzy.common.model.ad.AdModel;

public class ConvertUtil<S, T> {

    public ConvertUtil(Context context) {
    }

    @SuppressWarnings("unchecked")
    public T convert(S model) {
        String platform = ((AdModel) model).searchAdPlatform;
        return platform == null ? null : (T) new AdData(platform);
    }
}
