// Stand-in for com.stx.xhb.androidx.XBanner (XBanner, not served by any registry): an image
// banner over an androidx ViewPager with auto play, looping and page dots.
package com.stx.xhb.androidx;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.stx.xhb.androidx.entity.BaseBannerInfo;
import com.stx.xhb.androidx.transformers.Transformer;

import java.util.Collections;
import java.util.List;

/**
 * Each page is inflated from the layout given to {@link #setBannerData} and filled by the
 * {@link XBannerAdapter}. Listeners are told the real page index (0..size-1), also while looping.
 */
public class XBanner extends FrameLayout {

    /** Pages offered while looping; the pager starts in the middle. */
    private static final int LOOP_ROUNDS = 1000;

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    private final ViewPager viewPager;
    private final LinearLayout pointContainer;
    private List<? extends BaseBannerInfo> data = Collections.emptyList();
    private int layoutResId;
    private boolean loop;
    private boolean handLoop;
    private boolean autoPlayAble = true;
    /** Auto play was started and not stopped; a drag or a detach only holds it. */
    private boolean playing;
    private int autoPlayTime = 5000;
    private XBannerAdapter bannerAdapter;
    private OnItemClickListener onItemClickListener;
    private ViewPager.OnPageChangeListener onPageChangeListener;
    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            // Posted before the turn, so the state callbacks the turn fires keep a single task.
            postDelayed(this, autoPlayTime);
            int next = viewPager.getCurrentItem() + 1;
            viewPager.setCurrentItem(loop || next < data.size() ? next : 0, true);
        }
    };

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pointContainer = new LinearLayout(context);
        LayoutParams pointParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        pointParams.bottomMargin = dp(8);
        addView(pointContainer, pointParams);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (onPageChangeListener != null && !data.isEmpty()) {
                    onPageChangeListener.onPageScrolled(position % data.size(), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (data.isEmpty()) {
                    return;
                }
                updatePoints(position % data.size());
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageSelected(position % data.size());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // A drag by hand holds the auto play until the pager settles.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    removeCallbacks(autoPlayTask);
                } else if (playing && state == ViewPager.SCROLL_STATE_IDLE) {
                    removeCallbacks(autoPlayTask);
                    postDelayed(autoPlayTask, autoPlayTime);
                }
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    /**
     * Shows one page per item, inflated from layoutResId; auto play starts when it is on.
     */
    public void setBannerData(int layoutResId, List<? extends BaseBannerInfo> models) {
        this.layoutResId = layoutResId;
        this.data = models == null ? Collections.emptyList() : models;
        loop = handLoop && data.size() > 1;
        viewPager.setAdapter(new BannerPagerAdapter());
        if (loop) {
            viewPager.setCurrentItem(data.size() * (LOOP_ROUNDS / 2), false);
        }
        pointContainer.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            View point = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            params.leftMargin = params.rightMargin = dp(3);
            pointContainer.addView(point, params);
        }
        updatePoints(0);
        startAutoPlay();
    }

    private void updatePoints(int selected) {
        for (int i = 0; i < pointContainer.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == selected ? Color.WHITE : 0x80FFFFFF);
            pointContainer.getChildAt(i).setBackground(dot);
        }
    }

    /**
     * Sets the adapter that fills each page's view with its item.
     */
    public void loadImage(XBannerAdapter bannerAdapter) {
        this.bannerAdapter = bannerAdapter;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        onPageChangeListener = listener;
    }

    /**
     * Default, the only effect here, is the pager's own slide.
     */
    public void setPageTransformer(Transformer transformer) {
        // The transformer argument is ignored in this stub and the pager keeps its plain slide,
        // unlike XBanner, which applies the page animation the chosen Transformer names.
        viewPager.setPageTransformer(true, null);
    }

    public void setPointsIsVisible(boolean visible) {
        pointContainer.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * True lets the pages be turned round past the last one by hand; applies from the next
     * setBannerData.
     */
    public void setHandLoop(boolean handLoop) {
        this.handLoop = handLoop;
    }

    public void setAutoPlayAble(boolean autoPlayAble) {
        this.autoPlayAble = autoPlayAble;
        if (!autoPlayAble) {
            stopAutoPlay();
        }
    }

    /**
     * The auto play interval in milliseconds.
     */
    public void setAutoPalyTime(int autoPlayTime) {
        this.autoPlayTime = autoPlayTime;
    }

    /**
     * True shows the neighbouring pages' edges beside the current page.
     */
    public void setIsClipChildrenMode(boolean clipChildrenMode) {
        int margin = clipChildrenMode ? dp(20) : 0;
        setClipChildren(!clipChildrenMode);
        viewPager.setClipChildren(!clipChildrenMode);
        LayoutParams params = (LayoutParams) viewPager.getLayoutParams();
        params.leftMargin = params.rightMargin = margin;
        viewPager.setLayoutParams(params);
        viewPager.setPageMargin(clipChildrenMode ? dp(10) : 0);
    }

    public void startAutoPlay() {
        removeCallbacks(autoPlayTask);
        playing = autoPlayAble && data.size() > 1;
        if (playing) {
            postDelayed(autoPlayTask, autoPlayTime);
        }
    }

    public void stopAutoPlay() {
        playing = false;
        removeCallbacks(autoPlayTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (playing) {
            startAutoPlay();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoPlayTask);
        super.onDetachedFromWindow();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return loop ? data.size() * LOOP_ROUNDS : data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int realPosition = position % data.size();
            Object model = data.get(realPosition);
            View page = LayoutInflater.from(getContext()).inflate(layoutResId, container, false);
            if (bannerAdapter != null) {
                bannerAdapter.loadBanner(XBanner.this, model, page, realPosition);
            }
            page.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(XBanner.this, model, v, realPosition);
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
