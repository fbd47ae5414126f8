/*
 * Holds the integer handles that the Android resource system uses to find the drawable resources
 * of package org.selvevel.cloud.tv, with one public static final int per resource name. Other code
 * passes these values to platform calls such as Resources.getDrawable, View.setBackgroundResource
 * or ImageView.setImageResource, so it never loads image files by path. Every value shown starts
 * with 0x7f02, and the entries differ only in their low bits. The class keeps no state and needs
 * no call order, because it is only read through its static fields.
 */
package org.selvevel.cloud.tv;

/**
 * Every field is a compile-time constant, so javac copies its number into each class that reads
 * it. If a value here changes and those classes are not rebuilt, they keep using the old number.
 * The fields are listed in name order, not value order, so the entries next to a given ID cannot
 * be found by scanning down the list.
 */
public final class R$drawable {
    /**
     * IDs like this one hold only within a single resource build, because adding or removing
     * resources can renumber them. Storing one in preferences or a file and reading it back after
     * an update may therefore point to a different image. Compare IDs with == on the int. A lookup
     * by name through Resources.getIdentifier with type "drawable" must use the names exactly as
     * they appear here, and it returns 0 when no such name exists.
     */
    public static final int about_cn = 0x7f020000;
    public static final int about_zh = 0x7f020001;
    public static final int add_server_icon_selector = 0x7f020002;
    public static final int advanced_fun_pic_check = 0x7f020003;
    public static final int background = 0x7f020004;
    public static final int background_2 = 0x7f020005;
    public static final int background_test = 0x7f020006;
    public static final int bg_black_line = 0x7f020007;
    /**
     * The forcus and normal button entries, like the other focus and normal pairs below, are
     * separate resources with separate IDs. Code that swaps them by hand on a focus change must
     * refer to both fields. Nothing in this table links the two.
     */
    public static final int bg_bottom_tip_forcus_button = 0x7f020008;
    public static final int bg_bottom_tip_normal_button = 0x7f020009;
    public static final int bg_button = 0x7f02000a;
    public static final int bg_dialog_item_choosed = 0x7f02000b;
    public static final int bg_dialog_item_choosed_black = 0x7f02000c;
    public static final int bg_edittext = 0x7f02000d;
    public static final int bg_edittext_focused = 0x7f02000e;
    public static final int bg_edittext_normal = 0x7f02000f;
    public static final int bg_guide_server_item_focus = 0x7f020010;
    public static final int bg_list_item_select_selector = 0x7f020011;
    public static final int bg_media_server_item_selector = 0x7f020012;
    public static final int bg_ninekeyboard_item_focus = 0x7f020013;
    public static final int bg_white_line = 0x7f020014;
    /**
     * This entry comes between bg_white_line (0x7f020014) and bottom_tip_button_selector
     * (0x7f020015), which are consecutive numbers, yet its own value is 0x7f020145. Sixteen names
     * take the values 0x7f020144 through 0x7f020153, which form a block after znds_logo
     * (0x7f020143). They are black, box_background, red, white, tranaparent, the c_ entries and
     * the two percent-transparent entries. Name order and value order therefore do not match
     * across the table.
     */
    public static final int black = 0x7f020145;
    public static final int bottom_tip_button_selector = 0x7f020015;
    /**
     * This is the lowest value in that later block, 0x7f020144, exactly one above znds_logo at
     * 0x7f020143. The two numbering runs meet here without a gap.
     */
    public static final int box_background = 0x7f020144;
    public static final int btn_back = 0x7f020016;
    public static final int btn_chapter = 0x7f020017;
    public static final int btn_clean = 0x7f020018;
    public static final int btn_clean_gray = 0x7f020019;
    public static final int btn_delete = 0x7f02001a;
    public static final int btn_delete_all = 0x7f02001b;
    public static final int btn_delete_focus = 0x7f02001c;
    public static final int btn_delete_gray = 0x7f02001d;
    public static final int btn_delete_normal = 0x7f02001e;
    public static final int btn_delete_one = 0x7f02001f;
    public static final int btn_general = 0x7f020020;
    public static final int btn_info = 0x7f020021;
    public static final int btn_nextpage = 0x7f020022;
    public static final int btn_nextpage_selected = 0x7f020023;
    public static final int btn_normal = 0x7f020024;
    public static final int btn_pause = 0x7f020025;
    public static final int btn_pause_bg = 0x7f020026;
    public static final int btn_playcontrol = 0x7f020027;
    public static final int btn_playmode = 0x7f020028;
    public static final int btn_popmenu = 0x7f020029;
    public static final int btn_previouspage = 0x7f02002a;
    public static final int btn_previouspage_selected = 0x7f02002b;
    public static final int btn_refresh = 0x7f02002c;
    public static final int btn_refresh_focus = 0x7f02002d;
    public static final int btn_refresh_normal = 0x7f02002e;
    public static final int btn_selected = 0x7f02002f;
    public static final int btn_subtitle = 0x7f020030;
    public static final int btn_topmenu = 0x7f020031;
    public static final int btn_track = 0x7f020032;
    public static final int button_selector = 0x7f020033;
    /**
     * The c_ entries are used as they stand. Their values are spread through the later block in no
     * name order: c_1affffff is 0x7f020152, while c_1d72f2, listed right after it, is 0x7f02014b.
     * Because of this, no ID here can be worked out from a neighbouring entry.
     */
    public static final int c_1affffff = 0x7f020152;
    public static final int c_1d72f2 = 0x7f02014b;
    public static final int c_232323 = 0x7f020147;
    public static final int c_2b2b2b = 0x7f020148;
    public static final int c_33154c9f = 0x7f020153;
    public static final int c_509915 = 0x7f020150;
    public static final int c_6a6a6a = 0x7f020151;
    public static final int c_99000000 = 0x7f02014d;
    public static final int c_cfcfcf = 0x7f02014a;
    public static final int check = 0x7f020034;
    public static final int check_selected = 0x7f020035;
    public static final int check_unselect = 0x7f020036;
    public static final int collection_movie_focus = 0x7f020037;
    public static final int default_poster = 0x7f020038;
    public static final int default_screenshot = 0x7f020039;
    public static final int dot = 0x7f02003a;
    public static final int dropdown_triangle = 0x7f02003b;
    public static final int editselector = 0x7f02003c;
    public static final int eighty_percent_transparent_black = 0x7f02014e;
    public static final int file_list_cancle_item_selector = 0x7f02003d;
    public static final int file_list_item_selector = 0x7f02003e;
    public static final int guide_local_server = 0x7f02003f;
    public static final int guide_other_server = 0x7f020040;
    public static final int icon_down = 0x7f020041;
    public static final int icon_down_gray = 0x7f020042;
    public static final int icon_leftarrow = 0x7f020043;
    public static final int icon_logo = 0x7f020044;
    public static final int icon_play_selceted = 0x7f020045;
    public static final int icon_rightarrow = 0x7f020046;
    public static final int icon_up = 0x7f020047;
    public static final int icon_up_gray = 0x7f020048;
    public static final int icon_view = 0x7f020049;
    public static final int indicator_point = 0x7f02004a;
    public static final int info_poster_background = 0x7f02004b;
    /**
     * A rating image cannot be chosen by adding a score to a base ID. info_rating_0 is 0x7f02004c,
     * but info_rating_1 is 0x7f02004e and info_rating_2 is 0x7f020051. Adding 2 to 0x7f02004c
     * gives 0x7f02004e, which is info_rating_1, not info_rating_2. Code that maps a score to an
     * image needs an explicit array or switch over these fields.
     */
    public static final int info_rating_0 = 0x7f02004c;
    /**
     * Each score has a plain entry and a _2 entry, and the two sets alternate in value: 0 is
     * 0x7f02004c and 0_2 is 0x7f02004d. The second set cannot be reached by a fixed offset from
     * the first either, because 1 (0x7f02004e) and 1_2 (0x7f020050) have info_rating_10 between
     * them.
     */
    public static final int info_rating_0_2 = 0x7f02004d;
    public static final int info_rating_1 = 0x7f02004e;
    /**
     * Names are placed in text order, so 10 sorts right after 1 and takes 0x7f02004f. A loop over
     * scores 0 to 10 must look up this entry by its field, not by its position in the list.
     */
    public static final int info_rating_10 = 0x7f02004f;
    public static final int info_rating_1_2 = 0x7f020050;
    public static final int info_rating_2 = 0x7f020051;
    public static final int info_rating_2_2 = 0x7f020052;
    public static final int info_rating_3 = 0x7f020053;
    public static final int info_rating_3_2 = 0x7f020054;
    public static final int info_rating_4 = 0x7f020055;
    public static final int info_rating_4_2 = 0x7f020056;
    public static final int info_rating_5 = 0x7f020057;
    public static final int info_rating_5_2 = 0x7f020058;
    public static final int info_rating_6 = 0x7f020059;
    public static final int info_rating_6_2 = 0x7f02005a;
    public static final int info_rating_7 = 0x7f02005b;
    public static final int info_rating_7_2 = 0x7f02005c;
    public static final int info_rating_8 = 0x7f02005d;
    public static final int info_rating_8_2 = 0x7f02005e;
    public static final int info_rating_9 = 0x7f02005f;
    public static final int info_rating_9_2 = 0x7f020060;
    /**
     * The star images follow the same plain and _2 split, at 0x7f020061 and 0x7f020062, directly
     * after info_rating_9_2 (0x7f020060).
     */
    public static final int info_rating_star = 0x7f020061;
    public static final int info_rating_star_2 = 0x7f020062;
    public static final int keyboard_bg = 0x7f020063;
    /**
     * The five highlight entries have consecutive values, 0x7f020064 through 0x7f020068, so
     * highlight_n equals 0x7f020063 + n for n from 1 to 5 in the values shown. Renumbering can
     * change that, so the fields are the dependable way to refer to them.
     */
    public static final int keyboard_bg_highlight_1 = 0x7f020064;
    public static final int keyboard_bg_highlight_2 = 0x7f020065;
    public static final int keyboard_bg_highlight_3 = 0x7f020066;
    public static final int keyboard_bg_highlight_4 = 0x7f020067;
    public static final int keyboard_bg_highlight_5 = 0x7f020068;
    public static final int keyboard_bg_shadow = 0x7f020069;
    public static final int keyboard_line = 0x7f02006a;
    public static final int list_item_selected_focused = 0x7f02006b;
    public static final int loading_circle = 0x7f02006c;
    public static final int loadingbar = 0x7f02006d;
    public static final int loadingbar_bg = 0x7f02006e;
    /**
     * The cn and zh logos, like about_cn and about_zh and pic_cloud_cn and pic_cloud_en, are
     * separate resources. Nothing in this table chooses one by language, so the calling code must
     * choose the field.
     */
    public static final int logo_cn = 0x7f02006f;
    public static final int logo_selvevel = 0x7f020070;
    public static final int logo_zh = 0x7f020071;
    public static final int main_more = 0x7f020072;
    public static final int main_search = 0x7f020073;
    public static final int main_server = 0x7f020074;
    public static final int main_settings = 0x7f020075;
    public static final int main_user = 0x7f020076;
    /**
     * Each management icon has a state variant whose value is one more than its base: add is
     * 0x7f020077 and add_selected is 0x7f020078, ftp is 0x7f02007b and ftp_focus is 0x7f02007c.
     * The suffix is _selected for add, folder, movie, picture, tv and video, and _focus for ftp,
     * nfs, smb and upnp. Code that builds these names from text must use the right suffix for each
     * one.
     */
    public static final int management_icon_add = 0x7f020077;
    public static final int management_icon_add_selected = 0x7f020078;
    public static final int management_icon_folder = 0x7f020079;
    public static final int management_icon_folder_selected = 0x7f02007a;
    public static final int management_icon_ftp = 0x7f02007b;
    public static final int management_icon_ftp_focus = 0x7f02007c;
    public static final int management_icon_movie = 0x7f02007d;
    public static final int management_icon_movie_selected = 0x7f02007e;
    public static final int management_icon_nfs = 0x7f02007f;
    public static final int management_icon_nfs_focus = 0x7f020080;
    public static final int management_icon_picture = 0x7f020081;
    public static final int management_icon_picture_selected = 0x7f020082;
    public static final int management_icon_smb = 0x7f020083;
    public static final int management_icon_smb_focus = 0x7f020084;
    public static final int management_icon_tv = 0x7f020085;
    public static final int management_icon_tv_selected = 0x7f020086;
    public static final int management_icon_upnp = 0x7f020087;
    public static final int management_icon_upnp_focus = 0x7f020088;
    public static final int management_icon_video = 0x7f020089;
    public static final int management_icon_video_selected = 0x7f02008a;
    public static final int media_list_item_bg = 0x7f02008b;
    public static final int media_title = 0x7f02008c;
    public static final int net_speed_wheel_bg = 0x7f02008d;
    public static final int net_speed_wheel_val = 0x7f02008e;
    public static final int next_page_selector = 0x7f02008f;
    public static final int online_sub_folder = 0x7f020090;
    public static final int osd_buffering_loading = 0x7f020091;
    public static final int pagearrowdownselector = 0x7f020092;
    public static final int pagearrowupselector = 0x7f020093;
    public static final int pic_about = 0x7f020094;
    public static final int pic_add = 0x7f020095;
    public static final int pic_add_focus = 0x7f020096;
    public static final int pic_arrow_down = 0x7f020097;
    public static final int pic_arrow_up = 0x7f020098;
    public static final int pic_audio = 0x7f020099;
    public static final int pic_back_1 = 0x7f02009a;
    public static final int pic_back_2 = 0x7f02009b;
    public static final int pic_bg_line = 0x7f02009c;
    public static final int pic_bg_time = 0x7f02009d;
    public static final int pic_bg_up = 0x7f02009e;
    public static final int pic_channel = 0x7f02009f;
    /**
     * The spelling of this name and its _focus partner has to be matched exactly by any lookup by
     * name, or Resources.getIdentifier returns 0 instead of 0x7f0200a0 or 0x7f0200a1.
     */
    public static final int pic_channnel_file = 0x7f0200a0;
    public static final int pic_channnel_file_focus = 0x7f0200a1;
    public static final int pic_check = 0x7f0200a2;
    public static final int pic_cloud_cn = 0x7f0200a3;
    public static final int pic_cloud_en = 0x7f0200a4;
    public static final int pic_deafultposter = 0x7f0200a5;
    public static final int pic_default_random = 0x7f0200a6;
    public static final int pic_delete = 0x7f0200a7;
    public static final int pic_feedback = 0x7f0200a8;
    public static final int pic_ff = 0x7f0200a9;
    public static final int pic_filter = 0x7f0200aa;
    public static final int pic_focus = 0x7f0200ab;
    public static final int pic_focus_shadow = 0x7f0200ac;
    public static final int pic_loading_small = 0x7f0200ad;
    public static final int pic_movie_number_focus = 0x7f0200ae;
    public static final int pic_movie_number_normal = 0x7f0200af;
    public static final int pic_network = 0x7f0200b0;
    public static final int pic_nochannel = 0x7f0200b1;
    public static final int pic_nofile = 0x7f0200b2;
    public static final int pic_noserver = 0x7f0200b3;
    public static final int pic_pause = 0x7f0200b4;
    public static final int pic_play = 0x7f0200b5;
    public static final int pic_playback = 0x7f0200b6;
    public static final int pic_quality = 0x7f0200b7;
    public static final int pic_resourceserver = 0x7f0200b8;
    public static final int pic_rf = 0x7f0200b9;
    public static final int pic_search = 0x7f0200ba;
    /**
     * The four search line entries have consecutive values, 0x7f0200bb through 0x7f0200be, in the
     * same order as their numeric suffixes.
     */
    public static final int pic_search_line_1 = 0x7f0200bb;
    public static final int pic_search_line_2 = 0x7f0200bc;
    public static final int pic_search_line_3 = 0x7f0200bd;
    public static final int pic_search_line_4 = 0x7f0200be;
    public static final int pic_server_focus = 0x7f0200bf;
    public static final int pic_server_normal = 0x7f0200c0;
    public static final int pic_side_triangle = 0x7f0200c1;
    public static final int pic_sort = 0x7f0200c2;
    public static final int pic_title_selected = 0x7f0200c3;
    public static final int pic_update = 0x7f0200c4;
    public static final int pic_user = 0x7f0200c5;
    public static final int pic_welcome = 0x7f0200c6;
    public static final int play_bottom_seekbar_style = 0x7f0200c7;
    public static final int play_seekbar_style = 0x7f0200c8;
    public static final int play_title_bg = 0x7f0200c9;
    public static final int playbar_bg = 0x7f0200ca;
    public static final int point_center = 0x7f0200cb;
    public static final int point_hover = 0x7f0200cc;
    public static final int point_normal = 0x7f0200cd;
    public static final int pointer = 0x7f0200ce;
    public static final int pointer_after = 0x7f0200cf;
    public static final int pointer_before = 0x7f0200d0;
    public static final int pre_page_selector = 0x7f0200d1;
    public static final int progressbar_style = 0x7f0200d2;
    public static final int radiobuttonselector = 0x7f0200d3;
    public static final int rainbow_disk_bg = 0x7f0200d4;
    public static final int red = 0x7f020146;
    public static final int select_bar = 0x7f0200d5;
    public static final int selector_titletab_bg = 0x7f0200d6;
    public static final int seletor_guide_server = 0x7f0200d7;
    public static final int seletor_libray_item = 0x7f0200d8;
    public static final int seletor_ninekeyboard_item = 0x7f0200d9;
    public static final int sidemenu_bg = 0x7f0200da;
    public static final int sidemenu_line = 0x7f0200db;
    public static final int sidemenu_line_2 = 0x7f0200dc;
    public static final int single_mediasource_delete_button_selector = 0x7f0200dd;
    public static final int single_mediasource_refresh_button_selector = 0x7f0200de;
    public static final int sixty_percent_transparent_black = 0x7f02014f;
    public static final int splash_progressbar_style = 0x7f0200df;
    public static final int sub_folder = 0x7f0200e0;
    /**
     * Each subtitle arrow direction has three entries: focus_1, focus_2 and normal. The down set
     * is 0x7f0200e1 to 0x7f0200e3 and the up set is 0x7f0200e4 to 0x7f0200e6. The selector entries
     * further on have IDs of their own and do not refer to these numbers.
     */
    public static final int subtitle_arrow_down_focus_1 = 0x7f0200e1;
    public static final int subtitle_arrow_down_focus_2 = 0x7f0200e2;
    public static final int subtitle_arrow_down_normal = 0x7f0200e3;
    public static final int subtitle_arrow_up_focus_1 = 0x7f0200e4;
    public static final int subtitle_arrow_up_focus_2 = 0x7f0200e5;
    public static final int subtitle_arrow_up_normal = 0x7f0200e6;
    public static final int subtitle_bg = 0x7f0200e7;
    public static final int subtitle_delete = 0x7f0200e8;
    public static final int subtitle_delete_selected = 0x7f0200e9;
    public static final int subtitle_setting_arrow_down_selector = 0x7f0200ea;
    public static final int subtitle_setting_arrow_up_selector = 0x7f0200eb;
    public static final int subtitlesetting_content_selector = 0x7f0200ec;
    public static final int tabselector = 0x7f0200ed;
    public static final int tb_munion_icon = 0x7f0200ee;
    public static final int tb_munion_item_selector = 0x7f0200ef;
    public static final int text_cricle = 0x7f0200f0;
    public static final int title_bg = 0x7f0200f1;
    /**
     * This entry is in the later block at 0x7f020149, even though it appears in name order among
     * the t entries. Its name must be used exactly as written.
     */
    public static final int tranaparent = 0x7f020149;
    public static final int triangle_down_dark = 0x7f0200f2;
    public static final int triangle_down_light = 0x7f0200f3;
    public static final int triangle_up_dark = 0x7f0200f4;
    public static final int triangle_up_light = 0x7f0200f5;
    public static final int tvshow_item_bg = 0x7f0200f6;
    /**
     * The entries from here to umeng_update_wifi_disable share a name prefix, so they sort
     * together and take one continuous range of values, 0x7f0200f7 through 0x7f020137. Any code
     * that refers to them still needs each field on its own.
     */
    public static final int umeng_common_gradient_green = 0x7f0200f7;
    public static final int umeng_common_gradient_orange = 0x7f0200f8;
    public static final int umeng_common_gradient_red = 0x7f0200f9;
    public static final int umeng_fb_arrow_right = 0x7f0200fa;
    public static final int umeng_fb_back_normal = 0x7f0200fb;
    public static final int umeng_fb_back_selected = 0x7f0200fc;
    public static final int umeng_fb_back_selector = 0x7f0200fd;
    public static final int umeng_fb_bar_bg = 0x7f0200fe;
    public static final int umeng_fb_btn_bg_selector = 0x7f0200ff;
    public static final int umeng_fb_conversation_bg = 0x7f020100;
    public static final int umeng_fb_gradient_green = 0x7f020101;
    public static final int umeng_fb_gradient_orange = 0x7f020102;
    public static final int umeng_fb_gray_frame = 0x7f020103;
    public static final int umeng_fb_list_item = 0x7f020104;
    public static final int umeng_fb_list_item_pressed = 0x7f020105;
    public static final int umeng_fb_list_item_selector = 0x7f020106;
    public static final int umeng_fb_logo = 0x7f020107;
    public static final int umeng_fb_point_new = 0x7f020108;
    public static final int umeng_fb_point_normal = 0x7f020109;
    public static final int umeng_fb_reply_left_bg = 0x7f02010a;
    public static final int umeng_fb_reply_right_bg = 0x7f02010b;
    public static final int umeng_fb_see_list_normal = 0x7f02010c;
    public static final int umeng_fb_see_list_pressed = 0x7f02010d;
    public static final int umeng_fb_see_list_selector = 0x7f02010e;
    public static final int umeng_fb_statusbar_icon = 0x7f02010f;
    public static final int umeng_fb_submit_selector = 0x7f020110;
    public static final int umeng_fb_tick_normal = 0x7f020111;
    public static final int umeng_fb_tick_selected = 0x7f020112;
    public static final int umeng_fb_tick_selector = 0x7f020113;
    public static final int umeng_fb_top_banner = 0x7f020114;
    public static final int umeng_fb_user_bubble = 0x7f020115;
    public static final int umeng_fb_write_normal = 0x7f020116;
    public static final int umeng_fb_write_pressed = 0x7f020117;
    public static final int umeng_fb_write_selector = 0x7f020118;
    /**
     * The six check-box entries for off and on, each in normal, focused and pressed form, take
     * 0x7f020119 through 0x7f02011e. Off comes before on because of text order, not because of any
     * link between the numbers.
     */
    public static final int umeng_update_btn_check_off_focused_holo_light = 0x7f020119;
    public static final int umeng_update_btn_check_off_holo_light = 0x7f02011a;
    public static final int umeng_update_btn_check_off_pressed_holo_light = 0x7f02011b;
    public static final int umeng_update_btn_check_on_focused_holo_light = 0x7f02011c;
    public static final int umeng_update_btn_check_on_holo_light = 0x7f02011d;
    public static final int umeng_update_btn_check_on_pressed_holo_light = 0x7f02011e;
    public static final int umeng_update_button_cancel = 0x7f02011f;
    public static final int umeng_update_button_cancel_bg_focused = 0x7f020120;
    public static final int umeng_update_button_cancel_bg_normal = 0x7f020121;
    public static final int umeng_update_button_cancel_bg_selector = 0x7f020122;
    public static final int umeng_update_button_cancel_bg_tap = 0x7f020123;
    public static final int umeng_update_button_cancel_normal = 0x7f020124;
    public static final int umeng_update_button_cancel_on = 0x7f020125;
    public static final int umeng_update_button_cancel_selector = 0x7f020126;
    public static final int umeng_update_button_cancel_tap = 0x7f020127;
    public static final int umeng_update_button_check_selector = 0x7f020128;
    public static final int umeng_update_button_close_bg_selector = 0x7f020129;
    public static final int umeng_update_button_ok = 0x7f02012a;
    public static final int umeng_update_button_ok_bg_focused = 0x7f02012b;
    public static final int umeng_update_button_ok_bg_normal = 0x7f02012c;
    public static final int umeng_update_button_ok_bg_selector = 0x7f02012d;
    public static final int umeng_update_button_ok_bg_tap = 0x7f02012e;
    public static final int umeng_update_button_ok_normal = 0x7f02012f;
    public static final int umeng_update_button_ok_on = 0x7f020130;
    public static final int umeng_update_button_ok_selector = 0x7f020131;
    public static final int umeng_update_button_ok_tap = 0x7f020132;
    public static final int umeng_update_close_bg_normal = 0x7f020133;
    public static final int umeng_update_close_bg_tap = 0x7f020134;
    public static final int umeng_update_dialog_bg = 0x7f020135;
    public static final int umeng_update_title_bg = 0x7f020136;
    public static final int umeng_update_wifi_disable = 0x7f020137;
    public static final int user_bg_blue = 0x7f020138;
    public static final int user_bg_gray = 0x7f020139;
    public static final int user_image_bg = 0x7f02013a;
    public static final int user_pic_deafult = 0x7f02013b;
    public static final int video_default = 0x7f02013c;
    public static final int vms_server_log_selector = 0x7f02013d;
    public static final int welcome_page_one = 0x7f02013e;
    public static final int welcome_page_two = 0x7f02013f;
    public static final int wheel_val = 0x7f020140;
    /**
     * This entry is also in the later block at 0x7f02014c, well above the user_ and welcome_
     * entries around it in the list.
     */
    public static final int white = 0x7f02014c;
    public static final int xiaomi_logo = 0x7f020141;
    public static final int xiaomi_splash = 0x7f020142;
    /**
     * This is the highest value in the first numbering run, 0x7f020143. box_background continues
     * the numbers at 0x7f020144, so the values shown cover 0x7f020000 through 0x7f020153 across
     * both runs.
     */
    public static final int znds_logo = 0x7f020143;
}
