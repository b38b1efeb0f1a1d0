/*
 * Holds the collect folder list and the state of its request as LiveData for an observer.
 * loadCollectFolders first sets Start. On a response it sets Success followed by the folder list,
 * or Failure with either the HTTP code or the server's ret code. It sets Complete in onAfter.
 */
package com.pelmevex.app89296.activity.My.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.qianfanyun.base.base.kt.RequestState;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.my.CollectFolderEntity;

import java.util.List;

import api.CollectApi;
import callback.ApiCallback;
import network.RetrofitManager;
import retrofit2.Call;

/**
 * The collect folders page's data: the user's folders and where their request stands.
 */
public class MyCollectFolderViewModel extends ViewModel {
    private final MutableLiveData<RequestState> requestState = new MutableLiveData<>();
    private final MutableLiveData<List<CollectFolderEntity>> collectFolders = new MutableLiveData<>();

    public MutableLiveData<RequestState> getRequestState() {
        return requestState;
    }

    public MutableLiveData<List<CollectFolderEntity>> getCollectFolders() {
        return collectFolders;
    }

    public void loadCollectFolders() {
        // LiveData.setValue must run on the main thread, so this method has to be called from it.
        requestState.setValue(new RequestState.Start());
        RetrofitManager.getInstance().create(CollectApi.class).getCollectFolders()
                .enqueue(new ApiCallback<BaseEntity<List<CollectFolderEntity>>>() {
                    @Override
                    public void onSuc(BaseEntity<List<CollectFolderEntity>> entity) {
                        // Success is set before the list, so an observer reacting to Success still
                        // reads the previous folders.
                        requestState.setValue(new RequestState.Success());
                        collectFolders.setValue(entity.getData());
                    }

                    @Override
                    public void onFail(Call<BaseEntity<List<CollectFolderEntity>>> call, Throwable t, int httpCode) {
                        // Here Failure carries the HTTP code, while onOtherRet passes the ret
                        // code.
                        requestState.setValue(new RequestState.Failure(httpCode));
                    }

                    @Override
                    public void onOtherRet(BaseEntity<List<CollectFolderEntity>> entity, int ret) {
                        requestState.setValue(new RequestState.Failure(ret));
                    }

                    @Override
                    public void onAfter() {
                        requestState.setValue(new RequestState.Complete());
                    }
                });
    }
}
