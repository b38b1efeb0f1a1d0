package api;

import com.pelmevex.app89296.entity.home.NameInfoEntity;
import com.qianfanyun.base.entity.BaseEntity;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * The user's name in the dating pages.
 */
public interface DatingNameApi {
    @GET("meet/name-info")
    Call<BaseEntity<NameInfoEntity>> getNameInfo();
}
