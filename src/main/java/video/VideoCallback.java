/*
 * Every method has an empty default body, so an implementation overrides only the events it uses,
 * and any other event is dropped with no effect. Event data mostly arrives as maps from string
 * keys to plain objects, read by key rather than through typed getters.
 */
package video;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;

/**
 * Events of a content SDK video page. The feed screens listen to the request and play events
 * (onRequestSuccess, onVideoPlay ...), the column to the list and player events (getVideo,
 * onPlayState ...); each overrides the ones it needs.
 */
public interface VideoCallback {
    default void onVideoPlay(Map<String, Object> info) {
    }

    default void onVideoPause(Map<String, Object> info) {
    }

    default void onRefreshFinish() {
    }

    default void onClickComment(Map<String, Object> info) {
    }

    default void onListDataChange(Map<String, Object> info) {
    }

    default void onClickAuthor(Map<String, Object> info) {
    }

    default void onOpenStateChange(boolean isOpen, Map<String, Object> info) {
    }

    default void onVideoContinue(Map<String, Object> info) {
    }

    default void onClose() {
    }

    default void onClickAvatar(Map<String, Object> info) {
    }

    /**
     * onVideoCompletion, onVideoOver and onVideoComplete are separate methods, and overriding one
     * does not receive calls made to the others.
     */
    default void onVideoCompletion(Map<String, Object> info) {
    }

    default void onClickShare(Map<String, Object> info) {
    }

    /**
     * onClickLike(boolean, Map) below is an overload with its own default, so a listener must
     * override the overload its caller uses.
     */
    default void onClickLike(Map<String, Object> info) {
    }

    default void onRequestSuccess(List<Map<String, Object>> list) {
    }

    /**
     * The info map may be null, so implementations check it before reading keys.
     */
    default void onRequestStart(@Nullable Map<String, Object> info) {
    }

    default void onError(int error) {
    }

    /**
     * onFail takes the same code, message and nullable map but is a separate method.
     */
    default void onRequestFail(int errorCode, String errorMsg, @Nullable Map<String, Object> extra) {
    }

    default void onTypeChange(int type, Map<String, Object> extra) {
    }

    default void onCacheStateChange(boolean haveCache, Map<String, Object> extra) {
    }

    default void onNetworkStateChange(boolean haveNetwork) {
    }

    default void onVideoOver(Map<String, Object> info) {
    }

    /**
     * getVideo, getVideoItem, setVideoAutoNext and setVideoInfo return nothing despite their
     * prefixes; like the others, they only hand a value to the listener.
     */
    default void getVideo(List<Map<String, Object>> list) {
    }

    default void onPlayState(Map<String, Object> map) {
    }

    default void getVideoItem(Map<String, Object> map) {
    }

    default void clickVideoOver(Map<String, Object> map) {
    }

    default void onShowShare(Map<String, Object> map) {
    }

    default void setVideoAutoNext(boolean isAutoNext) {
    }

    default void setVideoInfo(Map<String, Object> map) {
    }

    default void lastPage() {
    }

    default void onFail(int errCode, String err, @Nullable Map<String, Object> map) {
    }

    default void onDataLoadFinish() {
    }

    default void showBannerView(int type, Map<String, Object> bannerView) {
    }

    default void clickLeftOrRight(@Nullable Map<String, Object> map) {
    }

    default void refresh(Map<String, Object> map) {
    }

    default void nextVideo(boolean isAutoNext, Map<String, Object> map) {
    }

    default void openVideo(Map<String, Object> map) {
    }

    default void onPageChange(int position) {
    }

    default void onVideoComplete(Map<String, Object> map) {
    }

    default void onClickLike(boolean isLiked, Map<String, Object> map) {
    }
}
