/*
 * Shows a web page in a screen with a title bar. Both values come from the launching intent: the
 * title is set in initViews and the page loads in loadData.
 */
package xyz.norrenix.linkfans.ui.activity;

import android.view.View;
import android.webkit.WebView;

import xyz.norrenix.linkfans.R;
import xyz.norrenix.linkfans.base.BaseActivity;
import xyz.norrenix.linkfans.utils.ActionBarHelper;

/**
 * Shows the page at extra WEB_URL under the title in extra TITLE.
 */
public class WebViewActivity extends BaseActivity {

    public static final String TITLE = "TITLE";
    public static final String WEB_URL = "WEB_URL";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initVariables() {
    }

    @Override
    protected void initViews() {
        // getStringExtra returns null when TITLE was not put in the intent.
        new ActionBarHelper(this).setTitle(getIntent().getStringExtra(TITLE));
    }

    @Override
    protected void loadData() {
        // Looked up directly, since this screen binds no fields.
        WebView webView = findViewById(R.id.web_view);
        webView.loadUrl(getIntent().getStringExtra(WEB_URL));
    }

    /**
     * Clicks are not handled on this screen.
     */
    @Override
    public void onClick(View v) {
    }
}
