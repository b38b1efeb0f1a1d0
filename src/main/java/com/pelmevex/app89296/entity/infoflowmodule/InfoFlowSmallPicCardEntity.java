package com.pelmevex.app89296.entity.infoflowmodule;

import com.pelmevex.app89296.entity.infoflowmodule.base.ModuleItemBaseData;

/**
 * Small picture cards.
 */
public class InfoFlowSmallPicCardEntity extends ModuleItemBaseData<ModuleItemBaseData.ItemsBean> {
}
