package chat;

import com.qianfan.qfim.core.ImAccountVerifier;

import account.UserManager;
import appinfo.RuntimeFlags;

/**
 * Checks that the IM session belongs to the signed-in user. When it was taken over by another
 * account the conflict is flagged, and the next resumed screen sends the user back to the main
 * tabs. Enabled, the check runs on every started screen; otherwise only on the chat screen.
 */
public class ConflictHandler {
    public static final ConflictHandler instance = new ConflictHandler();

    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void handleConflict() {
        String imAccount = ImAccountVerifier.instance.getVerifiedAccount();
        if (!UserManager.getInstance().isLogin() || imAccount == null) {
            return;
        }
        if (!imAccount.equals(UserManager.getInstance().getAccount())) {
            RuntimeFlags.setConflict(true);
        }
    }
}
