/*
 * Combines a list of module adapters into one vlayout DelegateAdapter list and appends a single
 * footer row after them. Each server item carries a type code and fastjson data:
 * createModuleAdapter parses the data into an entity and appends zero or more matching modules to
 * moduleAdapters, in input order. The list only changes on screen after refreshDelegates hands
 * moduleAdapters to DelegateAdapter, so each batch method edits the list first, then refreshes and
 * notifies. The footer sits at the last position with its own view type, shows the part chosen by
 * footerState, and reports taps to footerListener. Subclasses implement addExtraSingleData and may
 * turn off the built-in types through isModuleEnabled.
 */
package com.pelmevex.app89296.base.module;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.infoflowmodule.AbovePictureAdapter;
import com.pelmevex.app89296.activity.infoflowmodule.ClassifyInfoAdapter;
import com.pelmevex.app89296.activity.infoflowmodule.ContentGridAdapter;
import com.pelmevex.app89296.activity.infoflowmodule.ContentListAdapter;
import com.pelmevex.app89296.activity.infoflowmodule.EventCalendarAdapter;
import com.pelmevex.app89296.activity.infoflowmodule.HeadlineAdapter;
import com.pelmevex.app89296.activity.infoflowmodule.InfoFlowBaiduInfoAdapter;
import com.pelmevex.app89296.activity.infoflowmodule.InfoFlowBannerAdapter;
import com.pelmevex.app89296.activity.infoflowmodule.InfoFlowBigPicBannerAdapter;
import com.pelmevex.app89296.activity.infoflowmodule.InfoFlowCardAdapter;
import com.pelmevex.app89296.activity.infoflowmodule.InfoFlowCountDownAdapter;
import com.pelmevex.app89296.activity.infoflowmodule.InfoFlowFriendRecommendAdapter;
import com.pelmevex.app89296.activity.infoflowmodule.InfoFlowFriendRecommendEmptyAdapter;
import com.pelmevex.app89296.activity.infoflowmodule.InfoFlowGdtAdapter;
import com.pelmevex.app89296.activity.infoflowmodule.InfoFlowGoodsAdapter;
import com.pelmevex.app89296.activity.infoflowmodule.InfoFlowHotVideoAdapter;
import com.pelmevex.app89296.activity.infoflowmodule.InfoFlowIconEntranceAdapter;
import com.pelmevex.app89296.activity.infoflowmodule.InfoFlowMakeFriendAdapter;
import com.pelmevex.app89296.activity.infoflowmodule.InfoFlowMasterAdapter;
import com.pelmevex.app89296.activity.infoflowmodule.InfoFlowNoImageAdapter;
import com.pelmevex.app89296.activity.infoflowmodule.InfoFlowOneImageAdapter;
import com.pelmevex.app89296.activity.infoflowmodule.InfoFlowPaiHotAdapter;
import com.pelmevex.app89296.activity.infoflowmodule.InfoFlowPicNavigationAdapter;
import com.pelmevex.app89296.activity.infoflowmodule.InfoFlowPictureMixAdapter;
import com.pelmevex.app89296.activity.infoflowmodule.InfoFlowPictureMixGridAdapter;
import com.pelmevex.app89296.activity.infoflowmodule.InfoFlowPictureSlipAdapter;
import com.pelmevex.app89296.activity.infoflowmodule.InfoFlowPraiseAdapter;
import com.pelmevex.app89296.activity.infoflowmodule.InfoFlowRollNoticeAdapter;
import com.pelmevex.app89296.activity.infoflowmodule.InfoFlowSectionRecommendAdapter;
import com.pelmevex.app89296.activity.infoflowmodule.InfoFlowSmallPicCardAdapter;
import com.pelmevex.app89296.activity.infoflowmodule.InfoFlowSpecialFootAdapter;
import com.pelmevex.app89296.activity.infoflowmodule.InfoFlowSpecialTopAdapter;
import com.pelmevex.app89296.activity.infoflowmodule.InfoFlowTasksAdapter;
import com.pelmevex.app89296.activity.infoflowmodule.InfoFlowTextGridAdapter;
import com.pelmevex.app89296.activity.infoflowmodule.InfoFlowThreeImageAdapter;
import com.pelmevex.app89296.activity.infoflowmodule.InfoFlowTopicRecommendAdapter;
import com.pelmevex.app89296.activity.infoflowmodule.InfoFlowTxtEntranceAdapter;
import com.pelmevex.app89296.activity.infoflowmodule.InfoFlowViewpagerAdMainAdapter;
import com.pelmevex.app89296.activity.infoflowmodule.InfoFlowViewpagerAdPaiAdapter;
import com.pelmevex.app89296.activity.infoflowmodule.InfoFlowWeatherAdapter;
import com.pelmevex.app89296.activity.infoflowmodule.LeftPictureAdapter;
import com.pelmevex.app89296.activity.infoflowmodule.SmartCloudAdapter;
import com.pelmevex.app89296.activity.infoflowmodule.TextTopicAdapter;
import com.pelmevex.app89296.activity.infoflowmodule.viewholder.InfoFlowIconEntranceViewHolder;
import com.pelmevex.app89296.entity.BaiduInfolEntity;
import com.pelmevex.app89296.entity.GdtAdEntity;
import com.pelmevex.app89296.entity.cloudad.SmartCloudAdEntity;
import com.pelmevex.app89296.entity.infoflowmodule.AbovePictureEntiy;
import com.pelmevex.app89296.entity.infoflowmodule.ContentListEntiy;
import com.pelmevex.app89296.entity.infoflowmodule.EventCalendarEntiy;
import com.pelmevex.app89296.entity.infoflowmodule.HeadlineBannerEntiy;
import com.pelmevex.app89296.entity.infoflowmodule.InfoFlowBigPicBannerEntity;
import com.pelmevex.app89296.entity.infoflowmodule.InfoFlowCardEntity;
import com.pelmevex.app89296.entity.infoflowmodule.InfoFlowCountDownEntity;
import com.pelmevex.app89296.entity.infoflowmodule.InfoFlowFriendRecommendEntity;
import com.pelmevex.app89296.entity.infoflowmodule.InfoFlowGoodsEntity;
import com.pelmevex.app89296.entity.infoflowmodule.InfoFlowHotVideoEntity;
import com.pelmevex.app89296.entity.infoflowmodule.InfoFlowIconEntranceEntity;
import com.pelmevex.app89296.entity.infoflowmodule.InfoFlowListEntity;
import com.pelmevex.app89296.entity.infoflowmodule.InfoFlowMakeFriendEntity;
import com.pelmevex.app89296.entity.infoflowmodule.InfoFlowMasterEntity;
import com.pelmevex.app89296.entity.infoflowmodule.InfoFlowPaiHotEntity;
import com.pelmevex.app89296.entity.infoflowmodule.InfoFlowPicNavigationEntity;
import com.pelmevex.app89296.entity.infoflowmodule.InfoFlowPictureMixEntity;
import com.pelmevex.app89296.entity.infoflowmodule.InfoFlowPictureSlipEntity;
import com.pelmevex.app89296.entity.infoflowmodule.InfoFlowPraiseEntity;
import com.pelmevex.app89296.entity.infoflowmodule.InfoFlowRollNoticeEntity;
import com.pelmevex.app89296.entity.infoflowmodule.InfoFlowSectionRecommendEntity;
import com.pelmevex.app89296.entity.infoflowmodule.InfoFlowSmallPicCardEntity;
import com.pelmevex.app89296.entity.infoflowmodule.InfoFlowSpecialEntity;
import com.pelmevex.app89296.entity.infoflowmodule.InfoFlowTasksEntity;
import com.pelmevex.app89296.entity.infoflowmodule.InfoFlowTextGridEntity;
import com.pelmevex.app89296.entity.infoflowmodule.InfoFlowTopicRecommendEntity;
import com.pelmevex.app89296.entity.infoflowmodule.InfoFlowTxtEntranceEntity;
import com.pelmevex.app89296.entity.infoflowmodule.InfoFlowViewPagerAdEntity;
import com.pelmevex.app89296.entity.infoflowmodule.InfoFlowWeatherEntity;
import com.pelmevex.app89296.entity.infoflowmodule.TextTopicEntiy;
import com.pelmevex.app89296.entity.infoflowmodule.base.ModuleItemBaseData;
import com.pelmevex.app89296.entity.weather.HomeWeatherEntity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.module.base.QfModuleAdapter;
import com.wangjing.utilslibrary.AppUtils;
import com.wangjing.utilslibrary.StringUtils;

import common.app.support.util.json.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract because addExtraSingleData has no body here; a subclass decides what, if anything, to
 * add for an item after the built-in switch has run.
 */
public abstract class BaseQfDelegateAdapter extends DelegateAdapter {
    /**
     * Receives the state code of the footer view that was tapped; when it is null, footer taps do
     * nothing.
     */
    public FooterActionListener footerListener;
    /**
     * When set, every non-footer row gets a long-click handler at bind time that reports the row's
     * module and list position; when null, no handler is set.
     */
    public LongClickListener longClickListener;
    /**
     * Display order of the modules, top to bottom. Edits show on screen only after
     * refreshDelegates or update, because DelegateAdapter keeps the list it was last given.
     */
    public List<QfModuleAdapter> moduleAdapters = new ArrayList<>();
    /**
     * Starts at 1107, the state that hides every footer part, so the footer row is blank until a
     * caller sets a state.
     */
    public int footerState = 1107;
    /**
     * Both context fields get the same Context in the constructor; this one is used for inflating
     * the footer, resources and building modules.
     */
    public Context context;
    public Context mContext;
    /**
     * Pool shared with the modules that take it. createModuleAdapter raises the cap for some view
     * types here before building the module that uses them.
     */
    public RecyclerView.RecycledViewPool recycledViewPool;
    /**
     * Replaces the no-more text in state 1105 only when non-empty; when null or empty the layout's
     * own text stays.
     */
    public String footerText;
    /**
     * One listener shared by every InfoFlowGdtAdapter built in case 501; its positions are indexes
     * into moduleAdapters, not row positions.
     */
    public InfoFlowGdtAdapter.OnRemoveListener removeListener;
    /**
     * -1 means no color set, and the footer background is then left as the layout defines it; any
     * other value is read as a color resource id.
     */
    public int backgroundColorRes = -1;

    public BaseQfDelegateAdapter(Context context, RecyclerView.RecycledViewPool recycledViewPool,
                                 VirtualLayoutManager layoutManager) {
        // The true flag tells vlayout that module view types are kept as given rather than mapped
        // per adapter, which is what lets the pool caps below use fixed view type numbers.
        super(layoutManager, true);
        this.context = context;
        this.mContext = context;
        this.recycledViewPool = recycledViewPool;

        // Built here rather than per ad so every ad module removes itself through the same path,
        // which ends in update().
        removeListener = new InfoFlowGdtAdapter.OnRemoveListener() {
            @Override
            public void onRemove(int position, int headTitlePos) {
                // The higher index is removed first so that position still points at the same
                // module. Example: modules [A, B, C, D], position 1, headTitlePos 2: C goes first,
                // then B, leaving [A, D].
                if (headTitlePos > 0) {
                    moduleAdapters.remove(position+1);
                }
                moduleAdapters.remove(position);
                // Rebuilds the delegates and redraws the whole list, so row positions after the
                // removed modules shift up at once.
                update();
            }
        };
    }

    /**
     * Only empties the list; the screen still shows the old modules until refreshDelegates or
     * update runs.
     */
    public void clearModules() {
        this.moduleAdapters.clear();
    }

    /**
     * Appends after the current modules. An item may yield no module, one, or several (case 115
     * adds a top, its nested items and a foot), and the list is refreshed once at the end, even
     * for a null list.
     */
    public void addModuleItems(List<ModuleItemEntity> moduleItems){
        if(moduleItems != null){
            for (int i = 0; i < moduleItems.size(); i++) {
                addModuleItem( moduleItems.get(i));
            }
        }
        refreshDelegates(moduleAdapters);
        notifyDataSetChanged();
    }

    /**
     * Replaces rather than appends: the old modules are dropped before the new items are built,
     * and the single refresh in addModuleItems shows the result.
     */
    public void setModuleItems(List<ModuleItemEntity> moduleItems){
        moduleAdapters.clear();
        addModuleItems(moduleItems);
    }

    /**
     * Takes the list as a parameter, so callers may install a list other than moduleAdapters;
     * later calls that use moduleAdapters will then replace it.
     */
    public void refreshDelegates(List<QfModuleAdapter> moduleAdapters) {
        //重建子适配器列表
        clear();
        // The copy into a List<Adapter> is needed because Java generics do not accept a
        // List<QfModuleAdapter> where a List<Adapter> is expected.
        List<Adapter> adapters = new ArrayList<Adapter>();
        adapters.addAll(moduleAdapters);
        setAdapters(adapters);
    }

    @Override
    public int getItemCount() {
        // The extra slot is the footer. With no modules the count is 1 and the footer sits at
        // position 0.
        return super.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        //最后一项为footer
        if (position == getItemCount() - 1) {
            // Example: modules giving 10 rows make the count 11, so position 10 is the footer and
            // gets 9999. A module must not use 9999 as its own view type, or onCreateViewHolder
            // would build a footer for it.
            return 9999;
        }
        return super.getItemViewType(position);
    }

    public void setBackgroundColorRes(int colorRes) {
        this.backgroundColorRes = colorRes;
    }

    /**
     * Stores the state and notifies the last module only; the whole list is not redrawn. With no
     * modules nothing is notified here.
     */
    public void setFooterState(int footerState){
        this.footerState = footerState;

        if (moduleAdapters.size()>0){
            moduleAdapters.get(moduleAdapters.size()-1).notifyDataSetChanged();
        }

    }

    /**
     * Footer rows are drawn here from footerState; all other rows go to the module that owns them,
     * with the payloads left out.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position, List<Object> payloads) {
        if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;

            // Each known state shows exactly one footer part and hides the rest, except 1107,
            // which hides all. A state outside 1103 to 1109 matches no case and leaves the
            // visibilities from the last bind.
            switch (getFooterState()) {
                case 1103: //显示进度条

                    footerViewHolder.progressBar.setVisibility(View.VISIBLE);
                    footerViewHolder.retryView.setVisibility(View.GONE);
                    footerViewHolder.noMoreView.setVisibility(View.GONE);
                    footerViewHolder.loadMoreView.setVisibility(View.GONE);
                    footerViewHolder.emptyView.setVisibility(View.GONE);
                    footerViewHolder.loadAllView.setVisibility(View.GONE);
                    break;
                case 1104: //加载更多
                    footerViewHolder.progressBar.setVisibility(View.GONE);
                    footerViewHolder.retryView.setVisibility(View.GONE);
                    footerViewHolder.noMoreView.setVisibility(View.GONE);
                    footerViewHolder.loadMoreView.setVisibility(View.VISIBLE);
                    footerViewHolder.emptyView.setVisibility(View.GONE);
                    footerViewHolder.loadAllView.setVisibility(View.GONE);
                    break;
                case 1105: //没有更多
                    footerViewHolder.progressBar.setVisibility(View.GONE);
                    footerViewHolder.retryView.setVisibility(View.GONE);
                    // The text is set only when footerText is non-empty; once set it stays on this
                    // holder even if footerText is later cleared.
                    if (!TextUtils.isEmpty(footerText)) {
                        footerViewHolder.noMoreView.setText(footerText);
                    }
                    footerViewHolder.noMoreView.setVisibility(View.VISIBLE);
                    footerViewHolder.loadMoreView.setVisibility(View.GONE);
                    footerViewHolder.emptyView.setVisibility(View.GONE);
                    footerViewHolder.loadAllView.setVisibility(View.GONE);
                    break;
                case 1106: //重试
                    footerViewHolder.progressBar.setVisibility(View.GONE);
                    footerViewHolder.retryView.setVisibility(View.VISIBLE);
                    footerViewHolder.noMoreView.setVisibility(View.GONE);
                    footerViewHolder.loadMoreView.setVisibility(View.GONE);
                    footerViewHolder.emptyView.setVisibility(View.GONE);
                    footerViewHolder.loadAllView.setVisibility(View.GONE);
                    break;
                case 1107: //全部隐藏
                    footerViewHolder.progressBar.setVisibility(View.GONE);
                    footerViewHolder.retryView.setVisibility(View.GONE);
                    footerViewHolder.noMoreView.setVisibility(View.GONE);
                    footerViewHolder.loadMoreView.setVisibility(View.GONE);
                    footerViewHolder.loadAllView.setVisibility(View.GONE);
                    footerViewHolder.emptyView.setVisibility(View.GONE);
                    break;
                case 1108: //空视图
                    footerViewHolder.emptyView.setVisibility(View.VISIBLE);
                    footerViewHolder.progressBar.setVisibility(View.GONE);
                    footerViewHolder.retryView.setVisibility(View.GONE);
                    footerViewHolder.noMoreView.setVisibility(View.GONE);
                    footerViewHolder.loadMoreView.setVisibility(View.GONE);
                    footerViewHolder.loadAllView.setVisibility(View.GONE);
                    break;
                case 1109: //加载全部
                    footerViewHolder.loadAllView.setVisibility(View.VISIBLE);
                    footerViewHolder.emptyView.setVisibility(View.GONE);
                    footerViewHolder.progressBar.setVisibility(View.GONE);
                    footerViewHolder.retryView.setVisibility(View.GONE);
                    footerViewHolder.noMoreView.setVisibility(View.GONE);
                    footerViewHolder.loadMoreView.setVisibility(View.GONE);
                    break;
            }
            // Listeners are set again on every bind; each reports a fixed code for its view: retry
            // 1106, load all 1109, empty 1108, no more 1105. The progress bar and load-more text
            // have none.
            footerViewHolder.retryView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (footerListener != null) {
                        footerListener.onFooterAction(1106);
                    }
                }
            });
            footerViewHolder.loadAllView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (footerListener != null) {
                        footerListener.onFooterAction(1109);
                    }
                }
            });
            footerViewHolder.emptyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (footerListener != null) {
                        footerListener.onFooterAction(1108);
                    }
                }
            });
            footerViewHolder.noMoreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (footerListener != null) {
                        footerListener.onFooterAction(1105);
                    }
                }
            });

            // getColor resolves the id as a color resource, so backgroundColorRes must hold a
            // resource id, not a color value.
            if (backgroundColorRes != -1) {
                footerViewHolder.rootView.setBackgroundColor(context.getResources().getColor(backgroundColorRes));
            }

        } else {
            // The two-argument call binds without payloads, so modules always get a full bind
            // here.
            super.onBindViewHolder(holder, position);
            if (longClickListener != null) {
                // A new listener is set on each bind, so the captured position is the one from
                // this bind. The module reported is the one that renders the row at that position.
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        // findAdapterByPosition returns the owning sub-adapter as the pair's
                        // second value; the cast holds because every list this class passes to
                        // setAdapters holds QfModuleAdapter.
                        longClickListener.onItemLongClick((QfModuleAdapter) findAdapterByPosition(position).second, position);
                        return true;
                    }
                });
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 9999 is the type getItemViewType gives the last position, so exactly one footer layout
        // is built per footer holder; other types are built by the module that owns them.
        if (viewType == 9999) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_footer, parent, false);
            return new FooterViewHolder(view);
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // The footer belongs to no module, so the base attach callback, which hands holders to
        // modules, is skipped for it.
        if (holder instanceof FooterViewHolder) {

        } else {
            super.onViewAttachedToWindow(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof FooterViewHolder) {

        } else {
            // Any exception from the base detach callback is printed and dropped, so detaching a
            // module row never ends with that exception.
            try {
                super.onViewDetachedFromWindow(holder);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // The footer is skipped for the same reason as in attach; other holders go to their
        // modules for recycling.
        if (holder instanceof FooterViewHolder) {

        } else {
            super.onViewRecycled(holder);
        }
    }

    /**
     * Full rebuild and redraw; the removal listeners and removeQfAdapter use it after editing
     * moduleAdapters.
     */
    public void update() {
        refreshDelegates(moduleAdapters);
        notifyDataSetChanged();
    }

    /**
     * Appends the data's head items and then its feed items, in that order, then refreshes once.
     * Null lists are skipped, so data with neither adds nothing but still redraws.
     */
    public void addFromDataEntity(ModuleDataEntity.DataEntity dataEntity) {
        List<ModuleItemEntity> tops = dataEntity.getTop();
        List<ModuleItemEntity> heads = dataEntity.getHead();
        List<ModuleItemEntity> feeds = dataEntity.getFeed();
        if (tops != null && tops.size() > 0) {
            ModuleItemEntity moduleItemEntity = tops.get(0);

        }
        // Heads are added before feeds so they render above them in the list.
        if (heads != null) {
            for (int i = 0; i < heads.size(); i++) {
                ModuleItemEntity head = heads.get(i);
                addModuleItem(head);
            }
        }
        if (feeds != null) {
            for (int i = 0; i < feeds.size(); i++) {
                ModuleItemEntity feed = feeds.get(i);
                addModuleItem( feed);
            }
        }
        refreshDelegates(moduleAdapters);
        notifyDataSetChanged();
    }

    /**
     * Clears first, so the list shows only this data's modules; addFromDataEntity does the
     * refresh.
     */
    public void setDataEntity(ModuleDataEntity.DataEntity dataEntity) {
        moduleAdapters.clear();
        addFromDataEntity(dataEntity);
    }

    /**
     * True only for 1104, the load-more state that updateFooterState sets when a page had feed
     * items.
     */
    public boolean isLoadMoreState(){
      return footerState == 1104;
    }

    public int getFooterState() {
        return footerState;
    }

    /**
     * Returns the live list, not a copy; changes made through it show only after refreshDelegates
     * or update.
     */
    public List<QfModuleAdapter> getModules() {
        return moduleAdapters;
    }

    /**
     * Builds modules for one item and appends them to the given list. A null item returns at once,
     * skipping addExtraSingleData too; for any other item addExtraSingleData runs after the
     * switch, whether or not the switch added anything.
     */
    public void createModuleAdapter(List<QfModuleAdapter> moduleAdapters, ModuleItemEntity moduleItemEntity) {
        if (moduleItemEntity == null) {
            return;
        }

        // Returning false skips every built-in type. Only addExtraSingleData can then add modules.
        if(isModuleEnabled()){
        // Types not listed below add nothing in the switch; addExtraSingleData still sees them.
        switch (moduleItemEntity.getType()){
            case 101:
                InfoFlowViewPagerAdEntity infoFlowViewPagerAdEntity = parseEntity(moduleItemEntity.getData(), InfoFlowViewPagerAdEntity.class);
                // A module is only built when the parsed entity has at least one item.
                if (infoFlowViewPagerAdEntity != null && infoFlowViewPagerAdEntity.getItems().size() > 0) {
                    // Types 1, 4 and 5 share the main adapter, 2 and 3 share the other one with a
                    // computed height, and any other type adds nothing.
                    if (infoFlowViewPagerAdEntity.getType() == 1 ||
                            infoFlowViewPagerAdEntity.getType() == 4 ||
                            infoFlowViewPagerAdEntity.getType() == 5) {
                        QfModuleAdapter adapter = new InfoFlowViewpagerAdMainAdapter(context, infoFlowViewPagerAdEntity, this, this.moduleAdapters);
                        adapter.setLine(moduleItemEntity.getLine());
                        moduleAdapters.add(adapter);
                    } else if (infoFlowViewPagerAdEntity.getType() == 2) {
                        // Height follows screen width at a fixed ratio, truncated by the int cast.
                        // Example: width 1080 gives 1080 / 3.3023 ≈ 327.04, so 327 pixels.
                        int adHeight = (int) ( AppUtils.getScreenWidth(context) / 3.3023); //比例
                        QfModuleAdapter adapter = new InfoFlowViewpagerAdPaiAdapter(context, infoFlowViewPagerAdEntity, adHeight, this, this.moduleAdapters);
                        adapter.setLine(moduleItemEntity.getLine());
                        moduleAdapters.add(adapter);
                    } else if (infoFlowViewPagerAdEntity.getType() == 3) {
                        int adHeight = (int) ( AppUtils.getScreenWidth(context) / 3.3023);
                        QfModuleAdapter adapter = new InfoFlowViewpagerAdPaiAdapter(context, infoFlowViewPagerAdEntity, adHeight, this, this.moduleAdapters);
                        adapter.setLine(moduleItemEntity.getLine());
                        moduleAdapters.add(adapter);
                    }
                }
                break;
            case 111:
                InfoFlowListEntity noImageEntity = parseEntity(moduleItemEntity.getData(), InfoFlowListEntity.class);
                if (noImageEntity != null) {
                    QfModuleAdapter adapter = new InfoFlowNoImageAdapter(context, noImageEntity, this, this.moduleAdapters);
                    adapter.setLine(moduleItemEntity.getLine());
                    moduleAdapters.add(adapter);
                }
                break;
            case 112:
                InfoFlowListEntity oneImageEntity = parseEntity(moduleItemEntity.getData(), InfoFlowListEntity.class);
                if (oneImageEntity != null) {
                    QfModuleAdapter adapter = new InfoFlowOneImageAdapter(context, oneImageEntity, this, moduleAdapters);
                    adapter.setLine(moduleItemEntity.getLine());
                    moduleAdapters.add(adapter);
                }
                break;
            case 113:
                InfoFlowListEntity threeImageEntity = parseEntity(moduleItemEntity.getData(), InfoFlowListEntity.class);
                if (threeImageEntity != null) {
                    QfModuleAdapter adapter = new InfoFlowThreeImageAdapter(context, threeImageEntity, this, this.moduleAdapters);
                    adapter.setLine(moduleItemEntity.getLine());
                    moduleAdapters.add(adapter);
                }
                break;
            case 114:
                InfoFlowListEntity bannerEntity = parseEntity(moduleItemEntity.getData(), InfoFlowListEntity.class);
                if (bannerEntity != null) {
                    QfModuleAdapter adapter = new InfoFlowBannerAdapter(context, bannerEntity, this, this.moduleAdapters);
                    adapter.setLine(moduleItemEntity.getLine());
                    this.moduleAdapters.add(adapter);
                }
                break;
            case 109:
                InfoFlowListEntity leftrightEntity = parseEntity(moduleItemEntity.getData(), InfoFlowListEntity.class);
                if (leftrightEntity != null) {
                    QfModuleAdapter adapter = new LeftPictureAdapter(context, leftrightEntity, this, this.moduleAdapters);
                    adapter.setLine(moduleItemEntity.getLine());
                    moduleAdapters.add(adapter);
                }
                break;
            case 501:
                GdtAdEntity gdtAdEntity = parseEntity(moduleItemEntity.getData(), GdtAdEntity.class);
                // Needs both a parsed entity and the open_gdt boolean resource set to true;
                // otherwise nothing is added.
                if (gdtAdEntity != null && AppUtils.getBoolean(R.bool.open_gdt)) {
                    QfModuleAdapter adapter = new InfoFlowGdtAdapter(context, gdtAdEntity, "5_5",
                            moduleItemEntity.getLine(), removeListener);
                    adapter.setLine(moduleItemEntity.getLine());
                    moduleAdapters.add(adapter);
                }
                break;
            case 510:
                // The same data is parsed twice: once as the ad entity and once as a
                // ModuleItemEntity, both handed to the adapter.
                SmartCloudAdEntity smartCloudAdEntity = (SmartCloudAdEntity) JsonUtils.parseObject(moduleItemEntity.getData(), SmartCloudAdEntity.class);
                ModuleItemEntity orignModuleItemEntity = (ModuleItemEntity) JsonUtils.parseObject(moduleItemEntity.getData(), ModuleItemEntity.class);
                // Ads with position_type 0 add no module.
                if (smartCloudAdEntity != null && smartCloudAdEntity.getPosition_type() != 0) {

                    QfModuleAdapter adapter = new SmartCloudAdapter(context, smartCloudAdEntity,this, orignModuleItemEntity);
                    adapter.setLine(moduleItemEntity.getLine());
                    moduleAdapters.add(adapter);
                }

                break;
            case 115:
                InfoFlowSpecialEntity infoFlowSpecialEntity = parseEntity(moduleItemEntity.getData(), InfoFlowSpecialEntity.class);
                if (infoFlowSpecialEntity != null) {
                    QfModuleAdapter specialAdapter = new InfoFlowSpecialTopAdapter(context, infoFlowSpecialEntity);
                    // Top and foot get fixed line values 1 and 3 rather than the item's own line.
                    specialAdapter.setLine(1);
                    moduleAdapters.add(specialAdapter);

                    // Nested items go through addModuleItem, which writes to moduleAdapters, so
                    // they land between the top and the foot modules when the given list is
                    // moduleAdapters.
                    for (ModuleItemEntity itemEntity : infoFlowSpecialEntity.getItems()) {
                        addModuleItem(itemEntity);
                    }
                    QfModuleAdapter specialFootAdapter = new InfoFlowSpecialFootAdapter(context, infoFlowSpecialEntity);
                    specialFootAdapter.setLine(3);
                    moduleAdapters.add(specialFootAdapter);
                }

                break;
            case 141:
                InfoFlowPraiseEntity infoFlowPraiseEntity = parseEntity(moduleItemEntity.getData(), InfoFlowPraiseEntity.class);
                if (infoFlowPraiseEntity != null) {
                    QfModuleAdapter praiseAdapter = new InfoFlowPraiseAdapter(context, infoFlowPraiseEntity);
                    praiseAdapter.setLine(moduleItemEntity.getLine());
                    moduleAdapters.add(praiseAdapter);
                }

                break;

            //分类资讯
            case 320:
                InfoFlowIconEntranceEntity classifyEntity = parseEntity(moduleItemEntity.getData(), InfoFlowIconEntranceEntity.class);
                if (classifyEntity != null) {
                    // Cases 320 and 201 set the cap for the same view type 1000 (5 and 30); the
                    // shared pool keeps whichever such module was built last.
                    recycledViewPool.setMaxRecycledViews(1000, 5);
                    QfModuleAdapter classifyInfoAdapter = new ClassifyInfoAdapter(context, classifyEntity, recycledViewPool);
                    classifyInfoAdapter.setLine(moduleItemEntity.getLine());
                    moduleAdapters.add(classifyInfoAdapter);
                }
                break;

            //ICON图标
            case 201:
                InfoFlowIconEntranceEntity iconEntranceEntity = parseEntity(moduleItemEntity.getData(), InfoFlowIconEntranceEntity.class);
                if (iconEntranceEntity != null) {
                    recycledViewPool.setMaxRecycledViews(1000, 30);
                    QfModuleAdapter<InfoFlowIconEntranceEntity, InfoFlowIconEntranceViewHolder> infoFlowIconEntranceAdapter =
                            new InfoFlowIconEntranceAdapter(context, iconEntranceEntity, recycledViewPool);
                    infoFlowIconEntranceAdapter.setLine(moduleItemEntity.getLine());
                    moduleAdapters.add(infoFlowIconEntranceAdapter);
                }
                break;
            //滑动大图
            case 202:
                InfoFlowPictureSlipEntity infoFlowPictureSlipEntity = parseEntity(moduleItemEntity.getData(), InfoFlowPictureSlipEntity.class);
                if (infoFlowPictureSlipEntity != null) {
                    // Caps set here stay on the shared pool after the module is removed.
                    recycledViewPool.setMaxRecycledViews(1001, 100);
                    QfModuleAdapter infoFlowPictureSlipAdapter = new InfoFlowPictureSlipAdapter(context, infoFlowPictureSlipEntity, recycledViewPool);
                    infoFlowPictureSlipAdapter.setLine(moduleItemEntity.getLine());
                    moduleAdapters.add(infoFlowPictureSlipAdapter);
                }
                break;
            //卡片
            case 204:
                InfoFlowCardEntity cardEntity = parseEntity(moduleItemEntity.getData(), InfoFlowCardEntity.class);
                if (cardEntity != null) {
                    recycledViewPool.setMaxRecycledViews(1002, 5);
                    QfModuleAdapter cardEntityAdapter = new InfoFlowCardAdapter(context, cardEntity, recycledViewPool);
                    cardEntityAdapter.setLine(moduleItemEntity.getLine());
                    moduleAdapters.add(cardEntityAdapter);
                }
                break;
            //图片混合
            case 203:
                InfoFlowPictureMixEntity infoFlowPictureMixEntity = parseEntity(moduleItemEntity.getData(), InfoFlowPictureMixEntity.class);
                // Fewer than three items, or none, skips the type. Example: 2 items, no module; 3
                // items, a module.
                if(infoFlowPictureMixEntity != null && (infoFlowPictureMixEntity.getItems() == null
                        || infoFlowPictureMixEntity.getItems().size() < 3)){
                    break;
                }
                if (infoFlowPictureMixEntity != null) {
                    QfModuleAdapter infoFlowPictureMixAdapter = new InfoFlowPictureMixAdapter(context, infoFlowPictureMixEntity);
                    infoFlowPictureMixAdapter.setLine(moduleItemEntity.getLine());
                    moduleAdapters.add(infoFlowPictureMixAdapter);
                }
                break;
            //小图卡片
            case 2042:
                InfoFlowSmallPicCardEntity infoFlowSmallPicCardEntity = parseEntity(moduleItemEntity.getData(), InfoFlowSmallPicCardEntity.class);
                if (infoFlowSmallPicCardEntity != null) {
                    recycledViewPool.setMaxRecycledViews(1032, 100);
                    QfModuleAdapter infoFlowSmallPicCardAdapter = new InfoFlowSmallPicCardAdapter(context, infoFlowSmallPicCardEntity, recycledViewPool);
                    infoFlowSmallPicCardAdapter.setLine(moduleItemEntity.getLine());
                    moduleAdapters.add(infoFlowSmallPicCardAdapter);
                }
                break;
            //滚动公告
            case 206:
                InfoFlowRollNoticeEntity rollNoticeEntity = parseEntity(moduleItemEntity.getData(), InfoFlowRollNoticeEntity.class);
                if (rollNoticeEntity != null) {
                    QfModuleAdapter rollNoticeAdapter = new InfoFlowRollNoticeAdapter(context, rollNoticeEntity);
                    rollNoticeAdapter.setLine(moduleItemEntity.getLine());
                    moduleAdapters.add(rollNoticeAdapter);
                }
                break;
            //天气模块
            case 207:
                InfoFlowWeatherEntity weatherEntity = parseEntity(moduleItemEntity.getData(), InfoFlowWeatherEntity.class);
                if (weatherEntity != null) {
                    QfModuleAdapter weatherAdapter = new InfoFlowWeatherAdapter(context, weatherEntity);
                    weatherAdapter.setLine(moduleItemEntity.getLine());
                    moduleAdapters.add(weatherAdapter);
                }
                break;
            //文字入口
            case 205:
                InfoFlowTxtEntranceEntity infoFlowTxtEntranceEntity = parseEntity(moduleItemEntity.getData(), InfoFlowTxtEntranceEntity.class);
                // Same three-item minimum as case 203.
                if(infoFlowTxtEntranceEntity != null && (infoFlowTxtEntranceEntity.getItems() == null
                        || infoFlowTxtEntranceEntity.getItems().size() < 3)){
                    break;
                }
                if (infoFlowTxtEntranceEntity != null) {
                    QfModuleAdapter txtEntranceAdapter = new InfoFlowTxtEntranceAdapter(context, infoFlowTxtEntranceEntity);
                    txtEntranceAdapter.setLine(moduleItemEntity.getLine());
                    moduleAdapters.add(txtEntranceAdapter);
                }
                break;
            //图片混合类型表格
            case 210:
                // Parsed with a TypeReference so the generic item type is kept; parseEntity takes
                // a plain Class, which cannot carry a type argument. toJSONString also accepts
                // data that is not a JSONObject.
                ModuleItemBaseData<InfoFlowPictureMixEntity.ItemsBean> itemsBeanModuleItemBaseData =
                        JSON.parseObject(JSON.toJSONString(moduleItemEntity.getData()),
                                new TypeReference<ModuleItemBaseData<InfoFlowPictureMixEntity.ItemsBean>>() {
                        });
                if (itemsBeanModuleItemBaseData != null) {
                    QfModuleAdapter infoFlowPictureMixGridAdapter = new InfoFlowPictureMixGridAdapter(context, itemsBeanModuleItemBaseData);
                    infoFlowPictureMixGridAdapter.setLine(moduleItemEntity.getLine());
                    moduleAdapters.add(infoFlowPictureMixGridAdapter);
                }
                break;
            //大图轮播图
            case 2103:
                InfoFlowBigPicBannerEntity infoFlowBigPicBannerEntity = parseEntity(moduleItemEntity.getData(), InfoFlowBigPicBannerEntity.class);
                if (infoFlowBigPicBannerEntity != null) {
                    QfModuleAdapter infoFlowBigPicBannerAdapter = new InfoFlowBigPicBannerAdapter(context, infoFlowBigPicBannerEntity);
                    infoFlowBigPicBannerAdapter.setLine(moduleItemEntity.getLine());
                    moduleAdapters.add(infoFlowBigPicBannerAdapter);
                }
                break;
            case 211:
                InfoFlowMasterEntity infoFlowMasterEntity = parseEntity(moduleItemEntity.getData(), InfoFlowMasterEntity.class);
                if (infoFlowMasterEntity != null) {
                    recycledViewPool.setMaxRecycledViews(1003, 5);
                    QfModuleAdapter infoFlowMasterAdapter = new InfoFlowMasterAdapter(context, infoFlowMasterEntity,recycledViewPool);
                    infoFlowMasterAdapter.setLine(moduleItemEntity.getLine());
                    moduleAdapters.add(infoFlowMasterAdapter);
                }
                break;
            //文字宫格类型
            case 2106:
                InfoFlowTextGridEntity infoFlowTextGridEntity = parseEntity(moduleItemEntity.getData(), InfoFlowTextGridEntity.class);
                if (infoFlowTextGridEntity != null) {
                    QfModuleAdapter infoFlowTextGridAdapter = new InfoFlowTextGridAdapter(context, infoFlowTextGridEntity);
                    infoFlowTextGridAdapter.setLine(moduleItemEntity.getLine());
                    moduleAdapters.add(infoFlowTextGridAdapter);
                }
                break;
            //推荐话题类型
            case 212:
                InfoFlowTopicRecommendEntity infoFlowTopicRecommendEntity = parseEntity(moduleItemEntity.getData(), InfoFlowTopicRecommendEntity.class);
                if (infoFlowTopicRecommendEntity != null) {
                    recycledViewPool.setMaxRecycledViews(1004, 5);
                    QfModuleAdapter infoFlowTopicRecommendAdapter = new InfoFlowTopicRecommendAdapter(context, infoFlowTopicRecommendEntity, recycledViewPool);
                    infoFlowTopicRecommendAdapter.setLine(moduleItemEntity.getLine());
                    moduleAdapters.add(infoFlowTopicRecommendAdapter);
                }
                break;
            //热门类型
            case 213:
                InfoFlowPaiHotEntity infoFlowPaiHotEntity = parseEntity(moduleItemEntity.getData(), InfoFlowPaiHotEntity.class);
                if (null != infoFlowPaiHotEntity) {
                    recycledViewPool.setMaxRecycledViews(1011, 10);
                    QfModuleAdapter infoFlowPaiHotAdapter = new InfoFlowPaiHotAdapter(context,infoFlowPaiHotEntity,recycledViewPool);
                    infoFlowPaiHotAdapter.setLine(moduleItemEntity.getLine());
                    moduleAdapters.add(infoFlowPaiHotAdapter);
                }

                break;
            //节点推荐类型
            case 214:
                InfoFlowSectionRecommendEntity infoFlowSectionRecommendEntity = parseEntity(moduleItemEntity.getData(), InfoFlowSectionRecommendEntity.class);
                // Same three-item minimum as cases 203 and 205.
                if(infoFlowSectionRecommendEntity != null && (infoFlowSectionRecommendEntity.getItems() == null
                        || infoFlowSectionRecommendEntity.getItems().size() < 3)){
                    break;
                }
                if(null != infoFlowSectionRecommendEntity){
                    recycledViewPool.setMaxRecycledViews(1005, 7);
                    QfModuleAdapter infoFlowSectionRecommendAdapter = new InfoFlowSectionRecommendAdapter(context, infoFlowSectionRecommendEntity, recycledViewPool);
                    infoFlowSectionRecommendAdapter.setLine(moduleItemEntity.getLine());
                    moduleAdapters.add(infoFlowSectionRecommendAdapter);
                }
                break;
            //商品推荐类型
            case 215:
                InfoFlowGoodsEntity infoFlowGoodsEntity = parseEntity(moduleItemEntity.getData(), InfoFlowGoodsEntity.class);
                if (null != infoFlowGoodsEntity) {
                    recycledViewPool.setMaxRecycledViews(1006, 7);
                    QfModuleAdapter infoFlowGoodsAdapter = new InfoFlowGoodsAdapter(context,infoFlowGoodsEntity,recycledViewPool);
                    infoFlowGoodsAdapter.setLine(moduleItemEntity.getLine());
                    moduleAdapters.add(infoFlowGoodsAdapter);
                }
                break;
            //任务模块
            case 216:
                InfoFlowTasksEntity tasksEntity = parseEntity(moduleItemEntity.getData(), InfoFlowTasksEntity.class);
                if (null != tasksEntity) {
                    QfModuleAdapter infoFlowTasksAdapter = new InfoFlowTasksAdapter(context,tasksEntity);
                    infoFlowTasksAdapter.setLine(moduleItemEntity.getLine());
                    moduleAdapters.add(infoFlowTasksAdapter);
                }
                break;
            //活动行事历
            case 2105:
                EventCalendarEntiy eventCalendarEntiy = parseEntity(moduleItemEntity.getData(), EventCalendarEntiy.class);
                if (null != eventCalendarEntiy) {
                    recycledViewPool.setMaxRecycledViews(1029, 5);
                    QfModuleAdapter eventAdapter = new EventCalendarAdapter(context,eventCalendarEntiy,recycledViewPool);
                    eventAdapter.setLine(moduleItemEntity.getLine());
                    moduleAdapters.add(eventAdapter);
                }
                break;

            //文字话题
            case 217:
                TextTopicEntiy textTopicEntiy = parseEntity(moduleItemEntity.getData(), TextTopicEntiy.class);
                if (null != textTopicEntiy) {
                    recycledViewPool.setMaxRecycledViews(1026, 5);
                    QfModuleAdapter textTopicAdapter = new TextTopicAdapter(context,textTopicEntiy,recycledViewPool);
                    textTopicAdapter.setLine(moduleItemEntity.getLine());
                    moduleAdapters.add(textTopicAdapter);
                }
                break;
            //上图列表
            case 2041:
                AbovePictureEntiy abovePictureEntiy = parseEntity(moduleItemEntity.getData(), AbovePictureEntiy.class);
                if(null != abovePictureEntiy){
                    recycledViewPool.setMaxRecycledViews(1025, 5);
                    QfModuleAdapter aboveAdapter = new AbovePictureAdapter(context,abovePictureEntiy,recycledViewPool);
                    aboveAdapter.setLine(moduleItemEntity.getLine());
                    moduleAdapters.add(aboveAdapter);
                }
                break;
            //上图列表(无分隔线)
            case 319:
                AbovePictureEntiy abovePictureNoLineEntiy = parseEntity(moduleItemEntity.getData(), AbovePictureEntiy.class);
                if(null != abovePictureNoLineEntiy){
                    // Same pool cap and adapter as case 2041; only the extra false argument
                    // differs.
                    recycledViewPool.setMaxRecycledViews(1025, 5);
                    QfModuleAdapter aboveAdapter = new AbovePictureAdapter(context,abovePictureNoLineEntiy,recycledViewPool,
                            false);
                    aboveAdapter.setLine(moduleItemEntity.getLine());
                    moduleAdapters.add(aboveAdapter);
                }
                break;
            //内容列表(组图或者封面)
            case 2201:
                ContentListEntiy contentListEntiy = parseEntity(moduleItemEntity.getData(), ContentListEntiy.class);
                if(null != contentListEntiy){
                    // Style 1 builds the grid adapter, style 2 the list adapter; any other style
                    // adds nothing.
                    if(contentListEntiy.getStyle() == 1){ //1:组图
                        recycledViewPool.setMaxRecycledViews(1028, 5);
                        QfModuleAdapter contentListAdapter = new ContentGridAdapter(context,contentListEntiy,recycledViewPool);
                        contentListAdapter.setLine(moduleItemEntity.getLine());
                        moduleAdapters.add(contentListAdapter);
                    } else if(contentListEntiy.getStyle() == 2){//2:封面
                        recycledViewPool.setMaxRecycledViews(1027, 5);
                        QfModuleAdapter contentListAdapter = new ContentListAdapter(context,contentListEntiy,recycledViewPool);
                        contentListAdapter.setLine(moduleItemEntity.getLine());
                        moduleAdapters.add(contentListAdapter);
                    }

                }
                break;
            //推荐好友列表
            case 122:
                InfoFlowFriendRecommendEntity infoFlowFriendRecommendEntity = parseEntity(moduleItemEntity.getData(), InfoFlowFriendRecommendEntity.class);
                if(null != infoFlowFriendRecommendEntity){
                    // The empty adapter is added once, before the first friend-recommend module in
                    // the given list. Example: two 122 items give [empty, recommend 1, recommend
                    // 2].
                    if(filterModules(moduleAdapters, InfoFlowFriendRecommendEmptyAdapter.class).isEmpty()){
                        QfModuleAdapter adapter = new InfoFlowFriendRecommendEmptyAdapter(context);
                        adapter.setLine(moduleItemEntity.getLine());
                        moduleAdapters.add(adapter);
                    }
                    QfModuleAdapter adapter = new InfoFlowFriendRecommendAdapter(context,infoFlowFriendRecommendEntity);
                    adapter.setLine(moduleItemEntity.getLine());
                    moduleAdapters.add(adapter);
                }
                break;
            case 218:
                InfoFlowMakeFriendEntity makeFriendEntity = parseEntity(moduleItemEntity.getData(), InfoFlowMakeFriendEntity.class);
                if (null != makeFriendEntity) {
                    recycledViewPool.setMaxRecycledViews(1033, 100);
                    QfModuleAdapter infoFlowMakeFriendAdapter = new InfoFlowMakeFriendAdapter(context,makeFriendEntity,recycledViewPool);
                    infoFlowMakeFriendAdapter.setLine(moduleItemEntity.getLine());
                    moduleAdapters.add(infoFlowMakeFriendAdapter);
                }
                break;
            case 219:
                InfoFlowHotVideoEntity hotVideoEntity = parseEntity(moduleItemEntity.getData(), InfoFlowHotVideoEntity.class);
                if (null != hotVideoEntity) {
                    QfModuleAdapter infoFlowHotVideoAdapter = new InfoFlowHotVideoAdapter(context,hotVideoEntity);
                    infoFlowHotVideoAdapter.setLine(moduleItemEntity.getLine());
                    moduleAdapters.add(infoFlowHotVideoAdapter);
                }
                break;
            case 2101:
                InfoFlowPicNavigationEntity infoFlowPicNavigationEntity = parseEntity(moduleItemEntity.getData(), InfoFlowPicNavigationEntity.class);
                if (null != infoFlowPicNavigationEntity) {
                    recycledViewPool.setMaxRecycledViews(1031, 100);
                    QfModuleAdapter infoFlowPicNavigationAdapter = new InfoFlowPicNavigationAdapter(context,infoFlowPicNavigationEntity,recycledViewPool);
                    infoFlowPicNavigationAdapter.setLine(moduleItemEntity.getLine());
                    moduleAdapters.add(infoFlowPicNavigationAdapter);
                }
                break;
            case 2102:
                HeadlineBannerEntiy headlineBannerEntiy = parseEntity(moduleItemEntity.getData(), HeadlineBannerEntiy.class);
                if(null != headlineBannerEntiy){
                    QfModuleAdapter headlineAdapter = new HeadlineAdapter(context,headlineBannerEntiy);
                    headlineAdapter.setLine(moduleItemEntity.getLine());
                    moduleAdapters.add(headlineAdapter);
                }
                break;
            case 2104:
                InfoFlowCountDownEntity infoFlowCountDownEntity = parseEntity(moduleItemEntity.getData(), InfoFlowCountDownEntity.class);
                if(null != infoFlowCountDownEntity){
                    // The countdown module can take itself out of the list later through this
                    // callback.
                    QfModuleAdapter countdownAdapter = new InfoFlowCountDownAdapter(context, infoFlowCountDownEntity, new InfoFlowCountDownAdapter.OnRemoveListener() {
                        @Override
                        public void onRemove(Adapter adapter) {
                            // Removal is by object identity, so it works even after other modules
                            // have shifted indexes; an adapter not in the list leaves it
                            // unchanged, and update still redraws.
                            BaseQfDelegateAdapter.this.moduleAdapters.remove(adapter);
                            update();
                        }
                    });
                    countdownAdapter.setLine(moduleItemEntity.getLine());
                    moduleAdapters.add(countdownAdapter);
                }
                break;
            case 2202:
                //baidu
                BaiduInfolEntity baiduInfolEntity = parseEntity(moduleItemEntity.getData(), BaiduInfolEntity.class);
                if (null != baiduInfolEntity) {
                    recycledViewPool.setMaxRecycledViews(1036, 10);
                    QfModuleAdapter infoFlowBaiduAdapter = new InfoFlowBaiduInfoAdapter(context,baiduInfolEntity, recycledViewPool,this);
                    infoFlowBaiduAdapter.setLine(moduleItemEntity.getLine());
                    moduleAdapters.add(infoFlowBaiduAdapter);
                }
                break;
        }
        }

        // Runs even when isModuleEnabled returns false, which makes it the single way to add
        // modules in that case.
        addExtraSingleData(moduleAdapters, moduleItemEntity);
    }

    /**
     * Called once per non-null item after the built-in switch; implementations append to the given
     * list, and the caller refreshes.
     */
    public abstract void addExtraSingleData(List<QfModuleAdapter> moduleAdapters, ModuleItemEntity moduleItemEntity);

    /**
     * Subclasses override to return false and so skip all built-in types.
     */
    public boolean isModuleEnabled(){
        return true;
    }

    public RecyclerView.RecycledViewPool getRecycledViewPool() {
        return recycledViewPool;
    }

    /**
     * Leaves only the footer on screen.
     */
    public void resetModules() {
        moduleAdapters.clear();
        refreshDelegates(moduleAdapters);
        notifyDataSetChanged();
    }

    /**
     * moduleIndex is an index into the module list, not a row position; an out-of-range index
     * throws from remove before any redraw.
     */
    public void removeModuleAt(int moduleIndex){
        getModules().remove(moduleIndex);
        refreshDelegates(getModules());
        notifyDataSetChanged();
    }

    public Context getContext() {
        return context;
    }

    public void addModuleItem(ModuleItemEntity moduleItemEntity) {
        createModuleAdapter(getModules(), moduleItemEntity);
    }

    public void updateWeather(HomeWeatherEntity homeWeatherEntity) {
        // Only the first weather module by list order is updated; with none, nothing happens.
        List<InfoFlowWeatherAdapter> infoFlowWeatherAdapters = findModules(InfoFlowWeatherAdapter.class);
        if (null != infoFlowWeatherAdapters && !infoFlowWeatherAdapters.isEmpty()) {
            InfoFlowWeatherAdapter infoFlowWeatherAdapter =infoFlowWeatherAdapters.get(0);
            InfoFlowWeatherEntity infoFlowWeatherEntity = infoFlowWeatherAdapter.getEntity();
            if (null != homeWeatherEntity && null != infoFlowWeatherEntity) {
                // The tips text is replaced only when the new weather text is non-empty; city,
                // weather type and icon are replaced even with null values.
                if (!StringUtils.isEmpty((homeWeatherEntity.getWeather())))
                infoFlowWeatherEntity.setTips(homeWeatherEntity.getWeather());
                infoFlowWeatherEntity.setCity(homeWeatherEntity.getCity_name());
                infoFlowWeatherEntity.setWeather_type(homeWeatherEntity.getWeather_type());
                infoFlowWeatherEntity.setIcon(homeWeatherEntity.getWeather_pic());
            }
            // Notified through the module, which maps its one row to that row's place in the list.
            infoFlowWeatherAdapter.notifyItemChanged(0);
        }
    }

    /**
     * A null response or an empty feed means no more pages (1105); any feed items mean more can
     * load (1104).
     */
    public void updateFooterState(BaseEntity<ModuleDataEntity.DataEntity> infoflowBaseEntity) {
        if (infoflowBaseEntity == null) {
            setFooterState(1105);
        } else {
            // Head items do not count here; only feed items decide the state.
            List<ModuleItemEntity> bodyList = infoflowBaseEntity.getData().getFeed();
            if (bodyList == null || bodyList.size() == 0) {
                setFooterState(1105);
            } else {
                setFooterState(1104);
            }
        }

    }

    public void setFooterText(String text) {
        this.footerText = text;
    }

    public void setFooterListener(FooterActionListener listener) {
        this.footerListener = listener;
    }

    /**
     * The same as setFooterListener, for callers that listen with an OnFooterClickListener.
     */
    public void setOnFooterClickListener(final OnFooterClickListener listener) {
        // A null listener clears the footer listener, so footer taps do nothing.
        if (listener == null) {
            setFooterListener(null);
            return;
        }
        // The wrapper passes the same state code through.
        setFooterListener(new FooterActionListener() {
            @Override
            public void onFooterAction(int footerState) {
                listener.onFooterClick(footerState);
            }
        });
    }

    public void setLongClickListener(LongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    /**
     * The live module list, as getModules() gives it.
     */
    public List<QfModuleAdapter> getAdapters() {
        return getModules();
    }

    /**
     * Rebuilds the delegates from adapters, as refreshDelegates does. The caller notifies.
     */
    public void setQfAdapters(List<QfModuleAdapter> adapters) {
        refreshDelegates(adapters);
    }

    public <E extends QfModuleAdapter> List<E> findAdaptersByType(Class<E> moduleClass) {
        return findModules(moduleClass);
    }

    /**
     * Removes the module and redraws. A module not in the list changes nothing but the redraw.
     */
    public void removeQfAdapter(QfModuleAdapter adapter) {
        // update() runs even when the adapter was not found.
        moduleAdapters.remove(adapter);
        update();
    }

    /**
     * Searches the live module list; see filterModules for how matches are chosen.
     */
    public <E extends QfModuleAdapter> List<E> findModules(Class<E> moduleClass) {
        List<QfModuleAdapter> modules = getModules();
        return filterModules(modules, moduleClass);
    }

    public <E extends QfModuleAdapter> List<E> filterModules(List<QfModuleAdapter> modules, Class<E> moduleClass) {
        List<E> moduleAdapters = new ArrayList<>();
        for (QfModuleAdapter adapter : modules) {
            // Matches the exact class only, so subclasses of moduleClass are not returned; that
            // equality is also what makes the unchecked cast hold.
            if (adapter.getClass().equals(moduleClass)) {
                moduleAdapters.add((E) adapter);
            }
        }
        return moduleAdapters;
    }

    /** The pai post module of the post id in the adapter's modules; null when it holds none. */
    public com.qianfan.module.adapter.a_121.InfoFlowPaiAdapter findPaiAdapterBySideId(BaseQfDelegateAdapter delegateAdapter, int id) {
        // Searches the delegateAdapter given, not this one, and returns the first match in module
        // order.
        for (com.qianfan.module.adapter.a_121.InfoFlowPaiAdapter adapter : delegateAdapter.findAdaptersByType(com.qianfan.module.adapter.a_121.InfoFlowPaiAdapter.class)) {
            if (adapter.getEntity() != null && adapter.getEntity().getId() == id) {
                return adapter;
            }
        }
        return null;
    }

    /** Removes from modules every pai post of the user userId; the caller redraws. */
    public void deleteWithUserId(List<QfModuleAdapter> modules, int userId) {
        // Walking from the end means a removal only shifts indexes already visited. Example:
        // [P(user 5), X, P(user 5)] with userId 5: index 2 goes, index 1 stays, index 0 goes,
        // leaving [X].
        for (int i = modules.size() - 1; i >= 0; i--) {
            QfModuleAdapter adapter = modules.get(i);
            // instanceof also matches subclasses, unlike the exact-class match in filterModules.
            if (adapter instanceof com.qianfan.module.adapter.a_121.InfoFlowPaiAdapter
                    && ((com.qianfan.module.adapter.a_121.InfoFlowPaiAdapter) adapter).getEntity() != null
                    && ((com.qianfan.module.adapter.a_121.InfoFlowPaiAdapter) adapter).getEntity().getUser_id() == userId) {
                modules.remove(i);
            }
        }
    }

    /**
     * Same as parseEntity.
     */
    public static <T> T getInfoFlowEntity(Object data, Class clazz) {
        return parseEntity(data, clazz);
    }

    /**
     * Round-trips through a JSON string: the data is written out and read back as clazz with
     * fastjson.
     */
    public static <T> T parseEntity(Object data, Class clazz) {
        try {
            // Data that is not a fastjson JSONObject fails this cast, and the method returns null.
            String json = ((JSONObject) data).toJSONString();
            return (T) JSON.parseObject(json, clazz);
        } catch (ClassCastException e) {
            return null;
        }
    }


    /**
     * Returns module-list indexes with an exact class match, in ascending order. Example: modules
     * [A, B, A] with A gives {0, 2}; no match gives an empty array.
     */
    public int[] indicesOf(Class moduleClass) {
        List<Integer> indices = new ArrayList<>();
        for (int index = 0; index < getModules().size(); index++) {
            QfModuleAdapter adapter = getModules().get(index);
            if (adapter.getClass().equals(moduleClass)) {
                indices.add(index);
            }
        }
        // The list is copied into an int array so callers get primitives.
        int[] indicesArray = new int[indices.size()];
        for (int i = 0; i < indices.size(); i++) {
            indicesArray[i] = indices.get(i);
        }
        return indicesArray;
    }

    /**
     * Holds the footer parts that onBindViewHolder shows or hides; it is created only for view
     * type 9999.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        public TextView noMoreView;
        public TextView retryView;
        public TextView loadMoreView;
        public TextView loadAllView;
        public ProgressBar progressBar;
        public RelativeLayout emptyView;
        public FrameLayout rootView;

        public FooterViewHolder(View itemView) {

            super(itemView);
            // Views are found by id in item_footer; an id missing from that layout leaves its
            // field null.
            noMoreView = itemView.findViewById(R.id.tv_footer_nomore);
            retryView = itemView.findViewById(R.id.tv_footer_again);
            loadMoreView = itemView.findViewById(R.id.tv_footer_loadmore);
            loadAllView = itemView.findViewById(R.id.tv_footer_load_all);
            progressBar = itemView.findViewById(R.id.pro_footer);
            LinearLayout footerView = itemView.findViewById(R.id.ll_footer);
            emptyView = itemView.findViewById(R.id.rl_pai_reply_empty);
            rootView = itemView.findViewById(R.id.fl_root);
        }
    }

    /**
     * The code passed is the footer state tied to the tapped view, not necessarily the current
     * footerState.
     */
    public static interface FooterActionListener {
        public void onFooterAction(int footerState);
    }

    public interface OnFooterClickListener {
        public void onFooterClick(int footerState);
    }

    /**
     * position is the row position in the whole list, so it counts rows of modules above;
     * moduleAdapter is the module that renders that row.
     */
    public interface LongClickListener {
        public void onItemLongClick(QfModuleAdapter moduleAdapter, int position);
    }
}
