/*
 * Groups the error, login, http and zip upload results into one object.
 */
package com.pelmevex.app89296.entity;

public class UploadLogGroup {

    UploadLogEntity erorLog;
    UploadLogEntity zipLog;
    UploadLogEntity httpLog;
    UploadLogEntity loginLog;

    /**
     * Parameter order is error, login, http, zip, which differs from the field order, so arguments
     * must be passed in this order.
     */
    public UploadLogGroup(UploadLogEntity erorLog, UploadLogEntity loginLog, UploadLogEntity httpLog, UploadLogEntity zipLog) {
        this.erorLog = erorLog;
        this.loginLog = loginLog;
        this.httpLog = httpLog;
        this.zipLog = zipLog;
    }

    public UploadLogEntity getErorLog() {
        return erorLog;
    }

    public UploadLogEntity getHttpLog() {
        return httpLog;
    }

    public UploadLogEntity getLoginLog() {
        return loginLog;
    }

    public void setErorLog(UploadLogEntity erorLog) {
        this.erorLog = erorLog;
    }

    public void setHttpLog(UploadLogEntity httpLog) {
        this.httpLog = httpLog;
    }

    public void setLoginLog(UploadLogEntity loginLog) {
        this.loginLog = loginLog;
    }

    /**
     * This three-argument form leaves zipLog null; zipLog is set only by the four-argument
     * constructor.
     */
    public UploadLogGroup(UploadLogEntity erorLog, UploadLogEntity loginLog, UploadLogEntity httpLog) {
        this.erorLog = erorLog;
        this.loginLog = loginLog;
        this.httpLog = httpLog;
    }
}
