/*
 * Shows reward price steps as a full-width list anchored at the bottom of the screen, one 48dp row
 * per step, with the selected step in blue. setData rebuilds the rows from the list it is given. A
 * tap moves the selection to that step, closes the dialog, tells the callback, and then rebuilds
 * the rows so the new selection shows the next time the dialog opens.
 */
package com.pelmevex.app89296.newforum.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmevex.app89296.R;
import com.qianfanyun.base.entity.forum.newforum.RewardStepBean;
import com.wangjing.utilslibrary.DensityUtils;

import java.util.List;

import callback.Callback;

/**
 * Bottom list of the price steps of a paid attachment. Tapping a step marks it selected, tells the
 * callback and closes.
 */
public class RewardDialog extends Dialog {
    private final LinearLayout content;

    public RewardDialog(Context context) {
        super(context, R.style.DialogTheme);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(0xFFFFFFFF);
        setContentView(content);
        // Full screen width, with the height following the rows.
        getWindow().setLayout(DensityUtils.getScreenWidth(context), ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    public void setData(final List<RewardStepBean> steps, final Callback<RewardStepBean> callback) {
        // Old rows are removed first, so repeated calls do not pile rows up.
        content.removeAllViews();
        int height = DensityUtils.dp2px(getContext(), 48);
        for (final RewardStepBean step : steps) {
            TextView item = new TextView(getContext());
            item.setGravity(Gravity.CENTER);
            item.setText(step.title);
            item.setTextColor(step.isSelect ? 0xFF1E88E5 : 0xFF222222);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flags are changed on the caller's beans, so the selection stays after
                    // the dialog closes.
                    for (RewardStepBean bean : steps) {
                        bean.isSelect = false;
                    }
                    step.isSelect = true;
                    dismiss();
                    // The callback gets the step already marked selected, with every other step
                    // cleared.
                    if (callback != null) {
                        callback.getData(step);
                    }
                    // The rows are rebuilt with the updated flags so the colours match the
                    // selection next time.
                    setData(steps, callback);
                }
            });
            content.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
    }
}
