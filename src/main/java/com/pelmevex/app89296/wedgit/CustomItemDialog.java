/*
 * Shows up to three stacked tappable text rows in a themed dialog, plus a divider that only the
 * styled three-row setup reveals. Both constructors keep the context, inflate the layout and bind
 * the rows and divider, so the setters work right away. The text setters fill the first rows and
 * hide the rest with GONE; setInfo and setOnButtonClickListener reuse the two-row form as a
 * message with one button in the second row. setThreeItemsStyled also restyles every row and turns
 * off closing on an outside tap for the rest of the dialog's life.
 */
package com.pelmevex.app89296.wedgit;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.pelmevex.app89296.R;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.LogUtils;

public class CustomItemDialog extends Dialog {

    /**
     * Kept for the dp-to-pixel conversion in setThreeItemsStyled.
     */
    public Context context;
    public TextView firstText;
    public TextView secondText;
    public TextView thirdText;
    /**
     * Only setThreeItemsStyled makes this visible, and no method hides it again.
     */
    public View divider;

    public CustomItemDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
        initViews();
    }

    public CustomItemDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initViews();
    }

    public TextView getFirstText() {
        return firstText;
    }

    public TextView getSecondText() {
        return secondText;
    }

    public TextView getThirdText() {
        return thirdText;
    }

    public final void initViews() {
        setContentView(R.layout.dialog_custom_item);
        firstText = (TextView) findViewById(R.id.text_1);
        secondText = (TextView) findViewById(R.id.text_2);
        thirdText = (TextView) findViewById(R.id.text_3);
        divider = findViewById(R.id.divider_2);
        setCanceledOnTouchOutside(true);
    }

    public void setFirstClickListener(View.OnClickListener clickListener) {
        firstText.setOnClickListener(clickListener);
    }
    public void setSecondClickListener(View.OnClickListener clickListener) {
        secondText.setOnClickListener(clickListener);
    }
    public void setThirdClickListener(View.OnClickListener clickListener) {
        thirdText.setOnClickListener(clickListener);
    }


    /**
     * A tip: the message in the first row and a single button in the second.
     */
    public void setInfo(String message, String buttonText) {
        secondText.setVisibility(View.VISIBLE);
        setTwoTexts(message, buttonText);
    }

    /**
     * Routes to the second row, because setInfo puts the button text there.
     */
    public void setOnButtonClickListener(View.OnClickListener clickListener) {
        setSecondClickListener(clickListener);
    }

    /**
     * 设置两个Item
     */
    public void setTwoTexts(String item1, String item2) {
        firstText.setText(item1);
        secondText.setText(item2);
        secondText.setVisibility(View.VISIBLE);
        thirdText.setVisibility(View.GONE);
    }
    /**
     * Hides both lower rows with GONE so they take no space in the layout.
     */
    public void setSingleText(String item1) {
        firstText.setText(item1);
        secondText.setVisibility(View.GONE);
        thirdText.setVisibility(View.GONE);
    }

    /**
     * 设置三个Item
     */
    public  void setThreeTexts(String item1, String item2, String item3) {
        LogUtils.e("morton_test","first: " + item1);
        LogUtils.e("morton_test","item1: " + firstText);
        firstText.setText(item1);
        secondText.setText(item2);
        thirdText.setText(item3);
        secondText.setVisibility(View.VISIBLE);
        thirdText.setVisibility(View.VISIBLE);
    }
    /**
     * 设置三个Item
     */
    public  void setThreeItemsStyled(String item1, String item2, String item3, int color, float textSize) {
        // 48 dp is converted to pixels for the current density, for example 144 px at density 3,
        // and padding is cleared so the centered text fills that fixed height.
        firstText.setHeight(DensityUtils.dp2px(context, 48.0F));
        firstText.setPadding(0, 0, 0, 0);
        firstText.setGravity(Gravity.CENTER);
        firstText.setText(item1);
        secondText.setText(item2);
        thirdText.setText(item3);
        firstText.setTextColor(color);
        secondText.setTextColor(color);
        thirdText.setTextColor(color);
        // setTextSize with a bare float is read in sp, so textSize follows the user's font scale.
        firstText.setTextSize(textSize);
        secondText.setTextSize(textSize);
        thirdText.setTextSize(textSize);

        divider.setVisibility(View.VISIBLE);
        secondText.setVisibility(View.VISIBLE);
        thirdText.setVisibility(View.VISIBLE);
        // Stays off after this call, since only initViews turns outside-tap closing on.
        setCanceledOnTouchOutside(false);
    }


}
