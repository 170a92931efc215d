// Working replacement for SwipeListView's listener base: override what you need; SwipeListView calls it.
package com.fortysevendeg.swipelistview;

/**
 * The library's base listener has many more callbacks (onOpened, onClosed, onClickBackView and
 * others); only this one exists and is called here.
 */
public class BaseSwipeListViewListener {

    /** A tap on a closed row's front view; position counts the list's header views too. */
    public void onClickFrontView(int position) {
    }
}
