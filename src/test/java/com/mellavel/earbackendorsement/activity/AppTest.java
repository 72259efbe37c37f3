/*
 * Robolectric tests that drive the app from launch to its screens: the consent dialog and ad
 * request against a MockWebServer, live microphone playback through shadowed audio classes, and a
 * stored listening test opening its report. The helpers share the server and the played counter:
 * welcome launches WelcomeActivity, answers its dialog and queues a reply, open follows the last
 * started intent into the next activity, and idle lets the network thread reply before advancing
 * the main looper clock. Each test builds its activities in order and asserts one joined string,
 * so a single mismatch shows every observed value at once.
 */
package com.mellavel.earbackendorsement.activity;

import static android.Manifest.permission.RECORD_AUDIO;
import static android.os.Looper.getMainLooper;
import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.*;

import com.ahzy.common.net.Url;
import com.google.gson.Gson;
import com.mellavel.earbackendorsement.R;
import com.mellavel.earbackendorsement.model.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * One server serves a whole test method; each welcome call points Url.adUrl at it and queues
     * at most one reply.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * Sum of the first byte of every buffer the shadowed AudioTrack receives; volatile because the
     * engine's worker thread writes it while the test thread reads it.
     */
    private volatile int played;

    // 300 ms of real time for the reply, then millis on Robolectric's clock.
    private void idle(int millis) throws InterruptedException {
        // Thirty rounds of running pending tasks and sleeping give the network thread time to post
        // its callback to the main looper, which the next round then runs.
        for (int i = 0; i < 30; i++) {
            shadowOf(getMainLooper()).idle();
            TimeUnit.MILLISECONDS.sleep(10);
        }
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * button is a DialogInterface button id (-1 positive, -2 negative) or 0 to tap nothing; a null
     * body queues no reply, an empty body queues HTTP 500, and any other body queues HTTP 200 with
     * that text.
     */
    private Activity welcome(int button, String body) throws InterruptedException {
        Url.adUrl = server.url("/ad").toString();
        var welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        if (body != null) {
            server.enqueue(new MockResponse().setResponseCode(body.isEmpty() ? 500 : 200).setBody(body));
        }
        if (button != 0) {
            ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        }
        // 999 ms of looper time stops just short of one second; the first test needs one more
        // millisecond before MainActivity starts.
        idle(999);
        return welcome;
    }

    private <T extends Activity> T open(Activity from, Class<T> cls) {
        // getNextStartedActivity removes the intent from the queue; building the target with that
        // same intent lets extras such as "data" reach it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    // Taps each tab, last first; then each tab's title and colour.
    private String tapTabs(MainActivity main) {
        // Child 0 of the navigation bar is the fragment container and child 1 is the row of tabs.
        var tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.enb_content)).getChildAt(1);
        String shown = "";
        // Walking from the last tab to the first and prepending each fragment name keeps the
        // result in tab order, and ending on tab 0 leaves the first tab selected when the colours
        // are read.
        for (int i = tabs.getChildCount() - 1; i >= 0; i--) {
            tabs.getChildAt(i).performClick();
            // Fragment 0 is the one shown after the click, because each selection replaces the
            // container's fragment.
            shown = main.getSupportFragmentManager().getFragments().get(0).getClass().getSimpleName() + shown;
        }
        for (int i = 0; i < tabs.getChildCount(); i++) {
            var tab = (TextView) tabs.getChildAt(i);
            // Each title is followed by its colour in ARGB hex, so ff58d7c9 marks the selected tab
            // and ff8c8c93 the others.
            shown += tab.getText() + Integer.toHexString(tab.getCurrentTextColor());
        }
        // Dropping each Fragment suffix turns HomeFragment into "Home " in the result.
        return shown.replace("Fragment", " ");
    }

    @Test
    public void launchesAskConsentOnceThenOpenMainWithTheTabsThatTheAdReplyGives() throws Exception {
        // Declining consent finishes the welcome screen; no reply is queued because no request is
        // expected.
        assertEquals(true, welcome(-2, null).isFinishing());
        // Accepting consent with an HTTP 500 reply.
        var welcome = welcome(-1, "");
        // The query is expected to carry versionNum 1, channel official and a deviceNum parameter.
        assertEquals(true, server.takeRequest().getPath().contains("versionNum=1&channel=official&deviceNum="));
        // An error reply gives four tabs with no search tab, the first one selected.
        assertEquals("Home HelpSleep ListeningTest My 耳返ff58d7c9助眠ff8c8c93听力测试ff8c8c93我的ff8c8c93",
                tapTabs(open(welcome, MainActivity.class)));
        // Consent is already stored, so no dialog is tapped; a reply naming a search ad platform
        // should add a fifth tab.
        welcome = welcome(0, "{\"searchAdPlatform\":\"a\"}");
        // After 999 ms nothing has started yet; the extra millisecond below starts MainActivity.
        assertEquals(null, shadowOf(welcome).peekNextStartedActivity());
        idle(1);
        assertEquals("Home HelpSleep SearchAd ListeningTest My 耳返ff58d7c9助眠ff8c8c93搜索ff8c8c93听力测试ff8c8c93我的ff8c8c93",
                tapTabs(open(welcome, MainActivity.class)));
        // An error reply after consent still has to lead to MainActivity.
        open(welcome(0, ""), MainActivity.class);
    }

    /**
     * Taps start and reports whether any audio reached the track within 300 ms of real time; the
     * copy loop runs on its own thread, so wall time is needed rather than looper time.
     */
    private boolean tapPlays(Activity test) throws InterruptedException {
        test.findViewById(R.id.btn_start).performClick();
        int before = played;
        TimeUnit.MILLISECONDS.sleep(300);
        return played > before;
    }

    @Test
    public void earMonitoringAsksPermissionThenPlaysTheMicrophoneUntilTappedOrPaused() throws Exception {
        // Every microphone read fills the whole request and puts 7 in its first byte, so each
        // played buffer raises played by 7.
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                data[offset] = 7;
                return size;
            }
        });
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> played += data[0]);
        var main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home fragment's view is its button, so this click starts TestActivity.
        main.getSupportFragmentManager().getFragments().get(0).getView().performClick();
        var test = open(main, TestActivity.class);
        // Without permission the first tap plays nothing and records a RECORD_AUDIO request.
        String heard = tapPlays(test) + shadowOf(test).getLastRequestedPermission().requestedPermissions[0];
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(RECORD_AUDIO);
        // Once permission is granted, taps are expected to alternate between playing and silent.
        heard += " " + tapPlays(test) + " " + tapPlays(test) + " " + tapPlays(test);
        // While paused a tap is expected to play nothing; after resuming a tap plays again.
        test.onPause();
        heard += " " + tapPlays(test);
        test.onResume();
        assertEquals("false" + RECORD_AUDIO + " true false true false true", heard + " " + tapPlays(test));
    }

    /**
     * Gson parses leniently, so unquoted keys and values are accepted and private fields are
     * filled without setters before the row is stored.
     */
    private void save(String title, int leftRight, int mDb) {
        new Gson().fromJson("{title:" + title + ",leftRight:" + leftRight + ",mDb:" + mDb + "}", ListeningTestInfo.class).save();
    }

    /**
     * Joins the ear label, the score text and the progress of the report's bar, with spaces
     * between them.
     */
    private String shows(Activity report) {
        return " " + ((TextView) report.findViewById(R.id.tv_left_or_right)).getText()
                + ((TextView) report.findViewById(R.id.tv_my_fraction)).getText()
                + " " + ((ProgressBar) report.findViewById(R.id.rrpb_fraction)).getProgress();
    }

    @Test
    public void savedTestOpensItsReportWhichShowsEachEarInTurn() throws Exception {
        // Result rows for two titles are saved before the single ListeningTest titled A that the
        // list will show.
        save("A", 1, 20);
        save("A", 1, 30);
        save("B", 0, 0);
        save("A", 0, 10);
        // Only one ListeningTest exists, so list position 0 is this record.
        new Gson().fromJson("{title:A}", ListeningTest.class).save();
        var main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.enb_content)).getChildAt(1)).getChildAt(2).performClick();
        ((ListView) main.getSupportFragmentManager().getFragments().get(0).getView()).performItemClick(null, 0, 0);
        var report = open(main, ListeningTestHistoryInfoActivity.class);
        // Every 3 s of looper time the report is expected to switch ear; after destroy the last
        // shown values should stay as they were.
        String shown = report.getTitle() + shows(report);
        idle(3000);
        shown += shows(report);
        idle(3000);
        shown += shows(report);
        getInstrumentation().callActivityOnDestroy(report);
        idle(3000);
        assertEquals("测试报告 左10 10 右-10 0 左10 10 左10 10", shown + shows(report));
    }
}
