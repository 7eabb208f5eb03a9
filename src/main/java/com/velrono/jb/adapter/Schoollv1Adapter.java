package com.velrono.jb.adapter;

import android.content.Context;

import java.util.List;
import java.util.Map;

/**
 * 资讯 rows of the school page (id, time, title): the type "1" rows of SchoolMuluAdapter. A tap
 * opens the article.
 */
public class Schoollv1Adapter extends SchoolMuluAdapter {

    public Schoollv1Adapter(Context context, List<Map<String, String>> list) {
        super(context, list, "1");
    }
}
