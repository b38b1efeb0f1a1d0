// Stands in for the maker's base library entity: the publish settings the server gives for one board.
package com.qianfanyun.base.entity.forum.newforum;

import com.pelmevex.app89296.entity.forum.ThemeTypeEntity;

import java.util.ArrayList;
import java.util.List;

public class PublishInitConfig {
    public int target_fid;
    public String forum_name = "";
    public ThemeTypeEntity forum_type;
    public List<ShowRangeBean> show_range = new ArrayList<>();
    public List<RewardStepBean> reward_step = new ArrayList<>();
    /** Prefix that turns an uploaded file's key into its link. */
    public String qiniu_prefix = "";
}
