/*
 * Video duration, size and play count, all stored as unparsed strings.
 */
package com.pelmevex.app89296.entity.baiduflow;

public class BaiduInfoVideo {
	
	public String duration;
	
	public String video_size;
	
	public String play_counts;
    
}
