/*
 * Application subclass that runs the parent application's setup first and then opens LitePal
 * storage, before any activity can query it.
 */
package com.mellavel.earbackendorsement;

import com.ahzy.common.AHZYApplication;

import org.litepal.LitePal;

public class EarApplication extends AHZYApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        LitePal.initialize(this);
    }
}
