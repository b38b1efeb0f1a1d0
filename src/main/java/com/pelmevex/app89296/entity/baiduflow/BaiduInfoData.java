/*
 * Groups feed items under one type. Each getItems call copies this type onto every item, but
 * setItems does not.
 */
package com.pelmevex.app89296.entity.baiduflow;

import java.util.List;

public class BaiduInfoData {
	
	public List<BaiduInfoItem> items;
	public String type;
	
	
	public List<BaiduInfoItem> getItems() {
		if(null != items){
			for(BaiduInfoItem item : items){
				item.type = type;
			}
		}
		return items;
	}
	public void setItems(List<BaiduInfoItem> items) {
		this.items = items;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	
	
}
