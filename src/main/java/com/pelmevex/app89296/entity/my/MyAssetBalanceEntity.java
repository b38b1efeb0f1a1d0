/*
 * The outer class has no fields of its own. It only names the nested record type, which holds one
 * history line as five strings plus an int id.
 */
package com.pelmevex.app89296.entity.my;

/** One record of the user's asset balance history (rewards, bounty): what changed, when, and the balance after. */
public class MyAssetBalanceEntity implements java.io.Serializable {

    /**
     * Every value but id is a string, so amounts and balances come back exactly as sent, and any
     * arithmetic on them needs parsing first.
     */
    public static class MyAssetBalanceData implements java.io.Serializable {
        /**
         * An int, so an unset id reads as 0 rather than null.
         */
        private int id;
        private String title;
        /**
         * Text rather than a number, so a signed value such as "-5" keeps its sign and format as
         * given.
         */
        private String amount;
        private String date;
        private String balance;
        private String tips;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }
    }
}
