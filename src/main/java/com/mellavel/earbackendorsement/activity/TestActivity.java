/*
 * Test screen that switches the LiveEffectEngine audio effect on and off with one button. The
 * engine is created and given an audio API in onResume, and stopped and deleted in onPause, so
 * every start and stop happens between those two calls. toggleEffect tracks the state in isPlaying
 * and starts the effect only once the record-audio permission is held.
 */
package com.mellavel.earbackendorsement.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.mellavel.earbackendorsement.R;
import com.mellavel.earbackendorsement.util.LiveEffectEngine;
import com.ahzy.common.base.BaseActivity;

public class TestActivity extends BaseActivity {

    private static final int AUDIO_EFFECT_REQUEST = 0;

    /**
     * Values passed to setAPI to choose the audio backend.
     */
    private static final int OBOE_API_AAUDIO = 0;
    private static final int OBOE_API_OPENSL_ES = 1;


    private boolean isPlaying = false;

    /**
     * Starts on OpenSL ES.
     */
    private int apiSelection = OBOE_API_OPENSL_ES;
    private boolean mAAudioRecommended = true;

    @Override
    protected int setLayout() {
        return R.layout.activity_test;
    }

    @Override
    protected void setView() {

    }

    @Override
    protected void setData() {

        LiveEffectEngine.setDefaultStreamValues(this);
    }

    @Override
    protected void setClick() {
        fvbi(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleEffect();
            }
        });
    }

    /**
     * Only changes apiSelection: AAudio is replaced by OpenSL ES when the engine does not
     * recommend it. The argument has no effect on the result.
     */
    private void EnableAudioApiUI(boolean enabled) {
        if (apiSelection == OBOE_API_AAUDIO && !mAAudioRecommended) {
            apiSelection = OBOE_API_OPENSL_ES;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The hardware volume keys then adjust the music stream while this screen is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LiveEffectEngine.create();

        // The recommendation is read on each resume, and the selection is corrected before it is
        // applied.
        mAAudioRecommended = LiveEffectEngine.isAAudioRecommended();
        EnableAudioApiUI(true);

        LiveEffectEngine.setAPI(apiSelection);
    }

    @Override
    protected void onPause() {
        // Stops the effect before the engine is deleted and leaves isPlaying false for the next
        // resume.
        stopEffect();
        LiveEffectEngine.delete();
        super.onPause();
    }

    public void toggleEffect() {
        if (isPlaying) {
            stopEffect();
        } else {
            // The API is applied again on every start.
            LiveEffectEngine.setAPI(apiSelection);
            startEffect();
        }
    }

    private void startEffect() {
        // Without the permission, the request is made and the method returns with isPlaying still
        // false, so the next press tries to start again.
        if (!isRecordPermissionGranted()) {
            requestRecordPermission();
            return;
        }

        // isPlaying follows the engine's result, so a failed start leaves the toggle in the
        // stopped state.
        if (LiveEffectEngine.setEffectOn(true)) {
            isPlaying = true;
            EnableAudioApiUI(false);

        } else {
            isPlaying = false;
        }
    }

    private void stopEffect() {
        LiveEffectEngine.setEffectOn(false);
        isPlaying = false;

        EnableAudioApiUI(true);
    }

    private boolean isRecordPermissionGranted() {
        int permissionCheck = ActivityCompat.checkSelfPermission(this,
                Manifest.permission.RECORD_AUDIO);
        return (permissionCheck == PackageManager.PERMISSION_GRANTED);
    }

    private void requestRecordPermission() {
        String[] permissions = {Manifest.permission.RECORD_AUDIO};
        ActivityCompat.requestPermissions(this, permissions, AUDIO_EFFECT_REQUEST);
    }
}
