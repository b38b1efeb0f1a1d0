package com.pelmevex.app89296.entity.infoflowmodule;

import com.pelmevex.app89296.entity.infoflowmodule.base.ModuleItemBaseData;

/**
 * Featured users: name as title, avatar as image.
 */
public class InfoFlowMasterEntity extends ModuleItemBaseData<ModuleItemBaseData.ItemsBean> {
}
