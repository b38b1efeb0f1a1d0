// Stand-in for the Baidu map SDK: a place's details (nothing is searched here).
package com.baidu.mapapi.search.poi;

public class PoiDetailResult {
}
