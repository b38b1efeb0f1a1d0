// Stand-in for the Baidu map SDK: how nearby places are ordered.
package com.baidu.mapapi.search.poi;

public enum PoiSortType {
    comprehensive, distance_from_near_to_far
}
