/* Stand-in for FlycoTabLayout (com.flyco.tablayout), which Maven Central does not serve:
 * a scrollable row of title tabs bound to a ViewPager (titles from its adapter's page titles); tapping a tab
 * turns the pager to that page, turning the pager selects the tab; each tab can show an unread badge. */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Draws no indicator or underline under the selected tab, unlike FlycoTabLayout.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private static final int SELECTED_COLOR = 0xFF2196F3;
    private static final int UNSELECTED_COLOR = 0xFF888888;

    private final LinearLayout tabsContainer;
    private ViewPager viewPager;
    private int currentTab;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager vp) {
        viewPager = vp;
        vp.addOnPageChangeListener(this);
        tabsContainer.removeAllViews();
        Context context = getContext();
        PagerAdapter adapter = vp.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            LinearLayout tab = new LinearLayout(context);
            tab.setOrientation(LinearLayout.HORIZONTAL);
            tab.setGravity(Gravity.CENTER);
            int pad = MsgBadge.dp(context, 12);
            tab.setPadding(pad, 0, pad, 0);

            TextView title = new TextView(context);
            title.setText(adapter.getPageTitle(i));
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            title.setGravity(Gravity.CENTER);
            tab.addView(title);

            TextView badge = MsgBadge.create(context);
            tab.addView(badge, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewPager.getCurrentItem() != position) {
                        viewPager.setCurrentItem(position);
                    }
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        currentTab = vp.getCurrentItem();
        updateTabSelection();
    }

    /** Shows the badge of a tab: the number, or a dot when num is 0. */
    public void showMsg(int position, int num) {
        // A position past the last tab throws here, unlike FlycoTabLayout, which moves it to the
        // last tab.
        MsgBadge.show(badge(position), num);
    }

    /** Places the badge of a tab leftPadding dp right of the title and bottomPadding dp higher (both in dp). */
    public void setMsgMargin(int position, float leftPadding, float bottomPadding) {
        TextView badge = badge(position);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) badge.getLayoutParams();
        lp.leftMargin = MsgBadge.dp(getContext(), leftPadding);
        lp.bottomMargin = MsgBadge.dp(getContext(), bottomPadding);
        badge.setLayoutParams(lp);
    }

    private TextView badge(int position) {
        return (TextView) ((ViewGroup) tabsContainer.getChildAt(position)).getChildAt(1);
    }

    private void updateTabSelection() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            boolean selected = i == currentTab;
            View tab = tabsContainer.getChildAt(i);
            TextView title = (TextView) ((ViewGroup) tab).getChildAt(0);
            title.setTextColor(selected ? SELECTED_COLOR : UNSELECTED_COLOR);
            title.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
            tab.setSelected(selected);
        }
    }

    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        updateTabSelection();
        View tab = tabsContainer.getChildAt(position);
        smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
    }

    /**
     * Ignored here, while FlycoTabLayout moves its indicator and scrolls the row as the pager is
     * dragged.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
