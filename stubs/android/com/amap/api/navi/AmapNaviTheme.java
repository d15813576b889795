// Stand-in for AMap navigation's page themes.
package com.amap.api.navi;

public enum AmapNaviTheme {
    BLUE, WHITE, BLACK
}
