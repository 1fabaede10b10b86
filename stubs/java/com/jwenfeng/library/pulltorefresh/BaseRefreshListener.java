// Stand-in for the PullToRefresh library's BaseRefreshListener.
package com.jwenfeng.library.pulltorefresh;

public interface BaseRefreshListener {
    void refresh();

    void loadMore();
}
