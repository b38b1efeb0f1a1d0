// Stand-in for the maker's module library ModuleItemEntity: one module of an info-flow page as the server sends it.
package com.qianfanyun.base.entity.infoflowmodule.base;

import java.io.Serializable;

/**
 * type names the module kind (111 a text item, 201 icon entrance, ...). data holds the module's own
 * fields; after fastjson parsing it is a JSONObject, which BaseQfDelegateAdapter.parseEntity turns
 * into the entity of that kind.
 */
public class ModuleItemEntity implements Serializable {
    public int type;
    public int line;
    public Object data;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getLine() {
        return line;
    }

    public void setLine(int line) {
        this.line = line;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
