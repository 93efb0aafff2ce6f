package xyz.norrenix.linkfans.http;

import android.widget.Toast;

import xyz.norrenix.linkfans.App;

/**
 * An ApiCallBack whose server error messages CustomObserver shows as a toast before onFailure.
 */
public abstract class ApiCallBackImpl<T> implements ApiCallBack<T> {

    public void showApiErrorMsg(String msg) {
        Toast.makeText(App.get(), msg, Toast.LENGTH_SHORT).show();
    }
}
