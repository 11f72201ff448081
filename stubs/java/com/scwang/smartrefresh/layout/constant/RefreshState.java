// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh), written for this app: the states the app asks the layout for.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None, Refreshing, Loading
}
