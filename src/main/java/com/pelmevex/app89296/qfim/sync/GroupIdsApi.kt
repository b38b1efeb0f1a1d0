/*
 * Declares a Retrofit GET endpoint that sends each given id as a repeated huanxin_group_ids[]
 * query parameter and returns group ids.
 */
package com.pelmevex.app89296.qfim.sync

import retrofit2.http.GET
import retrofit2.http.Query
import com.pelmevex.app89296.qfim.entity.GroupIdsEntity
import com.qianfanyun.base.entity.BaseEntity
import retrofit2.Call

interface GroupIdsApi {
    @GET("chatgroup/im-group-ids")
    fun fetchGroupIds(
        @Query("huanxin_group_ids[]") ids: Array<String>
    ): Call<BaseEntity<GroupIdsEntity>>
}
