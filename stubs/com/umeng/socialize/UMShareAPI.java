/*
 * Stand-in for the Umeng share and third-party sign-in SDK (com.umeng.socialize), which no
 * registry serves and which is not rebuilt here: it keeps the application context for
 * ContextUtil and has no sign-in service, so activity results are not for it.
 */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.utils.ContextUtil;

public class UMShareAPI {

    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        ContextUtil.setContext(context.getApplicationContext());
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
