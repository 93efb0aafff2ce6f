/*
 * Builds a statistics page from fixed in-code sample data: a ranked list of phone brands with bars
 * sized to their counts, and a pie chart of blog post types with a legend. loadData stamps each
 * brand entry with its row layout, stores the largest count in maxNum and hands the list to a
 * RefreshLoadMoreManager bound to the recycler view. The inner adapter then scales each bar
 * against maxNum. The blog list fills one legend row and one chart slice per entry. The manager is
 * built from initViews and must exist before loadData calls setData, and clicks on the avatar and
 * section labels open detail activities.
 */
package xyz.norrenix.linkfans.ui.viewpagefragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

import xyz.norrenix.linkfans.GlideApp;
import xyz.norrenix.linkfans.R;
import xyz.norrenix.linkfans.base.BaseAdapter;
import xyz.norrenix.linkfans.base.BaseViewPageFragment;
import xyz.norrenix.linkfans.common.RefreshLoadMoreManager;
import xyz.norrenix.linkfans.common.cache.LocalCache;
import xyz.norrenix.linkfans.mvp.bean.entity.BlogTypeEntity;
import xyz.norrenix.linkfans.mvp.bean.entity.MobileBrandEntity;
import xyz.norrenix.linkfans.mvp.bean.response.UserResp;
import xyz.norrenix.linkfans.ui.activity.WeiboAcctActivity;
import xyz.norrenix.linkfans.ui.activity.data.DataBeautyActivity;
import xyz.norrenix.linkfans.ui.activity.data.DataBlogTypeActivity;
import xyz.norrenix.linkfans.ui.activity.data.DataEmojiActivity;
import xyz.norrenix.linkfans.ui.activity.data.DataMobileBrandActivity;
import xyz.norrenix.linkfans.utils.DensityUtil;
import xyz.norrenix.linkfans.utils.Utils;

public class DataViewPageFrag extends BaseViewPageFragment {

    @BindView(R.id.user_icon)
    ImageView userIcon;
    @BindView(R.id.mobile_more)
    TextView mobileMore;
    @BindView(R.id.mobile_recycler_view)
    RecyclerView mobileRecyclerView;
    @BindView(R.id.beauty)
    TextView beauty;
    @BindView(R.id.article_type_more)
    TextView articleTypeMore;
    @BindView(R.id.chart)
    PieChartView chart;
    @BindView(R.id.chart_info)
    LinearLayout chartInfo;
    @BindView(R.id.emoji)
    TextView emoji;
    @BindView(R.id.forward_original)
    TextView forwardOriginal;

    /**
     * Created lazily on the first legend row and reused for the rest.
     */
    private LayoutInflater inflater;
    /**
     * Largest brand count, read by MobileAdapter as the full-width value; it stays 0 until
     * loadData sets it.
     */
    private int maxNum;
    /**
     * Created in initVariables; initManager passes it to the manager, so it must exist first.
     */
    MobileAdapter mobileAdapter;

    /**
     * Attaches an empty arguments bundle; nothing is read from it here.
     */
    public static DataViewPageFrag newInstance() {
        DataViewPageFrag fragment = new DataViewPageFrag();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.viewpage_fragment_data;
    }

    @Override
    protected void initVariables() {
        mobileAdapter = new MobileAdapter(getContext());
    }

    @Override
    protected void initViews(View view) {
        chart = view.findViewById(R.id.chart);
        beauty.setOnClickListener(this);
        mobileMore.setOnClickListener(this);
        articleTypeMore.setOnClickListener(this);
        emoji.setOnClickListener(this);
        userIcon.setOnClickListener(this);
        initManager();
        initUser();
    }

    /**
     * Reads the cached user and loads the avatar circle-cropped, with the default avatar shown
     * until the image arrives.
     */
    private void initUser() {
        UserResp userResp = LocalCache.getDefault().getUserInfo();
        GlideApp.with(getContext()).load(userResp.getIcon()).circleCrop().placeholder(R.drawable.default_avatar).into(userIcon);
    }

    /**
     * Pairs the brand recycler view with mobileAdapter; setData on it feeds the list.
     */
    private RefreshLoadMoreManager<MobileBrandEntity> mobileManager;

    private void initManager() {
        // The list does not take focus in touch mode and does not dispatch nested scrolling to a
        // parent.
        mobileRecyclerView.setFocusableInTouchMode(false);
        mobileRecyclerView.setNestedScrollingEnabled(false);
        mobileManager = new RefreshLoadMoreManager.Builder(getContext())
                .setRecyclerView(mobileRecyclerView)
                .setAdapter(mobileAdapter)
                .build();

    }

    @Override
    protected void loadData() {
        // Layout ids and maxNum are set before setData so every bound row has its layout and a
        // correct divisor; with this sample data maxNum becomes 3200.
        List<MobileBrandEntity> data = getTestData();
        addLayout(data);
        maxNum = getMaxNum(data);
        mobileManager.setData(data);
        List<BlogTypeEntity> blogData = getBlogTestData();
        setBlogData(blogData);
    }

    /**
     * Returns three sample entries with counts 200, 140 and 100, each with a colour resource id
     * that is resolved to a colour only when drawn; all three share the same name.
     */
    private List<BlogTypeEntity> getBlogTestData() {
        List<BlogTypeEntity> data = new ArrayList<BlogTypeEntity>();
        BlogTypeEntity entity = new BlogTypeEntity();
        entity.setCount(200);
        entity.setColor(R.color.text_0AB9BC);
        entity.setName("纯文字");
        data.add(entity);
        BlogTypeEntity entity2 = new BlogTypeEntity();
        entity2.setCount(140);
        entity2.setColor(R.color.text_7A8EE5);
        entity2.setName("纯文字");
        data.add(entity2);

        BlogTypeEntity entity3 = new BlogTypeEntity();
        entity3.setCount(100);
        entity3.setColor(R.color.text_007aff);
        entity3.setName("纯文字");
        data.add(entity3);
        return data;
    }


    /**
     * Stamps each entry with the same row layout id that MobileAdapter.LAYOUT holds.
     */
    private void addLayout(List<MobileBrandEntity> data) {
        for (MobileBrandEntity entity : data) {
            entity.setLayoutId(R.layout.item_mobile_brand);
        }
    }

    /**
     * Linear scan starting from 0, so an empty list returns 0 and negative counts never raise it;
     * the sample list gives 3200.
     */
    private int getMaxNum(List<MobileBrandEntity> list) {
        int num = 0;
        for (MobileBrandEntity entity : list) {
            if (num < entity.getNum()) {
                num = entity.getNum();
            }
        }
        return num;
    }

    /**
     * Five sample brands already ordered by count from high to low, each carrying its rank, count
     * and percentage share.
     */
    private List<MobileBrandEntity> getTestData() {
        List<MobileBrandEntity> data = new ArrayList<MobileBrandEntity>();
        MobileBrandEntity entity = new MobileBrandEntity();
        entity.setNum(3200);
        entity.setMobileName("Apple");
        entity.setPosition(1);
        entity.setScale(62);
        data.add(entity);

        MobileBrandEntity entity2 = new MobileBrandEntity();
        entity2.setNum(1000);
        entity2.setMobileName("三星");
        entity2.setPosition(2);
        entity2.setScale(19);
        data.add(entity2);

        MobileBrandEntity entity3 = new MobileBrandEntity();
        entity3.setNum(516);
        entity3.setMobileName("小米");
        entity3.setPosition(3);
        entity3.setScale(10);
        data.add(entity3);

        MobileBrandEntity entity4 = new MobileBrandEntity();
        entity4.setNum(232);
        entity4.setMobileName("华为");
        entity4.setPosition(4);
        entity4.setScale(5);
        data.add(entity4);

        MobileBrandEntity entity5 = new MobileBrandEntity();
        entity5.setNum(202);
        entity5.setMobileName("vivo");
        entity5.setPosition(5);
        entity5.setScale(4);
        data.add(entity5);

        return data;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_icon:
                startActivity(WeiboAcctActivity.class);
                break;
            case R.id.mobile_more:
                startActivity(DataMobileBrandActivity.class);
                break;
            case R.id.article_type_more:
                startActivity(DataBlogTypeActivity.class);
                break;
            case R.id.emoji:
                startActivity(DataEmojiActivity.class);
                break;
            case R.id.beauty:
                startActivity(DataBeautyActivity.class);
                break;
        }
    }

    /**
     * Null or empty data hides the legend and skips the chart. Otherwise the first row is added
     * without a top margin and later rows with one. Rows are appended to any existing children, so
     * each call adds another set.
     */
    private void setBlogData(List<BlogTypeEntity> data) {
        if (data == null || data.isEmpty()) {
            chartInfo.setVisibility(View.GONE);
        } else {
            chartInfo.setVisibility(View.VISIBLE);
            for (int i = 0; i < data.size(); i++) {
                if (i == 0) {
                    chartInfo.addView(getBlogCountItem(data.get(i), true));
                } else {
                    chartInfo.addView(getBlogCountItem(data.get(i), false));
                }
            }
            setBlogChartView(data);
        }
    }

    /**
     * Builds one slice per entry, with its count as the value and its resolved colour; the centre
     * circle makes the pie a ring, and the rotation to 300 degrees is animated.
     */
    private void setBlogChartView(List<BlogTypeEntity> data) {
        List<SliceValue> values = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            SliceValue sliceValue = new SliceValue(data.get(i).getCount(), getResources().getColor(data.get(i).getColor()));
            values.add(sliceValue);
        }
        PieChartData pieChartData = new PieChartData(values);
        pieChartData.setHasCenterCircle(true);
        chart.setPieChartData(pieChartData);
        chart.setChartRotation(300, true);
        chart.setPieChartData(pieChartData);
    }


    /**
     * Inflates with no parent, so a first row gets the container's default layout params. Later
     * rows get full width, wrapped height and a 10dp top margin to space them apart.
     */
    private View getBlogCountItem(BlogTypeEntity entity, boolean isFirst) {
        if (inflater == null) {
            inflater = LayoutInflater.from(getContext());
        }
        View view = inflater.inflate(R.layout.item_chart_count, null);
        if (!isFirst) {
            LinearLayout.LayoutParams pl = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            pl.setMargins(0, DensityUtil.dip2px(getContext(), 10), 0, 0);
            view.setLayoutParams(pl);
        }
        ImageView colorIv = view.findViewById(R.id.color_iv);
        TextView nameTv = view.findViewById(R.id.name_tv);
        TextView numTv = view.findViewById(R.id.num_tv);
        colorIv.setBackgroundColor(getResources().getColor(entity.getColor()));
        nameTv.setText(entity.getName());
        // Shows the count followed by 次, e.g. 200 gives "200次".
        numTv.setText(String.format("%s次", String.valueOf(entity.getCount())));
        return view;
    }


    /**
     * Inner class so convert can read the outer maxNum.
     */
    private class MobileAdapter extends BaseAdapter<MobileBrandEntity> {

        public static final int LAYOUT = R.layout.item_mobile_brand;

        /**
         * Screen width minus 24dp, computed once in the constructor; getActivity must be non-null
         * when the adapter is built.
         */
        int itemWidth = 0;

        private MobileAdapter(@NonNull Context context) {
            super(context);
            itemWidth = getActivity().getResources().getDisplayMetrics().widthPixels - Utils.dp2px(getContext(), 24);
        }


        @Override
        protected void convert(BaseViewHolder helper, final MobileBrandEntity item, int itemType) {
            // Produces labels such as "1.Apple，3200部，占比62%" from rank, name, count and share.
            helper.setText(R.id.name, String.format("%s.%s，%s部，占比%s", item.getPosition(), item.getMobileName(), item.getNum(), item.getScale()+"%"));
            View progressNum = helper.getView(R.id.progress_num);
            // The product and division are done in int arithmetic before widening, so the width is
            // truncated. For example, with itemWidth 1000 Apple gets 1000 and 1000 units get 312.
            // A maxNum of 0 throws ArithmeticException.
            double progressWidth = itemWidth * item.getNum() / maxNum;
            // Bar height is fixed at 18dp; only the width varies with the count.
            LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams((int) progressWidth, Utils.dp2px(getContext(), 18));
            progressNum.setLayoutParams(leftParams);
        }
    }


}
