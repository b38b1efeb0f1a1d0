package com.pelmevex.app89296.entity.infoflowmodule;

import com.pelmevex.app89296.entity.infoflowmodule.base.ModuleItemBaseData;

/**
 * Text entrances; the module needs at least three.
 */
public class InfoFlowTxtEntranceEntity extends ModuleItemBaseData<ModuleItemBaseData.ItemsBean> {
}
