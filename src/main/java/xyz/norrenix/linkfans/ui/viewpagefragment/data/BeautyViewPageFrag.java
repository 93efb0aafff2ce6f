/*
 * Shows a pie chart with a matching legend on a pager page, built from three entries created in
 * code. loadData builds the entries. setBlogData then writes one legend row per entry into the
 * chartInfo container and passes the same list to setBlogChartView, so legend order matches slice
 * order. Each entity stores a colour resource id, which the fragment's resources resolve for both
 * the legend swatch and the slice. The inflater field is created for the first legend row and
 * reused for the later ones.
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

public class BeautyViewPageFrag extends BaseViewPageFragment {
    @BindView(R.id.chart_info)
    LinearLayout       chartInfo;
    @BindView(R.id.chart)
    PieChartView       chart;
    /**
     * Left null until getBlogCountItem first runs, then kept for every later row.
     */
    LayoutInflater inflater;

    public BeautyViewPageFrag() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.viewpage_fragment_beauty;
    }

    /**
     * The arguments Bundle is empty and nothing in this fragment reads it.
     */
    public static BeautyViewPageFrag newInstance() {
        BeautyViewPageFrag fragment = new BeautyViewPageFrag();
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
        // Each entry produces one legend row and one pie slice.
        List<BlogTypeEntity> blogData = getBlogTestData();
        setBlogData(blogData);
    }


    /**
     * Builds three entries with counts 200, 140 and 100 and one shared label; their list order
     * fixes both legend order and slice order.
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
        // A null or empty list hides the legend and never gives the chart any data.
        if (data != null && !data.isEmpty()) {
            chartInfo.setVisibility(View.VISIBLE);
            for (int i = 0; i < data.size(); i++) {
                // Only the first row is built without a top margin, so rows end up 10dp apart with
                // no gap above the first.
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
        // Slice size follows the entity count, so 200, 140 and 100 split the ring into 200/440 ≈
        // 45%, 140/440 ≈ 32% and 100/440 ≈ 23%.
        List<SliceValue> values = new ArrayList<SliceValue>();
        for (int i = 0; i < data.size(); i++) {
            // getColor turns the colour resource id stored on the entity into the colour value the
            // slice draws with.
            SliceValue sliceValue = new SliceValue(data.get(i).getCount(), getResources().getColor(data.get(i).getColor()));
            values.add(sliceValue);
        }
        PieChartData pieChartData = new PieChartData(values);

        pieChartData.setHasCenterCircle(true);//是否是环形显示
        chart.setPieChartData(pieChartData);
        chart.setChartRotation(300, true);//设置饼图初始旋转角度
        chart.setPieChartData(pieChartData);
    }

    private View getBlogCountItem(BlogTypeEntity entity, boolean isFirst) {
        if (inflater == null) {
            inflater = LayoutInflater.from(getContext());
        }
        // With a null parent the row is not attached here and its root layout attributes are not
        // applied; setBlogData attaches it, and only non-first rows get explicit params below.
        View view = inflater.inflate(R.layout.item_chart_count, null);
        if (!isFirst) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // dip2px converts 10dp into pixels for the current screen density.
            params.setMargins(0, DensityUtil.dip2px(getContext(), 10), 0, 0); //left，top，right，bottom
            view.setLayoutParams(params);
        }

        ImageView colorIv  = view.findViewById(R.id.color_iv);
        TextView  nameTv   = view.findViewById(R.id.name_tv);
        TextView  numTv    = view.findViewById(R.id.num_tv);

        colorIv.setBackgroundColor(getResources().getColor(entity.getColor()));
        nameTv.setText(entity.getName());
        // The count is followed by 次, so a count of 200 reads "200次".
        numTv.setText(String.format("%s次", String.valueOf(entity.getCount())));
        return view;
    }

}
