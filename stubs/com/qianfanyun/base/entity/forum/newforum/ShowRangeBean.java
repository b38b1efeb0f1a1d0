// Stands in for the maker's base library entity: one "who may see this post" choice from the publish config.
package com.qianfanyun.base.entity.forum.newforum;

import java.io.Serializable;

public class ShowRangeBean implements Serializable {
    public String type = "";
    public String name = "";
    public String need_cash = "";
}
