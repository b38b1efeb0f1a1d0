/*
 * Wraps the video metadata that a feed item carries in its extend field.
 */
package com.pelmevex.app89296.entity.baiduflow;

public class BaiduInfoExtend {
	
	public BaiduInfoVideo video;
    
}
