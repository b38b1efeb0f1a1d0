package api;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.wedgit.expression.entity.EveryBigSmileExpression;
import com.qianfanyun.base.wedgit.expression.entity.ExpressionCollectionState;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Requests about the big expressions sent in chats.
 */
public interface ExpressionService {

    /** Whether this user has collected the expression. */
    @GET("expression/collect-state")
    Call<BaseEntity<ExpressionCollectionState>> getCollectionState(@Query("id") String expressionId);

    /** Adds the expression to this user's collection. */
    @FormUrlEncoded
    @POST("expression/collect")
    Call<BaseEntity<EveryBigSmileExpression>> collectExpression(@Field("id") String expressionId);
}
