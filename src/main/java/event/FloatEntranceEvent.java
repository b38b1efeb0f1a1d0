/*
 * Carries a channel column's float entrance, share url, share title, share model and channel auth
 * to the channel page. All five values are set once in the constructor, taken as given, and only
 * read afterwards.
 */
package event;

import com.qianfanyun.base.entity.channel.ChannelAuthEntity;
import com.qianfanyun.base.entity.forum.ForumPlateShareEntity;
import com.qianfanyun.skinlibrary.bean.config.FloatEntrance;

/** A column in a channel hands its float entrance and share data to the channel page that shows them. */
public class FloatEntranceEvent {
    private FloatEntrance floatEntrance;
    private String shareUrl;
    private String shareTitle;
    private ForumPlateShareEntity shareModel;
    private ChannelAuthEntity channelAuth;

    /**
     * No value is checked, so a receiver gets nulls exactly as the sender passed them.
     */
    public FloatEntranceEvent(FloatEntrance floatEntrance, String shareUrl, String shareTitle, ForumPlateShareEntity shareModel, ChannelAuthEntity channelAuth) {
        this.floatEntrance = floatEntrance;
        this.shareUrl = shareUrl;
        this.shareTitle = shareTitle;
        this.shareModel = shareModel;
        this.channelAuth = channelAuth;
    }

    public FloatEntrance getFloatEntrance() {
        return floatEntrance;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public ForumPlateShareEntity getShareModel() {
        return shareModel;
    }

    public ChannelAuthEntity getChannelAuth() {
        return channelAuth;
    }
}
