/*
 * Builds a home page of exactly three list rows. Row 0 is a header with a rolling banner and a
 * goods-category grid, row 1 is a strip of hot items plus a news list, and row 2 is the goods
 * grid. The constructor stores the caller's lists, and getView fills each row from them, creating
 * a new child adapter (GoodClassAdapter, HomeZXAdapter or HomeGoodsAdapter) on every bind. Taps go
 * to MainListActivity or GoodsDetailsActivity with an id and a type string. Each position has its
 * own view type, so a recycled view comes back with the holder class that its type expects.
 */
package com.velrono.jb.adapter;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.velrono.jb.R;
import com.velrono.jb.activity.GoodsDetailsActivity;
import com.velrono.jb.activity.MainListActivity;
import com.velrono.jb.bean.BannerIndex;
import com.velrono.jb.util.GlideRoundTransform;
import com.velrono.jb.view.NoScrollGridView;
import com.velrono.jb.view.RollHeaderView;

import java.util.List;
import java.util.Map;

public class HomeAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private FragmentActivity context;
    private List<BannerIndex> bannerList;
    private List<Map<String, String>> goodsList;
    private List<Map<String, String>> newslist;
    private List<Map<String, String>> hotlist;
    private List<Map<String, String>> goodsclassList;

    /**
     * A raw List passed as it is to RollHeaderView.setImgUrlData. Banner clicks index bannerList
     * by the banner's position, so the two lists are read in the same order.
     */
    private List adimgurl;
    
    /**
     * Set on each bind of row 1 and shared by all of that row's hot-item image loads.
     */
    private RequestManager glideRequest;
    private HomeGoodsAdapter adapter;
    private HomeHotAdapter tjadapter;
    private HomeZXAdapter zxadapter;
    private GoodClassAdapter classAdapter;

    public HomeAdapter(FragmentActivity context, List<BannerIndex> bannerList, List<Map<String, String>> goodsList,
                       List adimgurl, List<Map<String, String>> goodsclassList,List<Map<String, String>> newslist,List<Map<String, String>> hotlist) {
        super();
        this.context = context;
        this.bannerList=bannerList;
        this.goodsList = goodsList;
        this.adimgurl=adimgurl;
        this.goodsclassList=goodsclassList;
        this.newslist = newslist;
        this.hotlist=hotlist;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The page has three rows whatever the list sizes are. Empty lists give empty sections,
        // not missing rows.
        return 3;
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
    public int getItemViewType(int position) {
        if (position==0){
            return 0;
        }else if (position==1){
          return 1;
        }else {
            return 2;
        }
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        ViewHolder holder = null;
        ViewHolder2 holder2 = null;
        ViewHolder3 holder3 = null;


        // Only the holder that matches this row's type is filled in. The other two stay null and
        // are not used for this row.
        if (convertView == null) {
            if (type == 0) {
                convertView = inflater.inflate(R.layout.item_home_head, parent, false);
                holder = new ViewHolder();
                holder.index_container=(RollHeaderView) convertView.findViewById(R.id.index_container);
                holder.goods_class=(NoScrollGridView)convertView.findViewById(R.id.goods_class);
                convertView.setTag(holder);
            } else if(type==1){
                convertView = inflater.inflate(R.layout.item_home_zhong, parent, false);
                holder2 = new ViewHolder2();
                holder2.grid = (LinearLayout) convertView.findViewById(R.id.grid);
                holder2.zixunlist = (NoScrollGridView) convertView.findViewById(R.id.zixunlist);
                convertView.setTag(holder2);
            }else if(type==2){
                convertView = inflater.inflate(R.layout.item_home_goods, parent, false);
                holder3 = new ViewHolder3();
                holder3.goodslist = (NoScrollGridView)convertView.findViewById(R.id.goodslist);
                convertView.setTag(holder3);
            }
        } else {
            if (type == 0) {
                holder = (ViewHolder) convertView.getTag();
            } else if(type==1){
                holder2 = (ViewHolder2) convertView.getTag();
            }else if(type==2){
                holder3 = (ViewHolder3) convertView.getTag();
            }
        }
        if (type == 0) {
            // An empty image list skips setImgUrlData, so the banner keeps whatever it already
            // shows.
            if(adimgurl.size()!=0){
                holder.index_container.setImgUrlData(adimgurl);
            }

            holder.index_container.setOnHeaderViewClickListener(new RollHeaderView.HeaderViewClickListener() {
                @Override
                public void HeaderViewClick(int position) {
                    if(!bannerList.get(position).getId().equals("2")){
                        Intent intent = new Intent(context, MainListActivity.class);
                        intent.putExtra("title", "推荐商品");
                        intent.putExtra("id", bannerList.get(position).getId());
                        intent.putExtra("type", bannerList.get(position).getType());
                        context.startActivity(intent);
                    }else {
                        Intent intent = new Intent(context, GoodsDetailsActivity.class);
                        intent.putExtra("type", "1");
                        intent.putExtra("id", bannerList.get(position).getId());
                        context.startActivity(intent);
                    }

                }
            });

            // A new category adapter is built each time row 0 binds, so it reads goodsclassList as
            // it is at that moment.
            classAdapter = new GoodClassAdapter(context, goodsclassList);
            holder.goods_class.setAdapter(classAdapter);

        }else if(type==1){

            glideRequest = Glide.with(context);
            // The news list also gets a new adapter on each bind, reading newslist as it is at
            // that moment.
            zxadapter = new HomeZXAdapter(context, newslist);
            holder2.zixunlist.setAdapter(zxadapter);

            // Clearing first matters because a recycled row 1 still holds the image views from its
            // last bind. Without it, the strip would show the items twice.
            holder2.grid.removeAllViews();
            // Adds one item_home_tj view per hot item, so three entries give three images. Each
            // image is center-cropped and then passed through GlideRoundTransform with the value
            // 9.
            for (int i=0;i<hotlist.size();i++){
                View view = LayoutInflater.from(context).inflate(R.layout.item_home_tj, holder2.grid, false);
                ImageView img = (ImageView)view.findViewById(R.id.iv_tj);
                glideRequest.load(hotlist.get(i).get("photo")).centerCrop().transform(new GlideRoundTransform(context, 9)).into(img);
                // The listener needs a final copy of the loop index, so each image opens its own
                // item's id with type "1".
                final int index=i;
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent goodsintent = new Intent(context, GoodsDetailsActivity.class);
                        goodsintent.putExtra("type", "1");
                        goodsintent.putExtra("id", hotlist.get(index).get("id"));
                        context.startActivity(goodsintent);
                    }
                });
                holder2.grid.addView(view);
            }



        }else if(type==2){
            // The goods grid gets a new HomeGoodsAdapter on each bind of row 2, reading goodsList
            // as it is at that moment.
            adapter = new HomeGoodsAdapter(context, goodsList);
            holder3.goodslist.setAdapter(adapter);
            //使ListView始终显示在顶端
            holder3.goodslist.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_DISABLED);
        }

        return convertView;
    }

    /**
     * Holder for row 0, kept as that row view's tag so the banner and category grid are found only
     * once.
     */
    static class ViewHolder {
        RollHeaderView index_container;//轮播
        NoScrollGridView goods_class;//商品分类
    }

    /**
     * Holder for row 1: grid is the strip that is rebuilt on each bind, and zixunlist shows the
     * news list.
     */
    static class ViewHolder2 {
        LinearLayout grid;//推荐中的网格
        NoScrollGridView zixunlist;
    }

    static class ViewHolder3 {
        NoScrollGridView goodslist;
    }
}
