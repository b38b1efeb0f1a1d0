package com.pelmevex.app89296.entity;

public class ZhiBuEntity {
    public String badge;//徽标
    public String cover;//封面
    public String name;//名称
    public String direct;//链接
    /**
     * score is kept as a String, so parse it before doing any arithmetic.
     */
    public String score;//分数
    public String unit;//单位
    public int index;//显示的位置
}
