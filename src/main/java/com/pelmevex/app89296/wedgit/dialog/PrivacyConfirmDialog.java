/*
 * Builds a message with two tappable document titles, each opening its page through
 * IntentNavigator, and shows it in the CustomDialog frame; tapping agree closes the dialog and
 * then runs the callback passed in. showConfirm does the work and the other three show methods
 * only delegate to it.
 */
package com.pelmevex.app89296.wedgit.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.util.IntentNavigator;

import custom.CustomDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Asks for agreement to the service agreement and privacy policy when the box on a sign-in or
 * registration page was left unticked; agreeing runs the action that was waiting for it.
 */
public class PrivacyConfirmDialog extends CustomDialog {
    public Context context;

    public PrivacyConfirmDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
        // Taps outside the dialog don't close it.
        setCanceledOnTouchOutside(false);
        getMessageView().setPadding(30, 20, 30, 20);
        // A highlight color of 0 is transparent, so tapping a link leaves no colored background
        // behind.
        getMessageView().setHighlightColor(0);
        getPositiveButton().setTextColor(context.getResources().getColor(R.color.color_4c9ee8));
        getNegativeButton().setTextColor(context.getResources().getColor(R.color.color_999999));
    }

    private CharSequence buildMessage() {
        SpannableStringBuilder builder = new SpannableStringBuilder("请阅读并同意");
        appendLink(builder, "《用户服务协议》", () -> IntentNavigator.openServiceProvision(context));
        builder.append("和");
        appendLink(builder, "《隐私政策》", () -> IntentNavigator.openPrivacyPolicy(context));
        return builder;
    }

    private void appendLink(SpannableStringBuilder builder, String text, Runnable onClick) {
        // start is taken before appending, so the span covers exactly the new text: the first link
        // spans 6 to 14 and, after the one-character join, the second spans 15 to 21.
        // EXCLUSIVE_EXCLUSIVE keeps text appended later out of the span.
        int start = builder.length();
        builder.append(text);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                onClick.run();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#4C9EE8"));
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public void showConfirm(final Function0<Unit> onAgree) {
        // The listener is replaced on each call, so only the latest callback runs; dismissing
        // first means the action starts with the dialog already closed.
        getPositiveButton().setOnClickListener(v -> {
            dismiss();
            onAgree.invoke();
        });
        // Shows the title, the built message and the agree and disagree button labels.
        showContent("温馨提示", buildMessage(), "同意", "不同意");
    }

    public void showWithConfirm(Function0<Unit> onAgree) {
        showConfirm(onAgree);
    }

    public void show(Function0<Unit> onAgree) {
        showConfirm(onAgree);
    }

    public void showDialog(Function0<Unit> onAgree) {
        showConfirm(onAgree);
    }
}
