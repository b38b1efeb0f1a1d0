/*
 * Turns a server result code, its message and the request URL into a reaction the user sees.
 * handleRet dispatches on the code. Each code listed in the switch gets its own handling, such as
 * a dialog on the top activity, a jump to another screen, a login-state call or a silent return,
 * and every listed case returns there. Only unlisted codes reach the generic path. That path first
 * drops URLs matching noToastPath and a send-verify-code request made from
 * RegistIdentifyPhoneActivity, then shows msg as a short toast when it is non-empty. The context
 * and top activity are fetched from ActivityUtils on each use.
 */
package com.pelmevex.app89296.base.retrofit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.Chat.ChatActivity;
import com.pelmevex.app89296.activity.My.EditPersonInfoActivity;
import com.pelmevex.app89296.activity.My.PayMakeFriendsActivity;
import com.pelmevex.app89296.activity.My.PersonDetailActivity;
import com.pelmevex.app89296.activity.My.VerifyBindPhoneActivity;
import com.pelmevex.app89296.activity.My.identification.IdentificationInfoActivity;
import com.pelmevex.app89296.util.AccountUtils;
import com.pelmevex.app89296.util.ErrorCodeHandler;
import com.pelmevex.app89296.util.LoginStateHelper;
import com.pelmevex.app89296.wedgit.ConfirmDialog;
import com.pelmevex.app89296.wedgit.MessageDialog;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.wangjing.utilslibrary.ActivityUtils;

import dialog.TipDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import settings.AppSettings;

public class NetErrorHandler {

    /**
     * URL fragments whose errors never produce a toast. Matching uses contains, so the fragment
     * may appear anywhere in the URL; for example, any URL holding forum/reply-inner matches.
     */
    private static final String[] noToastPath = {
            "user/account-del", "evnelope/consume-v2", "encourage/view-counts", "site/share-sum", "forum/reply-thread", "forum/reply-inner"
    };

    /**
     * ret picks the branch, msg is the text shown to the user, and url is only matched by
     * substring. Several branches post their UI work through runOnUiThread, so the method can be
     * called from a background thread for those codes.
     */
    public static void handleRet(int ret, String msg, String url) {
        switch (ret) {
            // The dialog cannot be closed by touching outside it. With an empty msg the body is
            // the fixed text alone; otherwise msg is added after a bold heading. The whole body
            // passes through Html.fromHtml, so markup in msg is rendered.
            case 4:
                //冻结账号
                if (ActivityUtils.getContext() != null) {
                    // The top activity is fetched again inside run, so the dialog is built on
                    // whichever activity is on top when the posted task executes.
                    ActivityUtils.getTopActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            final Activity activity = ActivityUtils.getTopActivity();
                            final TipDialog dialog = new TipDialog(activity);
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.setContent("账号已被冻结", TextUtils.isEmpty(msg) ? Html.fromHtml("您的账号存在异常，为保护账号安全，现已冻结，无法登录"): Html.fromHtml("您的账号存在异常，为保护账号安全，现已冻结，无法登录<br/><br/><b>解冻方法：</b><br/>" + msg), "知道了");
                            dialog.getButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    });
                }
                return;

            // Shows msg in a centered toast that uses the toast_login layout. The text is set on
            // toastTv because setView replaces the default view that makeText filled.
            case 5:
                if (ActivityUtils.getContext() != null) {
                    ActivityUtils.getTopActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Activity activity = ActivityUtils.getTopActivity();
                            Toast toast = Toast.makeText(activity, msg, Toast.LENGTH_SHORT);
                            toast.setView(LayoutInflater.from(activity).inflate(R.layout.toast_login, null , false));
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            TextView toastTv = toast.getView().findViewById(R.id.toastTv);
                            toastTv.setText(msg);
                            toast.show();
                        }
                    });
                }
                return;

            // Passed to LoginStateHelper unless the request URL contains forum/post-new-thread. In
            // that case the code ends silently, with no toast either.
            case 2006:
                if (!url.contains("forum/post-new-thread")) {
                    LoginStateHelper.handleLoginError(ret);
                }
                return;

            // Shows a two-button dialog with msg. Confirm dismisses it and opens
            // IdentificationInfoActivity; cancel only dismisses.
            case 2008:
                if (ActivityUtils.getContext() != null) {
                    final Custom2btnDialog faceDialog = new Custom2btnDialog(ActivityUtils.getTopActivity());
                    faceDialog.getConfirmButton().getPaint().setFakeBoldText(true);
                    faceDialog.getConfirmButton().setTextColor(Color.parseColor("#4B8DFF"));
                    // msg + "" turns a null msg into the text "null" instead of passing null on.
                    faceDialog.showInfo(msg + "", "去实名", "取消");

                    faceDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            faceDialog.dismiss();
                        }
                    });

                    faceDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            faceDialog.dismiss();
                            Context context = ActivityUtils.getContext();
                            if (context != null) {
                                final Intent intent = new Intent(context ,IdentificationInfoActivity.class);
                                // FLAG_ACTIVITY_NEW_TASK is required when getContext returns a
                                // context that is not an activity, because such a context cannot
                                // start an activity without it.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            }
                        }
                    });
                }
                return;
            case 10002:
                // Delegates to AccountUtils.showMessage with the top activity and msg.
                if (ActivityUtils.getContext() != null) {
                    AccountUtils.showMessage(ActivityUtils.getTopActivity(), msg+"");
                }
                return;
            // Codes 1560 and 1561 are handled the same way: a ConfirmDialog built with 3 as its
            // second argument, whose callback opens PayMakeFriendsActivity and ignores the Integer
            // it receives.
            case 1560:
                if (ActivityUtils.getContext() != null) {
                    Context context = ActivityUtils.getTopActivity();
                    new ConfirmDialog(context, 3, msg, (Integer type) -> {
                        context.startActivity(new Intent(context, PayMakeFriendsActivity.class));
                        // Returning null satisfies the Kotlin Function1 result type expected by
                        // ConfirmDialog.
                        return null;
                    }).show();
                }
                return;
            case 1561:
                if (ActivityUtils.getContext() != null) {
                    Context context = ActivityUtils.getTopActivity();
                    new ConfirmDialog(context, 3, msg, (Integer type) -> {
                        context.startActivity(new Intent(context, PayMakeFriendsActivity.class));
                        return null;
                    }).show();
                }
                return;
            // 2005, 2007 and 401 below all pass the code itself to LoginStateHelper, with no URL
            // check.
            case 2005:
                LoginStateHelper.handleLoginError(ret);
                return;
            case 2007:
                LoginStateHelper.handleLoginError(ret);
                return;
            // Confirm opens PersonDetailActivity through getContext, using the new-task flag, and
            // then dismisses. Cancel only dismisses.
            case 712:
                if (ActivityUtils.getContext() != null) {
                    Custom2btnDialog dialog = new Custom2btnDialog(ActivityUtils.getTopActivity());
                    dialog.showInfo(msg + "", "去完善", "取消");
                    dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Context context = ActivityUtils.getContext();
                            if (context != null) {
                                Intent intent = new Intent(context, PersonDetailActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            }
                            dialog.dismiss();
                        }
                    });
                    dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }
                return;
            // Built on the UI thread, and touching outside does not close it. Confirm opens
            // EditPersonInfoActivity with type 2 and leaves the dialog showing; cancel dismisses
            // it.
            case 1511:
                if (ActivityUtils.getContext() != null) {
                    ActivityUtils.getTopActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            final Custom2btnDialog tipDialog = new Custom2btnDialog(ActivityUtils.getTopActivity());
                            tipDialog.setCanceledOnTouchOutside(false);
                            tipDialog.showInfo(msg + "", "去完善", "取消");
                            tipDialog.getConfirmButton().getPaint().setFakeBoldText(true);
                            tipDialog.getConfirmButton().setTextColor(Color.parseColor("#007AFF"));
                            tipDialog.getCancelButton().setTextColor(Color.parseColor("#007AFF"));

                            tipDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    tipDialog.dismiss();
                                }
                            });
                            tipDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    final Activity activity = ActivityUtils.getTopActivity();
                                    Intent intent = new Intent(activity,
                                            EditPersonInfoActivity.class);
                                    intent.putExtra("type", 2);
                                    activity.startActivity(intent);
                                }
                            });
                        }
                    });
                }
                return;
            // These codes end silently: no dialog and no toast, and the noToastPath check is never
            // reached.
            case 1202:
                return;
            case 1203:
                return;
            case 1204:
                return;
            case 1205:
                return;
            case 1211:
                return;
            case 1301:
                return;
            // 80001 and 80002 both go to ErrorCodeHandler with the top activity and msg as a
            // non-null string.
            case 80001:
                ErrorCodeHandler.handleError(ActivityUtils.getTopActivity(), ret, msg + "");
                return;
            case 80002:
                ErrorCodeHandler.handleError(ActivityUtils.getTopActivity(), ret, msg + "");
                return;
            case 10001:
                return;
            // Built on the UI thread. Confirm dismisses the dialog and opens
            // VerifyBindPhoneActivity with needQueryBindExcept set to true. The button texts come
            // from string resources of the top activity.
            case 10009:
                if (ActivityUtils.getContext() != null) {
                    ActivityUtils.getTopActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            final Activity activity = ActivityUtils.getTopActivity();
                            final Custom2btnDialog dialog = new Custom2btnDialog(activity);
                            dialog.showInfo(msg, activity.getString(R.string.do_verify), activity.getString(R.string.cancel));
                            dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    Intent intent = new Intent(activity, VerifyBindPhoneActivity.class);
                                    intent.putExtra("needQueryBindExcept", true);
                                    activity.startActivity(intent);
                                }
                            });
                            dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    });
                }
                return;

            // 70004, 705, 2 and 1008 also end silently.
            case 70004:
                return;

            case 705:
                return;
            case 2:
                return;
            case 1008:
                    return;
            case 1009:
                // Guarded on getTopActivity rather than getContext. The ok button only dismisses.
                // The other button opens ChatActivity with the uid, nickname and head image name
                // from AppSettings when the uid is above 0, and dismisses in either case.
                if (ActivityUtils.getTopActivity() != null) {
                    final MessageDialog hasBindPhoneDialog = new MessageDialog(ActivityUtils.getTopActivity());
                    hasBindPhoneDialog.showWithButtons(msg + "", "知道了" , "联系管理员");
                    hasBindPhoneDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            hasBindPhoneDialog.dismiss();
                        }
                    });
                    hasBindPhoneDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int uid = AppSettings.getInstance().getUid();
                            if (uid > 0) {
                                Intent chatActivityIntent = new Intent(
                                        ActivityUtils.getTopActivity(), ChatActivity.class);
                                chatActivityIntent.putExtra("uid", String.valueOf(uid));
                                chatActivityIntent.putExtra("nickname",
                                        AppSettings.getInstance().getNickname());
                                chatActivityIntent.putExtra("headimagename",
                                        AppSettings.getInstance().getHeadImageName());
                                ActivityUtils.getTopActivity().startActivity(chatActivityIntent);
                            }
                            hasBindPhoneDialog.dismiss();
                        }
                    });
                }
                return;
            case 401:
                LoginStateHelper.handleLoginError(ret);
                return;
            // 404 and 815 share one silent return.
            case 404:
            case 815:
                return;
        }

        // 匹配不需提示URL,该处理放于最后
        for (String path : noToastPath) {
            // Checked only after the switch, so it affects unlisted codes alone. For example, an
            // unlisted code from a URL containing site/share-sum returns here without a toast.
            if (url.contains(path)) {
                return;
            }
        }

        // 注册验证手机页不显示发送验证码的错误提示
        if (url.contains("user/send-verify-code") && ActivityUtils.getTopActivity().getLocalClassName()
                .contains("RegistIdentifyPhoneActivity")) {
            // Reached for a send-verify-code request while the top activity's local class name
            // contains RegistIdentifyPhoneActivity, so that screen shows no toast for it.
            return;
        }

        // Final fallback for any code that got this far. A non-empty msg becomes a short toast on
        // the ActivityUtils context; an empty or null msg shows nothing.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(ActivityUtils.getContext(), msg + "", Toast.LENGTH_SHORT).show();
        }
    }

}
