/*
 * An icon with a message badge in its top-end corner, built in code as a FrameLayout that holds an
 * ImageView and then a MsgView, so the badge draws over the icon. The icon is sized and centered
 * once the view has been laid out; setIconDrawable and setIconUrl give it an explicit size
 * instead. setMsgCount fills the badge through MsgBadgeUtils, while hideMsgView and removeMsgView
 * take it out of sight.
 */
package com.pelmevex.app89296.wedgit;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pelmevex.app89296.R;
import com.bumptech.glide.Glide;
import com.samluys.tablib.MsgView;
import com.wangjing.utilslibrary.DensityUtils;

import badge.MsgBadgeUtils;

public class RightIconWithDot extends FrameLayout {
    public static final String TAG = "RightIconWithDot";

    public ImageView iconView;
    public MsgView msgView;
    public Context context;

    /**
     * RightIconWithDotView
     *
     * @param context 实例化
     */
    public RightIconWithDot(Context context) {
        this(context, null);
    }

    /**
     * RightIconWithDotView
     *
     * @param context 实例化
     */
    public RightIconWithDot(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * RightIconWithDotView
     *
     * @param context 实例化
     */
    public RightIconWithDot(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    public final void initViews() {
        LayoutParams params;
        {
            iconView = new ImageView(context);
            addView(iconView);
            // Width and height are still 0 during construction, so sizing is deferred to a posted
            // runnable; for example, a 40dp container yields a 35dp square icon centered in it.
            post(new Runnable() {
                @Override
                public void run() {
                    LayoutParams params = new LayoutParams(getWidth() - DensityUtils.dp2px(context, 5), getHeight() - DensityUtils.dp2px(context, 5));
                    params.gravity = Gravity.CENTER;
                    iconView.setLayoutParams(params);
                }
            });
        }
        {
            msgView = new MsgView(context);
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Only END gravity is set, so FrameLayout places the badge at the top-end corner.
            params.gravity = Gravity.END;
            msgView.setLayoutParams(params);
            msgView.setGravity(Gravity.CENTER);
            msgView.setTextSize(11.5f);
            msgView.setTextColor(context.getResources().getColor(R.color.white));
            msgView.setIsRadiusHalfHeight(true);
            msgView.setBackgroundColor(Color.parseColor("#FD481F"));
            msgView.setStrokeColor(context.getResources().getColor(R.color.white));
            msgView.setStrokeWidth(1);
            addView(msgView);
        }
    }

    /**
     * 设置icon
     *
     * @param width
     * @param height
     * @param rs     图标
     */
    public void setIconDrawable(int width, int height, Drawable rs) {
        // These params carry no gravity, so FrameLayout puts the icon in the top-start corner at
        // the given pixel size.
        LayoutParams params = new LayoutParams(width, height);
        iconView.setLayoutParams(params);
        iconView.setImageDrawable(rs);
    }

    public void setIconUrl(int width, int height, String url) {
        LayoutParams params = new LayoutParams(width, height);
        iconView.setLayoutParams(params);
        Glide.with(context).load(url).into(iconView);
    }

    /**
     * 设置消息数量
     */
    public void setMsgCount(int number) {
        MsgBadgeUtils.show(msgView, number);
    }

    /**
     * 隐藏消息红色消息view
     */
    public void hideMsgView() {
        // Hiding keeps the badge as a child of this layout, whereas removeMsgView detaches it; in
        // both cases the field still references the view.
        msgView.setVisibility(View.GONE);
    }

    /**
     * removeMsgView 是彻底移除
     */
    public void removeMsgView() {
        removeView(msgView);
    }
}
