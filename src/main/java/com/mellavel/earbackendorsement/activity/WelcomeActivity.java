/*
 * Launch screen that hands control to LaunchActivity.launch. On either callback, it requests ad
 * configuration from the server and then opens MainActivity. getAdInfo sends a GET with the app
 * version, channel, Android ID and current time. It converts the reply into AdData stored on the
 * application and reports back through AdInfoCallback. Every outcome ends in MainActivity; only
 * the timing differs.
 */
package com.mellavel.earbackendorsement.activity;

import android.os.Handler;

import com.mellavel.earbackendorsement.R;
import com.ahzy.common.AHZYApplication;
import com.ahzy.common.activity.LaunchActivity;
import com.ahzy.common.model.ad.AdData;
import com.ahzy.common.model.ad.AdModel;
import com.ahzy.common.myinterface.LaunchInterface;
import com.ahzy.common.net.ConvertUtil;
import com.ahzy.common.net.GenericsCallback;
import com.ahzy.common.net.HttpBuiler;
import com.ahzy.common.net.JsonGenericsSerializator;
import com.ahzy.common.net.Url;
import com.ahzy.common.util.ChannelUtil;
import com.ahzy.common.util.PackageUtils;
import com.ahzy.common.util.TelephonyManagerUtil;

import okhttp3.Call;

public class WelcomeActivity extends LaunchActivity {

    /**
     * Used only to delay navigation.
     */
    Handler mHandler = new Handler();

    @Override
    protected int setLayout() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void setView() {
    }

    @Override
    protected void setData() {
        launch(new LaunchInterface() {
            @Override
            public void onAgree() {
                // After a successful fetch, this path waits 1000 ms before opening MainActivity; a
                // failure opens it at once.
                getAdInfo(new AdInfoCallback() {
                    @Override
                    public void onSuccess() {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                toClass(WelcomeActivity.this, MainActivity.class);
                            }
                        }, 1000);
                    }

                    @Override
                    public void onFail() {
                        toClass(WelcomeActivity.this, MainActivity.class);
                    }
                });
            }

            @Override
            public void onFirst() {
                // This path opens MainActivity at once, whether or not the fetch succeeds.
                getAdInfo(new AdInfoCallback() {
                    @Override
                    public void onSuccess() {
                        toClass(WelcomeActivity.this, MainActivity.class);
                    }

                    @Override
                    public void onFail() {
                        toClass(WelcomeActivity.this, MainActivity.class);
                    }
                });
            }
        });
    }

    @Override
    protected void setClick() {

    }


    private void getAdInfo(AdInfoCallback adInfoCallback) {
        // The query carries the version code, channel placeholder, Android ID and the request time
        // in milliseconds.
        HttpBuiler
                .getBuilder(Url.adUrl + "?packetSha=YOUR_PACKET_SHA" + "&versionNum=" + PackageUtils.getVersionCode(this)
                        + "&channel=" + ChannelUtil.getApplicationPlaceholders(this)
                        + "&deviceNum=" + TelephonyManagerUtil.getAndroidId(this)
                        + "&startTime=" + System.currentTimeMillis(), "")
                .build()
                .execute(new GenericsCallback<AdModel>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        adInfoCallback.onFail();
                    }

                    @Override
                    public void onResponse(AdModel response, int id) {
                        // A null conversion skips setAdData, so any earlier ad data on the
                        // application stays. onSuccess still runs, so success means the request
                        // returned, not that data was stored.
                        AdData adData = new ConvertUtil<AdModel, AdData>(WelcomeActivity.this).convert(response);
                        if (adData != null) {
                            ((AHZYApplication) getApplication()).setAdData(adData);
                        }
                        adInfoCallback.onSuccess();
                    }
                });
    }

    /**
     * Two outcomes, so each launch path can choose its own navigation timing.
     */
    interface AdInfoCallback {

        void onSuccess();

        void onFail();
    }


}
