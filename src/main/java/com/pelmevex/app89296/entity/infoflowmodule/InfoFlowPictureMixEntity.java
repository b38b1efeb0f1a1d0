package com.pelmevex.app89296.entity.infoflowmodule;

import com.pelmevex.app89296.entity.infoflowmodule.base.ModuleItemBaseData;

/**
 * Mixed pictures; the module needs at least three.
 */
public class InfoFlowPictureMixEntity extends ModuleItemBaseData<ModuleItemBaseData.ItemsBean> {
}
