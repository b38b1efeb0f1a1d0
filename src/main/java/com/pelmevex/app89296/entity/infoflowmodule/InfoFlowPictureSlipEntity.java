package com.pelmevex.app89296.entity.infoflowmodule;

import com.pelmevex.app89296.entity.infoflowmodule.base.ModuleItemBaseData;

/**
 * Large pictures swiped sideways.
 */
public class InfoFlowPictureSlipEntity extends ModuleItemBaseData<ModuleItemBaseData.ItemsBean> {
}
