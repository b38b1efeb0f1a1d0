package com.pelmevex.app89296.entity.infoflowmodule;

import com.pelmevex.app89296.entity.infoflowmodule.base.ModuleItemBaseData;

/**
 * Topics shown as text.
 */
public class TextTopicEntiy extends ModuleItemBaseData<ModuleItemBaseData.ItemsBean> {
}
