/*
 * Shows a store's profile: name, photo, address, announcement, description and up to three
 * exhibition images. onResume reads the user id, verify and token from the user preferences. It
 * then calls initdata, which posts them together with the store id taken from the arguments, and
 * the success callback writes the returned fields into the bound views. The layout is inflated and
 * bound in onCreateView and unbound in onDestroyView, so responses that arrive after that are
 * ignored.
 */
package com.velrono.jb.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.velrono.jb.R;
import com.velrono.jb.http.OnRequestListener;
import com.velrono.jb.http.RequestPostModelImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreDetailStoreMessageFragment extends Fragment {
    @Bind(R.id.text)
    TextView text;
    @Bind(R.id.iv_mai_userimage)
    ImageView ivMaiUserimage;
    @Bind(R.id.rl_mai_userimage)
    RelativeLayout rlMaiUserimage;
    @Bind(R.id.text2)
    TextView text2;
    @Bind(R.id.mai_username)
    TextView maiUsername;
    @Bind(R.id.text3)
    TextView text3;
    @Bind(R.id.mai_user_address)
    TextView maiUserAddress;
    @Bind(R.id.text4)
    TextView text4;
    @Bind(R.id.iv_store_display1)
    ImageView ivStoreDisplay1;
    @Bind(R.id.iv_store_display2)
    ImageView ivStoreDisplay2;
    @Bind(R.id.iv_store_display3)
    ImageView ivStoreDisplay3;
    @Bind(R.id.rl_store_display)
    RelativeLayout rlStoreDisplay;
    @Bind(R.id.text5)
    TextView text5;
    @Bind(R.id.store_announcement)
    TextView storeAnnouncement;
    @Bind(R.id.rl_announcement)
    RelativeLayout rlAnnouncement;
    @Bind(R.id.text6)
    TextView text6;
    @Bind(R.id.store_instruction)
    TextView storeInstruction;
    @Bind(R.id.rl_store_instruction)
    RelativeLayout rlStoreInstruction;
    private View view;

    /**
     * The store id is stored in the arguments under storeid and read back in onCreateView.
     */
    public static Fragment getInstance(String storeid) {
        Fragment fragment = new StoreDetailStoreMessageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("storeid", storeid);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_store_msg, container, false);
        ButterKnife.bind(this, view);
        // The request model must exist before onResume calls initdata, which uses it.
        requestpostmodel = new RequestPostModelImpl();
        storeid = getArguments().getString("storeid");
        maiUsername = (TextView) view.findViewById(R.id.mai_username);
        return view;
    }

    /**
     * Credentials refreshed from preferences on every resume; each defaults to an empty string
     * when absent.
     */
    String userid;
    String verify;
    String token;
    private String storeid;
    protected RequestPostModelImpl requestpostmodel;
    /**
     * Exhibition entries from the latest response, each with exhibitionId and path; cleared at the
     * start of every initdata so repeated resumes do not pile up entries.
     */
    private List<Map<String, String>> list = new ArrayList<>();

    @Override
    public void onResume() {
        super.onResume();
        // Reading here rather than once at creation picks up credentials changed since the last
        // resume.
        SharedPreferences sp = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        userid = sp.getString("user_id", "");
        verify = sp.getString("verify", "");
        token = sp.getString("token", "");
        initdata();
    }

    private void initdata() {
        list.clear();
        Map<String, String> map = new HashMap<>();
        map.put("userId", userid);
        map.put("verify", verify);
        map.put("token", token);
        map.put("id", storeid);
        requestpostmodel.RequestPost(1, "https://www.shop.example/app/store_info.htm", map, new OnRequestListener() {
            @Override
            public void onSuccess(int id, String result) {
                // Bound views are null once the view is destroyed, so a late response stops here.
                if (getView() == null) return;
                try {
                    JSONObject js = new JSONObject(result);
                    // Only resultStatus 100 fills the views; any other status shows a failure
                    // toast and keeps the previous contents.
                    if (js.getInt("resultStatus") == 100) {
                        maiUsername.setText(js.getString("storeName"));
                        Glide.with(getActivity()).load(js.getString("storePhoto")).into(ivMaiUserimage);
                        // Area and street address are joined with no separator.
                        maiUserAddress.setText(js.getString("area") + js.getString("storeAddress"));
                        storeInstruction.setText(js.getString("storeInfo"));
                        storeAnnouncement.setText(js.getString("notice"));
                        JSONArray jsarr = js.getJSONArray("exhibition");
                        for (int i = 0; i < jsarr.length(); i++) {
                            JSONObject object = jsarr.getJSONObject(i);
                            Map<String, String> map = new HashMap<>();
                            map.put("exhibitionId", object.getString("exhibitionId"));
                            map.put("path", object.getString("path"));
                            list.add(map);
                        }
                        // At most the first three exhibition paths are loaded, in order, into the
                        // three display views, and further entries are ignored. Example: with two
                        // entries only the first two views are loaded, and the third keeps
                        // whatever it showed before.
                        if (list.size() != 0) {
                            if (list.size() == 1) {
                                Glide.with(getActivity()).load(list.get(0).get("path")).into(ivStoreDisplay1);
                            } else if (list.size() == 2) {
                                Glide.with(getActivity()).load(list.get(0).get("path")).into(ivStoreDisplay1);
                                Glide.with(getActivity()).load(list.get(1).get("path")).into(ivStoreDisplay2);
                            } else if (list.size() >= 3) {
                                Glide.with(getActivity()).load(list.get(0).get("path")).into(ivStoreDisplay1);
                                Glide.with(getActivity()).load(list.get(1).get("path")).into(ivStoreDisplay2);
                                Glide.with(getActivity()).load(list.get(2).get("path")).into(ivStoreDisplay3);
                            }
                        }

                    } else {
                        Toast.makeText(getActivity(), "获取信息失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Network failures are ignored, leaving the views as they were.
            @Override
            public void onError(int id, String error) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound field, which is why onSuccess checks getView first.
        ButterKnife.unbind(this);
    }
}
