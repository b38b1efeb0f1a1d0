/*
 * Shows the detail screen of a reward red packet, built entirely from the EnvelopeDetail passed in
 * the intent under "data". init binds the views and picks one of three MoveGroupView setups: story
 * banner, default cover or custom cover. It sizes the top area from the screen width, then fills
 * the texts by expiry status, coupon-or-cash award and empty notice. A MoveGroupView state
 * listener cross-fades the cover background against the banner while the body is dragged. The
 * static dataListener set by navToActivity is called once with "" in onDestroy and then cleared.
 */
package com.pelmevex.app89296.activity.redpacket;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.LoginActivity;
import com.pelmevex.app89296.activity.My.RedPacketListActivity;
import com.pelmevex.app89296.activity.My.wallet.MyWalletDetailActivity;
import com.pelmevex.app89296.activity.coupon.CouponDesActivity;
import com.pelmevex.app89296.util.AppNavigator;
import com.pelmevex.app89296.wedgit.AlignedImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.qfui.banner.indicator.NormalIndicator;
import com.qfui.banner.view.BannerViewPager;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.my.EnvelopeDetail;
import com.wangjing.utilslibrary.SpanUtils;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.StringUtil;

import jp.wasabeef.glide.transformations.BlurTransformation;

import account.UserManager;

import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.transition.Transition;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import me.jessyan.autosize.internal.CustomAdapt;

import callback.Callback;

public class RewardRedPackDetailActivity extends BaseActivity implements View.OnClickListener,
        CustomAdapt {
    public RelativeLayout topLayout;
    public ImageView backImage;
    public ImageView shareImage;
    public AlignedImageView bgImage;
    public MoveGroupView moveGroupView;
    public RelativeLayout bodyLayout;
    public LinearLayout bottomBodyLayout;
    public RelativeLayout topBodyLayout;
    public RelativeLayout brandNameLayout;
    public ImageView brandNameImage;//品牌形象banner
    public ImageView brandLogoImage;//品牌
    public ImageView blurImage;//高斯模糊后的图片
    public TextView storyDescText;//动态描述
    public TextView brandDescText;//品牌描述
    public TextView awardNameMiddleText;//中间介绍文字
    public TextView awardDescText;//红包描述
    public TextView storyTitleText;// 动态标题
    public TextView redCouponPriceText;// 红包金额
    public TextView redCouponNameText;// 红包名称
    public TextView redCouponDescText;//红包描述
    public TextView brandNameText;//品牌名称
    public TextView packetNameText;//红包名称
    public TextView otherAwardText;//其他奖励
    public TextView replyAwardText;//回复行为
    public TextView expireText;//红包过期提示
    public TextView moneyText;//金额
    public LinearLayout redCouponLayout;//红包区域
    /**
     * Static, so it is shared by every instance: navToActivity overwrites it before each launch,
     * and onDestroy of whichever instance ends first consumes and clears it.
     */
    public static Callback<String> dataListener;
    /**
     * Read from the intent in init and dereferenced throughout without a null check, so every
     * launch must supply the "data" extra.
     */
    public EnvelopeDetail detail;
    public RelativeLayout historyLayout;
    public LinearLayout goToAccountLayout;
    public BannerViewPager bannerPager;
    public NormalIndicator indicator;
    /**
     * Cached in init before adjustBannerLayout runs, because all banner margins and heights there
     * are fractions of it.
     */
    public int screenWidth = 0;
    /**
     * Returning false makes AndroidAutoSize adapt this screen by height, and a size of 0 defers to
     * the globally configured design size.
     */
    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @Override
    public float getSizeInDp() {
        return 0;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_reward_red_pack_detail);
        setSlideBack();
        // The loading view stays up until getData dismisses it at the end of init.
        if (mLoadingView != null) {
            mLoadingView.showLoading();
        }
        screenWidth = DensityUtils.getScreenWidth(ActivityUtils.getTopActivity());
        topLayout = findViewById(R.id.rl_top);
        goToAccountLayout = findViewById(R.id.tv_go_to_account);
        shareImage = findViewById(R.id.iv_share);
        brandNameImage = findViewById(R.id.iv_brand_name);
        storyTitleText = findViewById(R.id.tv_story_title);
        bodyLayout = findViewById(R.id.ll_body);
        bottomBodyLayout = findViewById(R.id.ll_bottom_body);
        backImage = findViewById(R.id.iv_back);
        bgImage = findViewById(R.id.iv_pic_bg);
        brandLogoImage = findViewById(R.id.iv_logger);
        blurImage = findViewById(R.id.iv_pic_blue);
        moveGroupView = findViewById(R.id.move_group_view);
        topBodyLayout = findViewById(R.id.rl_top_body);
        historyLayout = findViewById(R.id.rl_history);
        brandNameLayout = findViewById(R.id.rl_brand_name);
        brandDescText = findViewById(R.id.tv_brand_desc);
        storyDescText = findViewById(R.id.tv_story_desc);
        awardDescText = findViewById(R.id.tv_award_desc);
        brandNameText = findViewById(R.id.tv_brand_name);
        packetNameText = findViewById(R.id.tv_packet_name);
        awardNameMiddleText = findViewById(R.id.tv_award_name_middle);
        otherAwardText = findViewById(R.id.tv_other_jiangli);
        replyAwardText = findViewById(R.id.tv_reply_jiangli);
        expireText = findViewById(R.id.tv_expire);
        goToAccountLayout = findViewById(R.id.tv_go_to_account);
        moneyText = findViewById(R.id.tv_money);
        bannerPager = findViewById(R.id.banner);
        indicator = findViewById(R.id.indicator_item_headline);
        // Must be read before the branches below, since each of them inspects detail.
        detail = (EnvelopeDetail) getIntent().getSerializableExtra("data");
        redCouponLayout = findViewById(R.id.ll_red_coupon);
        redCouponPriceText = findViewById(R.id.tv_price_red_coupon);
        redCouponNameText = findViewById(R.id.tv_name_red_coupon);
        redCouponDescText = findViewById(R.id.tv_des_red_coupon);

        // Fake bold is applied to the paint, so it affects whatever text is set later.
        awardNameMiddleText.getPaint().setFakeBoldText(true);
        // Default opacity for the cover modes; the story branch below overrides it with 0 so the
        // banner is seen first.
        bgImage.setAlpha(1);
        // Story mode is chosen only when there is at least one story item; adjustBannerLayout
        // depends on that, since it reads item 0.
        if (detail.getStory_items() != null && detail.getStory_items().size() > 0) {
            //动态手势
            moveGroupView.initMoveView(bodyLayout, 2,0);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topBodyLayout.getLayoutParams();
            // For example, a 1080 px wide screen gives a top area 810 px high.
            int height = (int) (screenWidth * 0.75);
            layoutParams.height = height;
            topBodyLayout.setLayoutParams(layoutParams);
            brandNameImage.setVisibility(View.VISIBLE);
            // Runs after detail and screenWidth are set, because it reads both.
            adjustBannerLayout();
            // These four steps reproduce the listener's open() state up front, because the
            // listener is attached only later and is not called for the initial layout.
            brandNameLayout.setVisibility(View.GONE);
            bottomBodyLayout.setAlpha(0.5f);
            bannerPager.stopLoop();
            bgImage.setAlpha(0);
            // While the body is opened and dimmed, a tap on the bottom part closes it again.
            bottomBodyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (moveGroupView.isOpened()) {
                        moveGroupView.close();
                    }
                }
            });
        } else {
            brandNameImage.setVisibility(View.GONE);
            // The offset is negative 30% of the screen width, so a 1080 px screen shifts the body
            // by -324 px.
            if (detail.getCustom_cover() == 0) { // 使用默认封面图
                brandNameLayout.setVisibility(View.GONE);// 隐藏下滑提示文字徽标
                int offsetY = -(int) (DensityUtils.getScreenWidth(ActivityUtils.getTopActivity()) * 0.3);
                moveGroupView.initMoveView(bodyLayout, 0, offsetY);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topBodyLayout.getLayoutParams();
                // For example, 1080 px gives a 486 px top area; the two cover modes differ only in
                // mode argument, offset and brand layout visibility.
                int height = (int) (screenWidth * 0.45);
                layoutParams.height = height;
                topBodyLayout.setLayoutParams(layoutParams);
            } else {
                // The brand name layout stays visible here, and tapping it opens the move view
                // through onClick.
                moveGroupView.initMoveView(bodyLayout, 1, 0);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topBodyLayout.getLayoutParams();
                int height = (int) (screenWidth * 0.45);
                layoutParams.height = height;
                topBodyLayout.setLayoutParams(layoutParams);
            }
        }
        //红包描述
        if (StringUtil.isEmpty(detail.getAward_desc())) {
            awardDescText.setVisibility(View.GONE);
        } else {
            awardDescText.setVisibility(View.VISIBLE);
            awardDescText.setText(detail.getAward_desc());
        }
        //品牌图片
        boolean showLogo = !((detail.getAward_coupon() == null || TextUtils.isEmpty(detail.getAward_coupon().getStore_icon())) && StringUtil.isEmpty(detail.getBrand_logo()));
        if (showLogo) {
            brandLogoImage.setVisibility(View.VISIBLE);
            if (detail.getAward_coupon() != null && !TextUtils.isEmpty(detail.getAward_coupon().getStore_icon())) {
                // The coupon's store icon takes precedence over the brand logo, with corners
                // rounded by 3 dp.
                Glide.with(mContext).load("" + detail.getAward_coupon().getStore_icon()).apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(DensityUtils.dp2px(mContext, 3), 0))).into(brandLogoImage);
            } else {
                // Reached only when the coupon icon is empty, so showLogo guarantees the brand
                // logo is non-empty here.
                Glide.with(mContext).load("" + detail.getBrand_logo()).apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(DensityUtils.dp2px(mContext, 3), 0))).into(brandLogoImage);
            }
        } else {
            brandLogoImage.setVisibility(View.GONE);
        }
        //动态描述
        if (StringUtil.isEmpty(detail.getStory_desc())) {
            // INVISIBLE rather than GONE keeps the description's space, so the views laid out
            // around it do not shift.
            storyDescText.setVisibility(View.INVISIBLE);
        } else {
            storyDescText.setVisibility(View.VISIBLE);
            storyDescText.setText(detail.getStory_desc());
        }
        //品牌名
        if (StringUtil.isEmpty(detail.getBrand_name())) {
            // Falls back to the app name when no brand name is given.
            brandNameText.setText(getResources().getString(R.string.app_name));
        } else {
            brandNameText.setText(detail.getBrand_name());
        }
        //动态标题
        if (StringUtil.isEmpty(detail.getStory_title())) {
            storyTitleText.setVisibility(View.GONE);
        } else {
            storyTitleText.setVisibility(View.VISIBLE);
            storyTitleText.setText(detail.getStory_title());
        }
        //红包描述
        if (detail.getAward_coupon() != null) {
            brandDescText.setText(detail.getAward_coupon().getRemark());
            packetNameText.setText(detail.getAward_coupon().getName());
        } else {
            brandDescText.setText(detail.getBrand_desc());
            packetNameText.setText(detail.getPacketName());
        }
        packetNameText.getPaint().setFakeBoldText(true);
        // Expired packets hide every award view and instead show a sentence with a tappable link
        // to the packet records.
        if (detail.getStatus() == 7) {//过期了
            moneyText.setVisibility(View.GONE);
            otherAwardText.setVisibility(View.GONE);
            redCouponLayout.setVisibility(View.GONE);
            goToAccountLayout.setVisibility(View.GONE);
            expireText.setVisibility(View.VISIBLE);
            // Without LinkMovementMethod the ClickableSpan below would draw but never receive
            // taps.
            expireText.setMovementMethod(LinkMovementMethod.getInstance());
            expireText.setText(new SpanUtils()
                    .append("该红包已过期。如已领取，\n可在“")
                    .append("红包记录").setClickSpan(new ClickableSpan() {

                        @Override
                        public void onClick(@NonNull View widget) {
                            // Inside the anonymous span, this refers to the span, so the activity
                            // context is fetched through the static helper.
                            Intent intent = new Intent(getActivityContext(RewardRedPackDetailActivity.this), RedPacketListActivity.class);
                            intent.putExtra("type", 0);
                            ActivityUtils.getTopActivity().startActivity(intent);
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(Color.parseColor("#507DAF"));    //设置文件颜色
                            ds.setUnderlineText(false);    //设置下划线
                        }
                    })
                    .append("”中查看。").create());
        } else {
            // A non-empty empty-award notice replaces the whole award area; otherwise the coupon
            // or cash views are filled.
            if (StringUtil.isEmpty(detail.getAward_empty_notice())) {
                expireText.setVisibility(View.GONE);
                goToAccountLayout.setVisibility(View.VISIBLE);
                if (detail.getAward_coupon() != null) {
                    //红包显示优惠券
                    redCouponLayout.setVisibility(View.VISIBLE);
                    moneyText.setVisibility(View.GONE);
                    otherAwardText.setVisibility(View.GONE);
                    // The coupon replaces the cash views entirely, and its cash value is shown as
                    // given.
                    redCouponPriceText.setText(detail.getAward_coupon().getCash());
                    String couponTypeName = "";
                    // Types 1 to 4 map to fixed labels; any other type leaves the label empty.
                    switch (detail.getAward_coupon().getType()) {
                        case 1:
                            couponTypeName = "实物核销券";
                            break;
                        case 2:
                            couponTypeName = "现金核销券";
                            break;
                        case 3:
                            couponTypeName = "福利券";
                            break;
                        case 4:
                            couponTypeName = "商城券";
                            break;
                    }
                    redCouponNameText.setText(couponTypeName);
                    redCouponDescText.setText(detail.getAward_coupon().getRemark());
                    // Overwrites whatever award_desc was shown earlier with the coupon's expiry
                    // text.
                    awardDescText.setVisibility(View.VISIBLE);
                    awardDescText.setText(detail.getAward_coupon().getExpire_text());
                } else {
                    redCouponLayout.setVisibility(View.GONE);
                    //现金
                    if (StringUtil.isEmpty(detail.getAward_name())) {
                        moneyText.setVisibility(View.GONE);
                    } else {
                        moneyText.setVisibility(View.VISIBLE);
                        // The award amount is bold and is followed by its unit in a smaller font.
                        moneyText.setText(new SpanUtils().append(detail.getAward_name()).setBold().append(detail.getAward_name_unit()).setFontSize(13, true).create());
                    }
                    //其他奖励
                    if (StringUtil.isEmpty(detail.getAward_sub_name())) {
                        otherAwardText.setVisibility(View.GONE);
                    } else {
                        otherAwardText.setVisibility(View.VISIBLE);
                        otherAwardText.setText(detail.getAward_sub_name());
                    }
                    // The middle text is shown only in the cash branch; the notice branch hides
                    // it, and the other branches leave its layout default.
                    if (StringUtil.isEmpty(detail.getAward_name_middle())) {
                        awardNameMiddleText.setVisibility(View.GONE);
                    } else {
                        awardNameMiddleText.setVisibility(View.VISIBLE);
                        awardNameMiddleText.setText(detail.getAward_name_middle());
                    }
                }
            } else {
                expireText.setVisibility(View.VISIBLE);
                expireText.setText(detail.getAward_empty_notice());
                moneyText.setVisibility(View.GONE);
                awardNameMiddleText.setVisibility(View.GONE);
                otherAwardText.setVisibility(View.GONE);
                redCouponLayout.setVisibility(View.GONE);
                goToAccountLayout.setVisibility(View.GONE);
            }
        }

        if (!StringUtil.isEmpty(detail.getFoot())) {
            replyAwardText.setVisibility(View.VISIBLE);
            replyAwardText.setText(detail.getFoot());
        } else {
            replyAwardText.setVisibility(View.GONE);
        }

        // The history row appears only with a link, since its click routes to that link.
        if (!StringUtil.isEmpty(detail.getLink())) {
            historyLayout.setVisibility(View.VISIBLE);
        } else {
            historyLayout.setVisibility(View.GONE);
        }
        // The drag progress drives complementary alphas: at alpha 0.3 the cover shows at 0.3 while
        // the banner and indicator show at 0.7.
        moveGroupView.setViewStateListener(new MoveGroupView.ViewStateListener() {
            @Override
            public void onMoveProgress(float alpha) {
                bgImage.setAlpha(alpha);
                bannerPager.setAlpha(1 - alpha);
                indicator.setAlpha(1 - alpha);
                brandNameLayout.setAlpha(alpha);
            }

            @Override
            public void open() {
                // Opened: the brand prompt is hidden, the bottom is dimmed and the banner stops
                // auto-scrolling.
                brandNameLayout.setVisibility(View.GONE);
                bottomBodyLayout.setAlpha(0.5f);
                bannerPager.stopLoop();
            }

            @Override
            public void close() {
                // Closed: the opened state is reversed and the banner resumes looping.
                brandNameLayout.setVisibility(View.VISIBLE);
                bottomBodyLayout.setAlpha(1f);
                bannerPager.startLoop();
            }

            @Override
            public void onMoveStart() {
                // Restores full opacity as soon as a drag begins, before the open or close outcome
                // is known.
                bottomBodyLayout.setAlpha(1f);
            }
        });
        // The cover is loaded in every mode; in story mode it stays invisible until a drag raises
        // bgImage's alpha.
        Glide.with(mContext).asBitmap().load(detail.getCover()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@androidx.annotation.NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                bgImage.setImageBitmap(resource);
                // MATRIX scaling lets AlignedImageView position the bitmap itself, anchored to the
                // bottom edge.
                bgImage.setScaleType(ImageView.ScaleType.MATRIX);
                bgImage.setAlignType(AlignedImageView.AlignType.BOTTOM);
            }
        });
        shareImage.setOnClickListener(this);
        backImage.setOnClickListener(this);
        goToAccountLayout.setOnClickListener(this);
        brandNameLayout.setOnClickListener(this);
        historyLayout.setOnClickListener(this);
        // No request is made; getData only ends the loading state, because all content comes from
        // the intent.
        getData();
    }

    @Override
    public void setAppTheme() {

    }

    private void getData() {
        mLoadingView.dismissLoadingView();
    }

    /**
     * Called only from the story branch, so story items are non-empty. Story type 2 uses a
     * full-height banner, type 1 uses a band with a blurred backdrop, and any other type keeps the
     * XML layout apart from the indicator and preload setup below.
     */
    public final void adjustBannerLayout() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bannerPager.getLayoutParams();
        if (detail.getStory_type() == 2) {
            layoutParams.topMargin = 0;
            layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            bannerPager.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams indicatorParams = (RelativeLayout.LayoutParams) indicator.getLayoutParams();
            // For example, 1080 px gives an indicator bottom margin of 191 px.
            indicatorParams.bottomMargin = (int) (screenWidth * 0.177f);
            indicator.setLayoutParams(indicatorParams);

            RelativeLayout.LayoutParams descParams = (RelativeLayout.LayoutParams) storyDescText.getLayoutParams();
            if (StringUtil.isEmpty(detail.getLink())) {
                // 60 px on a 1080 px screen without a link, 108 px with one, which leaves room for
                // the history row.
                descParams.bottomMargin = (int) (screenWidth * 0.056f);
            } else {
                descParams.bottomMargin = (int) (screenWidth * 0.1f);
            }
            storyDescText.setLayoutParams(descParams);
        }

        if (detail.getStory_type() == 1) {
            RelativeLayout.LayoutParams indicatorParams = (RelativeLayout.LayoutParams) indicator.getLayoutParams();
            indicatorParams.bottomMargin = (int) (screenWidth * 0.177f);
            indicator.setLayoutParams(indicatorParams);

            int marginTop = (int) (screenWidth * 0.19f);
            // On 1080 px this yields a 205 px top margin and a 373 px tall banner.
            layoutParams.topMargin = marginTop;
            int height = (int) (screenWidth * 0.346f);
            layoutParams.height = height;
            bannerPager.setLayoutParams(layoutParams);
            // The first story item, blurred with radius 25 and sampling 8, fills the area around
            // the narrower banner.
            Glide.with(mContext).load(detail.getStory_items().get(0).url).apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 8))).into(blurImage);

            RelativeLayout.LayoutParams descParams = (RelativeLayout.LayoutParams) storyDescText.getLayoutParams();
            descParams.bottomMargin = (int) (screenWidth * 0.1f);
            storyDescText.setLayoutParams(descParams);
        }
        // Setting the limit to the item count keeps every page loaded, so swiping never waits on
        // an image.
        bannerPager.setOffscreenPageLimit(detail.getStory_items().size());//多页面预加载
        // mContext is cast to BaseActivity to obtain a lifecycle, so the banner can tie its
        // looping to this activity.
        bannerPager.create(((BaseActivity) mContext).getLifecycle(), detail.getStory_items(),
                R.layout.red_packet_history_item, (v, item, position) -> bindBannerItem(v, item, position))
                .setIndicator(indicator);
        // A single item needs no page indicator.
        if (detail.getStory_items().size() > 1) {
            indicator.setVisibility(View.VISIBLE);
        } else {
            indicator.setVisibility(View.GONE);
        }

    }

    public final void bindBannerItem(View v, EnvelopeDetail.MyImage item, int position) {
        ImageView imageView = v.findViewById(R.id.iv_pic);
        // The image URL is looked up by position in detail, not taken from the item argument.
        Glide.with(mContext).load(detail.getStory_items().get(position).url).into(imageView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_share:
                // The share icon opens the wallet detail for a logged-in user and the login screen
                // otherwise.
                Intent intent = null;
                if (!UserManager.getInstance().isLogin()) {
                    intent = new Intent(mContext, LoginActivity.class);
                } else {
                    intent = new Intent(mContext, MyWalletDetailActivity.class);
                }
                mContext.startActivity(intent);
                break;
            case R.id.rl_history:
                AppNavigator.routeUrl(mContext, detail.getLink(), true);
                break;
            case R.id.rl_brand_name:
                moveGroupView.open();
                break;
            case R.id.tv_go_to_account:
                // A coupon award opens that coupon's detail by its user coupon id; a cash award
                // opens the red packet list with type 0.
                if (detail.getAward_coupon() != null) {
                    Intent intent1 = new Intent(mContext, CouponDesActivity.class);
                    intent1.putExtra("coupon_id", detail.getAward_coupon().getUser_coupon_id());
                    ActivityUtils.getTopActivity().startActivity(intent1);
                } else {
                    Intent intent1 = new Intent(mContext, RedPacketListActivity.class);
                    intent1.putExtra("type", 0);
                    ActivityUtils.getTopActivity().startActivity(intent1);
                }

                break;
            default:
                break;
        }
    }

    /**
     * The listener is stored before the activity starts, so the new instance finds it in
     * onDestroy.
     */
    public static void navToActivity(Context context, EnvelopeDetail detail, Callback<String> dataListener) {
        Intent intent = new Intent(context, RewardRedPackDetailActivity.class);
        intent.putExtra("data", detail);
        RewardRedPackDetailActivity.dataListener = dataListener;
        context.startActivity(intent);
    }

    /**
     * Gives anonymous inner classes the activity's mContext without relying on this.
     */
    public static Context getActivityContext(RewardRedPackDetailActivity rewardRedPackDetailActivity) {
        return rewardRedPackDetailActivity.mContext;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing after the call means the listener fires at most once per navToActivity and is
        // not held once the activity is destroyed.
        if (dataListener != null) {
            dataListener.getData("");
            dataListener = null;
        }
    }
}
