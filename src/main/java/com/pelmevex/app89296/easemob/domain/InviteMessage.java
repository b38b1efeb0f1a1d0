/*
 * Holds one invitation or notification record: who sent it, when, the reason text, its status, the
 * group it concerns with that group's name and inviter, and an unread count. It is a plain bean
 * with a getter and setter for each field and no checks. Objects stay null and numbers stay zero
 * until their setter runs. InviteMessageStatus lists the states a record can take, covering
 * contact requests, group invitations and contact and group actions synced from the user's other
 * devices.
 */
package com.pelmevex.app89296.easemob.domain;

/**
 * 邀请消息实体类
 */
public class InviteMessage {
    /**
     * 申请人id(发信人)
     */
    private String from;

    /**
     * 时间
     */
    private long time;

    /**
     * 消息理由
     */
    private String reason;

    /**
     * 消息状态
     */
    private InviteMessageStatus status;

    /**
     * 群id
     */
    private String groupId;

    /**
     * 群名称
     */
    private String groupName;

    /**
     * 邀请人
     */
    private String groupInviter;

    /**
     * 未读消息数
     */
    private int unreadCount;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    /**
     * Time is kept as a raw long; this class applies no unit or conversion.
     */
    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * Null until setStatus is called, since the field has no default.
     */
    public InviteMessageStatus getStatus() {
        return status;
    }

    public void setStatus(InviteMessageStatus status) {
        this.status = status;
    }

    /**
     * Zero by default; this class never increments or resets the count itself.
     */
    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public String getGroupId() {
        return groupId;
    }

    /**
     * The group id, name and inviter are set one by one, and nothing here keeps them consistent
     * with each other.
     */
    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupInviter(String inviter) {
        this.groupInviter = inviter;
    }

    public String getGroupInviter() {
        return groupInviter;
    }

    /**
     * Values fall into four kinds. BE-prefixed ones are requests and replies received from others.
     * AGREED and REFUSED are this user's own answers to a contact request. GROUPINVITATION values
     * cover group invitations and their outcome. MULTI_DEVICE values report contact and group
     * actions made on another device. If these values are stored by name or ordinal anywhere,
     * renaming or reordering the constants changes what is read back.
     */
    public static enum InviteMessageStatus {
        /**
         * 添加好友(接收)
         */
        BEINVITEED,

        /**
         * 好友拒绝(接收)
         */
        BEREFUSED,

        /**
         * 好友同意(接收)
         */
        BEAGREED,

        /**
         * 好友申请(接收)
         */
        BEAPPLYED,

        /**
         * 同意好友
         */
        AGREED,

        /**
         * 拒绝好友
         */
        REFUSED,

        /**
         * 群邀请通知
         */
        GROUPINVITATION,

        /**
         * 接受了群邀请
         */
        GROUPINVITATION_ACCEPTED,

        /**
         * 拒绝了群邀请
         */
        GROUPINVITATION_DECLINED,

        /**
         * 其他设备上接受好友的申请
         */
        MULTI_DEVICE_CONTACT_ACCEPT,

        /**
         * 其他设备上拒绝好友的申请
         */
        MULTI_DEVICE_CONTACT_DECLINE,

        /**
         * 向对方发出加好友申请
         */
        MULTI_DEVICE_CONTACT_ADD,

        /**
         * 其他设备上拒绝对方的好友申请后，把对方加入黑名单
         */
        MULTI_DEVICE_CONTACT_BAN,

        /**
         * 其他设备上接受被对方加入黑名单的好友请求
         */
        MULTI_DEVICE_CONTACT_ALLOW,

        /**
         * 其他设备上作为群创建者创建一个群
         */
        MULTI_DEVICE_GROUP_CREATE,

        /**
         * 其他设备上作为群创建者删除一个群
         */
        MULTI_DEVICE_GROUP_DESTROY,

        /**
         * 其他设备上作为群成员加入一个群
         */
        MULTI_DEVICE_GROUP_JOIN,

        /**
         * 其他设备上作为群成员退出一个群
         */
        MULTI_DEVICE_GROUP_LEAVE,

        /**
         * 作为群成员在其他设备上收到群申请的消息
         */
        MULTI_DEVICE_GROUP_APPLY,

        /**
         * 其他设备上作为群管理员接受一个入群申请
         */
        MULTI_DEVICE_GROUP_APPLY_ACCEPT,

        /**
         * 其他设备上作为群管理员拒绝一个入群申请后，通知邀请人被拒绝的消息
         */
        MULTI_DEVICE_GROUP_APPLY_DECLINE,

        /**
         * 作为被邀请成员在其他设备上收到群邀请的消息
         */
        MULTI_DEVICE_GROUP_INVITE,

        /**
         * 其他设备上作为群成员接受了一个群邀请
         */
        MULTI_DEVICE_GROUP_INVITE_ACCEPT,

        /**
         * 其他设备上作为邀请人收到被邀请人拒绝一个群邀请时发送的消息
         */
        MULTI_DEVICE_GROUP_INVITE_DECLINE,

        /**
         * 其他设备上作为群踢人的管理员发送一个群成员后，通知被踢人群踢人的消息
         */
        MULTI_DEVICE_GROUP_KICK,

        /**
         * 其他设备上作为群踢人的管理员将一个群成员踢出群，并加入黑名单，通知被踢人群踢人的消息
         */
        MULTI_DEVICE_GROUP_BAN,

        /**
         * 其他设备上作为群管理员将一个被踢出群黑名单成员移出黑名单，通知被移出人被移出黑名单的消息
         */
        MULTI_DEVICE_GROUP_ALLOW,

        /**
         * 作为群管理员在别的设备上通知其他群管理员禁言某个群成员的消息
         */
        MULTI_DEVICE_GROUP_BLOCK,

        /**
         * 作为群管理员在别的设备上通知其他群管理员解除禁言某个群成员的消息
         */
        MULTI_DEVICE_GROUP_UNBLOCK,

        /**
         * 作为群拥有者在群管理之间发送群主权限移交的消息
         */
        MULTI_DEVICE_GROUP_ASSIGN_OWNER,

        /**
         * 作为群拥有者在群管理之间发送群添加管理员的消息
         */
        MULTI_DEVICE_GROUP_ADD_ADMIN,

        /**
         * 作为群拥有者在群管理之间发送群移除管理员的消息
         */
        MULTI_DEVICE_GROUP_REMOVE_ADMIN,

        /**
         * 作为群拥有者在群管理之间发送群添加禁言的消息
         */
        MULTI_DEVICE_GROUP_ADD_MUTE,

        /**
         * 作为群拥有者在群管理之间发送群移除禁言的消息
         */
        MULTI_DEVICE_GROUP_REMOVE_MUTE
    }
}
