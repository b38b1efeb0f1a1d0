package api;

import com.pelmevex.app89296.entity.MeetGiftEntity;
import com.qianfanyun.base.entity.BaseEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Dating ("meet"): the gifts the user received and sent, a page at a time.
 */
public interface MeetService {

    @GET("meet/gift-received")
    Call<BaseEntity<MeetGiftEntity>> getReceivedGifts(@Query("page") int page);

    @GET("meet/gift-sent")
    Call<BaseEntity<MeetGiftEntity>> getSentGifts(@Query("page") int page);
}
