package com.pelmevex.app89296.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.forum.ResultAllForumEntity;
import com.qianfanyun.base.entity.my.EditInfoEntity;
import com.qianfanyun.base.entity.my.PhotoBackEntity;
import com.qianfanyun.base.entity.my.ResultUploadAvatarEntity;

import java.io.File;

import com.pelmevex.app89296.callback.HttpCallback;
import com.pelmevex.app89296.entity.SimpleReplyEntity;
import com.pelmevex.app89296.entity.forum.ForumListActivityEntity;
import com.pelmevex.app89296.entity.forum.Forum_48HotActivityEntity;
import com.pelmevex.app89296.entity.forum.ResultPublishForumEntity;

import callback.ApiCallback;
import network.RetrofitManager;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Requests that need more than one call argument to build: a file upload or a JSON body. T names
 * what the screen holding the request loads with it.
 */
public class ApiRequest<T> {

    interface Service {
        @Multipart
        @POST("user/upload-avatar")
        Call<BaseEntity<ResultUploadAvatarEntity.AvatarEntity>> uploadAvatar(@Part("uid") RequestBody uid, @Part MultipartBody.Part file);

        @POST("meet/save-info")
        Call<BaseEntity<PhotoBackEntity.DataEntity>> saveMakeFriendsInfo(@Body RequestBody body);
    }

    private Service service() {
        return RetrofitManager.getInstance().create(Service.class);
    }

    /** Uploads the image file at path as user uid's avatar. */
    public void uploadAvatar(String uid, String path, ApiCallback<BaseEntity<ResultUploadAvatarEntity.AvatarEntity>> callback) {
        File file = new File(path);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("image/*"), file));
        service().uploadAvatar(RequestBody.create(MediaType.parse("text/plain"), uid), part).enqueue(callback);
    }

    /**
     * Saves the make-friends profile edits; the flags tell the server which of the avatar,
     * declaration and audio changed and need review.
     */
    public void saveMakeFriendsInfo(boolean avatarUpdate, boolean declarationUpdate, boolean audioUpdate, EditInfoEntity editInfo,
                                    ApiCallback<BaseEntity<PhotoBackEntity.DataEntity>> callback) {
        JSONObject body = (JSONObject) JSON.toJSON(editInfo);
        body.put("avatar_update", avatarUpdate ? 1 : 0);
        body.put("declaration_update", declarationUpdate ? 1 : 0);
        body.put("audio_update", audioUpdate ? 1 : 0);
        service().saveMakeFriendsInfo(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toJSONString())).enqueue(callback);
    }

    /** One page of the hot threads of the last 48 hours, sorted by sortType ("hits"). */
    @SuppressWarnings("unchecked")
    public void requestForum48Hot(int page, String sortType, HttpCallback callback) {
        RequestHolder<Forum_48HotActivityEntity> holder = new RequestHolder<>();
        Request request = new Request.Builder().url(holder.url("forum/hot-48").newBuilder()
                .addQueryParameter("page", String.valueOf(page))
                .addQueryParameter("sort", sortType).build()).build();
        holder.execute(request, Forum_48HotActivityEntity.class, callback);
    }

    /**
     * One page of board forumId's threads of type categoryId (-1 or 0: all), in order sortOrder and
     * threadType, with the filter filterId/filterValue; filterMode 1 asks for the board's head, types
     * and sorts as well.
     */
    @SuppressWarnings("unchecked")
    public void requestThreadList(int page, int categoryId, String forumId, int filterMode, int sortOrder, int threadType,
                                  int filterId, String filterValue, HttpCallback callback) {
        RequestHolder<ForumListActivityEntity> holder = new RequestHolder<>();
        Request request = new Request.Builder().url(holder.url("forum/thread-list").newBuilder()
                .addQueryParameter("page", String.valueOf(page))
                .addQueryParameter("typeid", String.valueOf(categoryId))
                .addQueryParameter("fid", forumId)
                .addQueryParameter("filter_mode", String.valueOf(filterMode))
                .addQueryParameter("order", String.valueOf(sortOrder))
                .addQueryParameter("threadtype", String.valueOf(threadType))
                .addQueryParameter("filterid", String.valueOf(filterId))
                .addQueryParameter("filtervalue", filterValue == null ? "" : filterValue).build()).build();
        holder.execute(request, ForumListActivityEntity.class, callback);
    }

    /** The board groups with their boards, as the all-boards page lists them. */
    @SuppressWarnings("unchecked")
    public void requestAllForums(HttpCallback callback) {
        RequestHolder<ResultAllForumEntity> holder = new RequestHolder<>();
        holder.execute(new Request.Builder().url(holder.url("forum/all-forum")).build(), ResultAllForumEntity.class, callback);
    }

    /** The boards user uid has joined, under their groups. */
    @SuppressWarnings("unchecked")
    public void requestJoinForums(String uid, HttpCallback callback) {
        RequestHolder<ResultAllForumEntity> holder = new RequestHolder<>();
        Request request = new Request.Builder().url(holder.url("forum/join-forum").newBuilder()
                .addQueryParameter("uid", uid).build()).build();
        holder.execute(request, ResultAllForumEntity.class, callback);
    }

    /** The signed-in user likes (like 1) or stops liking (0) thread tid of author authorUid; type 3: from the thread page. */
    @SuppressWarnings("unchecked")
    public void likeThread(int like, String authorUid, String tid, String title, int type, HttpCallback callback) {
        RequestHolder<SimpleReplyEntity> holder = new RequestHolder<>();
        Request request = new Request.Builder().url(holder.url("forum/like-thread"))
                .post(new FormBody.Builder().add("is_like", String.valueOf(like)).add("touid", authorUid).add("tid", tid)
                        .add("content", title == null ? "" : title).add("type", String.valueOf(type)).build()).build();
        holder.execute(request, SimpleReplyEntity.class, callback);
    }

    /** The signed-in user keeps (favorite 1) or drops (0) thread tid among the favourites. */
    @SuppressWarnings("unchecked")
    public void collectThread(int tid, int favorite, HttpCallback callback) {
        RequestHolder<SimpleReplyEntity> holder = new RequestHolder<>();
        Request request = new Request.Builder().url(holder.url("forum/collect-thread"))
                .post(new FormBody.Builder().add("tid", String.valueOf(tid)).add("is_collect", String.valueOf(favorite)).build()).build();
        holder.execute(request, SimpleReplyEntity.class, callback);
    }

    /** Follows (favor 1) or unfollows (0) board fid for the signed-in user. */
    @SuppressWarnings("unchecked")
    public void collectForum(String fid, int favor, HttpCallback callback) {
        RequestHolder<SimpleReplyEntity> holder = new RequestHolder<>();
        Request request = new Request.Builder().url(holder.url("forum/follow-forum"))
                .post(new FormBody.Builder().add("fid", fid).add("is_favor", String.valueOf(favor)).build()).build();
        holder.execute(request, SimpleReplyEntity.class, callback);
    }

    /**
     * Replies on thread tid of board fid (pid: the post answered, "0" the thread; replyId the post's
     * author, replyToId the user answered) with content, the blocks as JSON, sent from the device
     * and place given; uids are the users mentioned.
     */
    @SuppressWarnings("unchecked")
    public void publishReply(String fid, String tid, String title, String pid, String replyId, String content, String replyToId,
                             String attaches, int platform, String latitude, String longitude, String model, String osVersion,
                             String network, String dpi, int[] uids, HttpCallback callback) {
        RequestHolder<ResultPublishForumEntity> holder = new RequestHolder<>();
        StringBuilder atUids = new StringBuilder();
        for (int uid : uids) {
            atUids.append(atUids.length() == 0 ? "" : ",").append(uid);
        }
        FormBody.Builder body = new FormBody.Builder()
                .add("fid", fid == null ? "" : fid)
                .add("tid", tid)
                .add("title", title)
                .add("pid", pid)
                .add("reply_id", replyId)
                .add("content", content)
                .add("replyto_id", replyToId)
                .add("platform", String.valueOf(platform))
                .add("latitude", latitude)
                .add("longitude", longitude)
                .add("phone_model", model)
                .add("os_version", osVersion)
                .add("network", network)
                .add("dpi", dpi)
                .add("at_uids", atUids.toString());
        if (attaches != null) {
            body.add("attaches", attaches);
        }
        Request request = new Request.Builder().url(holder.url("forum/reply")).post(body.build()).build();
        holder.execute(request, ResultPublishForumEntity.class, callback);
    }
}
