// Stand-in for the maker's base library entity: a page of cash (withdrawal) details with the total.
package com.qianfanyun.base.entity.gift;

import java.util.List;

public class GiftCashDetailEntity {

    public static class DataEntity {
        private String total;
        private List<CashDetailData> list;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public List<CashDetailData> getList() {
            return list;
        }

        public void setList(List<CashDetailData> list) {
            this.list = list;
        }

        public static class CashDetailData {
            private String title;
            private String num;
            private String time;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }
    }
}
