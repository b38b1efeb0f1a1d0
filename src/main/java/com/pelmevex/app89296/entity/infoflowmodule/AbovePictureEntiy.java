package com.pelmevex.app89296.entity.infoflowmodule;

import com.pelmevex.app89296.entity.infoflowmodule.base.ModuleItemBaseData;

/**
 * Pictures listed with the picture above each title.
 */
public class AbovePictureEntiy extends ModuleItemBaseData<ModuleItemBaseData.ItemsBean> {
}
