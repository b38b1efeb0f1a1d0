package com.pelmevex.app89296.entity.infoflowmodule;

import com.pelmevex.app89296.entity.infoflowmodule.base.ModuleItemBaseData;

/**
 * Recommended users: name as title, avatar as image.
 */
public class InfoFlowFriendRecommendEntity extends ModuleItemBaseData<ModuleItemBaseData.ItemsBean> {
}
