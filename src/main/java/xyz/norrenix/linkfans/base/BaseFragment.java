/*
 * Base fragment that inflates the layout from getLayoutId, binds views with ButterKnife, and then
 * runs initVariables, initViews and loadData in that order once its view exists. Each BaseBehavior
 * call forwards to a SimpleBehavior created in onViewCreated, so these calls do nothing before the
 * view is created or after it is destroyed. onDestroyView unbinds the views, closes the wait
 * dialog and drops the behavior.
 */
package xyz.norrenix.linkfans.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment implements View.OnClickListener, BaseBehavior {

    /**
     * Null outside the view's lifetime; every forwarding method checks it.
     */
    protected BaseBehavior behavior;
    protected Unbinder unbinder;

    public BaseFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Binding runs before the subclass hooks so that bound view fields are already set when
        // they run.
        unbinder = ButterKnife.bind(this, view);
        // The behavior takes the fragment's context here, once the fragment is attached.
        behavior = new BaseBehavior.SimpleBehavior(this);
        // Order matters: variables are set before views are set up, and views before data is
        // loaded into them.
        initVariables();
        initViews(view);
        loadData();
    }

    @Override
    public void showToast(@StringRes int resId) {
        if (behavior != null) {
            behavior.showToast(resId);
        }
    }

    @Override
    public void showToast(String msg) {
        if (behavior != null) {
            behavior.showToast(msg);
        }
    }

    @Override
    public void showWaitDialog() {
        if (behavior != null) {
            behavior.showWaitDialog();
        }
    }

    @Override
    public void showWaitDialog(@StringRes int resId) {
        if (behavior != null) {
            behavior.showWaitDialog(resId);
        }
    }

    @Override
    public void showWaitDialog(String msg) {
        if (behavior != null) {
            behavior.showWaitDialog(msg);
        }
    }

    @Override
    public void hideWaitDialog() {
        if (behavior != null) {
            behavior.hideWaitDialog();
        }
    }

    @Override
    public void startActivity(Class<?> cls) {
        if (behavior != null) {
            behavior.startActivity(cls);
        }
    }

    @Override
    public void startActivity(Class<?> cls, Bundle extra) {
        if (behavior != null) {
            behavior.startActivity(cls, extra);
        }
    }

    @Override
    public void startActivityForResult(Class<?> cls, int requestCode) {
        if (behavior != null) {
            behavior.startActivityForResult(cls, requestCode);
        }
    }

    @Override
    public void startActivityForResult(Class<?> cls, int requestCode, Bundle extra) {
        if (behavior != null) {
            behavior.startActivityForResult(cls, requestCode, extra);
        }
    }

    @Override
    public void startFragment(Class<?> cls) {
        if (behavior != null) {
            behavior.startFragment(cls);
        }
    }

    @Override
    public void startFragment(Class<?> cls, Bundle extra) {
        if (behavior != null) {
            behavior.startFragment(cls, extra);
        }
    }

    @Override
    public void startFragmentForResult(Class<?> cls, int requestCode) {
        if (behavior != null) {
            behavior.startFragmentForResult(cls, requestCode);
        }
    }

    @Override
    public void startFragmentForResult(Class<?> cls, int requestCode, Bundle extra) {
        if (behavior != null) {
            behavior.startFragmentForResult(cls, requestCode, extra);
        }
    }

    @Override
    public void handleError(int errorCode, String errorMsg) {
        if (behavior != null) {
            behavior.handleError(errorCode, errorMsg);
        }
    }

    @Override
    public void hideKeyboard() {
        if (behavior != null) {
            behavior.hideKeyboard();
        }
    }

    /**
     * Layout resource inflated in onCreateView.
     */
    protected abstract int getLayoutId();

    protected abstract void initVariables();

    protected abstract void initViews(View root);

    /**
     * Called once per created view here; BaseViewPageFragment defers it until the page is visible.
     */
    protected abstract void loadData();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null when no view was ever created and bound.
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (behavior != null) {
            // Closing the dialog keeps it from outliving the view, and dropping the behavior turns
            // later calls into no-ops.
            behavior.hideWaitDialog();
            behavior = null;
        }
    }
}
