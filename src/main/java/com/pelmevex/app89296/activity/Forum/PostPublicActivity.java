/*
 * Builds a forum reply out of an ordered list of blocks, where each block holds text plus attached
 * images or videos, then uploads the media and posts the reply. init reads the thread, post and
 * reply ids from the launching intent, sets up the block list, emoji pager and location, and
 * registers on the application bus. Block edits come back through bus events and activity results
 * into contentItems, which is the same list the adapter shows. Publishing counts the files to
 * upload, starts UpLoadService, and collects the UploadEvent keys until the count is reached; only
 * then does doPublish build the request. Video compression runs on a worker thread, and its result
 * comes back to the main thread through uiHandler messages.
 */
package com.pelmevex.app89296.activity.Forum;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.snackbar.Snackbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app89296.MyApplication;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.api.ApiRequest;
import com.pelmevex.app89296.activity.Forum.adapter.AddImgTextAdapter;
import com.pelmevex.app89296.activity.Forum.adapter.EmojiPagerAdapter;
import com.pelmevex.app89296.activity.LoginActivity;
import com.pelmevex.app89296.callback.AppPaths;
import com.pelmevex.app89296.callback.HttpCallback;
import com.pelmevex.app89296.emoji.helper.EmojiInputHelper;
import com.pelmevex.app89296.emoji.entity.EmojiItem;
import com.pelmevex.app89296.event.ClearReplyEvent;
import com.pelmevex.app89296.event.ContactSelectEvent.AtReplyEvent;
import com.pelmevex.app89296.event.forum.PostReplyEvent;
import com.pelmevex.app89296.event.ForumPublishEvent.ForumReplySuccessEvent;
import com.pelmevex.app89296.event.publish.ImageSelectEvent;
import com.pelmevex.app89296.event.publish.UploadEvent;
import com.pelmevex.app89296.entity.BaiduEntity;
import com.pelmevex.app89296.entity.chat.ContactsDetailEntity;
import com.pelmevex.app89296.entity.forum.AddImgTextEntity;
import com.pelmevex.app89296.entity.forum.ForumQiNiuKeyEntity;
import com.pelmevex.app89296.entity.forum.ResultPublishForumEntity;
import com.pelmevex.app89296.service.UpLoadService;
import com.pelmevex.app89296.util.LogUtil;
import com.pelmevex.app89296.util.AtUtil;
import com.pelmevex.app89296.util.FileUtil;
import com.pelmevex.app89296.util.LocationHelper;
import com.pelmevex.app89296.util.DeviceInfo;
import com.pelmevex.app89296.util.CacheCleaner;
import com.pelmevex.app89296.util.ChatNavigator;
import com.pelmevex.app89296.wedgit.CircleIndicator;
import com.pelmevex.app89296.wedgit.CustomRecyclerView;
import com.pelmevex.app89296.wedgit.MyScrollView;
import com.pelmevex.app89296.wedgit.PasteEditText;
import com.pelmevex.app89296.wedgit.ConfirmDialog;
import com.pelmevex.app89296.wedgit.KeyboardWatcher;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.qianfanyun.base.base.BaseActivity;
import com.wangjing.utilslibrary.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import account.UserManager;
import config.ConfigManager;
import okhttp3.Request;
import org.ffmpeg.android.FfmpegController;
import org.ffmpeg.android.ShellUtils;

/**
 * Stays registered on the application bus from init until onDestroy. Its public onEvent overloads
 * handle upload, @-mention, image-selection and clear-reply events. Many members read or clear
 * shared lists held on MyApplication: the selected images, the all-image list and the forum block
 * list.
 */
public class PostPublicActivity extends BaseActivity implements KeyboardWatcher.KeyboardListener {


    /**
     * Intent extra keys read in init. TOUCH_ID fills replyId, which is the comment being replied
     * to. R_ID fills replyToId, which is the user-level reply target.
     */
    public static final String TOUCH_ID = "replyId";
    public static final String F_TITLE = "threadtitle";
    public static final String R_HINT_NAME = "r_hint_Name";
    /**
     * REQUEST_CODE_PHOTO, REQUEST_CODE_ADD_PHOTO and REQUEST_CODE_TAKE_PHOTO all take the same
     * path in onActivityResult.
     */
    public static final int REQUEST_CODE_ADD_PHOTO = 522;
    public static final int REQUEST_CODE_TAKE_PHOTO = 523;
    public static final String F_ID = "fid";
    public static final String T_ID = "t_id";
    public static final String P_ID = "p_id";
    public static final String R_ID = "r_Id";
    public static final String R_NAME = "r_Name";
    public static final int REQUEST_CODE_PHOTO = 520;


    @BindView(R.id.sv_root)
    MyScrollView sv_root;

    @BindView(R.id.rl_finish)
    Button rl_finish;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_forum_publish)
    TextView tv_forum_publish;

    @BindView(R.id.emoji_viewpager)
    ViewPager emoji_viewpager;

    @BindView(R.id.rv_add_content)
    CustomRecyclerView rv_add_content;

    @BindView(R.id.activity_publish)
    LinearLayout activity_publish;

    @BindView( R.id.circleIndicator)
    CircleIndicator circleIndicator;




    @BindView(R.id.img_at)
    ImageView img_at;

    @BindView(R.id.img_photo)
    ImageView img_photo;


    @BindView(R.id.imgFace)
    ImageView imgFace;

    @BindView(R.id.linFace)
    LinearLayout linFace;


    @BindView(R.id.tv_add_image_text)
    TextView tv_add_image_text;



    private EmojiPagerAdapter emojiPagerAdapter;
    /**
     * Edit text of the block that last reported focus, set by the type_focus and TYPE_FIRST_ITEM
     * upload events. While it is null, the @ button and emoji taps do nothing.
     */
    private PasteEditText focusedEditText;
    /**
     * Index into contentItems of the focused block. It goes to the contacts picker as a string,
     * comes back in AtReplyEvent, and also drives the scroll logic in onKeyboardShown.
     */
    private int focusPosition;

    private ProgressDialog pd;

    private LocationHelper locationHelper;//百度
    private LocationClient locationClient;//百度
    /**
     * Boxed, so both stay null until a GPS or network fix arrives. They go to the upload service
     * as they are, and into the publish request as String.valueOf text.
     */
    private Double latitude;
    private Double longitude;

    /**
     * The block list, and the same object handed to AddImgTextAdapter, so edits made in the
     * adapter show up here. initContentList always creates index 0, and submitPost, confirmExit
     * and onBackPressed rely on it existing.
     */
    private ArrayList<AddImgTextEntity> contentItems;
    private AddImgTextAdapter contentAdapter;
    private LinearLayoutManager contentLayoutManager;

    /**
     * uiHandler handles MSG_COMPRESS_ING, MSG_COMPRESS_SUCCESS and MSG_REFRESH_IMAG. The adapter
     * receives uiHandler, so the adapter can post these messages.
     */
    public final static int MSG_COMPRESS_ING = 100;
    public final static int MSG_COMPRESS_SUCCESS = 101;
    public final static int MSG_HIDE_KEYBROAD = 102;
    public final static int MSG_REFRESH_IMAG = 103;
    private ConfirmDialog confirmDialog;
    private String extraText = "";
    private String forumId;//板块Id

    private String threadId = "";//主题Id
    private String postId = "";//回复请求
    private String replyId = "";//回复请求
    /**
     * Becomes "0" in init when it equals replyId.
     */
    private String replyToId = "";//回复回复
    private String replyToName = "";
    private String hintName;
    private String threadTitle = "";

    /**
     * Set once submitPost passes its checks. From then on finish() exits without asking to
     * confirm.
     */
    private boolean isPublish = false;//是否点击了发帖


    /**
     * Taken from the MSG_COMPRESS_ING message. When true, the source video is deleted after a
     * successful compression.
     */
    private boolean isDeleteSource = false;
    private Snackbar mSnackbar;


    /**
     * Index of the block whose video is being compressed. At -1 a compress-success message updates
     * no entry.
     */
    private int videoAddPosition = -1;
    /**
     * Suffix of the form "<millis>comp.mp4". It replaces ".mp4" in the source name, both when
     * naming the output and when uiHandler looks for the matching entry. The worker thread writes
     * it and the main thread reads it.
     */
    private String videoCompressName;
    /**
     * Target size for ffmpeg and for video entries, set by setVideoSize or computeVideoSize.
     */
    private int videoWidth = 0;
    private int videoHeight = 0;

    // 1 竖屏, 2 横屏
    private int videoOrientation = 1;


    private KeyboardWatcher mKeyboardWatcher;


    private ApiRequest<ResultPublishForumEntity> publishRequest = new ApiRequest<>();
    /**
     * Upload results gathered from UploadEvent. Each entry's getPosition says which block it
     * belongs to. submitPost clears the list before each new attempt.
     */
    private List<ForumQiNiuKeyEntity> qiniuKyes = new ArrayList<>();
    private String contentJson;
    /**
     * Number of files handed to UploadService on the current submit. doPublish fires when
     * qiniuKyes reaches this size.
     */
    private int pendingUpload;


    @Override
    public void init(Bundle savedInstanceState) {
        // The layout must be set and ButterKnife bound before any @BindView field is touched
        // below.
        setContentView(R.layout.activity_post_public);
        ButterKnife.bind(this);
        setSlidrCanBack();
        setSupportActionBar(toolbar);
        toolbar.setContentInsetsAbsolute(0, 0);
        MyApplication.getBus().register(this);

        // The duration of Integer.MAX_VALUE milliseconds keeps the bar up until it is dismissed in
        // code, on compression success or failure.
        mSnackbar = Snackbar.make(activity_publish, "视频正在处理...", Integer.MAX_VALUE);

        // Each extra is read in its own try. If getExtras() is null, the call throws and the
        // default is used. This is why hintName falls back to its text only when there are no
        // extras at all; a missing key alone yields "".
        try {
            threadId = getIntent().getExtras().getString(T_ID, "");
        } catch (Exception e) {
            threadId = "";
        }
        try {
            postId = getIntent().getExtras().getString(P_ID, "");
        } catch (Exception e) {
            postId = "";
        }
        try {
            replyToId = getIntent().getExtras().getString(R_ID, "");
        } catch (Exception e) {
            replyToId = "";
        }

        try {
            replyToName = getIntent().getExtras().getString(R_NAME, "");
        } catch (Exception e) {
            replyToName = "";
        }
        try {
            replyId = getIntent().getExtras().getString(TOUCH_ID, "");
        } catch (Exception e) {
            replyId = "";
        }
        try {
            threadTitle = getIntent().getExtras().getString(F_TITLE, "");
        } catch (Exception e) {
            threadTitle = "";
        }

        try {
            hintName = getIntent().getExtras().getString(R_HINT_NAME, "");
        } catch (Exception e) {
            hintName = "回复";
        }


        //回复对象与被回复的评论相同时，将replyToId置为0
        if (replyToId.equals(replyId)) {
            replyToId = "0";
        }


        locationHelper = new LocationHelper();
        locationClient = new LocationClient(this);

        pd = new ProgressDialog(this);
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);//进度条圆形样式
        pd.setMessage("评论发布中...");
        pd.setCancelable(false);//dialog不能通过返回键取消
        pd.setCanceledOnTouchOutside(false);//点击外部不能取消dialog

        // Read without a default, so forumId is null when the extra is absent, and it is passed to
        // publishReply that way.
        forumId = getIntent().getStringExtra(F_ID);//板块Id;

        // Created here so that initViews can attach it to the emoji ViewPager.
        emojiPagerAdapter = new EmojiPagerAdapter(getSupportFragmentManager());
        try {
            sv_root.smoothScrollTo(0, 0);
        } catch (Exception e) {

        }

        mKeyboardWatcher = new KeyboardWatcher(this);        //1.监听键盘弹出或收起的类初始化
        mKeyboardWatcher.addListener(this);      //2.添加监听对象

        // Runs after the extras are read, because initContentList puts hintName on the first
        // block.
        initViews();
        initLocation();
    }


    /**
     * Builds the exit dialog, the emoji toggle, the block list and the emoji pager with its page
     * indicator.
     */
    private void initViews() {

        confirmDialog = new ConfirmDialog(mContext);
        initFaceButton();
        initContentList();

        // Set the emoji viewpager.
        LinearLayoutManager ll = new LinearLayoutManager(this);
        ll.setOrientation(LinearLayoutManager.HORIZONTAL);
        emoji_viewpager.setAdapter(emojiPagerAdapter);
        circleIndicator.setViewPager(emoji_viewpager);

    }

    /**
     * The emoji panel starts hidden. Each tap flips its visibility, tints the icon to match, and
     * hides the soft keyboard either way, so the two never share the screen.
     */
    private void initFaceButton() {
        linFace.setVisibility(View.GONE);
        imgFace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (linFace.getVisibility() == View.VISIBLE) {
                    imgFace.setColorFilter(ContextCompat.getColor(mContext, R.color.color_999999));
                    linFace.setVisibility(View.GONE);
                } else {
                    imgFace.setColorFilter(ContextCompat.getColor(mContext, R.color.color_pai_zan_tint));//点击码字的颜色
                    linFace.setVisibility(View.VISIBLE);
                }
                hideKeyboard();
            }
        });
    }

    //百度定位
    private void initLocation() {
        locationHelper.startLocation(locationClient, new LocationHelper.LocationCallback() {

            @Override
            public void response(BaiduEntity baiduEntity) {
                try {
                    if (baiduEntity.getErrorCode() == BDLocation.TypeGpsLocation || baiduEntity.getErrorCode() == BDLocation.TypeNetWorkLocation) {
                        latitude = baiduEntity.getLatitude();
                        longitude = baiduEntity.getLongitude();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Starts with one empty block that carries the reply hint.
     */
    private void initContentList() {
        contentItems = new ArrayList<>();

        AddImgTextEntity addImgTextEntity = new AddImgTextEntity();
        addImgTextEntity.setHintName(hintName);

        contentItems.add(addImgTextEntity);


        contentLayoutManager = new LinearLayoutManager(this);

        rv_add_content.setLayoutManager(contentLayoutManager);
        // The adapter gets uiHandler so it can post image-refresh and compression messages back to
        // this activity.
        contentAdapter = new AddImgTextAdapter(this, contentItems, 2, uiHandler);
        rv_add_content.setAdapter(contentAdapter);
        contentAdapter.setFocusFirst(true);

    }


    /**
     * A single ButterKnife click handler for the close, add-block, publish and @ controls.
     */
    @OnClick({R.id.tv_forum_publish, R.id.img_at, R.id.rl_finish, R.id.img_photo, R.id.tv_add_image_text})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_finish:
                finish();
                break;

            // Both controls add an empty block. The cap is 9 blocks in total, so with 9 already
            // present only a toast is shown. The emoji panel is closed first.
            case R.id.img_photo:
            case R.id.tv_add_image_text: {//图片

                if (linFace.getVisibility() == View.VISIBLE) {
                    linFace.setVisibility(View.GONE);
                    imgFace.setColorFilter(ContextCompat.getColor(mContext, R.color.color_999999));
                }
                if (contentItems.size() >= 9) {
                    Toast.makeText(this, "最多只能添加9个图文", Toast.LENGTH_LONG).show();
                } else {
                    AddImgTextEntity addImgTextEntity = new AddImgTextEntity();
                    contentAdapter.addItem(addImgTextEntity);
                    // Posted so the scroll runs after the new block has been laid out, letting
                    // fullScroll reach the real bottom.
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            sv_root.fullScroll(View.FOCUS_DOWN);
                        }
                    });
                }
                hideKeyboard();
                break;
            }

            case R.id.tv_forum_publish:
                hideKeyboard();
                submitPost();
                break;

            case R.id.img_at:
                // Sends the focused block's index and caret position to the contacts picker.
                // AtReplyEvent later carries them back.
                if (focusedEditText != null) {
                    ChatNavigator.startAtContacts(mContext, String.valueOf(focusPosition), focusedEditText.getSelectionStart());
                }
                break;

        }
    }

    /**
     * resultCode is not checked. A null intent, as on a cancelled pick, is skipped.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_ADD_PHOTO:
            case REQUEST_CODE_PHOTO:
            case REQUEST_CODE_TAKE_PHOTO:
                if (data != null) {

                    // Without BACK_POSITION the value is -1, which makes attachSelectedImages a
                    // no-op. A missing orientation defaults to portrait (1).
                    int backPosition = data.getIntExtra("BACK_POSITION", -1);
                    videoOrientation = data.getIntExtra("orientation", 1);

                    attachSelectedImages(backPosition);

                }
                break;
        }
    }


    /**
     * Replaces the block's media list with the globally selected paths. Entries ending in ".mp4"
     * get type 1 and the current video size; all others get type 0. The block's view is then
     * refreshed through MSG_REFRESH_IMAG, and the global all-image list is rebuilt from every
     * block, skipping "add" placeholders. Example: block 0 holding [a.jpg, add] and block 1
     * holding [b.mp4] give [a.jpg, b.mp4].
     */
    private void attachSelectedImages(int backPosition) {

        if (backPosition != -1) {
            if (MyApplication.getmSeletedImg().size() == ConfigManager.getInstance().getMaxSelectCount()) {
                List<ForumQiNiuKeyEntity> removeList = contentItems.get(backPosition).getImagePath();
                ForumQiNiuKeyEntity addImage = removeList.get(removeList.size() - 1);
                if (addImage.getUrl().equals("add")) {
                    removeList.remove(addImage);
                }
            }
            List<ForumQiNiuKeyEntity> addList = new ArrayList<>();
            for (int i = 0; i < MyApplication.getmSeletedImg().size(); i++) {
                ForumQiNiuKeyEntity forumQiNiuKeyEntity = new ForumQiNiuKeyEntity();
                String url = MyApplication.getmSeletedImg().get(i);
                if (url.endsWith(".mp4")) {
                    forumQiNiuKeyEntity.setWidth(videoWidth);
                    forumQiNiuKeyEntity.setHeight(videoHeight);
                    forumQiNiuKeyEntity.setType(1);
                } else {
                    forumQiNiuKeyEntity.setType(0);
                }
                forumQiNiuKeyEntity.setUrl(url);
                addList.add(forumQiNiuKeyEntity);
            }

            contentItems.get(backPosition).setImagePath(addList);
            Message message = new Message();
            message.what = MSG_REFRESH_IMAG;
            message.arg1 = backPosition;
            uiHandler.sendMessage(message);

            MyApplication.getAllImageList().clear();
            for (int i = 0; i < contentItems.size(); i++) {
                List<ForumQiNiuKeyEntity> imageUrlList = contentItems.get(i).getImagePath();
                for (int j = 0; j < imageUrlList.size(); j++) {
                    if (!imageUrlList.get(j).getUrl().equals("add")) {
                        MyApplication.getAllImageList().add(imageUrlList.get(j).getUrl());
                    }
                }
            }
        }


    }

    //上传图片、表情及输入框焦点等事件的回调
    public void onEvent(UploadEvent event) {
        if ("qiniu_image_key".equals(event.getType())) {
            ForumQiNiuKeyEntity forumQiNiuKeyEntity = event.getQiNiuKeyEntity();
            qiniuKyes.add(forumQiNiuKeyEntity);

            // Publishing starts on the event that makes the counts equal. With 3 files, the third
            // key triggers doPublish.
            if (qiniuKyes.size() == pendingUpload) {
                doPublish();
            }

        } else if ("type_hide_emoji".equals(event.getType())) {

            linFace.setVisibility(View.GONE);
            imgFace.setColorFilter(ContextCompat.getColor(mContext, R.color.color_999999));

        } else if ("type_emoji".equals(event.getType())) {


            if (focusedEditText != null) {

                // The last cell of the emoji grid acts as delete. With 21 entries, position 20
                // deletes and positions 0 to 19 insert.
                if ((event.getPosition() + 1) != event.getEmojiList().size()) {
                    EmojiInputHelper.insertEmoji(focusedEditText, (EmojiItem) event.getGridView().getAdapter().getItem(event.getPosition()));
                } else {
                    EmojiInputHelper.deleteEmoji(focusedEditText);
                }

            }
        } else if ("type_focus".equals(event.getType())) {

            if (event.hasFocus() && linFace.getVisibility() == View.VISIBLE) {
                linFace.setVisibility(View.GONE);
                imgFace.setColorFilter(ContextCompat.getColor(mContext, R.color.color_999999));
            }
            focusPosition = event.getPosition();
            focusedEditText = (PasteEditText) event.getEditText();
        } else if ("comment_image_fail".equals(event.getType())) {//上传失败
            Toast.makeText(getApplicationContext(), "帖子回复失败", Toast.LENGTH_LONG).show();
            if (pd.isShowing()) pd.dismiss();

        } else if ("TYPE_FIRST_ITEM".equals(event.getType())) {

            focusedEditText = (PasteEditText) event.getEditText();
            focusPosition = 0;

        }
    }

    /**
     * Runs 300 ms after an @ insert or a ClearReplyEvent through runnable. It focuses the block,
     * forces the keyboard up and closes the emoji panel.
     */
    private void focusEditText() {
        try {
            if (focusedEditText != null) {
                focusedEditText.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(focusedEditText, InputMethodManager.SHOW_FORCED);

                imgFace.setColorFilter(ContextCompat.getColor(mContext, R.color.color_999999));

                linFace.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The toolbar is used only for its window token. Any attached view in this window would
        // serve.
        imm.hideSoftInputFromWindow(toolbar.getWindowToken(), 0);

    }


    /**
     * Needs a login, and needs text in the first block even when other blocks hold media. It then
     * strips a trailing "add" placeholder from each block's list, in place on contentItems, and
     * sums what is left. Example: [a.jpg, b.jpg, add] plus [c.mp4] gives pendingUpload 3. With
     * zero files it publishes straight away. Otherwise the service uploads and UploadEvent calls
     * doPublish.
     */
    private void submitPost() {
        if (!UserManager.getInstance().isLogin()) {
            Toast.makeText(this, "请先登录...", Toast.LENGTH_SHORT).show();
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
            return;
        }

        if (StringUtil.isEmpty(contentItems.get(0).getInputContent())) {
            Toast.makeText(this, "评论内容不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        // Set before uploading, so finish() skips the confirm dialog even if the upload fails
        // afterwards.
        isPublish = true;
        MyApplication.getForumPTList().clear();
        // A tap after a failed upload counts and collects the files anew.
        pendingUpload = 0;
        qiniuKyes.clear();
        try {
            for (int i = 0; i < contentItems.size(); i++) {
                List<ForumQiNiuKeyEntity> forumQiNiuKeyEntityList = contentItems.get(i).getImagePath();
                if (forumQiNiuKeyEntityList.size() >= 1) {
                    ForumQiNiuKeyEntity addImage = forumQiNiuKeyEntityList.get(forumQiNiuKeyEntityList.size() - 1);
                    if (addImage.getUrl().equals("add")) {
                        forumQiNiuKeyEntityList.remove(addImage);
                    }
                }
                pendingUpload += forumQiNiuKeyEntityList.size();
            }
            // The service works from this global list, which holds the same block objects as
            // contentItems.
            MyApplication.getForumPTList().addAll(contentItems);
            contentJson = JSON.toJSONString(MyApplication.getForumPTList());
            pd.show();
            if (pendingUpload > 0) {
                Intent intent = new Intent(mContext, UpLoadService.class);
                intent.putExtra("type", 11);
                intent.putExtra("latitude", latitude);
                intent.putExtra("longitude", longitude);
                startService(intent);
            } else {
                doPublish();
            }

        } catch (Exception e) {
        }
    }


    /**
     * Builds fresh blocks that carry only text and @-content. Each uploaded entry is attached to
     * the block whose index equals its getPosition; a key with position 1 goes to block 1. Where
     * @-content exists it replaces the plain text. The @ user ids from every block are collected
     * into an int array and sent with the serialized blocks.
     */
    private void doPublish() {

        List<AddImgTextEntity> addImgTextEntityList = new ArrayList<>();
        for (int i = 0; i < contentItems.size(); i++) {
            AddImgTextEntity addImgTextEntity = new AddImgTextEntity();
            addImgTextEntity.setInputContent(contentItems.get(i).getInputContent());
            addImgTextEntity.setAtContent(contentItems.get(i).getAtContent());
            addImgTextEntityList.add(addImgTextEntity);
        }

        for (int i = 0; i < qiniuKyes.size(); i++) {
            ForumQiNiuKeyEntity forumQiNiuKeyEntity = qiniuKyes.get(i);
            for (int j = 0; j < addImgTextEntityList.size(); j++) {
                AddImgTextEntity addImgTextEntity = addImgTextEntityList.get(j);
                addImgTextEntity.setPosition(j);
                if (forumQiNiuKeyEntity.getPosition() == j) {
                    addImgTextEntity.addImage(forumQiNiuKeyEntity);
                }
            }
        }

        // AtUtil.getAtUserIds is called even for empty content. Every returned id must be a
        // numeric string, since each one goes through Integer.valueOf below.
        List<String> atLists = new ArrayList<>();
        for (int i = 0; i < addImgTextEntityList.size(); i++) {
            String content = addImgTextEntityList.get(i).getAtContent();
            if (!StringUtil.isEmpty(content)) {
                addImgTextEntityList.get(i).setInputContent(content);
            }
            atLists.addAll(AtUtil.getAtUserIds(content));
        }

        int[] uids = new int[atLists.size()];
        if (atLists.size() > 0) {
            for (int i = 0; i < atLists.size(); i++) {
                uids[i] = Integer.valueOf(atLists.get(i));
            }
        }
        // Serialized with fastjson. The same string travels in the request and in both success
        // events.
        final String listJson = JSON.toJSONString(addImgTextEntityList);
        publishRequest.publishReply(forumId, threadId, threadTitle, postId, replyId, listJson, replyToId, null, 3, String.valueOf(latitude), String.valueOf(longitude), DeviceInfo.getDeviceModel(), DeviceInfo.getSystemVersion(), MyApplication.getNetworkName(), "320", uids, new HttpCallback() {
            @Override
            public void onSuccess(Object data) {
                handleResult((ResultPublishForumEntity) data);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            // Clears the global selection once the request ends, whatever the outcome.
            @Override
            public void onAfter() {
                super.onAfter();
                if (MyApplication.getmSeletedImg() != null) {
                    MyApplication.getmSeletedImg().clear();
                }
            }

            @Override
            public void onError(Request request, Exception e, int errorCode) {
                super.onError(request, e, errorCode);
                Toast.makeText(getApplicationContext(), "帖子回复失败", Toast.LENGTH_LONG).show();
                pd.dismiss();
            }

            // Runs on success only. A ret of 0 clears the global image list, posts the reply
            // events for other screens, shows any server tip, and closes; isPublish is true here,
            // so finish() exits without a prompt. Any other ret only dismisses the dialog and
            // leaves the draft open.
            public void handleResult(ResultPublishForumEntity resultPublishForumEntity) {
                super.onSuccess(resultPublishForumEntity);
                pd.dismiss();
                if (resultPublishForumEntity.getRet() == 0) {
                    MyApplication.getAllImageList().clear();
                    int threadhasaffair = MyApplication.getInstance().getHasaffair();
                    MyApplication.getBus().post(new PostReplyEvent(null, listJson, threadhasaffair, postId));
                    MyApplication.getBus().post(new ForumReplySuccessEvent(listJson, threadhasaffair));
                    if (resultPublishForumEntity.getData() != null && !StringUtil.isEmpty(resultPublishForumEntity.getData().getTips())) {
                        Toast.makeText(getApplicationContext(), resultPublishForumEntity.getData().getTips(), Toast.LENGTH_LONG).show();
                    }
                    finish();
                }
            }
        });
    }


    /**
     * The picker returns the block index as a string; an empty one means block 0. If that block
     * holds only "@", the "@" is dropped and the mention goes in at offset 0, so "@" with start 1
     * becomes an empty text with start 0. The block is then refreshed, and focus returns after 300
     * ms.
     */
    public void onEvent(AtReplyEvent event) {
        try {
            int start = event.getSelectionStart();
            String position = event.getPosition();
            ContactsDetailEntity entity = event.getContact();

            int id = 0;
            if (!StringUtil.isEmpty(position)) {
                id = Integer.valueOf(position);
            }

            AddImgTextEntity addImgTextEntity = contentItems.get(id);
            if ("@".equals(addImgTextEntity.getInputContent())) {
                addImgTextEntity.setInputContent("");
                start = 0;
            }
            contentAdapter.insertAt(entity.getNickname(), entity.getUser_id(), start);
            contentAdapter.refreshItem(id);
            uiHandler.postDelayed(runnable, 300);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * The video size must be set before attaching, because attachSelectedImages copies it onto
     * each .mp4 entry.
     */
    public void onEvent(ImageSelectEvent event) {
        setVideoSize(event.getWidth(), event.getHeight());
        attachSelectedImages(event.getPosition());
    }

    /**
     * Does not call super.finish directly; only exitActivity does. When nothing was published and
     * the user cancels the dialog, the activity stays open.
     */
    @Override
    public void finish() {
        if (isPublish) {
            exitActivity();
        } else {
            confirmExit();
        }
        hideKeyboard();


    }


    /**
     * Looks only at the first block's text and the global selection. Text in later blocks does not
     * by itself trigger the dialog.
     */
    private void confirmExit() {
        if (StringUtil.isEmpty(contentItems.get(0).getInputContent()) && (MyApplication.getmSeletedImg() == null || MyApplication.getmSeletedImg().size() == 0)) {
            exitActivity();
        } else {
            confirmDialog.showInfo(mContext.getString(R.string.forum_publish_finish_remind),
                    mContext.getString(R.string.ok), mContext.getString(R.string.cancel));
            confirmDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitActivity();
                }
            });
            confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDialog.dismiss();
                }
            });
        }
    }


    /**
     * Computes the target size first, then starts compression 200 ms later from the main thread.
     */
    private void compressVideo(final String videoPath) {
        computeVideoSize();
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                runCompression(videoPath);
            }
        }, 200);
    }


    /**
     * On API 17 and later, real metrics include the system bars. The orientation used comes from
     * the last activity result or from setVideoSize.
     */
    private void computeVideoSize() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (android.os.Build.VERSION.SDK_INT >= 17) {
            getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        } else {
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        }
        int h = displayMetrics.heightPixels;
        int w = displayMetrics.widthPixels;

        float ratio = (float) w / (float) h;
        // ratio is the display's width over its height, so a 1080x1920 screen gives 0.5625. Portrait
        // (1) then gives 900 high by 506 wide (900 * 0.5625 = 506.25, truncated). Landscape gives
        // 900 wide by 506 high.
        if (videoOrientation == 1) {
            videoHeight = 900;
            videoWidth = (int) (videoHeight * ratio);
        } else {
            videoWidth = 900;
            videoHeight = (int) (videoWidth * ratio);
        }
    }


    /**
     * Replaces any size from computeVideoSize and also sets videoOrientation from the result.
     */
    private void setVideoSize(int width, int height) {
        videoHeight = 900;
        // Height is fixed at 900 and width follows the source aspect ratio. A 1920x1080 source
        // gives 1600x900 and orientation 2, and a 720x1280 source gives 506x900 and orientation 1.
        // Equal sides give orientation 2. A height of 0 makes the float ratio infinite, which the int
        // cast turns into Integer.MAX_VALUE.
        videoWidth = (int) ((float) videoHeight * ((float) width / (float) height));

        if (videoHeight > videoWidth) {
            videoOrientation = 1;
        } else {
            videoOrientation = 2;
        }
    }


    private void runCompression(final String videoPath) {

        new Thread() {
            @Override
            public void run() {
                compressFile();
            }


            private void compressFile() {
                String strUrl = "";
                if (videoPath.startsWith("file://")) {
                    strUrl = videoPath.replace("file://", "");
                }

                final File sourceFile = new File(strUrl);
                if (!sourceFile.exists()) {
                    LogUtil.error("没有找到原视频文件");
                    return;
                }
                final String source = sourceFile.getName();
                videoCompressName = System.currentTimeMillis() + "comp.mp4";
                final String target = source.replace(".mp4", videoCompressName);

                String targetUrl = AppPaths.TEMP_VIDEO_PATH + target;
                final File temp = new File(AppPaths.TEMP_VIDEO_PATH);
                if (!temp.exists()) {
                    try {
                        temp.mkdirs();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                FileUtil.prepareDir(AppPaths.TEMP_VIDEO_PATH);
                try {
                    final File targetFile = new File(targetUrl);
                    File dataDir = new File(getApplicationInfo().dataDir);
                    FfmpegController ffmpeg = new FfmpegController(mContext, dataDir);
                    // ffmpeg is given canonical paths and the target size. The callback reports
                    // success or failure by exit code.
                    ffmpeg.compressVideo(sourceFile.getCanonicalPath(), targetFile.getCanonicalPath(), videoWidth, videoHeight, new ShellUtils.ShellCallback() {
                        @Override
                        public void shellOut(String message) {
                            LogUtil.debug("shellout", "shellout:" + message);
                        }

                        @Override
                        public void processComplete(int errorCode) {
                            if (errorCode != 0) {
                                notifyCompressFailed();
                                return;
                            }
                            if (isDeleteSource) {
                                sourceFile.delete();
                            }


                            Message message = new Message();
                            message.what = MSG_COMPRESS_SUCCESS;
                            Bundle bundle = new Bundle();
                            bundle.putString("COMPRESS_VIDEO_PATH", "file://" + targetFile.getPath());
                            bundle.putString("COMPRESS_VIDEO_NAME", target);
                            message.setData(bundle);

                            uiHandler.sendMessage(message);
                            LogUtil.info("压缩成功的地址:" + targetFile.getPath());

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    notifyCompressFailed();
                }
            }
        }.start();
    }


    /**
     * Called from the worker thread, so the UI work is posted to the main thread. It also clears
     * the application-wide compressing flag.
     */
    private void notifyCompressFailed() {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                mSnackbar.dismiss();
                MyApplication.getInstance().setComressing(false);
                Toast.makeText(mContext, "视频处理失败", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * The only path that actually closes the activity. It also wipes the temp video folder.
     */
    private void exitActivity() {
        hideKeyboard();
        clearTempFiles();
        confirmDialog.dismiss();
        super.finish();
    }

    /**
     * Deletes the whole temp video folder, including any compressed outputs. exitActivity and
     * onDestroy both call it.
     */
    private void clearTempFiles() {
        try {
            CacheCleaner.deleteFile(new File(AppPaths.TEMP_VIDEO_PATH));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same emptiness test as confirmExit, and never calls super.onBackPressed. An empty
     * draft goes through finish(); otherwise the same confirm dialog appears.
     */
    @Override
    public void onBackPressed() {


        if (StringUtil.isEmpty(contentItems.get(0).getInputContent()) &&
                (MyApplication.getmSeletedImg() == null || MyApplication.getmSeletedImg().size() == 0)) {
            finish();
        } else {
            confirmDialog.showInfo(mContext.getString(R.string.forum_publish_finish_remind),
                    mContext.getString(R.string.ok), mContext.getString(R.string.cancel));
            confirmDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitActivity();
                }
            });
            confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDialog.dismiss();
                }
            });
        }

    }


    /**
     * Returns focus and the keyboard to the last focused block after 300 ms.
     */
    public void onEvent(ClearReplyEvent event) {
        uiHandler.postDelayed(runnable, 300);
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            focusEditText();
        }

    };


    /**
     * The no-argument Handler binds to the looper of the thread running the field initializer,
     * which is the main thread during activity construction. That makes this the hop back from the
     * compression worker.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case MSG_REFRESH_IMAG: {
                    contentAdapter.refreshImages(msg.arg1);
                    break;
                }

                // The message carries the source path, the target block and whether to delete the
                // source. The snackbar stays up until success or failure dismisses it.
                case MSG_COMPRESS_ING:
                    mSnackbar.show();
                    String path = msg.getData().getString("VIDEO_PATH");
                    videoAddPosition = msg.getData().getInt("ADD_POSITION");
                    isDeleteSource = msg.getData().getBoolean("IS_DELETE");
                    compressVideo(path);
                    break;
                case MSG_COMPRESS_SUCCESS:
                    try {
                        mSnackbar.dismiss();
                        //转码完成
                        MyApplication.getInstance().setComressing(false);
                        if (videoAddPosition != -1) {
                            String compressPath = msg.getData().getString("COMPRESS_VIDEO_PATH");
                            String compressName = msg.getData().getString("COMPRESS_VIDEO_NAME");


                            // Finds the entry that was compressed by applying the same rename to
                            // each non-placeholder URL. For example, ".../clip.mp4" becomes
                            // "clip123comp.mp4", and if that equals compressName the entry takes
                            // the compressed path, the video size and type 1.
                            List<ForumQiNiuKeyEntity> result = contentItems.get(videoAddPosition).getImagePath();
                            for (int i = 0; i < result.size(); i++) {
                                ForumQiNiuKeyEntity forumQiNiuKeyEntity = result.get(i);
                                String url = forumQiNiuKeyEntity.getUrl();
                                if (!"add".equals(url)) {
                                    String localName = url.substring(url.lastIndexOf("/") + 1).replace(".mp4", videoCompressName);
                                    if (localName.equals(compressName)) {
                                        forumQiNiuKeyEntity.setUrl(compressPath);
                                        forumQiNiuKeyEntity.setWidth(videoWidth);
                                        forumQiNiuKeyEntity.setHeight(videoHeight);
                                        forumQiNiuKeyEntity.setType(1);
                                    }
                                }
                            }

                            contentAdapter.notifyItemChanged(videoAddPosition, 0);

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

    };

    /**
     * Balances init: unregisters from the bus, clears the global selections, detaches the keyboard
     * listener, removes temp files and stops the location client.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideKeyboard();
        MyApplication.getBus().unregister(this);
        MyApplication.removemSeletedImg();
        MyApplication.getAllImageList().clear();
        if (mKeyboardWatcher != null) {
            mKeyboardWatcher.removeListener();  //3.移除监听对象
        }
        clearTempFiles();
        if (locationClient != null) {
            locationClient.stop();
            locationClient = null;
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        hideKeyboard();
    }

    @Override
    protected void onStop() {
        super.onStop();
        hideKeyboard();
    }

    /**
     * Only runs with more than one block. When the focused block is the last visible one, the root
     * scrolls up by the keyboard height. When the visible range has an exact middle and focus is
     * on it, the root scrolls a further 180 px: items 1 to 3 give middle 2, while items 1 to 4
     * have no exact middle. Both scrolls can apply together.
     */
    @Override
    public void onKeyboardShown(int keyboardSize) {
        try {
            int findFirstVisibleItem = contentLayoutManager.findFirstVisibleItemPosition();
            int findLastVisibleItem = contentLayoutManager.findLastVisibleItemPosition();

            if (contentItems.size() != 1) {

                int centerPos = (findFirstVisibleItem + findLastVisibleItem) / 2;
                if (contentLayoutManager.findLastVisibleItemPosition() == focusPosition) {
                    sv_root.smoothScrollBy(0, keyboardSize);
                }
                if ((findFirstVisibleItem + findLastVisibleItem) % 2 == 0 && focusPosition == centerPos) {
                    sv_root.smoothScrollBy(0, 180);
                }
            }

        } catch (Exception e) {
        }

    }

    /**
     * Empty override, so the base activity's theme setup is not run here.
     */
    @Override
    public void setAppTheme() {
    }

    /**
     * Nothing is undone when the keyboard closes, and any earlier scroll stays as it is.
     */
    @Override
    public void onKeyboardClosed() {
    }

}
