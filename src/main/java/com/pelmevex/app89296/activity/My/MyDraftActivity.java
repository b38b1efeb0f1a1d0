/*
 * Shows drafts in three pager tabs and publishes a forum draft, with an optional payment step.
 * uploadForum stores the page data and draft id, shows a progress dialog and sends the post. On
 * success it reports the publish, then either opens PayActivity when the result carries a positive
 * order id, or calls publishForumSuccess at once. In the payment case, a later PayResultEvent on
 * the bus triggers publishForumSuccess, which relies on publishData, publishResult and
 * waitUpdateDraftId still held in fields. deleteDraftById removes a draft and its related rows
 * from the local database.
 */
package com.pelmevex.app89296.activity.My;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app89296.MyApplication;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.Forum.ForumPlateActivity;
import com.pelmevex.app89296.activity.LoginActivity;
import com.pelmevex.app89296.activity.My.adapter.MyDraftPagerAdapter;
import com.pelmevex.app89296.activity.My.fragment.PublishFailDraftFragment;
import com.pelmevex.app89296.activity.My.fragment.PublishUploadingFragment;
import com.pelmevex.app89296.activity.My.fragment.WaitForPublishDraftFragment;
import com.pelmevex.app89296.activity.My.wallet.PayActivity;
import com.pelmevex.app89296.newforum.activity.NewForumPublish2Activity;
import com.pelmevex.app89296.wedgit.PagerSlidingTabStrip;
import com.greendao.ImageEntityDao;
import com.greendao.ImagePathEntityDao;
import com.greendao.Pai_PublishEntityDao;
import com.greendao.PublishVideoEntityDao;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.event.my.PayResultEvent;
import com.qianfanyun.base.entity.event.pai.UpdateDraftEvent;
import com.qianfanyun.base.entity.forum.newforum.ForumPublishResultData;
import com.qianfanyun.base.entity.forum.newforum.PublishForumPageData;
import com.wangjing.dbhelper.model.MyDraftEntity;
import com.pelmevex.app89296.entity.pai.Pai_PublishEntity;
import com.wangjing.utilslibrary.ActivityUtils;

import db.DbManager;

import java.util.ArrayList;
import java.util.List;

import account.UserManager;

import callback.ApiCallback;

import report.PublishReporter;

import api.ForumApi;

import network.RetrofitManager;

import retrofit2.Call;

import draft.UploadDraftManager;

public class MyDraftActivity extends BaseActivity {

    public static String logTag = "MyDraftActivity";
    /**
     * Intent extra read in initView to choose the starting tab; it defaults to 0.
     */
    public static final String TABINDEX = "tabIndex";
    @BindView(R.id.tabLayout)
    PagerSlidingTabStrip tabLayout;
    @BindView(R.id.view_page)
    ViewPager view_page;
    public MyDraftPagerAdapter pagerAdapter;
    @BindView(R.id.tv_clean)
    TextView tv_clean;
    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Index of the page shown first, taken from the TABINDEX extra.
     */
    public int CurrentTab = 0;//当前正在显示第几个页面
    /**
     * Set by uploadForum and read by publishForumSuccess; while it is null, PayResultEvent is
     * ignored.
     */
    public PublishForumPageData publishData;
    /**
     * Data of the last successful publish response; its id is copied into publishData.target_id.
     */
    public ForumPublishResultData publishResult;
    /**
     * Draft to remove after a successful publish; -1 means none.
     */
    public Long waitUpdateDraftId = -1L;


    private void initView() {
        toolbar.setContentInsetsAbsolute(0, 0);
        // Page order is waiting, uploading, failed; publishForumSuccess addresses the waiting page
        // as index 0.
        fragments.add(new WaitForPublishDraftFragment());
        fragments.add(new PublishUploadingFragment());
        fragments.add(new PublishFailDraftFragment());
        // With three pages, a limit of 3 keeps every page attached while the pager switches tabs.
        view_page.setOffscreenPageLimit(3);
        pagerAdapter = new MyDraftPagerAdapter(getSupportFragmentManager(), fragments);
        view_page.setAdapter(pagerAdapter);
        tabLayout.setViewPager(view_page);

        CurrentTab = getIntent().getIntExtra(TABINDEX, 0);
        view_page.setCurrentItem(CurrentTab);
    }


    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_draft);
        ButterKnife.bind(this);
        // Registration happens before the login check, so the unregister in onDestroy covers both
        // paths.
        MyApplication.getBus().register(this);

        setSlideBack();

        // Logged-out users are sent to login, and this activity finishes without building the
        // pager.
        if (!UserManager.getInstance().isLogin()) {
            Intent intent = new Intent(mContext, LoginActivity.class);
            startActivity(intent);
            finish();
        } else {

            initView();
        }
    }

    @Override
    public void setAppTheme() {

    }

    @OnClick({R.id.rl_finish, R.id.tv_clean,})
    public void onClick(View v) {
        if (v.getId() == R.id.rl_finish) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back press finishes directly, without the base activity's default handling.
        finish();

    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        MyApplication.getBus().unregister(this);
    }


    public void onEvent(UpdateDraftEvent event) {
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void onEvent(PayResultEvent event) {
        // Arrives after the payment screen; ignored when the event is null or no publish is
        // pending.
        if (event == null || publishData == null) return;
        publishForumSuccess();
    }

    public final void publishForumSuccess() {
        // Asks ActivityUtils to finish the publish editor, then opens the forum board, bringing an
        // existing instance to the front if one is in the back stack.
        ActivityUtils.finishActivity(NewForumPublish2Activity.class);
        Intent intent = new Intent(mContext, ForumPlateActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // Concatenation with "" turns the id and name into strings; a null name becomes "null".
        intent.putExtra("fid", "" + publishData.target_fid);
        intent.putExtra("FNAME", "" + publishData.forum_name);
        // publishResult stays null if no success response has been stored yet.
        if (publishResult != null) {
            publishData.target_id = publishResult.id;
        }
        intent.putExtra("isGoToMain", false);
        startActivity(intent);

        // Removes the published draft unless the id is the -1 marker for no draft.
        if (waitUpdateDraftId != -1) {
            UploadDraftManager.removeDraft(waitUpdateDraftId);
        }
        // Index 0 is the waiting-for-publish page, so its list is refreshed after the draft is
        // removed.
        if (fragments.size() > 1) {
            ((WaitForPublishDraftFragment) fragments.get(0)).refreshDraftList();
        }
    }

    public void uploadForum(PublishForumPageData publishData, Long draftId) {
        // Stored before the request so that a later payment event can finish the publish with the
        // same data and draft id.
        this.publishData = publishData;
        this.waitUpdateDraftId = draftId;
        final ProgressDialog dialog = new ProgressDialog(mContext);
        dialog.setMessage("正在加载...");
        // The dialog can be cancelled by the user; onAfter dismisses it once the request ends.
        dialog.setCancelable(true);
        dialog.show();


        RetrofitManager.getInstance().create(ForumApi.class).publishForum(publishData)
                .enqueue(new ApiCallback<BaseEntity<ForumPublishResultData>>() {
                    @Override
                    public void onFail(Call<BaseEntity<ForumPublishResultData>> call, Throwable t, int code) {

                    }

                    @Override
                    public void onAfter() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onOtherRet(BaseEntity<ForumPublishResultData> result, int ret) {
                    }

                    @Override
                    public void onSuc(BaseEntity<ForumPublishResultData> result) {
                        // Reports the publish with the user id, the target id, the item data as
                        // JSON and the title.
                        PublishReporter.getInstance().reportPublish(UserManager.getInstance().getUid() + ""
                                , publishData.target_id + "",
                                JSON.toJSONString(publishData.items_data),
                                publishData.title, "4");

                        // Kept in a field because publishForumSuccess may run later from the
                        // payment event.
                        publishResult = result.getData();
                        // A positive order_id opens PayActivity with that id, and completion waits
                        // for PayResultEvent; zero or below completes the publish immediately.
                        if (result.getData().order_id > 0) {
                            Intent payIntent = new Intent(contextForPay(MyDraftActivity.this), PayActivity.class);
                            payIntent.putExtra("pay_info", result.getData().order_id);
                            contextForStart(MyDraftActivity.this).startActivity(payIntent);
                        } else {
                            handlePublishSuccess(MyDraftActivity.this);
                        }
                    }
                });
    }

    /**
     * Deletes by draft id. When the draft has a pid, it removes the linked publish row, that row's
     * video (only if the row exists) and image paths keyed by pid. In every case it then deletes
     * the draft and its images keyed by the draft's own id.
     */
    public void deleteDraftById(Long draftId) {
        MyDraftEntity myDraftEntity = UploadDraftManager.getDraftById(draftId);
        // 已发布的生活
        if (myDraftEntity.getPid() != null) {
            Pai_PublishEntity pai_publishEntity = DbManager.getPaiPublishDao().queryBuilder()
                    .where(Pai_PublishEntityDao.Properties.Id
                            .eq(myDraftEntity.getPid())).unique();
            // 删除草稿视频
            if (pai_publishEntity != null) {
                DbManager.getPublishVideoDao().queryBuilder()
                        .where(PublishVideoEntityDao.Properties.Id.eq(pai_publishEntity.getVideo())).buildDelete().executeDelete();
            }
            DbManager.getPaiPublishDao().queryBuilder().where(Pai_PublishEntityDao.Properties.Id.eq(myDraftEntity.getPid())).buildDelete().executeDelete();
            DbManager.getImagePathDao().queryBuilder().where(ImagePathEntityDao.Properties.PaiPublish.eq(myDraftEntity.getPid())).buildDelete().executeDelete();

        }
        // 删除草稿
        DbManager.getMyDraftDao().delete(myDraftEntity);
        // 删除草稿图片
        DbManager.getImageDao().queryBuilder()
                .where(ImageEntityDao.Properties.Pid.eq(myDraftEntity.getId())).buildDelete().executeDelete();
    }

    /**
     * Static accessors that the request callback uses to reach the activity's context;
     * contextForPay and contextForStart both return mContext.
     */
    public static Context contextForPay(MyDraftActivity activity) {
        return activity.mContext;
    }

    /**
     * Lets the callback run the success path on the activity it was given.
     */
    public static void handlePublishSuccess(MyDraftActivity activity) {
        activity.publishForumSuccess();
    }

    public static Context contextForStart(MyDraftActivity activity) {
        return activity.mContext;
    }
}
