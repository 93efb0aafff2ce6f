/*
 * Arranges three tab labels over a pager of separate KolPowerViewPageFrag pages. initTab connects
 * tab taps to page changes, starts on the first tab and keeps every page in memory.
 */
package xyz.norrenix.linkfans.ui.activity.rank;

import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import xyz.norrenix.linkfans.R;
import xyz.norrenix.linkfans.base.BaseActivity;
import xyz.norrenix.linkfans.ui.viewpagefragment.rank.KolPowerViewPageFrag;
import xyz.norrenix.linkfans.utils.ActionBarHelper;
import xyz.norrenix.linkfans.utils.ItemTitlePagerAdapter;
import xyz.norrenix.linkfans.widget.NoScrollViewPager;
import xyz.norrenix.linkfans.widget.WechatTabLayout;

/**
 * KOL互动粉丝影响力排行-Activity
 */
public class RankKolPowerActivity extends BaseActivity {

    /**
     * ButterKnife injects this view, and it must be bound before initViews calls initTab.
     */
    @BindView(R.id.tab)
    WechatTabLayout tab;
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_kol_power;
    }

    @Override
    protected void initVariables() {

    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void initViews() {
        new ActionBarHelper(this).setTitle("KOL互动粉丝影响力排行");
        initTab();
    }

    private void initTab() {
        String[] tabNames = {"7日", "14日", "30日"};
        // The fragments are added in the same order as tabNames, so the tab at index i opens the
        // page at index i.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(KolPowerViewPageFrag.newInstance());
        fragmentList.add(KolPowerViewPageFrag.newInstance());
        fragmentList.add(KolPowerViewPageFrag.newInstance());
        tab.setTabNames(tabNames);
        tab.notifyChange();
        // The callback turns a tab tap into a page change and moves the highlight to the tapped
        // tab.
        tab.setTabCall(new WechatTabLayout.TabCall() {
            @Override
            public void item(int position) {
                viewPager.setCurrentItem(position);
                tab.setSelectedView(position);
            }
        });
        // Tab 0 is preselected because the pager starts on its first page.
        tab.setSelectedView(0);
        viewPager.setAdapter(new ItemTitlePagerAdapter(getSupportFragmentManager(), fragmentList, tabNames));
        // The limit of 3 exceeds the two off-screen pages, so all three fragments stay loaded.
        viewPager.setOffscreenPageLimit(3);
    }

    @Override
    protected void loadData() {

    }

}
