/*
 * Shows a ring-shaped pie chart and a legend on a pager page, both built from three entries made
 * in code. loadData fetches the entries and passes them to setBlogData. setBlogData adds one
 * legend row per entry to chartInfo and then sends the same list to setBlogChartView, so rows and
 * slices appear in the same order. Colours travel as colour resource ids on each entity and are
 * resolved through the fragment's resources at the point of drawing. A single inflater is created
 * on first use and shared across rows.
 */
package xyz.norrenix.linkfans.ui.viewpagefragment.data;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

import xyz.norrenix.linkfans.R;
import xyz.norrenix.linkfans.base.BaseViewPageFragment;
import xyz.norrenix.linkfans.mvp.bean.entity.BlogTypeEntity;
import xyz.norrenix.linkfans.utils.DensityUtil;

public class BlogTypeViewPageFrag extends BaseViewPageFragment {
    @BindView(R.id.chart_info)
    LinearLayout       chartInfo;
    @BindView(R.id.chart)
    PieChartView       chart;
    /**
     * Created lazily in getBlogCountItem, so it is null until the first legend row is inflated.
     */
    LayoutInflater inflater;

    public BlogTypeViewPageFrag() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.viewpage_fragment_blog_type;
    }

    /**
     * Sets an empty argument Bundle; nothing here reads arguments back.
     */
    public static BlogTypeViewPageFrag newInstance() {
        BlogTypeViewPageFrag fragment = new BlogTypeViewPageFrag();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(View view) {

    }

    @Override
    protected void loadData() {
        // The returned list drives both the legend rows and the pie slices.
        List<BlogTypeEntity> blogData = getBlogTestData();
        setBlogData(blogData);
    }


    /**
     * Three entries with counts 200, 140 and 100 and the same label; the order they are added is
     * the order shown.
     */
    private List<BlogTypeEntity> getBlogTestData() {
        List<BlogTypeEntity> data = new ArrayList<>();
        BlogTypeEntity       entity;

        entity = new BlogTypeEntity();
        entity.setCount(200);
        entity.setColor(R.color.text_0AB9BC);
        entity.setName("纯文字");
        data.add(entity);

        entity = new BlogTypeEntity();
        entity.setCount(140);
        entity.setColor(R.color.text_7A8EE5);
        entity.setName("纯文字");
        data.add(entity);

        entity = new BlogTypeEntity();
        entity.setCount(100);
        entity.setColor(R.color.text_007aff);
        entity.setName("纯文字");
        data.add(entity);

        return data;
    }

    @Override
    public void onClick(View v) {

    }

    private void setBlogData(List<BlogTypeEntity> data) {
        // When the list is null or empty the legend is hidden and setBlogChartView is skipped,
        // leaving the chart without data.
        if (data != null && !data.isEmpty()) {
            chartInfo.setVisibility(View.VISIBLE);
            for (int i = 0; i < data.size(); i++) {
                // The first row keeps no top margin; every later row gets 10dp, spacing rows
                // without padding the top.
                if (i == 0) {
                    chartInfo.addView(getBlogCountItem(data.get(i), true));
                } else {
                    chartInfo.addView(getBlogCountItem(data.get(i), false));
                }
            }
            //新增图表
            setBlogChartView(data);
        } else {
            chartInfo.setVisibility(View.GONE);
        }
    }

        /**
     * 新增图表
     */
    private void setBlogChartView(List<BlogTypeEntity> data) {
        // Each count becomes one slice value, so 200, 140 and 100 give shares of about 45%, 32%
        // and 23% of the 440 total.
        List<SliceValue> values = new ArrayList<SliceValue>();
        for (int i = 0; i < data.size(); i++) {
            // The entity holds a colour resource id, and getColor resolves it into the colour
            // value SliceValue expects.
            SliceValue sliceValue = new SliceValue(data.get(i).getCount(), getResources().getColor(data.get(i).getColor()));
            values.add(sliceValue);
        }
        PieChartData pieChartData = new PieChartData(values);

        pieChartData.setHasCenterCircle(true); //是否是环形显示
        chart.setPieChartData(pieChartData);
        chart.setChartRotation(300, true); //设置饼图初始旋转角度
        chart.setPieChartData(pieChartData);
    }

    private View getBlogCountItem(BlogTypeEntity entity, boolean isFirst) {
        if (inflater == null) {
            inflater = LayoutInflater.from(getContext());
        }
        // Inflating with a null parent leaves the row unattached and drops its root layout
        // attributes; setBlogData adds it, and non-first rows get params set just below.
        View view = inflater.inflate(R.layout.item_chart_count, null);
        if (!isFirst) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Converts 10dp to pixels for the device density before it is used as the top margin.
            params.setMargins(0, DensityUtil.dip2px(getContext(),10), 0, 0); //left，top，right，bottom
            view.setLayoutParams(params);
        }

        ImageView colorIv  = view.findViewById(R.id.color_iv);
        TextView  nameTv   = view.findViewById(R.id.name_tv);
        TextView  numTv    = view.findViewById(R.id.num_tv);

        colorIv.setBackgroundColor(getResources().getColor(entity.getColor()));
        nameTv.setText(entity.getName());
        // Appends 次 to the count, turning 140 into "140次".
        numTv.setText(String.format("%s次", String.valueOf(entity.getCount())));
        return view;
    }

}
