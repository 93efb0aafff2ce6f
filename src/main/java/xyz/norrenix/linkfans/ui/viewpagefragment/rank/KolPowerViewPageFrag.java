/*
 * Shows a ten-entry ranking of user avatars in a RecyclerView, with medal images for the top three
 * positions and a numeric rank for the rest. initVariables creates the adapter, initViews hands it
 * and the bound RecyclerView to a RefreshLoadMoreManager, and loadData gives the manager a
 * generated sample list. Each row's rank comes from the entity's zero-based position field, not
 * from its index in the adapter.
 */
package xyz.norrenix.linkfans.ui.viewpagefragment.rank;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import xyz.norrenix.linkfans.GlideApp;
import xyz.norrenix.linkfans.R;
import xyz.norrenix.linkfans.base.BaseAdapter;
import xyz.norrenix.linkfans.base.BaseViewPageFragment;
import xyz.norrenix.linkfans.common.RefreshLoadMoreManager;
import xyz.norrenix.linkfans.mvp.bean.entity.KolPowerEntity;

/**
 * desciption : kol 号召力
 */
public class KolPowerViewPageFrag extends BaseViewPageFragment {

    /**
     * Assigned by the generated binding class once the layout is inflated.
     */
    @BindView(R.id.power_recycler_view)
    RecyclerView powerRecyclerView;

    private KolPowerAdapter kolPowerAdapter;

    private RefreshLoadMoreManager<KolPowerEntity> powerManager;

    @Override
    protected int getLayoutId() {
        return R.layout.viewpage_fragment_kol_power;
    }

    /**
     * Attaches an empty argument bundle because the fragment takes no parameters.
     */
    public static KolPowerViewPageFrag newInstance() {
        KolPowerViewPageFrag kolPowerViewPageFrag = new KolPowerViewPageFrag();

        Bundle args = new Bundle();

        kolPowerViewPageFrag.setArguments(args);
        return kolPowerViewPageFrag;
    }

    @Override
    protected void initVariables() {
        kolPowerAdapter = new KolPowerAdapter(getContext());
    }

    @Override
    protected void initViews(View view) {
        // Builds powerManager, which loadData uses, so this must run first.
        initManager();

    }

    @Override
    protected void loadData() {
        powerManager.setData(getTestData());
    }

    private void initManager() {
        powerManager = new RefreshLoadMoreManager.Builder(getContext())
                .setRecyclerView(powerRecyclerView)
                .setAdapter(kolPowerAdapter)
                .build();
    }

    /**
     * Creates ten entries with positions 0 to 9, all sharing one icon and the item layout id.
     */
    private List<KolPowerEntity> getTestData() {
        List<KolPowerEntity> data = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            KolPowerEntity entity = new KolPowerEntity();
            entity.setPosition(i);
            entity.setLayoutId(R.layout.item_kol_power);
            entity.setIcon("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1526274716255&di=443d70a6c504ba350c24a1953b7b60f0&imgtype=0&src=http%3A%2F%2Fimg02.tooopen.com%2Fimages%2F20160614%2Ftooopen_sy_165053819689.jpg");
            data.add(entity);
        }
        return data;
    }

    private class KolPowerAdapter extends BaseAdapter<KolPowerEntity> {

        public static final int LAYOUT = R.layout.item_kol_power;

        private KolPowerAdapter(@NonNull Context context) {
            super(context);
        }

        @Override
        protected void convert(BaseViewHolder helper, KolPowerEntity item, int itemType) {

            // Positions 0, 1 and 2 get the first, second and third medal drawables, and every
            // other position shows text.
            TextView textLevel = helper.getView(R.id.text_level);
            ImageView imageLevel = helper.getView(R.id.image_level);

            // Each branch sets the visibility of both views and clears the content of the hidden
            // one, because a recycled row may still show the state of a different rank.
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
                // Removes any compound drawables so the cell shows only the number.
                textLevel.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                // Converts the zero-based position to a one-based rank, so position 3 shows 4.
                textLevel.setText(String.valueOf(item.getPosition() + 1));
                imageLevel.setImageResource(0);
            }

            ImageView imageView = helper.getView(R.id.user_icon);
            // Loads the avatar cropped to a circle, showing the default avatar drawable until the
            // image arrives.
            GlideApp.with(getContext()).load(item.getIcon())
                    .circleCrop()
                    .placeholder(R.drawable.default_avatar)
                    .into(imageView);
        }
    }

    /**
     * Clicks are not handled in this fragment.
     */
    @Override
    public void onClick(View v) {

    }
}
