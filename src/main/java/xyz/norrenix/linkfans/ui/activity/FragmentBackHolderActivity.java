/*
 * Lets the fragment in the holder container take over the back key: a fragment implementing
 * OnBackListener gets onBack instead of the default, any other fragment gets the default back
 * handling, and with no fragment the press is ignored.
 */
package xyz.norrenix.linkfans.ui.activity;

import android.support.v4.app.Fragment;

import xyz.norrenix.linkfans.R;
import xyz.norrenix.linkfans.utils.OnBackListener;

public class FragmentBackHolderActivity extends FragmentHolderActivity {

    @Override
    public void onBackPressed() {
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.fragmentHolderActivity_container_fl);
        if (f != null) {
            if (f instanceof OnBackListener) {
                OnBackListener onBackListener = (OnBackListener) f;
                onBackListener.onBack();
            } else {
                super.onBackPressed();
            }
        }
    }
}
