/*
 * Bottom-sheet dialog that loads the gift list, lets the user pick a gift and a count, and sends
 * it. initViews fetches the list into a pager and selects the first gift. The selection and count
 * live in the GiftCountController singleton: the plus and minus touch handlers change it through
 * the main-thread handler, and listeners set in bindListeners update the buttons from it. The give
 * button posts a send request. A result with is_pay 1 shows a toast and posts a GiftSendEvent with
 * status 1; any other successful result opens PayActivity, and that send is finished later in
 * onEvent. showDialog must supply the gift source first. onDismiss posts a status 0 event if a
 * tracked showing ended without a send, then resets the controller and leaves the bus.
 */
package com.pelmevex.app89296.wedgit.dialog.gift;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pelmevex.app89296.MyApplication;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.My.wallet.MyWalletDetailActivity;
import com.pelmevex.app89296.activity.My.wallet.PayActivity;
import com.pelmevex.app89296.webviewlibrary.SystemWebviewActivity;
import com.pelmevex.app89296.api.RequestHolder;
import com.pelmevex.app89296.base.BaseDialog;
import com.pelmevex.app89296.callback.HttpCallback;
import com.pelmevex.app89296.entity.gift.GiftDialogApiEntity;
import com.pelmevex.app89296.entity.gift.GiftDialogEntity;
import com.pelmevex.app89296.entity.gift.GiftDisplayEntity;
import com.pelmevex.app89296.entity.gift.GiftSendApiEntity;
import com.qianfanyun.base.entity.gift.GiftSourceEntity;
import com.pelmevex.app89296.event.gift.GiftSendEvent;
import com.pelmevex.app89296.event.pay.EventMessage;
import config.ConfigManager;
import com.pelmevex.app89296.util.FileUtil;
import com.wangjing.utilslibrary.StringUtil;
import account.UserManager;
import com.pelmevex.app89296.wedgit.CircleIndicator;
import com.pelmevex.app89296.wedgit.ConfirmDialog;
import okhttp3.Request;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class GiftDialog extends BaseDialog {

    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.circleIndicator)
    CircleIndicator circleIndicator;
    @BindView(R.id.tv_rest)
    TextView tvRest;
    @BindView(R.id.rl_reduce)
    RelativeLayout rlReduce;
    @BindView(R.id.imv_reduce)
    ImageView imvReduce;
    @BindView(R.id.tv_gift_num)
    TextView tvGiftNum;
    @BindView(R.id.rl_add)
    RelativeLayout rlAdd;
    @BindView(R.id.imv_add)
    ImageView imvAdd;
    @BindView(R.id.btn_give)
    Button btnGive;

    /**
     * Both holders are created lazily: the list one in initViews, the send one on the first tap of
     * the give button.
     */
    private RequestHolder<GiftDialogApiEntity> giftListApi;
    private RequestHolder<GiftSendApiEntity> sendApi;
    private Context context;
    private ProgressDialog progressDialog;

    /**
     * Built with the no-argument constructor, so it runs on the Looper of the thread that creates
     * the dialog, which is the main thread. The repeat scheduler's background thread posts here,
     * so count changes and the UI updates they trigger stay on the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.what carries the id of the pressed step button, so one handler serves both
            // directions; any other id is ignored.
            int selectId = msg.what;
            switch (selectId) {
                case R.id.rl_add:
                    GiftCountController.getInstance().increase();
                    break;

                case R.id.rl_reduce:
                    GiftCountController.getInstance().decrease();
                    break;
            }
        }
    };
    /**
     * Set by showDialogWithTrack and copied into every GiftSendEvent. A non-empty trackTag is what
     * makes onDismiss post a cancel event.
     */
    private String trackTag;
    /**
     * Supplies the type, target id, recipient uid and fid for the send request. showDialog must
     * set it before the give button is tapped.
     */
    private GiftSourceEntity giftSource;
    private String trackExtra;
    /**
     * True once this showing has ended in a successful send. showDialog resets it, and onDismiss
     * checks it so that a sent gift is not also reported as cancelled.
     */
    private boolean giftSent = false;

    /**
     * Created on touch-down and shut down and cleared on release, so at most one repeat runs at a
     * time.
     */
    private ScheduledExecutorService scheduler;



    @Override
    protected void fillViews() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_gift_dialog;
    }

    @Override
    protected void initViews() {
        // Cached here for the adapter, the dp conversions, the progress dialog and the intents
        // built later.
        context = getContext();

        // Registering lets onEvent receive EventMessage posts; onDismiss undoes it.
        MyApplication.getBus().register(this);

        // Keeps every gift page built, so no page is torn down and rebuilt while the user swipes
        // between them.
        viewpager.setOffscreenPageLimit(Integer.MAX_VALUE);

        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("赠送中...");

        if(giftListApi == null) {
            giftListApi = new RequestHolder<>();
        }

        // Posted so that it runs after layout, when llRoot has its measured height. The loading
        // view is sized to cover that area, 7dp down, before the first load starts.
        llRoot.post(new Runnable() {
            @Override
            public void run() {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLoadingView().getLayoutParams();
                params.height = llRoot.getHeight();
                params.topMargin = FileUtil.dp2px(context, 7.0F);
                getLoadingView().setLayoutParams(params);
                loadGifts();
            }
        });

        // Both the failed state and the empty state retry the whole list request.
        getLoadingView().setOnFailedClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadGifts();
            }
        });

        getLoadingView().setOnEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadGifts();
            }
        });
    }

    /**
     * Shows the loading view and fetches the gift list. If ret is 0 and there is at least one
     * gift, it fills the pager, shows the gold balance and selects the first gift. An empty list
     * shows the empty state. A non-zero ret, or a transport error, shows the failed state with
     * that code.
     */
    private void loadGifts() {
        getLoadingView().showLoading(false);
        giftListApi.requestGiftList(new HttpCallback<GiftDialogApiEntity>() {
            @Override
            public void onSuccess(final GiftDialogApiEntity result) {
                super.onSuccess(result);

                // The view is gone once the dialog has been dismissed, so a late response is
                // dropped here instead of touching released views.
                if(getView() == null) {
                    return;
                }

                if(result.getRet() == 0) {
                    if(result.getData().getGifts().size() > 0) {

                        GiftPagerAdapter adapter = new GiftPagerAdapter(context, result.getData().getGifts());

                        viewpager.setAdapter(adapter);

                        circleIndicator.setViewPager(viewpager);

                        // With one page there is nothing to swipe to, so the indicator is hidden
                        // but keeps its space (INVISIBLE, not GONE).
                        if(adapter.getPageCount() <= 1) {
                            circleIndicator.setVisibility(View.INVISIBLE);
                        } else {
                            circleIndicator.setVisibility(View.VISIBLE);
                        }

                        // Deferred until the pager has taken the new adapter. Making the first
                        // gift the default selection also resets the button states through the
                        // select listener.
                        viewpager.post(new Runnable() {
                            @Override
                            public void run() {
                                if(result.getData().getGifts().size() > 0) {
                                    GiftCountController.getInstance().selectGift(result.getData().getGifts().get(0));
                                }
                            }
                        });

                        tvRest.setText(result.getData().getGold());
                        getLoadingView().dismissLoading();
                    } else {
                        getLoadingView().showEmpty(false, "没有可选择的礼物哦");
                    }

                } else {
                    getLoadingView().showFailed(result.getRet());
                }
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Request call, Exception e, int id) {
                super.onError(call, e, id);
                getLoadingView().showFailed(id);
            }
        });
    }

    /**
     * Both step buttons share the same touch logic; the handler uses the view id to decide which
     * way the count moves.
     */
    @Override
    protected void bindListeners() {
        rlReduce.setOnTouchListener(new TouchRepeatListener());

        rlAdd.setOnTouchListener(new TouchRepeatListener());

        // When the count is at 1 or below, the minus icon is greyed and disabled; above 1 it is
        // enabled again. The count is then shown as text.
        GiftCountController.getInstance().setCountListener(new GiftCountController.CountListener() {
            @Override
            public void onCountChanged(int count) {
                if(count <= 1) {
                    imvReduce.setEnabled(false);
                    imvReduce.setImageResource(R.mipmap.icon_gift_reduce_grey);
                } else {
                    imvReduce.setEnabled(true);
                    imvReduce.setImageResource(R.mipmap.icon_gift_reduce);
                }
                tvGiftNum.setText(count + "");
            }

            @Override
            public void onMinReached() {
                imvReduce.setEnabled(false);
            }
        });

        // Registered under key 0. A new selection greys and disables minus and enables plus and
        // give. With no gift, every control is greyed and disabled.
        GiftCountController.getInstance().setSelectListener(0, new GiftCountController.GiftSelectListener() {
            @Override
            public void onGiftSelected(GiftDialogEntity gift) {
                imvReduce.setImageResource(R.mipmap.icon_gift_reduce_grey);
                imvAdd.setImageResource(R.mipmap.icon_gift_add);
                btnGive.setBackgroundResource(R.drawable.bg_corner_send_gift);
                imvReduce.setEnabled(false);
                imvAdd.setEnabled(true);
                btnGive.setEnabled(true);
            }

            @Override
            public void onNoGift() {
                imvReduce.setImageResource(R.mipmap.icon_gift_reduce_grey);
                imvAdd.setImageResource(R.mipmap.icon_gift_add_grey);
                btnGive.setBackgroundResource(R.drawable.bg_corner_send_gift_grey);
                imvReduce.setEnabled(false);
                imvAdd.setEnabled(false);
                btnGive.setEnabled(false);
            }
        });

        // Sends the selected gift with the current count and the source's ids. Both are read from
        // the controller when the button is tapped, so a gift must be selected and the source set
        // by then.
        btnGive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(sendApi == null) {
                    sendApi = new RequestHolder<>();
                }
                final GiftCountController countController = GiftCountController.getInstance();
                final GiftDialogEntity gift = countController.getSelectedGift();

                sendApi.sendGift(gift.getGid(), countController.getCount(), giftSource.getType(), giftSource.getTargetId(),
                        giftSource.getToUid(), giftSource.getFid(), new HttpCallback<GiftSendApiEntity>() {
                            @Override
                            public void onSuccess(GiftSendApiEntity result) {
                                super.onSuccess(result);

                                // ret 0 means the order was accepted. If is_pay is 1 the send is
                                // finished here; any other value goes to payment, and onEvent
                                // completes the send later.
                                if(result.getRet() == 0) {
                                    if(result.getData().getIs_pay() == 1) {
                                        GiftDisplayEntity displayEntity = new GiftDisplayEntity();
                                        displayEntity.setAvatar(UserManager.getInstance().getAvatar());
                                        displayEntity.setGiftName(gift.getName());
                                        displayEntity.setUserName(UserManager.getInstance().getUserName());
                                        displayEntity.setGiftCover(gift.getCover());
                                        displayEntity.setGiftCount(countController.getCount());

                                        // The toast is shown through the host's fragment manager
                                        // before dismiss removes this dialog.
                                        GiftToastManager.getInstance().showToast(displayEntity, getFragmentManager());

                                        // Set before dismiss so that onDismiss sees the send and
                                        // posts no cancel event.
                                        giftSent = true;
                                        dismiss();

                                        GiftSendEvent sendEvent = new GiftSendEvent();
                                        sendEvent.setTrackExtra(trackExtra);
                                        sendEvent.setStatus(1);
                                        sendEvent.setOrderId(result.getData().getOrder_id());
                                        sendEvent.setDisplayEntity(displayEntity);
                                        sendEvent.setGiftSource(giftSource);
                                        sendEvent.setTrackTag(trackTag);
                                        MyApplication.getBus().post(sendEvent);
                                    } else {
                                        // The order id is passed to the payment screen under
                                        // pay_info. The dialog stays open, so onEvent can still
                                        // read the selected gift and count when payment completes.
                                        Intent payIntent = new Intent(context, PayActivity.class);
                                        payIntent.putExtra("pay_info", result.getData().getOrder_id());
                                        startActivity(payIntent);
                                    }
                                } else if(result.getRet() == 815) {
                                    // 815: not enough gold for this gift
                                    showGoldInsufficientDialog();
                                }
                            }

                            // Blocks repeated taps while the request is in flight. onAfter
                            // restores the button after any outcome, including ret 815.
                            @Override
                            public void onBefore(Request request) {
                                btnGive.setEnabled(false);
                                btnGive.setBackgroundResource(R.drawable.bg_corner_send_gift_grey);
                                btnGive.setText("赠送中");
                                super.onBefore(request);
                            }

                            @Override
                            public void onAfter() {
                                super.onAfter();
                                btnGive.setEnabled(true);
                                btnGive.setBackgroundResource(R.drawable.bg_corner_send_gift);
                                btnGive.setText("赠送");
                            }

                            @Override
                            public void onError(Request call, Exception e, int id) {
                                super.onError(call, e, id);
                            }
                        });
            }
        });
    }

    /**
     * Makes the dialog full screen width at the bottom, with no dim or blur behind, closable by
     * back or by touching outside.
     */
    @Override
    protected void configDialogWindow(Dialog dialog) {
        dialog.getWindow().setLayout(FileUtil.getScreenWidth(context), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND
                | WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        dialog.getWindow().setWindowAnimations(R.style.anim_bottom_dialog);

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Stores the source and clears giftSent for the new showing. The fragment is added only if it
     * is not already attached, which avoids a duplicate add; the commit still goes through after
     * the host has saved its state.
     */
    public void showDialog(FragmentManager fragmentManager, GiftSourceEntity source) {
        this.giftSource = source;
        this.giftSent = false;

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (!isAdded()) {
            transaction.add(this, this.getClass().getSimpleName());
        }

        transaction.commitAllowingStateLoss();
    }

    /**
     * trackTag and trackExtra are stored after the transaction is committed. Because the commit
     * runs later on the main thread, they are set before onDismiss can read them.
     */
    public void showDialogWithTrack(FragmentManager fragmentManager, GiftSourceEntity source, String trackTag, String trackExtra) {
        showDialog(fragmentManager, source);

        this.trackTag = trackTag;
        this.trackExtra = trackExtra;
    }

    /**
     * Posts status 0 when a tracked showing closes without a send; for example, trackTag is set
     * and the user taps outside. Resetting the shared controller makes the next showing start with
     * no selection or count carried over.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        if(!giftSent && !StringUtil.isEmpty(trackTag)) {
            GiftSendEvent sendEvent = new GiftSendEvent();
            sendEvent.setStatus(0);
            sendEvent.setTrackTag(trackTag);
            sendEvent.setTrackExtra(trackExtra);
            MyApplication.getBus().post(sendEvent);
        }

        GiftCountController.getInstance().reset();
        MyApplication.getBus().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Offers ways to get more gold. If open_buy_gold is 1 there are three buttons: earn, buy
     * (opens the wallet detail screen) and cancel. Otherwise there are two: earn and cancel, so
     * the second button's listener differs between the two cases. In both cases the first button
     * opens the configured gold_url in the web view.
     */
    public void showGoldInsufficientDialog() {
        final ConfirmDialog confirmDialog = new ConfirmDialog(getContext());

        if(ConfigManager.getInstance().getConfig().getOpen_buy_gold() == 1) {
            confirmDialog.showInfo("", "您的"+ ConfigManager.getInstance().getGoldName()+ "不足，可以通过以下方式获取哦~",
                    "赚" + ConfigManager.getInstance().getGoldName(), "去购买", "算了");
            confirmDialog.setSecondButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(context, MyWalletDetailActivity.class));
                    confirmDialog.dismiss();
                }
            });
            confirmDialog.setThirdButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDialog.dismiss();
                }
            });
        } else {
            confirmDialog.showInfo("", "您的"+ ConfigManager.getInstance().getGoldName()+ "不足，可以通过以下方式获取哦~",
                    "赚" + ConfigManager.getInstance().getGoldName(), "算了");
            confirmDialog.setSecondButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDialog.dismiss();
                }
            });
        }

        confirmDialog.setFirstButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = ConfigManager.getInstance().getConfig().getGold_url();
                Intent intent = new Intent(context, SystemWebviewActivity.class);
                intent.putExtra("url",url);
                startActivity(intent);

                confirmDialog.dismiss();
            }
        });
    }

    // A short tap changes the count once; holding longer repeats the change.
    private class TouchRepeatListener implements View.OnTouchListener {

        /**
         * Time of the last ACTION_DOWN; reset to 0 after each release.
         */
        private long lastDownTime;

        /**
         * A press of up to 1000 ms sends one step on release, because the repeat's first tick is
         * due only at 1000 ms. A longer press only stops the repeat, which has been stepping since
         * 1000 ms. Example: held for 1.5 s, ticks at about 1000, 1100 … 1500 ms give about six
         * steps and none on release. Returning true consumes the down, so the view keeps receiving
         * the later UP or CANCEL.
         */
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastDownTime = System.currentTimeMillis();
                    startRepeat(view.getId());
                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if(System.currentTimeMillis() - lastDownTime <= 1000) {
                        stopRepeat();
                        Message message = new Message();
                        message.what = view.getId();
                        handler.sendMessage(message);
                    } else {
                        stopRepeat();
                    }
                    lastDownTime = 0;
                    break;
            }
            return true;
        }
    }

    /**
     * The first tick comes after 1000 ms, then the next one comes 100 ms after each tick finishes.
     * Each tick posts the view id to the handler, so the step happens on the main thread.
     */
    private void startRepeat(final int selectId) {
        if(scheduler == null) {
            scheduler = Executors.newSingleThreadScheduledExecutor();
        }
        scheduler.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = selectId;
                handler.sendMessage(message);
            }
        }, 1000, 100L, TimeUnit.MILLISECONDS);
    }

    /**
     * shutdownNow cancels the pending periodic tick. Clearing the field makes the next press build
     * a new executor, since a shut-down one cannot take new tasks.
     */
    private void stopRepeat() {
        if(scheduler != null) {
            scheduler.shutdownNow();
            scheduler = null;
        }
    }

    /**
     * Removes the fragment through its own transaction instead of the base dismiss. It does
     * nothing once detached (no fragment manager) or when not added, and the commit still goes
     * through after the host has saved its state.
     */
    @Override
    public void dismiss() {
        if(getFragmentManager() != null) {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            if(isAdded()) {
                transaction.remove(this);
                transaction.commitAllowingStateLoss();
            }
        }
    }

    /**
     * Finishes a send the same way as the is_pay 1 path, but takes the order id from the event. It
     * relies on the controller still holding the gift and count chosen before payment, which holds
     * because the dialog stayed open.
     */
    public void onEvent(EventMessage event) {
        // Code 9000 finishes a gift whose payment was completed elsewhere
        if(event.getCode() == 9000) {
            GiftCountController controller = GiftCountController.getInstance();
            GiftDialogEntity gift = controller.getSelectedGift();

            GiftDisplayEntity displayEntity = new GiftDisplayEntity();
            displayEntity.setAvatar(UserManager.getInstance().getAvatar());
            displayEntity.setGiftName(gift.getName());
            displayEntity.setUserName(UserManager.getInstance().getUserName());
            displayEntity.setGiftCover(gift.getCover());
            displayEntity.setGiftCount(controller.getCount());

            GiftSendEvent sendEvent = new GiftSendEvent();
            sendEvent.setStatus(1);
            sendEvent.setOrderId(event.getOrderId());
            sendEvent.setDisplayEntity(displayEntity);
            sendEvent.setTrackTag(trackTag);
            sendEvent.setGiftSource(giftSource);
            sendEvent.setTrackExtra(trackExtra);
            MyApplication.getBus().post(sendEvent);
            giftSent = true;

            GiftToastManager.getInstance().showToast(displayEntity, getFragmentManager());
            dismiss();
        }
    }
}
