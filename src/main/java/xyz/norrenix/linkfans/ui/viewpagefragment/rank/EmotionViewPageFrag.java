/*
 * Shows a ranked list of paired emotion counts, with a positive bar and a negative bar in each row
 * whose widths are scaled against the largest count in the list. initVariables builds the adapter,
 * initViews wraps it and the bound RecyclerView in a RefreshLoadMoreManager, and loadData fills
 * that manager with built-in sample entries. The fragment field maxNum is shared state: loadData
 * sets it from the list before handing the list over, and the adapter reads it on every bind to
 * size the bars.
 */
package xyz.norrenix.linkfans.ui.viewpagefragment.rank;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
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
import xyz.norrenix.linkfans.mvp.bean.entity.EmotionEntity;
import xyz.norrenix.linkfans.utils.Utils;

/**
 * desciption : 情绪
 */
public class EmotionViewPageFrag extends BaseViewPageFragment {

    /**
     * Filled by the generated binding class after the layout is inflated, and set back to null on
     * unbind.
     */
    @BindView(R.id.emotion_recycler_view)
    RecyclerView emotionRecyclerView;

    private EmotionAdapter emotionAdapter;

    private RefreshLoadMoreManager<EmotionEntity> emotionManager;

    /**
     * Largest positive or negative count in the current list, used as the denominator for every
     * bar width.
     */
    private int maxNum;

    @Override
    protected int getLayoutId() {
        return R.layout.viewpage_fragment_emotion;
    }

    /**
     * Attaches an empty argument bundle because the fragment takes no parameters.
     */
    public static EmotionViewPageFrag newInstance() {
        EmotionViewPageFrag emotionViewPageFrag = new EmotionViewPageFrag();

        Bundle args = new Bundle();

        emotionViewPageFrag.setArguments(args);
        return emotionViewPageFrag;
    }

    @Override
    protected void initVariables() {
        // The adapter must exist before initManager passes it to the builder.
        emotionAdapter = new EmotionAdapter(getContext());
    }

    @Override
    protected void initViews(View view) {
        initManager();
    }

    @Override
    protected void loadData() {
        // maxNum is assigned before the list reaches the manager, so rows bound from this list
        // scale against this list's maximum. With the sample data it becomes 35.
        List<EmotionEntity> list = getEmotionTestData();
        maxNum = getEmotionMaxNum(list);
        emotionManager.setData(list);
    }

    /**
     * Must run before loadData, which calls emotionManager.
     */
    private void initManager() {
        emotionManager = new RefreshLoadMoreManager.Builder(getContext())
                .setRecyclerView(emotionRecyclerView)
                .setAdapter(emotionAdapter)
                .build();
    }

    private class EmotionAdapter extends BaseAdapter<EmotionEntity> {

        public static final int LAYOUT = R.layout.item_emoton;

        int itemWidth = 0;

        private EmotionAdapter(@NonNull Context context) {
            super(context);
            // Half the screen width in pixels minus 14dp, computed once, is the width of a bar
            // whose count equals maxNum. getActivity() has to be non-null here, so the adapter can
            // only be built while the fragment is attached.
            itemWidth = getActivity().getResources().getDisplayMetrics().widthPixels / 2 - Utils.dp2px(getContext(), 14);
        }

        @Override
        protected void convert(BaseViewHolder helper, EmotionEntity item, int itemType) {

            // Each label joins an entry's name and count through the same format string, and the
            // %s placeholders take the int counts through boxing.
            helper.setText(R.id.positive_name, String.format("%s，%s次", item.getPositiveName(), item.getPositiveNum()));
            helper.setText(R.id.negative_name, String.format("%s，%s次", item.getNegativeName(), item.getNegativeNum()));

            View positiveNum = helper.getView(R.id.positive_num);
            View negativeNum = helper.getView(R.id.negative_num);
            // The multiply and divide run in int arithmetic before widening, so widths are
            // truncated. With itemWidth 500, a count of 30 and maxNum 35, the result is 15000 / 35
            // = 428 pixels, and a count equal to maxNum fills exactly itemWidth.
            double positiveWidth = itemWidth * item.getPositiveNum() / maxNum;
            double negativeWidth = itemWidth * item.getNegativeNum() / maxNum;

            // Both bars are 18dp high. The positive bar is right-aligned and the negative bar is
            // left-aligned within their LinearLayout parents.
            LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams((int) positiveWidth, Utils.dp2px(getContext(), 18));
            leftParams.gravity = Gravity.RIGHT;
            LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams((int) negativeWidth, Utils.dp2px(getContext(), 18));
            rightParams.gravity = Gravity.LEFT;

            positiveNum.setLayoutParams(leftParams);
            negativeNum.setLayoutParams(rightParams);
        }
    }

    /**
     * Scans both counts of every entry and keeps the largest, returning 0 for an empty list. For
     * the sample data the peak is entity1's positive count of 35.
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
     * Builds five fixed sample entries, each tagged with the same item layout id the adapter
     * declares.
     */
    private List<EmotionEntity> getEmotionTestData() {
        List<EmotionEntity> data = new ArrayList<>();

        EmotionEntity entity1 = new EmotionEntity();
        entity1.setLayoutId(R.layout.item_emoton);
        entity1.setPositiveNum(35);
        entity1.setPositiveName("阳光");
        entity1.setNegativeNum(28);
        entity1.setNegativeName("倒霉");
        data.add(entity1);

        EmotionEntity entity2 = new EmotionEntity();
        entity2.setLayoutId(R.layout.item_emoton);
        entity2.setPositiveNum(30);
        entity2.setPositiveName("健身");
        entity2.setNegativeNum(17);
        entity2.setNegativeName("退货");
        data.add(entity2);

        EmotionEntity entity3 = new EmotionEntity();
        entity3.setLayoutId(R.layout.item_emoton);
        entity3.setPositiveNum(12);
        entity3.setPositiveName("运动");
        entity3.setNegativeNum(10);
        entity3.setNegativeName("差评");
        data.add(entity3);

        EmotionEntity entity4 = new EmotionEntity();
        entity4.setLayoutId(R.layout.item_emoton);
        entity4.setPositiveNum(15);
        entity4.setPositiveName("漂亮");
        entity4.setNegativeNum(8);
        entity4.setNegativeName("垃圾");
        data.add(entity4);

        EmotionEntity entity5 = new EmotionEntity();
        entity5.setLayoutId(R.layout.item_emoton);
        entity5.setPositiveNum(25);
        entity5.setPositiveName("气质");
        entity5.setNegativeNum(12);
        entity5.setNegativeName("严重");
        data.add(entity5);

        return data;
    }
    /**
     * Clicks are not handled in this fragment.
     */
    @Override
    public void onClick(View v) {

    }
}
