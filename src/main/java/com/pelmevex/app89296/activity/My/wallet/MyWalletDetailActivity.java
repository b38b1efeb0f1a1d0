/*
 * Shows the signed-in user's wallet: balance, gold, reward coins, an optional rebate entry and a
 * tappable tip banner, and routes taps to other wallet screens or web pages. Startup asks
 * AppSettings for base settings, and onBaseSettingReceived then calls getData. getData fills the
 * views and stores the URLs and values that onClick reads later. The screen reloads on
 * pull-to-refresh, on the two bus events, on a bind-phone result and from onResume while the
 * loading view is still up. The bus registration made in init is undone in onDestroy.
 */
package com.pelmevex.app89296.activity.My.wallet;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelmevex.app89296.MyApplication;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.LoginActivity;
import com.pelmevex.app89296.activity.My.BindPhoneActivity;
import com.pelmevex.app89296.activity.My.RedPacketListActivity;
import com.pelmevex.app89296.activity.VerifySetPayPwdActivity;
import com.pelmevex.app89296.activity.login.OneClickVerifyPhoneActivity;
import com.pelmevex.app89296.util.IntentNavigator;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.BaseSettingDataEntity;
import com.qianfanyun.base.entity.event.my.PayResultEvent;
import com.qianfanyun.base.entity.wallet.MyWalletDetailEntity;
import com.qianfanyun.base.util.RegistUtils;
import com.qianfanyun.base.wedgit.LoadingView;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.wangjing.utilslibrary.SpanUtils;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.ClickUtil;
import com.wangjing.utilslibrary.StringUtil;
import com.wangjing.utilslibrary.LogUtils;

import callback.ApiCallback;

import api.AssetApi;

import settings.AppSettings;

import network.RetrofitManager;

import account.UserManager;

import setting.BaseSettingCallback;

import retrofit2.Call;

import event.PayRefreshEvent;

/**
 * Implements BaseSettingCallback so that requestBaseSetting(this) reports back through
 * onBaseSettingReceived, which starts the first wallet load.
 */
public class MyWalletDetailActivity extends BaseActivity implements View.OnClickListener, BaseSettingCallback {

    public Toolbar toolbar;
    public SwipeRefreshLayout refreshLayout;
    public Button withdrawalButton, rechargeButton, purchaseButton,cashButton;
    //金币中心入口
    public LinearLayout goldCenterLayout;
    //金币商城入口
    public LinearLayout goldMallLayout;
    //提示语布局
    public LinearLayout tipsLayout;
    public TextView rewardGoldText;
    public ImageView rewardQuestionIcon;
    public RelativeLayout balanceLayout, goldLayout, walletLayout,goldRewardLayout;
    /**
     * 消费详情、资产详情
     */
    public TextView consumptionDetailText, rewardDetailText, assetDetailText, goldCenterText, goldMallText;
    public TextView balanceText, goldText, balanceText1, goldText1, tipsText, goldTitleText, goldTitleText1, titleText;
    public ConstraintLayout redPacketRecordLayout,rebateLayout;
    public TextView rebateText,rebateDescText;
    public LinearLayout bottomLayout;
    /**
     * Last successful wallet payload. The balance, gold, reward and asset-detail taps read the
     * gold name from it.
     */
    public MyWalletDetailEntity.MyWalletDetailData walletData;
    public BaseSettingDataEntity settingData;
    /**
     * URLs and values copied from the wallet payload in getData and opened later by onClick. Each
     * keeps its old value until a later successful load sets it again.
     */
    public String withdrawalNumber, consumptionDetailUrl, goldCenterUrl, goldMallUrl, rewardQuestionText,cashUrl,rebateUrl;
    public String rewardUrl, assetUrl, unusedUrl;
    //提示语类型
    public int tipsType;
    /**
     * Created on first use and then reused for every tip text, so the tip colour is parsed only
     * once.
     */
    public ForegroundColorSpan tipsColorSpan;
    /**
     * True only when the screen was opened by an ACTION_VIEW intent and started as the root of its
     * task. Back then calls finishAndGoToMain instead of a plain finish.
     */
    public boolean shouldGoToMain = false;

    public static final String TAG = "MyWalletDetailActivity";

    /**
     * Called by getData only when the tip text is not empty. Type 1 colours the last "绑定手机号" in
     * the tip and type 2 the last "去设置"; type 3 shows plain text, and any other type shows a toast
     * with the bad type. The banner click is bound here with the same type switch, so the text and
     * the click always follow the same payload.
     */
    public final void showTips(final MyWalletDetailEntity.MyWalletDetailData data) {
        if (tipsColorSpan == null) {
            tipsColorSpan = new ForegroundColorSpan(Color.parseColor("#3d8ec1"));
        }
        tipsType = data.getTips_type();
        String tips = data.getTips();
        SpannableString spannableString = new SpannableString(tips);
        int spanLength = 0;
        int startIndex = 0;
        int endIndex = 0;
        switch (data.getTips_type()) {
            case 1:
                // The span length equals the character count of the searched phrase. For the tip
                // "请先绑定手机号", lastIndexOf gives 2 and the end is 2 + 5 = 7, which colours the last
                // five characters.
                spanLength = 5;
                startIndex = tips.lastIndexOf("绑定手机号");
                endIndex = startIndex + spanLength;
                spannableString.setSpan(tipsColorSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case 2:
                // Same rule with a three-character phrase: if "去设置" starts at index 4, the span
                // covers 4 to 7.
                spanLength = 3;
                startIndex = data.getTips().lastIndexOf("去设置");
                endIndex = startIndex + spanLength;
                spannableString.setSpan(tipsColorSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case 3:
                break;
            default:
                Toast.makeText(mContext, "提示语类型错误" + data.getTips_type(), Toast.LENGTH_SHORT).show();
                break;
        }
        tipsText.setText(spannableString);

        // The listener captures this payload's data, so a tap acts on the tip type that was on
        // screen when it was drawn. A later load replaces the listener.
        tipsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (data.getTips_type()) {
                    case 1:
                        // The one-click phone flow is used when RegistUtils reports it is
                        // available; otherwise the plain bind-phone screen opens. Both use request
                        // code 100, and onActivityResult tells them apart only by result code.
                        if (RegistUtils.isOneClickLoginAvailable(mContext)) {
                            Intent intent = new Intent(mContext, OneClickVerifyPhoneActivity.class);
                            intent.putExtra("comeType", "bind_newphone");
                            startActivityForResult(intent, 100);
                        } else {
                            startActivityForResult(new Intent(mContext, BindPhoneActivity.class), 100);
                        }
                        break;
                    case 2:
                        if (RegistUtils.isOneClickLoginAvailable(mContext)) {
                            Intent intent = new Intent(mContext, OneClickVerifyPhoneActivity.class);
                            // comeType tells the one-click screen which flow to run: the new-phone
                            // bind above, or verifying the phone before setting a payment password
                            // here.
                            intent.putExtra("comeType", "verify_phone_setpaypwd");
                            startActivityForResult(intent, 100);

                        } else {
                            startActivityForResult(new Intent(mContext, VerifySetPayPwdActivity.class), 100);
                        }
                        break;
                    case 3:
                        break;
                    default:
                        Toast.makeText(mContext, "提示语类型错误" + data.getTips_type(), Toast.LENGTH_SHORT).show();
                        break;
                }

            }
        });
    }

    /**
     * Must run after findViews, since every field it touches is looked up there.
     */
    private void initView() {
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Pull-to-refresh only reloads wallet data; the spinner is cleared in the
                // callback's onAfter.
                getData();
            }
        });
        // Entry labels are the configured gold name plus a suffix. getData may later replace the
        // mall label with the store name from the server.
        goldMallText.setText(AppSettings.getInstance().getGoldName().concat("商城"));
        goldCenterText.setText(AppSettings.getInstance().getGoldName().concat("中心"));
        // Fixes the second balance label to a share of the screen width. For example, 1080 px /
        // 2.7 = 400 px.
        int balanceWidth = (int) (DensityUtils.getScreenWidth(mContext) / 2.7f);
        balanceText1.setWidth(balanceWidth);
        setUniversalTitle(titleText);
    }

    /**
     * Asks AssetApi for the wallet detail. On success it fills every wallet view and stores the
     * URLs onClick uses; on an error result or a failed call it shows the failure state with a
     * tap-to-retry that calls getData again.
     */
    private void getData() {
        RetrofitManager.getInstance().create(AssetApi.class).getWalletDetail().enqueue(new ApiCallback<BaseEntity<MyWalletDetailEntity.MyWalletDetailData>>() {
            @Override
            public void onSuc(BaseEntity<MyWalletDetailEntity.MyWalletDetailData> entity) {
                if (mLoadingView != null) {
                    mLoadingView.dismissLoadingView();
                }
                // A success with no data only dismisses the loading view and leaves every field
                // and view as it was.
                if (entity.getData() != null) {

                    final MyWalletDetailEntity.MyWalletDetailData data = entity.getData();
                    walletData = entity.getData();
                    rewardQuestionText = data.getEncourage_desc();
                    // Amounts come from the server as text and get a unit suffix set in a 12 dp
                    // font, so "12.50" shows as "12.50元" with a smaller unit.
                    rewardGoldText.setText(new SpanUtils().append(data.getEncourage_coin()).append("元").setFontSize(12, true).create());
                    // An empty or null tip hides the banner and skips showTips, so showTips never
                    // gets an empty tip.
                    if (TextUtils.isEmpty(data.getTips())) {
                        tipsLayout.setVisibility(View.GONE);
                    } else {
                        tipsLayout.setVisibility(View.VISIBLE);
                        showTips(data);
                    }
                    if (!TextUtils.isEmpty(data.getGold_store_name())){
                        goldMallText.setText(data.getGold_store_name());
                    }
                    goldCenterUrl = data.getGold_url();
                    goldMallUrl = data.getStore_url();
                    cashUrl = data.getEncourage_transfer_url();
                    // Once data arrives, the balance and gold blocks are shown and the wallet
                    // block is hidden.
                    walletLayout.setVisibility(View.GONE);
                    balanceLayout.setVisibility(View.VISIBLE);
                    goldLayout.setVisibility(View.VISIBLE);
                    goldTitleText.setText(data.getGold_name());
                    SpannableStringBuilder builder = new SpanUtils().append(data.getBalance()).append("元").setFontSize(12, true).create();
                    balanceText.setText(builder);
                    builder = new SpanUtils().append(data.getGold()).append("个").setFontSize(12, true).create();
                    goldText.setText(builder);
                    // The raw balance text is kept so the withdrawal screen receives the same
                    // amount shown here.
                    withdrawalNumber = data.getBalance();
                    // Each feature flag hides its button when it is 0. No branch here shows these
                    // three buttons again.
                    if (data.getBuy_gold() == 0) {
                        purchaseButton.setVisibility(View.GONE);
                    }
                    if (data.getCash() == 0) {
                        withdrawalButton.setVisibility(View.GONE);
                    }
                    if (data.getCharge() == 0) {
                        rechargeButton.setVisibility(View.GONE);
                    }
                    //提现链接为空，不能提现
                    if (StringUtil.isEmpty(data.getEncourage_transfer_url())){
                        cashButton.setVisibility(View.GONE);
                    }else {
                        cashButton.setVisibility(View.VISIBLE);
                    }
                    // These amount labels get the shared click handler only after a load succeeds,
                    // since their taps read walletData.
                    balanceText.setOnClickListener(MyWalletDetailActivity.this);
                    goldText.setOnClickListener(MyWalletDetailActivity.this);
                    rewardGoldText.setOnClickListener(MyWalletDetailActivity.this);
                    if (data.getShow_store_entry() == 1) {
                        bottomLayout.setVisibility(View.VISIBLE);
                    } else {
                        bottomLayout.setVisibility(View.GONE);
                    }

                    consumptionDetailUrl = data.getRecord();
                    // 开通淘宝客
                    if (1 == data.getOpen_tbk()) {
                        rebateLayout.setVisibility(View.VISIBLE);
                        rebateText.setText(data.getTbk_name() + "收益");
                        // Builds the daily estimate line from the server value, for example
                        // "今日预估收益：3.2元".
                        rebateDescText.setText("今日预估收益：" + data.getTbk_today_profit() + "元");
                        rebateUrl = data.getTbk_url();
                    }
                }
            }

            @Override
            public void onOtherRet(BaseEntity<MyWalletDetailEntity.MyWalletDetailData> baseEntity, int ret) {
                if (mLoadingView != null) {
                    // Shows the ret code from the response body. onFail below shows the HTTP code
                    // instead.
                    mLoadingView.showFailed(baseEntity.getRet());
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getData();
                        }
                    });
                }
            }

            @Override
            public void onFail(Call<BaseEntity<MyWalletDetailEntity.MyWalletDetailData>> call, Throwable cause, int httpCode) {
                if (mLoadingView != null) {
                    mLoadingView.showFailed(httpCode);
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getData();
                        }
                    });
                }
            }

            @Override
            public void onAfter() {
                // Stops the pull-to-refresh indicator whether the load succeeded or not. The null
                // check covers a view that was never found.
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }
        });

    }

    /**
     * The whole activity is the click handler for these views, so each id must have a case in
     * onClick. The amount labels are bound in getData instead.
     */
    private void setListeners() {
        withdrawalButton.setOnClickListener(this);
        rechargeButton.setOnClickListener(this);
        purchaseButton.setOnClickListener(this);
        goldCenterLayout.setOnClickListener(this);
        goldMallLayout.setOnClickListener(this);
        assetDetailText.setOnClickListener(this);
        consumptionDetailText.setOnClickListener(this);
        rewardDetailText.setOnClickListener(this);
        redPacketRecordLayout.setOnClickListener(this);
        cashButton.setOnClickListener(this);
        rewardQuestionIcon.setOnClickListener(this);
        rebateLayout.setOnClickListener(this);
    }


    /**
     * Must run after setContentView in init, because the ids are looked up in
     * activity_my_wallet_detail.
     */
    private void findViews() {
        toolbar = findViewById(R.id.tool_bar);
        refreshLayout = findViewById(R.id.swiperefreshlayout);
        withdrawalButton = findViewById(R.id.btn_withdrawal);
        rechargeButton = findViewById(R.id.btn_recharge);
        purchaseButton = findViewById(R.id.btn_purchase);
        goldCenterLayout = findViewById(R.id.ll_gold_center);
        goldMallLayout = findViewById(R.id.ll_gold_mall);
        tipsLayout = findViewById(R.id.ll_tips);
        balanceLayout = findViewById(R.id.rl_balance);
        goldLayout = findViewById(R.id.rl_gold);
        walletLayout = findViewById(R.id.rl_wallet);
        consumptionDetailText = findViewById(R.id.tv_consumption_detail);
        rewardDetailText = findViewById(R.id.tv_reward_detail);
        assetDetailText = findViewById(R.id.tv_asset_detail);
        goldCenterText = findViewById(R.id.tv_gold_center);
        goldMallText = findViewById(R.id.tv_gold_mall);
        balanceText = findViewById(R.id.tv_balance);
        goldText = findViewById(R.id.tv_gold);
        balanceText1 = findViewById(R.id.tv_balance1);
        goldText1 = findViewById(R.id.tv_gold1);
        tipsText = findViewById(R.id.tv_tips);
        goldTitleText = findViewById(R.id.tv_gold_title);
        goldTitleText1 = findViewById(R.id.tv_gold_title1);
        redPacketRecordLayout = findViewById(R.id.cl_red_packet_record);
        bottomLayout = findViewById(R.id.ll_bottom);
        titleText = findViewById(R.id.tv_title);
        goldRewardLayout = findViewById(R.id.rl_jingli_gold);
        rewardGoldText = findViewById(R.id.tv_jiangli_gold);
        cashButton = findViewById(R.id.btn_tixian);
        rewardQuestionIcon = findViewById(R.id.tv_jiangli_question);
        rebateLayout = findViewById(R.id.cl_rebate);
        rebateText = findViewById(R.id.tv_rebate);
        rebateDescText = findViewById(R.id.des_rebate);
    }

    @Override
    public void setAppTheme() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_wallet_detail);
        setSlideBack();
        MyApplication.getBus().register(this);
        findViews();
        toolbar.setContentInsetsAbsolute(0, 0);
        initView();
        setListeners();

        if (mLoadingView != null) {
            mLoadingView.showLoading(false);
            // The login check is inside the loading-view branch. When the user is not signed in,
            // the login screen opens and this screen finishes without asking for settings.
            if (!UserManager.getInstance().isLogin()) {
                Intent intent = new Intent(mContext, LoginActivity.class);
                startActivity(intent);
                MyWalletDetailActivity.this.finish();
                return;
            }

        }
        if (getIntent() != null && Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            shouldGoToMain = isTaskRoot();
        }
        // Wallet data is not loaded here directly. Loading starts once base settings arrive in
        // onBaseSettingReceived.
        AppSettings.getInstance().requestBaseSetting(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch uses only the result code, so a result from either the bind or the
        // pay-password flow is routed here whatever its request code.
        switch (resultCode) {
            case VerifySetPayPwdActivity.RESULT_SET:
                //隐藏提示语
                tipsLayout.setVisibility(View.GONE);
                break;
            case BindPhoneActivity.RESULT_BOUND:

                // After a phone is bound, the wallet is reloaded so the tip and the flags reflect
                // the new account state.
                getData();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_withdrawal://提现
                // Some entries ignore a tap that ClickUtil judges too close to the previous one,
                // so a double tap does not open two screens.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                Intent intent = new Intent(this, MyWalletWithdrawalActivity.class);
                intent.putExtra("withdrawal_number", withdrawalNumber);
                startActivity(intent);
                break;
            case R.id.btn_recharge://充值
                if (ClickUtil.isFastClick()) {
                    return;
                }
                startActivity(new Intent(this, MyWalletRechargeActivity.class));
                break;
            case R.id.btn_purchase: //购买
                if (ClickUtil.isFastClick()) {
                    return;
                }
                startActivity(new Intent(this, MyWalletPurchaseActivity.class));
                break;
            case R.id.ll_gold_center://金币中心
                if (ClickUtil.isFastClick()) {
                    return;
                }
                // The empty string is appended to the stored URL before it is passed to openUrl.
                openUrl(goldCenterUrl + "");
                break;
            case R.id.ll_gold_mall://金币商城
                if (ClickUtil.isFastClick()) {
                    return;
                }
                openUrl(goldMallUrl + "");
                break;
            case R.id.tv_balance:
            case R.id.tv_balance1:

                // The second argument picks the asset-detail mode: balance taps pass 0, reward
                // taps 1 and gold taps 2. The gold name comes from the last loaded payload.
                MyAssetDetailActivity.navToActivity(this, 0, walletData.getGold_name());
                break;
            case R.id.tv_gold:
            case R.id.tv_gold1:
                MyAssetDetailActivity.navToActivity(this, 2, walletData.getGold_name());
                break;
            case R.id.tv_consumption_detail://消费详情
                openUrl(consumptionDetailUrl);
                break;
            case R.id.tv_reward_detail://激励记录
                startActivity(new Intent(this, MyRewardDetailActivity.class));
                break;
            case R.id.tv_asset_detail://资产详情
                // Before any successful load there is no payload, so this tap does nothing.
                if (walletData == null) {
                    break;
                }
                MyAssetDetailActivity.navToActivity(this, 0, walletData.getGold_name());
                break;
            case R.id.tv_jiangli_question:
                // The help dialog opens only when the last payload had a non-empty reward
                // description. Its single button only dismisses the dialog.
                if (!StringUtil.isEmpty(rewardQuestionText)) {
                    final Custom2btnDialog dialog = new Custom2btnDialog(mContext);
                    dialog.getMessageView().setGravity(Gravity.LEFT);
                    dialog.showInfo(rewardQuestionText, "确定");
                    dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                }
                break;
            case R.id.tv_jiangli_gold:
                MyAssetDetailActivity.navToActivity(this, 1, walletData.getGold_name());
                break;
            case R.id.btn_tixian:
                if (ClickUtil.isFastClick()) {
                    return;
                }
                openUrl(cashUrl);
                break;
            case R.id.cl_red_packet_record:
                // Opens the red-packet list with type 1.
                startActivity(new Intent(mContext, RedPacketListActivity.class).putExtra("type", 1));
                break;

            case R.id.cl_rebate:
                openUrl(rebateUrl);
                break;

        }
    }

    /**
     * 打开对应url
     *
     * @param url
     */
    public final void openUrl(String url) {
        if (!StringUtil.isEmpty(url)) {
            IntentNavigator.openWebPage(mContext,url,null);
        } else {
            Toast.makeText(mContext, "网络错误", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        if (shouldGoToMain) {
            finishAndGoToMain();
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init, so the bus stops calling onEvent on a destroyed
        // screen.
        MyApplication.getBus().unregister(this);
    }

    /**
     * Passes to onBackPressed, so this exit follows the same go-to-main rule as the back key.
     */
    public void finish(View view) {
        onBackPressed();
    }

    /**
     * A payment result from elsewhere triggers a full reload so the amounts update.
     */
    public void onEvent(PayResultEvent event) {
        LogUtils.e(TAG, "onEvent---PayResultEvent");
        getData();
    }

    /**
     * Same reload path as PayResultEvent, for the refresh event.
     */
    public void onEvent(PayRefreshEvent event) {
        LogUtils.e(TAG, "onEvent---PayResultRefreshEvent");
        getData();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mLoadingView != null && mLoadingView.isShowing()) {
            if (UserManager.getInstance().isLogin()) {
                mLoadingView.showLoading(false);
                if (AppSettings.getInstance().hasBaseSetting()) {
                    goldMallText.setText(AppSettings.getInstance().getGoldName().concat("商城"));
                    goldCenterText.setText(AppSettings.getInstance().getGoldName().concat("中心"));
                    getData();
                } else {
                    AppSettings.getInstance().requestBaseSetting(this);
                }
            }
        }

    }

    @Override
    public void onBaseSettingReceived(boolean success) {
        LogUtils.e("onBaseSettingReceived", "收到onBaseSettingSucceed ==" + success);
        if (success) {
            if (UserManager.getInstance().isLogin()) {
                getData();
            }
        } else {
            if (mLoadingView != null) {
                mLoadingView.showFailed(9998);
                mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppSettings.getInstance().requestBaseSetting(MyWalletDetailActivity.this);
                    }
                });
            }
        }
    }
}
