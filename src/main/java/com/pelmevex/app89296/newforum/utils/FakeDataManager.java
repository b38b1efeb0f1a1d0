/*
 * Holds one shared record of a post being sent: its page data in new and old forms, a send status
 * and two extra values, all kept in public fields that callers read and write. getStateText turns
 * the status into a label, and resetData clears the record for the next post.
 */
package com.pelmevex.app89296.newforum.utils;

import com.pelmevex.app89296.newforum.entity.OldPublishForumPageData;
import com.qianfanyun.base.entity.forum.newforum.PublishForumPageData;

public class FakeDataManager {
    private static FakeDataManager fakeDataManager;
    public int mSendStatus = 0;
    public PublishForumPageData fakeData;
    public OldPublishForumPageData oldPublishForumPageData;
    public int tid = 0;
    public Integer publishEnter;

    private FakeDataManager() {

    }

    public static FakeDataManager getInstance() {
        if (fakeDataManager == null) {
            fakeDataManager = new FakeDataManager();
        }
        return fakeDataManager;
    }

    public String getStateText() {
        // Status 0 gives "sending...", 1 gives an empty label, and any other value gives "send
        // failed".
        if (this.mSendStatus == 0) {
            return "发送中...";
        } else if (this.mSendStatus == 1) {
            return "";
        } else {
            return "发送失败";
        }
    }

    public void resetData() {
        fakeData = null;
        oldPublishForumPageData = null;
        // tid is left as it is, and publishEnter becomes -1 rather than null.
        publishEnter = -1;
        mSendStatus = 0;
    }
}
