/*
 * Holds typed references to every view of the activity_pay_dating layout that this class reads, so
 * screen code uses fields instead of looking up IDs itself. Callers get an instance in one of two
 * ways: inflate builds the layout and may attach it to a parent, or bind works on a view tree that
 * already exists. Both paths end in bind, which finds each child by its resource ID and passes all
 * of them to the constructor. The instance keeps no state beyond final view fields that are set
 * once, and bind fails if the root is not a FrameLayout or if any listed child is absent.
 */
package com.pelmevex.app89296.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app89296.R;
import com.qianfanyun.base.wedgit.CustomRecyclerView;
import com.qianfanyun.qfui.rlayout.RImageView;
import com.qianfanyun.qfui.rlayout.RLinearLayout;

/**
 * Every field is public and final and is assigned only in the constructor, so a binding always
 * points at the one view tree it was built from. To refer to a different tree, build a new binding
 * with bind or inflate.
 */
public final class ActivityPayDatingBinding implements ViewBinding {
  /**
   * getRoot returns this view. bind casts the view it is given to FrameLayout, so a layout whose
   * root has another type fails at that cast.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * RImageView comes from the qfui rlayout package, so bind declares its local variable with that
   * type. A plain ImageView under iv_avatar_pay_dating would fail the implicit cast in bind.
   */
  @NonNull
  public final RImageView ivAvatarPayDating;

  @NonNull
  public final ImageView ivCheckAgreementVip;

  @NonNull
  public final ImageView ivOpenpayDating;

  @NonNull
  public final ImageView ivTimevipPayDating;

  @NonNull
  public final ImageView ivYearvipPayDating;

  /**
   * These two fields are typed RLinearLayout rather than LinearLayout, and their lookups in bind
   * use the same narrower type.
   */
  @NonNull
  public final RLinearLayout llDesTimevip;

  @NonNull
  public final RLinearLayout llDesYearvip;

  @NonNull
  public final LinearLayout llMenuPayDating;

  @NonNull
  public final LinearLayout llTimevipPayDating;

  /**
   * The field name does not follow its ID: bind fills it from R.id.ll_timevip_price_dating.
   * Searching the layout for a "pay_dating" ID will therefore not find this view.
   */
  @NonNull
  public final LinearLayout llTimevipPricePayDating;

  @NonNull
  public final LinearLayout llVipPayDating;

  @NonNull
  public final LinearLayout llYearvipPayDating;

  /**
   * Like llTimevipPricePayDating, this field is filled from R.id.ll_yearvip_price_dating, which
   * has no "pay" in its name.
   */
  @NonNull
  public final LinearLayout llYearvipPricePayDating;

  @NonNull
  public final RelativeLayout rlBackPayDating;

  /**
   * The card containers share prefixes with their TextViews. For example, rlTimeCard goes with
   * tvTimeCardName, tvTimePrice and tvTimeAveragePrice, and rlMonthCard goes with tvMonthCardName,
   * tvMonthCardPrice and tvMonthCardMonthlyAveragePrice. Each of these views is required in the
   * same way by bind.
   */
  @NonNull
  public final RelativeLayout rlMonthCard;

  @NonNull
  public final RelativeLayout rlQuarterCard;

  @NonNull
  public final RelativeLayout rlTime10Card;

  @NonNull
  public final RelativeLayout rlTime5Card;

  @NonNull
  public final RelativeLayout rlTimeCard;

  @NonNull
  public final RelativeLayout rlYearCard;

  /**
   * The type is CustomRecyclerView from the qianfanyun base package, so the view under
   * rv_yearvip_detail must be that class or a subclass of it.
   */
  @NonNull
  public final CustomRecyclerView rvYearvipDetail;

  @NonNull
  public final TextView titlePayDating;

  @NonNull
  public final TextView tvAgreementVip;

  @NonNull
  public final TextView tvCurrentValidityTime;

  /**
   * This field is filled from the mixed-case ID tv_monthCard_monthlyAverage_price. The quarter and
   * year average-price and price IDs use the same camelCase segments, while the card-name IDs use
   * only underscores.
   */
  @NonNull
  public final TextView tvMonthCardMonthlyAveragePrice;

  @NonNull
  public final TextView tvMonthCardName;

  @NonNull
  public final TextView tvMonthCardPrice;

  @NonNull
  public final TextView tvNamePayDating;

  @NonNull
  public final TextView tvNumCardPayPrivileges;

  @NonNull
  public final TextView tvQuarterCardMonthlyAveragePrice;

  @NonNull
  public final TextView tvQuarterCardName;

  @NonNull
  public final TextView tvQuarterCardPrice;

  @NonNull
  public final TextView tvTime10AveragePrice;

  @NonNull
  public final TextView tvTime10CardName;

  @NonNull
  public final TextView tvTime10Price;

  @NonNull
  public final TextView tvTime5AveragePrice;

  @NonNull
  public final TextView tvTime5CardName;

  @NonNull
  public final TextView tvTime5Price;

  @NonNull
  public final TextView tvTimeAveragePrice;

  @NonNull
  public final TextView tvTimeCardName;

  @NonNull
  public final TextView tvTimePrice;

  @NonNull
  public final TextView tvTimevipPayDating;

  @NonNull
  public final TextView tvYearCardMonthlyAveragePrice;

  @NonNull
  public final TextView tvYearCardName;

  @NonNull
  public final TextView tvYearCardPrice;

  @NonNull
  public final TextView tvYearvipPayDating;

  /**
   * Stores each argument unchanged and runs no checks of its own. It relies on bind, which has
   * already rejected any null lookup. Many parameters share the type TextView, so swapping two
   * arguments at the call site would still compile but would wire a field to the wrong view. Keep
   * the parameter order and the bind call in step.
   */
  public ActivityPayDatingBinding(@NonNull FrameLayout rootView, @NonNull RImageView ivAvatarPayDating,
      @NonNull ImageView ivCheckAgreementVip, @NonNull ImageView ivOpenpayDating,
      @NonNull ImageView ivTimevipPayDating, @NonNull ImageView ivYearvipPayDating,
      @NonNull RLinearLayout llDesTimevip, @NonNull RLinearLayout llDesYearvip,
      @NonNull LinearLayout llMenuPayDating, @NonNull LinearLayout llTimevipPayDating,
      @NonNull LinearLayout llTimevipPricePayDating, @NonNull LinearLayout llVipPayDating,
      @NonNull LinearLayout llYearvipPayDating, @NonNull LinearLayout llYearvipPricePayDating,
      @NonNull RelativeLayout rlBackPayDating, @NonNull RelativeLayout rlMonthCard,
      @NonNull RelativeLayout rlQuarterCard, @NonNull RelativeLayout rlTime10Card,
      @NonNull RelativeLayout rlTime5Card, @NonNull RelativeLayout rlTimeCard,
      @NonNull RelativeLayout rlYearCard, @NonNull CustomRecyclerView rvYearvipDetail,
      @NonNull TextView titlePayDating, @NonNull TextView tvAgreementVip,
      @NonNull TextView tvCurrentValidityTime, @NonNull TextView tvMonthCardMonthlyAveragePrice,
      @NonNull TextView tvMonthCardName, @NonNull TextView tvMonthCardPrice,
      @NonNull TextView tvNamePayDating, @NonNull TextView tvNumCardPayPrivileges,
      @NonNull TextView tvQuarterCardMonthlyAveragePrice, @NonNull TextView tvQuarterCardName,
      @NonNull TextView tvQuarterCardPrice, @NonNull TextView tvTime10AveragePrice,
      @NonNull TextView tvTime10CardName, @NonNull TextView tvTime10Price,
      @NonNull TextView tvTime5AveragePrice, @NonNull TextView tvTime5CardName,
      @NonNull TextView tvTime5Price, @NonNull TextView tvTimeAveragePrice,
      @NonNull TextView tvTimeCardName, @NonNull TextView tvTimePrice,
      @NonNull TextView tvTimevipPayDating, @NonNull TextView tvYearCardMonthlyAveragePrice,
      @NonNull TextView tvYearCardName, @NonNull TextView tvYearCardPrice,
      @NonNull TextView tvYearvipPayDating) {
    this.rootView = rootView;
    this.ivAvatarPayDating = ivAvatarPayDating;
    this.ivCheckAgreementVip = ivCheckAgreementVip;
    this.ivOpenpayDating = ivOpenpayDating;
    this.ivTimevipPayDating = ivTimevipPayDating;
    this.ivYearvipPayDating = ivYearvipPayDating;
    this.llDesTimevip = llDesTimevip;
    this.llDesYearvip = llDesYearvip;
    this.llMenuPayDating = llMenuPayDating;
    this.llTimevipPayDating = llTimevipPayDating;
    this.llTimevipPricePayDating = llTimevipPricePayDating;
    this.llVipPayDating = llVipPayDating;
    this.llYearvipPayDating = llYearvipPayDating;
    this.llYearvipPricePayDating = llYearvipPricePayDating;
    this.rlBackPayDating = rlBackPayDating;
    this.rlMonthCard = rlMonthCard;
    this.rlQuarterCard = rlQuarterCard;
    this.rlTime10Card = rlTime10Card;
    this.rlTime5Card = rlTime5Card;
    this.rlTimeCard = rlTimeCard;
    this.rlYearCard = rlYearCard;
    this.rvYearvipDetail = rvYearvipDetail;
    this.titlePayDating = titlePayDating;
    this.tvAgreementVip = tvAgreementVip;
    this.tvCurrentValidityTime = tvCurrentValidityTime;
    this.tvMonthCardMonthlyAveragePrice = tvMonthCardMonthlyAveragePrice;
    this.tvMonthCardName = tvMonthCardName;
    this.tvMonthCardPrice = tvMonthCardPrice;
    this.tvNamePayDating = tvNamePayDating;
    this.tvNumCardPayPrivileges = tvNumCardPayPrivileges;
    this.tvQuarterCardMonthlyAveragePrice = tvQuarterCardMonthlyAveragePrice;
    this.tvQuarterCardName = tvQuarterCardName;
    this.tvQuarterCardPrice = tvQuarterCardPrice;
    this.tvTime10AveragePrice = tvTime10AveragePrice;
    this.tvTime10CardName = tvTime10CardName;
    this.tvTime10Price = tvTime10Price;
    this.tvTime5AveragePrice = tvTime5AveragePrice;
    this.tvTime5CardName = tvTime5CardName;
    this.tvTime5Price = tvTime5Price;
    this.tvTimeAveragePrice = tvTimeAveragePrice;
    this.tvTimeCardName = tvTimeCardName;
    this.tvTimePrice = tvTimePrice;
    this.tvTimevipPayDating = tvTimevipPayDating;
    this.tvYearCardMonthlyAveragePrice = tvYearCardMonthlyAveragePrice;
    this.tvYearCardName = tvYearCardName;
    this.tvYearCardPrice = tvYearCardPrice;
    this.tvYearvipPayDating = tvYearvipPayDating;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout, so callers get the concrete root type
   * without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false. With no parent, LayoutInflater does not build LayoutParams
   * from the root tag's layout attributes. This form suits an activity's content view, which is
   * set later through setContentView(getRoot()).
   */
  @NonNull
  public static ActivityPayDatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. If attachToParent is true, the
   * parent.addView call below needs a non-null parent.
   */
  @NonNull
  public static ActivityPayDatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when the caller asks to attach. LayoutInflater
    // then returns the layout's own root instead of the parent, and that root is what bind needs.
    // The parent is still passed so that the root's layout parameters are built for that parent
    // type.
    View root = inflater.inflate(R.layout.activity_pay_dating, parent, false);
    // Attaching by hand after inflation gives the same end state as attachToRoot true, while
    // keeping root pointed at the inflated layout.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads share the same lookup and failure behaviour, because both end here.
    return bind(root);
  }

  /**
   * Works on a view tree that has already been inflated elsewhere. The same checks apply whether
   * the tree came from inflate or from the caller.
   */
  @NonNull
  public static ActivityPayDatingBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one ends in a
    // NullPointerException that names its resource ID.
    int id;
    // Leaving this labeled block with break skips the return and falls through to the error at its
    // end. At that point id still holds the ID of the lookup that failed. Each step assigns id
    // before its lookup, which is what lets the error name the right view.
    missingId: {
      // findChildViewById is generic and returns whatever type the local variable declares. If a
      // view of another class sits under this ID, the implicit cast throws ClassCastException, not
      // the missing-view error.
      id = R.id.iv_avatar_pay_dating;
      RImageView ivAvatarPayDating = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarPayDating == null) {
        break missingId;
      }

      id = R.id.iv_check_agreement_vip;
      ImageView ivCheckAgreementVip = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckAgreementVip == null) {
        break missingId;
      }

      id = R.id.iv_openpay_dating;
      ImageView ivOpenpayDating = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenpayDating == null) {
        break missingId;
      }

      id = R.id.iv_timevip_pay_dating;
      ImageView ivTimevipPayDating = ViewBindings.findChildViewById(rootView, id);
      if (ivTimevipPayDating == null) {
        break missingId;
      }

      id = R.id.iv_yearvip_pay_dating;
      ImageView ivYearvipPayDating = ViewBindings.findChildViewById(rootView, id);
      if (ivYearvipPayDating == null) {
        break missingId;
      }

      id = R.id.ll_des_timevip;
      RLinearLayout llDesTimevip = ViewBindings.findChildViewById(rootView, id);
      if (llDesTimevip == null) {
        break missingId;
      }

      id = R.id.ll_des_yearvip;
      RLinearLayout llDesYearvip = ViewBindings.findChildViewById(rootView, id);
      if (llDesYearvip == null) {
        break missingId;
      }

      id = R.id.ll_menu_pay_dating;
      LinearLayout llMenuPayDating = ViewBindings.findChildViewById(rootView, id);
      if (llMenuPayDating == null) {
        break missingId;
      }

      id = R.id.ll_timevip_pay_dating;
      LinearLayout llTimevipPayDating = ViewBindings.findChildViewById(rootView, id);
      if (llTimevipPayDating == null) {
        break missingId;
      }

      // Here the ID ll_timevip_price_dating fills the local variable llTimevipPricePayDating,
      // which does not follow the usual name pattern.
      id = R.id.ll_timevip_price_dating;
      LinearLayout llTimevipPricePayDating = ViewBindings.findChildViewById(rootView, id);
      if (llTimevipPricePayDating == null) {
        break missingId;
      }

      id = R.id.ll_vip_pay_dating;
      LinearLayout llVipPayDating = ViewBindings.findChildViewById(rootView, id);
      if (llVipPayDating == null) {
        break missingId;
      }

      id = R.id.ll_yearvip_pay_dating;
      LinearLayout llYearvipPayDating = ViewBindings.findChildViewById(rootView, id);
      if (llYearvipPayDating == null) {
        break missingId;
      }

      id = R.id.ll_yearvip_price_dating;
      LinearLayout llYearvipPricePayDating = ViewBindings.findChildViewById(rootView, id);
      if (llYearvipPricePayDating == null) {
        break missingId;
      }

      id = R.id.rl_back_pay_dating;
      RelativeLayout rlBackPayDating = ViewBindings.findChildViewById(rootView, id);
      if (rlBackPayDating == null) {
        break missingId;
      }

      // Lookups run in constructor-argument order and stop at the first null. If both
      // rl_month_card and tv_yearCard_price were absent, only rl_month_card would be reported, and
      // the later view would go unchecked until the first one is restored.
      id = R.id.rl_month_card;
      RelativeLayout rlMonthCard = ViewBindings.findChildViewById(rootView, id);
      if (rlMonthCard == null) {
        break missingId;
      }

      id = R.id.rl_quarter_card;
      RelativeLayout rlQuarterCard = ViewBindings.findChildViewById(rootView, id);
      if (rlQuarterCard == null) {
        break missingId;
      }

      id = R.id.rl_time10_card;
      RelativeLayout rlTime10Card = ViewBindings.findChildViewById(rootView, id);
      if (rlTime10Card == null) {
        break missingId;
      }

      id = R.id.rl_time5_card;
      RelativeLayout rlTime5Card = ViewBindings.findChildViewById(rootView, id);
      if (rlTime5Card == null) {
        break missingId;
      }

      id = R.id.rl_time_card;
      RelativeLayout rlTimeCard = ViewBindings.findChildViewById(rootView, id);
      if (rlTimeCard == null) {
        break missingId;
      }

      id = R.id.rl_year_card;
      RelativeLayout rlYearCard = ViewBindings.findChildViewById(rootView, id);
      if (rlYearCard == null) {
        break missingId;
      }

      id = R.id.rv_yearvip_detail;
      CustomRecyclerView rvYearvipDetail = ViewBindings.findChildViewById(rootView, id);
      if (rvYearvipDetail == null) {
        break missingId;
      }

      id = R.id.title_pay_dating;
      TextView titlePayDating = ViewBindings.findChildViewById(rootView, id);
      if (titlePayDating == null) {
        break missingId;
      }

      id = R.id.tv_agreement_vip;
      TextView tvAgreementVip = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreementVip == null) {
        break missingId;
      }

      id = R.id.tv_current_validity_time;
      TextView tvCurrentValidityTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentValidityTime == null) {
        break missingId;
      }

      // This ID's entry is spelled tv_monthCard_monthlyAverage_price with camelCase segments.
      // Renaming it in the layout requires the same change here, or the generated R field will not
      // exist.
      id = R.id.tv_monthCard_monthlyAverage_price;
      TextView tvMonthCardMonthlyAveragePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthCardMonthlyAveragePrice == null) {
        break missingId;
      }

      id = R.id.tv_month_card_name;
      TextView tvMonthCardName = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthCardName == null) {
        break missingId;
      }

      id = R.id.tv_monthCard_price;
      TextView tvMonthCardPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthCardPrice == null) {
        break missingId;
      }

      id = R.id.tv_name_pay_dating;
      TextView tvNamePayDating = ViewBindings.findChildViewById(rootView, id);
      if (tvNamePayDating == null) {
        break missingId;
      }

      id = R.id.tv_num_card_pay_privileges;
      TextView tvNumCardPayPrivileges = ViewBindings.findChildViewById(rootView, id);
      if (tvNumCardPayPrivileges == null) {
        break missingId;
      }

      id = R.id.tv_quarterCard_monthlyAverage_price;
      TextView tvQuarterCardMonthlyAveragePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvQuarterCardMonthlyAveragePrice == null) {
        break missingId;
      }

      id = R.id.tv_quarter_card_name;
      TextView tvQuarterCardName = ViewBindings.findChildViewById(rootView, id);
      if (tvQuarterCardName == null) {
        break missingId;
      }

      id = R.id.tv_quarterCard_price;
      TextView tvQuarterCardPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvQuarterCardPrice == null) {
        break missingId;
      }

      id = R.id.tv_time10_average_price;
      TextView tvTime10AveragePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTime10AveragePrice == null) {
        break missingId;
      }

      id = R.id.tv_time10_card_name;
      TextView tvTime10CardName = ViewBindings.findChildViewById(rootView, id);
      if (tvTime10CardName == null) {
        break missingId;
      }

      id = R.id.tv_time10_price;
      TextView tvTime10Price = ViewBindings.findChildViewById(rootView, id);
      if (tvTime10Price == null) {
        break missingId;
      }

      id = R.id.tv_time5_average_price;
      TextView tvTime5AveragePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTime5AveragePrice == null) {
        break missingId;
      }

      id = R.id.tv_time5_card_name;
      TextView tvTime5CardName = ViewBindings.findChildViewById(rootView, id);
      if (tvTime5CardName == null) {
        break missingId;
      }

      id = R.id.tv_time5_price;
      TextView tvTime5Price = ViewBindings.findChildViewById(rootView, id);
      if (tvTime5Price == null) {
        break missingId;
      }

      id = R.id.tv_time_average_price;
      TextView tvTimeAveragePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeAveragePrice == null) {
        break missingId;
      }

      id = R.id.tv_time_card_name;
      TextView tvTimeCardName = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeCardName == null) {
        break missingId;
      }

      id = R.id.tv_time_price;
      TextView tvTimePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTimePrice == null) {
        break missingId;
      }

      id = R.id.tv_timevip_pay_dating;
      TextView tvTimevipPayDating = ViewBindings.findChildViewById(rootView, id);
      if (tvTimevipPayDating == null) {
        break missingId;
      }

      id = R.id.tv_yearCard_monthlyAverage_price;
      TextView tvYearCardMonthlyAveragePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvYearCardMonthlyAveragePrice == null) {
        break missingId;
      }

      id = R.id.tv_year_card_name;
      TextView tvYearCardName = ViewBindings.findChildViewById(rootView, id);
      if (tvYearCardName == null) {
        break missingId;
      }

      id = R.id.tv_yearCard_price;
      TextView tvYearCardPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvYearCardPrice == null) {
        break missingId;
      }

      id = R.id.tv_yearvip_pay_dating;
      TextView tvYearvipPayDating = ViewBindings.findChildViewById(rootView, id);
      if (tvYearvipPayDating == null) {
        break missingId;
      }

      // This line is reached only after every child lookup has returned non-null. The cast of
      // rootView to FrameLayout happens only now, so a wrongly typed root still passes all the
      // child lookups and then fails at this cast.
      return new ActivityPayDatingBinding((FrameLayout) rootView, ivAvatarPayDating,
          ivCheckAgreementVip, ivOpenpayDating, ivTimevipPayDating, ivYearvipPayDating,
          llDesTimevip, llDesYearvip, llMenuPayDating, llTimevipPayDating,
          llTimevipPricePayDating, llVipPayDating, llYearvipPayDating, llYearvipPricePayDating,
          rlBackPayDating, rlMonthCard, rlQuarterCard, rlTime10Card, rlTime5Card, rlTimeCard,
          rlYearCard, rvYearvipDetail, titlePayDating, tvAgreementVip, tvCurrentValidityTime,
          tvMonthCardMonthlyAveragePrice, tvMonthCardName, tvMonthCardPrice, tvNamePayDating,
          tvNumCardPayPrivileges, tvQuarterCardMonthlyAveragePrice, tvQuarterCardName,
          tvQuarterCardPrice, tvTime10AveragePrice, tvTime10CardName, tvTime10Price,
          tvTime5AveragePrice, tvTime5CardName, tvTime5Price, tvTimeAveragePrice, tvTimeCardName,
          tvTimePrice, tvTimevipPayDating, tvYearCardMonthlyAveragePrice, tvYearCardName,
          tvYearCardPrice, tvYearvipPayDating);
    }
    // getResourceName turns the integer ID into its full name, in the form package:id/entry. For
    // example, a missing rl_month_card gives a name that ends in "id/rl_month_card".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is not caught here. It reaches the caller of bind, or the caller of either
    // inflate overload.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
