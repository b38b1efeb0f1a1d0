/*
 * Builds a consent dialog on CustomDialog whose message is styled text with two tappable links:
 * one opens the privacy policy and the other the service terms. The constructor calls setupView,
 * which locks cancelling, sizes the content area, colours the buttons and finally builds the
 * message into the message field. showAgreement later passes that field to showContent along with
 * the title and the allow and basic-mode button labels. It therefore relies on the constructor
 * having already run buildAgreementText.
 */
package com.pelmevex.app89296.wedgit.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.util.IntentNavigator;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.SpanUtils;

import config.AppConfig;
import custom.CustomDialog;

public class PrivacyDialog extends CustomDialog {
    public Context context;
    public SpannableStringBuilder message;

    public PrivacyDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
        setupView();
    }

    /**
     * Hands the anonymous click spans the context this dialog was built with.
     */
    public static Context contextOf(PrivacyDialog dialog) {
        return dialog.context;
    }

    /**
     * Assembles the text in order and attaches a click span after the privacy-policy piece and
     * after the service-terms piece. Both links share one fixed colour and drop the default
     * underline. The result is stored in message rather than set on the view here.
     */
    public final void buildAgreementText(TextView contentTv) {
        message = SpanUtils.with(contentTv).append(context.getString(R.string.base_function_dialog_content_if_not_allow)).append(context.getString(R.string.base_function_dialog_content_privacy)).setClickSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                IntentNavigator.openPrivacyPolicy(contextOf(PrivacyDialog.this));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#4C9EE8"));
                ds.setUnderlineText(false);
            }
        }
        ).append(context.getString(R.string.base_function_dialog_content_and)).append(context.getString(R.string.base_function_dialog_content_service)).setClickSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                IntentNavigator.openServiceProvision(contextOf(PrivacyDialog.this));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#4C9EE8"));
                ds.setUnderlineText(false);
            }
        }
        ).append("").append(context.getString(R.string.base_function_dialog_content_we_not_provide) + context.getString(R.string.app_name) + context.getString(R.string.base_function_dialog_content_choose_mode)).append("").create();


    }

    public final void setupView() {
        // Together these three calls stop the user from closing the dialog without pressing one of
        // its buttons.
        setDismissible(false);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        TextView contentTv = getMessageView();
        contentTv.setGravity(Gravity.START);
        // A highlight colour of 0 is fully transparent, so tapping a link draws no highlight box.
        contentTv.setHighlightColor(0);
        View contentContainer = getContainerView();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentContainer.getLayoutParams();
        // Content width is 82.6% of the screen width, truncated to int; on a 1080 px screen that
        // gives 892 px.
        params.width = (int) (DensityUtils.getScreenWidth(context) * 0.826);
        params.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        contentContainer.setLayoutParams(params);
        // These spacing and padding values are raw pixels, not dp, so their visual size changes
        // with screen density.
        contentTv.setLineSpacing(21, 1.0f);
        contentTv.setPadding(23, 19, 27, 21);
        // Caps the message height at the screen height minus 200 dp.
        contentTv.setMaxHeight(AppConfig.screenHeight - DensityUtils.dp2px(context, 200.0f));
        getNegativeButton().setTextColor(context.getResources().getColor(R.color.color_999999));
        setButtonColor();
        buildAgreementText(contentTv);
    }

    public void showAgreement() {
        showContent(context.getString(R.string.base_function_dialog_title),
                message,
                context.getString(R.string.base_function_dialog_allow),
                context.getString(R.string.base_function_dialog_use_base)
        );
    }

    public final void setButtonColor() {
        getPositiveButton().setTextColor(context.getResources().getColor(R.color.color_4c9ee8));
    }
}
