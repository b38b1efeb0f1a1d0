/*
 * Collects a title, an optional thread type, an anonymous flag and up to nine text blocks with
 * pictures, then publishes in two stages. publish checks the input and saves one picture row per
 * picture, tagged with its block index. It then either sends at once or hands the blocks to the
 * upload service through MyApplication's shared list. The service's UploadEvent posts arrive in
 * onEvent. When the number of keys reaches pendingUpload, sendAndFinish builds the request and
 * opens the board list. The static send, failed and resend methods work without this screen, and a
 * Resend object listens on the bus for a resent post's pictures.
 */
package com.pelmevex.app89296.activity.Forum;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app89296.MyApplication;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.Forum.adapter.AddImgTextAdapter;
import com.pelmevex.app89296.activity.LoginActivity;
import com.pelmevex.app89296.activity.photo.PhotoActivity;
import com.pelmevex.app89296.entity.forum.AddImgTextEntity;
import com.pelmevex.app89296.entity.forum.ForumQiNiuKeyEntity;
import com.pelmevex.app89296.entity.forum.Forum_PublishEntity;
import com.pelmevex.app89296.entity.forum.ThemeTypeEntity;
import com.pelmevex.app89296.event.ContactSelectEvent.AtReplyEvent;
import com.pelmevex.app89296.event.publish.UploadEvent;
import com.pelmevex.app89296.event.uploadevent.PublishFailedEvent;
import com.pelmevex.app89296.event.uploadevent.PublishSuccessEvent;
import com.pelmevex.app89296.newforum.adapter.TypesBeanAdapter;
import com.pelmevex.app89296.newforum.entity.OldPublishForumPageData;
import com.pelmevex.app89296.service.UpLoadService;
import com.pelmevex.app89296.util.ChatNavigator;
import com.pelmevex.app89296.wedgit.CustomRecyclerView;
import com.pelmevex.app89296.wedgit.MyScrollView;
import com.pelmevex.app89296.wedgit.PasteEditText;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.common.CommonAttachEntity;
import com.qianfanyun.base.entity.forum.newforum.ForumItemEntity;
import com.qianfanyun.base.entity.forum.newforum.ForumPublishResultData;
import com.qianfanyun.base.entity.forum.newforum.PublishForumPageData;
import com.qianfanyun.base.entity.forum.newforum.PublishInitConfig;
import com.qianfanyun.base.entity.photo.FileEntity;
import com.qianfanyun.base.retrofit.rx.BaseObserver;
import com.qianfanyun.base.retrofit.rx.ResponseTransformer;
import com.qianfanyun.base.retrofit.rx.RxSchedulers;
import com.qianfanyun.base.wedgit.expression.ChatExpressionView;
import com.qianfanyun.qfui.rlayout.RTextView;
import com.wangjing.dbhelper.model.TypesBean;
import com.wangjing.utilslibrary.StringUtil;

import java.util.ArrayList;
import java.util.List;

import account.UserManager;
import api.ForumApi;
import callback.ApiCallback;
import event.SelectForumEvent;
import network.RetrofitManager;
import retrofit2.Call;

/**
 * The old publish screen: a title, the board's thread types and blocks of text with their pictures. The
 * pictures go up through UpLoadService type 11, then the post through the forum publish API. The post is
 * kept as this device's unsent post of its board (Forum_PublishEntity) until the server takes it, so the
 * board's list shows it while it is sent and, if that fails, as unsent.
 */
public class ForumPublishActivity extends BaseActivity {
    /**
     * Reuses PostPublicActivity's request code, so picker results are matched by that same value.
     */
    public static final int REQUEST_CODE_ADD_PHOTO = PostPublicActivity.REQUEST_CODE_ADD_PHOTO;

    Toolbar toolbar;
    TextView publish_forum_title;
    LinearLayout linBottom;
    LinearLayout linFace;
    EditText edit_forumPublishTitle;
    ImageView imgPhoto;
    ImageView imgFace;
    ChatExpressionView emojiViewpager;
    TextView tv_forum_publish;
    LinearLayout ll_sort;
    RecyclerView rv_themes;
    LinearLayout ll_classify_info;
    CustomRecyclerView rv_add_content;
    MyScrollView sv_root;
    TextView tv_select_theme;
    LinearLayout ll_select_theme;
    View v_divider;
    View v_classify_divider;
    ImageView iv_fun_splash;
    ImageView img_at;
    ImageView imvAi;
    MyScrollView sv_input_content;
    LinearLayout activity_publish;
    RelativeLayout rl_tips;
    TextView tv_tips;
    ImageView iv_arrow;
    RTextView tv_niming;

    /**
     * Board id, name, thread types, chosen type, sort id, title and anonymous flag. They come from
     * the intent, the config reply and user input, and buildPageData reads all of them.
     */
    private final OldPublishForumPageData pageData = new OldPublishForumPageData();
    /**
     * Index i of this list is the block number stored with each picture and matched against the
     * uploaded keys' positions.
     */
    private final List<AddImgTextEntity> contentItems = new ArrayList<>();
    /**
     * Keys reported back by the upload for this screen's post. Only their count is compared with
     * pendingUpload.
     */
    private final List<ForumQiNiuKeyEntity> uploadedKeys = new ArrayList<>();
    private AddImgTextAdapter contentAdapter;
    /**
     * The block last reported by a focus event. Emoji and @ insertions go into it.
     */
    private PasteEditText focusedEditText;
    /**
     * Block index used by the picture button and the @ button; it stays 0 until a focus event
     * arrives.
     */
    private int focusPosition;
    /**
     * The number of pictures handed to the upload. The post is sent once that many keys have come
     * back.
     */
    private int pendingUpload;
    /**
     * Created on the first valid publish tap and reused on later taps, so publishing again from
     * this screen keeps the same saved post.
     */
    private Forum_PublishEntity unsent;
    private ProgressDialog progressDialog;

    /**
     * Created without a Looper, so it runs on the thread that creates the activity. It only
     * refreshes one block's pictures, with the block index carried in arg1.
     */
    private final Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == PostPublicActivity.MSG_REFRESH_IMAG) {
                contentAdapter.refreshImages(msg.arg1);
            }
        }
    };

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_forum_publish);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // Registered for upload, focus, @-contact and board events. Unregistered in onDestroy.
        MyApplication.getBus().register(this);

        // Callers hand the board's id as text or as a number.
        Object fid = getIntent().getExtras() == null ? null : getIntent().getExtras().get("fid");
        // With no extra, the id is left blank. loadConfig then makes no request, and publish asks
        // the user to choose a board.
        pageData.fid = fid == null ? "" : String.valueOf(fid);
        pageData.fname = StringUtil.isEmpty(getIntent().getStringExtra("fname")) ? "" : getIntent().getStringExtra("fname");
        // Null when the caller passed no types; loadConfig may fill them in later.
        pageData.mThemeType = (ThemeTypeEntity) getIntent().getSerializableExtra("ftheme");
        // 0 means no type has been chosen. publish rejects 0 only when the board marks a type as
        // required.
        pageData.typeId = getIntent().getIntExtra("type_id", 0);
        pageData.sortId = getIntent().getIntExtra("sortid", 0);
        publish_forum_title.setText(pageData.fname);

        AddImgTextEntity first = new AddImgTextEntity();
        // At least one block always exists, and publish checks that this first block has text.
        contentItems.add(first);
        // Pictures picked in the album before this screen opened start the first block.
        List<FileEntity> picked = (List<FileEntity>) getIntent().getSerializableExtra("beforeselectlist");
        if (picked != null) {
            for (FileEntity file : picked) {
                first.addImage(picture(file.getPath()));
            }
        }
        rv_add_content.setLayoutManager(new LinearLayoutManager(this));
        contentAdapter = new AddImgTextAdapter(this, contentItems, 0, uiHandler);
        contentAdapter.setFocusFirst(true);
        rv_add_content.setAdapter(contentAdapter);

        emojiViewpager.initView(getSupportFragmentManager(), emojicon -> {
            if (focusedEditText != null) {
                // getSelectionStart gives -1 when there is no cursor. That is clamped to 0, so the
                // emoji is then inserted at the start of the text.
                focusedEditText.getText().insert(Math.max(0, focusedEditText.getSelectionStart()), emojicon.getEmojiStr());
            }
        });
        imgFace.setOnClickListener(v -> linFace.setVisibility(linFace.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        // Picks pictures for the focused block, which is block 0 until a focus event arrives.
        imgPhoto.setOnClickListener(v -> pickImages(focusPosition));
        // The types from the intent are shown right away. loadConfig redraws them only if none
        // were passed.
        showTypes();
        loadConfig();
    }

    /** The board's name and, unless the caller handed them, its thread types from its publish settings. */
    private void loadConfig() {
        // An id that is blank or not an integer skips the request without any message.
        int fid;
        try {
            fid = Integer.parseInt(pageData.fid);
        } catch (NumberFormatException e) {
            return;
        }
        // The request runs on an IO thread and delivers to the main thread. Only success is
        // handled; a failure leaves the screen as the intent set it.
        RetrofitManager.getInstance().create(ForumApi.class).getPublishInitConfig(fid, 0, 0)
                .compose(RxSchedulers.ioToMain()).compose(ResponseTransformer.handleResult()).subscribe(new BaseObserver<PublishInitConfig>() {
            @Override
            public void onAfter() {
            }

            @Override
            public void onSuccess(PublishInitConfig data) {
                // The server's name and types are used only where the intent gave none, so the
                // caller's values take precedence.
                if (StringUtil.isEmpty(pageData.fname)) {
                    pageData.fname = data.forum_name;
                    publish_forum_title.setText(data.forum_name);
                }
                if (pageData.mThemeType == null) {
                    pageData.mThemeType = data.forum_type;
                    showTypes();
                }
            }

            @Override
            public void onOtherRet(BaseEntity entity, int ret) {
            }

            @Override
            public void onFail(Throwable t, int errCode) {
            }
        });
    }

    /**
     * Shows the chooser for the current board's types, or hides it along with its divider when
     * there are none.
     */
    private void showTypes() {
        List<TypesBean> types = pageData.mThemeType == null ? null : pageData.mThemeType.getTypes();
        boolean hasTypes = types != null && !types.isEmpty();
        ll_select_theme.setVisibility(hasTypes ? View.VISIBLE : View.GONE);
        v_divider.setVisibility(hasTypes ? View.VISIBLE : View.GONE);
        if (!hasTypes) {
            return;
        }
        for (TypesBean type : types) {
            // Marks the type whose id equals typeId. With typeId 0, only a type whose id is 0
            // would be marked.
            type.setSelect(type.getTypeid() == pageData.typeId);
        }
        rv_themes.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The chooser writes the picked type id straight into pageData.
        rv_themes.setAdapter(new TypesBeanAdapter(types, typeId -> pageData.typeId = typeId));
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.publish_forum_title: {
                Intent intent = new Intent(mContext, ForumPublishSelectActivity.class);
                intent.putExtra("fid", pageData.fid);
                intent.putExtra("has_classify", 0);
                startActivity(intent);
                break;
            }
            case R.id.img_at:
                if (focusedEditText != null) {
                    // The block index travels as text, together with the cursor position, and
                    // comes back in an AtReplyEvent. This lets the contact be inserted where the @
                    // was tapped.
                    ChatNavigator.startAtContacts(mContext, String.valueOf(focusPosition), focusedEditText.getSelectionStart());
                }
                break;
            case R.id.tv_niming:
                // Toggles between 0 and 1, and the button's selected state follows it.
                pageData.anonymous = pageData.anonymous == 1 ? 0 : 1;
                tv_niming.setSelected(pageData.anonymous == 1);
                break;
            case R.id.ll_add_imgtxt:
                // Nine blocks at most. A tap once nine exist shows a toast and adds nothing.
                if (contentItems.size() >= 9) {
                    Toast.makeText(this, "最多只能添加9个图文", Toast.LENGTH_LONG).show();
                } else {
                    contentAdapter.addItem(new AddImgTextEntity());
                }
                break;
            case R.id.rl_finish:
                publish();
                break;
            default:
                break;
        }
    }

    /**
     * Seeds the shared selection with the block's current pictures so the picker opens with them
     * already chosen. The "add" tile is left out.
     */
    private void pickImages(int position) {
        MyApplication.getmSeletedImg().clear();
        for (ForumQiNiuKeyEntity image : contentItems.get(position).getImagePath()) {
            if (!"add".equals(image.getUrl())) {
                MyApplication.getmSeletedImg().add(image.getUrl());
            }
        }
        Intent intent = new Intent(this, PhotoActivity.class);
        // The block index goes out with the request and comes back in the result, because
        // focusPosition may change in the meantime.
        intent.putExtra("BACK_POSITION", position);
        startActivityForResult(intent, REQUEST_CODE_ADD_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any result that carries a valid BACK_POSITION is applied.
        // A missing intent or index gives -1 and stops here, as does an index beyond the list of
        // blocks.
        int position = data == null ? -1 : data.getIntExtra("BACK_POSITION", -1);
        if (requestCode != REQUEST_CODE_ADD_PHOTO || position < 0 || position >= contentItems.size()) {
            return;
        }
        List<ForumQiNiuKeyEntity> images = new ArrayList<>();
        for (String url : MyApplication.getmSeletedImg()) {
            images.add(picture(url));
        }
        // The block's pictures are replaced wholesale by the picker's selection, not added to.
        contentItems.get(position).setImagePath(images);
        contentAdapter.refreshImages(position);
    }

    /** The picture (a video: ending .mp4) at url on this device, to go up. */
    private static ForumQiNiuKeyEntity picture(String url) {
        ForumQiNiuKeyEntity image = new ForumQiNiuKeyEntity();
        image.setUrl(url);
        // For example, clip.mp4 gives type 1 and photo.jpg gives 0. The check is case-sensitive,
        // so CLIP.MP4 gives 0.
        image.setType(url.endsWith(".mp4") ? 1 : 0);
        return image;
    }

    /**
     * Checks the input, saves the post and starts sending. The checks run in order: login, title,
     * first block's text, required type, board. The first one that fails shows its prompt and
     * stops everything else.
     */
    private void publish() {
        if (!UserManager.getInstance().isLogin()) {
            // The user is sent to log in, and everything typed stays on this screen.
            startActivity(new Intent(mContext, LoginActivity.class));
            return;
        }
        pageData.publishTitle = edit_forumPublishTitle.getText().toString().trim();
        if (StringUtil.isEmpty(pageData.publishTitle)) {
            Toast.makeText(this, "请输入标题", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the first block must have text; the other blocks may be empty.
        if (StringUtil.isEmpty(contentItems.get(0).getInputContent().trim())) {
            Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
            return;
        }
        if (pageData.mThemeType != null && pageData.mThemeType.getRequired() == 1 && pageData.typeId == 0) {
            Toast.makeText(this, "请选择分类", Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtil.isEmpty(pageData.fid)) {
            Toast.makeText(this, "请选择版块", Toast.LENGTH_SHORT).show();
            return;
        }
        // Saved only once. Its id links the picture rows and is passed to the board list.
        if (unsent == null) {
            unsent = new Forum_PublishEntity(pageData.fid, "" + UserManager.getInstance().getUid(), pageData.publishTitle,
                    contentItems.get(0).getInputContent());
            unsent.save();
        }
        // The shared block list and this screen's keys are reset so an earlier attempt's data is
        // not counted again.
        MyApplication.getForumPTList().clear();
        uploadedKeys.clear();
        pendingUpload = 0;
        for (int i = 0; i < contentItems.size(); i++) {
            List<ForumQiNiuKeyEntity> images = contentItems.get(i).getImagePath();
            // Removes the trailing "add" tile from the block's own list, so it is neither saved
            // nor counted. Three pictures plus the tile count as 3.
            if (!images.isEmpty() && "add".equals(images.get(images.size() - 1).getUrl())) {
                images.remove(images.size() - 1);
            }
            for (ForumQiNiuKeyEntity image : images) {
                // One row per picture, holding its local path and block index, so resend can
                // rebuild the blocks later.
                new Forum_PublishEntity.ForumImagePathEntity(unsent.getId(), image.getUrl(), i).save();
            }
            // Summed across all blocks: blocks with 2 and 3 pictures mean waiting for 5 keys.
            pendingUpload += images.size();
        }
        // With no pictures, the post is sent at once, without the service or the dialog.
        if (pendingUpload == 0) {
            sendAndFinish();
            return;
        }
        // The blocks are placed in the shared list before the service starts. The dialog cannot be
        // cancelled, so the screen waits for the upload events.
        MyApplication.getForumPTList().addAll(contentItems);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在上传...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        Intent intent = new Intent(mContext, UpLoadService.class);
        intent.putExtra("type", 11);
        startService(intent);
    }

    /** The post as the publish API takes it: a text block (type 7) with its uploaded pictures for each block. */
    private PublishForumPageData buildPageData() {
        PublishForumPageData data = new PublishForumPageData();
        // The board id must be an integer at this point, because publish only checks that it is
        // not blank.
        data.target_fid = Integer.parseInt(pageData.fid);
        data.target_sid = pageData.typeId;
        data.sortid = pageData.sortId;
        data.forum_name = pageData.fname;
        data.title = pageData.publishTitle;
        data.anonymous = pageData.anonymous;
        for (int i = 0; i < contentItems.size(); i++) {
            AddImgTextEntity block = contentItems.get(i);
            ForumItemEntity item = new ForumItemEntity();
            item.setType(7);
            item.contentWithOutHtml = block.getInputContent();
            // content carries the @-marked text when the block has any, otherwise the plain input.
            // contentWithOutHtml always holds the plain input.
            item.content = StringUtil.isEmpty(block.getAtContent()) ? block.getInputContent() : block.getAtContent();
            item.attaches = new ArrayList<>();
            // Keys are matched to blocks by their position field. Within a block, pictures follow
            // the order in which the upload events arrived.
            for (ForumQiNiuKeyEntity key : uploadedKeys) {
                if (key.getPosition() == i) {
                    item.attaches.add(attach(key));
                }
            }
            data.items_data.add(item);
        }
        return data;
    }

    /** An uploaded picture as the publish API takes it. */
    private static CommonAttachEntity attach(ForumQiNiuKeyEntity key) {
        CommonAttachEntity attach = new CommonAttachEntity();
        attach.setType(key.getType());
        attach.setUrl(key.getKey());
        attach.setWidth(key.getWidth());
        attach.setHeight(key.getHeight());
        return attach;
    }

    /**
     * Runs directly when there are no pictures, or when the last expected key arrives.
     */
    private void sendAndFinish() {
        // The dialog is created only on the upload path, so it is null when there were no
        // pictures.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // The application context is used because this activity finishes right after, while send's
        // callbacks keep running.
        send(getApplicationContext(), buildPageData(), unsent, 0);
        // Empties the shared picker selection so the next picker opens with nothing chosen.
        MyApplication.getmSeletedImg().clear();
        // The board's list shows the post, its newest unsent one, as sending until the server takes it.
        Intent list = new Intent(mContext, ForumListActivity.class);
        // Brings an existing board list to the front instead of stacking a new one, and closes the
        // screens above it.
        list.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        list.putExtra(ForumListActivity.FID, pageData.fid);
        list.putExtra(ForumListActivity.FNAME, pageData.fname);
        list.putExtra("enter_after_publish_forum", true);
        list.putExtra("upload_entity_id", unsent.getId());
        startActivity(list);
        finish();
    }

    /**
     * Sends a post kept as the unsent post at position among its board's unsent posts. The server's
     * thread removes it (PublishSuccessEvent); a post that fails to send stays, with what was sent
     * (PublishFailedEvent).
     */
    public static void send(final Context context, final PublishForumPageData data, final Forum_PublishEntity unsent, final int position) {
        // The request is stored with the post before sending, so after a failure resend can parse
        // exactly what was sent.
        unsent.setPublishJson(JSON.toJSONString(data));
        unsent.save();
        RetrofitManager.getInstance().create(ForumApi.class).publishForum(data).enqueue(new ApiCallback<BaseEntity<ForumPublishResultData>>() {
            @Override
            public void onSuc(BaseEntity<ForumPublishResultData> result) {
                // The post's picture rows are deleted along with the post itself.
                for (Forum_PublishEntity.ForumImagePathEntity image : unsent.imagePaths()) {
                    image.delete();
                }
                unsent.delete();
                Toast.makeText(context, "发布成功", Toast.LENGTH_SHORT).show();
                // The event carries the new thread's id from the reply, plus the board, the title
                // and the post's list position.
                MyApplication.getBus().post(new PublishSuccessEvent(result.getData().id, data.target_fid, data.title, position));
            }

            @Override
            public void onFail(Call<BaseEntity<ForumPublishResultData>> call, Throwable t, int httpCode) {
                // A network failure and a non-success result code lead to the same failure path.
                failed(context, position);
            }

            @Override
            public void onOtherRet(BaseEntity<ForumPublishResultData> result, int ret) {
                failed(context, position);
            }

            @Override
            public void onAfter() {
            }
        });
    }

    /** The unsent post at position stays unsent. */
    private static void failed(Context context, int position) {
        Toast.makeText(context, "发送失败", Toast.LENGTH_SHORT).show();
        MyApplication.getBus().post(new PublishFailedEvent(position));
    }

    /**
     * Sends the unsent post at position again. The pictures it kept go up first (UpLoadService type 11),
     * each into the block it was picked for, when its stored post carries none (they had not gone up).
     */
    public static void resend(Context context, Forum_PublishEntity unsent, int position) {
        // Rebuilds the request from the JSON stored by send or by the failed upload.
        PublishForumPageData data = JSON.parseObject(unsent.getPublishJson(), PublishForumPageData.class);
        List<Forum_PublishEntity.ForumImagePathEntity> images = unsent.imagePaths();
        for (ForumItemEntity item : data.items_data) {
            // If any block already carries attachments, the pictures went up before and are not
            // uploaded again.
            if (!item.attaches.isEmpty()) {
                images.clear();
            }
        }
        if (images.isEmpty()) {
            send(context, data, unsent, position);
            return;
        }
        MyApplication.getForumPTList().clear();
        // One empty block per stored block, so the stored block indexes of the pictures stay
        // valid.
        for (ForumItemEntity item : data.items_data) {
            MyApplication.getForumPTList().add(new AddImgTextEntity());
        }
        for (Forum_PublishEntity.ForumImagePathEntity image : images) {
            // Each stored picture goes back into its original block by index.
            MyApplication.getForumPTList().get(image.getBlock()).addImage(picture(image.getLocalImagePath()));
        }
        // A new Resend tracks only this post's pictures, by count. It is registered before the
        // service starts so it hears the first upload event.
        MyApplication.getBus().register(new Resend(context, data, unsent, position, images.size()));
        Intent intent = new Intent(context, UpLoadService.class);
        intent.putExtra("type", 11);
        context.startService(intent);
    }

    /** Hears the pictures of a resent post go up, then sends the post with them. */
    public static class Resend {
        private final Context context;
        private final PublishForumPageData data;
        private final Forum_PublishEntity unsent;
        private final int position;
        /**
         * Pictures still expected. It counts down once per key, and the post is sent when it
         * reaches zero.
         */
        private int pending;

        Resend(Context context, PublishForumPageData data, Forum_PublishEntity unsent, int position, int pending) {
            this.context = context;
            this.data = data;
            this.unsent = unsent;
            this.position = position;
            this.pending = pending;
        }

        public void onEvent(UploadEvent event) {
            if ("qiniu_image_key".equals(event.getType())) {
                // The key's position is its block index, so the attachment joins that block of the
                // stored request.
                data.items_data.get(event.getQiNiuKeyEntity().getPosition()).attaches.add(attach(event.getQiNiuKeyEntity()));
                if (--pending == 0) {
                    MyApplication.getBus().unregister(this);
                    send(context, data, unsent, position);
                }
            } else if ("comment_image_fail".equals(event.getType())) {
                // Stops listening at the first failure, so later events from this upload are
                // ignored.
                MyApplication.getBus().unregister(this);
                failed(context, position);
            }
        }
    }

    public void onEvent(UploadEvent event) {
        if ("qiniu_image_key".equals(event.getType())) {
            uploadedKeys.add(event.getQiNiuKeyEntity());
            // The count is tested for equality, so the send happens once, when the last expected
            // key arrives: with 5 pending, the fifth key triggers it.
            if (uploadedKeys.size() == pendingUpload) {
                sendAndFinish();
            }
        } else if ("comment_image_fail".equals(event.getType())) {
            // The pictures did not go up: the post stays unsent, with its text.
            progressDialog.dismiss();
            // Keys are cleared before the request is built, so the stored request has text but no
            // attachments. That makes resend upload the saved pictures again. Position 0 refers to
            // the board list's newest unsent post.
            uploadedKeys.clear();
            unsent.setPublishJson(JSON.toJSONString(buildPageData()));
            unsent.save();
            failed(this, 0);
            finish();
        } else if ("type_focus".equals(event.getType()) || "TYPE_FIRST_ITEM".equals(event.getType())) {
            // A negative position from a focus event is treated as block 0.
            focusPosition = Math.max(0, event.getPosition());
            // Cast because emoji and @ insertion work on the focused PasteEditText.
            focusedEditText = (PasteEditText) event.getEditText();
        }
    }

    public void onEvent(AtReplyEvent event) {
        // A blank position means block 0. Otherwise the text must be an integer, as the @ button
        // sends it.
        int position = StringUtil.isEmpty(event.getPosition()) ? 0 : Integer.parseInt(event.getPosition());
        focusPosition = position;
        // Inserts the contact's nickname and id at the cursor position captured when @ was tapped,
        // then redraws that block.
        contentAdapter.insertAt(event.getContact().getNickname(), event.getContact().getUser_id(), event.getSelectionStart());
        contentAdapter.refreshItem(position);
    }

    /** Another board picked on the board chooser: the post goes there, with that board's types. */
    public void onEvent(SelectForumEvent event) {
        pageData.fid = event.getFid();
        pageData.fname = event.getForumName();
        pageData.mThemeType = event.getThemeType();
        // The type is reset because the old board's type id need not exist in the new board.
        pageData.typeId = 0;
        publish_forum_title.setText(pageData.fname);
        showTypes();
    }

    @Override
    protected void onDestroy() {
        // Unregisters only this screen. A Resend registered through resend keeps listening until
        // its pictures finish or fail.
        MyApplication.getBus().unregister(this);
        super.onDestroy();
    }
}
