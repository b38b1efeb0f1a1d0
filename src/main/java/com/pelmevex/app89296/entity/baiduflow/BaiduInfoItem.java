/*
 * Represents one info-flow feed item for a multi-type list adapter. getItemType turns item_type
 * and the image count into a view-type constant. Getters rewrite protocol-relative image URLs and
 * shorten timestamps.
 */
package com.pelmevex.app89296.entity.baiduflow;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class BaiduInfoItem implements MultiItemEntity {
	//单张
    public static final int ONEIMAGE = 9998;
    //多张
    public static final int TWOIMAGE = 9997;
    //多张
    public static final int THREEIMAGE = 9996;
    
    public static final int VIDEO = 9995;
    //没图
    public static final int NOIMAGE = 9999;
    
    public static final int TYPE_NEWS = 0;
    public static final int TYPE_VIDEO = 30;
	
	public String title;
	public boolean hasClick;
	//统计的阅读数
	public int readCounts;
	/**
	 * Filled in from the parent BaiduInfoData each time its getItems is called.
	 */
	public String type;
	
	public List<String> clickDc; // 点击dc
	public List<String> showDc; // 展现dc
	
	public String id;
	public String updateTime;
	public String source;
	public List<String> images;
	public String bigPicUrl;
	public String brief;
	public int item_type;
	public CatInfo catInfo;
	public String detailUrl;
	
	public BaiduInfoExtend extend;
	public List<Tag> tags; 
	
	public String getBigPicUrl() {
		if(bigPicUrl.startsWith("//"))
			bigPicUrl = "http:" + bigPicUrl;
		return bigPicUrl;
	}

	
	@Override
	public int getItemType() {
		// TYPE_NEWS with no images gives NOIMAGE, with one image ONEIMAGE, and with two or more
		// THREEIMAGE, so TWOIMAGE is never returned here. TYPE_VIDEO gives VIDEO, and any other
		// item_type falls back to NOIMAGE.
		int type = NOIMAGE;
		switch (item_type) {
			case TYPE_NEWS: {
				if(null == images || images.size() == 0){
					type = NOIMAGE;
				}else if(images.size() == 1){
					type = ONEIMAGE;
				}else{
					type = THREEIMAGE;
				}
			}
				break;
			case TYPE_VIDEO : {
					type = VIDEO;
			}
			break;
			default:
				break;
		}
		return type;
	}

	public String getUpdateTime() {
		try {
			// Keeps the first 10 characters of the timestamp. A shorter or null value throws, the
			// catch then returns the raw value, and null stays null.
			String newTime = updateTime.substring(0, 10);
			return newTime;
		} catch (Exception e) {
			e.printStackTrace();
			return updateTime;
		}
	}



	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
}
