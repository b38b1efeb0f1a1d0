package com.pelmevex.app89296.qfim.sync

import bn.f_2
import bn.t_2
import com.pelmevex.app89296.qfim.entity.GroupIdsEntity
import com.qianfanyun.base.entity.BaseEntity
import retrofit2.Call

interface GroupIdsApi {
    /**
     * Each id is passed under "huanxin_group_ids[]"; the body carries GroupIdsEntity.
     */
    @f_2("chatgroup/im-group-ids")
    fun fetchGroupIds(
        @t_2("huanxin_group_ids[]") ids: Array<String>
    ): Call<BaseEntity<GroupIdsEntity>>
}
