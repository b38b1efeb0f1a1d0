package api;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.my.CollectFolderEntity;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The user's collect folders: list them, make one, delete one.
 */
public interface CollectApi {
    @GET("collect/folder-list")
    Call<BaseEntity<List<CollectFolderEntity>>> getCollectFolders();

    @FormUrlEncoded
    @POST("collect/create-folder")
    Call<BaseEntity<CollectFolderEntity>> createFolder(@Field("name") String name);

    @FormUrlEncoded
    @POST("collect/delete-folder")
    Call<BaseEntity<Void>> deleteFolder(@Field("id") int id);
}
