package com.pelmevex.app89296.fragment;

import com.pelmevex.app89296.entity.UserSend;
import com.pelmevex.app89296.entity.forum.RankInfoEntity;
import com.qianfanyun.base.entity.BaseEntity;

import api.MeetService;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import network.RetrofitManager;
import retrofit2.Call;

/**
 * A page of the gift popularity rank (argument "type": 0 week, 1 total; "uid": whose rank): who
 * sent the user gifts. The send callback receives the current user's place for the screen's
 * bottom bar.
 */
public class DatingGiftPopularityFragment extends DatingCharmFragment {
    private Function1<UserSend, Unit> onSendCallback;

    public void setOnSendCallback(Function1<UserSend, Unit> callback) {
        onSendCallback = callback;
    }

    @Override
    protected Call<BaseEntity<RankInfoEntity>> rankCall(int type, String uid, int page) {
        return RetrofitManager.getInstance().create(MeetService.class).getPopularityRank(type, uid, page);
    }

    @Override
    protected void onFirstPage(RankInfoEntity data) {
        if (onSendCallback != null) {
            onSendCallback.invoke(data.getUser_send());
        }
    }
}
