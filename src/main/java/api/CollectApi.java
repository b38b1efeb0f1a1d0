package api;

import com.pelmevex.app89296.entity.my.CollectItemEntity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.my.CollectFolderEntity;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The user's collect folders: list them, make one, delete one; and what they collected.
 */
public interface CollectApi {
    @GET("collect/folder-list")
    Call<BaseEntity<List<CollectFolderEntity>>> getCollectFolders();

    /** What the user collected; given a folder id (not 0), that folder's items. */
    @GET("collect/list")
    Call<BaseEntity<List<CollectItemEntity>>> getCollects(@Query("favorite_id") int favoriteId);

    @FormUrlEncoded
    @POST("collect/create-folder")
    Call<BaseEntity<CollectFolderEntity>> createFolder(@Field("name") String name);

    @FormUrlEncoded
    @POST("collect/delete-folder")
    Call<BaseEntity<Void>> deleteFolder(@Field("id") int id);
}
