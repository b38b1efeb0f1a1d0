/*
 * Presents a centered dialog that sends one ShareEntity to each chat in a list of recent chats as
 * Hyphenate chat messages. showShare must be called first: it copies the chats, keeps the entity,
 * measures a local image and shows the dialog. onStart then builds the preview from those fields,
 * or dismisses the dialog when the entity cannot be shown. The send button either sends at once
 * or, for a remote image preview, downloads the image through CacheCleaner and resumes in
 * downloadHandler with the downloaded address. sendToChats sends the share or link message and any
 * typed text to each chat, then dismisses the dialog and posts a ChatRefreshEvent.
 */
package com.pelmevex.app89296.wedgit.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.pelmevex.app89296.MyApplication;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.base.BaseDialog;
import com.pelmevex.app89296.easemob.utils.ChatMessageSender;
import com.pelmevex.app89296.entity.chat.ChatRecentlyEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.pelmevex.app89296.event.chat.ChatRefreshEvent;
import com.pelmevex.app89296.util.CacheCleaner;
import com.pelmevex.app89296.util.FileUtil;
import com.pelmevex.app89296.util.ImageLoader2;
import com.pelmevex.app89296.wedgit.adapter.ChatShareAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

public class ShareChatDialog extends BaseDialog {
    /**
     * Pixel width of a local image, read in showShare; showShareImage uses it and imageHeight only
     * when both are above zero.
     */
    private int imageWidth;
    private ProgressDialog progressDialog;
    /**
     * Receives the result of CacheCleaner.downloadImage; both handled cases close the progress
     * dialog first.
     */
    private Handler downloadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // Message 101 carries the downloaded image address in obj, which replaces the
                    // remote URL so the messages sent next use it.
                    shareEntity.setImageUrl((String) msg.obj);
                    sendToChats();
                    break;
                case 102:
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // Message 102 only shows a toast: nothing is sent and the dialog stays open.
                    Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Numeric share-source codes sent with link messages; sendToChats maps the entity's from value
     * onto one of these indices.
     */
    enum QFShareFromType {
        QFShareFromTypeOther(0),
        QFShareFromTypeLocal(1),
        QFShareFromTypeForum(2),
        QFShareFromTypeTopic(3),
        QFShareFromTypeImage(4),
        QFShareFromTypeHomepage(5),
        QFShareFromTypeSpecialTopic(6);
        private int index;

        private QFShareFromType(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }
    }

    private ShareEntity shareEntity;

    /**
     * Spaces grid items so every column gets the same total offset. Without edges, with spanCount
     * 6 and spacing 12, column 0 gets left 0 and right 10, column 1 gets left 2 and right 8, and
     * column 5 gets left 10 and right 0, so every item gives up 10 px and neighbors end up 12 px
     * apart.
     */
    class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            // With edges, the outer sides also get spacing: column 0 gets left 12 and right 2, and
            // column 5 gets left 2 and right 12. The first row also gets a top offset, and every
            // item gets a bottom offset.
            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                // Without edges, only rows after the first get a top gap, so no gap appears above
                // the first row or below the last.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    /**
     * The dialog's own copy of the chats passed to showShare; it is refilled on every call and
     * read by onStart and sendToChats.
     */
    private List<ChatRecentlyEntity> chatList;
    private ChatShareAdapter chatAdapter;
    private GridLayoutManager gridLayoutManager;


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.simpleDraweeView)
    SimpleDraweeView smvAvatar;
    @BindView(R.id.smv_image)
    SimpleDraweeView smvImage;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_send)
    TextView tvSend;
    /**
     * Set in showShare from getContext(), or from the current activity when the dialog has no
     * context yet; used by the toasts, the progress dialog and the dp conversions.
     */
    private Context context;
    private int imageHeight;


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_share_chat;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

        // Clearing the draft text is wrapped so that an exception here cannot stop super.onDismiss
        // from running.
        try {
            etContent.setText("");
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDismiss(dialog);
    }

    @Override
    protected void initViews() {
        // Builds a six-column grid with 9 dp gaps between cells and no gap at the outer edges.
        int spacing = FileUtil.dpToPx(MyApplication.getInstance().getCurrentActivity(), 9);
        gridLayoutManager = new GridLayoutManager(getContext(), 6);
        chatAdapter = new ChatShareAdapter(getContext());
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new ShareChatDialog.GridSpacingItemDecoration(6, spacing, false));
        recyclerView.setAdapter(chatAdapter);

    }

    @Override
    protected void fillViews() {


    }

    @Override
    protected void bindListeners() {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                dismiss();
            }
        });

        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                // Downloads first only when an image preview is on screen and its URL starts with
                // http, and sending then continues in downloadHandler. A local path or a text
                // share is sent at once. The progress dialog is created once and reused on later
                // clicks.
                if (smvImage.getVisibility() == View.VISIBLE && shareEntity.getImageUrl().startsWith("http")) {
                    if (progressDialog == null) {
                        progressDialog = new ProgressDialog(context);
                    }
                    progressDialog.setMessage("正在下载图片");
                    // Touching outside does not close the progress dialog; downloadHandler
                    // dismisses it when a result arrives.
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.show();
                    CacheCleaner.downloadImage(shareEntity.getImageUrl(), downloadHandler);
                } else {
                    sendToChats();
                }
            }
        });
    }

    private void sendToChats() {
        String content = etContent.getText().toString().trim();
        // Every chat gets the same messages. An empty list sends nothing but still shows the
        // toast, dismisses the dialog and posts the refresh event.
        for (ChatRecentlyEntity myChatRecentlyEntity : chatList) {
            EMMessage.ChatType type;
            // Chat type 0 is sent as a single chat; any other value is sent as a group chat.
            if (myChatRecentlyEntity.getChatType() == 0) {
                type = EMMessage.ChatType.Chat;
            } else {
                type = EMMessage.ChatType.GroupChat;
            }
            // Image shares, meaning share type 2 or an entity with only an image URL, go out as
            // share messages that carry just the image address.
            if (shareEntity.getShareType() == 2) {
                ChatMessageSender.sendShareMessage(type, myChatRecentlyEntity.getUid(), myChatRecentlyEntity.getUserName(),
                        myChatRecentlyEntity.getUserAvatar(), 0, 0, false, shareEntity.getImageUrl());
            } else if (TextUtils.isEmpty(shareEntity.getTitle()) && TextUtils.isEmpty(shareEntity.getContent()) && !TextUtils.isEmpty(shareEntity.getImageUrl())) {
                ChatMessageSender.sendShareMessage(type, myChatRecentlyEntity.getUid(), myChatRecentlyEntity.getUserName(),
                        myChatRecentlyEntity.getUserAvatar(), 0, 0, false, shareEntity.getImageUrl());
            } else {
                int shareType;
                // Maps the entity's from value onto a QFShareFromType index: from 4 sends 5 and
                // from 0 sends 2, while unmatched values, including 3, send 0.
                switch (shareEntity.getFrom()) {
                    case 0:
                        shareType = QFShareFromType.QFShareFromTypeForum.getIndex();
                        break;
                    case 1:
                        shareType = QFShareFromType.QFShareFromTypeLocal.getIndex();
                        break;
                    case 2:
                        shareType = QFShareFromType.QFShareFromTypeTopic.getIndex();
                        break;
                    case 5:
                        shareType = QFShareFromType.QFShareFromTypeSpecialTopic.getIndex();
                        break;
                    case 4:
                        shareType = QFShareFromType.QFShareFromTypeHomepage.getIndex();
                        break;
                    default:
                        shareType = QFShareFromType.QFShareFromTypeOther.getIndex();
                        break;
                }
                // Concatenating with an empty string turns a null title into the text "null" for
                // the first argument.
                ChatMessageSender.sendLinkMessage("" + shareEntity.getTitle(), type, myChatRecentlyEntity.getUid(), myChatRecentlyEntity.getUserName(),
                        myChatRecentlyEntity.getUserAvatar(), 0, 0, false,
                        shareEntity.getTitle(), shareEntity.getContent(), shareEntity.getImageUrl(), shareEntity.getDirect(), shareEntity.getLink(), shareType);
            }
            // Typed text goes as a separate text message after the share, and only when it is not
            // empty after trimming.
            if (!TextUtils.isEmpty(content)) {
                ChatMessageSender.sendTextMessage(content, type, myChatRecentlyEntity.getUid(), myChatRecentlyEntity.getUserName(), myChatRecentlyEntity.getUserAvatar(),
                        0, 0, false);
            }
        }
        Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
        dismiss();
        MyApplication.getBus().post(new ChatRefreshEvent());
    }

    private void hideKeyboard() {
        // Skips hiding the keyboard when the dialog is not attached to an activity.
        if (getActivity() != null) {
            InputMethodManager input = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (input != null) {
                input.hideSoftInputFromWindow(etContent.getWindowToken(), 0);
            }
        }
    }

    @Override
    protected void configDialogWindow(Dialog dialog) {
        try {
            if (dialog != null && dialog.getWindow() != null) {
                // Makes the window 310 dp wide, as tall as its content, and centered; any
                // exception here is printed and ignored.
                dialog.getWindow().setLayout(FileUtil.dpToPx(context, 310), WindowManager.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setGravity(Gravity.CENTER);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public void showShare(FragmentManager manager, List<ChatRecentlyEntity> chatList, ShareEntity shareEntity) {
        // The dialog is shown only for a non-empty chat list together with an entity; otherwise
        // only a toast appears.
        if (chatList != null && chatList.size() > 0 && shareEntity != null) {
            // Reuses one list and copies the caller's elements into it, so later changes to the
            // caller's list do not reach this dialog.
            if (this.chatList == null) {
                this.chatList = new ArrayList<>();
            } else {
                this.chatList.clear();
            }
            this.chatList.addAll(chatList);
            this.shareEntity = shareEntity;
            context = getContext() != null ? getContext() : MyApplication.getInstance().getCurrentActivity();
            // Only local image paths are measured. inJustDecodeBounds reads the width and height
            // without decoding pixels, and a file that cannot be decoded sets them to -1, so
            // showShareImage falls back to its default size.
            if (shareEntity.getShareType() == 2 && shareEntity.getImageUrl() != null && !shareEntity.getImageUrl().startsWith("http")) {
                BitmapFactory.Options opt = new BitmapFactory.Options();
                opt.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(shareEntity.getImageUrl(), opt);
                imageWidth = opt.outWidth;
                imageHeight = opt.outHeight;
            }
            super.show(manager, ShareChatDialog.class.getSimpleName());
        } else {
            Toast.makeText(getContext(), "", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        etContent.setText("");
        // One chat shows its avatar and name; several chats show the grid instead.
        if (chatList.size() == 1) {
            smvAvatar.setVisibility(View.VISIBLE);
            tvName.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            ImageLoader2.display(smvAvatar, Uri.parse(chatList.get(0).getUserAvatar()));
            tvName.setText(chatList.get(0).getUserName());
        } else {
            smvAvatar.setVisibility(View.GONE);
            tvName.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            chatAdapter.setData(chatList);

        }
        // With no title, content or image the dialog is dismissed, and the return skips the send
        // label update below.
        if (TextUtils.isEmpty(shareEntity.getTitle()) && TextUtils.isEmpty(shareEntity.getContent()) && TextUtils.isEmpty(shareEntity.getImageUrl())) {
            Toast.makeText(getContext(), "", Toast.LENGTH_SHORT).show();
            dismiss();
            return;
        } else if (shareEntity.getShareType() == 2) {
            if (TextUtils.isEmpty(shareEntity.getImageUrl())) {
                Toast.makeText(getContext(), "图片地址不能为空", Toast.LENGTH_SHORT).show();
                dismiss();
                return;
            } else {
                showShareImage();
            }
        } else if (shareEntity.getShareType() == 0 || shareEntity.getShareType() == 1) {
            if (!TextUtils.isEmpty(shareEntity.getTitle())) {
                smvImage.setVisibility(View.GONE);
                tvContent.setText(shareEntity.getTitle() + "");
            } else if (!TextUtils.isEmpty(shareEntity.getContent())) {
                smvImage.setVisibility(View.GONE);
                tvContent.setText(shareEntity.getContent() + "");
            } else if (!TextUtils.isEmpty(shareEntity.getImageUrl())) {
                showShareImage();
            }
        } else {
            Toast.makeText(getContext(), "暂不支持该类型", Toast.LENGTH_SHORT).show();
            dismiss();
            return;
        }
        if (chatList.size() > 1) {
            tvSend.setText(chatList.size() + ")");
        } else {
            tvSend.setText("");
        }

    }

    /**
     * Fits the image preview within 55% of the screen width and 30% of its height; for a 1080x1920
     * screen the bounds are 594x576. A 1200x800 image becomes 594 wide and 594*800/1200 = 396
     * high. A 400x1000 image stays 400 wide, and its height is capped at 576 without changing the
     * width.
     */
    private void showShareImage() {
        smvImage.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = smvImage.getLayoutParams();
        int width = (int) (FileUtil.getScreenWidth(MyApplication.getInstance().getCurrentActivity()) * 0.55f);
        int height = (int) (FileUtil.getScreenHeight(MyApplication.getInstance().getCurrentActivity()) * 0.3f);
        if (imageHeight > 0 && imageWidth > 0) {
            if (imageWidth < width) {
                layoutParams.width = imageWidth;
            } else {
                layoutParams.width = width;
                // keep the aspect ratio when shrinking to the maximum width
                imageHeight = width * imageHeight / imageWidth;
            }

            if (imageHeight < height) {
                layoutParams.height = imageHeight;
            } else {
                layoutParams.height = height;
            }
        } else {
            // An unknown image size falls back to the maximum width and a fixed height of 200 dp.
            layoutParams.width = width;
            layoutParams.height = FileUtil.dpToPx(context, 200);
        }
        smvImage.setLayoutParams(layoutParams);
        if (shareEntity.getImageUrl().startsWith("http")) {
            smvImage.setImageURI(Uri.parse(shareEntity.getImageUrl()));
        } else {
            smvImage.setImageURI(Uri.parse("file://" + context.getPackageName() + "/" + shareEntity.getImageUrl()));
        }
        // Clears the text view so that only the image is shown as the preview.
        tvContent.setText("");
    }
}
