package com.pelmevex.app89296.entity.infoflowmodule;

import com.pelmevex.app89296.entity.infoflowmodule.base.ModuleItemBaseData;

/**
 * Paged ad pictures. type chooses the look: 1, 4 and 5 the main pager, 2 and 3 the pai pager.
 */
public class InfoFlowViewPagerAdEntity extends ModuleItemBaseData<ModuleItemBaseData.ItemsBean> {
    public int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
