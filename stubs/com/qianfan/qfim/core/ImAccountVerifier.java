// Stand-in for the IM SDK's account check. There is no IM server here: verifying takes the account the
// sender's provider names now as the one the IM session belongs to, and the socket listener hears of the sign-in.
package com.qianfan.qfim.core;

public class ImAccountVerifier {
    public static final ImAccountVerifier instance = new ImAccountVerifier();
    public static final ImAccountVerifier INSTANCE = instance;

    private String verifiedAccount;

    public void verify() {
        ImMessageSender.AccountProvider provider = ImMessageSender.instance.getAccountProvider();
        verifiedAccount = provider == null ? null : provider.getAccount();
        ImMessageSender.SocketListener listener = ImMessageSender.instance.getSocketListener();
        if (verifiedAccount != null && listener != null) {
            listener.onLoginSuccess();
        }
    }

    /** The account of the last check; null before any or when no account provider is set. */
    public String getVerifiedAccount() {
        return verifiedAccount;
    }
}
