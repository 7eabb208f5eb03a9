/*
 * Builds a goods screen from three POST requests: a rolling banner, a grid of goods classes and a
 * paged grid of goods, each callback parsing JSON into a list that an adapter or the header view
 * shows. onCreateView binds the views, resets the shared lists and page counter, sets both
 * adapters, and then sends the class, banner and first goods requests. A pull up on the scroll
 * view asks for the next page, whose goods are appended to the same list, and a failed goods
 * request steps the counter back. The search icon opens SearchActivity, and onDestroyView unbinds
 * the views.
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
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.velrono.jb.R;
import com.velrono.jb.activity.SearchActivity;
import com.velrono.jb.adapter.ExchangeGoodClassAdapter;
import com.velrono.jb.adapter.ExchangeGoodsAdapter;
import com.velrono.jb.bean.BannerIndex;
import com.velrono.jb.http.OnRequestListener;
import com.velrono.jb.http.RequestPostModelImpl;
import com.velrono.jb.view.NoScrollGridView;
import com.velrono.jb.view.RollHeaderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExchangeFragment extends Fragment {

    @Bind(R.id.goodslist)
    NoScrollGridView goodslist;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.goods_list)
    NoScrollGridView goodsList;
    private View view;
    private ExchangeGoodsAdapter adapter;
    /**
     * One map per goods item, with keys id, igExchangeCount, name, photo and price; the goods
     * adapter holds this same list, so appended items appear after notifyDataSetChanged.
     */
    private List<Map<String, String>> list = new ArrayList<Map<String, String>>();
    private PullToRefreshScrollView pull_sc;
    /**
     * Goods page sent to the server. It starts at 1 and goes up by one on each pull-up; a failed
     * page is taken back.
     */
    private int page = 1;
    private RequestPostModelImpl requestpostModel;
    private RollHeaderView index_container;
    /**
     * One map per class, with keys className, path, id and type, shared with classAdapter in the
     * same way.
     */
    private  List<Map<String,String>> goodsclassList = new ArrayList<Map<String,String>>();
    private ExchangeGoodClassAdapter classAdapter;
    /**
     * bannerList keeps the parsed banner entries, and adimgurl holds only their paths in the same
     * order; adimgurl is what the header view receives.
     */
    private List<BannerIndex> bannerList = new ArrayList<BannerIndex>();
    private List adimgurl = new ArrayList();
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_exchange,container,false);
        ButterKnife.bind(this,view);
        // From API 23, the layout extends under the status bar, and the status bar icons are drawn
        // in a dark color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        index_container = (RollHeaderView) view.findViewById(R.id.index_container);
        pull_sc = (PullToRefreshScrollView) view.findViewById(R.id.pull_sc);
        requestpostModel = new RequestPostModelImpl();
        // A view made again on this fragment loads its classes and goods from page 1 again.
        list.clear();
        page = 1;
        goodsclassList.clear();
        // The adapters are set before the requests go out, so the callbacks find them non-null and
        // only notify.
        adapter = new ExchangeGoodsAdapter(getActivity(),list);
        goodslist.setAdapter(adapter);
        classAdapter = new ExchangeGoodClassAdapter(getActivity(),goodsclassList);
        goodsList.setAdapter(classAdapter);
        // Each callback touches only its own list and view, so the three requests need no order
        // among them.
        getlist();
        getbanner();
        getgoods(page);
        // Only pulling from the end is enabled, which is why onPullDownToRefresh is empty.
        pull_sc.setMode(PullToRefreshBase.Mode.PULL_FROM_END); //设置上拉刷新
        pull_sc.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Example: after the first load, page is 1, so the first pull sends page 2; if
                // that request fails, onError sets page back to 1, and the next pull asks for 2
                // again.
                page++;
                getgoods(page);
                // Ends the refresh indicator as soon as the request is sent, not when its result
                // arrives.
                pull_sc.onRefreshComplete();
            }
        });
        // Posting defers the scroll to top until the current layout work has run.
        final ScrollView scview = pull_sc.getRefreshableView();
        scview.post(new Runnable() {      //滑动到顶部
                        @Override
                        public void run() {
                            scview.smoothScrollTo(0, 0);
                            scview.setFocusable(true);
                        }
                    });
        return view;
    }

    /**
     * Items from each successful page are appended after those already in list; nothing is ever
     * cleared here.
     */
    private void getgoods(int page){


        Map<String,String> map = new HashMap<String, String>();
        map.put("page", page+"");

        requestpostModel.RequestPost(2, "http://www.mall.example/app/integral_goods_list.htm", map, new OnRequestListener() {
            @Override
            public void onSuccess(int id, String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                // Only a code value equal to the string true is handled, and any other value
                // leaves list untouched. A missing key throws JSONException, which is only logged,
                // and items parsed before the bad one stay in list.
                if(jsonObject.getString("code").equals("true")){
                    JSONArray jsonArray = jsonObject.getJSONArray("goods_list");
                    // An empty page adds nothing, but the adapter is still notified below.
                    if(jsonArray.length()==0){
                    }else{
                        for(int i=0;i<jsonArray.length();i++){
                            JSONObject js = jsonArray.getJSONObject(i);
                            Map<String,String> map = new HashMap<String, String>();
                            map.put("id",js.getString("id"));
                            map.put("igExchangeCount",js.getString("igExchangeCount"));
                            map.put("name",js.getString("name"));
                            map.put("photo",js.getString("photo"));
                            map.put("price",js.getString("price"));
                            list.add(map);
                        }
                    }
                    if(adapter==null){
                        adapter = new ExchangeGoodsAdapter(getActivity(),list);
                        goodslist.setAdapter(adapter);
                    }else{
                        adapter.notifyDataSetChanged();
                    }
                }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            @Override
            public void onError(int id, String error) {
                // Uses the field, because the parameter named page hides it.
                ExchangeFragment.this.page--;
            }
        });

    }

    /**
     * Asks for banners with type 1. When ret is 100, both banner lists are replaced rather than
     * appended to, and the paths are passed to the header view.
     */
    private void getbanner(){
        Map<String,String> map = new HashMap<String,String>();
        map.put("type", "1");
        requestpostModel.RequestPost(1, "http://www.mall.example/app/launch_ad.htm", map, new OnRequestListener() {
            @Override
            public void onSuccess(int id, String result) {
                try {
                    JSONObject jsonobject = new JSONObject(result);
                    if(jsonobject.getInt("ret")==100){
                        bannerList.clear();
                        adimgurl.clear();
                        JSONArray jsarr = jsonobject.getJSONArray("list");
                        for(int i = 0;i<jsarr.length();i++){
                            JSONObject js = jsarr.getJSONObject(i);
                            BannerIndex bannerindex = new BannerIndex();
                            bannerindex.setId(js.getString("id"));
                            bannerindex.setPath(js.getString("path"));
                            bannerindex.setType(js.getString("type"));
                            adimgurl.add(js.getString("path"));
                            bannerList.add(bannerindex);
                        }
                        index_container.setImgUrlData(adimgurl);
                        // Banner taps are received but do nothing.
                        index_container.setOnHeaderViewClickListener(new RollHeaderView.HeaderViewClickListener() {
                            @Override
                            public void HeaderViewClick(int position) {
                            }
                        });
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
     * Sends an empty parameter map and checks no status field, so the classes are parsed whenever
     * goodsclass_list is present.
     */
    private void getlist(){
        Map<String,String> map = new HashMap<String, String>();
        requestpostModel.RequestPost(1, "http://www.mall.example/app/goods_class_integral.htm", map, new OnRequestListener() {
            @Override
            public void onSuccess(int id, String result) {
                try {
                    JSONObject jsonobject = new JSONObject(result);
                    JSONArray classarr = jsonobject.getJSONArray("goodsclass_list");
                    for(int i=0;i< classarr.length();i++){
                        JSONObject js  = classarr.getJSONObject(i);
                        Map<String,String> map = new HashMap<String, String>();
                        map.put("className",js.getString("className"));
                        map.put("path",js.getString("path"));
                        map.put("id",js.getString("id"));
                        map.put("type",js.getString("type"));
                        // Appended; onCreateView clears the list before each call.
                        goodsclassList.add(map);
                    }
                    // classAdapter is set in onCreateView before this request, so the notify
                    // branch is the one that runs.
                    if(classAdapter==null){
                        classAdapter = new ExchangeGoodClassAdapter(getActivity(),goodsclassList);
                        goodsList.setAdapter(classAdapter);
                    }else{
                        classAdapter.notifyDataSetChanged();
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the generated binder's unbind, which nulls the three bound view fields.
        ButterKnife.unbind(this);
    }


    /**
     * Wired by the binder's debouncing listener; the switch handles only the iv_search id.
     */
    @OnClick(R.id.iv_search)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                // Passes the string 2 as the type extra to SearchActivity.
                intent.putExtra("type","2");
                getActivity().startActivity(intent);
                break;
        }
    }
}
