package api;

import com.pelmevex.app89296.entity.QiNiuImageInfo;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * A picture's size and format, asked of its image host with the info suffix on the picture's url.
 */
public interface ImageInfoApi {
    @GET
    Call<QiNiuImageInfo> getImageInfo(@Url String url);
}
