// Stands in for the maker's base library red packet opener: shows the packet's detail page from the current screen.
package com.qianfanyun.base.util;

import android.app.Activity;
import android.content.Intent;

import com.qianfanyun.base.entity.chat.ChatRedPacketEntity;
import com.wangjing.utilslibrary.ActivityUtils;

public class RedPacketUtil {

    public static void openRedPacket(ChatRedPacketEntity entity) {
        Activity activity = ActivityUtils.getCurrentActivity();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(activity, activity.getPackageName() + ".activity.redpacket.RedPacketDetailsActivity");
        intent.putExtra("red_packet_id", entity.getPid());
        intent.putExtra("red_packet", entity);
        activity.startActivity(intent);
    }
}
