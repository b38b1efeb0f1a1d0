package com.pelmevex.app89296.activity.photo;

import android.text.TextUtils;

import com.qianfanyun.base.entity.my.PhotoInfoEntity;
import com.qianfanyun.base.entity.photo.PhotoPreviewEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The dating photos of PHOTO_DETAIL full size, one a page. Unless the viewer may see them all (MASK_STATUS 3) only
 * the first shows, as on the profile's strip; entries without a url stand for photos the server did not send.
 */
public class MakeFriendPhotoActivity extends PhotoSeeAndSaveChatActivity {

    @Override
    @SuppressWarnings("unchecked")
    protected List<PhotoPreviewEntity> readPhotoList() {
        List<PhotoInfoEntity> infos = (List<PhotoInfoEntity>) getIntent().getSerializableExtra("PHOTO_DETAIL");
        boolean all = getIntent().getIntExtra("MASK_STATUS", 0) == 3;
        List<PhotoPreviewEntity> photos = new ArrayList<>();
        if (infos != null) {
            for (PhotoInfoEntity info : infos) {
                if (!TextUtils.isEmpty(info.getUrl()) && (all || photos.isEmpty())) {
                    photos.add(preview(info.getUrl(), info.getBig_url()));
                }
            }
        }
        return photos;
    }
}
