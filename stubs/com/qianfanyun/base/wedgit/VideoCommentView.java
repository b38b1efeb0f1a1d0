// Stand-in for the maker's base library reply box: a bottom dialog that sends a reply to a video or post and hands back the server's result.
package com.qianfanyun.base.wedgit;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.pai.newpai.PaiReplyCallBackEntity;

import callback.ApiCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import network.RetrofitManager;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class VideoCommentView extends DialogFragment {

    public interface ReplyApi {
        /** type 1 a reply on a paid-content video, 0 on a post; replyId 0 replies to the item itself. */
        @FormUrlEncoded
        @POST("reply/create")
        Call<BaseEntity<PaiReplyCallBackEntity>> reply(@Field("side_id") int sideId, @Field("reply_id") int replyId,
                                                       @Field("content") String content, @Field("type") int type,
                                                       @Field("anonymous") int anonymous);
    }

    public int replyType = 0;
    public int sideId;
    public int replyId;
    public String replyUserName = "";
    public boolean anonymous;
    public Function1<PaiReplyCallBackEntity, Unit> onReplyListener;
    public EditText editText;

    public void setReplyType(int replyType) {
        this.replyType = replyType;
    }

    public void setOnReplyListener(Function1<PaiReplyCallBackEntity, Unit> listener) {
        onReplyListener = listener;
    }

    /** Opens the box for a reply to replyId (0: the item itself) of the item sideId. */
    public void showReply(FragmentManager manager, int sideId, int replyId, String replyUserName, String content,
                          boolean anonymous, int anonymousType) {
        this.sideId = sideId;
        this.replyId = replyId;
        this.replyUserName = replyUserName == null ? "" : replyUserName;
        this.anonymous = anonymous;
        show(manager, "VideoCommentView");
    }

    public void show(FragmentManager manager, int sideId, int replyId, String replyUserName, String content,
                     boolean anonymous, int anonymousType) {
        showReply(manager, sideId, replyId, replyUserName, content, anonymous, anonymousType);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER_VERTICAL);
        editText = new EditText(inflater.getContext());
        editText.setHint("回复 " + replyUserName);
        root.addView(editText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(inflater.getContext());
        send.setText("发送");
        send.setOnClickListener(v -> send());
        root.addView(send, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    public void send() {
        String content = editText.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(getContext(), "请输入回复内容", Toast.LENGTH_SHORT).show();
            return;
        }
        RetrofitManager.getInstance().create(ReplyApi.class).reply(sideId, replyId, content, replyType, anonymous ? 1 : 0)
                .enqueue(new ApiCallback<BaseEntity<PaiReplyCallBackEntity>>() {
                    @Override
                    public void onSuc(BaseEntity<PaiReplyCallBackEntity> result) {
                        if (onReplyListener != null && result.getData() != null) {
                            onReplyListener.invoke(result.getData());
                        }
                        dismissAllowingStateLoss();
                    }

                    @Override
                    public void onFail(Call<BaseEntity<PaiReplyCallBackEntity>> call, Throwable t, int httpCode) {
                        toast("回复失败");
                    }

                    @Override
                    public void onOtherRet(BaseEntity<PaiReplyCallBackEntity> result, int ret) {
                        toast(result.getText() == null ? "回复失败" : result.getText());
                    }

                    @Override
                    public void onAfter() {
                    }
                });
    }

    public void toast(String message) {
        if (getContext() != null) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
