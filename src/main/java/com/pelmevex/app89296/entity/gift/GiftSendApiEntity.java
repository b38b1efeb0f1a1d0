/*
 * Maps the answer to a gift send, with ret and text at the top and a nested DataEntity for the
 * payment outcome.
 */
package com.pelmevex.app89296.entity.gift;

/** The answer to sending a gift: is_pay 1 when it was paid from the balance, else the order to pay. */
public class GiftSendApiEntity implements java.io.Serializable {
    private int ret;
    private String text;
    private DataEntity data;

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

    public static class DataEntity implements java.io.Serializable {
        /**
         * is_pay and order_id keep the answer's snake_case keys as field and accessor names, so
         * renaming them would break name-based mapping; is_pay reads 0 and order_id null when the
         * answer leaves them out.
         */
        private int is_pay;
        private String order_id;

        public int getIs_pay() {
            return is_pay;
        }

        public void setIs_pay(int is_pay) {
            this.is_pay = is_pay;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }
    }
}
