/*
 * Wraps one HeadAdapter in a vlayout DelegateAdapter, so the profile header can sit in a
 * VirtualLayoutManager list. All header state lives in HeadAdapter's public fields (head,
 * remarkName, beFollowed, greeted); the outer methods change those fields and then redraw. setData
 * fills them from home data, and later follow, greet, rename or remark changes patch them in
 * place. The header row exists only while head is non-null, so the methods that need a user do
 * nothing until data arrives, while headerUser creates an empty user on demand.
 */
package com.pelmevex.app89296.activity.My.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app89296.R;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.entity.my.CompanyActivityEntity;
import com.qianfanyun.base.entity.my.PersonHeadItemEntity;
import com.qianfanyun.base.module.base.QfModuleAdapter;
import com.qianfanyun.base.util.ImageLoader;
import com.qianfanyun.base.wedgit.myscrolllayout.ScrollableLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Header of a user's home page: the personal header module (avatar, name, remark name, fans and
 * relation) built from the first "top" module of the home data.
 */
public class UserHeaderDelegateAdapter extends DelegateAdapter {
    public Context context;
    public ScrollableLayout scrollableLayout;
    public boolean anonymous;
    /**
     * Holds the single header adapter and is returned to the host by getAdapters.
     */
    public List<QfModuleAdapter> adapters = new ArrayList<>();
    public HeadAdapter headAdapter;

    public UserHeaderDelegateAdapter(Context context, RecyclerView.RecycledViewPool pool, VirtualLayoutManager layoutManager, ScrollableLayout scrollableLayout, boolean anonymous) {
        super(layoutManager);
        this.context = context;
        this.scrollableLayout = scrollableLayout;
        this.anonymous = anonymous;
        // Lets view type 0 keep at most one recycled view in the shared pool.
        pool.setMaxRecycledViews(0, 1);
        headAdapter = new HeadAdapter();
        adapters.add(headAdapter);
        // The list is copied, so later changes to adapters do not change the delegates.
        setAdapters(new ArrayList<DelegateAdapter.Adapter>(adapters));
    }

    /** The header of a page without the collapsing scroll layout (the anonymous home page). */
    public UserHeaderDelegateAdapter(Context context, RecyclerView.RecycledViewPool pool, VirtualLayoutManager layoutManager, boolean anonymous) {
        // Passes no scroll layout.
        this(context, pool, layoutManager, null, anonymous);
    }

    public List<QfModuleAdapter> getAdapters() {
        return adapters;
    }

    /** Rebuilds the header from the home data; with no top module the header stays empty. */
    public void setData(CompanyActivityEntity.DataEntity data) {
        PersonHeadItemEntity head = null;
        // Only the first top module is read; the remark and relation come from ext, whether or not
        // a top module exists.
        if (data != null && data.getTop() != null && !data.getTop().isEmpty()) {
            ModuleItemEntity item = data.getTop().get(0);
            // The module's data is serialised again and parsed, so only a JSONObject payload
            // becomes a header; any other type leaves head null and the header hidden.
            if (item.getData() instanceof JSONObject) {
                head = JSON.parseObject(((JSONObject) item.getData()).toJSONString(), PersonHeadItemEntity.class);
            }
            // The line setting is taken from the module even when its data was not usable.
            headAdapter.setLine(item.getLine());
        }
        // Assigned on every call, so data without a usable top module clears a header shown
        // before.
        headAdapter.head = head;
        // Without ext, the previous remark name and followed flag stay as they were.
        if (data != null && data.getExt() != null) {
            headAdapter.remarkName = data.getExt().getRemark_name();
            // 1 means the shown user follows the current user; any other value counts as not
            // following.
            headAdapter.beFollowed = data.getExt().getIs_be_followed() == 1;
        }
        headAdapter.notifyDataSetChanged();
    }

    public void updateFollowState(int followState) {
        // Nothing happens until setData has supplied a header with a user, and the state is not
        // kept for later.
        if (headAdapter.head != null && headAdapter.head.getUser() != null) {
            headAdapter.head.getUser().setIs_followed(followState);
            headAdapter.notifyDataSetChanged();
        }
    }

    /** 1 marks that a greeting was sent to the user. */
    public void setGreetResult(int result) {
        headAdapter.greeted = result == 1;
        headAdapter.notifyDataSetChanged();
    }

    public void setUserName(String name) {
        if (headAdapter.head != null && headAdapter.head.getUser() != null) {
            headAdapter.head.getUser().setUsername(name);
            headAdapter.notifyDataSetChanged();
        }
    }

    public void setRemarkName(String remarkName) {
        headAdapter.remarkName = remarkName;
        headAdapter.notifyDataSetChanged();
    }

    /** Applies a follow relation change when it is about the user shown. */
    public void updateRelation(int userId, int relationType) {
        // Changes for other users are ignored; the shown uid must equal userId.
        if (headAdapter.head != null && headAdapter.head.getUser() != null && headAdapter.head.getUser().getUid() == userId) {
            updateFollowState(relationType);
        }
    }

    /**
     * The anonymous page sets the name and avatar it was opened with; the header gets a user to hold
     * them when the home data brought none. notifyHeaderChanged redraws it.
     */
    public void setUsername(String name) {
        // Unlike setUserName, this creates the header when it is missing and does not redraw; call
        // notifyHeaderChanged afterwards.
        headerUser().setUsername(name);
    }

    public void setAvatar(String avatar) {
        headerUser().setAvatar(avatar);
    }

    public void notifyHeaderChanged() {
        headAdapter.notifyDataSetChanged();
    }

    /**
     * Builds missing parts in place, so afterwards head is non-null and getItemCount returns 1.
     */
    public PersonHeadItemEntity.UserEntity headerUser() {
        if (headAdapter.head == null) {
            headAdapter.head = new PersonHeadItemEntity();
        }
        if (headAdapter.head.getUser() == null) {
            headAdapter.head.setUser(new PersonHeadItemEntity.UserEntity());
        }
        return headAdapter.head.getUser();
    }

    /** The user shown no longer follows the current user. */
    public void onFansRemoved() {
        headAdapter.beFollowed = false;
        headAdapter.notifyDataSetChanged();
    }

    public class HeadAdapter extends QfModuleAdapter<PersonHeadItemEntity, HeadHolder> {
        public PersonHeadItemEntity head;
        public String remarkName;
        public boolean beFollowed;
        public boolean greeted;

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            return new LinearLayoutHelper();
        }

        @Override
        public int getItemCount() {
            // Zero rows hides the header until head is set.
            return head == null ? 0 : 1;
        }

        @Override
        public PersonHeadItemEntity getRealData() {
            return head;
        }

        @NonNull
        @Override
        public HeadHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new HeadHolder(parent.getContext());
        }

        @Override
        public void bindData(@NonNull HeadHolder holder, int position, int viewType) {
            // head is non-null here, because getItemCount returns 0 otherwise.
            PersonHeadItemEntity.UserEntity user = head.getUser();
            if (user != null) {
                if (!TextUtils.isEmpty(user.getAvatar())) {
                    ImageLoader.INSTANCE.loadImage(holder.avatar, user.getAvatar());
                } else {
                    holder.avatar.setImageResource(R.mipmap.icon_default_avatar);
                }
                holder.name.setText(user.getUsername());
            }
            // The remark shows in full-width brackets, so Ann gives （Ann）; an empty remark shows
            // nothing.
            holder.remark.setText(TextUtils.isEmpty(remarkName) ? "" : "（" + remarkName + "）");
            // Follow state 1 reads as followed; a missing user counts as not followed.
            String relation = user != null && user.getIs_followed() == 1 ? "已关注" : "未关注";
            if (beFollowed) {
                relation += " · 关注了你";
            }
            if (greeted) {
                relation += " · 已打招呼";
            }
            // For example, with 12 fans, a follow and a follow back, this shows 粉丝 12    已关注 ·
            // 关注了你; a null fan count shows 0.
            holder.fans.setText("粉丝 " + (head.getFans() == null ? "0" : head.getFans()) + "    " + relation);
        }
    }

    public static class HeadHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;
        public TextView name;
        public TextView remark;
        public TextView fans;

        public HeadHolder(Context context) {
            // The whole header is built in code inside a vertical LinearLayout, with sizes in dp
            // scaled by the screen density.
            super(new LinearLayout(context));
            float density = context.getResources().getDisplayMetrics().density;
            LinearLayout root = (LinearLayout) itemView;
            root.setOrientation(LinearLayout.VERTICAL);
            root.setGravity(Gravity.CENTER_HORIZONTAL);
            // 60dp of padding at the top and 16dp at the bottom.
            root.setPadding(0, (int) (60 * density), 0, (int) (16 * density));
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            avatar = new ImageView(context);
            avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
            root.addView(avatar, new LinearLayout.LayoutParams((int) (72 * density), (int) (72 * density)));
            LinearLayout nameRow = new LinearLayout(context);
            nameRow.setGravity(Gravity.CENTER);
            name = new TextView(context);
            name.setTextColor(Color.WHITE);
            name.setTextSize(18);
            remark = new TextView(context);
            remark.setTextColor(Color.LTGRAY);
            nameRow.addView(name);
            nameRow.addView(remark);
            root.addView(nameRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            fans = new TextView(context);
            fans.setTextColor(Color.LTGRAY);
            fans.setVisibility(View.VISIBLE);
            root.addView(fans, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
