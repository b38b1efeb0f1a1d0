package com.pelmevex.app89296.entity.infoflowmodule;

import com.pelmevex.app89296.entity.infoflowmodule.base.ModuleItemBaseData;

/**
 * Hot posts of the pai feed.
 */
public class InfoFlowPaiHotEntity extends ModuleItemBaseData<ModuleItemBaseData.ItemsBean> {
}
