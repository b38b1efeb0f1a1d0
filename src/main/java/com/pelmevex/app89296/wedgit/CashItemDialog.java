/*
 * Shows up to three stacked tappable text rows in a themed dialog that closes on an outside tap.
 * Both constructors inflate the layout and bind the three rows, so the setters work right after
 * construction. setSingleText, setTwoTexts and setThreeTexts fill the first rows and hide the rest
 * with GONE, while click listeners are attached per row by the caller.
 */
package com.pelmevex.app89296.wedgit;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelmevex.app89296.R;
import com.wangjing.utilslibrary.LogUtils;

public class CashItemDialog extends Dialog {

    public TextView firstText;
    public TextView secondText;
    public TextView thirdText;

    public CashItemDialog(Context context) {
        super(context, R.style.DialogTheme);
        initViews();
    }

    public CashItemDialog(Context context, int themeResId) {
        super(context, themeResId);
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

    /**
     * Must run before any setter, since every other method dereferences the three fields it
     * assigns.
     */
    public final void initViews() {
        setContentView(R.layout.dialog_custom_cash_item);
        firstText = (TextView) findViewById(R.id.text_1);
        secondText = (TextView) findViewById(R.id.text_2);
        thirdText = (TextView) findViewById(R.id.text_3);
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
     * 设置两个Item
     */
    public void setTwoTexts(String item1, String item2) {
        firstText.setText(item1);
        secondText.setText(item2);
        secondText.setVisibility(View.VISIBLE);
        thirdText.setVisibility(View.GONE);
    }
    /**
     * Hides both lower rows with GONE so they take no space; their earlier text stays but is not
     * shown.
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
        // Logs the first text and row view, then fills all three rows and makes both lower ones
        // visible, undoing an earlier single or two-row setup.
        LogUtils.e("morton_test","first: " + item1);
        LogUtils.e("morton_test","item1: " + firstText);
        firstText.setText(item1);
        secondText.setText(item2);
        thirdText.setText(item3);
        secondText.setVisibility(View.VISIBLE);
        thirdText.setVisibility(View.VISIBLE);
    }
}
