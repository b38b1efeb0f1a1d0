/*
 * Bottom dialog offering a two-way choice between "all" and "not all", reported as a boolean
 * through a callback when the user confirms. setData sets the starting choice and the callback.
 * Each row click sets isChooseAll, and updateView shows the matching check mark. show and dismiss
 * are overridden to slide the content up from the bottom edge and back down while fading. The real
 * dismiss runs only after the slide-out animation ends.
 */
package com.pelmevex.app89296.newforum.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelmevex.app89296.R;
import com.wangjing.utilslibrary.DensityUtils;

import callback.Callback;
import listener.NoDoubleClickListener;

public class BottomChooseSettingDialog extends Dialog {
    TextView tv_cancel;
    TextView tv_confirm;
    TextView tv_title;
    RelativeLayout rl_not_all;
    RelativeLayout rl_all;
    ImageView iv_choose_all;
    ImageView iv_not_choose_all;
    Callback<Boolean> callBack;
    /**
     * Defaults to true, so the "all" mark shows until setData or a row click changes it.
     */
    public boolean isChooseAll = true;
    private View mContentView;
    /**
     * True while the slide-out runs; dismiss calls made during that time return at once, so the
     * animation is not restarted.
     */
    private boolean mIsAnimating = false;
    private static final int ANIMATION_DURATION = 200; //动画时长

    public BottomChooseSettingDialog(@NonNull Context context) {
        super(context, R.style.DialogTheme);
        findView();
        initView();
    }

    private void findView() {
        // The inflated view is kept because both animations run on it.
        mContentView = LayoutInflater.from(getContext()).inflate(R.layout.bottom_choose_praise_commnet_setting_dialog, null);
        setContentView(mContentView);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_title = findViewById(R.id.tv_title);
        tv_confirm = findViewById(R.id.tv_confirm);
        iv_not_choose_all = findViewById(R.id.iv_not_choose_all);
        iv_choose_all = findViewById(R.id.iv_choose_all);
        rl_not_all = findViewById(R.id.rl_not_all);
        rl_all = findViewById(R.id.rl_all);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        rl_not_all.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                isChooseAll = false;
                updateView();
            }
        });
        rl_all.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                isChooseAll = true;
                updateView();
            }
        });
        // Called here so the check marks match the default before setData is ever used.
        updateView();
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss only starts the slide-out, so the callback below runs while the dialog
                // is still on screen.
                dismiss();
                if (null != callBack) {
                    callBack.getData(isChooseAll);
                }
            }
        });

    }

    private void initView() {
        // Full screen width and wrap-content height, anchored to the bottom with the background
        // behind it dimmed.
        getWindow().setLayout(DensityUtils.getScreenWidth(getContext()), ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    private void updateView() {
        if (isChooseAll) {
            iv_choose_all.setVisibility(View.VISIBLE);
            iv_not_choose_all.setVisibility(View.GONE);
        } else {
            iv_choose_all.setVisibility(View.GONE);
            iv_not_choose_all.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置中间的标题
     *
     * @param text
     */
    public void setCenterTitle(String text) {
        tv_title.setText(text);
    }

    /**
     * 设置数据，包括回调和是否选择完整评论
     *
     * @param choose
     */
    public void setData(boolean choose, Callback<Boolean> callBack) {
        this.isChooseAll = choose;
        this.callBack = callBack;
        updateView();
    }

    @Override
    public void show() {
        super.show();
        // The animation starts after super.show(), once the content view belongs to a showing
        // window.
        animateUp();
    }


    @Override
    public void dismiss() {
        //dismiss action做上下文相关动画
        if (mIsAnimating) {
            return;
        }
        animateDown();
    }

    /**
     * 从底部动画弹出
     */
    private void animateUp() {
        if (mContentView == null) {
            return;
        }
        // Y starts one full view height below its place (1.0 relative to self) and ends at 0, so
        // the content rises from the bottom edge while alpha goes from 0 to 1.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF,
                0);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(translateAnimation);
        set.addAnimation(alphaAnimation);
        set.setInterpolator(new DecelerateInterpolator());
        set.setDuration(ANIMATION_DURATION);
        // Fill-after keeps the view at its final position and opacity instead of snapping back
        // when the animation ends.
        set.setFillAfter(true);
        mContentView.startAnimation(set);
    }

    /**
     * 向底部取消动画
     */
    private void animateDown() {

        if (mContentView == null) {
            return;
        }
        // This reverses animateUp: Y moves from 0 to one full view height down while alpha fades
        // from 1 to 0.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                1);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(translateAnimation);
        set.addAnimation(alphaAnimation);
        set.setInterpolator(new DecelerateInterpolator());
        set.setDuration(ANIMATION_DURATION);
        // Keeping the end state holds the content off screen and transparent until the real
        // dismiss runs.
        set.setFillAfter(true);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mIsAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mIsAnimating = false;
                // The real dismiss is posted so it runs after this callback returns. Any exception
                // it throws is dropped.
                mContentView.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            BottomChooseSettingDialog.super.dismiss();
                        } catch (Exception e) {
                        }
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mContentView.startAnimation(set);
    }
}
