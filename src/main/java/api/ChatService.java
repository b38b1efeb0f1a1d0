package api;

import com.pelmevex.app89296.entity.chat.GroupCanCreateEntity;
import com.qianfanyun.base.entity.BaseEntity;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Chat group requests.
 */
public interface ChatService {

    /** Whether the user may create another group: the limit, the most members and how many groups they have now. */
    @GET("chatgroup/can-create")
    Call<BaseEntity<GroupCanCreateEntity.GroupCanCreateData>> groupCanCreate();
}
