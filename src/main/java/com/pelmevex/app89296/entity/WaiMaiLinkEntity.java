/*
 * Holds an h5 string plus a wechat object of page, appid, gid, mini_direct and qrcode strings.
 */
package com.pelmevex.app89296.entity;

public class WaiMaiLinkEntity {

    public String h5;
    public WechatBean wechat;

    public static class WechatBean {
        public String page;
        public String appid;
        public String gid;
        public String mini_direct;
        public String qrcode;
    }
}
