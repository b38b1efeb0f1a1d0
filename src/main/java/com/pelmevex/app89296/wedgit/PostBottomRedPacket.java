package com.pelmevex.app89296.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.pelmevex.app89296.R;

/**
 * The red packet at the foot of a thread page: shown while the thread carries one, empty once it is taken.
 */
public class PostBottomRedPacket extends ImageView {

    public PostBottomRedPacket(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** packageStatus 0: no red packet, 1: one to take, 2: all taken. */
    public void setPackageStatus(int packageStatus) {
        setVisibility(packageStatus == 0 ? View.GONE : View.VISIBLE);
        setImageResource(packageStatus == 2 ? R.mipmap.icon_pai_red_packet_empty : R.mipmap.icon_pai_red_packet);
    }
}
