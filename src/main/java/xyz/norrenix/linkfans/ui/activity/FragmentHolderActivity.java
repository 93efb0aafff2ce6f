/*
 * Hosts one fragment chosen by whoever starts it. On first creation it reads a fragment Class and
 * an optional argument Bundle from the launching Intent, creates the fragment through its
 * no-argument constructor, attaches the arguments and adds it to the container. Activity results
 * received here are passed on to the fragment in that container.
 */
package xyz.norrenix.linkfans.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import xyz.norrenix.linkfans.R;
import xyz.norrenix.linkfans.base.BaseActivity;

public class FragmentHolderActivity extends BaseActivity {
    /**
     * The caller stores a Class object here as a Serializable extra; KEY_FRAGMENT_DATA holds the
     * Bundle that becomes the fragment's arguments.
     */
    public final static String KEY_FRAGMENT_TYPE = "fragment_type";
    public final static String KEY_FRAGMENT_DATA = "fragment_data";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_fragment_holder;
    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start: after recreation the FragmentManager restores the fragment
        // itself, and adding another would stack a duplicate.
        if (savedInstanceState == null) {
            // 添加
            Intent tIntent = getIntent();
            Class<?> tFragmentClass = (Class<?>) tIntent.getSerializableExtra(KEY_FRAGMENT_TYPE);
            Bundle tData = tIntent.getBundleExtra(KEY_FRAGMENT_DATA);
            Fragment tFragment = null;
            try {
                // Needs a public no-argument constructor. A missing extra (NullPointerException),
                // a non-Fragment class or a failed constructor all land in the catch, leave
                // tFragment null, and the container stays empty.
                tFragment = (Fragment) tFragmentClass.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (tFragment != null && tData != null) {
                tFragment.setArguments(tData);
            }

            if (tFragment != null) {
                // 提交
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.fragmentHolderActivity_container_fl, tFragment)
                        .commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.fragmentHolderActivity_container_fl);

        if (f != null) {
            // Forwards the result so a fragment that started an activity through this host still
            // receives its result.
            f.onActivityResult(requestCode, resultCode, data);
        }
    }
}
