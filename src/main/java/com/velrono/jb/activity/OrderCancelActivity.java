/*
 * Lets the user cancel an order by picking one of four fixed reasons from a checkbox list,
 * optionally typing an explanation, and posting both with the order id and stored credentials.
 * onCreate reads the order id from the launching intent and the credentials from the "user"
 * preferences, then fills datas from reasons. The list's click listener keeps at most one row
 * checked and mirrors that row into chosenReason. onViewClicked refuses to submit while
 * chosenReason is empty, and it closes the screen on a 100 reply.
 */
package com.velrono.jb.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrono.jb.R;
import com.velrono.jb.bean.InvoiceType;
import com.velrono.jb.http.OnRequestListener;
import com.velrono.jb.http.RequestPostModel;
import com.velrono.jb.http.RequestPostModelImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderCancelActivity extends AppCompatActivity {


    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.tab)
    RelativeLayout tab;
    @Bind(R.id.lv_invoice)
    ListView lvInvoice;
    @Bind(R.id.et_instruction)
    EditText etInstruction;
    @Bind(R.id.sure)
    Button sure;
    /**
     * Row models shared by reference with InvoiceAdapter, so toggling checked here is what the
     * list draws after notifyDataSetChanged.
     */
    List<InvoiceType> datas =new ArrayList<>();
    /**
     * Preset reasons in display order; a row's position indexes this array.
     */
    String[] reasons ={"点错了,我要买其他的","不想买了","反正就是想取消","其他原因"};
    private String token;
    /**
     * An empty chosenReason means no row is selected, which is the state that blocks submission;
     * id is the order id taken from the intent.
     */
    private String userId, userName, verify,chosenReason="",id;
    private RequestPostModel requestPostModel;
    private SharedPreferences sp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_cancel);
        ButterKnife.bind(this);
        // id stays null if the launching intent has no "id" extra.
        id =getIntent().getStringExtra("id");
        sp = getSharedPreferences("user", MODE_PRIVATE);
        // Missing keys default to empty strings rather than null.
        userId = sp.getString("user_id", "");
        verify = sp.getString("verify", "");
        token = sp.getString("token", "");
        requestPostModel = new RequestPostModelImpl();
        // Builds one row model per preset, in the same order as reasons.
        for (int i =0;i<reasons.length;i++){
            InvoiceType ivtype=new InvoiceType();
            ivtype.setType(reasons[i]);
            datas.add(ivtype);
        }
        final InvoiceAdapter adapter = new InvoiceAdapter(this, datas);
        lvInvoice.setAdapter(adapter);
        lvInvoice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Position of the checked row, or -1 for none; it is kept on the listener so it
            // survives between clicks.
            int currentNum = -1;

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clearing every row first means at most one row is checked, whichever branch
                // follows.
                for (InvoiceType data :datas) {
                    data.setChecked(false);
                }

                //选择的为某一项
                if (currentNum == -1) {
                    // Example: with nothing checked, tapping row 2 checks it and sets currentNum
                    // to 2. Tapping row 2 again takes the next branch, which clears it and returns
                    // currentNum to -1. Tapping row 0 instead moves the check to row 0.
                    datas.get(position).setChecked(true);
                    currentNum = position;
                } else if (currentNum == position) {
                    //取消选中
                    for (InvoiceType data : datas) {
                        data.setChecked(false);
                    }
                    currentNum = -1;
                } else if (currentNum != position) {
                    //选中新的条目  上一个取消选中
                    for (InvoiceType data : datas) {
                        data.setChecked(false);
                    }

                    datas.get(position).setChecked(true);
                    currentNum = position;
                }
                // chosenReason is derived again from position and repeats the preset texts word
                // for word. If you edit an entry in reasons, change the matching branch too, or
                // the remark sent will differ from the one shown.
                if (currentNum == -1) {
                    chosenReason = "";
                } else if (position==0){
                    chosenReason="点错了,我要买其他的";
                }else if(position==1){
                    chosenReason="不想买了";
                }else if(position==2){
                    chosenReason="反正就是想取消";
                }else if(position==3){
                    chosenReason="其他原因";
                }


                // Without this the checkboxes would keep showing the old selection, because
                // getView reads the checked state only when rows are redrawn.
                adapter.notifyDataSetChanged();
            }
        });
    }


    @OnClick({R.id.iv_back,  R.id.sure})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.sure:
                // Only a selected preset allows submission; the typed text is optional and may be
                // empty after trimming.
                if(!chosenReason.equals("")){
                    String reason=etInstruction.getText().toString().trim();
                    Map<String, String> map = new HashMap<>();
                    map.put("orderId", id);
                    // The preset text is sent as remarks and the typed explanation as reason.
                    map.put("remarks", chosenReason);
                    map.put("reason", reason);
                    map.put("userId", userId);
                    map.put("verify", verify);
                    map.put("token", token);
                    requestPostModel.RequestPost(2, "https://www.shop.example/app/seller/integral_cancel.htm", map, new OnRequestListener() {
                        @Override
                        public void onSuccess(int id, String result) {
                           // {"code":100}

                            try {
                                JSONObject jsonObject =new JSONObject(result);
                                // code is read as a string, so a reply whose code is the number
                                // 100 still matches "100". A reply without code throws, and the
                                // exception is only logged.
                                String code =jsonObject.getString("code");
                                // Any code other than 100, -100 or -200 leaves the screen open
                                // with no message.
                                if(code.equals("100")){
                                    finish();
                                    Toast.makeText(OrderCancelActivity.this, "提交成功", Toast.LENGTH_SHORT).show();

                                }else if(code.equals("-100")){
                                    Toast.makeText(OrderCancelActivity.this, "用户异常", Toast.LENGTH_SHORT).show();
                                }else if(code.equals("-200")){
                                    Toast.makeText(OrderCancelActivity.this, "自己只能确认自己的订单", Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onError(int id, String error) {

                        }
                    });


                }else{
                    Toast.makeText(this, "请选择原因", Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }


    /**
     * Adapter over the same list the activity changes; rows are inflated from item_lv_invoice2 and
     * reuse their ViewHolder through the view tag.
     */
    private class InvoiceAdapter extends BaseAdapter {
        private Context context;
        private List<InvoiceType> datas;

        public InvoiceAdapter(Context context, List<InvoiceType> datas) {
            this.context = context;
            this.datas = datas;
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public Object getItem(int position) {
            return 0;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled row keeps its tagged ViewHolder, so inflation and view lookups happen
            // only for new rows.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_lv_invoice2, parent, false);
                holder = new ViewHolder();
                holder.name = (TextView) convertView.findViewById(R.id.name);
                holder.checkbox = (CheckBox) convertView.findViewById(R.id.checkbox);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The checkbox is set both ways on every call; otherwise a recycled row could show
            // another row's state.
            if(datas.get(position).isChecked()){
                holder.checkbox.setChecked(true);
            }else{
                holder.checkbox.setChecked(false);
            }

            holder.name.setText(datas.get(position).getType());
            return convertView;
        }

        class ViewHolder {
            TextView name;
            CheckBox checkbox;
        }
    }

}
