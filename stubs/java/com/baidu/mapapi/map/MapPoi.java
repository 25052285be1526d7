// Stand-in for the Baidu map SDK's MapPoi: a tapped point of interest (only passed to OnMapClickListener).
package com.baidu.mapapi.map;

public class MapPoi {
}
