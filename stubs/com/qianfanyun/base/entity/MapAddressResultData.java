// Stand-in for the maker's base library entity: a place picked on the map (its coordinates and name).
package com.qianfanyun.base.entity;

import java.io.Serializable;

public class MapAddressResultData implements Serializable {
    public String latitude;
    public String lontitude;
    public String poi_name;
}
