package org.selvevel.cloud.tv;

public final class R {

    public static final class anim {
        public static final int channel_item_zoom = 2130968576;
        public static final int channel_item_zoom_smaller = 2130968577;
        public static final int drama_zoom = 2130968578;
        public static final int drama_zoom_smaller = 2130968579;
        public static final int filter_zoom = 2130968580;
        public static final int filter_zoom_smaller = 2130968581;
        public static final int item_continue_zoom = 2130968582;
        public static final int item_continue_zoom_smaller = 2130968583;
        public static final int item_media_home_zoom = 2130968584;
        public static final int item_media_zoom = 2130968585;
        public static final int item_media_zoom_smaller = 2130968586;
        public static final int item_movies_zoom = 2130968587;
        public static final int item_movies_zoom_smaller = 2130968588;
        public static final int item_recentlyadd1_zoom = 2130968589;
        public static final int item_recentlyadd1_zoom_smaller = 2130968590;
        public static final int item_recentlyadd2_zoom = 2130968591;
        public static final int item_recentlyadd2_zoom_smaller = 2130968592;
        public static final int item_recentlyadd3_zoom = 2130968593;
        public static final int item_recentlyadd3_zoom_smaller = 2130968594;
        public static final int item_side_zoom = 2130968595;
        public static final int item_zoom = 2130968596;
        public static final int item_zoom_smaller = 2130968597;
        public static final int loading_large = 2130968598;
        public static final int loading_small = 2130968599;
        public static final int menu_in = 2130968600;
        public static final int menu_in_delay = 2130968601;
        public static final int menu_out = 2130968602;
        public static final int osd_buffer_loading = 2130968603;
        public static final int picture_item_enlarge = 2130968604;
        public static final int picture_item_shrink = 2130968605;
        public static final int popu_anim_in = 2130968606;
        public static final int popu_anim_out = 2130968607;
        public static final int scroll_layout_animation = 2130968608;
        public static final int scrolled_layout_animation = 2130968609;
        public static final int setting_item_zoom = 2130968610;
        public static final int slide_in_from_left = 2130968611;
        public static final int slide_in_from_right = 2130968612;
        public static final int slide_out_from_left = 2130968613;
        public static final int slide_out_from_right = 2130968614;
        public static final int text_in_bottom = 2130968615;
        public static final int text_in_top = 2130968616;
        public static final int text_out_bottom = 2130968617;
        public static final int text_out_top = 2130968618;
        public static final int tv_collectitem_zoom = 2130968619;
        public static final int tv_collectitem_zoom_smaller = 2130968620;
        public static final int umeng_fb_slide_in_from_left = 2130968621;
        public static final int umeng_fb_slide_in_from_right = 2130968622;
        public static final int umeng_fb_slide_out_from_left = 2130968623;
        public static final int umeng_fb_slide_out_from_right = 2130968624;
        public static final int video_folder_item_bottom = 2130968625;
        public static final int video_folder_item_bottom_shrink = 2130968626;
        public static final int video_folder_item_top = 2130968627;
        public static final int video_folder_item_top_shrink = 2130968628;
        public static final int video_folder_item_zoom = 2130968629;
    }

    public static final class array {
        public static final int category = 2131230720;
        public static final int player_setting_audio_language = 2131230727;
        public static final int player_setting_character_set = 2131230729;
        public static final int player_setting_mode = 2131230726;
        public static final int player_setting_subtitle_language = 2131230728;
        public static final int settinglist = 2131230721;
        public static final int menu_setting_sort = 2131230723;
        public static final int menu_setting_filter_tvshow = 2131230724;
        public static final int menu_setting_filter_movie = 2131230725;
        public static final int menu_setting_item = 2131230722;
        public static final int menu_setting_item_video = 2131230733;
        public static final int menu_setting_item_view = 2131230743;
        public static final int playhistory_menu_show_mode = 2131230740;
        public static final int player_setting_play_mode = 2131230741;
        public static final int player_setting_player_mode = 2131230742;
        public static final int subtitle_setting_delay = 2131230734;
        public static final int subtitle_setting_format = 2131230735;
        public static final int screen_savers_time = 2131230738;
        public static final int channel_show_mode = 2131230737;
        public static final int player_menu_play_control = 2131230731;
        public static final int player_menu_play_mode = 2131230732;
        public static final int playto_names = 2131230739;
        public static final int player_menu_subtile = 2131230736;
        public static final int menu_play_item = 2131230730;
    }

    public static final class attr {
        public static final int trimLength = 2130771968;
        public static final int trimColumn = 2130771969;
        public static final int vpiCirclePageIndicatorStyle = 2130771970;
        public static final int vpiIconPageIndicatorStyle = 2130771971;
        public static final int vpiLinePageIndicatorStyle = 2130771972;
        public static final int vpiTitlePageIndicatorStyle = 2130771973;
        public static final int vpiTabPageIndicatorStyle = 2130771974;
        public static final int vpiUnderlinePageIndicatorStyle = 2130771975;
        public static final int entries = 2130771976;
        public static final int gravity = 2130771977;
        public static final int galleryStyle = 2130771978;
        public static final int animationDuration = 2130771979;
        public static final int spacing = 2130771980;
        public static final int unselectedAlpha = 2130771981;
    }

    public static final class color {
        public static final int umeng_fb_color_btn_normal = 2131099649;
        public static final int umeng_fb_color_btn_pressed = 2131099648;
        public static final int tb_munion_item_force = 2131099650;
        public static final int box_background = 2131099651;
        public static final int black = 2131099652;
        public static final int black_50 = 2131099653;
        public static final int red = 2131099654;
        public static final int white = 2131099655;
        public static final int c_232323 = 2131099656;
        public static final int c_2b2b2b = 2131099657;
        public static final int c_848484 = 2131099658;
        public static final int c_1d72f2 = 2131099659;
        public static final int c_6a6a6a = 2131099660;
        public static final int c_cfcfcf = 2131099661;
        public static final int c_00ff42 = 2131099662;
        public static final int c_fa7a00 = 2131099663;
        public static final int c_666666 = 2131099664;
        public static final int c_50666666 = 2131099665;
        public static final int c_131313 = 2131099666;
        public static final int c_99000000 = 2131099667;
        public static final int c_a6a6a6 = 2131099668;
        public static final int c_191919 = 2131099669;
        public static final int c_509915 = 2131099670;
        public static final int transparent = 2131099671;
        public static final int seekbar_bg = 2131099672;
        public static final int seekbar_stroke = 2131099673;
        public static final int c_383838 = 2131099674;
        public static final int c_ffffff = 2131099675;
        public static final int c_e9a01a = 2131099676;
        public static final int c_333333 = 2131099677;
        public static final int c_777777 = 2131099678;
        public static final int c_bbbbbb = 2131099679;
        public static final int c_154c9f = 2131099680;
        public static final int c_ffff00 = 2131099681;
        public static final int c_0000ff = 2131099682;
        public static final int c_9fa0a0 = 2131099683;
        public static final int c_00ff00 = 2131099684;
        public static final int c_212121 = 2131099685;
        public static final int c_484848 = 2131099686;
        public static final int c_090909 = 2131099687;
        public static final int checkbox_text = 2131099688;
        public static final int filter_right_listview_selector = 2131099689;
        public static final int item_selector_text = 2131099690;
        public static final int selector_btn_text = 2131099691;
        public static final int selector_web_text = 2131099692;
        public static final int subtitlesetting_title_selector_text = 2131099693;
    }
}
