/*
 * Shows the profile tab: the cached user's avatar and ID, plus entries for feedback, about and
 * settings. initViews wires the three text entries to onClick and fills the header from
 * LocalCache. Feedback and about open as fragments through startFragment. Settings opens an
 * activity for a result under REQ_SETTING, and an OK result for that request finishes the host
 * activity.
 */
package xyz.norrenix.linkfans.ui.viewpagefragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import xyz.norrenix.linkfans.GlideApp;
import xyz.norrenix.linkfans.R;
import xyz.norrenix.linkfans.base.BaseViewPageFragment;
import xyz.norrenix.linkfans.common.cache.LocalCache;
import xyz.norrenix.linkfans.mvp.bean.response.UserResp;
import xyz.norrenix.linkfans.ui.activity.SettingActivity;
import xyz.norrenix.linkfans.ui.fragment.AboutFragment;
import xyz.norrenix.linkfans.ui.fragment.FeedbackFragment;

public class ProfileViewPageFrag extends BaseViewPageFragment {


    @BindView(R.id.feedback)
    TextView feedback;
    @BindView(R.id.about_app)
    TextView aboutApp;
    @BindView(R.id.setting)
    TextView setting;
    /**
     * Request code that links the settings launch in onClick to its handling in onActivityResult.
     */
    public static final int REQ_SETTING = 100;
    @BindView(R.id.user_icon)
    ImageView userIcon;
    @BindView(R.id.user_id)
    TextView userId;

    /**
     * Attaches an empty arguments bundle; nothing is read from it here.
     */
    public static ProfileViewPageFrag newInstance() {
        ProfileViewPageFrag fragment = new ProfileViewPageFrag();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.viewpage_fragment_profile;
    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(View view) {
        // The avatar and ID get no listener, so onClick only sees these three ids.
        feedback.setOnClickListener(this);
        aboutApp.setOnClickListener(this);
        setting.setOnClickListener(this);
        initUser();
    }

    private void initUser() {
        UserResp userResp = LocalCache.getDefault().getUserInfo();
        GlideApp.with(getContext()).load(userResp.getIcon()).circleCrop().placeholder(R.drawable.default_avatar).into(userIcon);
        // Shows the uuid after a fixed 领粉ID: prefix.
        userId.setText(String.format("领粉ID:%s", userResp.getUuid()));
    }

    @Override
    protected void loadData() {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.feedback:
                startFragment(FeedbackFragment.class);
                break;
            case R.id.about_app:
                startFragment(AboutFragment.class);
                break;
            case R.id.setting:
                startActivityForResult(SettingActivity.class, REQ_SETTING);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, including a cancel, leaves the host activity open.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQ_SETTING:
                    getActivity().finish();
                    break;
            }
        }
    }
}
