/*
 * Static engine that copies microphone audio straight to the speaker on a background thread.
 * Callers may first call setDefaultStreamValues to adopt the device's output rate and burst size,
 * then create to allow starting, optionally setAPI to pick the record source, then
 * setEffectOn(true) or setEffectOn(false) to start or stop the copy loop. delete stops the loop
 * and blocks later starts until create is called again. All state is static and shared, and a
 * start request while a loop runs returns without starting a second one.
 */
package com.mellavel.earbackendorsement.util;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.os.Build;

public class LiveEffectEngine {

    private static final int ENCODING = AudioFormat.ENCODING_PCM_16BIT;

    /**
     * Defaults stay in use until setDefaultStreamValues reads the device; sampleRate is in Hz and
     * framesPerBurst counts 16-bit mono frames.
     */
    private static int sampleRate = 48000;
    private static int framesPerBurst = 192;
    /**
     * Set by create and cleared by delete; while it is false, setEffectOn(true) starts nothing and
     * returns false.
     */
    private static boolean created;
    /**
     * 0 records from VOICE_PERFORMANCE; any other value records from MIC.
     */
    private static int api;
    private static AudioRecord record;
    private static AudioTrack track;
    private static Thread worker;
    /**
     * Volatile so the worker thread sees the stop request written by the calling thread.
     */
    private static volatile boolean running;

    public static void setDefaultStreamValues(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        String rate = audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE);
        String frames = audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER);
        // getProperty can return null, in which case the default stays; a non-numeric string would
        // throw NumberFormatException instead.
        if (rate != null) {
            sampleRate = Integer.parseInt(rate);
        }
        if (frames != null) {
            framesPerBurst = Integer.parseInt(frames);
        }
    }

    /**
     * Only marks the engine as usable; no audio object exists until setEffectOn(true).
     */
    public static void create() {
        created = true;
    }

    /**
     * True only on Android 10 (API 29) and later; nothing else in the engine reads it.
     */
    public static boolean isAAudioRecommended() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static void setAPI(int api) {
        LiveEffectEngine.api = api;
    }

    public static boolean setEffectOn(boolean isOn) {
        // Stopping clears the flag, waits for the loop to end and only then releases both streams,
        // so the worker never touches a released object.
        if (!isOn && worker != null) {
            running = false;
            try {
                worker.join();
            } catch (InterruptedException e) {
                // Keeps the interrupt status for the caller; the release steps below still run.
                Thread.currentThread().interrupt();
            }
            record.release();
            track.release();
            worker = null;
        }
        // Returns the current state without starting anything when stopping, when create has not
        // been called, or when a loop already runs, so two calls to setEffectOn(true) both return
        // true with one worker.
        if (!isOn || !created || worker != null) {
            return worker != null;
        }
        // Two bytes per 16-bit mono frame: the default 192 frames give 384 bytes per read.
        int bytes = framesPerBurst * 2;
        // The buffer covers at least one burst and the platform minimum; if getMinBufferSize
        // returns a negative error code, the burst size wins.
        int bufferSize = Math.max(bytes, AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, ENCODING));
        record = new AudioRecord(api == 0 ? MediaRecorder.AudioSource.VOICE_PERFORMANCE : MediaRecorder.AudioSource.MIC,
                sampleRate, AudioFormat.CHANNEL_IN_MONO, ENCODING, bufferSize);
        track = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, AudioFormat.CHANNEL_OUT_MONO, ENCODING, bufferSize,
                AudioTrack.MODE_STREAM);
        // Both streams are started before the worker, so its first read and write hit active
        // streams.
        record.startRecording();
        track.play();
        running = true;
        worker = new Thread(() -> {
            byte[] buffer = new byte[bytes];
            while (running) {
                int read = record.read(buffer, 0, bytes);
                // Only positive counts are played; zero or a negative error code skips the write
                // and the loop reads again.
                if (read > 0) {
                    track.write(buffer, 0, read);
                }
            }
        });
        worker.start();
        return true;
    }

    /**
     * Stops any running loop first, then leaves the engine unstartable until create is called
     * again.
     */
    public static void delete() {
        setEffectOn(false);
        created = false;
    }
}
