/*
 * Opens a viewer's live room. The room id from the intent is requested from the live API, and an
 * ended live sends the viewer to LiveLookFinishActivity instead of playing. For a running live,
 * the host's avatar and name are shown, and the streaming kit joins the room with joinRoom itself
 * as its callback. A failed or refused request shows a toast and closes the page. onDestroy leaves
 * the kit's room only while it is still this page's room.
 */
package com.pelmevex.app89296.activity.live;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.entity.live.LiveEntity;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.util.ImageLoader;

import api.LiveApi;
import callback.ApiCallback;
import livekit.StreamingManager;
import network.RetrofitManager;
import retrofit2.Call;

/**
 * A viewer's live room roomId: joins it (GET /live/room), shows the host and plays the stream through the live
 * kit; once the live has ended it opens the viewer's end page with the host and isFromLiveList, and closes.
 */
public class LookLiveActivity extends BaseActivity {
    public String roomId;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_look_live);
        roomId = getIntent().getStringExtra("roomId");
        joinRoom();
    }

    /** Asks for the room again when the stream ends; a stream that only dropped plays on. */
    private void joinRoom() {
        RetrofitManager.getInstance().create(LiveApi.class).getLiveRoom(roomId).enqueue(new ApiCallback<BaseEntity<LiveEntity>>() {
            @Override
            public void onSuc(BaseEntity<LiveEntity> response) {
                LiveEntity live = response.getData();
                // An is_finish of exactly 1 is the only value treated as ended; any other value
                // goes on to play.
                if (live.getIs_finish() == 1) {
                    openFinish(live);
                    return;
                }
                ImageLoader.loadImage(findViewById(R.id.iv_avatar), Uri.parse("" + live.getUser().getAvatar()),
                        R.mipmap.icon_default_avatar_female);
                ((TextView) findViewById(R.id.tv_name)).setText(live.getUser().getUsername());
                // The method reference lets the kit start a fresh room request later, on the same
                // room id.
                StreamingManager.joinRoom(roomId, LookLiveActivity.this::joinRoom);
            }

            @Override
            public void onFail(Call<BaseEntity<LiveEntity>> call, Throwable t, int httpCode) {
                Toast.makeText(mContext, "加载失败", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onOtherRet(BaseEntity<LiveEntity> response, int ret) {
                Toast.makeText(mContext, response.getText(), Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onAfter() {
            }
        });
    }

    private void openFinish(LiveEntity live) {
        Intent intent = new Intent(mContext, LiveLookFinishActivity.class);
        intent.putExtra("username", live.getUser().getUsername());
        intent.putExtra("avatar", live.getUser().getAvatar());
        intent.putExtra("looknum", String.valueOf(live.getLook_num()));
        intent.putExtra("isfollow", live.getIs_follow());
        intent.putExtra("uid", live.getUser().getUid());
        // The flag is passed on from this page's own intent, and is false when that intent did not
        // carry it.
        intent.putExtra("isFromLiveList", getIntent().getBooleanExtra("isFromLiveList", false));
        startActivity(intent);
        // Finishing here removes the live page, so going back from the end page skips it.
        finish();
    }

    @Override
    protected void onDestroy() {
        // The kit may have joined a different room since; comparing ids keeps this page from
        // leaving that room.
        if (roomId != null && roomId.equals(StreamingManager.getRoomId())) {
            StreamingManager.leaveRoom();
        }
        super.onDestroy();
    }
}
