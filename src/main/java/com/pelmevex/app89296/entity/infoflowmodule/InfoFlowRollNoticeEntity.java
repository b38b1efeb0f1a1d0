package com.pelmevex.app89296.entity.infoflowmodule;

import com.pelmevex.app89296.entity.infoflowmodule.base.ModuleItemBaseData;

/**
 * Notices rolling one after another.
 */
public class InfoFlowRollNoticeEntity extends ModuleItemBaseData<ModuleItemBaseData.ItemsBean> {
}
