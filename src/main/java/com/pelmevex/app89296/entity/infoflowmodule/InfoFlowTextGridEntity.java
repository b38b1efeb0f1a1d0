package com.pelmevex.app89296.entity.infoflowmodule;

import com.pelmevex.app89296.entity.infoflowmodule.base.ModuleItemBaseData;

/**
 * Text links laid out in a grid.
 */
public class InfoFlowTextGridEntity extends ModuleItemBaseData<ModuleItemBaseData.ItemsBean> {
}
