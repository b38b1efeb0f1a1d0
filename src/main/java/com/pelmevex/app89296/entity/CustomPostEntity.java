/*
 * Holds display settings for a post and picks the layout resource for it from style.
 */
package com.pelmevex.app89296.entity;

import com.pelmevex.app89296.R;
import com.qianfanyun.base.entity.pai.newpai.PaiNewDetailEntity;

public class CustomPostEntity {

    /**
     * @params post_style
     * 1、文字显示的简短，显示文字 标题
     * 2、文字显示的比较长，直接看标题后在文字下面 文件
     * 3、文字很长显示标题 和 你赞过的文字
     * */
    public int from = 0;
    public int style = 3;
    public String webUrl = "";
    public double currentShow = 0.3;
    public int postContentHeight;
    public boolean isHidenContent;
    public PaiNewDetailEntity paiNewDetailEntity;

    /**
     * Maps style to a layout id: 3 gives new_post_style_three, 2 gives new_post_style_one and 1
     * gives new_post_style_two, while any other value, such as 0 or 5, keeps the
     * new_post_style_three default.
     */
    public int getLayoutId() {
        int resLayoutId = R.layout.new_post_style_three;
        if (style == 3) {
            resLayoutId = R.layout.new_post_style_three;
        } else if (style == 2) {
            resLayoutId = R.layout.new_post_style_one;
        } else if (style == 1) {
            resLayoutId = R.layout.new_post_style_two;
        }
        return resLayoutId;
    }
}
