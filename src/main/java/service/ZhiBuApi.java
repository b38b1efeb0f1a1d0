package service;

import com.pelmevex.app89296.entity.ZhiBuResponseEntity;
import com.qianfanyun.base.entity.BaseEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The branch (zhibu) list of the tribe tab, searchable by name.
 */
public interface ZhiBuApi {
    @GET("tribe/branch-list")
    Call<BaseEntity<ZhiBuResponseEntity>> getZhiBuList(@Query("keyword") String keyword, @Query("page") int page, @Query("page_size") int pageSize);
}
