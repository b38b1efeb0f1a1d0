// Stands in for the maker's base library entity: what a channel grants its columns (its share text and float entrance).
package com.qianfanyun.base.entity.channel;

import com.qianfanyun.skinlibrary.bean.config.FloatEntrance;

import java.io.Serializable;

public class ChannelAuthEntity implements Serializable {
    private Share share;
    private FloatEntrance floatEntrance;

    public Share getShare() {
        return share;
    }

    public void setShare(Share share) {
        this.share = share;
    }

    public FloatEntrance getFloatEntrance() {
        return floatEntrance;
    }

    public void setFloatEntrance(FloatEntrance floatEntrance) {
        this.floatEntrance = floatEntrance;
    }

    /** The channel's share text, used when a column has no share title of its own. */
    public static class Share implements Serializable {
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
