/*
 * Holds only a total like count, stored as text.
 */
package com.pelmevex.app89296.entity.baiduflow;

public class BaiduInfoPraise {
	
    //总数
	public String like_num;

}
