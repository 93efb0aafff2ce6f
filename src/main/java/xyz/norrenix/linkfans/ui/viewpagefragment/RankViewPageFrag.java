/*
 * Builds a ranking tab that shows the cached user's name and avatar, a list of ranked entries, a
 * list of paired positive and negative counts drawn as bars, and three word charts rendered in
 * WebViews. Setup runs in stages: initVariables creates the two adapters, and initViews wires
 * click handlers, wraps each RecyclerView in a RefreshLoadMoreManager, fills the user header and
 * starts the chart pages. loadData then pushes lists into the managers. Each WebView loads the
 * same local asset page and, once that page finishes, receives its words through a JavaScript
 * call. The emotion adapter reads the shared maxNum field, which loadData sets before handing over
 * the list.
 */
package xyz.norrenix.linkfans.ui.viewpagefragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import xyz.norrenix.linkfans.GlideApp;
import xyz.norrenix.linkfans.R;
import xyz.norrenix.linkfans.base.BaseAdapter;
import xyz.norrenix.linkfans.base.BaseViewPageFragment;
import xyz.norrenix.linkfans.common.RefreshLoadMoreManager;
import xyz.norrenix.linkfans.common.cache.LocalCache;
import xyz.norrenix.linkfans.mvp.bean.entity.EmotionEntity;
import xyz.norrenix.linkfans.mvp.bean.entity.KolPowerEntity;
import xyz.norrenix.linkfans.mvp.bean.response.UserResp;
import xyz.norrenix.linkfans.ui.activity.WeiboAcctActivity;
import xyz.norrenix.linkfans.ui.activity.rank.EmotionActivity;
import xyz.norrenix.linkfans.ui.activity.rank.RankKolPowerActivity;
import xyz.norrenix.linkfans.utils.Utils;

public class RankViewPageFrag extends BaseViewPageFragment {

    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.read_num)
    TextView readNum;
    @BindView(R.id.share_num)
    TextView shareNum;
    @BindView(R.id.collect_num)
    TextView collectNum;
    @BindView(R.id.power_more)
    TextView powerMore;
    @BindView(R.id.power_recycler_view)
    RecyclerView powerRecyclerView;
    @BindView(R.id.comment_more)
    TextView commentMore;
    @BindView(R.id.article_more)
    TextView articleMore;
    @BindView(R.id.brand_more)
    TextView brandMore;
    @BindView(R.id.emotion_more)
    TextView emotionMore;
    @BindView(R.id.emotion_recycler_view)
    RecyclerView emotionRecyclerView;
    @BindView(R.id.user_icon)
    ImageView userIcon;
    @BindView(R.id.discuss_word_webview)
    WebView discussWordWebview;
    @BindView(R.id.article_word_webview)
    WebView articleWordWebview;
    @BindView(R.id.brand_word_webview)
    WebView brandWordWebview;

    private KolPowerAdapter kolPowerAdapter;
    private RefreshLoadMoreManager<KolPowerEntity> powerManager;

    private EmotionAdapter emotionAdapter;
    private RefreshLoadMoreManager<EmotionEntity> emotionManager;

    /**
     * Attaches an empty argument Bundle, so getArguments() returns a non-null Bundle for this
     * fragment.
     */
    public static RankViewPageFrag newInstance() {
        RankViewPageFrag fragment = new RankViewPageFrag();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.viewpage_fragment_rank;
    }

    @Override
    protected void initVariables() {
        // The adapters are created here because initManager hands them to the managers.
        // EmotionAdapter's constructor also reads the screen width through getActivity(), so the
        // fragment must already be attached to an activity.
        kolPowerAdapter = new KolPowerAdapter(getContext());
        emotionAdapter = new EmotionAdapter(getContext());
    }

    @Override
    protected void initViews(View view) {
        powerMore.setOnClickListener(this);
        commentMore.setOnClickListener(this);
        articleMore.setOnClickListener(this);
        brandMore.setOnClickListener(this);
        emotionMore.setOnClickListener(this);
        userIcon.setOnClickListener(this);
        // initManager needs the adapters from initVariables; the user header and chart setup do
        // not depend on it.
        initManager();
        initUser();
        initWebView();
    }

    private void initWebView() {
        // JavaScript must be enabled for the javascript: URL sent by showWords to run. Each chart
        // loads the asset file named by R.string.word_chart.
        discussWordWebview.getSettings().setJavaScriptEnabled(true);
        discussWordWebview.getSettings().setDefaultTextEncodingName("UTF-8");
        discussWordWebview.loadUrl(String.format("file:///android_asset/%s",
                getString(R.string.word_chart)));
        // Words are sent only from onPageFinished, because the page's showWords function exists
        // only once the page has loaded. Loading is asynchronous, so setting the client just after
        // loadUrl still catches the finish callback.
        discussWordWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loadDiscussWord();
            }
        });

        articleWordWebview.getSettings().setJavaScriptEnabled(true);
        articleWordWebview.getSettings().setDefaultTextEncodingName("UTF-8");
        articleWordWebview.loadUrl(String.format("file:///android_asset/%s",
                        getString(R.string.word_chart)));
        articleWordWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loadArticleWord();
            }
        });

        brandWordWebview.getSettings().setJavaScriptEnabled(true);
        brandWordWebview.getSettings().setDefaultTextEncodingName("UTF-8");
        brandWordWebview.loadUrl(String.format("file:///android_asset/%s",
                getString(R.string.word_chart)));
        brandWordWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loadBrandWord();
            }
        });
    }

    private void loadBrandWord() {
        // LinkedHashMap keeps insertion order, so the JSON object lists the words in the order
        // they are put here, from highest to lowest count.
        Map<String, Integer> data = new LinkedHashMap<>();
        data.put("华为", 42);
        data.put("小米", 31);
        data.put("苹果", 27);
        data.put("OPPO", 18);
        data.put("vivo", 12);
        showWords(brandWordWebview, data);
    }

    private void loadArticleWord() {
        Map<String, Integer> data = new LinkedHashMap<>();
        data.put("穿搭", 38);
        data.put("旅行", 26);
        data.put("美食", 21);
        data.put("护肤", 15);
        data.put("健身", 9);
        showWords(articleWordWebview, data);
    }

    private void loadDiscussWord() {
        Map<String, Integer> data = new LinkedHashMap<>();
        data.put("好看", 45);
        data.put("支持", 33);
        data.put("喜欢", 24);
        data.put("同款", 16);
        data.put("求链接", 11);
        showWords(discussWordWebview, data);
    }

    /**
     * Hands the words and their counts to the chart page's showWords(), which sizes each word by
     * its count.
     */
    private void showWords(WebView webView, Map<String, Integer> words) {
        // Gson writes the map as a JSON object in the map's iteration order. For example, a single
        // word with count 42 produces javascript:showWords({"word":42}).
        webView.loadUrl(String.format("javascript:showWords(%s)", new Gson().toJson(words)));
    }

    private void initUser() {
        // The avatar is circle-cropped, and the default image shows until the download arrives.
        UserResp userResp = LocalCache.getDefault().getUserInfo();
        GlideApp.with(getContext()).load(userResp.getIcon()).circleCrop()
                .placeholder(R.drawable.default_avatar).into(userIcon);
        userName.setText(userResp.getAlias());
    }

    @Override
    protected void loadData() {
        powerManager.setData(getTestData());
        List<EmotionEntity> list = getEmotionTestData();
        // maxNum must be set before setData, because the emotion adapter divides by it when it
        // binds each row.
        maxNum = getEmotionMaxNum(list);
        emotionManager.setData(list);
    }

    /**
     * Largest single count on either side of the current emotion list; EmotionAdapter treats it as
     * the full bar width.
     */
    private int maxNum;

    /**
     * Scans both counts of every entity, and an empty list gives 0. For the five entries built
     * below, the result is 35, taken from the first positive count.
     */
    private int getEmotionMaxNum(List<EmotionEntity> list) {
        int num = 0;
        for (EmotionEntity entity : list) {
            if (num < entity.getNegativeNum()) {
                num = entity.getNegativeNum();
            }
            if (num < entity.getPositiveNum()) {
                num = entity.getPositiveNum();
            }
        }
        return num;
    }

    /**
     * Each entry pairs a positive label and count with a negative label and count, and uses the
     * item_emoton row layout.
     */
    private List<EmotionEntity> getEmotionTestData() {
        List<EmotionEntity> data = new ArrayList<>();
        EmotionEntity entity = new EmotionEntity();
        entity.setLayoutId(R.layout.item_emoton);
        entity.setPositiveNum(35);
        entity.setPositiveName("阳光");
        entity.setNegativeNum(28);
        entity.setNegativeName("倒霉");
        data.add(entity);

        entity = new EmotionEntity();
        entity.setLayoutId(R.layout.item_emoton);
        entity.setPositiveNum(30);
        entity.setPositiveName("健身");
        entity.setNegativeNum(17);
        entity.setNegativeName("退货");
        data.add(entity);

        entity = new EmotionEntity();
        entity.setLayoutId(R.layout.item_emoton);
        entity.setPositiveNum(12);
        entity.setPositiveName("运动");
        entity.setNegativeNum(10);
        entity.setNegativeName("差评");
        data.add(entity);

        entity = new EmotionEntity();
        entity.setLayoutId(R.layout.item_emoton);
        entity.setPositiveNum(15);
        entity.setPositiveName("漂亮");
        entity.setNegativeNum(8);
        entity.setNegativeName("垃圾");
        data.add(entity);

        entity = new EmotionEntity();
        entity.setLayoutId(R.layout.item_emoton);
        entity.setPositiveNum(25);
        entity.setPositiveName("气质");
        entity.setNegativeNum(12);
        entity.setNegativeName("严重");
        data.add(entity);
        return data;
    }

    private List<KolPowerEntity> getTestData() {
        List<KolPowerEntity> data = new ArrayList<>();
        // Positions 0, 1 and 2 select the three medal images in KolPowerAdapter.
        for (int i = 0; i < 3; i++) {
            KolPowerEntity entity = new KolPowerEntity();
            entity.setPosition(i);
            entity.setLayoutId(R.layout.item_kol_power);
            data.add(entity);
        }
        return data;
    }

    @Override
    public void onClick(View v) {
        // Only the avatar, power and emotion links open another screen. The other views registered
        // in initViews reach this switch without a matching case.
        switch (v.getId()) {
            case R.id.user_icon:
                startActivity(WeiboAcctActivity.class);
                break;
            case R.id.power_more:
                startActivity(RankKolPowerActivity.class);
                break;
            case R.id.emotion_more:
                startActivity(EmotionActivity.class);
                break;
        }
    }

    private void initManager() {
        // Disabling nested scrolling and focus in touch mode keeps these lists from scrolling on
        // their own or taking focus.
        powerRecyclerView.setFocusableInTouchMode(false);
        powerRecyclerView.setNestedScrollingEnabled(false);
        emotionRecyclerView.setFocusableInTouchMode(false);
        emotionRecyclerView.setNestedScrollingEnabled(false);
        // Each manager pairs one RecyclerView with its adapter, and the setData calls in loadData
        // go through these managers.
        powerManager = new RefreshLoadMoreManager.Builder(getContext()).setRecyclerView(powerRecyclerView)
                .setAdapter(kolPowerAdapter).build();
        emotionManager = new RefreshLoadMoreManager.Builder(getContext()).setRecyclerView(emotionRecyclerView)
                .setAdapter(emotionAdapter).build();
    }

    private class KolPowerAdapter extends BaseAdapter<KolPowerEntity> {

        public static final int LAYOUT = R.layout.item_kol_power;

        private KolPowerAdapter(@NonNull Context context) {
            super(context);
        }

        /**
         * Rows are bound onto recycled views, so every branch sets both the text and image views'
         * visibility and content, which clears values left by an earlier row. Positions 0 to 2
         * show medal images. From position 3 onward the text shows position plus one, so position
         * 3 displays "4".
         */
        @Override
        protected void convert(BaseViewHolder helper, KolPowerEntity item, int itemType) {
            TextView textLevel = helper.getView(R.id.text_level);
            ImageView imageLevel = helper.getView(R.id.image_level);
            if (item.getPosition() == 0) {
                imageLevel.setVisibility(View.VISIBLE);
                textLevel.setVisibility(View.GONE);
                textLevel.setText("");
                imageLevel.setImageResource(R.drawable.ranking_first);
            } else if (item.getPosition() == 1) {
                imageLevel.setVisibility(View.VISIBLE);
                textLevel.setVisibility(View.GONE);
                textLevel.setText("");
                imageLevel.setImageResource(R.drawable.ranking_second);
            } else if (item.getPosition() == 2) {
                imageLevel.setVisibility(View.VISIBLE);
                textLevel.setVisibility(View.GONE);
                textLevel.setText("");
                imageLevel.setImageResource(R.drawable.ranking_third);
            } else {
                textLevel.setVisibility(View.VISIBLE);
                imageLevel.setVisibility(View.GONE);
                textLevel.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                textLevel.setText(String.valueOf(item.getPosition() + 1));
                imageLevel.setImageResource(0);
            }
            ImageView imageView = helper.getView(R.id.user_icon);
            GlideApp.with(getContext()).load(item.getIcon()).circleCrop()
                    .placeholder(R.drawable.default_avatar).into(imageView);
        }
    }

    private class EmotionAdapter extends BaseAdapter<EmotionEntity> {

        public static final int LAYOUT = R.layout.item_emoton;

        int itemWidth = 0;
        private EmotionAdapter(@NonNull Context context) {
            super(context);
            // The full-scale bar width is half the screen width in pixels minus Utils.dp2px of 14.
            // On a 1080-pixel-wide screen that is 540 minus the converted value.
            itemWidth = getActivity().getResources().getDisplayMetrics().widthPixels
                    / 2 - Utils.dp2px(getContext(), 14f);
        }

        @Override
        protected void convert(BaseViewHolder helper, EmotionEntity item, int itemType) {
            helper.setText(R.id.positive_name, String.format("%s，%s次", item.getPositiveName(), item.getPositiveNum()));
            helper.setText(R.id.negative_name, String.format("%s，%s次", item.getNegativeName(), item.getNegativeNum()));
            View positiveNum = helper.getView(R.id.positive_num);
            View negativeNum = helper.getView(R.id.negative_num);
            // Bar widths are scaled relative to the largest count in the list
            double positiveWidth = itemWidth * item.getPositiveNum() / maxNum;
            // The multiply and divide run in int arithmetic before the conversion to double, so
            // the fraction is truncated. With itemWidth 500 and maxNum 35, a count of 28 gives
            // 14000/35 = 400, and a count of 17 gives 8500/35 = 242.
            double negativeWidth = itemWidth * item.getNegativeNum() / maxNum;
            // Both bars are Utils.dp2px(18) tall. Gravity puts the positive bar at the right and
            // the negative bar at the left of their LinearLayout parents.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) positiveWidth, Utils.dp2px(getContext(), 18f));
            layoutParams.gravity = Gravity.RIGHT;
            LinearLayout.LayoutParams negativeParams = new LinearLayout.LayoutParams((int) negativeWidth, Utils.dp2px(getContext(), 18f));
            negativeParams.gravity = Gravity.LEFT;
            positiveNum.setLayoutParams(layoutParams);
            negativeNum.setLayoutParams(negativeParams);
        }
    }
}
