/*
 * Fills three TextViews with the agreement line: a lead-in, and two titles whose clicks open the
 * service agreement and the privacy policy. The other three public methods all forward to
 * setPrivacyLinks, and Companion is the same object as INSTANCE.
 */
package com.pelmevex.app89296.util;

import android.widget.TextView;

/**
 * The "I have read and agree to the service agreement and the privacy policy" line of the sign-in
 * and registration pages: each title opens its document.
 */
public class PrivacyTextUtils {
    public static final PrivacyTextUtils INSTANCE = new PrivacyTextUtils();
    public static final PrivacyTextUtils Companion = INSTANCE;

    public static final String SERVICE_TITLE = "《用户服务协议》";
    public static final String PRIVACY_TITLE = "《隐私政策》";

    public void setPrivacyLinks(TextView description, TextView privacy, TextView service) {
        // The lead-in is set only when the view is empty, so text from the layout is kept;
        // description may be null, but privacy and service may not.
        if (description != null && description.getText().length() == 0) {
            description.setText("我已阅读并同意");
        }
        // The titles are always overwritten, whatever the layout set.
        service.setText(SERVICE_TITLE);
        privacy.setText(PRIVACY_TITLE);
        // v.getContext() takes the clicked view's own context, so the listener holds no context of
        // its own.
        service.setOnClickListener(v -> IntentNavigator.openServiceProvision(v.getContext()));
        privacy.setOnClickListener(v -> IntentNavigator.openPrivacyPolicy(v.getContext()));
    }

    public void setPrivacyText(TextView description, TextView privacy, TextView service) {
        setPrivacyLinks(description, privacy, service);
    }

    public void setupLinks(TextView description, TextView privacy, TextView service) {
        setPrivacyLinks(description, privacy, service);
    }

    public void setPrivacyTextViews(TextView description, TextView privacy, TextView service) {
        setPrivacyLinks(description, privacy, service);
    }
}
