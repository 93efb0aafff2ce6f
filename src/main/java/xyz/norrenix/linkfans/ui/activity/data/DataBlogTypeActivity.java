/*
 * Sets up a screen of three tabs over a pager, with each page its own BlogTypeViewPageFrag.
 * initViews sets the action bar title before initTab connects the strip and the pager.
 */
package xyz.norrenix.linkfans.ui.activity.data;

import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import xyz.norrenix.linkfans.R;
import xyz.norrenix.linkfans.base.BaseActivity;
import xyz.norrenix.linkfans.ui.viewpagefragment.data.BlogTypeViewPageFrag;
import xyz.norrenix.linkfans.utils.ActionBarHelper;
import xyz.norrenix.linkfans.utils.ItemTitlePagerAdapter;
import xyz.norrenix.linkfans.widget.NoScrollViewPager;
import xyz.norrenix.linkfans.widget.WechatTabLayout;

public class DataBlogTypeActivity extends BaseActivity {
    /**
     * Both views are injected by ButterKnife and used in initTab, so binding has to happen before
     * initViews.
     */
    @BindView(R.id.tab)
    WechatTabLayout tab;
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_data_blog_type;
    }

    @Override
    protected void initVariables() {

    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void initViews() {
        new ActionBarHelper(this).setTitle("互动粉丝转发博文类型");
        initTab();
    }

    private void initTab() {
        // The array order must match fragmentList order, because the adapter reads tab names and
        // pages by the same index.
        String[] tabNames = {"7日", "14日", "30日"};
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(BlogTypeViewPageFrag.newInstance());
        fragmentList.add(BlogTypeViewPageFrag.newInstance());
        fragmentList.add(BlogTypeViewPageFrag.newInstance());
        tab.setTabNames(tabNames);
        tab.notifyChange();
        tab.setTabCall(new WechatTabLayout.TabCall() {
            @Override
            public void item(int position) {
                viewPager.setCurrentItem(position);
                tab.setSelectedView(position);
            }
        });
        // Highlights tab 0 up front to match the pager's first page, since no tap has happened
        // yet.
        tab.setSelectedView(0);
        viewPager.setAdapter(new ItemTitlePagerAdapter(getSupportFragmentManager(), fragmentList, tabNames));
        // A limit of 3 is at least the two other pages, so all three fragments stay alive while
        // switching.
        viewPager.setOffscreenPageLimit(3);
    }

    @Override
    protected void loadData() {

    }

}
