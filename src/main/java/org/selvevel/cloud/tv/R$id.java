/*
 * Gives each view identifier name used by the app's layouts a fixed int that Android's view lookup
 * works with, so code such as findViewById(R$id.btnOk) and the layout that tagged the view agree
 * on one number per name. Every member is a public static final int set from a literal, with no
 * methods, no mutable state and no required call order. Each value follows the Android resource id
 * layout 0xPPTTEEEE: a package byte, a type byte and a 16-bit entry index. The values traced here
 * all share the prefix 0x7f0a, so only their low entry bits tell them apart.
 */
package org.selvevel.cloud.tv;

/**
 * Every field is a compile-time constant, so javac copies the int into each class that reads it
 * instead of loading it from here at run time. Changing a value here without recompiling those
 * readers leaves them matching the old number. A switch whose case labels are these constants will
 * not compile if two of them ever hold the same value, because Java rejects duplicate case labels.
 */
public final class R$id {
    /**
     * Written in hex while the rest are decimal, which does not change the stored int: 0x7f0a0000
     * is 2131361792, and adding 0x1e (30) gives 2131361822, entry 30. That places it directly
     * between include1 (2131361821) and menulayout (2131361823) in value order, though it is
     * declared first.
     */
    public static final int LinearLayout1 = 0x7f0a001e;
    /**
     * The about_ ids are consecutive but not in name order: about_version is 2131362017, about_web
     * 2131362018 and about_official_web 2131362019. Declaration order in this class never reflects
     * value order, so nothing should rely on sorting these fields by name to get layout or entry
     * order.
     */
    public static final int about_official_web = 2131362019;
    public static final int about_version = 2131362017;
    public static final int about_web = 2131362018;
    public static final int actor_title_ll = 2131362088;
    public static final int ad_image = 2131362372;
    public static final int add_new_user_tv = 2131362264;
    public static final int addr_ip = 2131362234;
    public static final int address = 2131362238;
    public static final int address_et = 2131362192;
    public static final int address_tv = 2131362248;
    public static final int advanced_functions_tip_text = 2131362256;
    public static final int after_scrollLayout = 2131362230;
    public static final int audio_output_mode_layout = 2131362201;
    public static final int audio_output_mode_tv = 2131362206;
    public static final int before_scrollLayout = 2131362225;
    public static final int bindcard_layout = 2131362058;
    public static final int binding_btn = 2131362062;
    /**
     * bottom through top are twelve consecutive values, 2131361799 to 2131361810 (entries 7 to
     * 18), assigned in the same alphabetical order as they are declared: bottom, center,
     * center_horizontal, center_vertical, clip_horizontal, clip_vertical, fill, fill_horizontal,
     * fill_vertical, left, right, top. Like every other field here, each is just a view id and
     * carries no layout behaviour of its own.
     */
    public static final int bottom = 2131361799;
    public static final int btnAccept = 2131362037;
    public static final int btnAddMediaResources = 2131362460;
    public static final int btnAddMediaSource = 2131362172;
    public static final int btnBack = 2131362103;
    public static final int btnCancle = 2131362027;
    public static final int btnConfirm = 2131362026;
    public static final int btnDelete = 2131362357;
    public static final int btnDeleteAllSource = 2131362173;
    public static final int btnDownloadServer = 2131362462;
    /**
     * Worked conversion for a decimal value: 2131362380 minus the 0x7f0a0000 base 2131361792
     * leaves 588, which is 0x24c, so this id is 0x7f0a024c with entry index 588. The same
     * subtraction gives the entry index of any field in this class.
     */
    public static final int btnOk = 2131362380;
    public static final int btnUpdate = 2131362356;
    public static final int btnUpdateAllSource = 2131362174;
    public static final int btnUpdateNow = 2131362426;
    public static final int btn_grasp_server = 2131361817;
    public static final int btn_localserver_close = 2131362165;
    public static final int btn_localserver_management = 2131362166;
    public static final int btn_localserver_open = 2131362164;
    public static final int btn_nextstep = 2131361816;
    public static final int button_login = 2131362261;
    public static final int buttou_update = 2131361992;
    /**
     * cancel_btn (2131362057), cancle_btn (2131362352) and btnCancle (2131362027) are three
     * separate ids. A view lookup compares the exact int, so a search with one of them never
     * returns a view tagged with another. Code and layout must use the same spelling.
     */
    public static final int cancel_btn = 2131362057;
    public static final int cancle_btn = 2131362352;
    public static final int cardlist_id = 2131362063;
    public static final int center = 2131361800;
    public static final int center_horizontal = 2131361801;
    public static final int center_vertical = 2131361802;
    public static final int channelstab = 2131361968;
    public static final int chapter_tv = 2131362343;
    public static final int chapter_tv_tv = 2131362342;
    public static final int character_set_layout = 2131362210;
    public static final int character_set_tv = 2131362212;
    public static final int clip_horizontal = 2131361803;
    public static final int clip_vertical = 2131361804;
    public static final int collect_rel = 2131361877;
    public static final int collectionitemlayout = 2131362008;
    public static final int comfirm_btn = 2131362056;
    public static final int compile_time = 2131362074;
    public static final int compile_time_value = 2131362075;
    public static final int comple_play_tip = 2131362218;
    public static final int content = 2131362438;
    public static final int content_layout = 2131362196;
    public static final int content_picture = 2131362300;
    /**
     * The four numbered continue slots do not share a fixed step between ids. continue_img1 to
     * continue_img4 are 2131361929, 2131361937, 2131361944 and 2131361951, gaps of 8, 7 and 7.
     * Code that needs the id for slot n must therefore list these constants explicitly. Adding a
     * constant stride to continue_img1 would give 2131361945 for slot 3 with a step of 8, which is
     * continue_stoke3, not continue_img3.
     */
    public static final int continue1_blackstoke = 2131361931;
    public static final int continue2_blackstoke = 2131361939;
    public static final int continue3_blackstoke = 2131361946;
    public static final int continue4_blackstoke = 2131361953;
    public static final int continueZoom_rel1 = 2131361928;
    public static final int continueZoom_rel2 = 2131361936;
    public static final int continueZoom_rel3 = 2131361943;
    public static final int continueZoom_rel4 = 2131361950;
    public static final int continue_img1 = 2131361929;
    public static final int continue_img2 = 2131361937;
    public static final int continue_img3 = 2131361944;
    public static final int continue_img4 = 2131361951;
    public static final int continue_layout = 2131361925;
    public static final int continue_more = 2131361957;
    public static final int continue_name1 = 2131361933;
    public static final int continue_name2 = 2131361941;
    public static final int continue_name3 = 2131361948;
    public static final int continue_name4 = 2131361955;
    public static final int continue_progress1 = 2131361934;
    public static final int continue_progress2 = 2131361942;
    public static final int continue_progress3 = 2131361949;
    public static final int continue_progress4 = 2131361956;
    public static final int continue_rel = 2131361923;
    /**
     * The continue_rel ids are not grouped with the other continue_ fields: continue_rel1 is
     * 2131361907 and continue_rel2 is 2131361914, both below continue_text at 2131361924, while
     * continue_rel3 (2131361927) and continue_rel4 (2131361935) sit inside the continue_img run. A
     * range check over the continue_ values would therefore miss or include the wrong views.
     */
    public static final int continue_rel1 = 2131361907;
    public static final int continue_rel2 = 2131361914;
    public static final int continue_rel3 = 2131361927;
    public static final int continue_rel4 = 2131361935;
    public static final int continue_stoke1 = 2131361930;
    public static final int continue_stoke2 = 2131361938;
    public static final int continue_stoke3 = 2131361945;
    public static final int continue_stoke4 = 2131361952;
    public static final int continue_text = 2131361924;
    public static final int continue_text_rel1 = 2131361932;
    public static final int continue_text_rel2 = 2131361940;
    public static final int continue_text_rel3 = 2131361947;
    public static final int continue_text_rel4 = 2131361954;
    public static final int continuemore_rel = 2131361926;
    public static final int continuemore_stoke = 2131361958;
    public static final int cti_rel = 2131362014;
    public static final int delele_all = 2131362220;
    public static final int delele_one_of_all = 2131362219;
    public static final int details_country_tv = 2131362121;
    public static final int details_director_tv = 2131362115;
    public static final int details_genre_tv = 2131362118;
    public static final int details_main_movie = 2131362132;
    public static final int details_mpaa_tv = 2131362122;
    public static final int details_navigation_mode_tv = 2131362130;
    public static final int details_other_tile = 2131362131;
    public static final int details_plot_tv = 2131362128;
    public static final int details_poster_img = 2131362107;
    public static final int details_runtime_tv = 2131362119;
    public static final int details_title_tv = 2131362113;
    public static final int details_year_tv = 2131362116;
    public static final int dialog_progress_item = 2131362353;
    public static final int digitalclock = 2131362106;
    public static final int drama_iv = 2131362386;
    public static final int drama_iv_black_bg = 2131362388;
    public static final int drama_iv_white_bg = 2131362387;
    public static final int drama_layoutZoom = 2131362385;
    public static final int drawerlayout = 2131362445;
    public static final int edit_page_title = 2131362082;
    public static final int email_address_layout = 2131362189;
    public static final int episode_gridview = 2131362392;
    public static final int episode_item = 2131362271;
    public static final int filecount = 2131362307;
    public static final int fill = 2131361805;
    public static final int fill_horizontal = 2131361806;
    public static final int fill_vertical = 2131361807;
    public static final int filter_main_ll = 2131362083;
    public static final int filtertab = 2131361972;
    public static final int firstchoice_audiotrack_language_layout = 2131362207;
    public static final int firstchoice_audiotrack_language_tv = 2131362209;
    public static final int firstchoice_subtitle_language_layout = 2131362205;
    public static final int firstchoice_subtitle_language_tv = 2131362211;
    public static final int fl_content = 2131362468;
    public static final int focus_tip = 2131362013;
    public static final int fragment_content = 2131361813;
    public static final int fragment_play_history_tip = 2131362197;
    public static final int fragment_playhistory = 2131362195;
    public static final int frame_layout = 2131362472;
    public static final int frist_subscription = 2131362252;
    public static final int gridView = 2131362065;
    public static final int gridViewtop = 2131362086;
    public static final int grid_rootview = 2131362391;
    public static final int having_subscription = 2131362253;
    public static final int having_subscription2 = 2131362255;
    public static final int header = 2131362295;
    public static final int horizontalScrollView1 = 2131361820;
    public static final int hspv = 2131362390;
    /**
     * These three hold the lowest values shown, 2131361792, 2131361793 and 2131361794, which are
     * 0x7f0a0000 to 0x7f0a0002, entries 0 to 2. Together with tag_one through tag_four (entries 3
     * to 6) and the bottom to top run (entries 7 to 18), they form one unbroken block from entry 0
     * to entry 18.
     */
    public static final int id_horizontalscrollpagerview_item0 = 2131361792;
    public static final int id_horizontalscrollpagerview_item1 = 2131361793;
    public static final int id_horizontalscrollpagerview_item2 = 2131361794;
    public static final int image_selected_status = 2131362432;
    public static final int imageitemview = 2131362243;
    public static final int imageview = 2131362291;
    public static final int imediaimg1_blackstoke = 2131361862;
    public static final int imediaimg2_blackstoke = 2131361869;
    public static final int imediaimg3_blackstoke = 2131361876;
    public static final int imediaimg4_blackstoke = 2131361883;
    public static final int img1_blackstoke = 2131361828;
    public static final int img1_stoke = 2131361827;
    public static final int img2_blackstoke = 2131361839;
    public static final int img2_stoke = 2131361838;
    public static final int img3_blackstoke = 2131361846;
    public static final int img3_stoke = 2131361845;
    public static final int img4_blackstoke = 2131361854;
    public static final int img4_stoke = 2131361853;
    public static final int img_hotezn = 2131361830;
    public static final int img_layout = 2131362272;
    public static final int img_popu = 2131362378;
    public static final int img_seach = 2131361836;
    public static final int img_setitng = 2131361851;
    public static final int img_setting = 2131362368;
    public static final int img_yh = 2131361843;
    public static final int include1 = 2131361821;
    public static final int input_card_password = 2131362061;
    public static final int input_edittext = 2131362081;
    public static final int input_password_edit = 2131362045;
    public static final int input_user_name_edit = 2131362041;
    public static final int intelligent_rel = 2131361863;
    public static final int ip_address_layout = 2131362050;
    public static final int ip_address_text = 2131362052;
    public static final int ipaddresstip = 2131362051;
    public static final int item_arrow = 2131362366;
    /**
     * The item_ position ids run consecutively in the order top, center, left, right, bottom:
     * item_top 2131362439, item_center 2131362440, item_left 2131362441, item_right 2131362442,
     * item_bottom 2131362443. Alphabetical declaration here scatters them across separate lines.
     */
    public static final int item_bottom = 2131362443;
    public static final int item_center = 2131362440;
    public static final int item_color = 2131362465;
    public static final int item_delay = 2131362467;
    public static final int item_format = 2131362464;
    public static final int item_image = 2131362296;
    public static final int item_imageview = 2131362436;
    public static final int item_left = 2131362441;
    public static final int item_pic_black_bootom = 2131362298;
    public static final int item_pic_black_top = 2131362299;
    public static final int item_picture = 2131362302;
    public static final int item_position = 2131362466;
    public static final int item_right = 2131362442;
    /**
     * item_size, item_format, item_color, item_position and item_delay are consecutive, 2131362463
     * to 2131362467, in that order and not alphabetical. item_text, declared a few lines later,
     * holds 2131362473, that is 0x7f0a02a9, entry 681.
     */
    public static final int item_size = 2131362463;
    public static final int item_text = 2131362473;
    public static final int item_textview = 2131362371;
    public static final int item_title = 2131362297;
    public static final int item_top = 2131362439;
    public static final int ivBlackStroke = 2131362435;
    public static final int ivBlueBackgroud = 2131362446;
    public static final int ivChannelAlbum = 2131362266;
    public static final int ivChannelListAlbum = 2131362269;
    public static final int ivCurPlaying = 2131362437;
    public static final int ivErroIcon = 2131361960;
    public static final int ivFullStar = 2131362108;
    public static final int ivIcon = 2131362326;
    public static final int ivLeft = 2131362125;
    public static final int ivLeftScore = 2131362110;
    public static final int ivMediaTypeIcon = 2131362338;
    public static final int ivPlayStatusIcon = 2131362348;
    public static final int ivPosterBackground = 2131362101;
    public static final int ivRating = 2131362109;
    public static final int ivRight = 2131362126;
    public static final int ivRightScore = 2131362111;
    public static final int ivShadow = 2131362294;
    public static final int ivWhiteStroke = 2131362434;
    public static final int iv_arrow = 2131362154;
    public static final int iv_arrow_down = 2131362471;
    public static final int iv_arrow_up = 2131362469;
    public static final int iv_balck_bg = 2131362301;
    public static final int iv_bg = 2131362370;
    public static final int iv_black_bg = 2131362012;
    public static final int iv_localserver_left_icon = 2131362152;
    public static final int iv_pause_qr_code = 2131362324;
    public static final int iv_renterix_me_logo = 2131362016;
    public static final int iv_white_bg = 2131362267;
    /**
     * key_0 does not precede key_1. key_1 to key_9 are 2131362447 to 2131362455, key_delete is
     * 2131362456, key_0 is 2131362457 (entry 665, 0x7f0a0299) and key_clean is 2131362458. Mapping
     * a digit d to an id as key_0 + d would turn digit 1 into key_clean, and key_1 + (d − 1) would
     * turn digit 0 into 2131362446, outside the key set. A digit lookup has to special-case zero
     * or use an explicit table.
     */
    public static final int key_0 = 2131362457;
    public static final int key_1 = 2131362447;
    public static final int key_2 = 2131362448;
    public static final int key_3 = 2131362449;
    public static final int key_4 = 2131362450;
    public static final int key_5 = 2131362451;
    public static final int key_6 = 2131362452;
    public static final int key_7 = 2131362453;
    public static final int key_8 = 2131362454;
    public static final int key_9 = 2131362455;
    public static final int key_clean = 2131362458;
    public static final int key_delete = 2131362456;
    public static final int layout = 2131362325;
    public static final int layoutAddress = 2131362032;
    public static final int layoutAdvancedFunction = 2131362251;
    public static final int layoutAlert = 2131362124;
    public static final int layoutButton = 2131362024;
    public static final int layoutCast = 2131362123;
    public static final int layoutChooseDeviceName = 2131362096;
    public static final int layoutChooseImageQuality = 2131362200;
    public static final int layoutChooseMediaType = 2131362025;
    public static final int layoutChoosePlayer = 2131362199;
    public static final int layoutChooseScreenSaversTime = 2131362094;
    public static final int layoutContent = 2131361815;
    public static final int layoutCountryMpaa = 2131362242;
    public static final int layoutCountryMpaaTitle = 2131362241;
    public static final int layoutDirector = 2131362087;
    public static final int layoutDownloading = 2131362077;
    public static final int layoutInterfaceDisplay = 2131362098;
    public static final int layoutListMode = 2131362004;
    public static final int layoutLoading = 2131362066;
    public static final int layoutNoDataAlert = 2131361962;
    public static final int layoutNoServer = 2131362461;
    public static final int layoutOpenScreenSavers = 2131362091;
    public static final int layoutPassword = 2131362030;
    public static final int layoutPath = 2131362129;
    public static final int layoutPlayStatus = 2131362341;
    public static final int layoutPlot = 2131362127;
    public static final int layoutPromptRoot = 2131361959;
    public static final int layoutProtocol = 2131362029;
    public static final int layoutQrCode = 2131362323;
    public static final int layoutRememberPath = 2131362350;
    public static final int layoutRoot = 2131362100;
    public static final int layoutScreenSavers = 2131362092;
    public static final int layoutType = 2131362084;
    public static final int layoutTypeIcon = 2131362112;
    public static final int layoutUpgradeLog = 2131362079;
    public static final int layoutUserId = 2131362034;
    /**
     * layoutZoom (2131362265), zoom_layout (2131362273) and zoomLayout (2131362293) are three
     * unrelated ids despite their similar names. Inflated views are found by the exact int, so
     * swapping one for another silently finds a different view or none.
     */
    public static final int layoutZoom = 2131362265;
    public static final int layoutZoom_Search = 2131361835;
    public static final int layoutZoom_hotezn = 2131361826;
    public static final int layoutZoom_setting = 2131361850;
    public static final int layoutZoom_yh = 2131361842;
    public static final int layout_black_store = 2131362276;
    public static final int layout_official_bbs = 2131362187;
    public static final int layout_white_store = 2131362275;
    public static final int left = 2131361808;
    public static final int left_drawer = 2131362335;
    public static final int left_icon = 2131362002;
    public static final int letter_content = 2131361979;
    public static final int library_name = 2131362278;
    public static final int library_one_name = 2131362284;
    public static final int lin_two = 2131362289;
    public static final int line = 2131362336;
    public static final int line_height = 2131362360;
    public static final int linear_home = 2131361819;
    public static final int listView_ll = 2131362186;
    public static final int list_add_serve = 2131362003;
    public static final int list_tv_serve_name = 2131362331;
    public static final int listview = 2131362090;
    public static final int ll_filter = 2131361971;
    public static final int ll_local_server = 2131362149;
    public static final int ll_localserver_guide_openlocalserver = 2131362147;
    public static final int ll_localserver_guide_openserver = 2131362148;
    public static final int ll_localserver_manager = 2131362151;
    public static final int ll_online_server = 2131362156;
    public static final int ll_searchresult = 2131361978;
    public static final int ll_server = 2131362155;
    public static final int loading = 2131362376;
    public static final int loading_id = 2131362333;
    public static final int loading_msg_id = 2131362334;
    public static final int loading_progressbar_id = 2131362332;
    public static final int local_server_ll = 2131362144;
    public static final int log_view = 2131362383;
    public static final int login_btn = 2131362044;
    public static final int login_btntext_id = 2131362183;
    public static final int login_failed_tip = 2131362433;
    public static final int login_layout = 2131362038;
    public static final int login_tv = 2131362180;
    public static final int lvChannelFolders = 2131362006;
    public static final int lvChannels = 2131362007;
    public static final int lvDirectorys = 2131362358;
    public static final int lvFiles = 2131362359;
    public static final int lvMediaSource = 2131362171;
    public static final int lvMediaSourceFiles = 2131362023;
    public static final int lvMediaSourceFolders = 2131362022;
    public static final int manager_source_btn = 2131362162;
    public static final int manually_attached_btntext_id = 2131362182;
    /**
     * The mediaController_ ids are consecutive from 2131362309 to 2131362315 in the order title,
     * resolution, rate, audio, subtitle, playlist_title, chapter. This is neither the alphabetical
     * declaration order nor anything that can be derived from the names.
     */
    public static final int mediaController_audio = 2131362312;
    public static final int mediaController_chapter = 2131362315;
    public static final int mediaController_playlist_title = 2131362314;
    public static final int mediaController_rate = 2131362311;
    public static final int mediaController_resolution = 2131362310;
    public static final int mediaController_subtitle = 2131362313;
    public static final int mediaController_title = 2131362309;
    public static final int mediaZoom_rel1 = 2131361859;
    public static final int mediaZoom_rel2 = 2131361866;
    public static final int mediaZoom_rel3 = 2131361873;
    public static final int mediaZoom_rel4 = 2131361880;
    public static final int media_layout = 2131361856;
    public static final int media_more = 2131361887;
    public static final int media_rel = 2131361855;
    public static final int media_rel1 = 2131361833;
    public static final int media_rel2 = 2131361848;
    public static final int media_rel3 = 2131361858;
    public static final int media_rel4 = 2131361865;
    public static final int media_text = 2131361857;
    public static final int mediacontroller_player_bu = 2131362316;
    public static final int mediai_name1 = 2131361864;
    public static final int mediai_name2 = 2131361871;
    public static final int mediai_name3 = 2131361878;
    public static final int mediai_name4 = 2131361885;
    public static final int mediaimageView1 = 2131361860;
    public static final int mediaimageView2 = 2131361867;
    public static final int mediaimageView3 = 2131361874;
    public static final int mediaimageView4 = 2131361881;
    public static final int mediaimg1_stoke = 2131361861;
    public static final int mediaimg2_stoke = 2131361868;
    public static final int mediaimg3_stoke = 2131361875;
    public static final int mediaimg4_stoke = 2131361882;
    public static final int mediamore_rel = 2131361879;
    public static final int mediamore_stoke = 2131361888;
    public static final int mediaplay_id_ll = 2131362319;
    public static final int mediaplayer_sutitle_tv = 2131362216;
    public static final int mediaplayercontroller_timetip_text_id = 2131362318;
    public static final int mediatitle_bottom_id = 2131362317;
    public static final int menu_bg_view = 2131361814;
    public static final int menuinfo = 2131361970;
    public static final int menulayout = 2131361823;
    public static final int movie_name = 2131362010;
    public static final int movie_poster = 2131362009;
    public static final int moviecollectionid = 2131362176;
    public static final int movietab = 2131361965;
    public static final int moview_name_layout = 2131362277;
    public static final int mv_rel = 2131361884;
    /**
     * The network detail ids form one consecutive run whose members are declared far apart:
     * net_speed 2131362232, net_type 2131362233, addr_ip 2131362234, subnet_mask 2131362235,
     * net_gateway 2131362236, net_dns 2131362237, address 2131362238 and network_quality
     * 2131362239. test_tip follows at 2131362240.
     */
    public static final int net_dns = 2131362237;
    public static final int net_gateway = 2131362236;
    public static final int net_speed = 2131362232;
    public static final int net_type = 2131362233;
    public static final int network_quality = 2131362239;
    public static final int next_page_btn = 2131362177;
    public static final int next_step = 2131362259;
    public static final int notfind_server_icon_img = 2131362179;
    public static final int number_progressBar = 2131361997;
    public static final int official_website_layout = 2131362193;
    public static final int onlinesubtitle_file_arrow = 2131362354;
    public static final int other_ll = 2131362145;
    public static final int pageDown = 2131362169;
    public static final int pageDownt = 2131362161;
    public static final int pageUp = 2131362168;
    public static final int pageUpt = 2131362160;
    public static final int page_tip_layout = 2131362167;
    public static final int page_tip_layoutt = 2131362159;
    /**
     * passw_1 to passw_4 are consecutive, 2131362226 to 2131362229, with before_scrollLayout at
     * 2131362225 just below and after_scrollLayout at 2131362230 just above. The four password
     * positions differ by exactly one, unlike the numbered slot groups elsewhere in this class.
     */
    public static final int passw_1 = 2131362226;
    public static final int passw_2 = 2131362227;
    public static final int passw_3 = 2131362228;
    public static final int passw_4 = 2131362229;
    public static final int password_edit_layout = 2131362043;
    public static final int passwordtip = 2131362046;
    public static final int pbLoading = 2131362347;
    public static final int pbUpdating = 2131362170;
    public static final int period_validity_layout = 2131362249;
    public static final int photo_stream_activity_videoview_id = 2131361973;
    public static final int play_state_tv = 2131362344;
    public static final int play_time_tv = 2131362345;
    public static final int player_item = 2131362361;
    public static final int player_setting_poplistview = 2131362364;
    public static final int player_time_tv = 2131362362;
    public static final int player_title_layout = 2131362363;
    public static final int player_verson = 2131362072;
    public static final int player_verson_info = 2131362073;
    public static final int playerpop_txt = 2131362365;
    public static final int pointer = 2131362222;
    public static final int pointer_center = 2131362223;
    public static final int port_layout = 2131362053;
    public static final int port_text = 2131362055;
    public static final int porttip = 2131362054;
    public static final int pre_page_btn = 2131362175;
    public static final int pro_ll = 2131362185;
    public static final int progressBar_percent = 2131361998;
    public static final int progress_frame = 2131362374;
    public static final int progress_horizontal = 2131362304;
    public static final int progress_id = 2131361983;
    public static final int progress_layout = 2131361982;
    public static final int progress_text = 2131361984;
    public static final int promoter_frame = 2131362373;
    public static final int prompt_ll = 2131362178;
    /**
     * Each layout and its control in this pair sit next to each other in value but are declared in
     * reverse: radio_chinese_user_layout is 2131362047 and radio_chinese_user is 2131362048. A
     * container and the control inside it always need separate ids for the lookup to return the
     * right one.
     */
    public static final int radio_chinese_user = 2131362048;
    public static final int radio_chinese_user_layout = 2131362047;
    public static final int radio_open_audio_ospf = 2131362208;
    public static final int radio_open_audio_ospf_layout = 2131362204;
    public static final int rbRememberPath = 2131362351;
    public static final int rbtInterfaceDisplay = 2131362099;
    public static final int rbtOpenScreenSavers = 2131362093;
    public static final int recentlyadd1_blackstoke = 2131361897;
    public static final int recentlyadd1_stoke = 2131361896;
    public static final int recentlyadd2_blackstoke = 2131361911;
    public static final int recentlyadd2_stoke = 2131361910;
    public static final int recentlyadd3_blackstoke = 2131361918;
    public static final int recentlyadd3_stoke = 2131361917;
    public static final int recentlyadd4_blackstoke = 2131361904;
    public static final int recentlyadd4_stoke = 2131361903;
    /**
     * The recentlyadd_ slots are numbered out of value order. recentlyadd_img1 to recentlyadd_img4
     * are 2131361895, 2131361909, 2131361916 and 2131361902, so sorting them by value gives the
     * slot order 1, 4, 2, 3. Any slot-to-view mapping has to name each constant rather than sort
     * or offset them.
     */
    public static final int recentlyaddZoom_rel1 = 2131361894;
    public static final int recentlyaddZoom_rel2 = 2131361908;
    public static final int recentlyaddZoom_rel3 = 2131361915;
    public static final int recentlyaddZoom_rel4 = 2131361901;
    public static final int recentlyadd_img1 = 2131361895;
    public static final int recentlyadd_img2 = 2131361909;
    public static final int recentlyadd_img3 = 2131361916;
    public static final int recentlyadd_img4 = 2131361902;
    public static final int recentlyadd_layout = 2131361891;
    public static final int recentlyadd_more = 2131361921;
    public static final int recentlyadd_name1 = 2131361899;
    public static final int recentlyadd_name2 = 2131361913;
    public static final int recentlyadd_name3 = 2131361920;
    public static final int recentlyadd_name4 = 2131361906;
    public static final int recentlyadd_rel = 2131361889;
    public static final int recentlyadd_rel1 = 2131361872;
    public static final int recentlyadd_rel2 = 2131361893;
    public static final int recentlyadd_rel3 = 2131361900;
    public static final int recentlyadd_rel4 = 2131361886;
    public static final int recentlyadd_text = 2131361890;
    public static final int recentlyadd_text_rel1 = 2131361898;
    public static final int recentlyadd_text_rel2 = 2131361912;
    public static final int recentlyadd_text_rel3 = 2131361919;
    public static final int recentlyadd_text_rel4 = 2131361905;
    public static final int recentlyaddmore_rel = 2131361892;
    public static final int recentlyaddmore_stoke = 2131361922;
    public static final int record_rel = 2131361870;
    public static final int rel_hotezn = 2131361825;
    public static final int rel_search = 2131361834;
    public static final int rel_setting = 2131361849;
    public static final int rel_yh = 2131361841;
    public static final int rellayout_progress = 2131361996;
    public static final int rescan_btntext_id = 2131362181;
    public static final int resume_play_tip = 2131362217;
    public static final int right = 2131361809;
    /**
     * The local server management ids interleave the rl_ and tv_ names in value order:
     * tv_localserver_management_Layout 2131362138, rl_..._updata 2131362139, tv_..._updata
     * 2131362140, rl_..._language 2131362141, tv_..._language 2131362142 and tv_..._prompt
     * 2131362143. The name, ip, port and state ids lie just below, from 2131362134 to 2131362137.
     */
    public static final int rl_localserver_management_language = 2131362141;
    public static final int rl_localserver_management_updata = 2131362139;
    public static final int rolltext = 2131362470;
    public static final int root = 2131361975;
    public static final int rootChannelFolders = 2131362005;
    public static final int rootDirectory = 2131362021;
    public static final int root_rl = 2131362213;
    public static final int rootview = 2131361811;
    public static final int scrollLayout = 2131362224;
    public static final int scrollView = 2131361993;
    public static final int search_text = 2131361976;
    public static final int second_subscription = 2131362254;
    public static final int send_tv = 2131362190;
    public static final int server_ivLeft = 2131361988;
    public static final int server_ivRight = 2131361989;
    public static final int server_layoutAlert = 2131361987;
    public static final int server_list_lv = 2131362158;
    public static final int server_plot = 2131361994;
    public static final int server_scrollView = 2131361991;
    public static final int settinggridView = 2131362367;
    public static final int settingtab = 2131361969;
    public static final int skip_btn = 2131362049;
    public static final int software_info = 2131362069;
    public static final int software_version = 2131362070;
    public static final int start_layout = 2131362015;
    public static final int startmainpagbtn = 2131362163;
    public static final int status_msg = 2131362375;
    public static final int subnet_mask = 2131362235;
    public static final int suchrights_shall_expired_tv = 2131362250;
    public static final int switch_user_tv = 2131362257;
    public static final int tab_title = 2131361964;
    public static final int tabname = 2131362377;
    /**
     * tag_one to tag_four hold 2131361795 to 2131361798 in counting order, though alphabetical
     * declaration lists them as four, one, three, two. These values are entries 3 to 6, next to
     * the horizontalscrollpagerview ids below them.
     */
    public static final int tag_four = 2131361798;
    public static final int tag_one = 2131361795;
    public static final int tag_three = 2131361797;
    public static final int tag_two = 2131361796;
    public static final int test_tip = 2131362240;
    public static final int text = 2131362085;
    public static final int textView1 = 2131361990;
    public static final int text_hotezn = 2131361831;
    public static final int text_left = 2131362444;
    public static final int text_placeholder_hotezn = 2131361829;
    public static final int text_placeholder_seach = 2131361837;
    public static final int text_placeholder_setting = 2131361852;
    public static final int text_placeholder_yh = 2131361844;
    public static final int text_seach = 2131361832;
    public static final int text_setting = 2131361847;
    public static final int text_title = 2131361812;
    public static final int text_yh = 2131361840;
    public static final int tied_device_tv = 2131362258;
    public static final int time = 2131362306;
    public static final int tip_message_text = 2131362379;
    public static final int title = 2131362292;
    public static final int title_layout = 2131362102;
    public static final int title_setting = 2131362369;
    public static final int title_withlog = 2131362382;
    public static final int top = 2131361810;
    public static final int tvAddress = 2131362033;
    public static final int tvAlertTitle = 2131362060;
    public static final int tvBindAlert = 2131362064;
    public static final int tvCardNum = 2131362329;
    public static final int tvCardValidTime = 2131362330;
    public static final int tvChangeLog = 2131362427;
    public static final int tvChannelListTitle = 2131362270;
    public static final int tvChannelTitle = 2131362268;
    public static final int tvContent = 2131362384;
    public static final int tvCurPath = 2131362349;
    public static final int tvDeviceName = 2131362097;
    public static final int tvDownloadProgress = 2131362078;
    public static final int tvErrorTitle = 2131361961;
    public static final int tvFileName = 2131362339;
    public static final int tvImageQuality = 2131362203;
    public static final int tvLeft = 2131362000;
    public static final int tvLoginTitle = 2131362039;
    public static final int tvMediaPath = 2131362020;
    public static final int tvMediaType = 2131362028;
    public static final int tvNoDataAlert = 2131361963;
    public static final int tvNoHistory = 2131362198;
    public static final int tvPassword = 2131362036;
    public static final int tvPlayAlert = 2131361974;
    public static final int tvPlayerMode = 2131362202;
    public static final int tvProtocol = 2131362031;
    public static final int tvRight = 2131362001;
    public static final int tvScreenSaversTime = 2131362095;
    public static final int tvServerListTitle = 2131362157;
    public static final int tvTitle = 2131362105;
    public static final int tvTypeCount = 2131362328;
    public static final int tvTypeName = 2131362104;
    public static final int tvTypeTitle = 2131362327;
    public static final int tvUpdateLog = 2131362080;
    public static final int tvUserId = 2131362035;
    public static final int tvVersion = 2131362425;
    public static final int tv_actor_title = 2131362089;
    public static final int tv_content = 2131362459;
    public static final int tv_derails_title = 2131362389;
    public static final int tv_drama_num = 2131362244;
    public static final int tv_localserve_name = 2131362153;
    public static final int tv_localserver_guide_title = 2131362146;
    public static final int tv_localserver_management_Layout = 2131362138;
    public static final int tv_localserver_management_ip = 2131362135;
    public static final int tv_localserver_management_language = 2131362142;
    public static final int tv_localserver_management_name = 2131362134;
    public static final int tv_localserver_management_port = 2131362136;
    public static final int tv_localserver_management_prompt = 2131362143;
    public static final int tv_localserver_management_state = 2131362137;
    public static final int tv_localserver_management_updata = 2131362140;
    public static final int tv_mpaa_title = 2131362120;
    public static final int tv_path = 2131362068;
    public static final int tv_runtime_title = 2131362117;
    public static final int tv_title = 2131362381;
    public static final int tv_title_name = 2131362340;
    public static final int tv_year_title = 2131362114;
    public static final int tvlocalServerTitle = 2131362150;
    public static final int tvshowtab = 2131361966;
    public static final int udapte_ing = 2131361995;
    public static final int udapte_title = 2131361985;
    /**
     * All 31 umeng_ ids form one consecutive run from 2131362393 to 2131362423. The umeng_common_
     * names occupy 2131362393 to 2131362400, the umeng_fb_ names 2131362401 to 2131362415 and the
     * umeng_update_ names 2131362416 to 2131362423. Within each part, value order follows layout
     * order, not name order.
     */
    public static final int umeng_common_icon_view = 2131362393;
    public static final int umeng_common_notification = 2131362397;
    public static final int umeng_common_notification_controller = 2131362394;
    public static final int umeng_common_progress_bar = 2131362400;
    public static final int umeng_common_progress_text = 2131362399;
    public static final int umeng_common_rich_notification_cancel = 2131362396;
    public static final int umeng_common_rich_notification_continue = 2131362395;
    public static final int umeng_common_title = 2131362398;
    public static final int umeng_fb_back = 2131362402;
    public static final int umeng_fb_contact_header = 2131362401;
    public static final int umeng_fb_contact_info = 2131362404;
    public static final int umeng_fb_contact_update_at = 2131362405;
    public static final int umeng_fb_conversation_contact_entry = 2131362407;
    public static final int umeng_fb_conversation_header = 2131362406;
    public static final int umeng_fb_conversation_list_wrapper = 2131362408;
    public static final int umeng_fb_conversation_umeng_logo = 2131362413;
    public static final int umeng_fb_list_reply_header = 2131362414;
    public static final int umeng_fb_reply_content = 2131362412;
    public static final int umeng_fb_reply_content_wrapper = 2131362410;
    public static final int umeng_fb_reply_date = 2131362415;
    public static final int umeng_fb_reply_list = 2131362409;
    public static final int umeng_fb_save = 2131362403;
    public static final int umeng_fb_send = 2131362411;
    public static final int umeng_update_content = 2131362419;
    public static final int umeng_update_frame = 2131362416;
    public static final int umeng_update_id_cancel = 2131362422;
    public static final int umeng_update_id_check = 2131362420;
    public static final int umeng_update_id_close = 2131362418;
    public static final int umeng_update_id_ignore = 2131362423;
    public static final int umeng_update_id_ok = 2131362421;
    public static final int umeng_update_wifi_indicator = 2131362417;
    public static final int understand_server_btntext_id = 2131362184;
    public static final int update_server_progressBar = 2131361999;
    public static final int upgrade_now_tv = 2131362076;
    public static final int user_icon_img = 2131362245;
    public static final int user_image = 2131362428;
    public static final int user_image_email = 2131362431;
    public static final int user_info_layout = 2131362429;
    public static final int user_name = 2131362430;
    public static final int user_switch_layout = 2131362262;
    public static final int userlistview = 2131362263;
    public static final int username = 2131362260;
    public static final int username_layout = 2131362040;
    public static final int usernametip = 2131362042;
    public static final int version_name_tv = 2131362071;
    public static final int version_number = 2131361986;
    public static final int video_backdrop = 2131362215;
    /**
     * The video_img_ ids do not follow their word suffixes. video_img_three is 2131362274, below
     * video_img_one (2131362279) and video_img_two (2131362280). The one_ and four_ variants are
     * consecutive from 2131362281 to 2131362288, except that library_one_name takes 2131362284
     * between one_three and four_one.
     */
    public static final int video_img_four_four = 2131362288;
    public static final int video_img_four_one = 2131362285;
    public static final int video_img_four_three = 2131362287;
    public static final int video_img_four_two = 2131362286;
    public static final int video_img_one = 2131362279;
    public static final int video_img_one_one = 2131362281;
    public static final int video_img_one_three = 2131362283;
    public static final int video_img_one_two = 2131362282;
    public static final int video_img_three = 2131362274;
    public static final int video_img_two = 2131362280;
    public static final int video_layout = 2131362303;
    public static final int video_name = 2131362305;
    public static final int video_num = 2131362221;
    public static final int video_player_activity_video_loading_tv_id = 2131362067;
    public static final int video_player_activity_videoview_id = 2131362214;
    public static final int video_type = 2131362231;
    public static final int video_type_tip = 2131362011;
    /**
     * The seek bar ids are split into separate clusters: osd is 2131362308, remainingtime
     * 2131362320, progress 2131362321, runtime 2131362322 and progress_popu 2131362346. Views
     * sharing the videocontrollerseekbarview_ prefix therefore lie in different value ranges.
     */
    public static final int videocontrollerseekbarview_osd_id = 2131362308;
    public static final int videocontrollerseekbarview_progress_id = 2131362321;
    public static final int videocontrollerseekbarview_progress_id_popu = 2131362346;
    public static final int videocontrollerseekbarview_remainingtime_id = 2131362320;
    public static final int videocontrollerseekbarview_runtime_id = 2131362322;
    public static final int videotab = 2131361967;
    public static final int videoview = 2131361981;
    /**
     * These four fields are declared after videoview but take values among much earlier entries:
     * selvevel_account_layout is 2131362188, selvevel_account_et 2131362191, selvevel_account_tv
     * 2131362246 and selvevel_subscription_tip 2131362247. Java resolves a field by its name, so
     * its place in the declaration list has no effect on which view it finds.
     */
    public static final int selvevel_account_et = 2131362191;
    public static final int selvevel_account_layout = 2131362188;
    public static final int selvevel_account_tv = 2131362246;
    public static final int selvevel_subscription_tip = 2131362247;
    public static final int view = 2131362355;
    public static final int view1 = 2131361824;
    public static final int view2 = 2131362290;
    public static final int viewBlackBg = 2131362133;
    public static final int viewLine = 2131362424;
    public static final int viewPager = 2131361818;
    public static final int view_log_tv = 2131362194;
    public static final int view_ninekeyboard = 2131361977;
    public static final int welcomeuser = 2131362059;
    public static final int wheel = 2131362337;
    public static final int znds_id = 2131361980;
    public static final int zoomLayout = 2131362293;
    /**
     * Holds 2131362273, which is 0x7f0a01e1, entry 481. Being declared last does not make it the
     * largest value here: item_text, for one, holds 2131362473, entry 681.
     */
    public static final int zoom_layout = 2131362273;
}
