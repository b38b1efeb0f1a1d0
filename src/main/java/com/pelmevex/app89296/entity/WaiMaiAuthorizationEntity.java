/*
 * Public fields: a nullable Integer bind, an auth_url with url and mobile_url, and elm_url.
 */
package com.pelmevex.app89296.entity;

public class WaiMaiAuthorizationEntity {

    public Integer bind;
    public AuthUrlBean auth_url;
    public String elm_url;

    public static class AuthUrlBean {
        public String url;
        public String mobile_url;
    }
}
