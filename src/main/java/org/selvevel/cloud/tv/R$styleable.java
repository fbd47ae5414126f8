/*
 * Pairs attribute identifier arrays with index constants: each int[] lists the attribute
 * identifiers for one component, and each constant named after it gives one attribute's position
 * in that array.
 */
package org.selvevel.cloud.tv;

public final class R$styleable {
    public static final int AbsSpinner_entries = 0;
    /**
     * This array has a single element, so AbsSpinner_entries is 0.
     */
    public static final int[] AbsSpinner = {2130771976};
    public static final int ExtensibleTextView_trimColumn = 1;
    public static final int ExtensibleTextView_trimLength = 0;
    public static final int[] ExtensibleTextView = {2130771968, 2130771969};
    public static final int Gallery_animationDuration = 1;
    public static final int Gallery_gravity = 0;
    public static final int Gallery_spacing = 2;
    public static final int Gallery_unselectedAlpha = 3;
    /**
     * Gallery_spacing is 2, so Gallery[2] yields 2130771980.
     */
    public static final int[] Gallery = {2130771977, 2130771979, 2130771980, 2130771981};
    public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;
    public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle = 1;
    public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 2;
    /**
     * Tab uses slot 4 while Title uses slot 3, so the indices do not follow name order.
     */
    public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 4;
    public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 3;
    public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 5;
    public static final int[] ViewPagerIndicator = {2130771970, 2130771971, 2130771972, 2130771973,
            2130771974, 2130771975};
}
