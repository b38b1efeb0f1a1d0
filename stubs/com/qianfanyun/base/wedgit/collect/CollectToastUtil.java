// Stand-in for the maker's collect toast: says that an item was collected.
package com.qianfanyun.base.wedgit.collect;

import android.widget.Toast;

import com.wangjing.utilslibrary.ActivityUtils;

public class CollectToastUtil {
    public static final CollectToastUtil INSTANCE = new CollectToastUtil();

    /** favorite: the user's collect record of the item (id, of type 1 a pai post, 2 a thread). */
    public void showCollectToast(int favorite, int id, int type) {
        Toast.makeText(ActivityUtils.getAppContext(), "收藏成功", Toast.LENGTH_SHORT).show();
    }
}
