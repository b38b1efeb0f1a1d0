package com.pelmevex.app89296.entity.infoflowmodule;

import com.pelmevex.app89296.entity.infoflowmodule.base.ModuleItemBaseData;

/**
 * Content list. style 1 shows the items as a picture grid, 2 as a list of covers.
 */
public class ContentListEntiy extends ModuleItemBaseData<ModuleItemBaseData.ItemsBean> {
    public int style;

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }
}
