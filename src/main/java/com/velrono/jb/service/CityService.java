/*
 * Started service that copies the bundled address.json hierarchy into SQLite on a background
 * thread. onStartCommand spawns a worker that parses the JSON through
 * AddressSearchActivity.parseData. The worker walks each entry's second-level cities and their
 * third-level areas, inserting a row into address_id for each one. Afterwards it sets the iscun
 * flag in the "user" preferences and stops the service, so the toast in onDestroy marks
 * completion.
 */
package com.velrono.jb.service;

import android.app.Activity;
import android.app.Service;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.velrono.jb.DB.DatabaseHelper;
import com.velrono.jb.AddressSearchActivity;
import com.velrono.jb.bean.JsonBean;
import com.velrono.jb.util.GetJsonDataUtil;

import java.util.ArrayList;

/*
* 这是一个读取城市和商圈数据的service
* */
public class CityService extends Service {
    /**
     * These fields are assigned only on the worker thread inside onStartCommand.
     */
    private SharedPreferences SP;
    private DatabaseHelper helper;
    private SQLiteDatabase db;
    private SharedPreferences.Editor editor;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Toast.makeText(getApplicationContext(),"加载数据",Toast.LENGTH_SHORT).show();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Parsing and inserting happen off the main thread, so onStartCommand returns while the
        // worker is still running.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                helper=new DatabaseHelper(getApplicationContext());
                db=helper.getReadableDatabase();
                SP = getApplicationContext().getSharedPreferences("user", Activity.MODE_PRIVATE);
                editor=SP.edit();
                String JsonData=new GetJsonDataUtil().getJson(getApplicationContext(),"address.json");
                ArrayList<JsonBean> jsonBean = AddressSearchActivity.parseData(JsonData);
                for ( int i=0;i<jsonBean.size();i++){
                    // First-level entries are only iterated to reach their cities; their own names
                    // are not stored.
                    for (int c = 0; c < jsonBean.get(i).getSeconds().size(); c++) {
                        String shiName=jsonBean.get(i).getSeconds().get(c).getSecondName();
                         String shiid=""+jsonBean.get(i).getSeconds().get(c).getSecondId();
                        ContentValues cityValues=new ContentValues();
                        cityValues.put("shi",shiName);
                        cityValues.put("shiid",shiid);
                        // City rows set only shi and shiid, while the area rows below set qu and
                        // cityid, so both kinds share one table with the other pair of columns
                        // left unset.
                        db.insert("address_id", null, cityValues);
                        for (int d = 0; d < jsonBean.get(i).getSeconds().get(c).getThirds().size(); d++) {
                            String AreaName=jsonBean.get(i).getSeconds().get(c).getThirds().get(d).getThirdName();
                            String areaid=""+jsonBean.get(i).getSeconds().get(c).getThirds().get(d).getThirdId();
                            ContentValues values=new ContentValues();
                            values.put("qu",AreaName);
                            values.put("cityid",areaid);
                            db.insert("address_id", null, values);
                        }
                    }
                }
                // The flag is written only after the loops finish, so it is never set if parsing
                // or an insert throws first.
                editor.putBoolean("iscun",true);
                editor.commit();
                // Calling stopSelf from the worker ends the service, which runs onDestroy and its
                // success toast.
                stopSelf();
            }
        });
        thread.start();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Toast.makeText(getApplicationContext(),"数据加载成功",Toast.LENGTH_SHORT).show();
    }
}
