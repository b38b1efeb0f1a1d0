/*
 * Shows one user's make-friends profile inside a scrollable container. The user id comes from the
 * "uid" argument; init shows a loading view, and initViews builds the adapters and dialogs and
 * then calls requestUserInfo. The success callback copies the response's status codes into fields
 * and calls updateViewState to derive maskStatus and tipsStatus. From those two values it shows,
 * hides or fills the photo strip, declaration, voice bar, tags, authentication list and detail
 * rows. Photo taps and the more link go through handlePhotoClick, which reruns updateViewState and
 * either opens the photo viewer or shows a dialog explaining the gate; a login or refresh event
 * from the application bus clears the viewer list and fetches again.
 */
package com.pelmevex.app89296.fragment.person;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelmevex.app89296.MyApplication;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.LoginActivity;
import com.pelmevex.app89296.activity.My.EditPersonInfoActivity;
import com.pelmevex.app89296.activity.My.PayMakeFriendsActivity;
import com.pelmevex.app89296.activity.My.adapter.PersonLevelAdapter;
import com.pelmevex.app89296.activity.photo.MakeFriendPhotoActivity;
import com.pelmevex.app89296.activity.photo.PhotoSeeAndSaveActivity;
import com.pelmevex.app89296.entity.pai.PaiFriendChooseEntity;
import com.pelmevex.app89296.fragment.adapter.HorizontalPhotoAdapter;
import com.pelmevex.app89296.fragment.adapter.LikerListAdapter;
import com.pelmevex.app89296.wedgit.AutoLineFeedLayoutManager;
import com.pelmevex.app89296.wedgit.CustomItemDialog;
import com.pelmevex.app89296.wedgit.labelLayout.LabelLayout;
import com.pelmevex.app89296.base.BaseScrollFragment;
import com.qianfanyun.base.entity.AttachesEntity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.event.LoginEvent;
import com.qianfanyun.base.entity.my.AudioInfoEntity;
import com.qianfanyun.base.entity.my.MakeFriendsData;
import com.qianfanyun.base.entity.my.PhotoInfoEntity;
import com.qianfanyun.base.entity.my.TagsData;
import com.qianfanyun.base.entity.my.UserTagEntity;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.qianfanyun.base.wedgit.myscrolllayout.ScrollableContainer;
import com.qianfanyun.skinlibrary.bean.config.Module;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.StringUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import account.UserManager;

import callback.ApiCallback;

import api.AccountApi;

import api.PaiApi;

import settings.AppSettings;

import network.RetrofitManager;

import retrofit2.Call;

import event.ReviewStatusEvent;
import event.RefreshInfoEvent;

import profile.ProfileEvent;

/**
 * Implements ScrollableContainer so an enclosing scroll layout can reach svRoot through
 * getScrollableView and canScrollVertically.
 */
public class DataListFragment extends BaseScrollFragment implements ScrollableContainer {

    /**
     * Root scroll view. Once vs_info has been inflated, showDetailInfo also uses it as the root
     * for finding the detail rows.
     */
    @BindView(R.id.sv_root)
    ScrollView svRoot;
    @BindView(R.id.iv_loading)
    ImageView iv_loading;
    @BindView(R.id.tv_gender)
    TextView tv_gender;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.ll_age)
    LinearLayout ll_age;
    @BindView(R.id.tv_constellation)
    TextView tv_constellation;
    @BindView(R.id.tv_more)
    TextView tv_more;
    @BindView(R.id.rl_photo)
    RelativeLayout rl_photo;
    @BindView(R.id.rv_jiaoyou_photo)
    RecyclerView rv_jiaoyou_photo;
    @BindView(R.id.tv_photo_num)
    TextView tv_photo_num;
    @BindView(R.id.ll_jiaoyou_photo)
    LinearLayout ll_jiaoyou_photo;
    @BindView(R.id.tv_declaration)
    TextView tv_declaration;
    /**
     * Stub that holds the detail rows; showDetailInfo inflates it the first time and reuses the
     * inflated rows after that.
     */
    @BindView(R.id.vs_info)
    ViewStub vs_info;
    @BindView(R.id.rl_jiaoyou)
    RelativeLayout rl_jiaoyou;
    @BindView(R.id.div_jiaoyou)
    View div_jiaoyou;
    @BindView(R.id.rl_yuyin)
    RelativeLayout rl_yuyin;
    @BindView(R.id.div_yuyin)
    View div_yuyin;
    @BindView(R.id.div_jiaoyou2)
    View div_jiaoyou2;
    @BindView(R.id.btn_play_anim)
    Button btn_play_anim;
    @BindView(R.id.tv_yuyin_time)
    TextView tv_yuyin_time;
    @BindView(R.id.ll_tags)
    LinearLayout ll_tags;
    @BindView(R.id.lbl_label)
    LabelLayout lbl_label;
    @BindView(R.id.ll_yuyintiao)
    LinearLayout ll_yuyintiao;
    /**
     * Two containers can hold the authentication list: vs_auth_info when the make-friends block is
     * hidden, vs_auth_jiaoyou otherwise. requestUserInfo hides the one it does not fill.
     */
    @BindView(R.id.ll_auth_info)
    LinearLayout vs_auth_info;
    @BindView(R.id.ll_auth_jiaoyou)
    LinearLayout vs_auth_jiaoyou;
    @BindView(R.id.ll_jiaoyou_info)
    LinearLayout ll_jiaoyou_info;
    @BindView(R.id.div_jiaoyou_info)
    View div_jiaoyou_info;
    /**
     * Hidden when the authentication list is placed in the make-friends block.
     */
    @BindView(R.id.v_bottom_gradient)
    View v_bottom_gradient;
    @BindView(R.id.line_constellation)
    View lineConstellation;
    @BindView(R.id.rl_constellation)
    RelativeLayout rl_constellation;
    @BindView(R.id.div_jiaoyou_age)
    View div_jiaoyou_age;

    /**
     * myUid is the signed-in user and userId is the profile shown. When they are equal the viewer
     * is on their own page, which updateViewState treats as full access.
     */
    public int myUid;
    public int userId;
    /**
     * Boxed flags set from the response, true when the matching response value is 1.
     * updateViewState unboxes them, so it needs a completed response before it runs.
     */
    public Boolean adminNeedVip;
    public Boolean meetVip;
    /**
     * Raw status codes copied from the response and read by updateViewState. In requestUserInfo,
     * isFriend 2 or a joinStatus of 0 or 2 also hides the make-friends block.
     */
    public int isFriend;
    public int joinStatus;
    public int privacyStatus;
    /**
     * Stays -1 until a response sets it, and the non-VIP guest path resets it to -1.
     * handlePhotoClick skips its review dialogs while it is -1.
     */
    public int reviewStatusMe = -1;
    public int joinStatusMe;
    /**
     * Handed to likerAdapter, which messageHandler refreshes.
     */
    public List<MakeFriendsData.Liker> likers;
    public LikerListAdapter likerAdapter;
    public PersonLevelAdapter levelAdapter;
    /**
     * Both dialogs are built once and reused. handlePhotoClick binds their button listeners again
     * each time it shows one with different text.
     */
    public CustomItemDialog tipDialog;
    public Custom2btnDialog twoButtonDialog;
    public HorizontalPhotoAdapter photoAdapter;
    /**
     * One layout manager instance, given to whichever authentication RecyclerView bindAuthGroups
     * receives.
     */
    public AutoLineFeedLayoutManager autoLineLayoutManager;
    public MakeFriendsData.UserInfoStatus userInfoStatus;
    public MakeFriendsData friendsData;
    /**
     * Data for the photo strip. It holds the returned photos followed by blank placeholders up to
     * the reported total, each stamped with maskStatus, and it is cleared at the start of each
     * successful response.
     */
    public ArrayList<PhotoInfoEntity> photoInfos;
    //用于大图查看的图片列表
    public ArrayList<AttachesEntity> attachEntities;
    //照片遮罩状态，3 为可查看全部
    public int maskStatus;
    /**
     * Only one player exists at a time. playAudio releases any previous player before creating a
     * new one, and completion, onPause and onDestroy each release it and set the field to null.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Animated background of the play button while audio plays. It is set to null when playback is
     * stopped by pause or destroy.
     */
    public AnimationDrawable audioAnim;
    public int unusedCount;
    public int unusedIndex;
    public boolean unusedFlag;

    /**
     * Parallel four-entry palettes. Tag i takes entry i % 4 from each, so the fifth tag reuses the
     * first color and background.
     */
    public static final int[] LABEL_DRAWABLES = {
            R.drawable.label_selected_fffa9a9,
            R.drawable.label_selected_15bfff,
            R.drawable.label_selected_50d165,
            R.drawable.label_selected_ff961b
    };
    public static final int[] LABEL_COLORS = {
            R.color.color_ffa9a9,
            R.color.color_15bfff,
            R.color.color_50d165,
            R.color.color_ff961b
    };
    /**
     * 提示状态：0 可查看，1 对方设置了隐私，2 仅好友可查看，3 需先完善资料，
     * 4 需先登录，5 隐藏资料模块，6 需开通特权会员
     */
    public int tipsStatus = -1;
    /**
     * The authentication RecyclerView found in whichever container requestUserInfo chose.
     * bindAuthGroups reads this field, so it has to be assigned before that call.
     */
    public RecyclerView recyclerView;
    /**
     * True when the authentication list sits in vs_auth_info. Together with a gone tv_more and a
     * non-empty levelAdapter, it hides lineConstellation.
     */
    public boolean authInInfo;

    /**
     * Stores the id under "uid" in the arguments bundle; onCreate reads it back from there, so the
     * value survives the fragment being recreated from its arguments.
     */
    public static DataListFragment newInstance(int id) {
        DataListFragment fragment = new DataListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("uid", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dynamiclist;
    }

    /**
     * Shows the loading view before initViews starts the request; the response callbacks dismiss
     * it or switch it to the failure state.
     */
    @Override
    public void init() {
        if (mLoadingView != null) {
            mLoadingView.showLoading(false);
        }
        initViews();
    }

    /**
     * These base-class hooks do nothing here. Data loads only through init and the two bus events.
     */
    @Override
    public void updateModule(Module module) {

    }

    @Override
    public void refresh() {

    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void onVisibleRefresh() {

    }

    @Override
    public void scrollToTop() {

    }

    /**
     * The enclosing scroll layout scrolls this view when the profile content is in front.
     */
    @Override
    public View getScrollableView() {
        return svRoot;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // The enclosing scroll layout asks this to know whether svRoot can still scroll. A
        // negative direction means up and a positive direction means down.
        return svRoot.canScrollVertically(direction);
    }

    /**
     * Views are bound before delegating to the base class, because init and the methods it calls
     * read the bound fields such as rv_jiaoyou_photo.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        bindViews();
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * Creates the lists, adapters and dialogs before requestUserInfo, because its callback fills
     * photoInfos and attachEntities and uses photoAdapter and levelAdapter. photoInfos is handed
     * to the adapter here and later refilled in place, followed by notifyDataSetChanged.
     */
    private void initViews() {
        attachEntities = new ArrayList<>();
        tipDialog = new CustomItemDialog(mContext);
        twoButtonDialog = new Custom2btnDialog(mContext);
        LinearLayoutManager photoLinearLayoutManager = new LinearLayoutManager(mContext);
        photoLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_jiaoyou_photo.setLayoutManager(photoLinearLayoutManager);
        photoInfos=new ArrayList<>();
        photoAdapter = new HorizontalPhotoAdapter(mContext, photoInfos);
        rv_jiaoyou_photo.setAdapter(photoAdapter);
        likers = new ArrayList<>();
        likerAdapter = new LikerListAdapter(mContext, likers);
        // Starts with null data; bindAuthGroups supplies the groups once a response contains them.
        levelAdapter = new PersonLevelAdapter(mContext, null);
        autoLineLayoutManager = new AutoLineFeedLayoutManager();
        requestUserInfo();
        initPhotoClickListener();
    }

    /**
     * 展示详细数据
     */
    public final void showDetailInfo(MakeFriendsData.UserInfo data) {
        // Detail rows take the place of the more link, so the link is hidden first.
        tv_more.setVisibility(View.GONE);
        try {
            // A ViewStub can be inflated only once, so later calls look the detail rows up in the
            // views that were already inflated.
            View view = vs_info.getParent() != null ? vs_info.inflate() : svRoot;
            RelativeLayout rl_stature = view.findViewById(R.id.rl_stature);
            TextView tv_stature = view.findViewById(R.id.tv_stature);
            // Height only has to be non-empty. Every later row also needs userInfoStatus to be
            // null or its matching flag to be non-zero.
            if (StringUtil.isEmpty(data.getHeight())) {
                rl_stature.setVisibility(View.GONE);
            } else {
                rl_stature.setVisibility(View.VISIBLE);
                tv_stature.setText(data.getHeight());
            }
            RelativeLayout rl_weight = view.findViewById(R.id.rl_weight);
            TextView tv_weight = view.findViewById(R.id.tv_weight);
            // For example, a non-empty weight stays hidden when userInfoStatus.getWeight() is 0,
            // and is shown when no userInfoStatus was returned. An exception in any row stops the
            // remaining rows and is discarded.
            if (!StringUtil.isEmpty(data.getWeight()) && (userInfoStatus == null || userInfoStatus.getWeight() != 0)) {
                rl_weight.setVisibility(View.VISIBLE);
                tv_weight.setText(data.getWeight());
            } else {
                rl_weight.setVisibility(View.GONE);
            }
            RelativeLayout rl_education = view.findViewById(R.id.rl_education);
            TextView tv_education = view.findViewById(R.id.tv_education);
            if (!StringUtil.isEmpty(data.getEducation()) && (userInfoStatus == null || userInfoStatus.getEducation() != 0)) {
                rl_education.setVisibility(View.VISIBLE);
                tv_education.setText(data.getEducation());
            } else {
                rl_education.setVisibility(View.GONE);
            }
            RelativeLayout rl_profession = view.findViewById(R.id.rl_profession);
            TextView tv_profession = view.findViewById(R.id.tv_profession);
            if (!StringUtil.isEmpty(data.getJob()) && (userInfoStatus == null || userInfoStatus.getJob() != 0)) {
                rl_profession.setVisibility(View.VISIBLE);
                tv_profession.setText(data.getJob());
            } else {
                rl_profession.setVisibility(View.GONE);
            }
            RelativeLayout rl_income = view.findViewById(R.id.rl_income);
            TextView tv_income = view.findViewById(R.id.tv_income);
            if (!StringUtil.isEmpty(data.getIncome()) && (userInfoStatus == null || userInfoStatus.getIncome() != 0)) {
                rl_income.setVisibility(View.VISIBLE);
                tv_income.setText(data.getIncome());
            } else {
                rl_income.setVisibility(View.GONE);
            }
            RelativeLayout rl_addr = view.findViewById(R.id.rl_addr);
            TextView tv_addr = view.findViewById(R.id.tv_addr);
            if (!StringUtil.isEmpty(data.getHouse()) && (userInfoStatus == null || userInfoStatus.getHouse() != 0)) {
                rl_addr.setVisibility(View.VISIBLE);
                tv_addr.setText(data.getHouse());
            } else {
                rl_addr.setVisibility(View.GONE);
            }
            RelativeLayout rl_car = view.findViewById(R.id.rl_car);
            TextView tv_car = view.findViewById(R.id.tv_car);
            if (!StringUtil.isEmpty(data.getCar()) && (userInfoStatus == null || userInfoStatus.getCar() != 0)) {
                rl_car.setVisibility(View.VISIBLE);
                tv_car.setText(data.getCar());
            } else {
                rl_car.setVisibility(View.GONE);
            }
            RelativeLayout rl_feeling = view.findViewById(R.id.rl_feeling);
            TextView tv_feeling = view.findViewById(R.id.tv_feeling);
            if (!StringUtil.isEmpty(data.getMarital_status()) && (userInfoStatus == null || userInfoStatus.getMarital_status() != 0)) {
                rl_feeling.setVisibility(View.VISIBLE);
                tv_feeling.setText(data.getMarital_status());
            } else {
                rl_feeling.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Registering here pairs with the unregister in onDestroy. If there are no arguments, userId
     * keeps its default of 0.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getBus().register(this);
        // The current uid is read at creation and again after login. updateViewState compares it with userId to
        // detect the user's own page.
        myUid = UserManager.getInstance().getUid();
        if (getArguments() != null) {
            userId = getArguments().getInt("uid");
        }
    }

    /**
     * Stops playback and the animation each time the fragment pauses and resets the button to its
     * static icon. Setting both fields to null lets playAudio and the completion listener see that
     * nothing is active.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (audioAnim != null) {
            audioAnim.stop();
            audioAnim = null;
            btn_play_anim.setBackgroundResource(R.mipmap.icon_yuyin3);
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Same cleanup as onPause. Unregistering from the bus then stops login and refresh events from
     * reaching this instance.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (audioAnim != null) {
            audioAnim.stop();
            audioAnim = null;
            btn_play_anim.setBackgroundResource(R.mipmap.icon_yuyin3);
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        MyApplication.getBus().unregister(this);
    }

    /**
     * Forwards the tapped adapter position to handlePhotoClick.
     */
    private void initPhotoClickListener() {
        photoAdapter.setOnPhotoClickListener(new HorizontalPhotoAdapter.PhotoClickListener() {
            @Override
            public void onPhotoClick(int position) {
                handlePhotoClick(position);
            }
        });

    }
    /**
     * 跳转到照片查看界面
     *
     * @param position 为 0 时预览照片，其余按提示状态处理
     */
    private void handlePhotoClick(int position) {
        // Recomputes the gates from the current fields, so the branch below reflects any status
        // change since the response arrived.
        updateViewState();
        // Position 0 always opens the viewer. With maskStatus 3 the viewer gets every loaded
        // photo; otherwise it gets only the first, so attachEntities must not be empty here.
        if (position == 0) {
            ArrayList<AttachesEntity> attachPhotos = new ArrayList<AttachesEntity>();
            if (maskStatus != 3) {//没有完整查看权限时只传递第一张图片
                attachPhotos.add(attachEntities.get(0));
            } else {
                attachPhotos.addAll(attachEntities);
            }
            Intent intent = new Intent(mContext, PhotoSeeAndSaveActivity.class);
            intent.putExtra("photo_list", attachPhotos);
            intent.putExtra("position", position);
            mContext.startActivity(intent);
        } else {
            // The review gate comes before tipsStatus. On another user's page in the non-VIP path,
            // a review status of 0 or 2 makes updateViewState set maskStatus to 1 and leave
            // tipsStatus alone, so these dialogs take over.
            if (maskStatus == 1&&reviewStatusMe!=-1) {
                if(reviewStatusMe==2){//资料未通过审核，需要更新资料
                    twoButtonDialog.showInfo(
                            "对不起，您的资料未通过审核。更新资料并且通过，才能查看隐藏信息哦！", "去更新",
                            "取消");
                    twoButtonDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            twoButtonDialog.dismiss();
                        }
                    });
                    twoButtonDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            twoButtonDialog.dismiss();
                            // An enterprise status of 1 shows a toast instead of opening the
                            // profile editor.
                            if (AppSettings.getInstance().getEnterpriseStatus() == 1) {
                                Toast.makeText(mContext, mContext.getResources().getString(R.string.is_enterprise_message), Toast.LENGTH_LONG).show();
                            } else {
                                Intent intent = new Intent(mContext, EditPersonInfoActivity.class);
                                // The rejection dialog opens the editor with type 2; the
                                // profile-completion case below opens it with no type extra.
                                intent.putExtra("type", 2);
                                startActivity(intent);
                            }
                        }
                    });
                    return;
                }
                if(reviewStatusMe==0){
                    tipDialog.setInfo("资料审核中，请耐心等待", "确定");
                    tipDialog.show();
                    tipDialog.setOnButtonClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tipDialog.dismiss();
                        }
                    });
                    return;
                }
            }
            // All other taps follow tipsStatus. Status 0 opens the viewer at the tapped position
            // with all loaded photos; 1, 2, 3, 4 and 6 each show their own dialog; 5 and any other
            // value do nothing.
            switch (tipsStatus){
                case 0:
                    Intent intent = new Intent(mContext, PhotoSeeAndSaveActivity.class);
                    intent.putExtra("photo_list", attachEntities);
                    intent.putExtra("position", position);
                    mContext.startActivity(intent);
                    break;
                case 1:
                    tipDialog.setInfo("对不起，该用户设置了隐私","知道了");
                    tipDialog.show();
                    tipDialog.setOnButtonClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tipDialog.dismiss();
                        }
                    });
                    break;
                case 2:
                    tipDialog.setInfo("对不起，该用户设置了仅好友查看，需要相互关注哦", "知道了");
                    tipDialog.show();
                    tipDialog.setOnButtonClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tipDialog.dismiss();
                        }
                    });
                    break;
                case 3://查看隐藏信息，需要先完善自己的资料哦！
                    twoButtonDialog.showInfo(
                            "查看隐藏信息，需要先完善自己的资料哦！", "去完善",
                            "取消");
                    twoButtonDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            twoButtonDialog.dismiss();
                        }
                    });
                    twoButtonDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            twoButtonDialog.dismiss();
                            if (AppSettings.getInstance().getEnterpriseStatus() == 1) {
                                Toast.makeText(mContext, mContext.getResources().getString(R.string.is_enterprise_message), Toast.LENGTH_LONG).show();
                            } else {
                                Intent intent = new Intent(mContext, EditPersonInfoActivity.class);
                                startActivity(intent);
                            }
                        }
                    });

                    break;
                case 4://查看隐藏信息，也先登录下嘛
                    twoButtonDialog.showInfo(
                            "想看隐藏信息，也先登录下嘛~", "立即登录",
                            "取消");
                    twoButtonDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            twoButtonDialog.dismiss();
                        }
                    });
                    twoButtonDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            twoButtonDialog.dismiss();
                            // A guest is sent to the login screen. The LoginEvent that follows a
                            // login reloads this profile.
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            startActivity(intent);
                        }
                    });
                    break;
                case 6://开通特权会员服务
                    twoButtonDialog.showInfo(
                            "查看隐藏信息，需要开通特权会员服务哦！", "去开通",
                            "取消");
                    twoButtonDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            twoButtonDialog.dismiss();
                        }
                    });
                    twoButtonDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            twoButtonDialog.dismiss();
                            // The VIP gate sends the viewer to the purchase screen for the
                            // privileged membership.
                            Intent intent = new Intent(mContext, PayMakeFriendsActivity.class);
                            startActivity(intent);
                        }
                    });
                    break;
                case 5:
                default:
                    break;
            }

        }
    }

    /**
     * 根据登录、报名、隐私和会员等状态计算 maskStatus 与 tipsStatus
     */
    public final void updateViewState() {
        // Two rule sets, chosen by adminNeedVip. Within each set the first matching rule assigns
        // its values and returns, and any field a rule does not assign keeps its earlier value
        // (maskStatus starts at 0, tipsStatus at -1).
        if (!adminNeedVip) {
            // For a guest, a joinStatus of 2 only hides the modules. Any other joinStatus shows
            // the login prompt with masked photos and clears reviewStatusMe.
            if (!UserManager.getInstance().isLogin()) {//游客
                if (joinStatus == 2) {
                    tipsStatus = 5;
                } else {
                    tipsStatus = 4;
                    reviewStatusMe = -1;
                    maskStatus = 1;
                }
                return;
            }
            // A logged-in viewer looking at a profile whose joinStatus is 0 or 2 has the modules
            // hidden, unless the viewer's own join status is 2.
            if ((joinStatus == 2 || joinStatus == 0) && joinStatusMe != 2) {
                tipsStatus = 5;
                return;
            }
            // A viewer whose own join status is 0 or 2 must complete their profile first:
            // maskStatus 2 with tipsStatus 3.
            if (joinStatusMe == 0 || joinStatusMe == 2) {
                maskStatus = 2;
                tipsStatus = 3;
                return;
            }

            // On another user's page, a pending (0) or rejected (2) review of the viewer's own
            // data masks the photos and leaves tipsStatus for handlePhotoClick's review dialogs.
            if (myUid != userId) {//查看他人主页
                if (reviewStatusMe == 0 || reviewStatusMe == 2) {
                    maskStatus = 1;
                    return;
                }
            }
            if (myUid == userId) {//查看自己的主页
                maskStatus = 3;
                tipsStatus = 0;
                return;
            }


            if (joinStatus == 0 || joinStatus == 2) {
                maskStatus = 1;
                tipsStatus = 5;
                return;
            }
            if (isFriend == 2) {
                maskStatus = 1;
                tipsStatus = 5;
                return;
            }

            // Example: joinStatusMe 1, joinStatus 1, privacyStatus 1, isFriend 0, on another page
            // with reviewStatusMe 1, reaches this block and yields tipsStatus 2 and maskStatus 1.
            // With isFriend 1 the same input yields 0 and 3. A privacyStatus outside 0 to 2 falls
            // through and leaves both unchanged.
            if (joinStatusMe == 1 || joinStatusMe == 2) {
                if (joinStatus == 1) {
                    if (privacyStatus == 2) {
                        tipsStatus = 1;
                        maskStatus = 1;
                        return;
                    } else if (privacyStatus == 1 && isFriend == 0) {
                        tipsStatus = 2;
                        maskStatus = 1;
                        return;
                    } else if (privacyStatus == 0) {
                        tipsStatus = 0;
                        maskStatus = 3;
                        return;
                    } else if (privacyStatus == 1 && isFriend == 1) {
                        tipsStatus = 0;
                        maskStatus = 3;
                        return;
                    }
                }
            }
            if (joinStatusMe == 0 || joinStatusMe == 2) {
                maskStatus = 2;
                tipsStatus = 3;
                return;
            }

        } else {
            // Same guest rule as the non-VIP set, except that reviewStatusMe is kept.
            if (!UserManager.getInstance().isLogin()) {//游客
                if (joinStatus == 2) {
                    tipsStatus = 5;
                } else {
                    tipsStatus = 4;
                    maskStatus = 1;
                }
                return;
            }
            if ((joinStatus == 2 || joinStatus == 0) && joinStatusMe != 2) {
                tipsStatus = 5;
                return;
            }
            if (joinStatusMe == 0 || joinStatusMe == 2) {
                maskStatus = 2;
                tipsStatus = 3;
                return;
            }
            // A meeting VIP gets full access, as does the viewer on their own page. Every other
            // logged-in viewer who passes the join checks gets masked photos and the membership
            // prompt (tipsStatus 6).
            if (meetVip) {
                maskStatus = 3;
                tipsStatus = 0;
                return;
            }
            if (myUid == userId) {//查看自己的主页
                maskStatus = 3;
                tipsStatus = 0;
                return;
            }
            maskStatus = 1;
            tipsStatus = 6;
        }
    }

    /**
     * 主页查询信息接口
     */
    private void requestUserInfo() {

        // Fetches the profile for userId. It is also rerun by the retry click, the login event and
        // the refresh event.
        RetrofitManager.getInstance().create(AccountApi.class).getMakeFriendsInfo(userId).enqueue(new ApiCallback<BaseEntity<MakeFriendsData>>() {
            @Override
            public void onSuc(BaseEntity<MakeFriendsData> entity) {
                // The loading view is dismissed on any success callback, including a ret other
                // than 0, which leaves the views untouched.
                mLoadingView.dismissLoadingView();
                if (entity.getRet() == 0) {
                    friendsData = entity.getData();
                    new StringBuilder().append("").append(String.valueOf(entity.getData()));
                    if(friendsData!=null) {
                        // Copies every status field that updateViewState reads before calling it.
                        userInfoStatus = friendsData.getList_visible();
                        joinStatus = friendsData.getJoin_status();
                        joinStatusMe = friendsData.getJoin_status_me();
                        isFriend = friendsData.getIs_friend();
                        privacyStatus = friendsData.getPrivacy_status();
                        reviewStatusMe = friendsData.getReview_status_me();
                        // Broadcasts the viewer's own review status on the bus for other
                        // listeners.
                        MyApplication.getBus().post(new ReviewStatusEvent(reviewStatusMe));
                        if (friendsData.getAdmin_need_vip() == 1) {
                            adminNeedVip = true;
                        } else {
                            adminNeedVip = false;
                        }
                        if (friendsData.getIs_meet_vip() == 1) {
                            meetVip = true;
                        } else {
                            meetVip = false;
                        }
                        // Everything below reads maskStatus and tipsStatus, so this call has to
                        // come after all the status fields above are set.
                        updateViewState();

                        List<UserTagEntity.GroupsBean> groups = null;
                        if (friendsData.getAuths() != null) {
                            groups = friendsData.getAuths().getGroups();
                        }
                        // When the make-friends block is hidden, the authentication list moves up
                        // into vs_auth_info; otherwise it goes into vs_auth_jiaoyou without its
                        // top line or the bottom gradient.
                        if (isFriend == 2 || joinStatus == 2 || joinStatus == 0) {
                            ll_jiaoyou_info.setVisibility(View.GONE);
                            div_jiaoyou_info.setVisibility(View.GONE);
                            if (groups != null && groups.size() > 0) {
                                // The authentication layout is inflated into a container only
                                // once. A later response finds the existing rv_auth and reuses it
                                // instead of adding a second copy.
                                if (vs_auth_info.findViewById(R.id.rv_auth) == null) {
                                    View view = LayoutInflater.from(mContext).inflate(R.layout.layout_auth_person, null);
                                    vs_auth_info.addView(view);
                                }
                                // Assigned before bindAuthGroups, which reads recyclerView rather
                                // than the container it is given.
                                recyclerView = vs_auth_info.findViewById(R.id.rv_auth);
                                authInInfo = true;
                                vs_auth_jiaoyou.setVisibility(View.GONE);
                                bindAuthGroups(groups, vs_auth_info);
                            }
                        } else {
                            ll_jiaoyou_info.setVisibility(View.VISIBLE);
                            div_jiaoyou_info.setVisibility(View.VISIBLE);
                            if (groups != null && groups.size() > 0) {
                                if (vs_auth_jiaoyou.findViewById(R.id.rv_auth) == null) {
                                    View view = LayoutInflater.from(mContext).inflate(R.layout.layout_auth_person, null);
                                    vs_auth_jiaoyou.addView(view);
                                }
                                recyclerView = vs_auth_jiaoyou.findViewById(R.id.rv_auth);
                                vs_auth_jiaoyou.findViewById(R.id.line_top_auth).setVisibility(View.GONE);
                                v_bottom_gradient.setVisibility(View.GONE);
                                authInInfo = false;
                                vs_auth_info.setVisibility(View.GONE);
                                bindAuthGroups(groups, vs_auth_jiaoyou);
                            }
                        }
                        // photoInfos is rebuilt from scratch on each response. attachEntities is
                        // not cleared here; the event handlers clear it before they call
                        // requestUserInfo.
                        if (photoInfos != null) {
                            photoInfos.clear();
                        }
                        // Status 5 hides every profile module and leaves the basic gender, age and
                        // constellation rows.
                        if (tipsStatus == 5) {//隐藏各资料模块
                            ll_jiaoyou_photo.setVisibility(View.GONE);
                            tv_declaration.setVisibility(View.GONE);
                            rl_jiaoyou.setVisibility(View.GONE);
                            div_jiaoyou.setVisibility(View.GONE);
                            div_jiaoyou2.setVisibility(View.GONE);
                            ll_yuyintiao.setVisibility(View.GONE);
                            rl_yuyin.setVisibility(View.GONE);
                            div_yuyin.setVisibility(View.GONE);
                            ll_tags.setVisibility(View.GONE);
                        } else if (tipsStatus == 6) {//开通特权会员
                            List<PhotoInfoEntity> photos = friendsData.getPhotos();
                            if (photos == null || photos.size() == 0) {
                                ll_jiaoyou_photo.setVisibility(View.GONE);
                            } else {
                                ll_jiaoyou_photo.setVisibility(View.VISIBLE);
                                tv_photo_num.setText("共" + friendsData.getPhotos_num() + "张");
                                // Each returned photo is stamped with the current maskStatus and
                                // copied into an AttachesEntity for the full-size viewer.
                                for (int i = 0; i < photos.size(); i++) {
                                    AttachesEntity item = new AttachesEntity();
                                    PhotoInfoEntity photoInfoEntity = photos.get(i);
                                    photoInfoEntity.setMaskStatus(maskStatus);
                                    item.setUrl(photoInfoEntity.getUrl());
                                    item.setBig_url(photoInfoEntity.getBig_url());
                                    item.setWidth(photoInfoEntity.getWidth());
                                    item.setHeight(photoInfoEntity.getHeight());
                                    item.setVideo_url(photoInfoEntity.getVideo_url());
                                    attachEntities.add(item);
                                }
                                photoInfos.addAll(photos);
                                try{
                                    // Pads the strip to the reported total. For example, a
                                    // photos_num of 9 with 3 returned photos adds 6 placeholders,
                                    // so the strip has 9 entries while attachEntities gains only
                                    // 3.
                                    if(friendsData.getPhotos_num()>photos.size()){
                                        for (int i = 0; i <friendsData.getPhotos_num()-photos.size() ; i++) {
                                            PhotoInfoEntity temp=new PhotoInfoEntity();
                                            temp.setMaskStatus(maskStatus);
                                            photoInfos.add(temp);
                                        }
                                    }
                                }catch (Exception e){

                                }
                                photoAdapter.notifyDataSetChanged();
                            }
                            tv_declaration.setVisibility(View.GONE);
                            rl_jiaoyou.setVisibility(View.GONE);
                            div_jiaoyou.setVisibility(View.GONE);
                            div_jiaoyou2.setVisibility(View.GONE);
                            ll_yuyintiao.setVisibility(View.GONE);
                            rl_yuyin.setVisibility(View.GONE);
                            div_yuyin.setVisibility(View.GONE);
                            tv_more.setVisibility(View.VISIBLE);
                            ll_tags.setVisibility(View.GONE);
                        } else {
                            List<PhotoInfoEntity> photos = friendsData.getPhotos();
                            if (photos == null || photos.size() == 0) {
                                ll_jiaoyou_photo.setVisibility(View.GONE);
                            } else {
                                ll_jiaoyou_photo.setVisibility(View.VISIBLE);
                                tv_photo_num.setText("共" + friendsData.getPhotos_num() + "张");
                                // Guards in case the static setters replaced these lists or the
                                // adapter with null.
                                if (attachEntities == null) {
                                    attachEntities = new ArrayList<>();
                                }
                                if (photoInfos == null) {
                                    photoInfos = new ArrayList<>();
                                }
                                for (int i = 0; i < photos.size(); i++) {
                                    AttachesEntity item = new AttachesEntity();
                                    PhotoInfoEntity photoInfoEntity = photos.get(i);
                                    photoInfoEntity.setMaskStatus(maskStatus);
                                    item.setUrl(photoInfoEntity.getUrl());
                                    item.setBig_url(photoInfoEntity.getBig_url());
                                    item.setWidth(photoInfoEntity.getWidth());
                                    item.setHeight(photoInfoEntity.getHeight());
                                    item.setVideo_url(photoInfoEntity.getVideo_url());
                                    attachEntities.add(item);
                                }
                                photoInfos.addAll(photos);
                                try{
                                    if(friendsData.getPhotos_num()>photos.size()){
                                        for (int i = 0; i <friendsData.getPhotos_num()-photos.size() ; i++) {
                                            PhotoInfoEntity temp=new PhotoInfoEntity();
                                            temp.setMaskStatus(maskStatus);
                                            photoInfos.add(temp);
                                        }
                                    }
                                }catch (Exception e){

                                }
                                if (photoAdapter == null) {
                                    photoAdapter = new HorizontalPhotoAdapter(mContext, photoInfos);
                                }
                                photoAdapter.notifyDataSetChanged();
                            }
                            // The declaration text and its surrounding frame and dividers are
                            // shown only when the declaration is non-empty.
                            if (StringUtil.isEmpty(friendsData.getDeclaration())) {
                                tv_declaration.setVisibility(View.GONE);
                                rl_jiaoyou.setVisibility(View.GONE);
                                div_jiaoyou.setVisibility(View.GONE);
                                div_jiaoyou2.setVisibility(View.GONE);
                            } else {
                                tv_declaration.setVisibility(View.VISIBLE);
                                rl_jiaoyou.setVisibility(View.VISIBLE);
                                div_jiaoyou.setVisibility(View.VISIBLE);
                                div_jiaoyou2.setVisibility(View.VISIBLE);
                                tv_declaration.setText(friendsData.getDeclaration());
                            }
                            // A non-empty audio URL shows the voice bar with its length written as
                            // the seconds followed by two apostrophes (15 gives 15'') and sizes
                            // the bar through updateAudioWidth.
                            AudioInfoEntity audioInfoEntity = friendsData.getAudio();
                            if (StringUtil.isEmpty(audioInfoEntity.getUrl())) {
                                ll_yuyintiao.setVisibility(View.GONE);
                                rl_yuyin.setVisibility(View.GONE);
                                div_yuyin.setVisibility(View.GONE);
                            } else {
                                ll_yuyintiao.setVisibility(View.VISIBLE);
                                rl_yuyin.setVisibility(View.VISIBLE);
                                div_yuyin.setVisibility(View.VISIBLE);
                                tv_yuyin_time.setText(audioInfoEntity.getAttach_time() + "''");
                                updateAudioWidth(audioInfoEntity.getAttach_time());
                            }
                            // Colors are assigned onto the tag objects before they are handed to
                            // lbl_label, cycling through the four palette entries.
                            if (friendsData.getTags() != null && friendsData.getTags().size() > 0) {
                                ll_tags.setVisibility(View.VISIBLE);
                                for (int i = 0; i < friendsData.getTags().size(); i++) {
                                    TagsData item = friendsData.getTags().get(i);
                                    item.setTextColor(getLabelColors()[i % 4]);
                                    item.setBackground(getLabelDrawables()[i % 4]);
                                }
                                lbl_label.setLabels(friendsData.getTags(), false);
                            } else {
                                ll_tags.setVisibility(View.GONE);

                            }
                        }
                        MakeFriendsData.UserInfo userInfo = friendsData.getList();
                        if (userInfo != null) {
                            tv_gender.setText(friendsData.getList().getGender());
                            // An age of exactly 0岁 hides the age row and its divider.
                            if ("0岁".equals(friendsData.getList().getAge())) {
                                ll_age.setVisibility(View.GONE);
                                div_jiaoyou_age.setVisibility(View.GONE);
                            } else {
                                ll_age.setVisibility(View.VISIBLE);
                                div_jiaoyou_age.setVisibility(View.VISIBLE);
                                tv_age.setText(friendsData.getList().getAge());
                            }
                            tv_constellation.setText(friendsData.getList().getConstellation());
                            // The more link is hidden whenever the modules are hidden or the
                            // profile's join status is 0 or 2.
                            if (tipsStatus == 5 || joinStatus == 2 || joinStatus == 0) {
                                tv_more.setVisibility(View.GONE);
                            }

                            // The constellation row appears only when its flag is 1. With no
                            // userInfoStatus, the row keeps its current visibility.
                            if (userInfoStatus != null) {
                                if (userInfoStatus.getConstellation() == 1) {
                                    rl_constellation.setVisibility(View.VISIBLE);
                                } else {
                                    rl_constellation.setVisibility(View.GONE);
                                }
                            }

                            // Detail rows are filled only with full access. showDetailInfo also
                            // hides the more link.
                            if (maskStatus == 3) {//可查看全部时展示详细资料
                                showDetailInfo(userInfo);
                            }
                        }
                        // Drops the constellation divider when nothing follows it in that block:
                        // no more link, and a non-empty authentication list placed in the info
                        // container.
                        if (tv_more.getVisibility() == View.GONE && authInInfo && levelAdapter.getItemCount() > 0) {
                            lineConstellation.setVisibility(View.GONE);
                        }
                        // A non-empty distance is posted on the bus as a ProfileEvent of type 3,
                        // carrying the distance text.
                        String distance = friendsData.getDistance();
                        if (!StringUtil.isEmpty(distance)) {
                            ProfileEvent busEvent = new ProfileEvent();
                            busEvent.setType( 3);
                            busEvent.setContent(distance);
                            MyApplication.getBus().post(busEvent);
                        }
                    }
                }
            }

            // Shows the failure state with the error code, and makes a tap on it show loading and
            // request again.
            @Override
            public void onFail(Call<BaseEntity<MakeFriendsData>> call, Throwable cause, int code) {
                mLoadingView.showFailed(code);
                mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mLoadingView.showLoading(false);
                        requestUserInfo();
                    }
                });
            }

            @Override
            public void onOtherRet(BaseEntity<MakeFriendsData> data, int ret) {

            }

            @Override
            public void onAfter() {
            }
        });
    }

    /**
     * Click routing for the photo header, the voice bar and the more link.
     */
    @OnClick({R.id.rl_photo, R.id.ll_yuyintiao, R.id.tv_more})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_photo://跳转到照片查看界面
                Intent intent = new Intent(mContext, MakeFriendPhotoActivity.class);
                // The photo screen gets photoInfos with its placeholders, plus both gate values
                // and the review status, so it can apply the same masks.
                intent.putExtra("PHOTO_DETAIL", photoInfos);
                intent.putExtra("MASK_STATUS", maskStatus);
                intent.putExtra("TIPS_STATUS", tipsStatus);
                intent.putExtra("review_status_me", reviewStatusMe);

                startActivity(intent);
                break;
            case R.id.ll_yuyintiao:
                // A tap while audio is playing is ignored, so playback is never restarted in the
                // middle.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    LogUtils.d("正在播放");
                    return;
                }
                playAudio();
                break;
            case R.id.tv_more:
                try {
                    // Passing -1 skips the position-0 viewer branch and goes straight to the
                    // review and tipsStatus dialogs. An exception on the way is discarded.
                    handlePhotoClick(-1);
                } catch (Exception e) {
                }
                break;

            default:
                break;
        }
    }

    /**
     * Binds the groups into the recyclerView field, not into vs_auth. vs_auth only has its
     * visibility set: shown when the adapter reports items after setData, gone otherwise.
     */
    public final void bindAuthGroups(List<UserTagEntity.GroupsBean> groups, View vs_auth) {
        RecyclerView authGroup = recyclerView;
        authGroup.setLayoutManager(autoLineLayoutManager);
        authGroup.setAdapter(levelAdapter);
        levelAdapter.setData(groups);
        if (levelAdapter.getItemCount() > 0) {
            vs_auth.setVisibility(View.VISIBLE);
        } else {
            vs_auth.setVisibility(View.GONE);
        }
    }


    /**
     * Width grows by 2dp per second from a 78dp base. For example, 1 second gives 78dp, 10 seconds
     * give 96dp, and 60 or more give the fixed 78 + 120 = 198dp.
     */
    private void updateAudioWidth(int time) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_yuyintiao.getLayoutParams();
        //语音条宽度随时长增加，最多按 60 秒计算
        layoutParams.width = time < 60 ? DensityUtils.dp2px(mContext, 78) + (time - 1) * DensityUtils.dp2px(mContext, 2) : DensityUtils.dp2px(mContext, 78) + 60 * DensityUtils.dp2px(mContext, 2);
        ll_yuyintiao.setLayoutParams(layoutParams);
    }

    /**
     * The animation starts before loading, so the button animates while the source is prepared.
     * Any previous player is released before a new one is created.
     */
    private void playAudio() {
        btn_play_anim.setBackgroundResource(R.drawable.play_audio_anim);
        audioAnim = (AnimationDrawable) btn_play_anim.getBackground();
        audioAnim.start();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.reset();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(mContext, Uri.parse(friendsData.getAudio().getUrl()));
            // Loads asynchronously; playback starts in onPrepared. The listeners are attached
            // right after this call, on the same thread.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            // If the data source cannot be set, the player is released and the button is reset,
            // leaving the state as it was before the tap.
            e.printStackTrace();
            mediaPlayer.release();
            mediaPlayer = null;
            audioAnim.stop();
            btn_play_anim.setBackgroundResource(R.mipmap.icon_yuyin3);
            return;
        }
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // If onPause or onDestroy has already released the player and set the field to
                // null, the start is skipped.
                if (mediaPlayer != null) {
                    mediaPlayer.start();
                }
            }
        });
        // On completion the player is released and the button returns to its static icon, so the
        // next tap creates a new player.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                mediaPlayer = null;
                if (audioAnim != null) {
                    audioAnim.stop();
                }
                if (btn_play_anim != null) {
                    btn_play_anim.setBackgroundResource(R.mipmap.icon_yuyin3);
                }
            }
        });

    }


    /**
     * Message code 1 refreshes likerAdapter and calls requestPaiFriends with the COUNT value from
     * the message bundle; other codes are ignored.
     */
    public Handler messageHandler = new Handler() {

        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Bundle bundle = msg.getData();
                    likerAdapter.notifyDataSetChanged();
                    int likers_num = bundle.getInt("COUNT");
                    requestPaiFriends(likers_num);
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Sends userId, 1, likers_num and 0 to PaiApi.getFriendChooseList.
     */
    public final void requestPaiFriends(int likers_num) {
        PaiApi paiApi = RetrofitManager.getInstance().create(PaiApi.class);
        paiApi.getFriendChooseList(userId, 1, likers_num, 0).enqueue(new ApiCallback<BaseEntity<PaiFriendChooseEntity.PaiFriendChooseData>>() {
            @Override
            public void onSuc(BaseEntity<PaiFriendChooseEntity.PaiFriendChooseData> entity) {

            }

            @Override
            public void onFail(Call<BaseEntity<PaiFriendChooseEntity.PaiFriendChooseData>> call, Throwable cause, int code) {

            }

            @Override
            public void onOtherRet(BaseEntity<PaiFriendChooseEntity.PaiFriendChooseData> entity, int ret) {

            }

            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * Returns the shared array itself, not a copy, so a write through the result changes the
     * palette for every caller.
     */
    public static int[] getLabelColors() {
        return LABEL_COLORS;
    }

    public static int[] getLabelDrawables() {
        return LABEL_DRAWABLES;
    }

    /**
     * These static getters and setters give code outside the instance direct access to its state.
     * The setters do not rerun updateViewState, so status changes made through them only affect
     * masks after the next call to it.
     */
    public static ArrayList getAttachEntities(DataListFragment dataListFragment) {
        return dataListFragment.attachEntities;
    }

    public static int getIsFriend(DataListFragment dataListFragment) {
        return dataListFragment.isFriend;
    }

    public static boolean isAuthInInfo(DataListFragment dataListFragment) {
        return dataListFragment.authInInfo;
    }

    public static PersonLevelAdapter getLevelAdapter(DataListFragment dataListFragment) {
        return dataListFragment.levelAdapter;
    }

    public static Custom2btnDialog getTwoButtonDialog(DataListFragment dataListFragment) {
        return dataListFragment.twoButtonDialog;
    }

    public static MakeFriendsData getFriendsData(DataListFragment dataListFragment) {
        return dataListFragment.friendsData;
    }

    public static int getJoinStatus(DataListFragment dataListFragment) {
        return dataListFragment.joinStatus;
    }

    public static LikerListAdapter getLikerAdapter(DataListFragment dataListFragment) {
        return dataListFragment.likerAdapter;
    }

    public static HorizontalPhotoAdapter getPhotoAdapter(DataListFragment dataListFragment) {
        return dataListFragment.photoAdapter;
    }

    public static ArrayList getPhotoInfos(DataListFragment dataListFragment) {
        return dataListFragment.photoInfos;
    }

    public static AnimationDrawable getAudioAnim(DataListFragment dataListFragment) {
        return dataListFragment.audioAnim;
    }

    public static CustomItemDialog getTipDialog(DataListFragment dataListFragment) {
        return dataListFragment.tipDialog;
    }

    public static MakeFriendsData.UserInfoStatus getUserInfoStatus(DataListFragment dataListFragment) {
        return dataListFragment.userInfoStatus;
    }

    public static int getMaskStatus(DataListFragment dataListFragment) {
        return dataListFragment.maskStatus;
    }

    public static MediaPlayer getMediaPlayer(DataListFragment dataListFragment) {
        return dataListFragment.mediaPlayer;
    }

    public static int getReviewStatusMe(DataListFragment dataListFragment) {
        return dataListFragment.reviewStatusMe;
    }

    public static int getTipsStatus(DataListFragment dataListFragment) {
        return dataListFragment.tipsStatus;
    }

    public static void setAttachEntities(DataListFragment dataListFragment, ArrayList attachEntities) {
        dataListFragment.attachEntities = attachEntities;
    }

    public static void setIsFriend(DataListFragment dataListFragment, int isFriend) {
        dataListFragment.isFriend = isFriend;
    }

    public static void setAuthInInfo(DataListFragment dataListFragment, boolean authInInfo) {
        dataListFragment.authInInfo = authInInfo;
    }

    public static void setAdminNeedVip(DataListFragment dataListFragment, Boolean adminNeedVip) {
        dataListFragment.adminNeedVip = adminNeedVip;
    }

    public static void setMeetVip(DataListFragment dataListFragment, Boolean meetVip) {
        dataListFragment.meetVip = meetVip;
    }

    public static void setFriendsData(DataListFragment dataListFragment, MakeFriendsData friendsData) {
        dataListFragment.friendsData = friendsData;
    }

    public static void setJoinStatus(DataListFragment dataListFragment, int joinStatus) {
        dataListFragment.joinStatus = joinStatus;
    }

    public static void setJoinStatusMe(DataListFragment dataListFragment, int joinStatusMe) {
        dataListFragment.joinStatusMe = joinStatusMe;
    }

    public static void setPhotoAdapter(DataListFragment dataListFragment, HorizontalPhotoAdapter photoAdapter) {
        dataListFragment.photoAdapter = photoAdapter;
    }

    public static void setPhotoInfos(DataListFragment dataListFragment, ArrayList photoInfos) {
        dataListFragment.photoInfos = photoInfos;
    }

    public static void setUserInfoStatus(DataListFragment dataListFragment, MakeFriendsData.UserInfoStatus userInfoStatus) {
        dataListFragment.userInfoStatus = userInfoStatus;
    }

    public static void setMediaPlayer(DataListFragment dataListFragment, MediaPlayer mediaPlayer) {
        dataListFragment.mediaPlayer = mediaPlayer;
    }

    public static void setPrivacyStatus(DataListFragment dataListFragment, int privacyStatus) {
        dataListFragment.privacyStatus = privacyStatus;
    }

    public static void setReviewStatusMe(DataListFragment dataListFragment, int reviewStatusMe) {
        dataListFragment.reviewStatusMe = reviewStatusMe;
    }

    public static void setRecyclerView(DataListFragment dataListFragment, RecyclerView recyclerView) {
        dataListFragment.recyclerView = recyclerView;
    }

    /**
     * An AbsListView scroll listener whose two callbacks do nothing.
     */
    public class EmptyScrollListener implements AbsListView.OnScrollListener {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(final AbsListView view, final int firstVisibleItem,
                             final int visibleItemCount, final int totalItemCount) {

        }
    }


    public void onEvent(LoginEvent event) {//重新登录后清空已保存的图片并重新请求
        // myUid is refreshed first, so the updateViewState run inside the new response compares
        // userId with the account that just logged in.
        myUid = UserManager.getInstance().getUid();
        if(attachEntities!=null) {
            attachEntities.clear();
        }
        requestUserInfo();
    }

    /**
     * Same reload as after login, but myUid is kept. Clearing attachEntities first keeps the new
     * response from appending its photos after the old ones.
     */
    public void onEvent(RefreshInfoEvent event) {
        if(attachEntities!=null) {
            attachEntities.clear();
        }
        requestUserInfo();
    }

}
