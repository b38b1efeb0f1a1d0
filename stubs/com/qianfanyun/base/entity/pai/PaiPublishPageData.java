// Stands in for the maker's base library entity: the state of a pai (feed) post being written.
package com.qianfanyun.base.entity.pai;

import com.qianfanyun.base.entity.photo.FileEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PaiPublishPageData implements Serializable {
    public String content = "";
    public String atContent = "";
    public List<FileEntity> fileEntityList = new ArrayList<>();
}
