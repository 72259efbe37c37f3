/*
 * Sets up the main screen's bottom navigation. Parallel lists of tab titles, normal icons and
 * selected icons are kept index-aligned with the fragment list. An optional search tab is inserted
 * in the middle of all of them. Everything is then handed to EasyNavigationBar, which shows the
 * fragment for the tapped tab. The tab set depends on whether the application reports a search ad
 * platform when setData runs.
 */
package com.mellavel.earbackendorsement.activity;

import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.mellavel.earbackendorsement.R;
import com.mellavel.earbackendorsement.fragment.HelpSleepFragment;
import com.mellavel.earbackendorsement.fragment.HomeFragment;
import com.mellavel.earbackendorsement.fragment.ListeningTestFragment;
import com.mellavel.earbackendorsement.fragment.MyFragment;
import com.mellavel.earbackendorsement.fragment.SearchAdFragment;
import com.ahzy.common.base.BaseActivity;
import com.next.easynavigation.view.EasyNavigationBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainActivity extends BaseActivity {


    private EasyNavigationBar navigationBar;
    /**
     * Default tabs in display order. Each position here, and in the two icon lists, must match the
     * fragment added at the same position in setData.
     */
    private final ArrayList<String> tabText = new ArrayList<>(Arrays.asList("耳返", "助眠", "听力测试", "我的"));
    private final ArrayList<Integer> normalIcon = new ArrayList<>(Arrays.asList(R.mipmap.home_normal_bg, R.mipmap.help_sleep_normal_bg, R.mipmap.listening_test_normal_bg, R.mipmap.my_normal_bg));
    private final ArrayList<Integer> selectIcon = new ArrayList<>(Arrays.asList(R.mipmap.home_select_bg, R.mipmap.help_sleep_select_bg, R.mipmap.listening_test_select_bg, R.mipmap.my_select_bg));
    private final List<Fragment> fragments = new ArrayList<>();


    @Override
    protected int setLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void setView() {
        navigationBar = fvbi(R.id.enb_content);
    }

    @Override
    protected void setData() {

        fragments.add(new HomeFragment());
        fragments.add(new HelpSleepFragment());

        // 搜索广告平台不为空时才显示搜索页面
        if (application.getSearchAdPlatform() != null) {
            // Inserting at index 2 in all three lists places the search tab after the first two
            // tabs. The SearchAdFragment is added after the first two fragments, so titles, icons
            // and pages stay aligned, giving five tabs instead of four.
            tabText.add(2, "搜索");
            normalIcon.add(2, R.mipmap.ic_tab_ss_n);
            selectIcon.add(2, R.mipmap.ic_tab_ss_s);

            fragments.add(new SearchAdFragment());
        }

        // Added after the optional search fragment, so these land at positions 2 and 3 without it,
        // or 3 and 4 with it.
        fragments.add(new ListeningTestFragment());
        fragments.add(new MyFragment());

        // The builder takes primitive int arrays, so the boxed Integer lists are copied element by
        // element.
        int[] normalIconIds = new int[normalIcon.size()];
        for (int i = 0; i < normalIcon.size(); i++) {
            normalIconIds[i] = normalIcon.get(i);
        }

        int[] selectIconIds = new int[selectIcon.size()];
        for (int i = 0; i < selectIcon.size(); i++) {
            selectIconIds[i] = selectIcon.get(i);
        }

        //禁止滑动切换
        navigationBar.titleItems(tabText.toArray(new String[0]))  //底部导航的文字
                .fragmentList(fragments)//为底部导航添加所需要显示的 Fragment
                .fragmentManager(getSupportFragmentManager())
                .selectIconItems(selectIconIds)  //点击后底部导航选中的图片
                .normalIconItems(normalIconIds) //底部导航没选中的图片
                .canScroll(false)
                .msgPointLeft(-10)
                .msgPointTop(-10)
                .msgPointTextSize(9)
                .msgPointSize(18)
                .lineColor(0xFFFFFF)
                .setMsgPointColor(Color.parseColor("#FF8787"))
                .mode(0)
                .selectTextColor(Color.parseColor("#58D7C9"))
                .normalTextColor(Color.parseColor("#8C8C93"))
                .setOnTabClickListener(new EasyNavigationBar.OnTabClickListener() {
                    // Both tab handlers take no action and return false.
                    @Override
                    public boolean onTabSelectEvent(View view, int position) {
                        return false;
                    }

                    @Override
                    public boolean onTabReSelectEvent(View view, int position) {
                        return false;
                    }
                })
                .build();
    }

    @Override
    protected void setClick() {

    }
}
