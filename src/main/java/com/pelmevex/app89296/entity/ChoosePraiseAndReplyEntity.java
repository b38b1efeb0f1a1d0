package com.pelmevex.app89296.entity;

import java.io.Serializable;

/**
 * 选择点赞和评论的实体类 默认允许点赞允许评论
 */
public class ChoosePraiseAndReplyEntity implements Serializable {
    /**
     * Both flags start at 1, so an instance that is never set allows both replies and likes.
     */
    public int allow_reply = 1; //允许评论  //0：否 1：是
    public int allow_like = 1; //允许点赞 //0：否 1：是
}
