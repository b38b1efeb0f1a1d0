package com.pelmevex.app89296.entity.infoflowmodule;

import com.pelmevex.app89296.entity.infoflowmodule.base.ModuleItemBaseData;

/**
 * Recommended topics.
 */
public class InfoFlowTopicRecommendEntity extends ModuleItemBaseData<ModuleItemBaseData.ItemsBean> {
}
