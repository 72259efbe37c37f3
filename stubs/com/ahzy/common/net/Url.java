// Stand-in: maker's library.
package com.ahzy.common.net;

public class Url {

    public static String adUrl = "http://localhost:8080/ad";
}
