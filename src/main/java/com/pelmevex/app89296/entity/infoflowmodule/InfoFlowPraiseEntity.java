package com.pelmevex.app89296.entity.infoflowmodule;

import com.pelmevex.app89296.entity.infoflowmodule.base.ModuleItemBaseData;

/**
 * Users who liked: name as title, avatar as image.
 */
public class InfoFlowPraiseEntity extends ModuleItemBaseData<ModuleItemBaseData.ItemsBean> {
}
