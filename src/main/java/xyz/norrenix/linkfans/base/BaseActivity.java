/*
 * Base for screens that show one layout. onCreate sets the layout from getContentViewId and binds
 * its views, creates the behavior, then calls initVariables, initViews and loadData in that order,
 * once per creation. Each toast, wait-dialog, navigation, error and keyboard call is passed
 * unchanged to that behavior, so subclasses and their callers use the same methods as any other
 * BaseBehavior. onDestroy closes any wait dialog still open and releases the bound view fields.
 */
package xyz.norrenix.linkfans.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base activity. It forwards every BaseBehavior call to a SimpleBehavior. Subclasses supply the
 * layout, which holds its own title bar, and the init and load hooks.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener, BaseBehavior {

    /**
     * Created in onCreate after the views are bound; a forwarding call made before that point
     * finds it null.
     */
    protected BaseBehavior behavior;
    /**
     * Returned by ButterKnife.bind and kept only so onDestroy can clear the bound view fields.
     */
    protected Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because binding looks each required view up in
        // it.
        setContentView(getContentViewId());
        // Views are bound first so initViews can use the bound fields. The behavior exists before
        // loadData, so loading can show dialogs and toasts.
        unbinder = ButterKnife.bind(this);
        behavior = new BaseBehavior.SimpleBehavior(this);
        // The three hooks run in this fixed order, each once per creation, so initViews can rely
        // on what initVariables set and loadData on both.
        initVariables();
        initViews();
        loadData();
    }

    @Override
    public void showToast(@StringRes int resId) {
        behavior.showToast(resId);
    }

    @Override
    public void showToast(String msg) {
        behavior.showToast(msg);
    }

    @Override
    public void showWaitDialog() {
        behavior.showWaitDialog();
    }

    @Override
    public void showWaitDialog(@StringRes int resId) {
        behavior.showWaitDialog(resId);
    }

    @Override
    public void showWaitDialog(String msg) {
        behavior.showWaitDialog(msg);
    }

    @Override
    public void hideWaitDialog() {
        behavior.hideWaitDialog();
    }

    @Override
    public void startActivity(Class<?> cls) {
        behavior.startActivity(cls);
    }

    @Override
    public void startActivity(Class<?> cls, Bundle extra) {
        behavior.startActivity(cls, extra);
    }

    @Override
    public void startActivityForResult(Class<?> cls, int requestCode) {
        behavior.startActivityForResult(cls, requestCode);
    }

    @Override
    public void startActivityForResult(Class<?> cls, int requestCode, Bundle extra) {
        behavior.startActivityForResult(cls, requestCode, extra);
    }

    @Override
    public void startFragment(Class<?> cls) {
        behavior.startFragment(cls);
    }

    @Override
    public void startFragment(Class<?> cls, Bundle extra) {
        behavior.startFragment(cls, extra);
    }

    @Override
    public void startFragmentForResult(Class<?> cls, int requestCode) {
        behavior.startFragmentForResult(cls, requestCode);
    }

    @Override
    public void startFragmentForResult(Class<?> cls, int requestCode, Bundle extra) {
        behavior.startFragmentForResult(cls, requestCode, extra);
    }

    @Override
    public void handleError(int errorCode, String errorMsg) {
        behavior.handleError(errorCode, errorMsg);
    }

    @Override
    public void hideKeyboard() {
        behavior.hideKeyboard();
    }

    /**
     * Read once at the start of onCreate; the layout must hold every view the subclass binds, or
     * binding fails.
     */
    protected abstract int getContentViewId();

    protected abstract void initVariables();

    protected abstract void initViews();

    protected abstract void loadData();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a wait dialog left open, for example by a load still running when the screen is
        // closed.
        hideWaitDialog();
        // unbinder is null only if onCreate stopped before the bind call.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
