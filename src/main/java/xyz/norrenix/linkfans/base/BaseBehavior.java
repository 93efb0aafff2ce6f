/*
 * Provides a shared set of UI helpers (toasts, a reusable wait dialog, opening activities or
 * fragments, turning error codes into feedback, hiding the keyboard) and a default implementation
 * bound to either an Activity or a support Fragment. The implementation takes its Context once, at
 * construction, and most of its methods do nothing when that Context is null. Each instance keeps
 * one wait dialog and one re-login dialog and reuses them across calls. Fragments are opened by
 * launching FragmentBackHolderActivity with the fragment class and an optional Bundle as extras.
 */
package xyz.norrenix.linkfans.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import xyz.norrenix.linkfans.R;
import xyz.norrenix.linkfans.common.DialogHelper;
import xyz.norrenix.linkfans.common.cache.LocalCache;
import xyz.norrenix.linkfans.http.ErrorCode;
import xyz.norrenix.linkfans.ui.activity.FragmentBackHolderActivity;
import xyz.norrenix.linkfans.ui.activity.LoginActivity;

interface BaseBehavior {

    void showToast(@StringRes int resId);

    void showToast(String msg);

    void showWaitDialog();

    void showWaitDialog(@StringRes int resId);

    void showWaitDialog(String msg);

    void hideWaitDialog();

    void startActivity(Class<?> cls);

    void startActivity(Class<?> cls, Bundle extra);

    void startActivityForResult(Class<?> cls, int requestCode);

    void startActivityForResult(Class<?> cls, int requestCode, Bundle extra);

    void startFragment(Class<?> cls);

    void startFragment(Class<?> cls, Bundle extra);

    void startFragmentForResult(Class<?> cls, int requestCode);

    void startFragmentForResult(Class<?> cls, int requestCode, Bundle extra);

    void handleError(int errorCode, String errorMsg);

    void hideKeyboard();


    /**
     * Exactly one of activity or fragment is set, chosen by the constructor used; navigation calls
     * go through whichever one is set.
     */
    class SimpleBehavior implements BaseBehavior {

        private Context context;
        /**
         * Created on the first showWaitDialog call and reused afterwards, so later calls only
         * replace its text.
         */
        private MaterialDialog materialDialog = null;
        /**
         * Built on the first token error and then reused, so its title, message and button
         * callback stay the same for the life of this object.
         */
        private MaterialDialog infoDialog = null;
        private Activity activity = null;
        private Fragment fragment = null;

        public SimpleBehavior(@NonNull Activity activity) {
            this.activity = activity;
            this.context = activity;
        }

        public SimpleBehavior(@NonNull Fragment fragment) {
            this.fragment = fragment;
            // The fragment's context is read only here; if the fragment is not attached yet and
            // this is null, every context-checked method stays a no-op for this instance.
            this.context = fragment.getContext();
        }

        @Override
        public void showToast(@StringRes int resId) {
            if (context != null) {
                showToast(context.getString(resId));
            }
        }

        @Override
        public void showToast(String msg) {
            if (context != null) {
                Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
                // Centred on screen instead of at the default bottom position.
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }

        @Override
        public void showWaitDialog() {
            if (context != null) {
                showWaitDialog(context.getString(R.string.network_loading_hint));
            }
        }

        @Override
        public void showWaitDialog(@StringRes int resId) {
            if (context != null) {
                showWaitDialog(context.getString(resId));
            }
        }

        @Override
        public void showWaitDialog(String msg) {
            if (context != null) {
                // Example: showWaitDialog("A") and then showWaitDialog("B") leave one dialog on
                // screen, now showing "B".
                if (materialDialog == null) {
                    materialDialog = DialogHelper.getWaitDialog(context, msg);
                    // Touching outside the dialog does not close it; hideWaitDialog is the call
                    // that dismisses it.
                    materialDialog.setCanceledOnTouchOutside(false);
                } else {
                    materialDialog.setContent(msg);
                }
                materialDialog.show();
            }
        }

        @Override
        public void hideWaitDialog() {
            // The isShowing check makes this a no-op when the dialog was never created or is
            // already closed.
            if (materialDialog != null && materialDialog.isShowing()) {
                materialDialog.dismiss();
            }
        }

        @Override
        public void startActivity(Class<?> target) {
            startActivity(target, null);
        }

        @Override
        public void startActivity(Class<?> target, Bundle extra) {
            if (context != null) {
                Intent intent = new Intent(context, target);
                if (extra != null) {
                    intent.putExtras(extra);
                }
                // The activity is preferred; the fragment route is used only for instances built
                // from a Fragment.
                if (activity != null) {
                    activity.startActivity(intent);
                } else if (fragment != null) {
                    fragment.startActivity(intent);
                }
            }
        }

        @Override
        public void startActivityForResult(Class<?> target, int requestCode) {
            startActivityForResult(target, requestCode, null);
        }

        @Override
        public void startActivityForResult(Class<?> target, int requestCode, Bundle extra) {
            if (context != null) {
                Intent intent = new Intent(context, target);
                if (extra != null) {
                    intent.putExtras(extra);
                }
                if (activity != null) {
                    // Launching through the fragment sends the result to the fragment's own
                    // onActivityResult rather than to its host activity's.
                    activity.startActivityForResult(intent, requestCode);
                } else if (fragment != null) {
                    fragment.startActivityForResult(intent, requestCode);
                }
            }
        }

        @Override
        public void startFragment(Class<?> target) {
            startFragment(target, null);
        }

        @Override
        public void startFragment(Class<?> target, Bundle extra) {
            if (context != null) {
                // The intent always targets the holder activity, which receives the fragment class
                // and its arguments as extras.
                Intent intent = new Intent(context, FragmentBackHolderActivity.class);
                // A Class is Serializable, so it travels under "fragment_type" through
                // putExtra(String, Serializable).
                intent.putExtra("fragment_type", target);
                if (extra != null) {
                    intent.putExtra("fragment_data", extra);
                }
                if (activity != null) {
                    activity.startActivity(intent);
                } else if (fragment != null) {
                    fragment.startActivity(intent);
                }
            }
        }

        @Override
        public void startFragmentForResult(Class<?> target, int requestCode) {
            startFragmentForResult(target, requestCode, null);
        }

        @Override
        public void startFragmentForResult(Class<?> target, int requestCode, Bundle extra) {
            if (context != null) {
                Intent intent = new Intent(context, FragmentBackHolderActivity.class);
                intent.putExtra("fragment_type", target);
                if (extra != null) {
                    intent.putExtra("fragment_data", extra);
                }
                if (activity != null) {
                    activity.startActivityForResult(intent, requestCode);
                } else if (fragment != null) {
                    fragment.startActivityForResult(intent, requestCode);
                }
            }
        }

        /**
         * Shows feedback for a failed request and offers a re-login dialog on token errors.
         */
        @Override
        public void handleError(int errorCode, String errorMsg) {
            // Any open wait dialog is closed first so it does not stay over the error feedback.
            hideWaitDialog();
            boolean tip = false;
            String title = "下线通知";
            String msg = "登录超时, 请重新登录!";
            // Example: -9999 shows the request_error string, -9998 the network error string, codes
            // 3001 to 3004 set tip for the re-login dialog, and any other code shows errorMsg as
            // given.
            switch (errorCode) {
                case -9999:
                    showToast(R.string.request_error);
                    break;
                case -9998:
                    showToast(context.getString(R.string.network_error_exception));
                    break;
                // token errors: the user has to log in again
                case ErrorCode.CODE_3001:
                case ErrorCode.CODE_3002:
                case ErrorCode.CODE_3003:
                case ErrorCode.CODE_3004:
                    tip = true;
                    break;
                default:
                    showToast(errorMsg);
                    break;
            }
            // Token errors show no toast; the dialog is their only feedback, and it needs a
            // context.
            if (tip && context != null) {
                if (infoDialog == null) {
                    infoDialog = DialogHelper.getInformationDialog(context, title, msg, "重新登录", new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            switch (which) {
                                case POSITIVE:
                                    // 清除缓存和状态
                                    LocalCache.getDefault().clearCache();
                                    // 打开登录界面
                                    Intent intent = new Intent(context, LoginActivity.class);
                                    // CLEAR_TASK takes effect only together with NEW_TASK;
                                    // together they clear the current task so Back from the login
                                    // screen cannot return to screens from the old session.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    context.startActivity(intent);
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                }
                // Several failing requests can report token errors at once; this keeps the one
                // dialog from being shown again while it is already up.
                if (!infoDialog.isShowing()) {
                    infoDialog.show();
                }
            }
        }

        @Override
        public void hideKeyboard() {
            // A fragment-based instance resolves its activity here, so it gets null when the
            // fragment is detached.
            Activity currentActivity = null;
            if (activity != null) {
                currentActivity = activity;
            } else if (fragment != null) {
                currentActivity = fragment.getActivity();
            }
            // The keyboard is left alone when the window's whole soft input mode equals
            // SOFT_INPUT_STATE_HIDDEN.
            if (currentActivity != null && currentActivity.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
                // Hiding needs the window token of the focused view; with no focused view nothing
                // is done.
                if (currentActivity.getCurrentFocus() != null) {
                    InputMethodManager imm = (InputMethodManager) currentActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // HIDE_NOT_ALWAYS leaves the keyboard up if the user opened it explicitly.
                    imm.hideSoftInputFromWindow(currentActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
    }
}
