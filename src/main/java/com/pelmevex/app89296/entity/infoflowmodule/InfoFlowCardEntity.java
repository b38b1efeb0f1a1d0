package com.pelmevex.app89296.entity.infoflowmodule;

import com.pelmevex.app89296.entity.infoflowmodule.base.ModuleItemBaseData;

/**
 * Cards, each a picture with a title.
 */
public class InfoFlowCardEntity extends ModuleItemBaseData<ModuleItemBaseData.ItemsBean> {
}
