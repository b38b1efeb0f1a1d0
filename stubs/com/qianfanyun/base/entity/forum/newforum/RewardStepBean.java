// Stands in for the maker's base library entity: one price step for a paid attachment.
package com.qianfanyun.base.entity.forum.newforum;

import java.io.Serializable;

public class RewardStepBean implements Serializable {
    public String cash = "";
    public String title = "";
    public boolean isSelect;
}
