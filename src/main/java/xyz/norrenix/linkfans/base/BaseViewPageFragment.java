/*
 * Defers loadData for pages inside a ViewPager until the fragment's activity has been created and
 * the page is visible to the user. onViewCreated is overridden to set up the page without loading,
 * and both setUserVisibleHint and onActivityCreated call prepareLoadData, so whichever comes last
 * triggers the load. The load runs once per created view unless prepareLoadData(true) forces a
 * reload.
 */
package xyz.norrenix.linkfans.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.ButterKnife;

public abstract class BaseViewPageFragment extends BaseFragment {

    protected boolean isDataInitiated;
    protected boolean isViewInitiated;
    protected boolean isVisibleToUser;

    public BaseViewPageFragment() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        prepareLoadData();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, view);
        behavior = new BaseBehavior.SimpleBehavior(this);
        // Reset each time a view is created, so a recreated page loads again the next time it
        // becomes visible.
        this.isDataInitiated = false;
        initVariables();
        initViews(view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewInitiated = true;
        prepareLoadData();
    }

    public boolean prepareLoadData() {
        return prepareLoadData(false);
    }

    /**
     * Returns true only when loadData ran on this call.
     */
    public boolean prepareLoadData(boolean forceUpdate) {
        // Example: setUserVisibleHint(true) arriving before onActivityCreated returns false
        // because isViewInitiated is still false; the later onActivityCreated then loads, and
        // further visibility changes return false until forceUpdate is true.
        if (isVisibleToUser && isViewInitiated && (!isDataInitiated || forceUpdate)) {
            loadData();
            isDataInitiated = true;
            return true;
        }
        return false;
    }
}
