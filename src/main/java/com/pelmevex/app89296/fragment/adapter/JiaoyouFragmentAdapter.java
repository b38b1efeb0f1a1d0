/*
 * Shows a paged list of dating profiles as cards, followed by a single load-state footer row, in a
 * RecyclerView. Callers fill it with setData for the first page and addData for later pages. Both
 * convert each feed item into a DatingHomeHeaderEntity. The footer is driven through
 * setFooterState, which rebinds only the footer row by payload. Tapping a card opens that user's
 * dating home page. Tapping its hi icon copies the card's avatar, name and VIP flag into adapter
 * fields, then calls showHiDialog, which loads greetings for that user before opening a dialog. A
 * retry tap on the footer goes to the registered OnItemActionListener.
 */
package com.pelmevex.app89296.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.DatingHomeActivity;
import com.pelmevex.app89296.entity.home.DatingHomeHeaderEntity;
import com.pelmevex.app89296.entity.pai.PaiHiEntity;
import com.pelmevex.app89296.util.DatingHiUtil;
import com.pelmevex.app89296.util.IntentNavigator;
import com.pelmevex.app89296.wedgit.dialog.SayHiDialog;
import com.qianfan.module_delegate_adapter.BaseQfDelegateAdapter;
import com.qianfanyun.base.BaseView;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.wangjing.utilslibrary.ClickUtil;

import image.ImageLoader;
import image.ImageOptions;
import account.UserManager;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class JiaoyouFragmentAdapter extends RecyclerView.Adapter<BaseView> {

    public static final int TYPE_ITEM = 1;
    public static final int TYPE_FOOTER = 2;
    public Context context;
    public List<DatingHomeHeaderEntity> dataList;
    /**
     * Starts at 1107, which the footer's setState treats as hiding every footer view, so no load
     * indicator shows until a state is set.
     */
    public int footerState = 1107;
    /**
     * These three fields are filled by the "hi" click just before showHiDialog runs, because the
     * dialog reads them from the adapter rather than from the entity.
     */
    public String avatar;
    public String username;
    public boolean isVip;
    /**
     * Receives the footer retry tap; it may stay null, in which case the tap does nothing.
     */
    public OnItemActionListener listener;


    public JiaoyouFragmentAdapter(Context context) {
        this.dataList = new ArrayList<>();
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is always the last position, so with 3 profiles the count is 4 and position 3
        // is the footer.
        if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public int getItemCount() {
        if (dataList != null) {
            // One extra row is always reserved for the footer, so even an empty list shows one
            // row.
            return dataList.size() + 1;
        }
        return 1;
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only a grid needs the lookup: each profile card takes one column, while the footer takes
        // every column. With a span count of 2, the footer returns 2 and sits alone on its own
        // row.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return TYPE_FOOTER == getItemViewType(position) ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    public final void showHiDialog(int userId) {
        // The result comes back through the callback. A type of 0 is the only case handled, and
        // any other type is ignored without feedback.
        DatingHiUtil.INSTANCE.loadHiList(userId, new Function2<BaseEntity<List<PaiHiEntity.PaiHiData>>, Integer, Unit>() {
            @Override
            public Unit invoke(BaseEntity<List<PaiHiEntity.PaiHiData>> listBaseEntity, Integer type) {
                if (type == 0) {
                    // A non-empty greeting list opens the dialog using the avatar, username and
                    // isVip fields as they stand when the response arrives. An empty or null list
                    // shows the response's text as a toast instead.
                    if (listBaseEntity.getData() != null && listBaseEntity.getData().size() > 0) {
                        new SayHiDialog(context, "TopJiaoYouFragment").show(userId, listBaseEntity.getData(), avatar, username, isVip);
                        return null;
                    } else {
                        Toast.makeText(context, "" + listBaseEntity.getText(), Toast.LENGTH_SHORT).show();
                    }
                }
                return null;
            }
        });
    }

    @NonNull
    @Override
    public BaseView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.item_jiaoyoucon, parent, false));
        } else {
            return new FooterHolder(LayoutInflater.from(context).inflate(R.layout.item_footer, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseView holder, int position) {
        if (getItemViewType(position) == TYPE_ITEM) {
            ItemHolder itemHolder = (ItemHolder) holder;
            // The adapter position can index dataList directly because the footer comes after
            // every profile rather than before.
            final DatingHomeHeaderEntity header = dataList.get(position);
            ImageLoader.INSTANCE.loadImage(itemHolder.avatarView, header.getAvatar(), ImageOptions.corner(8).placeholder(R.drawable.bg_corner_8_dddddd).error(R.drawable.bg_corner_8_dddddd).centerCrop().build());
            itemHolder.nameView.setText(header.getUsername());
            // The info line starts with the age. Height is joined to it with "·" only when age is
            // present, and job when age or height is present. Age "25", height "170cm", job
            // "teacher" gives "25·170cm·teacher".
            StringBuilder builder = new StringBuilder(header.getAge());
            boolean hasAge = false;
            boolean hasHeight = false;
            if (!header.getAge().isEmpty()) {
                hasAge = true;
            }
            if (!header.getHeight().isEmpty()) {
                if (hasAge) {
                    builder.append("·");
                }
                builder.append(header.getHeight());
                hasHeight = true;
            }
            if (!header.getJob().isEmpty()) {
                if (hasAge || hasHeight) {
                    builder.append("·");
                }
                builder.append(header.getJob());
            }
            itemHolder.infoView.setText(builder);

            // Both branches set every badge view, because a recycled holder may still show the
            // previous card's badges. VIP wins over the hot tag. A hot tag of 1 or 2 picks one of
            // two icons, and any other value hides the badge.
            if (header.is_vip() == 1) {
                itemHolder.payVipView.setVisibility(View.VISIBLE);//VIP标识
                itemHolder.payVipView.setImageResource(R.mipmap.ic_pay_memb);
                itemHolder.vipView.setVisibility(View.VISIBLE);
            } else {
                //热门
                if (header.getHot_tag() == 1) {
                    itemHolder.payVipView.setVisibility(View.VISIBLE);
                    itemHolder.payVipView.setImageResource(R.mipmap.ic_pop_boy);
                } else if (header.getHot_tag() == 2) {
                    itemHolder.payVipView.setVisibility(View.VISIBLE);
                    itemHolder.payVipView.setImageResource(R.mipmap.ic_pop_gril);
                } else {
                    itemHolder.payVipView.setVisibility(View.GONE);
                }
                itemHolder.vipView.setVisibility(View.GONE);
            }
            // The online indicator is shown only for the value 1; every other value hides it.
            if (header.is_online() == 1) {
                itemHolder.lineLayout.setVisibility(View.VISIBLE);
            } else {
                itemHolder.lineLayout.setVisibility(View.GONE);
            }

            itemHolder.hiView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rapid repeat taps are dropped before login is checked, so a double tap
                    // cannot open two dialogs.
                    if (ClickUtil.isFastClick()) return;
                    if (!UserManager.getInstance().isLogin()) {
                        IntentNavigator.jumpToLogin();
                    } else {
                        int userId = Integer.valueOf(header.getUser_id());
                        // These assignments must come before showHiDialog, because the dialog
                        // reads the adapter fields, not the tapped entity.
                        avatar = header.getAvatar();
                        username = header.getUsername();
                        isVip = header.is_vip() == 1;
                        showHiDialog(userId);
                    }
                }
            });

            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtil.isFastClick()) return;
                    Intent intent = new Intent(context, DatingHomeActivity.class);
                    // The id is sent as a String extra under the key user_id, so the opened
                    // activity has to read it as a String.
                    intent.putExtra("user_id", "" + header.getUser_id());
                    context.startActivity(intent);
                }
            });
        } else if (getItemViewType(position) == TYPE_FOOTER) {
            FooterHolder footerHolder = (FooterHolder) holder;
            // A full bind sets both the footer's visibility state and its retry listener. The
            // payload path below repeats the same work.
            footerHolder.setState(footerState);
            footerHolder.againView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtil.isFastClick()) return;
                    if (listener != null) {
                        listener.onAction();
                    }
                }
            });
        }
    }


    @Override
    public void onBindViewHolder(@NonNull BaseView holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind. A non-empty one is treated as a footer-only
        // refresh.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // Only the first payload is read, and it must be an Integer, because setFooterState
            // posts TYPE_FOOTER. Any other payload on any holder leaves the row untouched.
            if (((int) payloads.get(0) == TYPE_FOOTER) && holder instanceof FooterHolder) {
                FooterHolder footerHolder = (FooterHolder) holder;
                footerHolder.setState(footerState);
                footerHolder.againView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickUtil.isFastClick()) return;
                        if (listener != null) {
                            listener.onAction();
                        }
                    }
                });
            }
        }
    }

    /**
     * The whole list is replaced by the feed in order. A single notifyDataSetChanged covers both
     * the cards and the footer.
     */
    public void setData(ModuleDataEntity.DataEntity dataEntity) {
        dataList.clear();
        for (ModuleItemEntity item : dataEntity.getFeed()) {
            DatingHomeHeaderEntity entity = (DatingHomeHeaderEntity) BaseQfDelegateAdapter.getInfoFlowEntity(item.getData(), DatingHomeHeaderEntity.class);
            dataList.add(entity);
        }
        notifyDataSetChanged();
    }

    public void addData(ModuleDataEntity.DataEntity dataEntity) {
        // The insert range starts at the old size, so appending 5 items to 10 inserts positions 10
        // to 14 and moves the footer from 10 to 15.
        int start = dataList.size();
        for (ModuleItemEntity item : dataEntity.getFeed()) {
            DatingHomeHeaderEntity entity = (DatingHomeHeaderEntity) BaseQfDelegateAdapter.getInfoFlowEntity(item.getData(), DatingHomeHeaderEntity.class);
            dataList.add(entity);
        }
        notifyItemRangeInserted(start, dataEntity.getFeed().size());
    }

    public void setFooterState(int state) {
        footerState = state;
        // The TYPE_FOOTER payload sends the refresh through the partial onBindViewHolder, so only
        // the footer's views change instead of a full rebind.
        notifyItemChanged(getItemCount() - 1, TYPE_FOOTER);
    }

    public int getFooterState() {
        return footerState;
    }

    public class ItemHolder extends BaseView {
        public ImageView avatarView;
        public ImageView payVipView;
        public LinearLayout lineLayout;
        public ImageView hiView;
        public TextView nameView;
        public ImageView vipView;
        public TextView infoView;

        /**
         * Each view is looked up once here through BaseView.getView. onBindViewHolder then reuses
         * the looked-up views on every bind.
         */
        public ItemHolder(View view) {
            super(view);
            avatarView = getView(R.id.iv_item_jiaoyou);
            payVipView = getView(R.id.iv_payvip_item_jiaoyou);
            lineLayout = getView(R.id.ll_line_item_jiaoyou);
            hiView = getView(R.id.iv_hi_item_jiaoyou);
            nameView = getView(R.id.tv_name_item_jiaoyou);
            vipView = getView(R.id.iv_vip_item_jiaoyou);
            infoView = getView(R.id.tv_info_item_jiaoyou);
        }
    }

    public class FooterHolder extends BaseView {

        public TextView noMoreView;
        public TextView againView;
        public ProgressBar progressBar;
        public LinearLayout loadContainer;
        public TextView loadMoreView;

        public FooterHolder(View view) {
            super(view);
            noMoreView = getView(R.id.tv_footer_nomore);
            againView = getView(R.id.tv_footer_again);
            progressBar = getView(R.id.pro_footer);
            loadContainer = getView(R.id.ll_footer);
            loadMoreView = getView(R.id.tv_footer_loadmore);
        }


        // 1103 loading, 1104 load more, 1105 no more, 1106 retry, 1107 hidden
        public void setState(int state) {
            // Each known state shows at most one footer view and hides the rest. An unknown state
            // leaves the current visibility as it is. The loadContainer view is never changed
            // here.
            switch (state) {
                case 1107:
                    progressBar.setVisibility(View.GONE);
                    againView.setVisibility(View.GONE);
                    noMoreView.setVisibility(View.GONE);
                    loadMoreView.setVisibility(View.GONE);
                    break;
                case 1103:
                    progressBar.setVisibility(View.VISIBLE);
                    againView.setVisibility(View.GONE);
                    noMoreView.setVisibility(View.GONE);
                    loadMoreView.setVisibility(View.GONE);
                    break;
                case 1105:
                    progressBar.setVisibility(View.GONE);
                    againView.setVisibility(View.GONE);
                    noMoreView.setVisibility(View.VISIBLE);
                    loadMoreView.setVisibility(View.GONE);
                    break;
                case 1106:
                    progressBar.setVisibility(View.GONE);
                    againView.setVisibility(View.VISIBLE);
                    noMoreView.setVisibility(View.GONE);
                    loadMoreView.setVisibility(View.GONE);
                    break;
                case 1104:
                    progressBar.setVisibility(View.GONE);
                    againView.setVisibility(View.GONE);
                    noMoreView.setVisibility(View.GONE);
                    loadMoreView.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    }

    public interface OnItemActionListener {
        /**
         * Called when the footer's retry view is tapped, after the fast-click filter.
         */
        void onAction();
    }

}
