package com.hf.lockapp.view.bottombar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tabs, one per added BottomNavigationItem, each an icon above its title. Nothing is
 * drawn until initialise() builds the tabs from the items added so far.
 */
public class BottomNavigationBar extends LinearLayout {

    /** Every tab shows its title; any other mode shows the title of the selected tab only. */
    public static final int MODE_FIXED = 1;

    private final List<BottomNavigationItem> items = new ArrayList<>();

    private final List<View> tabs = new ArrayList<>();

    private int firstSelectedPosition = 0;

    private int selectedPosition = -1;

    private int mode = MODE_FIXED;

    @ColorRes
    private int activeColorRes;

    @ColorRes
    private int inActiveColorRes;

    private OnTabSelectedListener tabSelectedListener;

    public BottomNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public BottomNavigationBar addItem(BottomNavigationItem item) {
        items.add(item);
        return this;
    }

    public BottomNavigationBar setFirstSelectedPosition(int firstSelectedPosition) {
        this.firstSelectedPosition = firstSelectedPosition;
        return this;
    }

    public BottomNavigationBar setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public BottomNavigationBar setActiveColor(@ColorRes int activeColorRes) {
        this.activeColorRes = activeColorRes;
        return this;
    }

    public BottomNavigationBar setInActiveColor(@ColorRes int inActiveColorRes) {
        this.inActiveColorRes = inActiveColorRes;
        return this;
    }

    public BottomNavigationBar setTabSelectedListener(OnTabSelectedListener tabSelectedListener) {
        this.tabSelectedListener = tabSelectedListener;
        return this;
    }

    /**
     * Builds the tabs and selects the first position without telling the listener.
     */
    public void initialise() {
        removeAllViews();
        tabs.clear();
        selectedPosition = -1;
        int iconSize = dp(24);
        int padding = dp(6);
        for (int i = 0; i < items.size(); i++) {
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, padding, 0, padding);
            ImageView icon = new ImageView(getContext());
            tab.addView(icon, new LayoutParams(iconSize, iconSize));
            TextView title = new TextView(getContext());
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            title.setGravity(Gravity.CENTER);
            title.setText(items.get(i).getTitle(getContext()));
            tab.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            final int position = i;
            tab.setOnClickListener(v -> selectTab(position, true, false));
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            tabs.add(tab);
        }
        selectTab(firstSelectedPosition, false, false);
    }

    /**
     * A selection made in code always reports onTabSelected, even for the tab already selected,
     * so the caller's page follows the bar; only a tap on the selected tab reports a reselection.
     */
    public void selectTab(int position) {
        selectTab(position, true, true);
    }

    private void selectTab(int position, boolean callListener, boolean forced) {
        if (position < 0 || position >= tabs.size()) {
            return;
        }
        int oldPosition = selectedPosition;
        selectedPosition = position;
        for (int i = 0; i < tabs.size(); i++) {
            showTab(i, i == position);
        }
        if (callListener && tabSelectedListener != null) {
            if (oldPosition == position && !forced) {
                tabSelectedListener.onTabReselected(position);
            } else {
                tabSelectedListener.onTabSelected(position);
                if (oldPosition != -1 && oldPosition != position) {
                    tabSelectedListener.onTabUnselected(oldPosition);
                }
            }
        }
    }

    /**
     * The item's own colour wins over the bar's. A selected tab shows the selected icon when the
     * item has one; otherwise its icon is tinted, so the state shows either way.
     */
    private void showTab(int index, boolean selected) {
        BottomNavigationItem item = items.get(index);
        LinearLayout tab = (LinearLayout) tabs.get(index);
        ImageView icon = (ImageView) tab.getChildAt(0);
        TextView title = (TextView) tab.getChildAt(1);
        int color = selected ? item.getActiveColor(getContext()) : item.getInactiveColor(getContext());
        if (color == 0) {
            int barColorRes = selected ? activeColorRes : inActiveColorRes;
            color = barColorRes != 0 ? ContextCompat.getColor(getContext(), barColorRes) : title.getCurrentTextColor();
        }
        Drawable drawable;
        if (item.isSelectedIconSet()) {
            drawable = selected ? item.getSelectedIcon(getContext()) : item.getIcon(getContext());
            icon.clearColorFilter();
        } else {
            drawable = item.getIcon(getContext());
            icon.setColorFilter(color);
        }
        icon.setImageDrawable(drawable);
        title.setTextColor(color);
        title.setVisibility(mode == MODE_FIXED || selected ? VISIBLE : GONE);
        tab.setSelected(selected);
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }
}
