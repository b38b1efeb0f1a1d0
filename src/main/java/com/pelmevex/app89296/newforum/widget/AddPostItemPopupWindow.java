/*
 * Popup menu of things that can be added to a post. Each option dismisses the popup, then builds
 * or fetches a ForumItemEntity and hands it to the callback set through setCallBack. Some options
 * build the item directly, while others open another screen and pass on what it returns. The goods
 * option can deliver several items in turn. The callback is called without a null check, so it
 * must be set before any option is tapped.
 */
package com.pelmevex.app89296.newforum.widget;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.Pai.LocationPicker;
import com.pelmevex.app89296.newforum.activity.AccessorySelectActivity;
import com.pelmevex.app89296.newforum.activity.AddGoodsActivity;
import com.pelmevex.app89296.newforum.activity.AddVotingActivity;
import com.qianfanyun.base.entity.MapAddressResultData;
import com.qianfanyun.base.entity.forum.newforum.ForumItemEntity;
import com.wangjing.utilslibrary.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import callback.Callback;
import popup.BasePopup;

public class AddPostItemPopupWindow extends BasePopup<AddPostItemPopupWindow> {
    /**
     * Receives every item this popup produces; it is set through setCallBack.
     */
    Callback<ForumItemEntity> callBack;
    /**
     * Kept for the dp conversion in initAttributes, and passed to the screens that the options
     * open.
     */
    Context currentContext;

    public AddPostItemPopupWindow(Context context) {
        super();
        currentContext = context;
        setContext(context).apply();
    }

    public Callback<ForumItemEntity> getCallBack() {
        return callBack;
    }

    @Override
    public void initAttributes() {
        setContentView(R.layout.popupwindow_add_post_item);
        // Fixed size of 170 by 141 dp, converted to pixels for the current screen density.
        setHeight(DensityUtils.dp2px(currentContext, 141));
        setWidth(DensityUtils.dp2px(currentContext, 170));
        setFocusAndOutsideEnable(true);
    }

    /**
     * 设置选中回调
     */
    public void setCallBack(Callback<ForumItemEntity> callBack) {
        this.callBack = callBack;
    }

    @Override
    public void initViews(View view, AddPostItemPopupWindow addPostItemPopupWindow) {
        view.findViewById(R.id.ll_tu_weng).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                ForumItemEntity itemEntity = new ForumItemEntity();
                // The type 7 item is delivered at once with an empty attachment list, so receivers
                // can add to it without a null check.
                itemEntity.setType(7);
                itemEntity.attaches = new ArrayList<>();
                callBack.getData(itemEntity);
            }
        });
        view.findViewById(R.id.ll_fu_jian).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                ForumItemEntity itemEntity = new ForumItemEntity();
                // The attachment screen receives this type 2 item to fill. A null result means
                // nothing came back, and the callback is then skipped.
                itemEntity.setType(2);
                //选择附件
                AccessorySelectActivity.navToActivity(currentContext, false, itemEntity, new Callback<ForumItemEntity>() {
                    @Override
                    public void getData(ForumItemEntity data) {
                        if (data != null) {
                            callBack.getData(data);
                        }
                    }
                });
            }
        });
        view.findViewById(R.id.ll_tou_piao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                ForumItemEntity itemEntity = new ForumItemEntity();
                itemEntity.setType(3);
                // The voting screen's result is forwarded unchanged, with no null check.
                AddVotingActivity.Instance.navToActivity(currentContext, false, false, itemEntity, new Callback<ForumItemEntity>() {
                    @Override
                    public void getData(ForumItemEntity data) {
                        callBack.getData(data);
                    }
                });
            }
        });
        view.findViewById(R.id.ll_shang_ping).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                AddGoodsActivity.Instance.navToActivity(currentContext, null, new Callback<List<ForumItemEntity>>() {
                    @Override
                    public void getData(List<ForumItemEntity> data) {
                        // Each returned goods item has its id set to "0" and is delivered on its
                        // own, so the callback runs once per item; an empty list delivers nothing.
                        for (ForumItemEntity forumItemEntity : data) {
                            forumItemEntity.id = "0";
                            callBack.getData(forumItemEntity);
                        }
                    }
                });
            }
        });
        view.findViewById(R.id.ll_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                LocationPicker.navToActivity(currentContext, "", "",
                        constants.AppConstants.Location.PickType.POST_ITEM, new Callback<MapAddressResultData>() {
                    @Override
                    public void getData(MapAddressResultData data) {
                        ForumItemEntity itemEntity = new ForumItemEntity();
                        itemEntity.setType(5);
                        // If the picked place's poi_name equals the "显示位置" (show location) label,
                        // content is left empty and only the coordinates carry the place. Any
                        // other name becomes the item's content.
                        if ("显示位置".equals(data.poi_name)) {
                            itemEntity.content = "";
                        } else {
                            itemEntity.content = data.poi_name;
                        }
                        itemEntity.latitude = data.latitude;
                        itemEntity.longitude = data.lontitude;
                        callBack.getData(itemEntity);
                    }
                });
            }
        });
        view.findViewById(R.id.ll_activity).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // This option produces no item: it only shows a toast and never calls the
                // callback.
                Toast.makeText(v.getContext(), "活动", Toast.LENGTH_LONG).show();
            }
        });
    }
}
