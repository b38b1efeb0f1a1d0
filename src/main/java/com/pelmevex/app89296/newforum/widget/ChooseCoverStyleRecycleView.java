/*
 * Vertical list of four cover styles for a post: none, one image, three images and video, each
 * enabled or disabled according to the attachments given. dealWithData rebuilds the four entries
 * on every call and marks the one matching the given style as selected. On the first call it
 * creates the adapter; later calls hand the existing adapter the new list. Tapping an enabled row
 * moves the single selection to it, redraws, and reports the row's style to the listener saved by
 * the latest dealWithData call. Tapping a disabled row does nothing.
 */
package com.pelmevex.app89296.newforum.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.newforum.entity.CoverStyle;
import com.pelmevex.app89296.newforum.entity.CoverStyleEntity;
import com.qianfanyun.base.BaseView;
import com.qianfanyun.base.entity.common.CommonAttachEntity;
import com.qianfanyun.qfui.recycleview.adapter.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChooseCoverStyleRecycleView extends LinearLayout {
    public ChooseCoverStyleRecycleView(Context context) {
        super(context);
        initView(context);
    }

    public ChooseCoverStyleRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ChooseCoverStyleRecycleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public Context mContext;
    private RecyclerView recycleview_choose_style;
    private BaseQuickAdapter chooseStyleAdapter;

    private void initView(Context context) {
        this.mContext = context;
        // Inflates the layout into this view itself, so the recycler is found among its own
        // children.
        LayoutInflater.from(context).inflate(R.layout.layout_choose_cover_style, this);
        recycleview_choose_style = findViewById(R.id.recycleview_choose_style);
    }

    /**
     * @param images      附件列表，数量大于0时可选单图模式，不少于3张时可选三图模式，含视频时可选视频模式
     * @param style       当前选中的模式<0:无图模式，1:单图模式，2:三图模式，3:视频模式>
     * @param listener
     */
    public void dealWithData(List<CommonAttachEntity> images, int style,  ChooseStyleListener listener) {
        // The row click handler reads this field at tap time, so each call's listener replaces the
        // one from an earlier call.
        this.listener = listener;
        List<CoverStyleEntity> styles = new ArrayList<>();
        CoverStyleEntity noImageStyle = new CoverStyleEntity();
        noImageStyle.name = "无图模式";
        noImageStyle.isEnable = true;
        noImageStyle.style = CoverStyle.NOIMAGE;
        noImageStyle.isSelect = false;
        CoverStyleEntity oneImageStyle = new CoverStyleEntity();
        oneImageStyle.style = CoverStyle.ONEIMAGE;
        oneImageStyle.name = "单图模式";
        oneImageStyle.isSelect = false;
        CoverStyleEntity threeImageStyle = new CoverStyleEntity();
        threeImageStyle.style = CoverStyle.THREEIMAGE;
        threeImageStyle.name = "三图模式";
        threeImageStyle.isSelect = false;
        CoverStyleEntity videoStyle = new CoverStyleEntity();
        videoStyle.style = CoverStyle.VIDEO;
        videoStyle.name = "视频模式";
        videoStyle.isSelect = false;

        // At most one entry is selected: the one whose style equals the argument. A value matching
        // none of the four leaves all of them unselected.
        if (style == CoverStyle.NOIMAGE) {
            noImageStyle.isSelect = true;
        }
        if (CoverStyle.ONEIMAGE == style) {
            oneImageStyle.isSelect = true;
        }
        if (CoverStyle.THREEIMAGE == style) {
            threeImageStyle.isSelect = true;
        }
        if (CoverStyle.VIDEO == style) {
            videoStyle.isSelect = true;
        }
        //无图模式肯定可以选择
        noImageStyle.isEnable = true;
        // Enabling follows the attachment count. For example, 2 attachments enable the no-image
        // and one-image styles but not three-image, while 3 or more also enable three-image.
        if (images.size() > 0) {
            oneImageStyle.isEnable = true;
        }
        if (images.size() >= 3) {
            threeImageStyle.isEnable = true;
        }
        // Any attachment of type 2 enables the video style, whatever the count.
        for (CommonAttachEntity commonAttachEntity : images) {
            if (commonAttachEntity.getType() == 2) {
                videoStyle.isEnable = true;
            }
        }
        // Row order is fixed as none, one, three, video.
        styles.add(noImageStyle);
        styles.add(oneImageStyle);
        styles.add(threeImageStyle);
        styles.add(videoStyle);
        // The adapter is built once. Later calls hand it the new style list.
        if (recycleview_choose_style.getAdapter() == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            recycleview_choose_style.setLayoutManager(linearLayoutManager);
            chooseStyleAdapter = new BaseQuickAdapter<CoverStyleEntity, BaseView>(R.layout.item_cover_style, styles) {
                @Override
                public void convert(@NonNull BaseView helper, CoverStyleEntity item) {
                    // The last row hides its bottom divider; with four entries that is the video
                    // row at index 3.
                    if (mData.indexOf(item) == mData.size() - 1) {
                        helper.setVisible(R.id.bottom_line, false);
                    } else {
                        helper.setVisible(R.id.bottom_line, true);
                    }
                    helper.setText(R.id.iv_name, item.name);
                    helper.setVisible(R.id.iv_select, item.isSelect);
                    TextView tvName = helper.getView(R.id.iv_name);
                    // Disabled rows stay visible but are drawn at half opacity.
                    if (item.isEnable) {
                        tvName.setAlpha(1f);
                    } else {
                        tvName.setAlpha(0.5f);
                    }
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!item.isEnable) {
                                return;
                            }
                            // Selection is exclusive: every entry is cleared before the tapped one
                            // is marked, and then the whole list is redrawn.
                            for (CoverStyleEntity data : mData) {
                                data.isSelect = false;
                            }
                            item.isSelect = true;
                            notifyDataSetChanged();
                            if (listener != null) {
                                listener.getChooseStyle(item.style);
                            }
                        }
                    });

                }
            };
            recycleview_choose_style.setAdapter(chooseStyleAdapter);
        } else {
            // Later calls keep the existing adapter and layout manager and only swap in the new
            // entries.
            chooseStyleAdapter.setNewData(styles);
        }
    }


    /**
     * Set by dealWithData. When it is null, taps only update the check marks.
     */
    private ChooseStyleListener listener;

    public interface ChooseStyleListener {
        void getChooseStyle(int style);
    }


}
