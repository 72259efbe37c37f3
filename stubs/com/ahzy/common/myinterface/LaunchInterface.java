// Stand-in: the maker's common library.
package com.ahzy.common.myinterface;

public interface LaunchInterface {

    void onAgree();

    void onFirst();
}
