/*
 * Lists the signed-in user's saved addresses and lets them choose, edit, delete or add addresses.
 * On every resume the user id, verify and token are read from the "user" preferences, and
 * getAddressInfo reloads the whole list from the server into addressList, which the inner adapter
 * reads. The "type" extra picks the row behaviour. With "1", tapping a row makes it the default
 * and closes the screen. Otherwise rows show a default radio button plus edit and delete actions,
 * and a successful default change or delete reloads the list. isRefresh is shared by the list load
 * and the default tap so that only one default request runs at a time.
 */
package com.velrono.jb.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrono.jb.R;
import com.velrono.jb.dialog.MyDialog;
import com.velrono.jb.http.OnRequestListener;
import com.velrono.jb.http.RequestPostModelImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressActivity extends AppCompatActivity {

    /**
     * Holds the delete confirmation dialog so the request callback and the cancel handler can both
     * dismiss it.
     */
    Dialog dialog;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.no_add_address)
    Button noAddAddress;
    @Bind(R.id.no_address)
    RelativeLayout noAddress;
    //地址列表
    @Bind(R.id.lv_address)
    ListView lvAddress;
    //新增地址
    @Bind(R.id.add_address)
    Button addAddress;

    private String userId;
    private String verify;
    private String token;
    private AddressAdapter adapter;
    private RequestPostModelImpl requestPostModel;
    private ArrayList<Map<String, String>> addressList;
    private SharedPreferences sp;
    //状态,1:下单选择地址跳转过来
    private String type;
    /**
     * True while a default change may start. A default tap clears it when it sends a request, and
     * the next successful list load or a failed default request sets it again.
     */
    private boolean isRefresh=true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Read by the adapter for each row to choose between the select mode ("1") and the manage
        // mode.
        type = getIntent().getStringExtra("type");
        requestPostModel = new RequestPostModelImpl();
        addressList=new ArrayList<>();
        // The adapter is given this same list instance, so clearing or filling addressList changes
        // what it shows.
        adapter=new AddressAdapter(this,addressList);
        lvAddress.setAdapter(adapter);
    }

    /**
     * Credentials are read again and the list reloaded each time the screen comes to the front, so
     * changes made in AddressEditeActivity appear when the user returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        sp = getSharedPreferences("user", MODE_PRIVATE);
        userId=sp.getString("user_id","");
        verify=sp.getString("verify","");
        token=sp.getString("token","");
        getAddressInfo();
    }

    /**
     * Both add buttons open AddressEditeActivity in "add" mode; the two exist because only one of
     * them is visible, depending on whether the list is empty.
     */
    @OnClick({R.id.iv_back, R.id.no_add_address, R.id.add_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //返回
            case R.id.iv_back:
                finish();
                break;
            //跳转到新增地址界面
            case R.id.no_add_address:
                Intent intent=new Intent(this, AddressEditeActivity.class);
                intent.putExtra("type","add");
                startActivity(intent);
                break;
            //新增地址
            case R.id.add_address:
                Intent intent1=new Intent(this, AddressEditeActivity.class);
                intent1.putExtra("type","add");
                startActivity(intent1);
                break;
        }
    }

    /**
     * Posts userId, verify and token. On any successful response, it clears the list and
     * re-enables default taps before parsing, so the rows are emptied even when the reply is
     * rejected. When verify is "true", each address_list entry becomes a map of eight string
     * fields. The empty-state views or the list are then shown. Request errors are ignored.
     */
    private void getAddressInfo(){
        Map<String,String> map=new HashMap<>();
        map.put("userId",userId);
        map.put("verify",verify);
        map.put("token",token);
        requestPostModel.RequestPost(1, "https://www.mallapp.example/app/buyer/address.htm", map, new OnRequestListener() {
            @Override
            public void onSuccess(int id, String result) {
                try {
                    // Set before parsing, so default taps are allowed again after any successful
                    // reply, even one that then fails to parse.
                    isRefresh=true;
                    addressList.clear();
                    adapter.notifyDataSetChanged();
                    JSONObject jsob=new JSONObject(result);
                    if (jsob.getString("verify").equals("true")){
                        JSONArray array=jsob.getJSONArray("address_list");
                        for (int i=0;i<array.length();i++){
                            JSONObject js=array.getJSONObject(i);
                            Map<String,String> map=new HashMap<>();
                            map.put("area",js.getString("area"));
                            map.put("areaInfo",js.getString("areaInfo"));
                            map.put("default",js.getString("default"));
                            map.put("telephone",js.getString("telephone"));
                            map.put("trueName",js.getString("trueName"));
                            map.put("id",js.getString("id"));
                            map.put("areaName",js.getString("areaName"));
                            map.put("areaId",js.getString("areaId"));
                            addressList.add(map);
                        }
                        // Example: zero entries shows no_address and no_add_address and hides the
                        // list and add_address; one or more entries does the opposite.
                        if (addressList.size()==0){
                            noAddress.setVisibility(View.VISIBLE);
                            noAddAddress.setVisibility(View.VISIBLE);
                            addAddress.setVisibility(View.GONE);
                            lvAddress.setVisibility(View.GONE);
                        }else {
                            noAddress.setVisibility(View.GONE);
                            noAddAddress.setVisibility(View.GONE);
                            addAddress.setVisibility(View.VISIBLE);
                            lvAddress.setVisibility(View.VISIBLE);
                        }
                        adapter.notifyDataSetChanged();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int id, String error) {

            }
        });
    }

    /**
     * Draws rows from the list it was given, which is the activity's addressList. It uses the
     * outer activity's credentials, type, isRefresh, requestPostModel and dialog for its click
     * actions.
     */
    public class AddressAdapter extends BaseAdapter {
        private Context context;
        private ArrayList<Map<String, String>> addressList;
        public AddressAdapter(Context context, ArrayList<Map<String, String>> addressList) {
            this.context=context;
            this.addressList=addressList;
        }

        @Override
        public int getCount() {
            return addressList.size();
        }

        @Override
        public Object getItem(int position) {
            return 0;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Reuses convertView and its ViewHolder when possible. Listeners set below replace those
         * of the row that view showed before, and each listener captures this call's position.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Child views are looked up once per inflated row, and the holder is stored as the
            // view's tag for later reuse.
            if (convertView==null){
                convertView= LayoutInflater.from(context).inflate(R.layout.item_address_list,null);
                holder=new ViewHolder();
                holder.delete=(TextView)convertView.findViewById(R.id.delete);
                holder.username=(TextView)convertView.findViewById(R.id.username);
                holder.phone=(TextView)convertView.findViewById(R.id.phone);
                holder.tv_address=(TextView)convertView.findViewById(R.id.tv_address);
                holder.edit=(TextView)convertView.findViewById(R.id.edit);
                holder.text_moren=(TextView)convertView.findViewById(R.id.text_moren);
                holder.rbtn_item_address_list=(RadioButton)convertView.findViewById(R.id.rbtn_item_address_list);
                holder.item_address_select=(RelativeLayout)convertView.findViewById(R.id.item_address_select);
                holder.address_info=(RelativeLayout)convertView.findViewById(R.id.address_info);
                holder.item_address_default=(RelativeLayout)convertView.findViewById(R.id.item_address_default);
                holder.item_address_list=(RelativeLayout)convertView.findViewById(R.id.item_address_list);
                convertView.setTag(holder);
            }
            else {
                holder=(ViewHolder)convertView.getTag();
            }
            holder.username.setText(addressList.get(position).get("trueName"));
            holder.phone.setText(addressList.get(position).get("telephone"));
            // The address line is area followed directly by areaInfo, with nothing between them.
            holder.tv_address.setText(addressList.get(position).get("area")+addressList.get(position).get("areaInfo"));
            //如果从下单界面跳转过来
            if (type.equals("1")){
                // In select mode the default controls are hidden, and tapping the row's select
                // area sets that address as the default on the server.
                holder.item_address_default.setVisibility(View.GONE);
                holder.item_address_select.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Map<String,String> map=new HashMap<>();
                        map.put("userId",userId);
                        map.put("verify",verify);
                        map.put("token",token);
                        map.put("addrId",addressList.get(position).get("id"));
                        requestPostModel.RequestPost(2, "https://www.mallapp.example/app/buyer/address_default_set.htm", map, new OnRequestListener() {
                            @Override
                            public void onSuccess(int id, String result) {
                                try {
                                    JSONObject jsonObject=new JSONObject(result);
                                    // The screen closes on any reply that parses as a JSON object;
                                    // a reply that does not parse leaves it open.
                                    finish();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(int id, String error) {

                            }
                        });
                    }
                });
            }else {
                holder.item_address_default.setVisibility(View.VISIBLE);
                // The radio button is set both ways because a reused row view keeps the checked
                // state of the row it showed before.
                if (addressList.get(position).get("default").equals("1")){
                    holder.rbtn_item_address_list.setChecked(true);
                }
                else {
                    holder.rbtn_item_address_list.setChecked(false);
                }
                //设置默认地址
                final ViewHolder finalHolder = holder;
                holder.item_address_list.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Skips the request if this row is already checked, the list is empty, or
                        // another default request is pending. Example: tapping two rows quickly
                        // sends only the first request, because isRefresh stays false until a
                        // reply arrives.
                        if (!finalHolder.rbtn_item_address_list.isChecked()&&addressList.size()!=0&&isRefresh){
                            isRefresh=false;
                            Map<String,String> map=new HashMap<>();
                            map.put("userId",userId);
                            map.put("verify",verify);
                            map.put("token",token);
                            map.put("addrId",addressList.get(position).get("id"));
                            requestPostModel.RequestPost(2, "https://www.mallapp.example/app/buyer/address_default_set.htm", map, new OnRequestListener() {
                                @Override
                                public void onSuccess(int id, String result) {
                                    try {
                                        JSONObject jsonObject=new JSONObject(result);
                                        // Reloading replaces all rows, re-enables taps through
                                        // isRefresh, and redraws the radio buttons so that only
                                        // the new default is checked.
                                        getAddressInfo();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onError(int id, String error) {
                                    // On failure the radio button is unchecked and default taps
                                    // are allowed again.
                                    finalHolder.rbtn_item_address_list.setChecked(false);
                                    isRefresh=true;
                                }
                            });
                        }
                    }
                });

                //编辑地址
                holder.edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hands every field of this row to the editor in "edit" mode; any changes
                        // show up through the reload in onResume.
                        Intent intent=new Intent(AddressActivity.this, AddressEditeActivity.class);
                        intent.putExtra("type","edit");
                        intent.putExtra("id",addressList.get(position).get("id"));
                        intent.putExtra("trueName",addressList.get(position).get("trueName"));
                        intent.putExtra("telephone",addressList.get(position).get("telephone"));
                        intent.putExtra("area",addressList.get(position).get("area"));
                        intent.putExtra("areaInfo",addressList.get(position).get("areaInfo"));
                        intent.putExtra("areaId",addressList.get(position).get("areaId"));
                        intent.putExtra("default",addressList.get(position).get("default"));
                        startActivity(intent);
                    }
                });
                //删除地址
                holder.delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The confirm handler sends the delete request for this row's id, and the
                        // cancel listener dismisses the stored dialog.
                        dialog=MyDialog.showAlert(AddressActivity.this, "系统提示", "是否删除该地址？", "确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Map<String,String> map=new HashMap<>();
                                map.put("userId",userId);
                                map.put("verify",verify);
                                map.put("token",token);
                                map.put("addrId",addressList.get(position).get("id"));
                                requestPostModel.RequestPost(3, "https://www.mallapp.example/app/buyer/address_delete.htm", map, new OnRequestListener() {
                                    @Override
                                    public void onSuccess(int id, String result) {
                                        try {
                                            JSONObject jsonObject=new JSONObject(result);
                                            // Only a verify of "true" closes the dialog and
                                            // reloads the list; any other reply leaves the dialog
                                            // open.
                                            if (jsonObject.getString("verify").equals("true")){
                                                dialog.dismiss();
                                                Toast.makeText(AddressActivity.this,"删除成功",Toast.LENGTH_SHORT).show();
                                                // Clearing first empties the list at once;
                                                // getAddressInfo clears it again when its own reply
                                                // arrives.
                                                addressList.clear();
                                                adapter.notifyDataSetChanged();
                                                getAddressInfo();
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onError(int id, String error) {

                                    }
                                });
                            }
                        }, "取消", new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialogInterface) {
                                dialog.dismiss();
                            }
                        });
                    }
                });
            }
            return convertView;
        }

        /**
         * Caches the child views of one inflated row, so getView looks them up only once per view.
         */
        class ViewHolder {
            TextView delete;
            TextView phone;
            TextView username;
            TextView tv_address;
            TextView edit;
            TextView text_moren;
            RadioButton rbtn_item_address_list;
            RelativeLayout item_address_select;
            RelativeLayout address_info;
            RelativeLayout item_address_default;
            RelativeLayout item_address_list;
        }
    }
}
