/*
 * A single cell of the bottom bar, inflated from every_button_item. It shows one of two modes: an
 * input-style box with hint text and an optional pen icon, or an icon button with an optional
 * message. Both modes can show a badge. bind fills the content from an EveryButtonData.
 * updateLayout must be called once the cell sits in a LinearLayout parent; it then sets margins
 * and weight, or a fixed width, and centers the input content when the bar holds one or two cells.
 */
package com.pelmevex.app89296.wedgit.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelmevex.app89296.R;
import com.qianfanyun.base.entity.EveryButtonData;
import com.qianfanyun.qfui.rlayout.RImageView;
import com.qianfanyun.qfui.rlayout.RRelativeLayout;
import com.qianfanyun.qfui.rlayout.RTextView;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.StringUtil;

import imageloader.ImageOptions;
import com.qianfanyun.base.util.ImageLoader;

public class EveryButton extends LinearLayout {
    public Context context;

    public RelativeLayout root;
    public RelativeLayout normalButton;
    public ImageView badgeIcon;
    public RTextView badge;
    public RImageView icon;
    public TextView messageText;

    public RRelativeLayout inputLayout;
    public LinearLayout edContent;
    public ImageView penIcon;
    public TextView hintText;
    public int index;
    public EveryButtonData data;

    public EveryButton(Context context) {
        super(context);
        initViews(context);
    }

    public EveryButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public EveryButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Looks up every child once, so bind and updateLayout can switch visibility without searching
     * the layout again.
     */
    public final void initViews(Context context) {
        this.context = context;
        View view = View.inflate(context, R.layout.every_button_item, this);
        icon = view.findViewById(R.id.iv_icon);
        badgeIcon = view.findViewById(R.id.iv_badge);
        badge = view.findViewById(R.id.tv_budge);
        normalButton = view.findViewById(R.id.rl_normal_button);
        penIcon = view.findViewById(R.id.iv_pen);
        hintText = view.findViewById(R.id.tv_hint_text);
        edContent = view.findViewById(R.id.ll_ed_content);
        inputLayout = view.findViewById(R.id.rl_input);
        root = view.findViewById(R.id.root);
        messageText = view.findViewById(R.id.tv_message);
    }

    /**
     * 绑定按钮需要的数据
     * @param data 按钮数据
     * @param totalCount 按钮的总数
     * @param index 当前按钮的下标
     */
    public void bind(int totalCount, int index, EveryButtonData data) {
        this.data = data;
        this.index = index;
        if (data.isInput()) {
            normalButton.setVisibility(GONE);
            inputLayout.setVisibility(VISIBLE);
            hintText.setText(data.msg);
            if (data.isNeedPen()) {
                penIcon.setVisibility(VISIBLE);
            } else {
                penIcon.setVisibility(GONE);
            }
        } else {
            normalButton.setVisibility(VISIBLE);
            inputLayout.setVisibility(GONE);
            // An icon resource other than -1 is loaded from the app's resources; otherwise
            // icon_url is loaded from its address. Both use the same grey placeholder and error
            // color with center crop.
            if (data.getIconResource() != -1){
                ImageLoader.ImageLoaderHolder.loadResource(icon, data.getIconResource(),
                        ImageOptions.builder().placeholder(R.color.color_f2f2f2).error(R.color.color_f2f2f2).centerCrop().build());
            }else{
                ImageLoader.ImageLoaderHolder.loadUrl(icon, data.icon_url,
                        ImageOptions.builder().placeholder(R.color.color_f2f2f2).error(R.color.color_f2f2f2).centerCrop().build());
            }

            if (StringUtil.isEmpty(data.msg)){
                messageText.setVisibility(GONE);
            }else{
                messageText.setVisibility(VISIBLE);
                messageText.setText(data.msg);
            }
        }
        // The badge is hidden only for an empty value or exactly "0". For example, "11" shows 11,
        // and "00" is still shown because it is not exactly "0".
        if (StringUtil.isEmpty(data.badge) || "0".equals(data.badge)) {
            badge.setVisibility(GONE);
        } else {
            badge.setVisibility(VISIBLE);
            badge.setText(data.badge);
        }
    }

    /**
     * 按钮只有一个或者2个时的调整
     */
    public final void adjustInputWidth() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) edContent.getLayoutParams();
        layoutParams.width = LayoutParams.WRAP_CONTENT;
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        edContent.setLayoutParams(layoutParams);
    }

    /**
     * LayoutParams here resolves to LinearLayout.LayoutParams, so the cell must already be added
     * to a LinearLayout, or the params are null. Example: with [input, icon, icon], the input gets
     * 13dp margins and weight 1 and takes the spare width without centering, because the count is
     * 3. Each icon cell is 50dp wide.
     */
    public void updateLayout(int totalCount, int index, EveryButtonData data) {
        final LayoutParams layoutParams = (LayoutParams) getLayoutParams();
        if (data.isInput()) {
            layoutParams.leftMargin = DensityUtils.dp2px(context, 13f);
            layoutParams.rightMargin = DensityUtils.dp2px(context, 13f);
            //按钮只有一个时，填充，并且水平居中

            if (totalCount == 1) {
                adjustInputWidth();
            } else if (totalCount == 2) {
                // With two cells, only an input at index 0 has its content centered; an input at
                // index 1 keeps its default alignment.
                if (index == 0) {
                    adjustInputWidth();
                }
            }
            layoutParams.weight = 1;
        } else {
            layoutParams.width = DensityUtils.dp2px(getContext(),50);
        }
        setLayoutParams(layoutParams);
    }


}
