/* Stand-in for FlycoTabLayout (com.flyco.tablayout), which Maven Central does not serve:
 * a row of equal-width tabs (icon over title) built from CustomTabEntity data; tapping a tab selects it
 * (selected icon and title colour) and tells the OnTabSelectListener; each tab can show an unread badge. */
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * Builds plain tab views in code and ignores the styling attributes the library reads from XML.
 * The colours are fixed, and there is no indicator, underline or divider, so setCurrentTab only
 * swaps icons and title colours with no animation.
 */
public class CommonTabLayout extends FrameLayout {

    private static final int SELECTED_COLOR = 0xFF2196F3;
    private static final int UNSELECTED_COLOR = 0xFF888888;

    private final LinearLayout tabsContainer;
    private final ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private int currentTab;
    private OnTabSelectListener listener;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * An empty list just leaves no tabs in this stub, whereas the library throws an
     * IllegalStateException on a null or empty list.
     */
    public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        tabEntities.clear();
        tabEntities.addAll(tabEntitys);
        tabsContainer.removeAllViews();
        Context context = getContext();
        for (int i = 0; i < tabEntities.size(); i++) {
            final int position = i;
            FrameLayout tab = new FrameLayout(context);

            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setGravity(Gravity.CENTER_HORIZONTAL);
            ImageView icon = new ImageView(context);
            int iconSize = MsgBadge.dp(context, 24);
            content.addView(icon, new LinearLayout.LayoutParams(iconSize, iconSize));
            TextView title = new TextView(context);
            title.setText(tabEntities.get(i).getTabTitle());
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            content.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            tab.addView(content, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

            TextView badge = MsgBadge.create(context);
            LayoutParams badgeParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            badgeParams.leftMargin = MsgBadge.dp(context, 24);
            badgeParams.topMargin = MsgBadge.dp(context, 2);
            tab.addView(badge, badgeParams);

            tab.setTag(new View[]{icon, title, badge});
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (currentTab != position) {
                        setCurrentTab(position);
                        if (listener != null) {
                            listener.onTabSelect(position);
                        }
                    } else if (listener != null) {
                        listener.onTabReselect(position);
                    }
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        updateTabSelection();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        updateTabSelection();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /** Shows the badge of a tab: the number, or a dot when num is 0. */
    public void showMsg(int position, int num) {
        MsgBadge.show(tabPart(position, 2), num);
    }

    public void hideMsg(int position) {
        tabPart(position, 2).setVisibility(View.GONE);
    }

    private <V extends View> V tabPart(int position, int index) {
        @SuppressWarnings("unchecked")
        V part = (V) ((View[]) tabsContainer.getChildAt(position).getTag())[index];
        return part;
    }

    private void updateTabSelection() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            boolean selected = i == currentTab;
            CustomTabEntity entity = tabEntities.get(i);
            ImageView icon = tabPart(i, 0);
            icon.setImageResource(selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon());
            TextView title = tabPart(i, 1);
            title.setTextColor(selected ? SELECTED_COLOR : UNSELECTED_COLOR);
            tabsContainer.getChildAt(i).setSelected(selected);
        }
    }
}
