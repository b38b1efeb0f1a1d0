/*
 * Result of one log upload as a code and a text, created either empty or with both values.
 */
package com.pelmevex.app89296.entity;

public class UploadLogEntity {

    /**
     * 0 上传成功 ； 1 上传失败 3 不需要上传
     */
    public int code;
    public String text;

    public UploadLogEntity() {
    }

    public UploadLogEntity(int code, String text) {
        this.code = code;
        this.text = text;
    }
}
