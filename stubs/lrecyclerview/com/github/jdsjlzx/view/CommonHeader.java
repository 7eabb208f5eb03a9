// A small stand-in for LRecyclerView's CommonHeader, written from this app's calls.
package com.github.jdsjlzx.view;

import android.content.Context;
import android.widget.FrameLayout;

/** A view holding the given layout, for use as a header or footer. */
public class CommonHeader extends FrameLayout {

    public CommonHeader(Context context, int layoutRes) {
        super(context);
        inflate(context, layoutRes, this);
    }
}
