/*
 * Holds the icon, selected icon, title and active and inactive colours for one bottom-bar entry,
 * set through the constructor and chainable with-methods. The package-level getters resolve each
 * value against a Context and prefer resource ids over direct values.
 */
package com.hf.lockapp.view.bottombar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

public class BottomNavigationItem {

    @DrawableRes
    private int iconRes;

    private Drawable iconDrawable;

    @ColorRes
    private int activeColorRes;

    private String activeColorString;

    private int activeColor;

    @ColorRes
    private int inactiveColorRes;

    private String inactiveColorString;

    private int inactiveColor;

    @StringRes
    private int titleRes;

    private String title;

    @DrawableRes
    private int selectedIconRes;

    private Drawable selectedIconDrawable;

    /**
     * Becomes true only in withSelectedIcon, and only for a non-null drawable.
     */
    private boolean selectedIconSet = false;

    public BottomNavigationItem(@DrawableRes int iconRes, @StringRes int titleRes) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
    }

    /**
     * Checks sources in order: resource id, then colour string, then raw int, else 0. For example,
     * with activeColorRes 0 and activeColorString "#FF0000", it returns
     * Color.parseColor("#FF0000"). A malformed string makes parseColor throw
     * IllegalArgumentException.
     */
    int getActiveColor(Context context) {
        if (activeColorRes != 0) {
            return ContextCompat.getColor(context, activeColorRes);
        } else if (!TextUtils.isEmpty(activeColorString)) {
            return Color.parseColor(activeColorString);
        } else if (activeColor != 0) {
            return activeColor;
        }
        return 0;
    }

    /**
     * Always returns null, so no item carries a badge.
     */
    Badge getBadge() {
        return null;
    }

    /**
     * A non-zero iconRes wins, so iconDrawable is used only when the constructor was given 0.
     */
    Drawable getIcon(Context context) {
        if (iconRes != 0) {
            return ContextCompat.getDrawable(context, iconRes);
        } else {
            return iconDrawable;
        }
    }

    /**
     * Uses the same precedence as getActiveColor; 0 means no inactive colour was set.
     */
    int getInactiveColor(Context context) {
        if (inactiveColorRes != 0) {
            return ContextCompat.getColor(context, inactiveColorRes);
        } else if (!TextUtils.isEmpty(inactiveColorString)) {
            return Color.parseColor(inactiveColorString);
        } else if (inactiveColor != 0) {
            return inactiveColor;
        }
        return 0;
    }

    Drawable getSelectedIcon(Context context) {
        if (selectedIconRes != 0) {
            return ContextCompat.getDrawable(context, selectedIconRes);
        } else {
            return selectedIconDrawable;
        }
    }

    String getTitle(Context context) {
        if (titleRes != 0) {
            return context.getString(titleRes);
        } else {
            return title;
        }
    }

    boolean isSelectedIconSet() {
        return selectedIconSet;
    }

    public BottomNavigationItem withActiveColorRes(@ColorRes int activeColorRes) {
        this.activeColorRes = activeColorRes;
        return this;
    }


    /**
     * A null drawable is ignored and leaves selectedIconSet unchanged.
     */
    public BottomNavigationItem withSelectedIcon(Drawable selectedIconDrawable) {
        if (selectedIconDrawable != null) {
            this.selectedIconDrawable = selectedIconDrawable;
            selectedIconSet = true;
        }
        return this;
    }
}
