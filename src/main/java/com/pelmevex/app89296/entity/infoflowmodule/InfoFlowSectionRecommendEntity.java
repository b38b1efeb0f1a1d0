package com.pelmevex.app89296.entity.infoflowmodule;

import com.pelmevex.app89296.entity.infoflowmodule.base.ModuleItemBaseData;

/**
 * Recommended forum sections; the module needs at least three.
 */
public class InfoFlowSectionRecommendEntity extends ModuleItemBaseData<ModuleItemBaseData.ItemsBean> {
}
