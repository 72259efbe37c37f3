// Stand-in: maker's library.
package com.ahzy.common.activity;

import android.app.AlertDialog;
import android.content.SharedPreferences;

import com.ahzy.common.base.BaseActivity;
import com.ahzy.common.myinterface.LaunchInterface;

public abstract class LaunchActivity extends BaseActivity {

    protected void launch(LaunchInterface launchInterface) {
        SharedPreferences preferences = getSharedPreferences("launch", MODE_PRIVATE);
        if (preferences.getBoolean("agreed", false)) {
            launchInterface.onAgree();
            return;
        }
        new AlertDialog.Builder(this)
                .setMessage("请同意隐私政策后使用。")
                .setCancelable(false)
                .setPositiveButton("同意", (dialog, which) -> {
                    preferences.edit().putBoolean("agreed", true).apply();
                    launchInterface.onFirst();
                })
                .setNegativeButton("不同意", (dialog, which) -> finish())
                .show();
    }
}
