/*
 * Per-feed counts, reply link, id and like flag, all kept as strings.
 */
package com.pelmevex.app89296.entity.baiduflow;

public class BaiduInfoDetail {

	public String like_num;
	public String reply_num;
	public String reply_url;
	public String feed_id;
	public String is_like;
	
}
