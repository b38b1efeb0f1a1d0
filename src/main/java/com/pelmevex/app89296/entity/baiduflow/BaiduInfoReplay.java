/*
 * Single-field holder whose count is kept as text, not a number.
 */
package com.pelmevex.app89296.entity.baiduflow;

public class BaiduInfoReplay {
	
	//评论数
	public String reply_num;
    
}
