/*
 * Shows a paged, pull-to-refresh list of questions and answers for one article category, and lets
 * a logged-in user post a new question. getdata fetches each page and appends it to the data list,
 * which the adapter reads directly, so a change only appears after notifyDataSetChanged. onResume
 * and pull-down both reset to page 1, while pull-up asks for the next page. Posting goes through
 * onViewClicked, which on success adds the question locally instead of reloading.
 */
package com.velrono.jb.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velrono.jb.R;
import com.velrono.jb.activity.LoginActivity;
import com.velrono.jb.adapter.SchoolAnswerAdapter;
import com.velrono.jb.http.OnRequestListener;
import com.velrono.jb.http.RequestPostModelImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SchoolAnswerFragment extends Fragment {


   private View view;
    @Bind(R.id.list)
    PullToRefreshListView list;
    /**
     * Backing list shared with the adapter; each entry holds answer, content, nikeName and photo
     * keys.
     */
    private List<Map<String, String>> data = new ArrayList<Map<String, String>>();
    private RequestPostModelImpl requestpostmodel;
    private String type;
    private SchoolAnswerAdapter adapter;
    /**
     * Next page to request; it starts at 1 and rises by one per pull-up, so after two pull-ups on
     * a non-empty list the request carries page "3".
     */
    private int page = 1;
    @Bind(R.id.send)
    Button send;
    @Bind(R.id.question)
    EditText question;

    /**
     * These are read from the "user" preferences on each send tap; an empty userId means nobody is
     * logged in.
     */
    private String userId, verify, token, photo;
    private String typeArticle;

    /**
     * Both values are stored as fragment arguments so they survive recreation; onCreateView reads
     * "current" into type and "type" into typeArticle.
     */
    public static Fragment getInstance(String typeArticle, String current) {
        Fragment fragment = new SchoolAnswerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", typeArticle);
        bundle.putString("current", current);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_school_answer, container, false);
        ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        // Arguments must be set through getInstance, since getArguments returns null otherwise and
        // this line would throw.
        type = bundle.getString("current");
        typeArticle = bundle.getString("type");
        requestpostmodel = new RequestPostModelImpl();
        // BOTH enables pull-down to reload and pull-up to load more.
        list.setMode(PullToRefreshBase.Mode.BOTH);

        adapter = new SchoolAnswerAdapter(getActivity(), data);
        list.setAdapter(adapter);

        list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Clearing before the request stops the reload from adding page 1 after the older
                // rows.
                data.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                getdata(page);
                // The spinner is closed after a fixed second whether or not the response has
                // arrived; the getView check skips the call once the fragment's view is gone.
                list.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getView() == null) return;
                        list.onRefreshComplete();
                    }
                }, 1000);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // With an empty list there is nothing to page past, so only the spinner is closed
                // and page stays unchanged.
                if (data.size() != 0) {
                    page++;
                    getdata(page);
                    list.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getView() == null) return;
                            list.onRefreshComplete();
                        }
                    }, 1000);
                } else {
                    list.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getView() == null) return;
                            list.onRefreshComplete();
                        }
                    }, 1000);
                }
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the screen rebuilds the list from page 1, so rows added by a send are
        // replaced by server data.
        data.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        getdata(page);
    }

    /**
     * Posts the category, page and article type, then appends each returned item; the parameter
     * shadows the page field.
     */
    private void getdata(int page) {

        Map<String, String> map = new HashMap<String, String>();
        map.put("type", type);
        map.put("page", page + "");
        map.put("typeArticle", typeArticle);

        requestpostmodel.RequestPost(1, "http://www.school-app.example/app/article_list.htm", map, new OnRequestListener() {
            @Override
            public void onSuccess(int id, String result) {

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only code 100 adds rows and other codes change nothing; a JSONException
                    // stops at the bad item and keeps the rows added before it.
                    if (jsonObject.getInt("code") == 100) {
                        JSONArray jsarr = jsonObject.getJSONArray("list");
                        for (int i = 0; i < jsarr.length(); i++) {
                            JSONObject js = jsarr.getJSONObject(i);
                            Map<String, String> map = new HashMap<String, String>();
                            map.put("answer", js.getString("answer"));
                            map.put("content", js.getString("content"));
                            map.put("nikeName", js.getString("nikeName"));
                            map.put("photo", js.getString("photo"));
                            data.add(map);
                        }
                        if(adapter == null){
                            adapter = new SchoolAnswerAdapter(getActivity(),data);
                            list.setAdapter(adapter);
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

            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.send)
    public void onViewClicked() {
        // Login state is read fresh on every tap, so a login finished in LoginActivity takes
        // effect on the next press.
        SharedPreferences user = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        userId = user.getString("user_id", "");
        verify = user.getString("verify", "");
        token = user.getString("token", "");
        photo = user.getString("imagepath", "");
        if (userId.equals("")) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            getActivity().startActivity(intent);
        } else {
            final String content = question.getText().toString().trim();
            // Blank or whitespace-only input shows a toast and sends nothing, because content is
            // trimmed.
            if (content.equals("")) {
                Toast.makeText(getActivity(), "请输入问题", Toast.LENGTH_SHORT).show();
            } else {
                Map<String, String> map = new HashMap<String, String>();
                map.put("userId", userId);
                map.put("verify", verify);
                map.put("token", token);
                // type here is the "current" argument, the same value getdata sends as type.
                map.put("type", type);
                map.put("content", content);

                requestpostmodel.RequestPost(2, "https://www.school-app.example/app/buyer/article_save.htm", map, new OnRequestListener() {
                    @Override
                    public void onSuccess(int id, String result) {
                        // The reply can arrive after the view is destroyed; returning early avoids
                        // using unbound views.
                        if (getView() == null) return;
                        try {
                            JSONObject jo = new JSONObject(result);
                            String status = jo.getString("resultStatus");
                            if (status.equals("100")) {
                                Toast.makeText(getActivity(), "提问成功", Toast.LENGTH_SHORT).show();
                                // The new question is added locally with an empty answer and the
                                // current user's nickname and photo, then the list scrolls to the
                                // last row.
                                Map<String, String> map = new HashMap<String, String>();
                                map.put("answer", "");
                                map.put("content", content);
                                map.put("nikeName", PersonFragment.nickname);
                                map.put("photo", photo);
                                data.add(map);
                                adapter.notifyDataSetChanged();
                                list.getRefreshableView().setSelection(adapter.getCount() - 1);
                                // 隐藏软键盘
                                ((InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE)).hideSoftInputFromWindow
                                        ((getActivity().getCurrentFocus().getWindowToken()), InputMethodManager.HIDE_NOT_ALWAYS);
                                // Input is cleared only on success, so a failed post keeps the
                                // text for another try.
                                question.setText("");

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
        }
    }
}
