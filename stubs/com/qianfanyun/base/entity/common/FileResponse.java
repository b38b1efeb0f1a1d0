// Stand-in for the maker's base library entity: a file as the upload server stored it (key name, width, height).
package com.qianfanyun.base.entity.common;

import java.io.Serializable;

public class FileResponse implements Serializable {
    public String name;
    public int w;
    public int h;
}
