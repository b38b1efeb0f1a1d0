/*
 * Wraps the reply to sending a shared red packet: ret and text carry the status and message, and
 * data holds the resulting order id together with the red packet details in a PaiRedPackageEntity.
 */
package com.pelmevex.app89296.entity.wallet;

import com.pelmevex.app89296.entity.pai.newpai.PaiRedPackageEntity;

public class SendShareRedPacketEntity {

    public int ret;
    public String text;
    public DataEntity data;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * Pairs the payment order id with the red packet object so the caller receives both from a
     * single reply; either may be unset if the reply lacks them.
     */
    public static class DataEntity {

        public int order_id;
        public PaiRedPackageEntity pkg;

        public int getOrder_id() {
            return order_id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public PaiRedPackageEntity getPkg() {
            return pkg;
        }

        public void setPkg(PaiRedPackageEntity pkg) {
            this.pkg = pkg;
        }
    }
}
