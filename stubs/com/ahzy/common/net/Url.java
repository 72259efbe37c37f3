// Stand-in: the maker's common library.
package com.ahzy.common.net;

public class Url {

    public static String adUrl = "http://localhost:8080/ad";
}
