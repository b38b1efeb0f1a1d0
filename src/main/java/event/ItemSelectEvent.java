package event;

import com.pelmevex.app89296.entity.my.BasicInfoEntity;
import com.qianfanyun.base.entity.my.AudioInfoEntity;
import com.qianfanyun.base.entity.my.PhotoInfoEntity;

import java.util.List;

/**
 * A choice or edit made on a picker or an edit screen, posted on the bus for the profile editor.
 * type says which field it is for; name is the shown text and value the option's code.
 */
public class ItemSelectEvent {
    private int type;
    private String name;
    private int value;
    private String path;
    private PhotoInfoEntity photoInfo;
    private List<PhotoInfoEntity> photoList;
    private AudioInfoEntity audio;
    private BasicInfoEntity basicInfo;

    public ItemSelectEvent() {
    }

    public ItemSelectEvent(int type, String name, int value) {
        this.type = type;
        this.name = name;
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** Text entered on an edit screen; the editor reads it as the name. */
    public String getContent() {
        return name;
    }

    public void setContent(String content) {
        this.name = content;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public PhotoInfoEntity getPhotoInfo() {
        return photoInfo;
    }

    public void setPhotoInfo(PhotoInfoEntity photoInfo) {
        this.photoInfo = photoInfo;
    }

    public List<PhotoInfoEntity> getPhotoList() {
        return photoList;
    }

    public void setPhotoList(List<PhotoInfoEntity> photoList) {
        this.photoList = photoList;
    }

    public AudioInfoEntity getAudio() {
        return audio;
    }

    public void setAudio(AudioInfoEntity audio) {
        this.audio = audio;
    }

    public BasicInfoEntity getBasicInfo() {
        return basicInfo;
    }

    public void setBasicInfo(BasicInfoEntity basicInfo) {
        this.basicInfo = basicInfo;
    }

    /** The basic info under the name the nickname screen uses. */
    public BasicInfoEntity getData() {
        return basicInfo;
    }

    public void setData(BasicInfoEntity data) {
        this.basicInfo = data;
    }
}
