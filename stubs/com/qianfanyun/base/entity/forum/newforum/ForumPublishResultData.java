// Stands in for the maker's base library entity: the server's answer to a published post.
package com.qianfanyun.base.entity.forum.newforum;

public class ForumPublishResultData {
    public int id;
    /** Above 0 when the post must be paid for before it shows. */
    public int order_id;
    public String share_url;
}
