/*
 * Builds a two-level province and city picker from assets/address.json. The constructor flattens
 * the parsed provinces into parallel lists of city names and city ids, and show opens an
 * OptionsPickerView over them and passes the chosen names and id to the listener. The constructor
 * has to finish before show is called, because show reads the three lists.
 */
package com.velrono.jb.util;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;
import com.velrono.jb.AddressSearchActivity;
import com.velrono.jb.bean.JsonBean;

import java.util.ArrayList;

/*
* 省-市两级选择,数据来自assets/address.json,城市id作为areaId
* */
public class CityPicker {
    public interface OnCityListener {
        void onCity(String province, String city, String cityId);
    }

    private final ArrayList<JsonBean> provinces;
    /**
     * Indexed like provinces: cityNames.get(p).get(c) and cityIds.get(p).get(c) describe the same
     * city, e.g. the second city of the first province sits at (0, 1) in both.
     */
    private final ArrayList<ArrayList<String>> cityNames = new ArrayList<>();
    private final ArrayList<ArrayList<String>> cityIds = new ArrayList<>();

    // 解析较慢,调用方在子线程里创建
    public CityPicker(Context context) {
        provinces = AddressSearchActivity.parseData(new GetJsonDataUtil().getJson(context, "address.json"));
        for (int i = 0; i < provinces.size(); i++) {
            ArrayList<String> CityList = new ArrayList<>();
            ArrayList<String> IdList = new ArrayList<>();
            for (int c = 0; c < provinces.get(i).getSeconds().size(); c++) {
                CityList.add(provinces.get(i).getSeconds().get(c).getSecondName());
                // Each numeric id is turned into text here, e.g. 12 becomes "12", so it can be
                // handed to the listener as a string.
                IdList.add("" + provinces.get(i).getSeconds().get(c).getSecondId());
            }
            cityNames.add(CityList);
            cityIds.add(IdList);
        }
    }

    public void show(Context context, final OnCityListener listener) {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 is the province index and options2 the city index within it; options3
                // is unused because only two levels are set.
                listener.onCity(provinces.get(options1).getPickerViewText(),
                        cityNames.get(options1).get(options2), cityIds.get(options1).get(options2));
            }
        }).setTitleText("城市选择").setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK)
                .setContentTextSize(20).setOutSideCancelable(false)
                .build();
        pvOptions.setPicker(provinces, cityNames);
        pvOptions.show();
    }
}
