/*
 * Maps each layout name to a fixed int ID that Android layout calls such as setContentView and
 * LayoutInflater.inflate accept as a resource reference. The values form one unbroken sequence,
 * rising by one in declaration order from 0x7f030000 to 0x7f03008e, so every constant in the class
 * is distinct. The class has no state or methods, and callers read the fields directly. The rule
 * to keep is that each name's value stays unique and unchanged for any code compiled against it.
 */
package org.selvevel.cloud.tv;

/**
 * Being final, the class cannot be subclassed, so no subclass can hide these IDs behind fields of
 * the same name. The implicit public constructor still exists, but no instance is needed because
 * every member is static.
 */
public final class R$layout {
    /**
     * Each field is a static final int set from a constant expression, so Java treats it as a
     * compile-time constant and copies its value into every class that reads it. Changing a value
     * here without recompiling those readers leaves them using the old number. As a worked number,
     * 0x7f030000 is 2130903040 in decimal. Because the top byte 0x7f is below 0x80, every value in
     * this class is a positive int.
     */
    public static final int activity_fragment_manager=0x7f030000;
    /**
     * Each entry is exactly one above the one before it. activity_guide at 0x7f030001 follows
     * activity_fragment_manager at 0x7f030000, and the same step holds for every later line.
     */
    public static final int activity_guide=0x7f030001;
    public static final int activity_guide_in_china=0x7f030002;
    public static final int activity_home=0x7f030003;
    public static final int activity_main=0x7f030004;
    public static final int activity_main_filter_title=0x7f030005;
    public static final int activity_media=0x7f030006;
    public static final int activity_photo_stream=0x7f030007;
    public static final int activity_picture_browse=0x7f030008;
    public static final int activity_search=0x7f030009;
    public static final int activity_splash=0x7f03000a;
    public static final int activity_updateserver=0x7f03000b;
    public static final int actor=0x7f03000c;
    public static final int add_server_item=0x7f03000d;
    public static final int channel_list_mode_view=0x7f03000e;
    public static final int collection_movie_item=0x7f03000f;
    public static final int collection_tv_item=0x7f030010;
    public static final int firststartactivity=0x7f030011;
    public static final int fragment_about=0x7f030012;
    public static final int fragment_add_media_source=0x7f030013;
    public static final int fragment_add_network_device=0x7f030014;
    public static final int fragment_add_new_user=0x7f030015;
    public static final int fragment_add_server=0x7f030016;
    public static final int fragment_bind_card=0x7f030017;
    public static final int fragment_channels=0x7f030018;
    public static final int fragment_channels_detail=0x7f030019;
    public static final int fragment_check_update=0x7f03001a;
    public static final int fragment_edittext=0x7f03001b;
    public static final int fragment_filter=0x7f03001c;
    public static final int fragment_general_setting=0x7f03001d;
    /**
     * fragment_library is 0x1e, that is 30, above the first value, which matches its place as the
     * 31st constant. Adding a field above it without renumbering the rest would leave two names
     * sharing one ID.
     */
    public static final int fragment_library=0x7f03001e;
    public static final int fragment_library_details=0x7f03001f;
    public static final int fragment_loaclserver_management=0x7f030020;
    public static final int fragment_local_server=0x7f030021;
    public static final int fragment_localservr_guide=0x7f030022;
    public static final int fragment_media_server=0x7f030023;
    public static final int fragment_media_source_management=0x7f030024;
    public static final int fragment_medialibrary=0x7f030025;
    public static final int fragment_movie_collections_details=0x7f030026;
    public static final int fragment_not_find_server=0x7f030027;
    public static final int fragment_official_answer=0x7f030028;
    public static final int fragment_picture=0x7f030029;
    public static final int fragment_picture_detail=0x7f03002a;
    public static final int fragment_play_history=0x7f03002b;
    public static final int fragment_player_setting=0x7f03002c;
    public static final int fragment_player_view=0x7f03002d;
    public static final int fragment_playhistory_menu_popwindow_left=0x7f03002e;
    public static final int fragment_recently_added=0x7f03002f;
    public static final int fragment_selected_movies=0x7f030030;
    public static final int fragment_test_net_speed=0x7f030031;
    public static final int fragment_tv_details=0x7f030032;
    public static final int fragment_tv_details_drama=0x7f030033;
    public static final int fragment_user_center=0x7f030034;
    public static final int fragment_user_server_login=0x7f030035;
    public static final int fragment_user_switch=0x7f030036;
    public static final int fragment_video=0x7f030037;
    public static final int fragment_video_folderlist=0x7f030038;
    /**
     * griditem_channel at 0x7f030039 is 57 above the base and is the 58th constant. The sequence
     * therefore stays unbroken where the names change from fragment_ to griditem_.
     */
    public static final int griditem_channel=0x7f030039;
    public static final int griditem_channel_list=0x7f03003a;
    public static final int griditem_episode=0x7f03003b;
    public static final int griditem_medialibrary=0x7f03003c;
    public static final int griditem_medialibrary_four=0x7f03003d;
    public static final int griditem_medialibrary_one=0x7f03003e;
    public static final int griditem_medialibrary_three=0x7f03003f;
    public static final int griditem_medialibrary_two_other=0x7f030040;
    public static final int griditem_picture=0x7f030041;
    public static final int griditem_picture_detail=0x7f030042;
    public static final int griditem_search=0x7f030043;
    public static final int griditem_search_header=0x7f030044;
    public static final int griditem_search_video=0x7f030045;
    public static final int griditem_video=0x7f030046;
    public static final int griditem_video_folder=0x7f030047;
    public static final int gridview_play_history_item=0x7f030048;
    public static final int gridview_recently_added_item=0x7f030049;
    public static final int gridview_secect_movies_item=0x7f03004a;
    public static final int horizontal_coreplayerosdcontrollerview=0x7f03004b;
    public static final int item_filter_type=0x7f03004c;
    public static final int item_gridview=0x7f03004d;
    public static final int listview_item=0x7f03004e;
    public static final int listview_item_bind_card=0x7f03004f;
    public static final int listview_item_mediaserver=0x7f030050;
    public static final int loading_dialog=0x7f030051;
    public static final int loading_footitem=0x7f030052;
    public static final int loading_footitem_picture=0x7f030053;
    public static final int loading_pop=0x7f030054;
    /**
     * The main_medialibrary_ entries have their own values, separate from the
     * griditem_medialibrary_ entries with matching suffixes. For example, main_medialibrary_four
     * is 0x7f030055 while griditem_medialibrary_four is 0x7f03003d, so the two constants are not
     * interchangeable.
     */
    public static final int main_medialibrary_four=0x7f030055;
    public static final int main_medialibrary_one=0x7f030056;
    public static final int main_medialibrary_three=0x7f030057;
    public static final int main_medialibrary_two=0x7f030058;
    public static final int media_setting=0x7f030059;
    public static final int media_source_list_item=0x7f03005a;
    public static final int media_title=0x7f03005b;
    public static final int movie_other_tile_dialog=0x7f03005c;
    public static final int network_source_login_dialog=0x7f03005d;
    public static final int online_subtitle_child_item=0x7f03005e;
    public static final int online_subtitle_item=0x7f03005f;
    public static final int operate_single_mediasource_dialog=0x7f030060;
    public static final int player_choose_external_subtiles=0x7f030061;
    public static final int player_choose_external_subtiles_item=0x7f030062;
    public static final int player_menu=0x7f030063;
    public static final int player_time_popu=0x7f030064;
    public static final int player_title_popu=0x7f030065;
    public static final int playersetting_pop=0x7f030066;
    public static final int playersettingpop_item=0x7f030067;
    public static final int season=0x7f030068;
    public static final int setting_fragment=0x7f030069;
    public static final int settingitem=0x7f03006a;
    public static final int simple_mode_dialog_item=0x7f03006b;
    public static final int tb_munion_aditem=0x7f03006c;
    public static final int tb_munion_adview=0x7f03006d;
    public static final int testtab=0x7f03006e;
    public static final int tip_message_view=0x7f03006f;
    public static final int title=0x7f030070;
    public static final int title_withlog=0x7f030071;
    public static final int toast_view=0x7f030072;
    public static final int tvshow_details_drama_girdview_item=0x7f030073;
    public static final int tvshow_item_title_button=0x7f030074;
    public static final int tvshow_select_episode_dialog=0x7f030075;
    public static final int umeng_common_download_notification=0x7f030076;
    public static final int umeng_fb_activity_contact=0x7f030077;
    public static final int umeng_fb_activity_conversation=0x7f030078;
    public static final int umeng_fb_list_header=0x7f030079;
    public static final int umeng_fb_list_item=0x7f03007a;
    public static final int umeng_fb_new_reply_alert_dialog=0x7f03007b;
    public static final int umeng_update_dialog=0x7f03007c;
    public static final int update_prompt_dialog=0x7f03007d;
    public static final int user_item_image=0x7f03007e;
    /**
     * renterix_me_title at 0x7f03007f lies between user_item_image at 0x7f03007e and
     * view_imageitemview at 0x7f030080. This shows that a value follows the field's position in
     * the list, not the alphabetical order of its name.
     */
    public static final int renterix_me_title=0x7f03007f;
    public static final int view_imageitemview=0x7f030080;
    public static final int view_keyboardletter_select=0x7f030081;
    public static final int view_libray_griditem=0x7f030082;
    public static final int view_menuinfoview=0x7f030083;
    public static final int view_menuitem=0x7f030084;
    public static final int view_menuitem_drawerlayout=0x7f030085;
    public static final int view_ninekeyboard=0x7f030086;
    public static final int view_player_setting_change_prompt=0x7f030087;
    public static final int view_prompt=0x7f030088;
    public static final int view_searchresulttitle=0x7f030089;
    public static final int view_subtitle_setting=0x7f03008a;
    public static final int view_subtitlesetting_item=0x7f03008b;
    public static final int view_tv_imageitemview=0x7f03008c;
    public static final int wheelview_item=0x7f03008d;
    /**
     * This is the last and highest value. Since 0x8e is 142 and the base is 0x7f030000, the class
     * holds 143 constants, one per line from activity_fragment_manager to here.
     */
    public static final int wheelview_subtitle_item=0x7f03008e;
}
