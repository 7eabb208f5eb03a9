/*
 * Shows one point on an AMap 2D map. onCreate builds a LatLng from the lat and lon double extras,
 * moves the camera to it at zoom 16 and adds a marker there. The other lifecycle methods forward
 * each activity callback to the MapView so the map can start, pause, save and release itself. The
 * back icon closes the screen.
 */
package com.velrono.jb.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.velrono.jb.R;

/**
 * The store's position (extras lat, lon) on a map, with a marker.
 */
public class GpsMapActivity extends AppCompatActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.map)
    MapView map;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gps_map);
        ButterKnife.bind(this);
        // MapView needs the activity's lifecycle calls
        map.onCreate(savedInstanceState);
        // Missing extras default to 0, so an intent without them centres on latitude 0, longitude
        // 0 instead of failing.
        LatLng latLng = new LatLng(getIntent().getDoubleExtra("lat", 0), getIntent().getDoubleExtra("lon", 0));
        AMap aMap = map.getMap();
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
        aMap.addMarker(new MarkerOptions().position(latLng));
    }

    @Override
    protected void onResume() {
        super.onResume();
        map.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        map.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Passing outState lets the MapView save its own state, which map.onCreate receives back
        // through savedInstanceState when the activity is recreated.
        map.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Forwarding onDestroy lets the map view release what it set up in map.onCreate.
        map.onDestroy();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
