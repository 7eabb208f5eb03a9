/*
 * Builds the school landing page, where one request loads three short article lists and the search
 * bar plus three "more" rows open fuller screens. getinit clears the three backing lists, posts an
 * empty parameter map and, on a code 100 reply, fills each list with id, time and title entries.
 * Adapters are created on the first fill and reused after that; onDestroyView nulls them so a
 * recreated view gets new adapters attached to its new ListViews. onViewClicked handles navigation
 * by switching on the tapped view's id.
 */
package com.velrono.jb.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrono.jb.R;
import com.velrono.jb.activity.SchoolMainActivity;
import com.velrono.jb.activity.SearchActivity;
import com.velrono.jb.adapter.SchoolMuluAdapter;
import com.velrono.jb.adapter.Schoollv1Adapter;
import com.velrono.jb.http.OnRequestListener;
import com.velrono.jb.http.RequestPostModel;
import com.velrono.jb.http.RequestPostModelImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SchoolFragment extends Fragment {

    @Bind(R.id.main_top_search)
    TextView mainTopSearch;
    @Bind(R.id.consultationlist)
    ListView consultationlist;
    @Bind(R.id.consultationmore)
    RelativeLayout consultationmore;
    @Bind(R.id.introductionlist)
    ListView introductionlist;
    @Bind(R.id.introductionmore)
    RelativeLayout introductionmore;
    @Bind(R.id.registerlist)
    ListView registerlist;
    @Bind(R.id.registermore)
    RelativeLayout registermore;
    private View view;
    private RequestPostModel requestPostModel;

    /**
     * Backing lists held by their adapters; they are cleared at the start of each load so rows
     * from an earlier load are not repeated.
     */
    private List<Map<String, String>> consultationData = new ArrayList<Map<String, String>>();
    private List<Map<String, String>> introductionData = new ArrayList<Map<String, String>>();
    private List<Map<String, String>> registerData = new ArrayList<Map<String, String>>();
    private Schoollv1Adapter consultationAdapter;
    /**
     * Both use SchoolMuluAdapter with the same "1" argument, unlike the consultation list.
     */
    private SchoolMuluAdapter introductionAdapter,registerAdapter;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_school, container, false);
        ButterKnife.bind(this, view);

        // On API 23 and up the layout extends under the status bar, and the status bar icons are
        // drawn dark for a light background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        requestPostModel = new RequestPostModelImpl();
        // Loading runs on each view creation, not on resume, so returning from another screen does
        // not refetch.
        getinit();
        return view;
    }

    private void getinit() {
        consultationData.clear();
        introductionData.clear();
        registerData.clear();
        // The index request sends no parameters, so an empty map is posted.
        Map<String,String> map = new HashMap<>();
        requestPostModel.RequestPost(1, "http://www.school-app.example/app/article_index.htm", map, new OnRequestListener() {
            @Override
            public void onSuccess(int id, String result) {
                // A reply arriving after onDestroyView would find the ListViews unbound, so it is
                // dropped.
                if (getView() == null) return;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The code is read as a string here; a numeric 100 in the JSON also matches,
                    // since getString converts it to "100".
                    if(jsonObject.getString("code").equals("100")){
                        // All three arrays are read before any row is added, so a missing array
                        // leaves every list empty.
                        JSONArray consultationarr = jsonObject.getJSONArray("consultationList");
                        JSONArray introductionarr = jsonObject.getJSONArray("introductionList");
                        JSONArray registerarr = jsonObject.getJSONArray("registerList");

                        for (int i = 0; i < consultationarr.length(); i++) {
                            JSONObject jss = consultationarr.getJSONObject(i);
                            Map<String, String> map = new HashMap<String, String>();
                            map.put("id",jss.getString("id"));
                            map.put("time",jss.getString("time"));
                            map.put("title",jss.getString("title"));
                            consultationData.add(map);
                        }
                        // A null adapter means this is the first fill for the current view, so a
                        // new one is attached to the ListView; otherwise the existing one is told
                        // to redraw.
                        if(consultationAdapter == null){
                            consultationAdapter = new Schoollv1Adapter(getActivity(), consultationData);
                            consultationlist.setAdapter(consultationAdapter);
                        }else{
                            consultationAdapter.notifyDataSetChanged();
                        }

                        for (int i = 0; i < introductionarr.length(); i++) {
                            JSONObject jss = introductionarr.getJSONObject(i);
                            Map<String, String> map = new HashMap<String, String>();
                            map.put("id",jss.getString("id"));
                            map.put("time",jss.getString("time"));
                            map.put("title",jss.getString("title"));
                            introductionData.add(map);
                        }
                        if(introductionAdapter == null){
                            introductionAdapter = new SchoolMuluAdapter(getActivity(), introductionData,"1");
                            introductionlist.setAdapter(introductionAdapter);
                        }else{
                            introductionAdapter.notifyDataSetChanged();
                        }

                        for (int i = 0; i < registerarr.length(); i++) {
                            JSONObject jss = registerarr.getJSONObject(i);
                            Map<String, String> map = new HashMap<String, String>();
                            map.put("id",jss.getString("id"));
                            map.put("time",jss.getString("time"));
                            map.put("title",jss.getString("title"));
                            registerData.add(map);
                        }
                        if(registerAdapter == null){
                            registerAdapter = new SchoolMuluAdapter(getActivity(), registerData,"1");
                            registerlist.setAdapter(registerAdapter);
                        }else{
                            registerAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (JSONException e) {
                    // A bad item stops parsing at that point, and lists filled before it stay as
                    // they are.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int id, String error) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Dropping the adapters makes the next successful load attach fresh ones, since the old
        // ones belong to ListViews that no longer exist.
        consultationAdapter = null;
        introductionAdapter = null;
        registerAdapter = null;
    }

    @OnClick({R.id.main_top_search, R.id.consultationmore, R.id.introductionmore, R.id.registermore})
    public void onViewClicked(View view) {
        // Search opens SearchActivity with type "3"; each "more" row opens SchoolMainActivity with
        // its own name and a type of "5", "6" or "7", so one activity serves all three lists.
        switch (view.getId()) {
            case R.id.main_top_search:
                Intent intent4 = new Intent(getActivity(), SearchActivity.class);
                intent4.putExtra("type","3");
                getActivity().startActivity(intent4);
                break;
            case R.id.consultationmore:
                Intent intent = new Intent(getActivity(), SchoolMainActivity.class);
                intent.putExtra("name","巨呗资讯");
                intent.putExtra("type","5");
                getActivity().startActivity(intent);
                break;
            case R.id.introductionmore:
                Intent intent2 = new Intent(getActivity(), SchoolMainActivity.class);
                intent2.putExtra("name","平台简介");
                intent2.putExtra("type","6");
                getActivity().startActivity(intent2);
                break;
            case R.id.registermore:
                Intent intent3 = new Intent(getActivity(), SchoolMainActivity.class);
                intent3.putExtra("name","注册全解");
                intent3.putExtra("type","7");
                getActivity().startActivity(intent3);
                break;
            default:
                break;
        }
    }
}
