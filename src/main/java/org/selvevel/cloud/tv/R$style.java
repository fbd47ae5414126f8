/*
 * Holds integer identifiers for named styles and themes, so other code can refer to each style
 * through a named constant instead of a bare number.
 */
package org.selvevel.cloud.tv;

public final class R$style {
    /**
     * The twelve values form one unbroken run of consecutive integers, assigned in an order
     * unrelated to the names.
     */
    public static final int AppBaseTheme = 2131427328;
    public static final int AppTheme = 2131427329;
    public static final int animation_popu = 2131427339;
    public static final int button_style = 2131427332;
    public static final int dialog_style = 2131427337;
    public static final int landscape_dialog_style = 2131427330;
    public static final int library_detail_text_base_style = 2131427333;
    public static final int library_detail_text_gray_style = 2131427334;
    public static final int library_detail_text_white_style = 2131427335;
    public static final int menu_setting_animation = 2131427338;
    public static final int radio_buton_style = 2131427336;
    public static final int style_anim_menu = 2131427331;
}
