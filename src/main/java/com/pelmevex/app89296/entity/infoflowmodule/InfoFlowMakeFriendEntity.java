package com.pelmevex.app89296.entity.infoflowmodule;

import com.pelmevex.app89296.entity.infoflowmodule.base.ModuleItemBaseData;

/**
 * Dating profiles: name as title, photo as image.
 */
public class InfoFlowMakeFriendEntity extends ModuleItemBaseData<ModuleItemBaseData.ItemsBean> {
}
