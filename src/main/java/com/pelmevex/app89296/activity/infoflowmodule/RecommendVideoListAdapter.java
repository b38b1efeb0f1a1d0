/*
 * Fills each cell of the two-column recommended-video grid from a ContentPayVideoInfo: a cover
 * image with a grey placeholder and error color, the view count, the time text, the title, and a
 * tag icon shown only when tag_type is 1. It also attaches a VideoItemClickListener to each cell
 * and sets horizontal margins from the item's position in the owning adapter's entity list.
 */
package com.pelmevex.app89296.activity.infoflowmodule;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.entity.infoflowmodule.ContentPayVideoInfo;
import com.pelmevex.app89296.base.BaseRecyclerViewAdapterHelper.BaseQuickAdapter;
import com.qianfanyun.qfui.recycleview.adapter.BaseViewHolder;
import com.wangjing.utilslibrary.DensityUtils;

import java.util.List;

import com.qianfanyun.base.util.ImageLoader;
import imageloader.ImageOptions;

public class RecommendVideoListAdapter extends BaseQuickAdapter<ContentPayVideoInfo> {

    public final InfoFlowRecommendVideoAdapter adapter;

    public RecommendVideoListAdapter(InfoFlowRecommendVideoAdapter adapter, int layoutResId, List data) {
        super(layoutResId, data);
        this.adapter = adapter;
    }

    public static Context contextOf(RecommendVideoListAdapter listAdapter) {
        return listAdapter.mContext;
    }

    @Override
    public void convert(BaseViewHolder holder, ContentPayVideoInfo item) {
        ImageLoader.INSTANCE.loadImage((ImageView) holder.getView(R.id.video_cover), item.getAttach().getOrigin_url(), ImageOptions.Companion.builder().placeholder(R.color.color_c3c3c3).error(R.color.color_c3c3c3).build());
        holder.setText(R.id.tv_look_number, item.getView_num() + "");
        holder.setText(R.id.tv_time, item.getTime_out());
        if (item.getTag_type() == 1) {
            holder.setVisible(R.id.iv_tag, true);
        } else {
            holder.setVisible(R.id.iv_tag, false);
        }
        holder.setText(R.id.tv_title, item.getTitle());
        holder.getConvertView().setOnClickListener(new VideoItemClickListener(this, item));

        View view = holder.itemView;
        ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        // The position comes from the entity list, not from the holder: index 0 gets a 4dp right
        // margin and index 1 a 4dp left margin, which leaves an 8dp gap between the columns.
        // indexOf matches by equals and returns the first match. An item that is not found gives
        // -1, and since -1 % 2 is -1 in Java, it takes the right-margin branch.
        int index = InfoFlowRecommendVideoAdapter.getAdapterEntity(adapter).getItems().indexOf(item);
        // 2列形式。其中一列加左边距
        if (index % 2 == 1) {
            params.leftMargin = DensityUtils.dp2px(mContext, 4.0F);
            params.rightMargin = 0;
        } else {
            params.rightMargin = DensityUtils.dp2px(mContext, 4.0F);
            params.leftMargin = 0;
        }
        view.setLayoutParams(params);
    }
}
