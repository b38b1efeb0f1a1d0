package com.pelmevex.app89296.entity.infoflowmodule;

import com.pelmevex.app89296.entity.infoflowmodule.base.ModuleItemBaseData;

/**
 * Tasks a user can do, with the reward line as desc.
 */
public class InfoFlowTasksEntity extends ModuleItemBaseData<ModuleItemBaseData.ItemsBean> {
}
