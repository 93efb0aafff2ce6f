/*
 * Shows a static about screen: the base fragment inflates the about layout, and initViews only
 * sets the action bar title, while the other lifecycle hooks and the click handler do nothing.
 */
package xyz.norrenix.linkfans.ui.fragment;

import android.view.View;

import xyz.norrenix.linkfans.R;
import xyz.norrenix.linkfans.base.BaseFragment;
import xyz.norrenix.linkfans.utils.ActionBarHelper;

public class AboutFragment extends BaseFragment {


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_about;
    }

    @Override
    protected void initVariables() {


    }

    @Override
    protected void initViews(View view) {
        new ActionBarHelper(getActivity()).setTitle("关于APP");

    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View v) {

    }


}
