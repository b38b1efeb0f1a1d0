package helper;

import android.text.TextUtils;
import android.widget.Toast;

import com.qianfanyun.base.entity.forum.ThumbsUpEntity;
import com.wangjing.utilslibrary.ActivityUtils;

/**
 * Shows what the server gives back for a like, such as a task reward.
 */
public class LikeEventHelper {

    public static void handleThumbsUp(ThumbsUpEntity entity) {
        if (entity != null && !TextUtils.isEmpty(entity.getText())) {
            Toast.makeText(ActivityUtils.getContext(), entity.getText(), Toast.LENGTH_SHORT).show();
        }
    }
}
