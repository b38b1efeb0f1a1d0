package com.pelmevex.app89296.entity.infoflowmodule;

import com.pelmevex.app89296.entity.infoflowmodule.base.ModuleItemBaseData;

/**
 * Picture navigation entries.
 */
public class InfoFlowPicNavigationEntity extends ModuleItemBaseData<ModuleItemBaseData.ItemsBean> {
}
