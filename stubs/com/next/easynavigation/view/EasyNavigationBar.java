// Stand-in: EasyNavigation's tab bar.
package com.next.easynavigation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class EasyNavigationBar extends LinearLayout {

    private final FrameLayout content;
    private final LinearLayout tabs;
    private List<Fragment> fragments;
    private FragmentManager fragmentManager;
    private int[] selectIcons, normalIcons;
    private int selectTextColor, normalTextColor, current;
    private OnTabClickListener listener;

    public EasyNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        content = new FrameLayout(context);
        content.setId(generateViewId());
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        tabs = new LinearLayout(context);
        addView(tabs);
    }

    public EasyNavigationBar titleItems(String[] titles) {
        for (String title : titles) {
            int position = tabs.getChildCount();
            TextView tab = new TextView(getContext());
            tab.setText(title);
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(view -> {
                if (!(position == current ? listener.onTabReSelectEvent(view, position)
                        : listener.onTabSelectEvent(view, position))) {
                    select(position);
                }
            });
            tabs.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        return this;
    }

    public EasyNavigationBar fragmentList(List<Fragment> fragments) { this.fragments = fragments; return this; }
    public EasyNavigationBar fragmentManager(FragmentManager fragmentManager) { this.fragmentManager = fragmentManager; return this; }
    public EasyNavigationBar selectIconItems(int[] selectIcons) { this.selectIcons = selectIcons; return this; }
    public EasyNavigationBar normalIconItems(int[] normalIcons) { this.normalIcons = normalIcons; return this; }
    public EasyNavigationBar selectTextColor(int selectTextColor) { this.selectTextColor = selectTextColor; return this; }
    public EasyNavigationBar normalTextColor(int normalTextColor) { this.normalTextColor = normalTextColor; return this; }
    public EasyNavigationBar setOnTabClickListener(OnTabClickListener listener) { this.listener = listener; return this; }
    /**
     * From canScroll through mode these setters drop their argument in this stub and return the
     * bar unchanged, whereas the EasyNavigation library applies each setting to the bar it draws.
     */
    public EasyNavigationBar canScroll(boolean canScroll) { return this; }
    public EasyNavigationBar msgPointLeft(int left) { return this; }
    public EasyNavigationBar msgPointTop(int top) { return this; }
    public EasyNavigationBar msgPointTextSize(int size) { return this; }
    public EasyNavigationBar msgPointSize(int size) { return this; }
    public EasyNavigationBar lineColor(int color) { return this; }
    public EasyNavigationBar setMsgPointColor(int color) { return this; }
    public EasyNavigationBar mode(int mode) { return this; }

    public void build() {
        select(0);
    }

    private void select(int position) {
        current = position;
        fragmentManager.beginTransaction().replace(content.getId(), fragments.get(position)).commitNow();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            tab.setCompoundDrawablesWithIntrinsicBounds(0, i == position ? selectIcons[i] : normalIcons[i], 0, 0);
            tab.setTextColor(i == position ? selectTextColor : normalTextColor);
        }
    }

    public interface OnTabClickListener {

        boolean onTabSelectEvent(View view, int position);

        boolean onTabReSelectEvent(View view, int position);
    }
}
