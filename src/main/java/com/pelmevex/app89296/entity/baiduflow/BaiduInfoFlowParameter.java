/*
 * Collects request parameters for fetching an info-flow feed page. setParmer fills paging, device
 * and network fields from the Context and helper utilities, so it must run before the object is
 * sent. Fields it never assigns (idfa, idfa_md5, imei_md5) stay null. toString prints most fields
 * for logging.
 */
package com.pelmevex.app89296.entity.baiduflow;

import android.content.Context;
import android.os.Build;

import com.pelmevex.app89296.MyApplication;

import com.qianfanyun.base.util.IpUtils;
import com.qianfanyun.base.util.NetworkUtils;
import com.qianfanyun.base.util.DeviceInfoUtils;

public class BaiduInfoFlowParameter {

    public int page;
    /**
     * The default of 10 applies only until setParmer runs, because setParmer always overwrites
     * size with its argument.
     */
    public int size = 10;
    // 操作系统
    public int device_system_type ;
    // 设备类型
    public int device_type ;
    // 操作系统版本
    public String device_version;
    // 广告标识符
    public String idfa;
    // 广告标识符md5值
    public String idfa_md5;
    // imei
    public String imei;
    // imei md5值
    public String imei_md5;
    // android id
    public String android_id;
    // ipv4 地址
    public String ip_v4;
    // 数据连接类型
    public int network_connection_type ;
    //当前网络连接运营商类型
    public int networ_operator_type ;

    public int content_type;

    public String cid ;
    /**
     * Overwrites every field it touches on each call, so reusing one instance for a new page just
     * means calling it again with the new page number.
     */
    public void setParmer(Context context, int page, int content_type, int size){
        this.page = page;
        this.size = size;
        // Both type codes are hard-coded to 1 whatever the actual device is.
        this.device_system_type = 1 ;
        this.device_type = 1 ;
        this.device_version = ""+ Build.VERSION.SDK_INT ;;
        // Stores the SDK level as text, for example API level 30 becomes "30".
        this.device_version = ""+ Build.VERSION.SDK_INT;
        this.imei  = DeviceInfoUtils.getImei(context);
        // The Android id comes from the application class rather than the passed Context.
        this.android_id = MyApplication.getAndroidId();
        this.ip_v4 = IpUtils.getIpAddress(context);
        this.network_connection_type = NetworkUtils.getConnectionType(context);
        this.networ_operator_type = NetworkUtils.getOperatorType(context);
        this.content_type = content_type;
        // cid is always set to "1" and cannot be chosen by the caller.
        this.cid = "1";
    }

    @Override
    public String toString() {
        // size and cid are left out of this output, and the operator field is printed under the
        // name network_operator_type.
        return "BaiduInfoFlowParameter{" +
                "page=" + page +
                ", device_system_type=" + device_system_type +
                ", device_type=" + device_type +
                ", device_version='" + device_version + '\'' +
                ", idfa='" + idfa + '\'' +
                ", idfa_md5='" + idfa_md5 + '\'' +
                ", imei='" + imei + '\'' +
                ", imei_md5='" + imei_md5 + '\'' +
                ", android_id='" + android_id + '\'' +
                ", ip_v4='" + ip_v4 + '\'' +
                ", network_connection_type=" + network_connection_type +
                ", network_operator_type=" + networ_operator_type +
                ", content_type=" + content_type +
                '}';
    }


}
