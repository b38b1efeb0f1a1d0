package com.pelmevex.app89296.entity.infoflowmodule;

import com.pelmevex.app89296.entity.infoflowmodule.base.ModuleItemBaseData;

/**
 * Events of the activity calendar.
 */
public class EventCalendarEntiy extends ModuleItemBaseData<ModuleItemBaseData.ItemsBean> {
}
