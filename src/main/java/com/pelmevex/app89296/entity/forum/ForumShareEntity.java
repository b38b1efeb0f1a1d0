package com.pelmevex.app89296.entity.forum;

import android.graphics.Bitmap;

import com.qianfanyun.base.entity.webview.LocalShareEntity;

/**
 * A thread's share: what the share panel sends (title, link, summary, picture, the in-app link and
 * the card's style) and what its options list acts on (the thread and its board, whether the user
 * may delete it, its share red packet: packageId and packageStatus, 1 while it is running).
 */
public class ForumShareEntity extends LocalShareEntity {
    private final String content;
    private final String image;
    private final int canDelete;
    private final int shareStyle;
    private final String direct;
    private Bitmap bitmap;

    public ForumShareEntity(String tid, String title, String link, String content, String image, int from, int canDelete,
                            int fid, int packageId, int packageStatus, int shareStyle, String direct) {
        super(link, from, tid, false, null, null, null);
        settTitle(title);
        setFid(fid);
        setPid(packageId);
        setRedPacketStatus(packageStatus);
        this.content = content;
        this.image = image;
        this.canDelete = canDelete;
        this.shareStyle = shareStyle;
        this.direct = direct;
    }

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }

    /** 1 when the signed-in user may delete the thread. */
    public int getCanDelete() {
        return canDelete;
    }

    public int getShareStyle() {
        return shareStyle;
    }

    public String getDirect() {
        return direct;
    }

    /** The page's picture, shared when the thread is shared as an image. */
    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
