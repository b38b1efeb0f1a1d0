package com.pelmevex.app89296.entity.infoflowmodule;

import com.pelmevex.app89296.entity.infoflowmodule.base.ModuleItemBaseData;

/**
 * Hot videos: cover as image.
 */
public class InfoFlowHotVideoEntity extends ModuleItemBaseData<ModuleItemBaseData.ItemsBean> {
}
