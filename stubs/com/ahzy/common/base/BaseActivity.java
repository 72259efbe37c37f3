// Stand-in: maker's library.
package com.ahzy.common.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.ahzy.common.AHZYApplication;

public abstract class BaseActivity extends FragmentActivity {

    protected AHZYApplication application;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        application = (AHZYApplication) getApplication();
        setContentView(setLayout());
        setView();
        setData();
        setClick();
    }

    protected abstract int setLayout();

    protected abstract void setView();

    protected abstract void setData();

    protected abstract void setClick();

    protected <T extends View> T fvbi(int id) {
        return findViewById(id);
    }

    protected void setBack() {
        getActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onNavigateUp() {
        finish();
        return true;
    }

    protected void toClass(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }
}
