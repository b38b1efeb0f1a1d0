// Stand-in for the maker's account check before publishing. The rule it applies is the base setting's: where
// publishBindPhone is 1, a user with no bound phone is offered the binding page and may not publish yet.
package com.qianfanyun.base.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.My.VerifyBindPhoneActivity;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.wangjing.utilslibrary.ActivityUtils;

import account.UserManager;
import settings.AppSettings;

public class LoginCheckUtil {
    /** Whether the signed-in user may publish (type 1 a thread or video, 2 a pai post); if not, says why. */
    public static boolean check(Context context, int type) {
        if (AppSettings.getInstance().publishBindPhone == 1 && TextUtils.isEmpty(UserManager.getInstance().getPhone())) {
            // A link may hand the application: the dialog then shows on the screen on top.
            final Context host = context instanceof android.app.Activity ? context : ActivityUtils.getTopActivity();
            final Custom2btnDialog dialog = new Custom2btnDialog(host);
            dialog.showInfo("发布内容前请先绑定手机号", context.getString(R.string.do_verify), context.getString(R.string.cancel));
            dialog.getConfirmButton().setOnClickListener(v -> {
                dialog.dismiss();
                host.startActivity(new Intent(host, VerifyBindPhoneActivity.class));
            });
            dialog.getCancelButton().setOnClickListener(v -> dialog.dismiss());
            return false;
        }
        return true;
    }

    /** Whether the user is signed in; if not, the login screen opens and false is returned. */
    public static boolean checkLogin(Context context, int type) {
        if (account.UserManager.getInstance().isLogin()) {
            return true;
        }
        context.startActivity(new android.content.Intent(context, com.pelmevex.app89296.activity.LoginActivity.class));
        return false;
    }
}
