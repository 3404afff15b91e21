package com.hf.lockapp.view.bottombar;

/**
 * What BottomNavigationItem.getBadge() hands out. No tab shows a badge, so it carries nothing.
 */
public class Badge {
}
