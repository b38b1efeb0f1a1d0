/*
 * Carries one page of rewards through BaseEntity, whose data is a RewardListData. That data splits
 * the rewards into a cash list and a gold list, and both lists hold RewardItem rows with the
 * giver's name, avatar and amount.
 */
package com.pelmevex.app89296.entity.reward;

import com.qianfanyun.base.entity.BaseEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** One page of the rewards given to a source: those paid in cash and those paid in gold. */
public class RewardListEntity extends BaseEntity<RewardListEntity.RewardListData> {

    public static class RewardListData implements Serializable {
        /**
         * Both lists start empty, so a page holding rewards of one kind still returns an empty
         * list for the other kind. The setters can still store null.
         */
        private List<RewardItem> cash = new ArrayList<>();
        private List<RewardItem> gold = new ArrayList<>();

        public List<RewardItem> getCash() {
            return cash;
        }

        public void setCash(List<RewardItem> cash) {
            this.cash = cash;
        }

        public List<RewardItem> getGold() {
            return gold;
        }

        public void setGold(List<RewardItem> gold) {
            this.gold = gold;
        }
    }

    /** Who gave a reward and how much. */
    public static class RewardItem implements Serializable {
        private String username;
        private String avatar;
        /**
         * Kept as the string it arrives as; nothing here parses, sums or converts it.
         */
        private String amount;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }
}
