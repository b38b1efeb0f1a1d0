// Stands in for the cloud upload SDK's token request: the upload token handed back.
package com.qianfan.qfim.qiniu.uploadtoken;

public class MultiTokenEntity {
    private final String token;

    public MultiTokenEntity(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
