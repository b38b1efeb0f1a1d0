package com.pelmevex.app89296.entity.my;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.common.CommonUserEntity;

import java.util.List;

/**
 * A page of the users who liked someone's dating page: ret 0 on success, data the likers, newest first.
 */
public class MyLikeEntity extends BaseEntity<List<MyLikeEntity.MyLikeData>> {

    /** One liker: uid, username and avatar. */
    public static class MyLikeData extends CommonUserEntity {
    }
}
