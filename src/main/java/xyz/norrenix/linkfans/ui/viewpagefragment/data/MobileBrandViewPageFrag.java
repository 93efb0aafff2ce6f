/*
 * Fills a RecyclerView with five entries made in code, each row pairing a text label with a bar
 * sized by the entry's count relative to the largest count. initVariables builds the adapter.
 * initViews builds a RefreshLoadMoreManager over the RecyclerView and adapter, marks every entry
 * with the row layout, computes maxNum and only then calls setData. Binding reads maxNum and the
 * adapter's itemWidth, so both must hold their values before rows appear.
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

public class MobileBrandViewPageFrag extends BaseViewPageFragment {

    @BindView(R.id.mobile_recycler_view)
    RecyclerView mobileRecyclerView;
    /**
     * Created in initVariables; initViews needs it already set when building the manager.
     */
    private MobileAdapter                mobileAdapter;
    private RefreshLoadMoreManager<MobileBrandEntity> mobileManager;
    /**
     * Highest count in the list, used as the divisor for bar widths; it must be positive before
     * any row binds.
     */
    private int          maxNum;


    @Override
    protected int getLayoutId() {
        return R.layout.viewpage_fragment_mobile_brand;
    }

    public static MobileBrandViewPageFrag newInstance() {
        MobileBrandViewPageFrag fragment = new MobileBrandViewPageFrag();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initVariables() {
        mobileAdapter = new MobileAdapter(getContext());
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
     * Returns the largest count, or 0 when the list is empty or no count exceeds 0.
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
     * Five entries with counts 3200, 1000, 516, 232 and 202; position and scale feed only the
     * label text.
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
            // All entries use the same row layout, stored on each entity before the list goes to
            // the manager.
            entity.setLayoutId(MobileAdapter.LAYOUT);
        }
    }

    private class MobileAdapter extends BaseAdapter<MobileBrandEntity> {
        int itemWidth = 0;

        private MobileAdapter(@NonNull Context context) {
            super(context);
            // Screen width in pixels less 24dp is the width given to the largest count;
            // getActivity() means the fragment must be attached when initVariables runs.
            itemWidth = getActivity().getResources().getDisplayMetrics().widthPixels - Utils.dp2px(getContext(), 24);
        }

        public final static int LAYOUT = R.layout.item_mobile_brand;

        @Override
        protected void convert(BaseViewHolder helper, MobileBrandEntity item, int itemType) {
            // Joins position, name, count and scale plus a percent sign, so position 3, count 516
            // and scale 10 read "3.<name>，516部，占比10%".
            helper.setText(R.id.name, String.format("%s.%s，%s部，占比%s", item.getPosition(), item.getMobileName(), item.getNum(), (item.getScale() + "%")));
            View progressNum = helper.getView(R.id.progress_num);
            // Computed in int before widening, so the remainder is lost: with itemWidth 1056 and
            // maxNum 3200, a count of 516 gives 1056*516/3200 = 170 px, not 170.28.
            double valueWidth = (itemWidth * (item.getNum())) / maxNum;
            // Height is 18dp converted to pixels, the same for every row.
            LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams((int) valueWidth, Utils.dp2px(getContext(), 18));
            progressNum.setLayoutParams(leftParams);
        }
    }
}
