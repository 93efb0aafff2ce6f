/*
 * Lists five entries built in code in a RecyclerView, each row showing a text label and a bar
 * whose width is proportional to the entry's count. initVariables creates the adapter. initViews
 * then wraps the RecyclerView and adapter in a RefreshLoadMoreManager, tags each entry with the
 * row layout, stores the largest count in maxNum and hands the list to the manager. The adapter
 * reads maxNum and its own itemWidth while binding rows, so maxNum must be set before setData.
 */
package xyz.norrenix.linkfans.ui.viewpagefragment.data;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import xyz.norrenix.linkfans.R;
import xyz.norrenix.linkfans.base.BaseAdapter;
import xyz.norrenix.linkfans.base.BaseViewPageFragment;
import xyz.norrenix.linkfans.common.RefreshLoadMoreManager;
import xyz.norrenix.linkfans.mvp.bean.entity.MobileBrandEntity;
import xyz.norrenix.linkfans.utils.Utils;

public class EmojiViewPageFrag extends BaseViewPageFragment {

    @BindView(R.id.mobile_recycler_view)
    RecyclerView mobileRecyclerView;
    /**
     * Made in initVariables and passed to the manager in initViews, so initVariables has to run
     * first.
     */
    private MobileAdapter                mobileAdapter;
    private RefreshLoadMoreManager<MobileBrandEntity> mobileManager;
    /**
     * Largest count among the entries; the entry holding it gets a bar of full itemWidth, and the
     * value must be above zero before rows bind.
     */
    private int          maxNum;


    @Override
    protected int getLayoutId() {
        return R.layout.viewpage_fragment_emoji;
    }

    @Override
    protected void initVariables() {
        mobileAdapter = new MobileAdapter(getContext());
    }

    public static EmojiViewPageFrag newInstance() {
        EmojiViewPageFrag fragment = new EmojiViewPageFrag();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(View view) {
        mobileManager = new RefreshLoadMoreManager.Builder(getContext())
                .setRecyclerView(mobileRecyclerView)
                .setAdapter(mobileAdapter)
                .build();
        List<MobileBrandEntity> data = getTestData();
        addLayout(data);
        maxNum = getMaxNum(data);
        mobileManager.setData(data);
    }

    /**
     * Starts at 0 and keeps the largest count seen, so an empty list yields 0.
     */
    private int getMaxNum(List<MobileBrandEntity> list) {
        int maxNum = 0;
        for (MobileBrandEntity entity : list) {
            if (maxNum < entity.getNum()) {
                maxNum = entity.getNum();
            }
        }
        return maxNum;
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Counts are 3200, 1000, 516, 232 and 202; position and scale only appear in the row text, not
     * in the bar width.
     */
    private List<MobileBrandEntity> getTestData() {
        List<MobileBrandEntity> data = new ArrayList<>();
        MobileBrandEntity       entity;

        entity = new MobileBrandEntity();
        entity.setNum(3200);
        entity.setMobileName("Apple");
        entity.setPosition(1);
        entity.setScale(62);
        data.add(entity);

        entity = new MobileBrandEntity();
        entity.setNum(1000);
        entity.setMobileName("三星");
        entity.setPosition(2);
        entity.setScale(19);
        data.add(entity);

        entity = new MobileBrandEntity();
        entity.setNum(516);
        entity.setMobileName("小米");
        entity.setPosition(3);
        entity.setScale(10);
        data.add(entity);

        entity = new MobileBrandEntity();
        entity.setNum(232);
        entity.setMobileName("华为");
        entity.setPosition(4);
        entity.setScale(5);
        data.add(entity);

        entity = new MobileBrandEntity();
        entity.setNum(202);
        entity.setMobileName("vivo");
        entity.setPosition(5);
        entity.setScale(4);
        data.add(entity);
        return data;
    }

    private void addLayout(List<MobileBrandEntity> data) {
        for (MobileBrandEntity entity : data) {
            // Every entry shares one row layout, recorded on each entity before the list reaches
            // the adapter.
            entity.setLayoutId(MobileAdapter.LAYOUT);
        }
    }

    private class MobileAdapter extends BaseAdapter<MobileBrandEntity> {
        int itemWidth = 0;

        private MobileAdapter(@NonNull Context context) {
            super(context);
            // The bar's full width is the screen width in pixels minus 24dp; getActivity()
            // requires the fragment to be attached when initVariables creates this adapter.
            itemWidth = getActivity().getResources().getDisplayMetrics().widthPixels - Utils.dp2px(getContext(), 24);
        }

        public final static int LAYOUT = R.layout.item_mobile_brand;

        @Override
        protected void convert(BaseViewHolder helper, MobileBrandEntity item, int itemType) {
            // Position, name, count and scale with a percent sign, e.g. position 1, count 3200 and
            // scale 62 give "1.<name>，3200部，占比62%".
            helper.setText(R.id.name, String.format("%s.%s，%s部，占比%s", item.getPosition(), item.getMobileName(), item.getNum(), (item.getScale() + "%")));
            View progressNum = helper.getView(R.id.progress_num);
            // The product and quotient are int arithmetic, so the fraction is dropped before
            // widening: with itemWidth 1056 and maxNum 3200, a count of 1000 gives 1056*1000/3200
            // = 330 px.
            double valueWidth = (itemWidth * (item.getNum())) / maxNum;
            // Bar height is a fixed 18dp converted to pixels.
            LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams((int) valueWidth, Utils.dp2px(getContext(), 18));
            progressNum.setLayoutParams(leftParams);
        }
    }
}
