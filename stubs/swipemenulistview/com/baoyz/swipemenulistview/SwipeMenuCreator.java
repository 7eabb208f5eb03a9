// A small stand-in for the SwipeMenuListView library's SwipeMenuCreator, written from this app's calls.
package com.baoyz.swipemenulistview;

/** Fills the menu of a row when that row is swiped. */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
