package com.velrono.jb.adapter;

import android.content.Context;

import java.util.List;
import java.util.Map;

/**
 * Stock goods (storeName, photo, price, name, id), in the rows of ResultAdapter. A tap opens the
 * goods detail as type "3", the 进货 view with its order button.
 */
public class StockGoodsAdapter extends ResultAdapter {

    public StockGoodsAdapter(Context context, List<Map<String, String>> list) {
        super(context, list, "3");
    }
}
