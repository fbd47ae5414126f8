/*
 * Holds the integer identifiers of the program's dimension resources, one public static final int
 * per name, with no methods, state or call order. A caller passes an identifier to a
 * android.content.res.Resources method such as getDimension, getDimensionPixelSize or
 * getDimensionPixelOffset, and the platform returns the size stored under that identifier for the
 * device's current configuration. Every field is a compile-time constant, so javac copies the
 * number into each class that reads it. If a value here changes, any class compiled against the
 * old number keeps using it until that class is compiled again.
 */
package org.selvevel.cloud.tv;

/**
 * The class is final and declares only static constants, so code reads it as R$dimen.name and
 * never needs an instance. A field's name matters only in source code. At run time only its int
 * value reaches the Resources lookup, so the value alone decides which size is returned.
 */
public final class R$dimen {
	/**
	 * Each value follows the Android resource identifier layout: the top byte is the package byte,
	 * the next byte is the resource type, and the low 16 bits are the entry index. Here the top
	 * byte is 0x7f, the type byte is 0x09 and the index is 0x0000, so this is entry 0 of this
	 * type. The entries shown in this class all share the 0x7f09 prefix.
	 */
	public static final int activity_horizontal_margin = 0x7f090000;
	public static final int activity_vertical_margin = 0x7f090001;
	/**
	 * This is a different resource from text_number_24_px at 0x7f090060 and from px24 at
	 * 0x7f09023c, even though all three names carry the same number. Passing one of them where
	 * another was meant reads a different entry, and nothing ties their stored sizes together.
	 */
	public static final int text_number_24 = 0x7f090002;
	public static final int text_number_26 = 0x7f090003;
	public static final int text_number_27 = 0x7f090004;
	public static final int text_number_30 = 0x7f090005;
	public static final int text_number_32 = 0x7f090006;
	public static final int text_number_36 = 0x7f090007;
	public static final int text_number_38 = 0x7f090008;
	public static final int text_number_40 = 0x7f090009;
	public static final int text_number_48 = 0x7f09000a;
	public static final int text_number_50 = 0x7f09000b;
	public static final int text_number_52 = 0x7f09000c;
	public static final int text_number_60 = 0x7f09000d;
	public static final int text_number_80 = 0x7f09000e;
	/**
	 * The entry index is the low four hex digits: 0x7f09000f is entry 15. The next field,
	 * text_number_18, is 0x7f090010, entry 16. The numbering follows the order of declaration, not
	 * the numbers inside the names, so text_number_18 comes after text_number_110.
	 */
	public static final int text_number_110 = 0x7f09000f;
	public static final int text_number_18 = 0x7f090010;
	/**
	 * This is 0x7f090011. It is a separate resource from btn_height_px at 0x7f09007a and from
	 * bottom_tip_button_height at 0x7f09017e, so changing one of the three sizes does not change
	 * the others.
	 */
	public static final int button_height = 0x7f090011;
	public static final int stroke_width = 0x7f090012;
	public static final int line_size = 0x7f090013;
	public static final int setting_title_layout_height = 0x7f090014;
	public static final int title_layout_height = 0x7f090015;
	public static final int title_layout_margin_top = 0x7f090016;
	public static final int title_layout_margin_bottom = 0x7f090017;
	public static final int title_layout_margin_bottom_two = 0x7f090018;
	public static final int title_layout_margin_bottom_three = 0x7f090019;
	public static final int title_layout_margin_left = 0x7f09001a;
	/**
	 * Identifiers must be written exactly as declared, spelling included. A reference to any other
	 * spelling of this name fails at compile time instead of falling back to another entry.
	 */
	public static final int edittext_paddo_top = 0x7f09001b;
	public static final int edittext_layout_margin_bottom = 0x7f09001c;
	public static final int copyright_margin_top = 0x7f09001d;
	public static final int web_text_margin_top = 0x7f09001e;
	public static final int web_text_padding_top = 0x7f09001f;
	public static final int websize_margin_top = 0x7f090020;
	public static final int forum_margin_top = 0x7f090021;
	public static final int web_text_margin_bottom = 0x7f090022;
	public static final int logo_img_margin_top = 0x7f090023;
	public static final int logo_img_width = 0x7f090024;
	public static final int logo_img_margin_left = 0x7f090025;
	public static final int logo_img_height = 0x7f090026;
	/**
	 * Fields that differ only by a suffix, such as text_padding_left here, text_padding_left_10px
	 * at 0x7f090059 and text_padding_top_20 at 0x7f090029, each have their own identifier. Code
	 * that picks one of them decides which stored size it receives.
	 */
	public static final int text_padding_left = 0x7f090027;
	public static final int text_layout_width = 0x7f090028;
	public static final int text_padding_top_20 = 0x7f090029;
	public static final int web_text_padding_top_38 = 0x7f09002a;
	public static final int web_text_padding_bottom_78 = 0x7f09002b;
	public static final int web_text_width = 0x7f09002c;
	public static final int button_margin_right = 0x7f09002d;
	public static final int button_width = 0x7f09002e;
	public static final int edittext_height = 0x7f09002f;
	public static final int text_margin_top = 0x7f090030;
	public static final int user_infor_width = 0x7f090031;
	public static final int user_info_margin_left = 0x7f090032;
	/**
	 * The user_info_*px group, 0x7f090033 through 0x7f09003d, is not in numeric order by name:
	 * 90px comes before 24px, and 400px before 380px. The identifiers still rise by one per line,
	 * because they follow declaration order.
	 */
	public static final int user_info_90px = 0x7f090033;
	public static final int user_info_24px = 0x7f090034;
	public static final int user_info_86px = 0x7f090035;
	public static final int user_info_80px = 0x7f090036;
	public static final int user_info_100px = 0x7f090037;
	public static final int user_info_60px = 0x7f090038;
	public static final int user_info_400px = 0x7f090039;
	public static final int user_info_380px = 0x7f09003a;
	public static final int user_info_30px = 0x7f09003b;
	public static final int user_info_20px = 0x7f09003c;
	public static final int user_info_14px = 0x7f09003d;
	/**
	 * Five separate identifiers carry the number 10 in their names: pixel_value_10 (0x7f09003e),
	 * movie_margin_10_px (0x7f09006a), main_margin_10px (0x7f0900ef), px_10 (0x7f090228) and px10
	 * (0x7f090235). Each is looked up on its own, so they can hold different sizes.
	 */
	public static final int pixel_value_10 = 0x7f09003e;
	public static final int pixel_value_20 = 0x7f09003f;
	public static final int pixel_value_30 = 0x7f090040;
	public static final int pixel_value_40 = 0x7f090041;
	/**
	 * The wheelview_item_* identifiers run from 0x7f090042 to 0x7f090045. As with every field
	 * here, the Java constant holds only the index. The width or height itself comes back from
	 * Resources at run time as a float from getDimension, or as an int from the pixel-size
	 * methods.
	 */
	public static final int wheelview_item_image_width = 0x7f090042;
	public static final int wheelview_item_width = 0x7f090043;
	public static final int wheelview_item_height = 0x7f090044;
	public static final int wheelview_item_text_margin = 0x7f090045;
	/**
	 * The login_* group spans 0x7f090046 to 0x7f090051. Names are used as they stand, including
	 * spellings such as pading. Renaming a field changes only the source-level name and leaves its
	 * identifier the same.
	 */
	public static final int login_page_pading_vertical = 0x7f090046;
	public static final int login_page_pading_top = 0x7f090047;
	public static final int login_tip_width = 0x7f090048;
	public static final int login_tip_height = 0x7f090049;
	public static final int login_view_height = 0x7f09004a;
	public static final int login_radio_view_width = 0x7f09004b;
	public static final int login_edit_pading_20 = 0x7f09004c;
	public static final int login_log_pading_top = 0x7f09004d;
	public static final int login_button_padding_top = 0x7f09004e;
	public static final int login_button_line_padding_bottom = 0x7f09004f;
	public static final int login_page_next_logo_top_padding = 0x7f090050;
	public static final int login_page_next_log_right_padding = 0x7f090051;
	public static final int title_with_log_time_pading_left = 0x7f090052;
	public static final int title_with_log_time_pading_top = 0x7f090053;
	public static final int welcome_text_top_padding = 0x7f090054;
	/**
	 * The zoomed size (0x7f090055) and setting_item_width_height two lines below (0x7f090057) are
	 * separate entries, so they can be set independently. A caller that reads both gets two
	 * independent lookups.
	 */
	public static final int setting_item_after_zoom_width_height = 0x7f090055;
	public static final int setting_gridview_margin_right = 0x7f090056;
	public static final int setting_item_width_height = 0x7f090057;
	public static final int text_magin_left_7px = 0x7f090058;
	public static final int text_padding_left_10px = 0x7f090059;
	public static final int text_padding_top_45px = 0x7f09005a;
	public static final int icon_margin_top_48px = 0x7f09005b;
	public static final int icon_margin_left_65px = 0x7f09005c;
	public static final int play_setting_left_title_margin_top_90px = 0x7f09005d;
	public static final int play_setting_margin_top_46px = 0x7f09005e;
	/**
	 * This starts a second text-size series with a _px suffix (0x7f09005f to 0x7f090064). It is
	 * separate from the text_number_* series at the top of the class: text_number_60 is 0x7f09000d
	 * and this one is 0x7f09005f.
	 */
	public static final int text_number_60_px = 0x7f09005f;
	public static final int text_number_24_px = 0x7f090060;
	public static final int text_number_30_px = 0x7f090061;
	public static final int text_number_36_px = 0x7f090062;
	public static final int text_number_48_px = 0x7f090063;
	public static final int text_number_54_px = 0x7f090064;
	public static final int movie_detail_padding_px = 0x7f090065;
	public static final int movie_icon_width_px = 0x7f090066;
	/**
	 * This height and movie_icon_height_px on the next line are adjacent identifiers, 0x7f090067
	 * and 0x7f090068. They are still two resources, so swapping them by mistake silently changes
	 * which height a view receives.
	 */
	public static final int movie_icon_height_580px = 0x7f090067;
	public static final int movie_icon_height_px = 0x7f090068;
	public static final int movie_margin_2_px = 0x7f090069;
	public static final int movie_margin_10_px = 0x7f09006a;
	public static final int movie_margin_14_px = 0x7f09006b;
	public static final int movie_margin_18_px = 0x7f09006c;
	public static final int movie_margin_20_px = 0x7f09006d;
	public static final int movie_margin_30_px = 0x7f09006e;
	public static final int movie_margin_40_px = 0x7f09006f;
	public static final int movie_margin_46_px = 0x7f090070;
	public static final int movie_margin_50_px = 0x7f090071;
	public static final int movie_margin_52_px = 0x7f090072;
	public static final int movie_margin_60_px = 0x7f090073;
	public static final int movie_margin_62_px = 0x7f090074;
	/**
	 * movie_margin_160_px (0x7f090075) is declared before movie_margin_110_px (0x7f090076). Only
	 * the value decides the lookup, so declaration order has no effect on behaviour beyond how
	 * these numbers were laid out.
	 */
	public static final int movie_margin_160_px = 0x7f090075;
	public static final int movie_margin_110_px = 0x7f090076;
	public static final int movie_middle_part_width_px = 0x7f090077;
	public static final int movie_detaile_height_px = 0x7f090078;
	public static final int btn_width_px = 0x7f090079;
	public static final int btn_height_px = 0x7f09007a;
	public static final int title_height_px = 0x7f09007b;
	public static final int back_btn_margin_top_px = 0x7f09007c;
	public static final int detail_star_width = 0x7f09007d;
	public static final int detail_star_height = 0x7f09007e;
	public static final int detail_other_tile_dialog_height = 0x7f09007f;
	public static final int detail_other_tile_title_height = 0x7f090080;
	/**
	 * The with_stroke and with_black_stroke pairs (0x7f090081 to 0x7f090084) sit beside the plain
	 * item size at 0x7f090085 and 0x7f090086. Each pair is read independently, so keeping their
	 * sizes consistent with one another is left to whoever edits the stored values.
	 */
	public static final int detail_other_tile_item_width_with_stroke = 0x7f090081;
	public static final int detail_other_tile_item_height_with_stroke = 0x7f090082;
	public static final int detail_other_tile_item_width_with_black_stroke = 0x7f090083;
	public static final int detail_other_tile_item_height_with_black_stroke = 0x7f090084;
	public static final int detail_other_tile_item_width = 0x7f090085;
	public static final int detail_other_tile_item_height = 0x7f090086;
	public static final int detail_other_tile_tvshow_title_item_width = 0x7f090087;
	public static final int detail_other_tile_tvshow_item_width = 0x7f090088;
	public static final int detail_other_tile_tvshow_item_height = 0x7f090089;
	public static final int detail_time_margin_left = 0x7f09008a;
	public static final int libray_item_width = 0x7f09008b;
	public static final int libray_item_height = 0x7f09008c;
	/**
	 * Mixed camel case inside a field name is legal in Java and has no effect on the lookup, which
	 * uses only 0x7f09008d.
	 */
	public static final int tv_detail_layoutPlot_height = 0x7f09008d;
	/**
	 * The bind_* and add_button_* identifiers cover 0x7f09008e to 0x7f090096. Each is a separate
	 * int, so a switch over resource identifiers can use these fields directly as case labels,
	 * because they are constant expressions.
	 */
	public static final int bind_tip_padding_top = 0x7f09008e;
	public static final int bind_list_width = 0x7f09008f;
	public static final int bind_tip_height = 0x7f090090;
	public static final int bind_button_layout_padding_left = 0x7f090091;
	public static final int bind_welcom_tip_top_padding = 0x7f090092;
	public static final int bind_welcom_tip_bottom_padding = 0x7f090093;
	public static final int add_button_padding_bottom = 0x7f090094;
	public static final int add_button_padding_left = 0x7f090095;
	public static final int add_button_padding_top = 0x7f090096;
	public static final int swich_tip_padding_top = 0x7f090097;
	public static final int switch_user_list_padding_top = 0x7f090098;
	public static final int player_setting_item_width = 0x7f090099;
	public static final int player_setting_item_padding = 0x7f09009a;
	/**
	 * The three *_layout_x fields (0x7f09009b to 0x7f09009d) are dimensions like the others. A
	 * horizontal position read through getDimensionPixelOffset is truncated to an int, while
	 * getDimensionPixelSize rounds and keeps any non-zero size at least one pixel.
	 */
	public static final int player_setting_audio_output_mode_layout_x = 0x7f09009b;
	public static final int player_setting_firstchoice_audiotrack_language_layout_x = 0x7f09009c;
	public static final int player_setting_firstchoice_firstchoice_subtitle_language_layout_x = 0x7f09009d;
	/**
	 * user_image_view_wh is one identifier, 0x7f09009e. Any code that applies it to both width and
	 * height reads the same single stored size for both.
	 */
	public static final int user_image_view_wh = 0x7f09009e;
	public static final int user_text_bg_h = 0x7f09009f;
	public static final int distance_between_name_and_email = 0x7f0900a0;
	public static final int user_info_layout_marginpaidng_bottom = 0x7f0900a1;
	public static final int user_info_pading = 0x7f0900a2;
	public static final int tip_dialog_h = 0x7f0900a3;
	public static final int tip_dialog_padding_left = 0x7f0900a4;
	public static final int tip_dialog_horizontal_padding = 0x7f0900a5;
	public static final int tip_text_top_padding = 0x7f0900a6;
	/**
	 * The server* and list_server_item_height identifiers run from 0x7f0900a7 to 0x7f0900b4. An
	 * identifier with no matching entry in the running package makes Resources throw
	 * Resources.NotFoundException instead of returning zero.
	 */
	public static final int servername_padding_left = 0x7f0900a7;
	public static final int serverlog_pading_left = 0x7f0900a8;
	public static final int serverlist_pading_top = 0x7f0900a9;
	public static final int serverlist_width = 0x7f0900aa;
	public static final int serverlist_height = 0x7f0900ab;
	public static final int serverlist_guide_height = 0x7f0900ac;
	public static final int serverlist_item_hor_padding = 0x7f0900ad;
	public static final int server_ip_and_port_with = 0x7f0900ae;
	public static final int server_ip_and_port_height = 0x7f0900af;
	public static final int server_btn_top = 0x7f0900b0;
	public static final int server_btn_left = 0x7f0900b1;
	public static final int page_icon_pading = 0x7f0900b2;
	public static final int btn_layout_pading_left = 0x7f0900b3;
	public static final int list_server_item_height = 0x7f0900b4;
	public static final int tip_margin_top = 0x7f0900b5;
	public static final int edit_text_margin_top = 0x7f0900b6;
	/**
	 * There are three seekbar sizes in separate places: seekbar_height (0x7f0900b7),
	 * seekbar_height_popu (0x7f0900ca) and seekbar_width (0x7f090158). The gaps between them come
	 * from declaration order, not from any grouping by name.
	 */
	public static final int seekbar_height = 0x7f0900b7;
	public static final int search_film_type_height = 0x7f0900b8;
	public static final int search_left_layout_width = 0x7f0900b9;
	public static final int search_text_margin_top = 0x7f0900ba;
	public static final int search_text_margin_left = 0x7f0900bb;
	/**
	 * search_keyboard_heigth is spelled as declared. The search_keyboard_* block runs from
	 * 0x7f0900bc to 0x7f0900c5, and more search_keyboard_marginleft appears later at 0x7f090147.
	 */
	public static final int search_keyboard_width = 0x7f0900bc;
	public static final int search_keyboard_heigth = 0x7f0900bd;
	public static final int search_keyboard_item_margin = 0x7f0900be;
	public static final int search_keyboard_margin_top = 0x7f0900bf;
	public static final int search_left_line_margin_left = 0x7f0900c0;
	public static final int search_keyboard_item_width = 0x7f0900c1;
	public static final int search_keyboard_letter_width = 0x7f0900c2;
	public static final int search_keyboard_letter_margin = 0x7f0900c3;
	public static final int search_keyboard_letter_bg_width = 0x7f0900c4;
	public static final int search_keyboard_letter_location_offest = 0x7f0900c5;
	public static final int player_dialog_text_margin_top = 0x7f0900c6;
	public static final int player_dialog_text_margin_bottom = 0x7f0900c7;
	public static final int player_dialog_text_padding_left = 0x7f0900c8;
	public static final int seekbar_width_popu = 0x7f0900c9;
	public static final int seekbar_height_popu = 0x7f0900ca;
	public static final int foot_view_height = 0x7f0900cb;
	/**
	 * The search_grid_* fields start here, but search_grid_margin_top and
	 * search_grid_margin_bottom are declared far below at 0x7f090145 and 0x7f090146. Adjacent
	 * names therefore do not imply adjacent identifiers.
	 */
	public static final int search_grid_item_width = 0x7f0900cc;
	public static final int search_grid_item_height = 0x7f0900cd;
	public static final int search_grid_horizontal_spacing = 0x7f0900ce;
	public static final int search_grid_vertical_spacing = 0x7f0900cf;
	public static final int search_grid_margin_left = 0x7f0900d0;
	public static final int search_grid_margin_right = 0x7f0900d1;
	/**
	 * The error_* identifiers run from 0x7f0900d2 to 0x7f0900d9. error_icon_size and
	 * error_tip_dot_size are single values, so a caller applying either to a square view reads one
	 * entry.
	 */
	public static final int error_icon_size = 0x7f0900d2;
	public static final int error_layout_padding_top = 0x7f0900d3;
	public static final int error_layout_padding_left = 0x7f0900d4;
	public static final int error_layout_padding_right = 0x7f0900d5;
	public static final int error_text_layout_margin_left = 0x7f0900d6;
	public static final int error_no_data_text_margin_top = 0x7f0900d7;
	public static final int error_no_server_text_margin_top = 0x7f0900d8;
	public static final int error_tip_dot_size = 0x7f0900d9;
	public static final int tab_title_layout_margin_top = 0x7f0900da;
	public static final int tab_title_margin_left = 0x7f0900db;
	public static final int tab_title_layout_padding = 0x7f0900dc;
	public static final int menu_info_layout_margin_right = 0x7f0900dd;
	public static final int menu_info_layout_margin_top = 0x7f0900de;
	/**
	 * The main_viewpager_padding_* fields are 0x7f0900df to 0x7f0900e1. Each side is a separate
	 * resource, so symmetric padding holds only while the stored left and right values match.
	 */
	public static final int main_viewpager_padding_left = 0x7f0900df;
	public static final int main_viewpager_padding_right = 0x7f0900e0;
	public static final int main_viewpager_padding_bottom = 0x7f0900e1;
	public static final int main_margin_8px = 0x7f0900e2;
	public static final int main_layout_height = 0x7f0900e3;
	public static final int margin_32px = 0x7f0900e4;
	/**
	 * The main_margin_fu_* series (0x7f0900e5 to 0x7f0900ec) is distinct from the main_margin_*px
	 * series. For example, main_margin_fu_5px is 0x7f0900e5 while main_margin_5px is 0x7f0900ee,
	 * and each resolves on its own.
	 */
	public static final int main_margin_fu_5px = 0x7f0900e5;
	public static final int main_margin_fu_8px = 0x7f0900e6;
	public static final int main_margin_fu_9px = 0x7f0900e7;
	public static final int main_margin_fu_10px = 0x7f0900e8;
	public static final int main_margin_fu_14px = 0x7f0900e9;
	public static final int main_margin_fu_15px = 0x7f0900ea;
	public static final int main_margin_fu_18px = 0x7f0900eb;
	public static final int main_margin_fu_20px = 0x7f0900ec;
	public static final int main_margin_1px = 0x7f0900ed;
	public static final int main_margin_5px = 0x7f0900ee;
	public static final int main_margin_10px = 0x7f0900ef;
	public static final int main_margin_12px = 0x7f0900f0;
	public static final int main_margin_15px = 0x7f0900f1;
	public static final int main_margin_18px = 0x7f0900f2;
	public static final int main_margin_20px = 0x7f0900f3;
	public static final int main_margin_28px = 0x7f0900f4;
	public static final int main_margin_30px = 0x7f0900f5;
	public static final int main_margin_40px = 0x7f0900f6;
	public static final int main_margin_50px = 0x7f0900f7;
	public static final int main_margin_52px = 0x7f0900f8;
	public static final int main_margin_55px = 0x7f0900f9;
	public static final int main_margin_60px = 0x7f0900fa;
	public static final int main_margin_61px = 0x7f0900fb;
	public static final int main_margin_64px = 0x7f0900fc;
	public static final int main_margin_68px = 0x7f0900fd;
	public static final int main_margin_86px = 0x7f0900fe;
	/**
	 * The carry in the index is ordinary hex: main_margin_90px is 0x7f0900ff, entry 255, and
	 * main_margin_96px on the next line is 0x7f090100, entry 256. The step is still one, and the
	 * type byte 0x09 is unchanged.
	 */
	public static final int main_margin_90px = 0x7f0900ff;
	public static final int main_margin_96px = 0x7f090100;
	public static final int main_margin_98px = 0x7f090101;
	public static final int main_margin_100px = 0x7f090102;
	public static final int main_margin_108px = 0x7f090103;
	public static final int main_margin_150px = 0x7f090104;
	public static final int main_margin_160px = 0x7f090105;
	/**
	 * The main_layout_*px fields (0x7f090106 to 0x7f090133) overlap in number with the px* series
	 * further down. For example, main_layout_1080px is 0x7f090133 and px1080 is 0x7f0902cf, two
	 * resources that happen to share a number in their names.
	 */
	public static final int main_layout_34px = 0x7f090106;
	public static final int main_layout_38px = 0x7f090107;
	public static final int main_layout_40px = 0x7f090108;
	public static final int main_layout_42px = 0x7f090109;
	public static final int main_layout_52px = 0x7f09010a;
	public static final int main_layout_60px = 0x7f09010b;
	public static final int main_layout_64px = 0x7f09010c;
	public static final int main_layout_80px = 0x7f09010d;
	public static final int main_layout_163px = 0x7f09010e;
	public static final int main_layout_170px = 0x7f09010f;
	public static final int main_layout_180px = 0x7f090110;
	public static final int main_layout_188px = 0x7f090111;
	public static final int main_layout_190px = 0x7f090112;
	public static final int main_layout_212px = 0x7f090113;
	public static final int main_layout_220px = 0x7f090114;
	public static final int main_layout_230px = 0x7f090115;
	public static final int main_layout_236px = 0x7f090116;
	public static final int main_layout_240px = 0x7f090117;
	public static final int main_layout_248px = 0x7f090118;
	public static final int main_layout_272px = 0x7f090119;
	public static final int main_layout_275px = 0x7f09011a;
	public static final int main_layout_320px = 0x7f09011b;
	public static final int main_layout_326px = 0x7f09011c;
	public static final int main_layout_328px = 0x7f09011d;
	public static final int main_layout_340px = 0x7f09011e;
	public static final int main_layout_356px = 0x7f09011f;
	public static final int main_layout_359px = 0x7f090120;
	public static final int main_layout_440px = 0x7f090121;
	public static final int main_layout_470px = 0x7f090122;
	public static final int main_layout_502px = 0x7f090123;
	public static final int main_layout_510px = 0x7f090124;
	public static final int main_layout_530px = 0x7f090125;
	public static final int main_layout_546px = 0x7f090126;
	public static final int main_layout_570px = 0x7f090127;
	public static final int main_layout_664px = 0x7f090128;
	public static final int main_layout_680px = 0x7f090129;
	public static final int main_layout_685px = 0x7f09012a;
	public static final int main_layout_690px = 0x7f09012b;
	public static final int main_layout_700px = 0x7f09012c;
	public static final int main_layout_712px = 0x7f09012d;
	public static final int main_layout_1032px = 0x7f09012e;
	public static final int main_layout_1040px = 0x7f09012f;
	public static final int main_layout_1048px = 0x7f090130;
	public static final int main_layout_1050px = 0x7f090131;
	public static final int main_layout_1060px = 0x7f090132;
	public static final int main_layout_1080px = 0x7f090133;
	public static final int main_gridview_margin_right = 0x7f090134;
	public static final int main_gridview_horizontal_spacing = 0x7f090135;
	public static final int main_gridview_vertical_spacing = 0x7f090136;
	public static final int main_gridview_item_height = 0x7f090137;
	public static final int main_gridview_item_width = 0x7f090138;
	/**
	 * The before_zoom, black_stroke and white_stroke sizes (0x7f090139 to 0x7f090141) are separate
	 * entries from the item size at 0x7f090137 and 0x7f090138. A caller that lays out a stroke
	 * around an item reads each one with its own call.
	 */
	public static final int main_gridview_item_before_zoom_width = 0x7f090139;
	public static final int main_gridview_item_before_zoom_height = 0x7f09013a;
	public static final int main_gridview_item_icon_width = 0x7f09013b;
	public static final int main_gridview_item_icon_300height = 0x7f09013c;
	public static final int main_gridview_item_icon_height = 0x7f09013d;
	public static final int main_gridview_item_black_stroke_width = 0x7f09013e;
	public static final int main_gridview_item_black_stroke_height = 0x7f09013f;
	public static final int main_gridview_item_white_stroke_width = 0x7f090140;
	public static final int main_gridview_item_white_stroke_height = 0x7f090141;
	/**
	 * Sizes used for square views, such as loading_footitem_progressbar_size and
	 * local_server_layout_size at 0x7f090144, hold one value each, with no separate width and
	 * height entries.
	 */
	public static final int loading_footitem_progressbar_size = 0x7f090142;
	public static final int loading_footitem_padding_right = 0x7f090143;
	public static final int local_server_layout_size = 0x7f090144;
	public static final int search_grid_margin_top = 0x7f090145;
	public static final int search_grid_margin_bottom = 0x7f090146;
	public static final int search_keyboard_marginleft = 0x7f090147;
	public static final int search_line_height = 0x7f090148;
	public static final int search_line_marginleft = 0x7f090149;
	public static final int search_title_height = 0x7f09014a;
	public static final int search_noresource_prompt = 0x7f09014b;
	/**
	 * The video_gridview_* block runs from 0x7f09014c to 0x7f090157. The item and image sizes are
	 * separate identifiers, so any inset between them depends on the stored values rather than on
	 * code here.
	 */
	public static final int video_gridview_marginright = 0x7f09014c;
	public static final int video_gridview_horizontal_spacing = 0x7f09014d;
	public static final int video_gridview_vertical_spacing = 0x7f09014e;
	public static final int video_gridview_item_width = 0x7f09014f;
	public static final int video_gridview_item_height = 0x7f090150;
	public static final int video_gridview_item_image_width = 0x7f090151;
	public static final int video_gridview_item_image_height = 0x7f090152;
	public static final int video_gridview_item_bg_white_height = 0x7f090153;
	public static final int video_gridview_item_bg_black_width = 0x7f090154;
	public static final int video_gridview_item_bg_black_height = 0x7f090155;
	public static final int video_gridview_item_title_margintop = 0x7f090156;
	public static final int video_gridview_item_title_padding_left = 0x7f090157;
	public static final int seekbar_width = 0x7f090158;
	public static final int player_status_icon_size = 0x7f090159;
	public static final int player_status_height = 0x7f09015a;
	public static final int player_status_width = 0x7f09015b;
	/**
	 * The video_folder_* fields span 0x7f09015c to 0x7f09016f, twenty entries. Names such as
	 * framlayout stay as written, since a reference must match the declared identifier exactly.
	 */
	public static final int video_folder_griditem_width = 0x7f09015c;
	public static final int video_folder_griditem_height = 0x7f09015d;
	public static final int video_folder_griditem_picture_margin_top = 0x7f09015e;
	public static final int video_folder_griditem_title_margin_top = 0x7f09015f;
	public static final int video_folder_griditem_title_height = 0x7f090160;
	public static final int video_folder_griditem_picture_width = 0x7f090161;
	public static final int video_folder_griditem_picture_height = 0x7f090162;
	public static final int video_folder_grid_horizontal_spacing = 0x7f090163;
	public static final int video_folder_griditem_picture_framlayout_height = 0x7f090164;
	public static final int video_folder_griditem_pic_black_top_width = 0x7f090165;
	public static final int video_folder_griditem_pic_black_top_height = 0x7f090166;
	public static final int video_folder_griditem_line_white_width = 0x7f090167;
	public static final int video_folder_griditem_line_white_height = 0x7f090168;
	public static final int video_folder_griditem_line_black_width = 0x7f090169;
	public static final int video_folder_griditem_line_black_height = 0x7f09016a;
	public static final int video_folder_griditem_content_picture_margintop = 0x7f09016b;
	public static final int video_folder_griditem_black_bottom_picture_height = 0x7f09016c;
	public static final int video_folder_list_grid_margin_left = 0x7f09016d;
	public static final int video_folder_list_grid_margin_right = 0x7f09016e;
	public static final int video_folder_list_grid_margin_top = 0x7f09016f;
	/**
	 * search_video_griditem_* (0x7f090170 to 0x7f090178) and the search_grid_item_white and black
	 * sizes that follow (0x7f090179 to 0x7f09017c) are separate from the earlier
	 * search_grid_item_width and search_grid_item_height at 0x7f0900cc and 0x7f0900cd.
	 */
	public static final int search_video_griditem_width = 0x7f090170;
	public static final int search_video_griditem_height = 0x7f090171;
	public static final int search_video_griditem_image_width = 0x7f090172;
	public static final int search_video_griditem_image_height = 0x7f090173;
	public static final int search_video_griditem_black_bg_width = 0x7f090174;
	public static final int search_video_griditem_black_bg_height = 0x7f090175;
	public static final int search_video_griditem_white_bg_height = 0x7f090176;
	public static final int search_video_griditem_title_margin_top = 0x7f090177;
	public static final int search_video_griditem_image_margin_top = 0x7f090178;
	public static final int search_grid_item_white_width = 0x7f090179;
	public static final int search_grid_item_white_height = 0x7f09017a;
	public static final int search_grid_item_black_width = 0x7f09017b;
	public static final int search_grid_item_black_height = 0x7f09017c;
	/**
	 * The bottom_tip_* values are 0x7f09017d to 0x7f090180. The misspelled cancle in one name is
	 * part of the identifier and must be kept in any reference.
	 */
	public static final int bottom_tip_button_width = 0x7f09017d;
	public static final int bottom_tip_button_height = 0x7f09017e;
	public static final int bottom_tip_cancle_button_margin_right = 0x7f09017f;
	public static final int bottom_tip_between_button_gap = 0x7f090180;
	public static final int mediaplay_controll_buttom = 0x7f090181;
	public static final int mediaplay_controll_title_width = 0x7f090182;
	/**
	 * The subtitle_setting_* identifiers are 0x7f090183 to 0x7f090187. The item height and its
	 * title and content heights are three independent entries, so nothing here enforces any sum
	 * between them.
	 */
	public static final int subtitle_setting_item_width = 0x7f090183;
	public static final int subtitle_setting_item_height = 0x7f090184;
	public static final int subtitle_setting_item_title_height = 0x7f090185;
	public static final int subtitle_setting_item_content_height = 0x7f090186;
	public static final int subtitle_setting_wheelview_height = 0x7f090187;
	public static final int file_list_item_width = 0x7f090188;
	public static final int file_list_item_height = 0x7f090189;
	/**
	 * wdith is part of these two identifiers as declared (0x7f09018a and 0x7f09018b). Correcting
	 * the spelling in one reference alone would not compile.
	 */
	public static final int add_media_source_folder_list_wdith = 0x7f09018a;
	public static final int add_media_source_file_list_wdith = 0x7f09018b;
	public static final int folder_file_gap = 0x7f09018c;
	public static final int list_item_gap = 0x7f09018d;
	public static final int apply_button_margin_top = 0x7f09018e;
	public static final int media_path_margin_top = 0x7f09018f;
	public static final int choose_media_type_dialog_margin_left = 0x7f090190;
	public static final int update_media_source_loading_size = 0x7f090191;
	public static final int player_setting_change_prompt_height = 0x7f090192;
	public static final int player_setting_change_prompt_width = 0x7f090193;
	public static final int player_setting_change_prompt_text_margin = 0x7f090194;
	public static final int splash_progress_margin_top = 0x7f090195;
	public static final int add_network_divece_edittext_width = 0x7f090196;
	/**
	 * These x and y position entries (0x7f090197 and 0x7f090198) resolve like any size.
	 * getDimensionPixelOffset truncates, so a stored 10.7 becomes 10, while getDimensionPixelSize
	 * rounds the same value to 11.
	 */
	public static final int single_mediasource_operate_dialog_x_position = 0x7f090197;
	public static final int single_mediasource_operate_dialog_y_position = 0x7f090198;
	public static final int cur_path_margin_top = 0x7f090199;
	public static final int subscribed_tip_min_width = 0x7f09019a;
	public static final int user_info_layout_width = 0x7f09019b;
	public static final int user_subscription_tip_left_padiing = 0x7f09019c;
	public static final int subscribed_text_height = 0x7f09019d;
	public static final int subscribed_tip_padding = 0x7f09019e;
	/**
	 * hasSubscribed_min_width (0x7f09019f) mixes casing inside one identifier. It is a separate
	 * entry from subscribed_tip_min_width at 0x7f09019a.
	 */
	public static final int hasSubscribed_min_width = 0x7f09019f;
	public static final int media_source_icon_size = 0x7f0901a0;
	/**
	 * The picture_* identifiers cover 0x7f0901a1 to 0x7f0901ae. The detail grid item has both a
	 * normal size and a zoom size, at 0x7f0901ab and 0x7f0901aa, each read separately.
	 */
	public static final int picture_albums_layout_width = 0x7f0901a1;
	public static final int picture_albums_layout_height = 0x7f0901a2;
	public static final int picture_albums_width = 0x7f0901a3;
	public static final int picture_albums_height = 0x7f0901a4;
	public static final int picture_gridview_height = 0x7f0901a5;
	public static final int picture_gridview_spacing = 0x7f0901a6;
	public static final int picture_gridview_margin_right = 0x7f0901a7;
	public static final int picture_detail_gridview_margin_left = 0x7f0901a8;
	public static final int picture_detail_gridview_margin_right = 0x7f0901a9;
	public static final int picture_detail_gridview_item_zoom_size = 0x7f0901aa;
	public static final int picture_detail_gridview_item_size = 0x7f0901ab;
	public static final int picture_detail_gridview_height = 0x7f0901ac;
	public static final int picture_detail_gridview_spacing = 0x7f0901ad;
	public static final int picture_slideshow_height = 0x7f0901ae;
	public static final int welcome_to_tv_alert_width = 0x7f0901af;
	public static final int server_not_found_width = 0x7f0901b0;
	public static final int welcome_left_content_width = 0x7f0901b1;
	public static final int welcome_right_button_margin_left = 0x7f0901b2;
	public static final int welcome_icon_width = 0x7f0901b3;
	public static final int welcome_icon_height = 0x7f0901b4;
	/**
	 * The movie_collection_* fields (0x7f0901b5 to 0x7f0901bb) give focus and normal sizes as
	 * separate width and height entries, four lookups in all.
	 */
	public static final int movie_collection_list_top_padding = 0x7f0901b5;
	public static final int movie_collection_list_height = 0x7f0901b6;
	public static final int movie_collection_pre_btn_leftpadding = 0x7f0901b7;
	public static final int movie_collection_normal_height = 0x7f0901b8;
	public static final int movie_collection_normal_width = 0x7f0901b9;
	public static final int movie_collection_focus_height = 0x7f0901ba;
	public static final int movie_collection_focus_width = 0x7f0901bb;
	/**
	 * The channel_* identifiers run from 0x7f0901bc to 0x7f0901c6. Black and white stroke sizes
	 * each have a single _size entry rather than a width and height pair.
	 */
	public static final int channel_item_width = 0x7f0901bc;
	public static final int channel_item_height = 0x7f0901bd;
	public static final int channel_item_album_size = 0x7f0901be;
	public static final int channel_item_black_stroke_size = 0x7f0901bf;
	public static final int channel_item_white_stroke_size = 0x7f0901c0;
	public static final int channel_item_horizontal_spacing = 0x7f0901c1;
	public static final int channel_item_vertical_spacing = 0x7f0901c2;
	public static final int channel_list_item_width = 0x7f0901c3;
	public static final int channel_list_item_height = 0x7f0901c4;
	public static final int channel_list_item_album_height = 0x7f0901c5;
	public static final int channel_list_item_album_size = 0x7f0901c6;
	public static final int logo_selvevel_width = 0x7f0901c7;
	public static final int logo_selvevel_height = 0x7f0901c8;
	public static final int channel_list_mode_left_width = 0x7f0901c9;
	public static final int channel_list_mode_right_width = 0x7f0901ca;
	public static final int setting_item_icon_size = 0x7f0901cb;
	public static final int media_title_width = 0x7f0901cc;
	public static final int media_title_width_center = 0x7f0901cd;
	public static final int movie_detail_title_name_margin_right = 0x7f0901ce;
	/**
	 * The update_dialog_* group spans 0x7f0901cf to 0x7f0901d9. Each margin and padding side is
	 * its own entry, so changing one does not move the others.
	 */
	public static final int update_dialog_stroke_width = 0x7f0901cf;
	public static final int update_dialog_line_width = 0x7f0901d0;
	public static final int update_dialog_width = 0x7f0901d1;
	public static final int update_dialog_height = 0x7f0901d2;
	public static final int update_dialog_title_width = 0x7f0901d3;
	public static final int update_dialog_version_text_width = 0x7f0901d4;
	public static final int update_dialog_title_margin_top = 0x7f0901d5;
	public static final int update_dialog_content_margin_left_right = 0x7f0901d6;
	public static final int update_dialog_change_log_height = 0x7f0901d7;
	public static final int update_dialog_change_log_padding_left_right = 0x7f0901d8;
	public static final int update_dialog_change_log_padding_top_bottom = 0x7f0901d9;
	public static final int edit_text_confirm_button_width = 0x7f0901da;
	public static final int edit_text_confirm_button_height = 0x7f0901db;
	public static final int pause_qr_code_icon_width = 0x7f0901dc;
	public static final int pause_qr_code_icon_height = 0x7f0901dd;
	/**
	 * The play_history_gridview_* names carry numbers such as px137 and px140, but each field
	 * still stores only its identifier, 0x7f0901de onward. The size comes from the resource entry,
	 * not from the digits in the name.
	 */
	public static final int play_history_gridview_margainleft_px137 = 0x7f0901de;
	public static final int play_history_gridview_margainleft_px140 = 0x7f0901df;
	public static final int play_history_gridview_margainleft_px150 = 0x7f0901e0;
	public static final int play_history_gridview_margainbuttom_px110 = 0x7f0901e1;
	public static final int play_history_gridview_margainbuttom_px120 = 0x7f0901e2;
	public static final int play_history_gridview_margainright_px180 = 0x7f0901e3;
	public static final int play_history_gridview_horizontalSpacing_px20 = 0x7f0901e4;
	public static final int play_history_gridview_movie_width_px380 = 0x7f0901e5;
	public static final int play_history_gridview_movie_height_px220 = 0x7f0901e6;
	/**
	 * The four large movie widths are consecutive identifiers, 0x7f0901e7 to 0x7f0901ea. A caller
	 * picking one by position would need its own table, since nothing here relates them.
	 */
	public static final int play_history_gridview_large_movie_width_px364 = 0x7f0901e7;
	public static final int play_history_gridview_large_movie_width_px372 = 0x7f0901e8;
	public static final int play_history_gridview_large_movie_width_px380 = 0x7f0901e9;
	public static final int play_history_gridview_large_movie_width_px388 = 0x7f0901ea;
	public static final int play_history_gridview_large_movie_height_px228 = 0x7f0901eb;
	public static final int play_history_gridview_large_movie_height_px230 = 0x7f0901ec;
	public static final int play_history_gridview_large_movie_height_px204 = 0x7f0901ed;
	public static final int play_history_gridview_large_movie_height_px212 = 0x7f0901ee;
	public static final int play_history_gridview__movie_layout_width_px400 = 0x7f0901ef;
	public static final int play_history_gridview_movie_layout_height_px250 = 0x7f0901f0;
	public static final int play_history_gridview_layout_margaintop_px61 = 0x7f0901f1;
	public static final int play_history_gridview_layout_margainbottom_px80 = 0x7f0901f2;
	//filter
	public static final int filter_item_normal_width = 0x7f0901f3;
	public static final int filter_item_normal_height = 0x7f0901f4;
	public static final int filter_item_icon_width = 0x7f0901f5;
	public static final int filter_item_icon_height = 0x7f0901f6;
	public static final int filter_item_black_stroke_widht = 0x7f0901f7;
	public static final int filter_item_black_stroke_height = 0x7f0901f8;
	public static final int filter_item_white_stroke_widht = 0x7f0901f9;
	public static final int filter_item_white_stroke_height = 0x7f0901fa;
	/**
	 * These filter_* fields (0x7f0901fb to 0x7f090207) are distinct from same-numbered px* fields.
	 * filter_38 is 0x7f0901fb while px38 is 0x7f090244.
	 */
	public static final int filter_38 = 0x7f0901fb;
	public static final int filter_36 = 0x7f0901fc;
	public static final int filter_1 = 0x7f0901fd;
	public static final int filter_f10 = 0x7f0901fe;
	public static final int filter_87 = 0x7f0901ff;
	public static final int filter_20 = 0x7f090200;
	public static final int filter_18 = 0x7f090201;
	public static final int filter_40 = 0x7f090202;
	public static final int filter_30 = 0x7f090203;
	public static final int filter_80 = 0x7f090204;
	public static final int filter_70 = 0x7f090205;
	public static final int filter_770 = 0x7f090206;
	public static final int filter_45 = 0x7f090207;
	/**
	 * The zoom sizes follow the filter stroke entries at 0x7f090208 and 0x7f090209. The last of
	 * them is followed directly by the tv series block starting at 0x7f09020a.
	 */
	public static final int filter_item_zoom_width = 0x7f090208;
	public static final int filter_item_zoom_height = 0x7f090209;
	//tv series drama
	public static final int tvshow_details_drama_334 = 0x7f09020a;
	/**
	 * tvshow_details_drama_334 above is 0x7f09020a and px334 near the end of the class is
	 * 0x7f09030b. The same holds for 208, 192, 322, 184, 314, 350, 87 and 750, which gives two
	 * resources for each name pair.
	 */
	public static final int tvshow_details_drama_208 = 0x7f09020b;
	public static final int tvshow_details_drama_356 = 0x7f09020c;
	public static final int tvshow_details_drama_192 = 0x7f09020d;
	public static final int tvshow_details_drama_322 = 0x7f09020e;
	public static final int tvshow_details_drama_184 = 0x7f09020f;
	public static final int tvshow_details_drama_314 = 0x7f090210;
	public static final int tvshow_details_drama_350 = 0x7f090211;
	public static final int tvshow_details_drama_19 = 0x7f090212;
	public static final int tvshow_details_drama_87 = 0x7f090213;
	public static final int tvshow_details_drama_f10 = 0x7f090214;
	public static final int tvshow_details_drama_750 = 0x7f090215;
	//最近上架
	public static final int recent_add_gridview_margain_top_px75 = 0x7f090216;
	//networkcheck
	public static final int test_net_speed_margainleft_px416 = 0x7f090217;
	/**
	 * The test_net_speed_* fields run from 0x7f090218 to 0x7f09021d. Four separate margainTop
	 * entries exist, each with its own identifier, so choosing among them is up to the caller.
	 */
	public static final int test_net_speed_bg_height_px637 = 0x7f090218;
	public static final int test_net_speed_point_center_weight_px297 = 0x7f090219;
	public static final int test_net_speed_point_center_margainTop_px277 = 0x7f09021a;
	public static final int test_net_speed_point_center_margainTop_px175 = 0x7f09021b;
	public static final int test_net_speed_point_center_margainTop_px170 = 0x7f09021c;
	public static final int test_net_speed_point_center_margainTop_px190 = 0x7f09021d;
	/**
	 * point_height_54_px and the center_* fields (0x7f09021e to 0x7f090222) are read as
	 * dimensions. A caller that uses a center as a drawing coordinate gets a float from
	 * getDimension, with no rounding.
	 */
	public static final int point_height_54_px = 0x7f09021e;
	public static final int center_x_757_px = 0x7f09021f;
	public static final int center_x_25_px = 0x7f090220;
	public static final int center_y_538_px = 0x7f090221;
	public static final int center_y_148_5_px = 0x7f090222;
	public static final int online_subtitle_left_w = 0x7f090223;
	public static final int online_subtitle_center_w = 0x7f090224;
	/**
	 * The underscored px_* fields (0x7f090225 to 0x7f09022d) form a separate set from the px*
	 * fields that start two lines later. px_5 is 0x7f090225 while px5 is 0x7f0902fe.
	 */
	public static final int px_5 = 0x7f090225;
	public static final int px_8 = 0x7f090226;
	public static final int px_9 = 0x7f090227;
	public static final int px_10 = 0x7f090228;
	public static final int px_14 = 0x7f090229;
	public static final int px_15 = 0x7f09022a;
	public static final int px_18 = 0x7f09022b;
	public static final int px_20 = 0x7f09022c;
	public static final int px_148_5 = 0x7f09022d;
	/**
	 * px0 is an ordinary resource with identifier 0x7f09022e. Reading it returns whatever size its
	 * entry stores, just as any other field does.
	 */
	public static final int px0 = 0x7f09022e;
	public static final int px1 = 0x7f09022f;
	public static final int px2 = 0x7f090230;
	public static final int px4 = 0x7f090231;
	public static final int px7 = 0x7f090232;
	public static final int px8 = 0x7f090233;
	public static final int px9 = 0x7f090234;
	public static final int px10 = 0x7f090235;
	public static final int px12 = 0x7f090236;
	public static final int px14 = 0x7f090237;
	public static final int px15 = 0x7f090238;
	public static final int px16 = 0x7f090239;
	public static final int px18 = 0x7f09023a;
	public static final int px20 = 0x7f09023b;
	public static final int px24 = 0x7f09023c;
	public static final int px26 = 0x7f09023d;
	/**
	 * px25 (0x7f09023e) is declared after px26 (0x7f09023d), and px34 after px36. Lookups go by
	 * value, so this ordering changes nothing at run time.
	 */
	public static final int px25 = 0x7f09023e;
	public static final int px27 = 0x7f09023f;
	public static final int px30 = 0x7f090240;
	public static final int px32 = 0x7f090241;
	public static final int px36 = 0x7f090242;
	public static final int px34 = 0x7f090243;
	public static final int px38 = 0x7f090244;
	public static final int px40 = 0x7f090245;
	public static final int px42 = 0x7f090246;
	public static final int px44 = 0x7f090247;
	public static final int px45 = 0x7f090248;
	public static final int px46 = 0x7f090249;
	public static final int px47 = 0x7f09024a;
	public static final int px48 = 0x7f09024b;
	public static final int px50 = 0x7f09024c;
	public static final int px52 = 0x7f09024d;
	public static final int px54 = 0x7f09024e;
	public static final int px55 = 0x7f09024f;
	public static final int px56 = 0x7f090250;
	public static final int px58 = 0x7f090251;
	public static final int px60 = 0x7f090252;
	public static final int px61 = 0x7f090253;
	public static final int px62 = 0x7f090254;
	public static final int px64 = 0x7f090255;
	public static final int px65 = 0x7f090256;
	public static final int px68 = 0x7f090257;
	public static final int px70 = 0x7f090258;
	public static final int px72 = 0x7f090259;
	public static final int px75 = 0x7f09025a;
	public static final int px76 = 0x7f09025b;
	public static final int px78 = 0x7f09025c;
	public static final int px80 = 0x7f09025d;
	public static final int px86 = 0x7f09025e;
	public static final int px90 = 0x7f09025f;
	public static final int px94 = 0x7f090260;
	public static final int px96 = 0x7f090261;
	public static final int px98 = 0x7f090262;
	public static final int px100 = 0x7f090263;
	public static final int px105 = 0x7f090264;
	public static final int px108 = 0x7f090265;
	public static final int px111 = 0x7f090266;
	public static final int px120 = 0x7f090267;
	public static final int px123 = 0x7f090268;
	public static final int px124 = 0x7f090269;
	public static final int px130 = 0x7f09026a;
	public static final int px134 = 0x7f09026b;
	public static final int px136 = 0x7f09026c;
	public static final int px137 = 0x7f09026d;
	public static final int px140 = 0x7f09026e;
	public static final int px142 = 0x7f09026f;
	public static final int px144 = 0x7f090270;
	public static final int px145 = 0x7f090271;
	public static final int px148 = 0x7f090272;
	public static final int px150 = 0x7f090273;
	public static final int px158 = 0x7f090274;
	public static final int px160 = 0x7f090275;
	public static final int px163 = 0x7f090276;
	public static final int px168 = 0x7f090277;
	public static final int px170 = 0x7f090278;
	public static final int px175 = 0x7f090279;
	public static final int px180 = 0x7f09027a;
	public static final int px188 = 0x7f09027b;
	public static final int px190 = 0x7f09027c;
	public static final int px196 = 0x7f09027d;
	public static final int px200 = 0x7f09027e;
	public static final int px210 = 0x7f09027f;
	public static final int px212 = 0x7f090280;
	public static final int px214 = 0x7f090281;
	public static final int px220 = 0x7f090282;
	public static final int px225 = 0x7f090283;
	public static final int px226 = 0x7f090284;
	/**
	 * Names such as px227_3352 and px234_6686 are identifiers only. If an entry stores a
	 * fractional size, getDimension returns it as a float, getDimensionPixelSize rounds it, and
	 * getDimensionPixelOffset truncates it.
	 */
	public static final int px227_3352 = 0x7f090285;
	public static final int px233 = 0x7f090286;
	public static final int px234_6686 = 0x7f090287;
	/**
	 * px166 (0x7f090288) sits between px234_6686 and px248. Anyone looking for a px entry should
	 * search by name rather than rely on numeric placement.
	 */
	public static final int px166 = 0x7f090288;
	public static final int px248 = 0x7f090289;
	public static final int px250 = 0x7f09028a;
	public static final int px256 = 0x7f09028b;
	public static final int px270 = 0x7f09028c;
	public static final int px272 = 0x7f09028d;
	public static final int px275 = 0x7f09028e;
	public static final int px277 = 0x7f09028f;
	public static final int px278 = 0x7f090290;
	public static final int px280 = 0x7f090291;
	public static final int px286 = 0x7f090292;
	public static final int px297 = 0x7f090293;
	public static final int px300 = 0x7f090294;
	public static final int px310 = 0x7f090295;
	public static final int px318_5 = 0x7f090296;
	public static final int px320 = 0x7f090297;
	public static final int px326 = 0x7f090298;
	public static final int px328 = 0x7f090299;
	public static final int px330 = 0x7f09029a;
	public static final int px336 = 0x7f09029b;
	public static final int px337_3361 = 0x7f09029c;
	public static final int px340 = 0x7f09029d;
	public static final int px344_6695 = 0x7f09029e;
	public static final int px356 = 0x7f09029f;
	public static final int px359 = 0x7f0902a0;
	public static final int px360 = 0x7f0902a1;
	public static final int px363 = 0x7f0902a2;
	public static final int px364 = 0x7f0902a3;
	public static final int px372 = 0x7f0902a4;
	public static final int px376 = 0x7f0902a5;
	public static final int px380 = 0x7f0902a6;
	public static final int px388 = 0x7f0902a7;
	public static final int px400 = 0x7f0902a8;
	public static final int px416 = 0x7f0902a9;
	public static final int px420 = 0x7f0902aa;
	public static final int px440 = 0x7f0902ab;
	public static final int px470 = 0x7f0902ac;
	public static final int px480 = 0x7f0902ad;
	public static final int px488 = 0x7f0902ae;
	public static final int px496 = 0x7f0902af;
	public static final int px500 = 0x7f0902b0;
	public static final int px502 = 0x7f0902b1;
	public static final int px510 = 0x7f0902b2;
	public static final int px530 = 0x7f0902b3;
	public static final int px546 = 0x7f0902b4;
	public static final int px564_5 = 0x7f0902b5;
	public static final int px580 = 0x7f0902b6;
	public static final int px582 = 0x7f0902b7;
	public static final int px600 = 0x7f0902b8;
	public static final int px612 = 0x7f0902b9;
	public static final int px620 = 0x7f0902ba;
	public static final int px630 = 0x7f0902bb;
	public static final int px637 = 0x7f0902bc;
	public static final int px644 = 0x7f0902bd;
	public static final int px660 = 0x7f0902be;
	public static final int px664 = 0x7f0902bf;
	public static final int px680 = 0x7f0902c0;
	public static final int px685 = 0x7f0902c1;
	public static final int px682 = 0x7f0902c2;
	public static final int px690 = 0x7f0902c3;
	public static final int px700 = 0x7f0902c4;
	public static final int px712 = 0x7f0902c5;
	public static final int px757 = 0x7f0902c6;
	public static final int px770 = 0x7f0902c7;
	public static final int px800 = 0x7f0902c8;
	public static final int px900 = 0x7f0902c9;
	public static final int px1032 = 0x7f0902ca;
	public static final int px1040 = 0x7f0902cb;
	public static final int px1045 = 0x7f0902cc;
	public static final int px1048 = 0x7f0902cd;
	public static final int px1060 = 0x7f0902ce;
	public static final int px1080 = 0x7f0902cf;
	public static final int px1100 = 0x7f0902d0;
	public static final int px1130 = 0x7f0902d1;
	public static final int px1160 = 0x7f0902d2;
	public static final int px1380 = 0x7f0902d3;
	public static final int px1050 = 0x7f0902d4;
	public static final int px1600 = 0x7f0902d5;
	public static final int px1674 = 0x7f0902d6;
	public static final int px1754 = 0x7f0902d7;
	/**
	 * From px335 (0x7f0902d8) onward, the px* names are no longer in numeric order. Their
	 * identifiers keep rising by one per line, for example px284 at 0x7f0902d9 and px182 at
	 * 0x7f0902da.
	 */
	public static final int px335 = 0x7f0902d8;
	public static final int px284 = 0x7f0902d9;
	public static final int px182 = 0x7f0902da;
	public static final int px276 = 0x7f0902db;
	public static final int px307 = 0x7f0902dc;
	public static final int px198 = 0x7f0902dd;
	public static final int px292 = 0x7f0902de;
	public static final int px236 = 0x7f0902df;
	public static final int px152 = 0x7f0902e0;
	public static final int px132 = 0x7f0902e1;
	public static final int px260 = 0x7f0902e2;
	public static final int px240 = 0x7f0902e3;
	public static final int px204 = 0x7f0902e4;
	public static final int px224 = 0x7f0902e5;
	public static final int px126 = 0x7f0902e6;
	public static final int px232 = 0x7f0902e7;
	public static final int px6 = 0x7f0902e8;
	public static final int px22 = 0x7f0902e9;
	public static final int px346 = 0x7f0902ea;
	public static final int px228 = 0x7f0902eb;
	public static final int px230 = 0x7f0902ec;
	public static final int px338 = 0x7f0902ed;
	public static final int px28 = 0x7f0902ee;
	public static final int px450 = 0x7f0902ef;
	public static final int px460 = 0x7f0902f0;
	public static final int px840 = 0x7f0902f1;
	public static final int px242 = 0x7f0902f2;
	public static final int px778 = 0x7f0902f3;
	public static final int px656 = 0x7f0902f4;
	/**
	 * px_16 (0x7f0902f5) and px16 (0x7f090239) are two resources. Because of the underscore, the
	 * compiler treats them as unrelated names.
	 */
	public static final int px_16 = 0x7f0902f5;
	public static final int px1170 = 0x7f0902f6;
	public static final int px720 = 0x7f0902f7;
	public static final int px970 = 0x7f0902f8;
	public static final int px110 = 0x7f0902f9;
	public static final int px540 = 0x7f0902fa;
	public static final int px308 = 0x7f0902fb;
	public static final int px374 = 0x7f0902fc;
	public static final int px324 = 0x7f0902fd;
	/**
	 * px5 at 0x7f0902fe is a separate entry from px_5 at 0x7f090225 and main_margin_5px at
	 * 0x7f0900ee.
	 */
	public static final int px5 = 0x7f0902fe;
	public static final int px532 = 0x7f0902ff;
	public static final int px538 = 0x7f090300;
	public static final int px352 = 0x7f090301;
	public static final int px368 = 0x7f090302;
	public static final int px548 = 0x7f090303;
	public static final int px570 = 0x7f090304;
	public static final int px222 = 0x7f090305;
	public static final int px640 = 0x7f090306;
	public static final int px550 = 0x7f090307;
	public static final int px920 = 0x7f090308;
	public static final int px740 = 0x7f090309;
	public static final int px1430 = 0x7f09030a;
	/**
	 * px334 through px350 (0x7f09030b to 0x7f090311) mirror the numbers of the
	 * tvshow_details_drama_* fields but hold different identifiers, so the two sets resolve
	 * independently.
	 */
	public static final int px334 = 0x7f09030b;
	public static final int px208 = 0x7f09030c;
	public static final int px192 = 0x7f09030d;
	public static final int px322 = 0x7f09030e;
	public static final int px184 = 0x7f09030f;
	public static final int px314 = 0x7f090310;
	public static final int px350 = 0x7f090311;
	/**
	 * px_19 (0x7f090312) differs from tvshow_details_drama_19 (0x7f090212). The underscore form
	 * breaks the pattern of the neighbouring px* names.
	 */
	public static final int px_19 = 0x7f090312;
	public static final int px290 = 0x7f090313;
	public static final int px174 = 0x7f090314;
	public static final int px244 = 0x7f090315;
	public static final int px252 = 0x7f090316;
	public static final int px87 = 0x7f090317;
	public static final int px750 = 0x7f090318;
	/**
	 * This is the last field, 0x7f090319, index 793. Two fields that share a value would read the
	 * same resource, so any added constant needs an identifier that no field here already uses.
	 */
	public static final int px1164 = 0x7f090319;
}
