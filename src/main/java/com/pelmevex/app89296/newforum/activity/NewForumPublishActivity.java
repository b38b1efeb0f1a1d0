/*
 * Runs the editor for writing a forum post. One of three static launchers builds a
 * ForumPublishPageParmer with an entry mode (3 with a tid, 4 with a board fid, 2 with a saved
 * draft), and init picks a loading path by that mode. Each path stores the fetched
 * PublishInitConfig in the ForumPublishDataManager singleton and calls updataUi. On its first call
 * updataUi builds the list adapter, header and drag support, and on later calls it refreshes them.
 * publishForumPageData is the shared state that clicks, picker callbacks, bus events and the title
 * watcher write into and updataUi reads back. Leaving always passes through
 * checkInputPublishContent.
 */
package com.pelmevex.app89296.newforum.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app89296.MainTabActivity;
import com.pelmevex.app89296.MyApplication;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.Forum.ForumPublishSelectActivity;
import com.pelmevex.app89296.activity.My.SelectContactsActivity;
import com.pelmevex.app89296.activity.Pai.LocationPicker;
import com.pelmevex.app89296.activity.Pai.Pai_Publish_ChooseTopicActivity;
import com.pelmevex.app89296.newforum.adapter.ForumPublishAdapter;
import com.pelmevex.app89296.newforum.adapter.TypesBeanAdapter;
import com.pelmevex.app89296.newforum.callback.PostItemTouchCallback;
import com.pelmevex.app89296.newforum.entity.ForumPublishPageParmer;
import com.pelmevex.app89296.newforum.utils.ForumPublishDataManager;
import com.pelmevex.app89296.newforum.widget.ExpressionView;
import com.qianfan.qfim.qiniu.uploadtoken.Position;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.MapAddressResultData;
import com.pelmevex.app89296.entity.chat.ContactsDetailEntity;
import com.qianfanyun.base.entity.common.CommonAttachEntity;
import com.qianfanyun.base.entity.emoji.Emojicon;
import com.qianfanyun.base.entity.forum.newforum.ForumItemEntity;
import com.qianfanyun.base.entity.forum.newforum.PublishForumPageData;
import com.qianfanyun.base.entity.forum.newforum.PublishInitConfig;
import com.qianfanyun.base.entity.forum.newforum.ShowRangeBean;
import com.qianfanyun.base.entity.pai.InfoFlowTopicEntity;
import com.qianfanyun.base.entity.photo.FileEntity;
import com.qianfanyun.base.retrofit.rx.BaseObserver;
import com.qianfanyun.base.retrofit.rx.ResponseTransformer;
import com.qianfanyun.base.retrofit.rx.RxSchedulers;
import com.qianfanyun.base.util.FaceAuthLimitUtil;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.wangjing.dbhelper.model.NewDraftEntity;
import com.wangjing.dbhelper.model.TypesBean;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.StringUtil;
import com.wangjing.utilslibrary.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import api.ForumApi;

import settings.AppSettings;

import draft.UploadDraftManager;

import event.ItemSelectEvent;
import event.SelectForumEvent;

import network.RetrofitManager;

import io.reactivex.Observable;

import softinput.SoftInputUtils;

import account.UserManager;

import callback.Callback;

import io.reactivex.functions.Function;

public class NewForumPublishActivity extends BaseActivity {

    @BindView(R.id.iv_emoje)
    ImageView ivEmoje;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.iv_fengmian)
    ImageView ivFengmian;
    @BindView(R.id.iv_zaiyao)
    ImageView ivZaiyao;
    @BindView(R.id.iv_huati)
    ImageView ivHuati;
    @BindView(R.id.iv_at)
    ImageView ivAt;
    @BindView(R.id.iv_dashang)
    ImageView ivDashang;
    @BindView(R.id.iv_yingyue)
    ImageView ivYingyue;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.publish_forum_title)
    TextView publishForumTitle;
    @BindView(R.id.expression_view)
    ExpressionView expression_view;
    @BindView(R.id.activity_publish)
    RelativeLayout activityPublish;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.tv_choose_address)
    TextView tv_choose_address;
    @BindView(R.id.iv_delete_address)
    ImageView iv_delete_address;

    /**
     * Set from publishForumPageData.items_data in every success path, so the adapter, the drag
     * callback and the page data all work on one list object.
     */
    private List<ForumItemEntity> forumItemEntities;
    private ForumPublishAdapter adapter;
    /**
     * Toggled by the emoji button only, and decides whether the next tap shows or hides the
     * expression panel.
     */
    private boolean isShowExpression = false;
    private RelativeLayout topTip;
    private View heardView;
    private TextView zhifu_tip_message;
    TypesBeanAdapter typesBeanAdapter;
    private EditText et_title;
    private View line;
    private RecyclerView typeRecycleView;
    /**
     * Stays -1 unless the editor was opened from a draft (mode 2), and is handed to insertDraft
     * when a draft is saved.
     */
    Long draftId = -1L;
    private Custom2btnDialog dialog;
    @BindView(R.id.tv_choose_watch_limit)
    TextView tv_choose_watch_limit;
    @BindView(R.id.tv_forum_preview)
    TextView tv_forum_preview;

    private boolean isWebviewPublishForum = false;

    @Override
    public void setAppTheme() {

    }

    @Override
    public void init(Bundle bundle) {
        setContentView(R.layout.activity_new_forum_publish);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so SelectForumEvent and ItemSelectEvent
        // reach this activity only while it exists.
        MyApplication.getBus().register(this);
        this.setSlideBack();
        this.initView();
        pageParmer = (ForumPublishPageParmer) this.getIntent().getSerializableExtra("pageParmer");
        // The loading view stays up until updataUi dismisses it, or until a failure callback swaps
        // it for the failed state. An entry mode other than 2, 3 or 4 matches no branch, so
        // loading stays shown.
        mLoadingView.showLoading(true);
        // Mode 3 chains two requests: the page data fetched by forumId supplies target_fid, which
        // is then used to fetch the publish config for that board.
        if (3 == pageParmer.forumPublishEnterFrom) {
            RetrofitManager.getInstance().create(ForumApi.class).getForumPublishData(0, pageParmer.forumId).
                    compose(ResponseTransformer.handleResult())
                    .flatMap(new Function<PublishForumPageData, Observable<PublishInitConfig>>() {
                        @Override
                        public Observable<PublishInitConfig> apply(PublishForumPageData data) throws Exception {
                            // Assigned inside flatMap, before ioToMain, so the field is already
                            // set when onSuccess reads items_data from it.
                            publishForumPageData = data;
                            LogUtils.d("currentthread" + Thread.currentThread());
                            return RetrofitManager.getInstance().create(ForumApi.class).getPublishInitConfig(data.target_fid, 0, 1).
                                    compose(ResponseTransformer.handleResult());
                        }
                    }).
                    compose(RxSchedulers.ioToMain()).subscribe(new BaseObserver<PublishInitConfig>() {
                @Override
                public void onAfter() {

                }

                @Override
                public void onSuccess(PublishInitConfig data) {
                    ForumPublishDataManager.getInstance().publishInitConfig = data;
                    forumItemEntities = publishForumPageData.items_data;
                    // The board name and theme types from the config overwrite whatever came with
                    // the page data.
                    publishForumPageData.forum_name = data.forum_name;
                    publishForumPageData.themeTypeEntity = data.forum_type;
                    updataUi();
                }

                @Override
                public void onOtherRet(BaseEntity entity, int ret) {
                    mLoadingView.showFailed(ret);
                }

                @Override
                public void onFail(Throwable t, int errCode) {
                    mLoadingView.showFailed(errCode);
                }
            });
        } else if (4 == pageParmer.forumPublishEnterFrom) {
            // Mode 4 needs no page-data request: it builds empty page data for board fid and seeds
            // it with one type-7 item whose attaches list is empty and not null.
            publishForumPageData = new PublishForumPageData();
            forumItemEntities = publishForumPageData.items_data;
            publishForumPageData.target_type = 0;
            publishForumPageData.target_fid = pageParmer.fid;
            ForumItemEntity forumItemEntity = new ForumItemEntity();
            forumItemEntity.setType(7);
            forumItemEntity.attaches = new ArrayList<>();
            forumItemEntities.add(forumItemEntity);
            RetrofitManager.getInstance().create(ForumApi.class).getPublishInitConfig(publishForumPageData.target_fid, 0, 1).
                    compose(RxSchedulers.ioToMain()).compose(ResponseTransformer.handleResult()).subscribe(new BaseObserver<PublishInitConfig>() {
                @Override
                public void onAfter() {

                }

                @Override
                public void onSuccess(PublishInitConfig data) {
                    ForumPublishDataManager.getInstance().publishInitConfig = data;
                    forumItemEntities = publishForumPageData.items_data;
                    publishForumPageData.forum_name = data.forum_name;
                    publishForumPageData.themeTypeEntity = data.forum_type;
                    updataUi();
                    // The pictures picked in the album before the editor opened go up for the first item.
                    if (pageParmer.list != null) {
                        ArrayList<String> paths = new ArrayList<>();
                        for (FileEntity file : pageParmer.list) {
                            paths.add(file.getPath());
                        }
                        // This has to run after updataUi, because the adapter is null until
                        // updataUi's first call. The pictures are uploaded into the seeded item
                        // that was created before the request.
                        adapter.uploadImages(forumItemEntity, paths);
                    }
                }

                @Override
                public void onOtherRet(BaseEntity entity, int ret) {
                    mLoadingView.showFailed(ret);
                }

                @Override
                public void onFail(Throwable t, int errCode) {
                    mLoadingView.showFailed(errCode);
                }
            });
        } else if (2 == pageParmer.forumPublishEnterFrom) {
            // Mode 2 rebuilds the whole page from the JSON that insertIntoMyDraft stored, so
            // fields such as title, summary, music and address come back as they were saved.
            PublishForumPageData draftPageData = JSON.parseObject(pageParmer.myDraftEntity.getPublishJson(), PublishForumPageData.class);
            publishForumPageData = draftPageData;
            // Kept so that saving again passes the same id to insertDraft.
            draftId = pageParmer.myDraftEntity.getDraftId();
            RetrofitManager.getInstance().create(ForumApi.class).getPublishInitConfig(draftPageData.target_fid, 0, 1).
                    compose(RxSchedulers.ioToMain()).compose(ResponseTransformer.handleResult()).subscribe(new BaseObserver<PublishInitConfig>() {
                @Override
                public void onAfter() {

                }

                @Override
                public void onSuccess(PublishInitConfig data) {
                    ForumPublishDataManager.getInstance().publishInitConfig = data;
                    forumItemEntities = publishForumPageData.items_data;
                    publishForumPageData.forum_name = data.forum_name;
                    publishForumPageData.themeTypeEntity = data.forum_type;
                    updataUi();
                }

                @Override
                public void onOtherRet(BaseEntity entity, int ret) {
                    mLoadingView.showFailed(ret);
                }

                @Override
                public void onFail(Throwable t, int errCode) {
                    mLoadingView.showFailed(errCode);
                }
            });
        }


    }

    public static void navToActivityWithTid(Context context, int tid) {
        // When face authentication is needed, the call returns without starting the editor and
        // gives no other signal to the caller.
        if (FaceAuthLimitUtil.Companion.needFaceAuth(0)) {
            return;
        }
        Intent intent = new Intent(context, NewForumPublishActivity.class);
        ForumPublishPageParmer parmer = new ForumPublishPageParmer();
        parmer.forumId = tid;
        parmer.forumPublishEnterFrom = 3;
        intent.putExtra("pageParmer", parmer);
        context.startActivity(intent);

    }

    public static void navToActivityWithFid(Context context, int fid) {
        // A null list makes mode 4 skip the initial picture upload.
        navToActivityWithFid(context, fid, null);
    }

    /** A new post on board fid, starting with the pictures picked in the album before (or none). */
    public static void navToActivityWithFid(Context context, int fid, List<FileEntity> list) {
        if (FaceAuthLimitUtil.Companion.needFaceAuth(0)) {
            return;
        }
        Intent intent = new Intent(context, NewForumPublishActivity.class);
        ForumPublishPageParmer parmer = new ForumPublishPageParmer();
        parmer.fid = fid;
        parmer.list = list;
        parmer.forumPublishEnterFrom = 4;
        intent.putExtra("pageParmer", parmer);
        context.startActivity(intent);
    }

    public static void navToActivityFromDraft(Context context, NewDraftEntity myDraftEntity) {
        if (FaceAuthLimitUtil.Companion.needFaceAuth(0)) {
            return;
        }
        Intent intent = new Intent(context, NewForumPublishActivity.class);
        ForumPublishPageParmer parmer = new ForumPublishPageParmer();
        parmer.forumPublishEnterFrom = 2;
        parmer.myDraftEntity = myDraftEntity;
        intent.putExtra("pageParmer", parmer);
        context.startActivity(intent);
    }


    private PublishForumPageData publishForumPageData;

    private void initView() {
        publishForumTitle.setVisibility(View.GONE);
        // Each emoji picked in the panel goes to the adapter, which inserts it into the post
        // content.
        expression_view.initView(getSupportFragmentManager(), new Callback<Emojicon>() {
            @Override
            public void getData(Emojicon data) {
                LogUtils.d(data.getEmojiStr() + "");
                adapter.addEmojicon(data);
            }
        });
        SoftInputUtils.registerSoftInputChangedListener(this, new SoftInputUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                // A positive height means the soft keyboard opened, so the emoji panel is hidden
                // and the two never share the screen.
                if (height > 0) {
                    expression_view.setVisibility(View.GONE);
                }
            }
        });
    }

    private boolean finishActiityByPublishBtn = false;

    @OnClick({R.id.iv_delete_address, R.id.tv_forum_preview, R.id.iv_at, R.id.iv_emoje, R.id.iv_fengmian, R.id.iv_zaiyao,
            R.id.iv_huati, R.id.iv_dashang, R.id.iv_yingyue, R.id.tv_cancel, R.id.publish_forum_title,
            R.id.tv_choose_address, R.id.tv_choose_watch_limit})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.iv_delete_address:
                // Clears all three location fields together and resets the label to the same
                // placeholder text updataUi shows for an empty address.
                this.publishForumPageData.address = "";
                this.publishForumPageData.latitude = "";
                this.publishForumPageData.longitude = "";
                tv_choose_address.setText("显示位置");
                iv_delete_address.setVisibility(View.GONE);
                break;
            case R.id.tv_forum_preview:
                // The preview opens only when the page data passes the publish check with argument
                // 2. Otherwise the toast shows the reason from unablePublishTip with the same
                // argument.
                if (publishForumPageData.judgeIsPublishEnable(2)) {
                    ForumPreviewActivity.navToActivity(mContext, publishForumPageData);
                } else {
                    showToast(publishForumPageData.unablePublishTip(2));
                }
                break;
            case R.id.iv_at:
                hideKeyboard();
                // The contact picker works with these shared selection lists, so they are emptied
                // first and each @ pick starts with nothing selected.
                AppSettings.selectedContacts.clear();
                AppSettings.selectedContactIds.clear();
                SelectContactsActivity.navToActivityFromForum(this, new Callback<List<ContactsDetailEntity>>() {
                    @Override
                    public void getData(List<ContactsDetailEntity> data) {
                        // A null result (the picker returned nothing) leaves the post unchanged.
                        // Otherwise each chosen contact is inserted as an @ mention, one by one.
                        if (data == null) {
                            return;
                        }
                        for (ContactsDetailEntity entity : data) {
                            if (adapter != null) {
                                adapter.addAtPerson(entity);
                            }
                        }
                    }
                });
                break;
            case R.id.iv_emoje:
                isShowExpression = !isShowExpression;
                if (isShowExpression) {
                    expression_view.setVisibility(View.VISIBLE);
                    hideKeyboard();
                } else {
                    expression_view.setVisibility(View.GONE);

                }
                break;
            case R.id.iv_fengmian:
                // Gathers the attachments of every item in list order, skipping items whose
                // attaches are null or empty. This is the pool the cover screen offers to choose
                // from.
                List<CommonAttachEntity> attaches = new ArrayList<>();
                for (ForumItemEntity forumItemEntity : forumItemEntities) {
                    if (forumItemEntity.attaches == null || forumItemEntity.attaches.size() == 0) {

                    } else {
                        attaches.addAll(forumItemEntity.attaches);
                    }
                }
                SetCoverActivity.navToActivity(mContext, attaches, publishForumPageData.title, (commonAttachEntities, showType) -> {
                    // The chosen cover attachments and show type replace the page's, and updataUi
                    // then shows the cover icon as selected whenever show_type is not -1.
                    publishForumPageData.attaches = commonAttachEntities;
                    publishForumPageData.show_type = showType;
                    updataUi();
                });

                break;
            case R.id.iv_zaiyao:
                // The boolean tells the summary screen whether a summary already exists, so it
                // opens to edit it rather than to write a new one.
                SummaryActivity.Instance.navToActivity(mContext, !StringUtil.isEmpty(publishForumPageData.summary), publishForumPageData.summary, s -> {
                    publishForumPageData.summary = s;
                    updataUi();
                });
                break;
            case R.id.iv_huati:
                Pai_Publish_ChooseTopicActivity.navToActivity(this, new Callback<InfoFlowTopicEntity>() {
                    @Override
                    public void getData(InfoFlowTopicEntity data) {
                        adapter.addTopic(data);
                    }
                });
                break;
            case R.id.iv_dashang:

                break;
            case R.id.iv_yingyue:

                // An empty music url means no music is attached yet, so the music screen opens to
                // add music rather than to edit it.
                boolean isEdit = !StringUtil.isEmpty(publishForumPageData.music.url);

                ChooseMusicActivity.Instance.navToActivity(mContext, isEdit, publishForumPageData.music, Position.FORUM, songEntity -> {
                    // Only the file url is copied back from the chosen song, and updataUi uses
                    // that url to decide the music icon.
                    publishForumPageData.music.url = songEntity.getFileUrl();
                    updataUi();
                });

                break;
            case R.id.tv_cancel:
                this.onBackPressed();
                break;
            case R.id.publish_forum_title:
                // The board picked on this screen comes back as a SelectForumEvent, handled in
                // onEvent, and not as an activity result.
                Intent intent = new Intent(mContext, ForumPublishSelectActivity.class);
                intent.putExtra("fid", publishForumPageData.target_fid);
                intent.putExtra("has_classify", 0);
                startActivity(intent);
                break;
            case R.id.tv_choose_address:
                LocationPicker.pickLocation(this, publishForumPageData.latitude, publishForumPageData.longitude, constants.AppConstants.Location.From.FORUM, new Callback<MapAddressResultData>() {
                    @Override
                    public void getData(MapAddressResultData mapAddressResultData) {

                        // Latitude and longitude are always taken from the picker. The address
                        // itself is kept only when the returned name differs from the placeholder
                        // label.
                        publishForumPageData.latitude = mapAddressResultData.latitude;
                        publishForumPageData.longitude = mapAddressResultData.lontitude;
                        tv_choose_address.setText(mapAddressResultData.poi_name);
                        if ("显示位置".equals(mapAddressResultData.poi_name)) {
                            publishForumPageData.address = "";
                            iv_delete_address.setVisibility(View.GONE);
                        } else {
                            publishForumPageData.address = mapAddressResultData.poi_name;
                            iv_delete_address.setVisibility(View.VISIBLE);
                        }
                        LogUtils.e("latitude:======" + publishForumPageData.latitude, "lontitude:======" + publishForumPageData.longitude + "address" + publishForumPageData.address);
                    }
                });
                break;
            case R.id.tv_choose_watch_limit:
                // Changing the visibility range may switch the tip under the title on or off,
                // which updataUi handles.
                ChooseWatchLimitsActivity.navToActivity(this, publishForumPageData.show_range, showRange -> {
                    publishForumPageData.show_range = showRange;
                    tv_choose_watch_limit.setText(publishForumPageData.getShow_range_Name());
                    updataUi();
                });
                break;
            default:

                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling is never invoked. The activity closes only through
        // finishForumPublishActivity, or through finish() when that check throws.
        checkInputPublishContent();
    }

    private boolean isGoToMain = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the image-pick request is handled here, and only once the adapter exists. The
        // adapter then uploads the images it was waiting for.
        if (requestCode == ForumPublishAdapter.REQUEST_CODE_PICK_IMAGES && adapter != null) {
            adapter.uploadPickedImages();
        }
    }

    /** A picture of a text item uploaded (type 12) or not (19). */
    public void onEventMainThread(ItemSelectEvent event) {
        if (event.getType() == 12 && adapter != null) {
            adapter.addUploadedImage(event.getPhotoInfo());
        } else if (event.getType() == 19) {
            showToast("图片上传失败");
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in init.
        MyApplication.getBus().unregister(this);
        super.onDestroy();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the list's window token, which belongs to the window the editor fields sit in.
        imm.hideSoftInputFromWindow(recyclerView.getWindowToken(), 0);

    }


    private void checkInputPublishContent() {
        try {
            // Stays true only if every type-7 item has empty content, and items of other types
            // never change it. For example, an empty type-7 item plus one picture item leaves it
            // true, so the editor closes with no save prompt.
            boolean allFalse = true;
            // If the page data has not loaded yet (mode 3 still loading or failed), this line
            // throws, and the catch below simply finishes the activity.
            Iterator<ForumItemEntity> iterator = publishForumPageData.items_data.iterator();
            while (iterator.hasNext()) {
                ForumItemEntity entity = iterator.next();
                if (entity.getItemType() == 7) {
                    if (!StringUtil.isEmpty(entity.content)) {
                        allFalse = false;
                    }
                    if (entity.getItemType() != 7) {
                        allFalse = false;
                    }
                }
            }
            if (allFalse) {
                finishForumPublishActivity();
            } else {
                dialog = new Custom2btnDialog(mContext);
                dialog.showInfo(mContext.getString(R.string.publish_finish_remind_draft), mContext.getString(R.string.ok),
                        mContext.getString(R.string.cancel));
                dialog.getOkButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // When the editor was opened from a draft, that draft is deleted first and
                        // a new one is then inserted from the current page. Saving again therefore
                        // leaves a single draft.
                        if (pageParmer.forumPublishEnterFrom == 2) {
                            UploadDraftManager.deleteDraft(pageParmer.myDraftEntity.getDraftId());
                        }
                        insertIntoMyDraft();
                        finishForumPublishActivity();
                        Toast.makeText(mContext, "保存成功", Toast.LENGTH_SHORT).show();
                    }
                });

                dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel also deletes the draft the editor came from, so discarding edits
                        // to a draft removes it as well.
                        if (pageParmer.forumPublishEnterFrom == 2) {
                            UploadDraftManager.deleteDraft(pageParmer.myDraftEntity.getDraftId());
                        }
                        finishForumPublishActivity();
                    }
                });
            }
        } catch (Exception e) {
            // This path only calls finish, so the soft-input listener is not unregistered and the
            // dialog is not dismissed here.
            finish();
        }

    }

    private void insertIntoMyDraft() {
        // These defaults of type 0 and an empty path go into the draft when the first type-7 item
        // has no attachments.
        int show_type = 0;
        String filePath = "";
        String content = "";
        for (ForumItemEntity entity : publishForumPageData.items_data) {
            // Only the first type-7 item counts: its plain text becomes the draft preview, and its
            // first attachment supplies the preview type and url.
            if (entity.getItemType() == 7) {
                content = entity.contentWithOutHtml;
                if (entity.attaches.size() > 0) {
                    show_type = entity.attaches.get(0).getType();
                    filePath = entity.attaches.get(0).getUrl();
                }
                break;
            }
        }

        // The full page data is stored as JSON. Mode 2 parses this JSON back into
        // PublishForumPageData when the draft is reopened.
        long resultId = UploadDraftManager.insertDraft(draftId, publishForumPageData.target_id, String.valueOf(UserManager.getInstance().getUid()), publishForumPageData.title, content, 0, publishForumPageData.target_fid + "", publishForumPageData.forum_name, show_type, filePath, JSON.toJSONString(publishForumPageData), 2);
        LogUtils.d("插入返回的resultId" + resultId);

    }

    private void finishForumPublishActivity() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // When set and this is the only activity left, the main tab screen is started so that
        // leaving does not close the app's last screen.
        if (isGoToMain) {
            // 点击返回的时候，若当前activity栈中只剩本页面，则跳入至首页
            if (ActivityUtils.getActivityCount() == 1) {
                Intent intent = new Intent(mContext, MainTabActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }
        // Removes the listener registered in initView, before the activity finishes.
        SoftInputUtils.unregisterSoftInputChangedListener(this);
        finish();
    }

    public void onEvent(SelectForumEvent event) {
        try {
            // Parsed first, so a non-numeric fid throws before any field changes and is only
            // printed by the catch below.
            publishForumPageData.target_fid = Integer.valueOf(event.getFid());
            publishForumPageData.forum_name = event.getForumName();
            publishForumPageData.themeTypeEntity = event.getThemeType();
            // The visibility range is reset to "0" when the board changes, before the new board's
            // config arrives.
            publishForumPageData.show_range = "0";

            RetrofitManager.getInstance().create(ForumApi.class).getPublishInitConfig(publishForumPageData.target_fid, 0, 1).
                    compose(RxSchedulers.ioToMain()).compose(ResponseTransformer.handleResult()).subscribe(new BaseObserver<PublishInitConfig>() {
                @Override
                public void onAfter() {

                }

                @Override
                public void onSuccess(PublishInitConfig data) {
                    ForumPublishDataManager.getInstance().publishInitConfig = data;
                    forumItemEntities = publishForumPageData.items_data;
                    // On success the config's theme types and name replace those from the event.
                    // On failure only a toast appears, and the fid, name and types already copied
                    // from the event stay in place.
                    publishForumPageData.themeTypeEntity = data.forum_type;
                    publishForumPageData.forum_name = data.forum_name;

                    updataUi();
                }

                @Override
                public void onOtherRet(BaseEntity entity, int ret) {
                    showToast("加载失败");
                }

                @Override
                public void onFail(Throwable t, int errCode) {
                    showToast("加载失败");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private View initHeardView() {
        // Inflated once, on updataUi's first call, and added as the adapter's header. Later calls
        // to updataUi reuse the views cached here.
        heardView = LayoutInflater.from(this).inflate(R.layout.item_forum_heard, null);
        topTip = (RelativeLayout) heardView.findViewById(R.id.top_tip);
        zhifu_tip_message = (TextView) heardView.findViewById(R.id.zhifu_tip_message);
        et_title = (EditText) heardView.findViewById(R.id.et_title);
        typeRecycleView = (RecyclerView) heardView.findViewById(R.id.rv_biao_qian);
        line = heardView.findViewById(R.id.line);
        et_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit is written straight into the page data, so preview, draft saving and
                // publishing read the current title without querying the view.
                publishForumPageData.title = s.toString();

            }
        });

        et_title.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

            }
        });


        return heardView;
    }


    private void updataUi() {
        publishForumTitle.setVisibility(View.VISIBLE);
        mLoadingView.dismissLoadingView();
        // The adapter and drag helper are built once, around the shared item list, so drag
        // reorders done by PostItemTouchCallback change items_data directly. Later calls only
        // refresh the list.
        if (adapter == null) {
            adapter = new ForumPublishAdapter(forumItemEntities, recyclerView);
            adapter.addHeaderView(initHeardView());
            PostItemTouchCallback callback =
                    new PostItemTouchCallback(adapter, forumItemEntities);
            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
            itemTouchHelper.attachToRecyclerView(recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        // The tip under the title is shown only when the visibility range is "3", and hidden for
        // every other value.
        if (publishForumPageData.show_range.equals("3")) {
            zhifu_tip_message.setVisibility(View.VISIBLE);
            for (ShowRangeBean showRangeBean : ForumPublishDataManager.getInstance().publishInitConfig.show_range) {
                if (showRangeBean.type.equals("3")) {
                    if (!StringUtil.isEmpty(showRangeBean.need_cash)) {
                        ConfigHelper.getAnonymous(mContext);

                    }
                }
            }
        } else {
            zhifu_tip_message.setVisibility(View.GONE);
        }
        publishForumTitle.setText(publishForumPageData.forum_name);
        if (StringUtil.isEmpty(publishForumPageData.address)) {
            tv_choose_address.setText("显示位置");
        } else {
            tv_choose_address.setText(publishForumPageData.address);
        }
        tv_choose_watch_limit.setText(publishForumPageData.getShow_range_Name());

        // A show_type of -1 means no cover has been chosen, and any other value shows the selected
        // cover icon.
        if (publishForumPageData.show_type == -1) {
            ivFengmian.setImageResource(R.mipmap.cover_normal);
        } else {
            ivFengmian.setImageResource(R.mipmap.cover_select);
        }
        if (StringUtil.isEmpty(publishForumPageData.summary)) {
            ivZaiyao.setImageResource(R.mipmap.zai_yao_normal);
        } else {
            ivZaiyao.setImageResource(R.mipmap.zai_yao_select);
        }
        if (StringUtil.isEmpty(publishForumPageData.music.url)) {
            ivYingyue.setImageResource(R.mipmap.music_normal);
        } else {
            ivYingyue.setImageResource(R.mipmap.music_select);
        }

        // Writing the title back triggers the title watcher, which stores the same text again in
        // the page data.
        et_title.setText(publishForumPageData.title);
        // With no theme types, the divider is hidden and the type row is left as it was. Otherwise
        // the row is rebuilt on each call.
        if (publishForumPageData.themeTypeEntity == null || publishForumPageData.themeTypeEntity.getTypes() == null) {
            line.setVisibility(View.GONE);

        } else {
            line.setVisibility(View.VISIBLE);

            for (TypesBean typesBean : publishForumPageData.themeTypeEntity.getTypes()) {
                // Marks the type whose id equals the current target_sid as selected. This is how a
                // draft or a fetched post shows its saved type.
                if (publishForumPageData.target_sid == typesBean.getTypeid()) {
                    typesBean.setSelect(true);
                }
            }

            typeRecycleView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            typesBeanAdapter = new TypesBeanAdapter(publishForumPageData.themeTypeEntity.getTypes(), new Callback<Integer>() {
                @Override
                public void getData(Integer data) {
                    // A tap on a type stores its id straight into target_sid, with no UI refresh.
                    publishForumPageData.target_sid = data;
                }
            });
            typeRecycleView.setAdapter(typesBeanAdapter);
        }
        // The title hint follows the app setting: type 1 uses one hint string and every other
        // value uses the other.
        if (AppSettings.getInstance().getTitleHintType() == 1) {
            et_title.setHint(getResources().getString(R.string.forum_title_hint));
        } else {
            et_title.setHint(getResources().getString(R.string.forum_title_hint_no));
        }
    }

    /**
     * Read from the intent in init, and read again later for the entry mode and the draft when the
     * editor closes.
     */
    private ForumPublishPageParmer pageParmer;

}
