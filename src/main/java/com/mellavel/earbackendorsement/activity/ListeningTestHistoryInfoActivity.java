/*
 * Builds a per-ear hearing report for one stored test. The test object in the intent's "data"
 * extra supplies a title, and the ListeningTestInfo rows with that title are loaded from LitePal
 * and split into left and right lists. Those lists feed the chart view and are each reduced to one
 * score by getMyFraction. setFraction writes a score to the text, the round progress bar and a
 * banded explanation. A self-reposting Handler task then switches the display between the two ears
 * every three seconds until onDestroy removes it.
 */
package com.mellavel.earbackendorsement.activity;

import android.content.Intent;
import android.os.Handler;
import android.widget.TextView;

import com.mellavel.earbackendorsement.R;
import com.mellavel.earbackendorsement.model.ListeningTest;
import com.mellavel.earbackendorsement.model.ListeningTestInfo;
import com.mellavel.earbackendorsement.view.ListeningTestHistoryView;
import com.mellavel.earbackendorsement.view.progressbar.RxRoundProgressBar;
import com.ahzy.common.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class ListeningTestHistoryInfoActivity extends BaseActivity {

    private RxRoundProgressBar rrpbFraction;
    private ListeningTestHistoryView lthvData;
    private TextView tvMyFraction;
    private TextView tvFractionExplain;
    private TextView tvLeftRight;

    private int leftFraction;
    private int rightFraction;
    private final Handler mHandler = new Handler();


    @Override
    protected int setLayout() {
        return R.layout.activity_listening_test_history_info;
    }

    @Override
    protected void setView() {
        rrpbFraction = fvbi(R.id.rrpb_fraction);
        lthvData = fvbi(R.id.lthv_data);
        tvMyFraction = fvbi(R.id.tv_my_fraction);
        tvLeftRight = fvbi(R.id.tv_left_or_right);
        tvFractionExplain = fvbi(R.id.tv_my_fraction_explain);
    }

    @Override
    protected void setData() {
        setTitle("测试报告");
        // Scores from getMyFraction are drawn against this maximum of 120.
        rrpbFraction.setMax(120F);

        Intent intent = getIntent();
        if (intent != null) {
            ListeningTest listeningTest = (ListeningTest) intent.getSerializableExtra("data");
            // Rows are matched on title alone, so every saved entry with this test's title lands
            // in the report.
            List<ListeningTestInfo> data = LitePal.where("title = ?", listeningTest.getTitle()).find(ListeningTestInfo.class);
            List<ListeningTestInfo> leftData = new ArrayList<>();
            List<ListeningTestInfo> rightData = new ArrayList<>();
            // Any value other than 0 is filed as right ear.
            for (ListeningTestInfo datum : data) {
                // 0 表示左耳
                if (datum.getLeftRight() == 0) {
                    leftData.add(datum);
                } else {
                    rightData.add(datum);
                }
            }
            lthvData.setLeftLineData(leftData);
            lthvData.setRightLineData(rightData);

            leftFraction = getMyFraction(leftData);
            rightFraction = getMyFraction(rightData);
        }
        // If no intent was delivered, both scores keep their default 0, so each ear shows 0.
        setFraction(leftFraction);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The label text is the only record of which ear is on screen. Any text other than
                // 左 counts as right, so that tick switches the display to left.
                if (tvLeftRight.getText().toString().equals("左")) {
                    tvLeftRight.setText("右");
                    setFraction(rightFraction);
                } else {
                    tvLeftRight.setText("左");
                    setFraction(leftFraction);
                }
                //每三秒一次执行Runnable
                mHandler.postDelayed(this, 3000);
            }
        }, 3000);
    }

    @Override
    protected void setClick() {
        setBack();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing all queued messages stops the task, which would otherwise keep reposting itself
        // and updating views after the activity is gone.
        mHandler.removeCallbacksAndMessages(null);
    }


    /**
     * Five bands: below 26, 26–40, 41–55, 56–70, and 71 or more. For example, 40 falls in the
     * second band and 41 in the third.
     */
    private void setFraction(int fraction) {
        tvMyFraction.setText(String.format("%d", fraction));
        rrpbFraction.setProgress(fraction);
        if (fraction < 26) {
            tvFractionExplain.setText("您的听力超过了98%的用户，属于传说中的顺风耳。" + "建议大家与其坦诚相待，" + "10米开外的悄悄话也逃不过他的耳朵");
        } else if (fraction < 41) {
            tvFractionExplain.setText("您有轻微的听力损失。说悄悄话如果没听清，请大家不要见怪哦。平时要注意保护耳朵，不要将耳机音量开超过60%，不要长时间在噪音环境下工作学习。（注：如是近期突然听力下降，建议到医院就医诊断具体原因）");
        } else if (fraction < 56) {
            tvFractionExplain.setText("您的听力情况属于中度听损。请大家说话大点声音哦。(注：如是近期突然听力下降，建议到医院就医诊断具体原因)");
        } else if (fraction < 71) {
            tvFractionExplain.setText("你的听力情况属于中重度听损，建议使用助听软件或助听器辅助交流。（注：如是近期突然听力下降，建议到医院就医诊断具体原因）");
        } else {
            tvFractionExplain.setText("您的听力情况属于中重度听损。建议使用助听软件或助听器辅助交流。（注：如是近期突然听力下降，建议到医院就医诊断具体原因）");
        }
    }


    /**
     * Sums 20 minus each entry's mDb. For example, entries at 10, 15 and 25 give 10 + 5 + (-5) =
     * 10. Values above 20 lower the score, and an empty list gives 0.
     */
    private int getMyFraction(List<ListeningTestInfo> data) {
        int count = 0;
        for (ListeningTestInfo datum : data) {
            count = count + (20 - datum.getmDb());
        }
        return count;
    }
}
