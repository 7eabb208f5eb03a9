/*
 * Image carousel on a ViewPager. setImgUrlData replaces the URL list and restarts the roll, and
 * rollTask moves to the next page every DELAY milliseconds, wrapping from the last page to the
 * first. Rolling runs only while the view is attached and has more than one image; startRoll
 * clears any pending task first, so at most one timer chain is queued. Page taps go to the
 * optional HeaderViewClickListener with the page index.
 */
package com.velrono.jb.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.velrono.jb.R;

import java.util.ArrayList;
import java.util.List;

/*
* 轮播图,每隔几秒翻到下一张,最后一张之后回到第一张
* */
public class RollHeaderView extends FrameLayout {
    /**
     * Time between pages, in milliseconds.
     */
    private static final int DELAY = 3000;
    private ViewPager viewPager;
    private List<String> imgUrlList = new ArrayList<>();
    private HeaderViewClickListener listener;

    public interface HeaderViewClickListener {
        void HeaderViewClick(int position);
    }

    public RollHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_roll_header, this, true);
        viewPager = (ViewPager) findViewById(R.id.vp_roll);
        viewPager.setAdapter(new RollAdapter());
    }

    public void setImgUrlData(List list) {
        // the adapters pass the same list again on every bind: keep rolling then
        if (imgUrlList.equals(list)) {
            return;
        }
        // Copies the list, so later changes to the caller's list don't alter the pages until it is
        // set again.
        imgUrlList = new ArrayList<String>(list);
        viewPager.getAdapter().notifyDataSetChanged();
        // Goes back to the first page without animation for the new images.
        viewPager.setCurrentItem(0, false);
        startRoll();
    }

    public void setOnHeaderViewClickListener(HeaderViewClickListener listener) {
        this.listener = listener;
    }

    private Runnable rollTask = new Runnable() {
        @Override
        public void run() {
            // The modulo wraps the index, e.g. with 3 images the pages go 0, 1, 2, 0; startRoll
            // only posts this task when there is more than one image, which also keeps the size
            // above zero here.
            viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % imgUrlList.size());
            // Reposts itself, so the roll continues until removeCallbacks is called.
            postDelayed(this, DELAY);
        }
    };

    private void startRoll() {
        removeCallbacks(rollTask);
        if (imgUrlList.size() > 1) {
            postDelayed(rollTask, DELAY);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startRoll();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the task stops the timer from touching a detached view.
        removeCallbacks(rollTask);
        super.onDetachedFromWindow();
    }

    private class RollAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imgUrlList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // new urls: build the pages again
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(getContext()).load(imgUrlList.get(position)).into(imageView);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Reports the index captured when this page was built.
                        listener.HeaderViewClick(position);
                    }
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
