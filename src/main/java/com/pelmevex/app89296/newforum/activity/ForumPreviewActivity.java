/*
 * Receives the whole draft as a serializable intent extra, then draws the board name, the title
 * and one text row per item. On publish it sends that same draft to the forum API. The publish
 * button stays disabled while the request runs and is enabled again in onAfter, whatever the
 * outcome. On success the editor is finished first, then either the payment page or the board page
 * starts, and this preview closes too.
 */
package com.pelmevex.app89296.newforum.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmevex.app89296.MyApplication;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.Forum.ForumPlateActivity;
import com.pelmevex.app89296.activity.My.wallet.PayActivity;
import com.pelmevex.app89296.event.uploadevent.PublishSuccessEvent;
import com.pelmevex.app89296.newforum.entity.ForumPreviewResultData;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.forum.newforum.ForumItemEntity;
import com.qianfanyun.base.entity.forum.newforum.PublishForumPageData;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.StringUtil;

import api.ForumApi;
import callback.ApiCallback;
import network.RetrofitManager;
import retrofit2.Call;

/**
 * Shows a post as it will look once published, and publishes it: a post the server asks to be paid
 * for (order_id) goes to the payment page, another closes the editor and shows its board.
 */
public class ForumPreviewActivity extends BaseActivity {
    /**
     * The draft read back from the intent in init; publish sends this object as it is.
     */
    private PublishForumPageData data;

    public static void navToActivity(Context context, PublishForumPageData data) {
        Intent intent = new Intent(context, ForumPreviewActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_forum_preview);
        data = (PublishForumPageData) getIntent().getSerializableExtra("data");
        ((TextView) findViewById(R.id.tv_preview_forum)).setText(data.forum_name);
        ((TextView) findViewById(R.id.tv_preview_title)).setText(data.title);
        LinearLayout items = findViewById(R.id.ll_preview_items);
        for (ForumItemEntity item : data.items_data) {
            TextView text = new TextView(this);
            text.setPadding(0, 8, 0, 8);
            // Uses the item's plain-text content and falls back to the raw content only when the
            // plain one is empty.
            text.setText(StringUtil.isEmpty(item.contentWithOutHtml) ? item.content : item.contentWithOutHtml);
            items.addView(text);
        }
        findViewById(R.id.tv_preview_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_preview_publish).setOnClickListener(v -> publish());
    }

    private void publish() {
        // Stops a second tap from sending the draft twice while the request is out.
        findViewById(R.id.tv_preview_publish).setEnabled(false);
        RetrofitManager.getInstance().create(ForumApi.class).publishPreviewedForum(data).enqueue(new ApiCallback<BaseEntity<ForumPreviewResultData>>() {
            @Override
            public void onSuc(BaseEntity<ForumPreviewResultData> result) {
                ForumPreviewResultData answer = result.getData();
                // Finishes the editor on both branches, before the next page starts.
                ActivityUtils.finishActivity(NewForumPublishActivity.class);
                // A paid post carries a positive order_id: "57" parses to 57 and opens PayActivity
                // with pay_info 57, while an empty id or "0" takes the free path.
                if (!StringUtil.isEmpty(answer.order_id) && Integer.parseInt(answer.order_id) > 0) {
                    Intent pay = new Intent(mContext, PayActivity.class);
                    pay.putExtra("pay_info", Integer.parseInt(answer.order_id));
                    startActivity(pay);
                } else {
                    Toast.makeText(mContext, "发布成功", Toast.LENGTH_SHORT).show();
                    // Posts the new thread id, the board and the title on the app bus for its
                    // subscribers.
                    MyApplication.getBus().post(new PublishSuccessEvent(Integer.parseInt(answer.id), data.target_fid, data.title));
                    Intent board = new Intent(mContext, ForumPlateActivity.class);
                    // REORDER_TO_FRONT brings a board page that is already running forward instead
                    // of stacking a second copy.
                    board.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    // The board page takes fid as a string, so the int is joined to an empty
                    // string.
                    board.putExtra("fid", "" + data.target_fid);
                    board.putExtra("FNAME", data.forum_name);
                    startActivity(board);
                }
                // Runs on both branches, so the preview closes after any successful publish.
                finish();
            }

            @Override
            public void onFail(Call<BaseEntity<ForumPreviewResultData>> call, Throwable t, int httpCode) {
                // Shows only a toast; the draft stays on this screen and onAfter enables the
                // button again, so the user can retry.
                Toast.makeText(mContext, "发布失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onOtherRet(BaseEntity<ForumPreviewResultData> result, int ret) {
            }

            @Override
            public void onAfter() {
                findViewById(R.id.tv_preview_publish).setEnabled(true);
            }
        });
    }
}
