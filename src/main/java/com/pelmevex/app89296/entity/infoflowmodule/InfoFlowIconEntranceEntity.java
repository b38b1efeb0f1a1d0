package com.pelmevex.app89296.entity.infoflowmodule;

import com.pelmevex.app89296.entity.infoflowmodule.base.ModuleItemBaseData;

/**
 * Icon entrances: icon as image, name as title.
 */
public class InfoFlowIconEntranceEntity extends ModuleItemBaseData<ModuleItemBaseData.ItemsBean> {
}
