// Stand-in for the Baidu map SDK: indoor places (nothing is searched here).
package com.baidu.mapapi.search.poi;

public class PoiIndoorResult {
}
