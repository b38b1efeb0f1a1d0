package com.pelmevex.app89296.entity.infoflowmodule;

import com.pelmevex.app89296.entity.infoflowmodule.base.ModuleItemBaseData;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;

/**
 * A special: a heading, the modules it groups (items) and a link to the whole special (direct).
 */
public class InfoFlowSpecialEntity extends ModuleItemBaseData<ModuleItemEntity> {
}
