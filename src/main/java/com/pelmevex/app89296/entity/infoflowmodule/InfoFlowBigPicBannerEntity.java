package com.pelmevex.app89296.entity.infoflowmodule;

import com.pelmevex.app89296.entity.infoflowmodule.base.ModuleItemBaseData;

/**
 * Large pictures of a carousel.
 */
public class InfoFlowBigPicBannerEntity extends ModuleItemBaseData<ModuleItemBaseData.ItemsBean> {
}
