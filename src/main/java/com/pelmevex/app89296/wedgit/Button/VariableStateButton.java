/*
 * A button that paints its own rounded, solid-color background and shows its state by changing
 * that background's alpha. The constructor reads the color, corner radius and pressed and disabled
 * alphas from XML, then builds the drawable through applyBackground. setClickable picks the normal
 * or disabled alpha and records whether touches should dim the button; onTouchEvent then switches
 * between the pressed and normal alpha.
 */
package com.pelmevex.app89296.wedgit.Button;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatButton;

import com.pelmevex.app89296.R;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.wangjing.utilslibrary.ColorUtils;
import com.wangjing.utilslibrary.DensityUtils;

public class VariableStateButton extends AppCompatButton {
    public static final float DEFAULT_ALPHA_LOW = 0.6F;
    public static final float DEFAULT_ALPHA_HIGH = 1.0F;

    public GradientDrawable backgroundDrawable = new GradientDrawable();
    public int bgColor;
    public int cornerRadius;
    /**
     * These are 0–255 drawable alphas, converted from the 0–1 attribute floats.
     */
    public int disabledAlpha;
    public int normalAlpha;
    public int pressedAlpha;
    /**
     * Starts false and changes only through setClickable, so touch dimming stays off until
     * setClickable(true) is called.
     */
    public boolean clickableState;
    public int mainColor;

    public VariableStateButton(Context context) {
        this(context, (AttributeSet)null);
    }

    public VariableStateButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VariableStateButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mainColor = ConfigHelper.getColorMainInt(context);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.VariableStateButton);
        // Falls back to the skin's main color when the attribute is absent.
        this.bgColor = array.getColor(R.styleable.VariableStateButton_vsb_normal_color, this.mainColor);
        float alpha = array.getFloat(R.styleable.VariableStateButton_vsb_normal_color_alpha, DEFAULT_ALPHA_HIGH);
        // An attribute alpha below 1 is baked into bgColor through ColorUtils; a value of 1 keeps
        // the color as read.
        if (alpha < 1.0F) {
            this.bgColor = ColorUtils.INSTANCE.withAlpha(this.bgColor, alpha);
        }

        this.cornerRadius = array.getDimensionPixelSize(R.styleable.VariableStateButton_vsb_corner_radius, DensityUtils.dp2px(context, 4.0F));
        float unableAlpha = array.getFloat(R.styleable.VariableStateButton_vsb_unable_alpha, DEFAULT_ALPHA_LOW);
        float pressedAlpha = array.getFloat(R.styleable.VariableStateButton_vsb_pressed_alpha, DEFAULT_ALPHA_LOW);
        array.recycle();
        // Both alphas are clamped to 0–1 so that the scaled results stay within 0–255.
        if (unableAlpha < 0.0F) {
            unableAlpha = 0.0F;
        }

        if (unableAlpha > 1.0F) {
            unableAlpha = 1.0F;
        }

        if (pressedAlpha < 0.0F) {
            pressedAlpha = 0.0F;
        }

        if (pressedAlpha > 1.0F) {
            pressedAlpha = 1.0F;
        }

        // The cast truncates: the default 0.6 gives 153, and 1.0 would give 255.
        this.disabledAlpha = (int)(unableAlpha * 255.0F);
        this.pressedAlpha = (int)(pressedAlpha * 255.0F);
        this.normalAlpha = 255;
        this.applyBackground();
    }

    public final void applyBackground() {
        this.backgroundDrawable.setColor(this.bgColor);
        this.backgroundDrawable.setCornerRadius((float)this.cornerRadius);
        this.setBackground(this.backgroundDrawable);
        this.setGravity(Gravity.CENTER);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.clickableState) {
            if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                // DOWN and MOVE count as pressed; UP, CANCEL and any other action restore full
                // opacity.
                this.backgroundDrawable.setAlpha(this.pressedAlpha);
            } else {
                this.backgroundDrawable.setAlpha(this.normalAlpha);
            }
        }

        return super.onTouchEvent(event);
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
        this.applyBackground();
    }

    @Override
    public void setClickable(boolean clickable) {
        this.clickableState = clickable;
        // backgroundDrawable comes from a field initializer, which runs only after the superclass
        // constructor returns, so a call made during super construction sees null and only records
        // the flag.
        if (this.backgroundDrawable != null) {
            if (clickable) {
                this.backgroundDrawable.setAlpha(this.normalAlpha);
            } else {
                this.backgroundDrawable.setAlpha(this.disabledAlpha);
            }
        }

        super.setClickable(clickable);
    }
}
