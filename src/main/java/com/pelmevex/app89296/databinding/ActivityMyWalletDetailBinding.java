/*
 * Binds the wallet-detail layout: inflate builds the tree from R.layout.activity_my_wallet_detail
 * and passes its root to bind. bind looks up 44 child views by id, one after another, and stops at
 * the first that is absent. When all are found it returns an immutable holder whose public final
 * fields point at those views, plus the root LinearLayout stored as both rootView and
 * contentLayout. When one is absent it throws an exception naming that view's resource, so a
 * layout change that drops or renames a listed id fails at bind time. A layout change that retypes
 * a listed id also fails at bind time, rather than failing later when a field is used.
 */
package com.pelmevex.app89296.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app89296.R;

public final class ActivityMyWalletDetailBinding implements ViewBinding {
    /**
     * Same object as contentLayout, since bind casts the one root view for both, so changes made
     * through either field act on the same view.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button btnPurchase;

    @NonNull
    public final Button btnRecharge;

    @NonNull
    public final Button btnTixian;

    @NonNull
    public final Button btnWithdrawal;

    @NonNull
    public final ConstraintLayout clRebate;

    @NonNull
    public final ConstraintLayout clRedPacketRecord;

    @NonNull
    public final TextView desRebate;

    @NonNull
    public final ImageView ivBalance;

    @NonNull
    public final ImageView ivBalance1;

    @NonNull
    public final ImageView ivGold;

    @NonNull
    public final ImageView ivGold1;

    @NonNull
    public final ImageView ivJiangliGold;

    /**
     * Typed as plain View, so the lookup accepts any view class under this id and callers get only
     * View methods without a cast.
     */
    @NonNull
    public final View line;

    @NonNull
    public final View line2;

    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final LinearLayout llGoldCenter;

    @NonNull
    public final LinearLayout llGoldMall;

    @NonNull
    public final LinearLayout llTips;

    /**
     * Filled from the root cast rather than from a lookup, so it never takes part in the
     * missing-view check.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final RelativeLayout rlBalance;

    @NonNull
    public final RelativeLayout finishLayout;

    @NonNull
    public final RelativeLayout rlGold;

    @NonNull
    public final RelativeLayout rlJingliGold;

    @NonNull
    public final RelativeLayout rlWallet;

    @NonNull
    public final SwipeRefreshLayout swiperefreshlayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvAssetDetail;

    @NonNull
    public final TextView tvBalance;

    @NonNull
    public final TextView tvBalance1;

    @NonNull
    public final TextView tvBalanceTitle;

    @NonNull
    public final TextView tvBalanceTitle1;

    @NonNull
    public final TextView tvConsumptionDetail;

    @NonNull
    public final TextView tvGold;

    @NonNull
    public final TextView tvGold1;

    @NonNull
    public final TextView tvGoldCenter;

    @NonNull
    public final TextView tvGoldMall;

    @NonNull
    public final TextView tvGoldTitle;

    @NonNull
    public final TextView tvGoldTitle1;

    @NonNull
    public final TextView tvJiangliGold;

    @NonNull
    public final TextView tvJiangliGoldTitle;

    /**
     * Declared as ImageView despite its prefix; bind assigns the lookup for tv_jiangli_question to
     * an ImageView, so the layout must put an image view under that id or binding fails with
     * ClassCastException.
     */
    @NonNull
    public final ImageView tvJiangliQuestion;

    @NonNull
    public final TextView tvRebate;

    @NonNull
    public final TextView tvRewardDetail;

    @NonNull
    public final TextView tvTips;

    @NonNull
    public final TextView tvTitle;

    /**
     * bind passes all 46 arguments by position in exactly this order; many share a type, such as
     * the TextViews and ImageViews, so swapping two of the same type would still compile and would
     * bind the wrong views to the wrong fields.
     */
    public ActivityMyWalletDetailBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnPurchase, @NonNull Button btnRecharge, @NonNull Button btnTixian,
            @NonNull Button btnWithdrawal, @NonNull ConstraintLayout clRebate,
            @NonNull ConstraintLayout clRedPacketRecord, @NonNull TextView desRebate,
            @NonNull ImageView ivBalance, @NonNull ImageView ivBalance1,
            @NonNull ImageView ivGold, @NonNull ImageView ivGold1, @NonNull ImageView ivJiangliGold,
            @NonNull View line, @NonNull View line2, @NonNull LinearLayout llBottom,
            @NonNull LinearLayout llGoldCenter, @NonNull LinearLayout llGoldMall,
            @NonNull LinearLayout llTips, @NonNull LinearLayout contentLayout,
            @NonNull RelativeLayout rlBalance, @NonNull RelativeLayout finishLayout,
            @NonNull RelativeLayout rlGold, @NonNull RelativeLayout rlJingliGold,
            @NonNull RelativeLayout rlWallet, @NonNull SwipeRefreshLayout swiperefreshlayout,
            @NonNull Toolbar toolbar, @NonNull TextView tvAssetDetail, @NonNull TextView tvBalance,
            @NonNull TextView tvBalance1, @NonNull TextView tvBalanceTitle,
            @NonNull TextView tvBalanceTitle1, @NonNull TextView tvConsumptionDetail,
            @NonNull TextView tvGold, @NonNull TextView tvGold1, @NonNull TextView tvGoldCenter,
            @NonNull TextView tvGoldMall, @NonNull TextView tvGoldTitle,
            @NonNull TextView tvGoldTitle1, @NonNull TextView tvJiangliGold,
            @NonNull TextView tvJiangliGoldTitle, @NonNull ImageView tvJiangliQuestion,
            @NonNull TextView tvRebate, @NonNull TextView tvRewardDetail, @NonNull TextView tvTips,
            @NonNull TextView tvTitle) {
        // Only stores references; no view is read or changed, so building a binding has no effect
        // on the view tree.
        this.rootView = rootView;
        this.btnPurchase = btnPurchase;
        this.btnRecharge = btnRecharge;
        this.btnTixian = btnTixian;
        this.btnWithdrawal = btnWithdrawal;
        this.clRebate = clRebate;
        this.clRedPacketRecord = clRedPacketRecord;
        this.desRebate = desRebate;
        this.ivBalance = ivBalance;
        this.ivBalance1 = ivBalance1;
        this.ivGold = ivGold;
        this.ivGold1 = ivGold1;
        this.ivJiangliGold = ivJiangliGold;
        this.line = line;
        this.line2 = line2;
        this.llBottom = llBottom;
        this.llGoldCenter = llGoldCenter;
        this.llGoldMall = llGoldMall;
        this.llTips = llTips;
        this.contentLayout = contentLayout;
        this.rlBalance = rlBalance;
        this.finishLayout = finishLayout;
        this.rlGold = rlGold;
        this.rlJingliGold = rlJingliGold;
        this.rlWallet = rlWallet;
        this.swiperefreshlayout = swiperefreshlayout;
        this.toolbar = toolbar;
        this.tvAssetDetail = tvAssetDetail;
        this.tvBalance = tvBalance;
        this.tvBalance1 = tvBalance1;
        this.tvBalanceTitle = tvBalanceTitle;
        this.tvBalanceTitle1 = tvBalanceTitle1;
        this.tvConsumptionDetail = tvConsumptionDetail;
        this.tvGold = tvGold;
        this.tvGold1 = tvGold1;
        this.tvGoldCenter = tvGoldCenter;
        this.tvGoldMall = tvGoldMall;
        this.tvGoldTitle = tvGoldTitle;
        this.tvGoldTitle1 = tvGoldTitle1;
        this.tvJiangliGold = tvJiangliGold;
        this.tvJiangliGoldTitle = tvJiangliGoldTitle;
        this.tvJiangliQuestion = tvJiangliQuestion;
        this.tvRebate = tvRebate;
        this.tvRewardDetail = tvRewardDetail;
        this.tvTips = tvTips;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same object as contentLayout, the root that inflate produced or that was
        // handed to bind.
        return rootView;
    }

    @NonNull
    public static ActivityMyWalletDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout params from a parent during inflation and is
        // never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMyWalletDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching and then calling addView by hand keeps the returned root
        // equal to the inflated view in both cases; attachToParent true with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_my_wallet_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMyWalletDetailBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so its last value is still readable after a break;
        // every lookup overwrites it first, so on exit it holds the id that failed.
        int id;
        missingId: {
            // Lookups run in written order and stop at the first absent view: if btn_purchase is
            // missing the message names it even when later views are missing too.
            id = R.id.btn_purchase;
            // findChildViewById is generic, so the compiler inserts a cast to Button at this
            // assignment; a view of another class under this id throws ClassCastException here
            // instead of the missing-view exception.
            Button btnPurchase = ViewBindings.findChildViewById(rootView, id);
            if (btnPurchase == null) {
                break missingId;
            }

            id = R.id.btn_recharge;
            Button btnRecharge = ViewBindings.findChildViewById(rootView, id);
            if (btnRecharge == null) {
                break missingId;
            }

            id = R.id.btn_tixian;
            Button btnTixian = ViewBindings.findChildViewById(rootView, id);
            if (btnTixian == null) {
                break missingId;
            }

            id = R.id.btn_withdrawal;
            Button btnWithdrawal = ViewBindings.findChildViewById(rootView, id);
            if (btnWithdrawal == null) {
                break missingId;
            }

            id = R.id.cl_rebate;
            ConstraintLayout clRebate = ViewBindings.findChildViewById(rootView, id);
            if (clRebate == null) {
                break missingId;
            }

            id = R.id.cl_red_packet_record;
            ConstraintLayout clRedPacketRecord = ViewBindings.findChildViewById(rootView, id);
            if (clRedPacketRecord == null) {
                break missingId;
            }

            id = R.id.des_rebate;
            TextView desRebate = ViewBindings.findChildViewById(rootView, id);
            if (desRebate == null) {
                break missingId;
            }

            id = R.id.iv_balance;
            ImageView ivBalance = ViewBindings.findChildViewById(rootView, id);
            if (ivBalance == null) {
                break missingId;
            }

            id = R.id.iv_balance1;
            ImageView ivBalance1 = ViewBindings.findChildViewById(rootView, id);
            if (ivBalance1 == null) {
                break missingId;
            }

            id = R.id.iv_gold;
            ImageView ivGold = ViewBindings.findChildViewById(rootView, id);
            if (ivGold == null) {
                break missingId;
            }

            id = R.id.iv_gold1;
            ImageView ivGold1 = ViewBindings.findChildViewById(rootView, id);
            if (ivGold1 == null) {
                break missingId;
            }

            id = R.id.iv_jiangli_gold;
            ImageView ivJiangliGold = ViewBindings.findChildViewById(rootView, id);
            if (ivJiangliGold == null) {
                break missingId;
            }

            // line and line2 are only checked for presence; any View subclass under these ids is
            // accepted.
            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.line2;
            View line2 = ViewBindings.findChildViewById(rootView, id);
            if (line2 == null) {
                break missingId;
            }

            id = R.id.ll_bottom;
            LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
            if (llBottom == null) {
                break missingId;
            }

            id = R.id.ll_gold_center;
            LinearLayout llGoldCenter = ViewBindings.findChildViewById(rootView, id);
            if (llGoldCenter == null) {
                break missingId;
            }

            id = R.id.ll_gold_mall;
            LinearLayout llGoldMall = ViewBindings.findChildViewById(rootView, id);
            if (llGoldMall == null) {
                break missingId;
            }

            id = R.id.ll_tips;
            LinearLayout llTips = ViewBindings.findChildViewById(rootView, id);
            if (llTips == null) {
                break missingId;
            }

            // Sits after the first 18 lookups, so a layout with a non-LinearLayout root and a
            // missing earlier id reports the missing id; with all 18 present, the same root fails
            // here with ClassCastException. The root is cast again in the constructor call below.
            LinearLayout contentLayout = (LinearLayout) rootView;

            id = R.id.rl_balance;
            RelativeLayout rlBalance = ViewBindings.findChildViewById(rootView, id);
            if (rlBalance == null) {
                break missingId;
            }

            // The id rl_finish is stored in the field finishLayout, so a search for one name will
            // not find the other; the same holds for tool_bar and toolbar below.
            id = R.id.rl_finish;
            RelativeLayout finishLayout = ViewBindings.findChildViewById(rootView, id);
            if (finishLayout == null) {
                break missingId;
            }

            id = R.id.rl_gold;
            RelativeLayout rlGold = ViewBindings.findChildViewById(rootView, id);
            if (rlGold == null) {
                break missingId;
            }

            id = R.id.rl_jingli_gold;
            RelativeLayout rlJingliGold = ViewBindings.findChildViewById(rootView, id);
            if (rlJingliGold == null) {
                break missingId;
            }

            id = R.id.rl_wallet;
            RelativeLayout rlWallet = ViewBindings.findChildViewById(rootView, id);
            if (rlWallet == null) {
                break missingId;
            }

            id = R.id.swiperefreshlayout;
            SwipeRefreshLayout swiperefreshlayout = ViewBindings.findChildViewById(rootView, id);
            if (swiperefreshlayout == null) {
                break missingId;
            }

            id = R.id.tool_bar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_asset_detail;
            TextView tvAssetDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvAssetDetail == null) {
                break missingId;
            }

            id = R.id.tv_balance;
            TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
            if (tvBalance == null) {
                break missingId;
            }

            id = R.id.tv_balance1;
            TextView tvBalance1 = ViewBindings.findChildViewById(rootView, id);
            if (tvBalance1 == null) {
                break missingId;
            }

            id = R.id.tv_balance_title;
            TextView tvBalanceTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvBalanceTitle == null) {
                break missingId;
            }

            id = R.id.tv_balance_title1;
            TextView tvBalanceTitle1 = ViewBindings.findChildViewById(rootView, id);
            if (tvBalanceTitle1 == null) {
                break missingId;
            }

            id = R.id.tv_consumption_detail;
            TextView tvConsumptionDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvConsumptionDetail == null) {
                break missingId;
            }

            id = R.id.tv_gold;
            TextView tvGold = ViewBindings.findChildViewById(rootView, id);
            if (tvGold == null) {
                break missingId;
            }

            id = R.id.tv_gold1;
            TextView tvGold1 = ViewBindings.findChildViewById(rootView, id);
            if (tvGold1 == null) {
                break missingId;
            }

            id = R.id.tv_gold_center;
            TextView tvGoldCenter = ViewBindings.findChildViewById(rootView, id);
            if (tvGoldCenter == null) {
                break missingId;
            }

            id = R.id.tv_gold_mall;
            TextView tvGoldMall = ViewBindings.findChildViewById(rootView, id);
            if (tvGoldMall == null) {
                break missingId;
            }

            id = R.id.tv_gold_title;
            TextView tvGoldTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvGoldTitle == null) {
                break missingId;
            }

            id = R.id.tv_gold_title1;
            TextView tvGoldTitle1 = ViewBindings.findChildViewById(rootView, id);
            if (tvGoldTitle1 == null) {
                break missingId;
            }

            id = R.id.tv_jiangli_gold;
            TextView tvJiangliGold = ViewBindings.findChildViewById(rootView, id);
            if (tvJiangliGold == null) {
                break missingId;
            }

            id = R.id.tv_jiangli_gold_title;
            TextView tvJiangliGoldTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvJiangliGoldTitle == null) {
                break missingId;
            }

            // Assigned to an ImageView, matching the field type, so the check here is for presence
            // and the cast is to ImageView.
            id = R.id.tv_jiangli_question;
            ImageView tvJiangliQuestion = ViewBindings.findChildViewById(rootView, id);
            if (tvJiangliQuestion == null) {
                break missingId;
            }

            id = R.id.tv_rebate;
            TextView tvRebate = ViewBindings.findChildViewById(rootView, id);
            if (tvRebate == null) {
                break missingId;
            }

            id = R.id.tv_reward_detail;
            TextView tvRewardDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvRewardDetail == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            // Last of the 44 lookups; reaching the return below means every one found a view. For
            // example, a layout missing only tv_title passes the 43 checks before this one and
            // reports tv_title.
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Argument order must match the constructor exactly; the root is cast once more here
            // for the rootView parameter, while contentLayout reuses the earlier cast.
            return new ActivityMyWalletDetailBinding((LinearLayout) rootView, btnPurchase,
                    btnRecharge, btnTixian, btnWithdrawal, clRebate, clRedPacketRecord, desRebate,
                    ivBalance, ivBalance1, ivGold, ivGold1, ivJiangliGold, line, line2, llBottom,
                    llGoldCenter, llGoldMall, llTips, contentLayout, rlBalance, finishLayout, rlGold,
                    rlJingliGold, rlWallet, swiperefreshlayout, toolbar, tvAssetDetail, tvBalance,
                    tvBalance1, tvBalanceTitle, tvBalanceTitle1, tvConsumptionDetail, tvGold,
                    tvGold1, tvGoldCenter, tvGoldMall, tvGoldTitle, tvGoldTitle1, tvJiangliGold,
                    tvJiangliGoldTitle, tvJiangliQuestion, tvRebate, tvRewardDetail, tvTips,
                    tvTitle);
        }
        // Reached only through a break; getResourceName turns the numeric id into its resource
        // name for the message, and it throws Resources.NotFoundException if the id is unknown to
        // the resources. The failure is raised as NullPointerException, so handlers for that type
        // also catch a missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
