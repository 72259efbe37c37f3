// Stand-in: maker's library.
package com.ahzy.common.net;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class JsonGenericsSerializator {

    public <T> T transform(String response, Type type) {
        return new Gson().fromJson(response, type);
    }
}
