package com.velrono.jb.adapter;

import android.content.Context;

import java.util.List;
import java.util.Map;

/**
 * Goods of the home page (photo, storeName, name, price, id), in the rows of ResultAdapter. A tap
 * opens the goods detail, type "1", as the home rows of HomeAdapter2 do.
 */
public class HomeGoodsAdapter extends ResultAdapter {

    public HomeGoodsAdapter(Context context, List<Map<String, String>> list) {
        super(context, list);
    }
}
