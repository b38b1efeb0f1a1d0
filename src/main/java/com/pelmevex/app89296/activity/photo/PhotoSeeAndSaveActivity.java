package com.pelmevex.app89296.activity.photo;

import com.qianfanyun.base.entity.AttachesEntity;
import com.qianfanyun.base.entity.photo.PhotoPreviewEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of photo_list (AttachesEntitys) full size, one a page, from position, as the chat's viewer shows them.
 */
public class PhotoSeeAndSaveActivity extends PhotoSeeAndSaveChatActivity {

    @Override
    @SuppressWarnings("unchecked")
    protected List<PhotoPreviewEntity> readPhotoList() {
        List<AttachesEntity> attaches = (List<AttachesEntity>) getIntent().getSerializableExtra("photo_list");
        List<PhotoPreviewEntity> photos = new ArrayList<>();
        if (attaches != null) {
            for (AttachesEntity attach : attaches) {
                photos.add(preview(attach.getUrl(), attach.getBig_url()));
            }
        }
        return photos;
    }
}
