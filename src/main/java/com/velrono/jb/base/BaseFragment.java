/*
 * Gives subclasses a host-activity reference and a pair of helpers that show and hide the
 * swipe-refresh spinner around the onRefresh load hook. Subclasses must assign swipeRefreshLayout
 * before calling any helper.
 */
package com.velrono.jb.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;

import com.velrono.jb.R;

public class BaseFragment extends Fragment {

    protected SwipeRefreshLayout swipeRefreshLayout;

    protected Activity context;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // context stays null until the host activity is created, so subclasses cannot use it
        // earlier in the lifecycle.
        this.context = getActivity();
    }


    protected void initSwipeRefreshLayout() {
        swipeRefreshLayout.setColorSchemeResources(
                R.color.colorPrimary,
                R.color.colorPrimary,
                R.color.colorPrimary,
                R.color.colorPrimary
        );
    }


    protected void httpStart() {
        // The spinner change is posted to the view's queue, so onRefresh below starts before the
        // spinner appears.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
            }
        });

        onRefresh();
    }

    public void onRefresh() {
    }


    protected void httpFinish() {
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }
}
