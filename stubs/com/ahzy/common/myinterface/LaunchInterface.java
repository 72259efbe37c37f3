// Stand-in: maker's library.
package com.ahzy.common.myinterface;

public interface LaunchInterface {

    void onAgree();

    void onFirst();
}
