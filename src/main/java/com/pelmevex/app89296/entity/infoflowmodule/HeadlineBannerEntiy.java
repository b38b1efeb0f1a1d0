package com.pelmevex.app89296.entity.infoflowmodule;

import com.pelmevex.app89296.entity.infoflowmodule.base.ModuleItemBaseData;

/**
 * Headlines shown one after another.
 */
public class HeadlineBannerEntiy extends ModuleItemBaseData<ModuleItemBaseData.ItemsBean> {
}
