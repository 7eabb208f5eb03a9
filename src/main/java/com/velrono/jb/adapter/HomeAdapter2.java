/*
 * Builds the home screen list from three kinds of rows. Position 0 is a header with a rolling
 * banner and a goods-class grid, position 1 holds a news grid and a row of hot items, and each
 * later position shows one goodsList entry. getItemViewType maps a position to 0, 1 or 2,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills that layout from the
 * lists the constructor stored. Taps on banners, hot items and goods rows start MainListActivity
 * or GoodsDetailsActivity with id and type extras.
 */
package com.velrono.jb.adapter;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public class HomeAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private FragmentActivity context;
    private final LayoutInflater inflater;
    private List<Map<String, String>> goodsList;
    /**
     * Raw list of banner image addresses, passed as is to the header's rolling view.
     */
    private List adimgurl;
    private List<BannerIndex> bannerList;
    private List<Map<String, String>> goodsclassList;
    private List<Map<String, String>> newslist;
    private List<Map<String, String>> hotlist;
    /**
     * The nested adapters and glideRequest are created anew each time rows 0 or 1 are bound, so
     * none of them keeps state between binds.
     */
    private HomeZXAdapter zxadapter;
    private HomeHotAdapter tjadapter;
    private RequestManager glideRequest;
    private HomeGoodsAdapter adapter;
    private GoodClassAdapter classAdapter;

    public HomeAdapter2(FragmentActivity context, List<BannerIndex> bannerList, List<Map<String, String>> goodsList, List adimgurl, List<Map<String, String>> goodsclassList, List<Map<String, String>> newslist, List<Map<String, String>> hotlist) {
        this.context = context;
        this.bannerList = bannerList;
        this.goodsList = goodsList;
        this.adimgurl = adimgurl;
        this.goodsclassList = goodsclassList;
        this.newslist = newslist;
        this.hotlist = hotlist;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType 0 inflates item_home_head into ViewHolder1, 1 inflates item_home_zhong into
        // ViewHolder2, and any other value inflates item_mainlist_goods into ViewHolder3.
        return viewType == 0 ? new ViewHolder1(LayoutInflater.from(context).inflate(R.layout.item_home_head, parent, false)) : viewType == 1 ? new ViewHolder2(LayoutInflater.from(context).inflate(R.layout.item_home_zhong, parent, false)) : new ViewHolder3(LayoutInflater.from(context).inflate(R.layout.item_mainlist_goods, parent, false));
    }

    // 获取类型
    @Override
    public int getItemViewType(int position) {
        // Positions 0 and 1 map to themselves and every later position maps to 2, so position 5
        // gives type 2.
        int type = 0;
        if (position == 0) type = 0;
        else if (position == 1) type = 1;
        else type = 2;
        return type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder1) {
            ViewHolder1 holder1 = (ViewHolder1) holder;
            // With an empty adimgurl the banner keeps whatever data it already had.
            if (adimgurl.size() != 0) {
                holder1.index_container.setImgUrlData(adimgurl);
            }
            holder1.index_container.setOnHeaderViewClickListener(new RollHeaderView.HeaderViewClickListener() {
                @Override
                public void HeaderViewClick(int position) {
                    // The index the header reports is used directly on bannerList, so bannerList
                    // needs an entry at every banner index. A banner whose id equals "2" opens
                    // goods details, and any other id opens MainListActivity with that banner's id
                    // and type.
                    if (!bannerList.get(position).getId().equals("2")) {
                        Intent intent = new Intent(context, MainListActivity.class);
                        intent.putExtra("title", "推荐商品");
                        intent.putExtra("id", bannerList.get(position).getId());
                        intent.putExtra("type", bannerList.get(position).getType());
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, GoodsDetailsActivity.class);
                        intent.putExtra("type", "1");
                        intent.putExtra("id", bannerList.get(position).getId());
                        context.startActivity(intent);
                    }
                }
            });
            classAdapter = new GoodClassAdapter(context,goodsclassList);
            holder1.goods_class.setAdapter(classAdapter);
        } else if (holder instanceof ViewHolder2) {
            ViewHolder2 holder2 = (ViewHolder2) holder;
            glideRequest = Glide.with(context);
            zxadapter = new HomeZXAdapter(context, newslist);
            holder2.zixunlist.setAdapter(zxadapter);
            // Hot item views are added by hand, so clearing the old children first stops a rebind
            // from showing each item twice.
            holder2.grid.removeAllViews();
            for (int i = 0; i < hotlist.size(); i++) {
                // One item_home_tj view per hotlist entry, added in list order; an empty hotlist
                // leaves the row empty.
                View view = LayoutInflater.from(context).inflate(R.layout.item_home_tj, holder2.grid, false);
                ImageView img = (ImageView) view.findViewById(R.id.iv_tj);
                glideRequest.load(hotlist.get(i).get("photo")).centerCrop().transform(new GlideRoundTransform(context, 9)).into(img);
                // An anonymous listener can only capture a final copy of the loop index. The click
                // reads hotlist at that index when the tap happens, not when the row was bound.
                final int finalI = i;
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, GoodsDetailsActivity.class);
                        intent.putExtra("type", "1");
                        intent.putExtra("id", hotlist.get(finalI).get("id"));
                        context.startActivity(intent);
                    }
                });
                holder2.grid.addView(view);
            }
        } else {
            ViewHolder3 holder3 = (ViewHolder3) holder;
            // Only the first goods row, at position 2, shows the title view. Later rows hide it,
            // so a recycled holder bound at position 2 shows it again.
            if (position != 2) {
                holder3.title.setVisibility(View.GONE);
            } else {
                holder3.title.setVisibility(View.VISIBLE);
            }
            // Two fixed rows come first, so goodsList index is position minus 2: position 2 reads
            // entry 0 and position 7 reads entry 5.
            Glide.with(context).load(goodsList.get(position - 2).get("photo")).centerCrop().into(holder3.img_goods);
            holder3.store_name.setText(goodsList.get(position - 2).get("storeName"));
            holder3.goods_name.setText(goodsList.get(position - 2).get("name"));
            holder3.goods_price.setText(goodsList.get(position - 2).get("price"));
            // The listener reads goodsList when tapped, using the position this row was bound at.
            holder3.goods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, GoodsDetailsActivity.class);
                    intent.putExtra("id", goodsList.get(position - 2).get("id"));
                    intent.putExtra("type", "1");
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Two fixed rows plus one per goods entry, so an empty goodsList still shows the header
        // and the middle row.
        return goodsList.size() + 2;
    }

    /**
     * Header holder; its views are looked up once here and reused when the holder is recycled.
     */
    public static class ViewHolder1 extends RecyclerView.ViewHolder {
        public RollHeaderView index_container;
        public NoScrollGridView goods_class;

        public ViewHolder1(View view) {
            super(view);
            index_container = (RollHeaderView) view.findViewById(R.id.index_container);
            goods_class = (NoScrollGridView) view.findViewById(R.id.goods_class);
        }
    }

    public static class ViewHolder2 extends RecyclerView.ViewHolder {
        public NoScrollGridView zixunlist;
        public LinearLayout grid;

        public ViewHolder2(View view) {
            super(view);
            grid = (LinearLayout) view.findViewById(R.id.grid);
            zixunlist = (NoScrollGridView) view.findViewById(R.id.zixunlist);
        }
    }

    public static class ViewHolder3 extends RecyclerView.ViewHolder {
        public ImageView img_goods;
        public TextView goods_name, goods_price, store_name, title;
        public RelativeLayout goods;

        public ViewHolder3(View view) {
            super(view);
            img_goods = (ImageView) view.findViewById(R.id.img_goods);
            goods_name = (TextView) view.findViewById(R.id.goods_name);
            goods_price = (TextView) view.findViewById(R.id.goods_price);
            store_name = (TextView) view.findViewById(R.id.store_name);
            goods = (RelativeLayout) view.findViewById(R.id.goods);
            title = (TextView) view.findViewById(R.id.title);
        }
    }

}
