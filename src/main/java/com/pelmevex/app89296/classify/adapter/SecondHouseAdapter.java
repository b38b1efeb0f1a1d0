/*
 * Shows one ClassifyItemEntity as a single row inflated from item_classify_price, so each adapter
 * instance is exactly one row of a module list. bindData fills the title, address, price, tags,
 * first image, category tag, top or time label and done mark from the entity and its
 * VarInListEntity. A click on the row jumps using the entity's direct value and records the row as
 * read in hasClicked. It then posts a ClassifyClickEvent on the application bus, rebinds the row
 * so the title turns gray, and reports the click.
 */
package com.pelmevex.app89296.classify.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.pelmevex.app89296.MyApplication;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.base.BaseRecyclerViewAdapterHelper.BaseViewHolder;
import com.pelmevex.app89296.base.module.QfModuleAdapter;
import com.pelmevex.app89296.classify.entity.ClassifyItemEntity;
import com.pelmevex.app89296.classify.entity.VarInListEntity;
import com.pelmevex.app89296.wedgit.UserLevelLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;

import common.app.core.classify.event.ClassifyClickEvent;
import common.app.core.util.JumpUtils;
import common.app.core.util.StatisticsUtils;
import common.app.core.widget.drawable.TagDrawable;
import common.base.util.StringUtils;
import f.b.a.a.b_2;
import f.b.a.a.j.h_2;

public class SecondHouseAdapter extends QfModuleAdapter<ClassifyItemEntity, BaseViewHolder> {

    /**
     * The only item this adapter shows. It is set in the constructor and returned by getData.
     */
    public ClassifyItemEntity entity;
    public Context context;
    /**
     * Set to true on the first handled click and never cleared here. On later binds it keeps the
     * title gray even while entity.isClicked() is still false.
     */
    public boolean hasClicked = false;

    public SecondHouseAdapter(Context context, ClassifyItemEntity classifyItemEntity) {
        this.context = context;
        this.entity = classifyItemEntity;
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated against parent without being attached, because the RecyclerView
        // attaches it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_classify_price, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public b_2 a() {
        return new h_2();
    }

    @Override
    public int getItemCount() {
        // Always one row, whatever the entity holds.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports view type 316, which is the only type this adapter produces.
        return 316;
    }

    @Override
    public ClassifyItemEntity getData() {
        return entity;
    }

    @Override
    public void bindData(@NonNull final BaseViewHolder holder, final int position, final int type) {

        // Any exception while binding is printed and swallowed, and the row is left partly bound.
        // A null returned by getTitle(), getAddress(), getPrice() or getCategory() is shown as empty.
        try {
            VarInListEntity varInListEntity = entity.getVarInList();
            if (varInListEntity != null) {
                holder.setText(R.id.tv_content, varInListEntity.getTitle() != null ? varInListEntity.getTitle().getVal() : "");
                // Both branches set a color so that a recycled holder never keeps the previous
                // row's title color: gray once read, dark otherwise.
                if (hasClicked || entity.isClicked()) {
                    holder.setTextColor(R.id.tv_content, ContextCompat.getColor(context, R.color.color_8e8e8e));
                } else {
                    holder.setTextColor(R.id.tv_content, ContextCompat.getColor(context, R.color.color_333333));

                }
                holder.setText(R.id.tv_location, varInListEntity.getAddress() != null ? varInListEntity.getAddress().getVal() : "");
                holder.setText(R.id.tv_price, varInListEntity.getPrice() != null ? varInListEntity.getPrice().getVal() : "");
                UserLevelLayout userLevelLayout = holder.getView(R.id.userLayout);

                // The tag layout is shown only for a non-empty tag list, with a flag for whether
                // the entity has a redpackage. INVISIBLE keeps its space in the row, where GONE
                // would collapse it.
                if (varInListEntity.getTags() != null && varInListEntity.getTags().getVal().size() > 0) {
                    userLevelLayout.setVisibility(View.VISIBLE);
                    userLevelLayout.setTags(varInListEntity.getTags().getVal(), entity.getRedpackage() != null, false);
                } else {
                    userLevelLayout.setVisibility(View.INVISIBLE);
                }
                SimpleDraweeView simpleDraweeView = holder.getView(R.id.smv_image);
                // The image is set only when the first image has a non-empty URL. Otherwise the
                // view is cleared.
                if (varInListEntity.getImages() != null && varInListEntity.getImages().getVal().size() > 0 && !StringUtils.isEmpty(varInListEntity.getImages().getVal().get(0).getUrl())) {

                    simpleDraweeView.setImageURI(varInListEntity.getImages().getVal().get(0).getUrl());
                } else {
                    // The cast selects the String overload of setImageURI, so null clears the
                    // image.
                    simpleDraweeView.setImageURI((String) null);
                }
            }

            // With a non-empty category name, the name is drawn with the theme's main color into a
            // TagDrawable used as the tag view's background. Otherwise the tag view is removed
            // from layout.
            if (entity.getCategory() != null && !StringUtils.isEmpty(entity.getCategory().getName())) {
                holder.getView(R.id.iv_tag).setVisibility(View.VISIBLE);
                // Bounds are set to the drawable's intrinsic size before it is used as a
                // background.
                TagDrawable tagDrawable = new TagDrawable(this.context, entity.getCategory().getName(), -1, ConfigHelper.getColorMainInt(context), true);
                tagDrawable.setBounds(0, 0, tagDrawable.getIntrinsicWidth(), tagDrawable.getIntrinsicHeight());
                holder.getView(R.id.iv_tag).setBackgroundDrawable(tagDrawable);


            } else {
                holder.getView(R.id.iv_tag).setVisibility(View.GONE);

            }

            TextView tvSetTop = holder.getView(R.id.tv_set_top);
            // The label follows a priority: an effective top flag first, then the operate time,
            // else empty.
            if (entity.isTop_effective()) {
                tvSetTop.setText("置顶");
                tvSetTop.setTextColor(context.getResources().getColor(R.color.color_ffa103));
            } else if (!StringUtils.isEmpty(entity.getOperate_time())) {
                tvSetTop.setText(entity.getOperate_time());
                tvSetTop.setTextColor(context.getResources().getColor(R.color.color_999999));
            } else {
                tvSetTop.setText("");
            }

            ImageView ivDone = holder.getView(R.id.iv_done);
            // Only a done value of exactly 1 shows the mark; any other value hides it.
            if (entity.getDone() == 1)
                ivDone.setVisibility(View.VISIBLE);
            else
                ivDone.setVisibility(View.GONE);
            // A new listener is set on every bind, capturing this bind's holder, position and
            // type.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A non-empty link gates the click, while the jump target comes from
                    // getDirect().
                    if (!StringUtils.isEmpty(entity.getLink())) {
                        // When isFastClick() reports true, the click is dropped before any state
                        // changes.
                        if (JumpUtils.isFastClick())
                            return;
                        JumpUtils.jump(context, entity.getDirect(), false);
                        hasClicked = true;
                        MyApplication.getBus().post(new ClassifyClickEvent(entity.getInfo_id()));
                        // The color is set at once, and notifyItemChanged then rebinds the row,
                        // where hasClicked keeps it gray.
                        holder.setTextColor(R.id.tv_content, ContextCompat.getColor(context, R.color.color_8e8e8e));
                        notifyItemChanged(position);
                        // The report carries the module position, the info id, this row's view
                        // type and the info id again.
                        StatisticsUtils.reportClick(getModulePosition(), entity.getInfo_id(), type, entity.getInfo_id());
                    }
                }
            });
        } catch (Exception e ){
            e.printStackTrace();
        }
    }
}
