package api;

import com.pelmevex.app89296.entity.forum.RankInfoEntity;
import com.qianfanyun.base.entity.BaseEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Rank lists: who gave the most popularity to a user, a page at a time.
 */
public interface RankService {

    @GET("rank/rank-list")
    Call<BaseEntity<RankInfoEntity>> getRankList(@Query("id") int id, @Query("type") int type, @Query("page") int page);
}
