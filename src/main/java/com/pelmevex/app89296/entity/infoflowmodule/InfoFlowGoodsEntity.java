package com.pelmevex.app89296.entity.infoflowmodule;

import com.pelmevex.app89296.entity.infoflowmodule.base.ModuleItemBaseData;

/**
 * Recommended goods: name as title, price line as desc.
 */
public class InfoFlowGoodsEntity extends ModuleItemBaseData<ModuleItemBaseData.ItemsBean> {
}
