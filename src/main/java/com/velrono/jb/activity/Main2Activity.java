/*
 * Hosts four tab fragments in one container, swaps them through a bottom radio group, and fetches
 * the device location to store the current city. onCreate sets up the window, builds the fragment
 * list, wires the radio group and adds all fragments in one transaction. It then starts location
 * either at once or after a runtime permission request. Each successful fix writes the city into
 * the "user" preferences and, when the home label exists, onto it. Tab switching relies on two
 * shared fields: manager, set by addFragment, and transaction, shared by onCheckedChanged and
 * showFragment.
 */
package com.velrono.jb.activity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.velrono.jb.R;
import com.velrono.jb.fragment.ExchangeFragment;
import com.velrono.jb.fragment.HomeFragment;
import com.velrono.jb.fragment.PersonFragment;
import com.velrono.jb.fragment.SchoolFragment;
import com.velrono.jb.service.CityService;
import com.velrono.jb.util.CommonUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Main2Activity extends AppCompatActivity implements RadioGroup.OnCheckedChangeListener {

    @Bind(R.id.fragment_container)
    FrameLayout fragmentContainer;
    @Bind(R.id.rb_baozang)
    RadioButton rbBaozang;
    @Bind(R.id.rb_exchange)
    RadioButton rbExchange;
    @Bind(R.id.rb_school)
    RadioButton rbSchool;
    @Bind(R.id.rb_person)
    RadioButton rbPerson;
    @Bind(R.id.bottom_container)
    RadioGroup bottomContainer;
    @Bind(R.id.bottom)
    LinearLayout bottom;
    /**
     * initFragment puts these fragments into fragmentList in tab order: home at 0, exchange at 1,
     * school at 2 and person at 3, which are the indices showFragment receives.
     */
    private HomeFragment homeFragment;
    private ExchangeFragment exchangeFragment;
    private SchoolFragment schoolFragment;
    private PersonFragment personFragment;
    private FragmentManager manager;
    /**
     * Replaced with a freshly begun transaction on every tab change, because a committed
     * transaction cannot be reused.
     */
    private FragmentTransaction transaction;
    private List<Fragment> fragmentList;


    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult to pick
     * out this location request.
     */
    private static final int BAIDU_READ_PHONE_STATE = 100;
    /**
     * Created on the thread that builds the activity, so the delayed reset posted by onBackPressed
     * runs on the main thread.
     */
    Handler handler=new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The four tab fragments are always added anew below, so none is restored from a saved state.
        super.onCreate(null);
        setContentView(R.layout.activity_main2);
        ButterKnife.bind(this);
        // With soft navigation keys only the status bar is made translucent; without them the
        // window may lay out past the screen edges.
        if (CommonUtil.hasSoftKeys(getWindowManager())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            }
        }
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(
                    //状态栏使用深色图标
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR |
                            //布局延伸到状态栏下方
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            );
        }
        // Order matters: initFragment fills fragmentList, which addFragment reads, and addFragment
        // sets manager, which onCheckedChanged uses.
        initFragment();
        initView();
        addFragment();
        // The city table that the city pickers read is filled once, in the background.
        if (!getSharedPreferences("user", MODE_PRIVATE).getBoolean("iscun", false)) {
            startService(new Intent(this, CityService.class));
        }

        // From API 23 these permissions are granted at run time and so are checked first; on older
        // versions they come with the install, and location starts at once.
        if (Build.VERSION.SDK_INT >= 23) {
            showContacts();
        } else {
            init();
        }
    }
    /**
     * The client is created only in init and stays null if that never runs, which is why onDestroy
     * and onBackPressed check it.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationListener mLocationListener = new AMapLocationListener() {

        // Called by the client with each fix; an error code of 0 means success, and anything else
        // is only logged.
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    String country = amapLocation.getCountry();// 国家信息
                    String province = amapLocation.getProvince();// 省信息
                    String city = amapLocation.getCity();// 城市信息
                    String district = amapLocation.getDistrict();// 城区信息
                    String street = amapLocation.getStreet();// 街道信息
                    Log.i("hahahaha",province+city+district);
                    SharedPreferences sp = getSharedPreferences("user", MODE_PRIVATE);
                    SharedPreferences.Editor edit = sp.edit();
                    // The short name is cut before the first 市, so 杭州市 is stored as 杭州, while the
                    // key "City" keeps the full name as returned.
                    if (city.contains("市")) {
                        edit.putString("city", city.substring(0, city.indexOf("市")));
                    } else {
                        edit.putString("city", city);
                    }
                    edit.putString("City",city);
                    edit.commit();
                    // cityName is a static field on HomeFragment and may be null, so both it and
                    // homeFragment are checked before the label is given the same short name.
                    if(homeFragment!=null&&HomeFragment.cityName!=null){
                        if (city.contains("市")) {
                            edit.putString("city", city.substring(0, city.indexOf("市")));
                            HomeFragment.cityName.setText(city.substring(0, city.indexOf("市")));
                        } else {
                            edit.putString("city", city);
                            HomeFragment.cityName.setText(city);
                        }

                    }


                    String streetNum = amapLocation.getStreetNum();// 街道门牌号信息
                    String cityCode = amapLocation.getCityCode();// 城市编码
                    String adCode = amapLocation.getAdCode();// 地区编码
                    String address = amapLocation.getAoiName();// 获取当前定位点的AOI信息
                    String BuildingId = amapLocation.getBuildingId();// 获取当前室内定位的建筑物Id
                    String FLoor = amapLocation.getFloor();// 获取当前室内定位的楼层
                    int gpsAccuracyStatus = amapLocation.getGpsAccuracyStatus();// GPS开关状态
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//定位时间
                    Date date = new Date(amapLocation.getTime());
                    df.format(date);//定位时间

                } else {
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }
        }
    };

    public AMapLocationClientOption mLocationOption = null;


    /**
     * Builds the client with high accuracy and address lookup, then starts it with fixes requested
     * every 2 * 60 * 1000 = 120000 ms. Network requests time out after 30000 ms, and the location
     * cache is off. The listener is attached before startLocation so that the first fix reaches
     * it.
     */
    private void init() {
        mLocationOption = new AMapLocationClientOption();
        mLocationClient = new AMapLocationClient(getApplicationContext());
        AMapLocationClient.setApiKey("YOUR_AMAP_API_KEY");
        mLocationClient.setLocationListener(mLocationListener);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        mLocationOption.setInterval(2 * 60 * 1000);

        mLocationOption.setNeedAddress(true);

        mLocationOption.setMockEnable(true);

        mLocationOption.setHttpTimeOut(30000);

        mLocationOption.setLocationCacheEnable(false);

        mLocationClient.setLocationOption(mLocationOption);

        mLocationClient.startLocation();
    }

    /**
     * Starts location only when all three permissions are already held. If any one is missing, it
     * shows a toast and asks for all three, and the answer arrives in onRequestPermissionsResult.
     */
    private void showContacts() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(getApplicationContext(), "没有权限,请手动开启定位权限", Toast.LENGTH_SHORT).show();
            // 申请一个（或多个）权限，并提供用于回调返回的获取码（用户定义）
            ActivityCompat.requestPermissions(Main2Activity.this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE}, BAIDU_READ_PHONE_STATE);

        } else {
            init();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // However the activity ends, the location client ends with it.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
    }

    private void initView() {
        bottomContainer.setOnCheckedChangeListener(this);
    }

    /**
     * Adds the exchange, school and person fragments hidden and the home fragment last and
     * visible, all in one commit, so home is the first tab shown.
     */
    private void addFragment() {
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        transaction.add(R.id.fragment_container, fragmentList.get(1));
        transaction.hide(fragmentList.get(1));
        transaction.add(R.id.fragment_container, fragmentList.get(2));
        transaction.hide(fragmentList.get(2));
        transaction.add(R.id.fragment_container, fragmentList.get(3));
        transaction.hide(fragmentList.get(3));
        transaction.add(R.id.fragment_container, fragmentList.get(0));
        transaction.commit();
    }

    /**
     * The order of the adds fixes each index: exchange goes in before school even though school is
     * built later.
     */
    private void initFragment() {
        homeFragment = new HomeFragment();
        exchangeFragment = new ExchangeFragment();
        personFragment = new PersonFragment();
        schoolFragment = new SchoolFragment();
        fragmentList = new ArrayList<>();
        fragmentList.add(homeFragment);
        fragmentList.add(exchangeFragment);
        fragmentList.add(schoolFragment);
        fragmentList.add(personFragment);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case BAIDU_READ_PHONE_STATE:
                // Only grantResults[0], the coarse location answer, decides whether init runs.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//是否同意授权
                    init();
                } else {
                    Toast.makeText(getApplicationContext(), "获取位置权限失败，请手动开启", Toast.LENGTH_SHORT).show();//拒绝后的提升
                }
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // A new transaction is begun for each change. showFragment adds its show and hide steps to
        // it, and the commit below applies them together. For the exchange button only a toast
        // appears, and the visible fragment stays as it was.
        transaction = manager.beginTransaction();
        switch (checkedId) {
            case R.id.rb_baozang:
                showFragment(0);
                break;
            case R.id.rb_exchange:
                Toast.makeText(getApplicationContext(), "正在开发中", Toast.LENGTH_SHORT).show();

              break;
            case R.id.rb_school:
                showFragment(2);
                break;
            case R.id.rb_person:
                showFragment(3);
                break;
        }
        transaction.commit();
    }

    /**
     * The caller must have begun transaction. For pos 2 this shows school and hides home, exchange
     * and person, so exactly one fragment is left visible.
     */
    private void showFragment(int pos) {
        for (int i = 0; i < fragmentList.size(); i++) {
            if (pos == i) {
                transaction.show(fragmentList.get(pos));
            } else {
                transaction.hide(fragmentList.get(i));
            }
        }
    }
    /**
     * True only in the 3000 ms after a first back press; onBackPressed sets it and the posted
     * runnable clears it, both on the main thread.
     */
    private boolean  exitAllow=false;
    @Override
    public void onBackPressed() {
        // A second press inside that window finishes the activity, stops location and turns off
        // the exit animation. Otherwise the flag is set, a toast asks for another press, and a
        // reset is scheduled 3000 ms later.
        if(exitAllow){
            finish();
            if (mLocationClient != null) {
                mLocationClient.onDestroy();
            }
            overridePendingTransition(0,0);
        }else {
            exitAllow=true;
            Toast.makeText(this, "再按一次退出巨呗", Toast.LENGTH_SHORT).show();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitAllow=false;
                }
            },3000);
        }
    }
}
