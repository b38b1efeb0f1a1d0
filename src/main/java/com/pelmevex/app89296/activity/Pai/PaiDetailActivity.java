/*
 * Opens one post's detail as either a video fragment or an image fragment inside fl_content. A
 * post can come from a saved upload draft, which is turned into a one-item feed locally. It can
 * also be named by id in a VIEW link or in extras, in which case the type is fetched from the
 * server unless the style and scenario checks send it straight to video. showDetailFragment is the
 * single place that builds or restores the fragment and sets fragmentTag. onSaveInstanceState
 * stores the fragment under that tag so a recreated activity can reuse it.
 */
package com.pelmevex.app89296.activity.Pai;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.fragment.pai.NewDetailVideoFragment;
import com.pelmevex.app89296.fragment.pai.PaiDetailImageFragment;
import com.qianfanyun.base.BaseFragment;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.common.CommonAttachEntity;
import com.qianfanyun.base.entity.common.CommonUserEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.entity.pai.PaiPublishPageData;
import com.qianfanyun.base.entity.pai.newpai.PaiNewDetailEntity;
import com.qianfanyun.base.entity.photo.FileEntity;
import com.qianfanyun.base.util.NetworkUtils;
import com.qianfanyun.base.wedgit.slideback.SwipePanel;
import com.wangjing.utilslibrary.StringUtil;
import com.wangjing.utilslibrary.LogUtils;

import statusbar.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import api.PaiApi;

import settings.AppSettings;

import network.RetrofitManager;

import image.ImageUtils;

import app.callback.FragmentLoadListener;

import account.UserManager;
import draft.UploadDraftManager;

import callback.ApiCallback;
import retrofit2.Call;

/**
 * @Description:派详情的控制器
 */
public class PaiDetailActivity extends BaseActivity {
    /**
     * Both tags double as the keys for putFragment and getFragment in the saved-state bundle.
     */
    public static final String IMAGE_DETAIL = "image_detail";
    public static final String VIDEO_DETAIL = "video_detail";
    public static final String Reply_id = "reply_id";
    public static final String TO_REPLY_ID = "to_replay_id";
    public static final String POSITION = "position";
    public static final String SOURCE_FROM_HOT_FRAGMENT = "source_from_hot_fragment";
    public static final String REPLY_ID = "replay_id";
    public static final String USER_NAME = "user_name";
    public static final String DEFAULT_USERNAME = "我也说一句...";
    public static final String RECOMMEND_VIDEO = "recommend";  //是否是推荐的视频

    public static final int TRYAGAIN = 1; // 重试
    public static final int RELAY_ONCLICK = 2; // 去转发

    public int curType = 0;
    public boolean fromTaskRoot = false;
    public int defaultType = 1;
    public String defaultUsername = DEFAULT_USERNAME;
    public boolean enableReply = true;
    public boolean loadedOnce = false;

    /**
     * Whichever fragment showDetailFragment last placed; it is saved under fragmentTag when state
     * is saved.
     */
    public BaseFragment currentFragment;
    public boolean fromHotFragment = false;
    /**
     * Stays -1 when no position extra was sent, and is forwarded to the image fragment.
     */
    public int position = -1;
    public boolean isRecommend;    //是否是推荐的视频
    /**
     * Parsed from a string extra or query parameter; a missing or empty value becomes 0.
     */
    public int replyId; //默认显示评论的id


    public String detailId; //详情的id
    /**
     * Can become null on the link path when the link has no scenario parameter; it is sent with
     * the detail request and to the video fragment.
     */
    public String scenario = "";
    public String pageTitle = "";
    public String toComment;
    public String fragmentTag; // 当前界面tag
    /**
     * Is -1 when the extra is absent; a value of 0 or more marks an upload preview, and the
     * fragments receive that as a flag.
     */
    public long uploadEntityId; //传入的uploadEntityId

    @Override
    public void setAppTheme() {

    }

    /**
     * 读取传入的参数，按上传任务或详情id加载详情界面
     *
     * @param savedInstanceState
     */
    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pai_detail);
        // A full swipe is routed through onBackPressed so the fromTaskRoot choice still applies.
        setSlideBack(new SwipePanel.OnFullSwipeListener() {
            @Override
            public void onFullSwipe(com.qianfanyun.base.wedgit.slideback.SwipePanel panel, int color) {
                panel.close(true);
                onBackPressed();
            }
        });
        isRecommend = getIntent().getBooleanExtra(RECOMMEND_VIDEO, false);
        String action = getIntent().getAction();
        position = getIntent().getIntExtra(POSITION, -1);
        fromHotFragment = getIntent().getBooleanExtra(SOURCE_FROM_HOT_FRAGMENT, false);
        uploadEntityId = getIntent().getLongExtra("upload_entity_id", -1);
        // The upload path returns before any id parsing, so detailId stays null and pageTitle
        // keeps its initial "".
        if (uploadEntityId >= 0 && UploadDraftManager.getUploadEntity(uploadEntityId) != null) {
            loadFromUpload(uploadEntityId, savedInstanceState);
            return;
        }
        boolean isScheme = false;
        try {
            if (Intent.ACTION_VIEW.equals(action)) {
                Uri newsUri = getIntent().getData();
                if (newsUri != null) {
                    detailId = newsUri.getQueryParameter("sid");
                    Set<String> parameterNames = newsUri.getQueryParameterNames();
                    // isScheme turns true whenever a scenario key is present, even with an empty
                    // value.
                    if (parameterNames != null && parameterNames.size() > 0) {
                        if (parameterNames.contains("scenario")) {
                            isScheme = true;
                        }
                    }
                    scenario = newsUri.getQueryParameter("scenario");
                    // A missing reply_id falls back to "0"; a non-numeric one such as "abc" makes
                    // parseInt throw, and the catch then clears detailId so no-data is shown.
                    String replyIdString = newsUri.getQueryParameter("reply_id");
                    if (StringUtil.isEmpty(replyIdString)) {
                        replyIdString = "0";
                    }
                    pageTitle = newsUri.getQueryParameter("pagettitle");
                    replyId = Integer.parseInt(replyIdString);
                    // Opened as the first activity of its task, for example straight from a link,
                    // back must lead to the main screen instead of leaving the app.
                    if (isTaskRoot()) {
                        fromTaskRoot = true;
                    } else {
                        fromTaskRoot = false;
                    }

                }
            } else {
                // With no extras, getExtras() is null; the exception lands in the catch, which
                // empties detailId.
                fromTaskRoot = getIntent().getExtras().getBoolean("isGoToMain", false);
                detailId = getIntent().getExtras().getString("id", "");
                scenario = getIntent().getExtras().getString("scenario", "");
                pageTitle = (String) getIntent().getExtras().get("pagettitle");
                toComment = getIntent().getExtras().getString("toComment", "");
                String replyIdString = getIntent().getExtras().getString("reply_id", "");
                if (StringUtil.isEmpty(replyIdString)) {
                    replyIdString = "0";
                }
                replyId = Integer.parseInt(replyIdString);
            }
        } catch (Exception e) {
            detailId = "";
            replyId = 0;
            e.printStackTrace();
        }

        // A null or empty id shows the no-data view and sends no request.
        if (StringUtil.isEmpty(detailId)) {
            mLoadingView.showNoData("");
        } else {
            mLoadingView.getLoadingRootView().setFitsSystemWindows(false);
            // Style 0 combined with a scenario (as an extra key or a link parameter) goes straight
            // to the video fragment with null data. Every other case first asks the server for the
            // post's type.
            if (AppSettings.getInstance().getPaiDetailStyle() == 0) {
                if ((getIntent().getExtras() != null && getIntent().getExtras().containsKey("scenario")) || isScheme) {
                    showDetailFragment(1, savedInstanceState, null);
                } else {
                    loadDetail(savedInstanceState);
                }
            } else {
                loadDetail(savedInstanceState);
            }
        }
        // Normalizes a null or empty title to "" for code that reads pageTitle afterwards.
        if (StringUtil.isEmpty(pageTitle)) {
            pageTitle = "";
        }
    }

    @Override
    public void onBackPressed() {
        // fromTaskRoot comes from the task-root check on links or from the isGoToMain extra.
        if (fromTaskRoot) {
            finishAndGoToMain();
        } else {
            finish(); // 结束当前activity
        }
    }

    // 开始加载派的详情detailId
    public final void loadDetail(final Bundle bundle) {
        // The request passes the fixed values "0" and 0 alongside the id, reply id and scenario.
        // On success, ext.type picks the fragment.
        mLoadingView.setShowNavigation(false);
        mLoadingView.showLoading();
        //detailId 详情id，replyId 回复id
        RetrofitManager.getInstance().create(PaiApi.class).getPaiDetail(detailId, replyId, "0", 0, scenario).enqueue(new ApiCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
            @Override
            public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> moduleDataEntityBaseEntity) {
                //正常返回则返回type,1为视频界面，0为图片界面。
                if (moduleDataEntityBaseEntity.getData() != null) {
                    ModuleDataEntity.DataEntity.ExtEntity ext = moduleDataEntityBaseEntity.getData().getExt();
                    if (ext != null) {
                        int type = ext.getType();
                        showDetailFragment(type, bundle, moduleDataEntityBaseEntity.getData());
                        return;
                    }
                }
                mLoadingView.showNoData("");
            }

            @Override
            public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable e, int ret) {
                try {
                    if (mLoadingView.isShowing()) {
                        mLoadingView.dismissLoadingView();
                    }
                    mLoadingView.showFailed(ret);
                    // Retry re-runs loadDetail with the same saved-state bundle; back here calls
                    // finish directly, unlike onOtherRet, which goes through onBackPressed.
                    mLoadingView.setOnFailedClickListener(view -> loadDetail(bundle));
                    mLoadingView.setOnBackClickListener(view -> finish());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> moduleDataEntityBaseEntity, int ret) {
                //自定义ret处理：1202~1205 显示提示文字，其余显示失败重试
                if (moduleDataEntityBaseEntity.getRet() == 1202 || moduleDataEntityBaseEntity.getRet() == 1203
                        || moduleDataEntityBaseEntity.getRet() == 1204 || moduleDataEntityBaseEntity.getRet() == 1205) {
                    if (mLoadingView.isShowing()) {
                        mLoadingView.dismissLoadingView();
                    }
                    mLoadingView.showEmpty(false, moduleDataEntityBaseEntity.getText());
                } else {
                    if (mLoadingView.isShowing()) {
                        mLoadingView.dismissLoadingView();
                    }
                    mLoadingView.showFailed(moduleDataEntityBaseEntity.getRet());
                    mLoadingView.setOnFailedClickListener(view -> loadDetail(bundle));
                }
                mLoadingView.setOnBackClickListener(view -> onBackPressed());

            }

            @Override
            public void onAfter() {
            }
        });
    }

    /**
     * 加载视频/图片
     *
     * @param type 0 picture 1 video
     */
    public final void showDetailFragment(int type, Bundle bundle, ModuleDataEntity.DataEntity dataEntityModel) {
        // Only style 0 with type 1 uses the video fragment and a transparent status bar.
        // Everything else uses the image fragment, which is still tagged VIDEO_DETAIL when type is
        // 1.
        if (AppSettings.getInstance().getPaiDetailStyle() == 0 && type == 1) {
            fragmentTag = VIDEO_DETAIL;
            StatusBarUtils.setTransparent(this);
            if (bundle != null) {
                // On recreation, the fragment saved under this tag is reused; a new one is built
                // only if none was found.
                currentFragment = (NewDetailVideoFragment) getSupportFragmentManager().getFragment(bundle, VIDEO_DETAIL);
            }
            if (bundle == null || currentFragment == null) {
                int x = getIntent().getIntExtra("target_x", 0);
                int y = getIntent().getIntExtra("target_y", 0);
                int width = getIntent().getIntExtra("target_width", 0);
                int height = getIntent().getIntExtra("target_height", 0);
                // detailId is null in upload previews, so "0" is passed instead.
                String id = TextUtils.isEmpty(detailId)? "0" : detailId;
                currentFragment = NewDetailVideoFragment.newInstance(2, 2, id, 0, "0",
                        replyId, this.isRecommend,  uploadEntityId >= 0, uploadEntityId >= 0 ? dataEntityModel : null, x, y, width, height,scenario);
            }
        } else {
            if (type == 1) {
                fragmentTag = VIDEO_DETAIL;
            } else {
                fragmentTag = IMAGE_DETAIL;
            }
            // The light status-bar style is applied only when no network is available.
            if(!NetworkUtils.isAvailable()){
                StatusBarUtils.setLightMode(this);
            }
            if (bundle != null) {
                // Restoration finds the fragment only if this call's type gives the same
                // fragmentTag that was used when state was saved.
                currentFragment = (PaiDetailImageFragment) getSupportFragmentManager().getFragment(bundle, fragmentTag);
            }
            if (bundle == null || currentFragment == null) {
                currentFragment = PaiDetailImageFragment.newInstance(dataEntityModel, detailId, replyId,position, fromHotFragment, uploadEntityId >= 0, pageTitle, toComment);
            }
        }

        // With saved state, the loading view is dismissed at once rather than waiting for
        // onLoadFinished.
        if (bundle != null) {
            if (mLoadingView != null) {
                mLoadingView.dismissLoadingView();
            }
        }

        // Committing on a destroyed fragment manager would throw, which can happen when a network
        // callback arrives after the activity is gone.
        if (!getSupportFragmentManager().isDestroyed()) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_content, currentFragment)
                    .commit();
        }
        // commit() only schedules the transaction, so the listener is in place before the fragment
        // starts loading.
        currentFragment.setFragmentLoadListener(new FragmentLoadListener() {
            @Override
            public void onLoadFinished() {
                LogUtils.d("Fragment加载结束");
                if (mLoadingView != null) {
                    mLoadingView.dismissLoadingView();
                }
            }
        });
    }

    /**
     * 从上传任务加载
     * @param uploadEntityId
     */
    public final void loadFromUpload(long uploadEntityId, Bundle savedInstanceState) {
        // The publish JSON is parsed to page data. A first file of type 2 opens the video view; no
        // files or any other first type opens the image view.
        if (UploadDraftManager.getUploadEntity(uploadEntityId) != null) {
            PaiPublishPageData publishPageData = JSON.parseObject(UploadDraftManager.getUploadEntity(uploadEntityId).getPublishJson(), PaiPublishPageData.class);
            ModuleDataEntity.DataEntity dataEntityModel = buildDetailEntity(publishPageData);
            if (publishPageData.fileEntityList != null && publishPageData.fileEntityList.size() > 0 && publishPageData.fileEntityList.get(0).getType() == 2) {
                // 视频
                showDetailFragment(1, savedInstanceState, dataEntityModel);
            } else {
                showDetailFragment(0, savedInstanceState, dataEntityModel);
            }
        }
    }

    /**
     * 构建DataEntity
     * @param publishPageData
     * @return
     */
    public final ModuleDataEntity.DataEntity buildDetailEntity(PaiPublishPageData publishPageData) {
        // Builds a one-item feed shaped like a server reply so the fragments can show an
        // unpublished post. It uses id 0, the current user as author marked as followed, and zero
        // replies and likes.
        ModuleDataEntity.DataEntity entity = new ModuleDataEntity.DataEntity();
        ModuleItemEntity moduleItemEntity = new ModuleItemEntity();
        moduleItemEntity.setType(125);
        PaiNewDetailEntity paiEntity = new PaiNewDetailEntity();
        // id
        paiEntity.setId(0);
        // author
        CommonUserEntity commonUserEntity = new CommonUserEntity();
        // 头像
        commonUserEntity.setAvatar(UserManager.getInstance().getAvatar());
        // uid
        commonUserEntity.setUid(UserManager.getInstance().getUid());
        // 关注状态
        commonUserEntity.setIs_followed(1);
        // 性别
        commonUserEntity.setGender(UserManager.getInstance().getGender());
        // 用户名
        commonUserEntity.setUsername(UserManager.getInstance().getUserName());
        paiEntity.setAuthor(commonUserEntity);
        // 内容
        if (publishPageData != null) {
            paiEntity.setContent(publishPageData.atContent);
        }
        // 评论数
        paiEntity.setReply_num(0);
        // 点赞数
        paiEntity.setLike_num(0);
        // 当前用户是否点赞
        paiEntity.setIs_liked(0);
        // 地址
        paiEntity.setAddress(paiEntity.getAddress());
        // 列表
        List<CommonAttachEntity> listAttacheEntity = new ArrayList<>();
        // 视频 只加一段
        if (publishPageData != null && publishPageData.fileEntityList != null && publishPageData.fileEntityList.size() > 0 && publishPageData.fileEntityList.get(0).getType() == 2) {
            FileEntity videoEntity = publishPageData.fileEntityList.get(0);
            CommonAttachEntity bean = new CommonAttachEntity();
            bean.setWidth(videoEntity.getWidth()); // 宽度
            bean.setHeight(videoEntity.getHeight()); // 高度
            bean.setType(2); // 类型
            bean.setUrl(videoEntity.getCoverImage()); // 封面
            bean.setOrigin_url(videoEntity.getPath()); // 原始地址
            bean.setPlay_url(videoEntity.getPath()); // 播放地址
            listAttacheEntity.add(bean);

        }
        // 图片
        if (publishPageData != null && publishPageData.fileEntityList != null && publishPageData.fileEntityList.size() > 0 && publishPageData.fileEntityList.get(0).getType() == 0) {
            for (FileEntity imageEntity : publishPageData.fileEntityList) { // 全部加入图片
                CommonAttachEntity commonAttachEntity = new CommonAttachEntity();
                // 原图地址
                commonAttachEntity.setOrigin_url(imageEntity.getPath());
                // 图片地址
                commonAttachEntity.setUrl(imageEntity.getPath());

                // Width and height are read from the local file path, because the draft's image
                // entries are not read for a size here.
                Pair<Integer, Integer> widthHeight = ImageUtils.getImageSize(imageEntity.getPath());

                commonAttachEntity.setWidth(widthHeight.first);
                commonAttachEntity.setHeight(widthHeight.second);
                commonAttachEntity.setType(0);
                listAttacheEntity.add(commonAttachEntity);
            }
        }
        paiEntity.setAttaches(listAttacheEntity);
        // data
        moduleItemEntity.setData(JSON.toJSON(paiEntity));
        // line
        moduleItemEntity.setLine(1);
        List<ModuleItemEntity> listModuleItemEntity = new ArrayList<>();
        listModuleItemEntity.add(moduleItemEntity);
        entity.setFeed(listModuleItemEntity);
        return entity;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The fragment is saved only while attached, under the tag that showDetailFragment reads
        // back; this must happen before super saves the rest of the state.
        if (currentFragment != null && currentFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, fragmentTag, currentFragment);
        }
        super.onSaveInstanceState(outState);
    }

}
