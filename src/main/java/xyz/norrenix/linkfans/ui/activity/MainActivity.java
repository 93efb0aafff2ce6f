/*
 * Main screen with three pages, rank, data and profile fragments, held in a NoScrollViewPager, and
 * an AlphaTabsIndicator tab bar linked to that pager. initViews builds the pager and its adapter
 * first, then attaches the indicator to it. The adapter creates the three fragments once in its
 * constructor and serves the same instances by position.
 */
package xyz.norrenix.linkfans.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.yinglan.alphatabs.AlphaTabView;
import com.yinglan.alphatabs.AlphaTabsIndicator;
import com.yinglan.alphatabs.OnTabChangedListner;

import java.util.ArrayList;
import java.util.List;

import xyz.norrenix.linkfans.R;
import xyz.norrenix.linkfans.base.BaseActivity;
import xyz.norrenix.linkfans.ui.viewpagefragment.DataViewPageFrag;
import xyz.norrenix.linkfans.ui.viewpagefragment.ProfileViewPageFrag;
import xyz.norrenix.linkfans.ui.viewpagefragment.RankViewPageFrag;
import xyz.norrenix.linkfans.widget.NoScrollViewPager;

public class MainActivity extends BaseActivity {

    @BindView(R.id.view_page)
    NoScrollViewPager viewPage;
    @BindView(R.id.tab0)
    AlphaTabView tab0;
    @BindView(R.id.tab1)
    AlphaTabView tab1;
    @BindView(R.id.tab2)
    AlphaTabView tab2;
    @BindView(R.id.alphaIndicator)
    AlphaTabsIndicator alphaIndicator;

    private MainViewPageAdapter adapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initVariables() {
    }

    @Override
    protected void initViews() {
        initViewPage();
        // Called second, so setViewPager is given a pager that already has its adapter.
        initIndicator();
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onClick(View v) {

    }

    private void initViewPage() {
        adapter = new MainViewPageAdapter(getSupportFragmentManager());
        viewPage.setAdapter(adapter);
        // With three pages, a limit of 3 covers both pages beside any current one, so all three
        // fragments stay alive while switching tabs.
        viewPage.setOffscreenPageLimit(3);
        viewPage.addOnPageChangeListener(adapter);
    }

    private void initIndicator() {
        alphaIndicator.setViewPager(viewPage);
        alphaIndicator.setOnTabChangedListner(new OnTabChangedListner() {
            @Override
            public void onTabSelected(int tabNum) {

            }
        });
    }

    private class MainViewPageAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {
        /**
         * Filled in the constructor in the order 0 rank, 1 data, 2 profile; that order is the page
         * order and getCount returns 3.
         */
        List<Fragment> fragments = new ArrayList<Fragment>();

        public MainViewPageAdapter(FragmentManager fm) {
            super(fm);
            fragments.add(RankViewPageFrag.newInstance());
            fragments.add(DataViewPageFrag.newInstance());
            fragments.add(ProfileViewPageFrag.newInstance());
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when it has no fragment for that position in
            // the FragmentManager, so a prebuilt instance is used the first time each page is
            // shown.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
