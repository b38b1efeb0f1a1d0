/*
 * Hosts the form for sending a red packet described by the SendPacketEntity passed under
 * "red_packet_entity". init registers on the app event bus, shows loading, reads the entity and
 * finishes if it is absent, sets the toolbar title and requests base settings.
 * onBaseSettingReceived then loads the person or group sending fragment, or shows a failure view
 * whose tap retries the request. A PayResultEvent with code 9000 posts a RedPacketPayEvent for the
 * target and closes the screen; onDestroy unregisters from the bus.
 */
package com.pelmevex.app89296.activity.redpacket;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.pelmevex.app89296.MyApplication;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.fragment.chat.sendGroupRedPacketFragment;
import com.pelmevex.app89296.fragment.chat.sendPersonRedPacketFragment;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.event.my.PayResultEvent;
import com.qianfanyun.base.entity.packet.SendPacketEntity;

import settings.AppSettings;

import setting.BaseSettingCallback;

import com.pelmevex.app89296.event.redpacketevent.RedPacketPayEvent;

public class SendRedPacketActivity extends BaseActivity implements BaseSettingCallback {

    public static final String TAG = "SendRedPacketActivity";
    public Toolbar toolbar;
    public SendPacketEntity packetEntity;

    @Override
    public void setAppTheme() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_send_red_packet);
        setSlideBack();
        // Registration happens before the early finish in initView, so onDestroy always has a
        // matching unregister.
        MyApplication.getBus().register(this);
        if (mLoadingView != null) {
            mLoadingView.showLoading();
        }
        initToolbar();
        initView();
    }

    private void initView() {
        if (getIntent() != null) {
            packetEntity = (SendPacketEntity) getIntent().getSerializableExtra("red_packet_entity");
        }
        // Without an entity there is nothing to send, and the settings request is never made.
        if (packetEntity == null) {
            finish();
            return;
        }
        // Chat and group targets get the plain title; every other target type is titled as a share
        // packet.
        if (packetEntity.getTargetType() == SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_CHAT ||
                packetEntity.getTargetType() == SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_GROUP) {
            setBaseBackToolbar(toolbar, "发红包");
        } else {
            setBaseBackToolbar(toolbar, "发分享红包");
        }
        //设置setting获取完成后回调
        AppSettings.getInstance().requestBaseSetting(this);
        // Tapping the empty container area dismisses the soft keyboard.
        findViewById(R.id.fl_container).setOnClickListener(v -> {
            closeKeyboard(SendRedPacketActivity.this);
        });
    }

    public static void closeKeyboard(SendRedPacketActivity sendRedPacketActivity) {
        sendRedPacketActivity.hideSoftKeyboard();
    }

    @Override
    public void onBackPressed() {
        hideSoftKeyboard();
        finish();
    }

    private void initToolbar() {
        toolbar = findViewById(R.id.tool_bar);
    }

    @Override
    public void onBaseSettingReceived(boolean isSuccess) {
        if (isSuccess) {
            if (mLoadingView != null) {
                mLoadingView.dismissLoadingView();
            }
            Bundle args = new Bundle();
            args.putSerializable("red_packet_entity", packetEntity);
            // Only chat targets get the person fragment; group and all other types get the group
            // fragment.
            if (packetEntity.getTargetType() == SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_CHAT) {
                loadRootFragment(R.id.fl_container, sendPersonRedPacketFragment.newInstance(args));
            } else {
                loadRootFragment(R.id.fl_container, sendGroupRedPacketFragment.newInstance(args));
            }
        } else {
            if (mLoadingView != null) {
                // The retry click re-requests settings with this same callback, so success later
                // still loads the fragment.
                mLoadingView.showFailed(9998);
                mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppSettings.getInstance().requestBaseSetting(SendRedPacketActivity.this);
                    }
                });
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }

    public void onEvent(PayResultEvent event) {
        // Only result code 9000 counts as a completed payment; any other result leaves the screen
        // open.
        if (event != null && event.getResultCode() == 9000) {
            if (packetEntity != null) {
                MyApplication.getBus().post(new RedPacketPayEvent(packetEntity.getTargetType(), packetEntity.getTargetId()));
            }
            finish();
        }
    }

}
