// Stand-in for the maker's base library entity: one picture of a preview, with its original and download state.
package com.qianfanyun.base.entity.photo;

import java.io.Serializable;

public class PhotoPreviewEntity implements Serializable {
    /** The picture shown first. */
    public String src;
    /** The original, when there is a larger one than src. */
    public String big_src;
    /** 0 original not downloaded, 1 downloading, 2 done. */
    public int state;
    /** The last download progress shown, e.g. "42%". */
    public String progress;

    /** What a save keeps: the original when there is one, else the shown picture. */
    public String getDownLoadPic() {
        return big_src == null || big_src.isEmpty() ? src : big_src;
    }
}
