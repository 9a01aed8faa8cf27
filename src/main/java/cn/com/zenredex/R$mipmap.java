/*
 * Holds the integer identifiers of the app's mipmap image resources, one public constant per
 * image, for Android calls that take a resource id such as ImageView.setImageResource or
 * Resources.getDrawable. The class has no behaviour and no state that changes. Code reads a field
 * by name and passes the number to the platform, which maps it back to the image. Fields appear in
 * ascending name order, and their values climb by exactly one from 2131623936 to 2131624173, so
 * the 238 fields use 238 adjacent ids with no gaps and no repeats.
 */
package cn.com.zenredex;

/**
 * Declared final with only static members, so it cannot be subclassed; other classes reach the
 * values as R$mipmap.name and never hold an instance.
 */
public final class R$mipmap {
    /**
     * The private constructor stops any outside code from creating an instance, so the class stays
     * a plain namespace for the constants below; nothing inside the class calls it either.
     */
    private R$mipmap() {
    }

    /**
     * Every field is a static final int set from a literal, so javac copies the number into each
     * class that reads it. A changed value therefore reaches those callers only once they are
     * recompiled. The first value, 2131623936, is 0x7F0E0000 in hexadecimal, and the last,
     * 2131624173, is 0x7F0E00ED, so all ids share the upper 16 bits and differ only in the low 16,
     * from 0 to 237.
     */
    public static final int bg_welcome_first = 2131623936;
    public static final int bg_welcome_first_short = 2131623937;
    public static final int bg_welcome_sec = 2131623938;
    public static final int bg_welcome_sec_short = 2131623939;
    public static final int bg_welcome_thr = 2131623940;
    public static final int bg_welcome_thr_short = 2131623941;
    /**
     * Android finds a resource by its numeric id, so each number must match the id the packaged
     * resources give that name. Changing a number, or renaming a field without its resource, makes
     * a lookup fail with Resources.NotFoundException or load whatever image owns that id.
     */
    public static final int btn_middle_qr_code = 2131623942;
    public static final int btn_qscan = 2131623943;
    public static final int card_default = 2131623944;
    public static final int cp_icon_clear_all = 2131623945;
    public static final int cp_icon_empty = 2131623946;
    public static final int default_img_big = 2131623947;
    public static final int dot_img = 2131623948;
    /**
     * guidepage1 to guidepage4 sit on 2131623949 to 2131623952 because their names sort next to
     * each other. Nothing in this class ties one value to another, so each page should be read by
     * its own name rather than by adding an offset to guidepage1.
     */
    public static final int guidepage1 = 2131623949;
    public static final int guidepage2 = 2131623950;
    public static final int guidepage3 = 2131623951;
    public static final int guidepage4 = 2131623952;
    public static final int homepage_banner = 2131623953;
    /**
     * The low 16 bits count the position in this table. For example, ic_add_card is 2131623954,
     * and 2131623954 minus 2131623936 gives 18, its place when counting from bg_welcome_first at
     * 0.
     */
    public static final int ic_add_card = 2131623954;
    public static final int ic_app_logo = 2131623955;
    public static final int ic_arrow_down = 2131623956;
    public static final int ic_camera = 2131623957;
    public static final int ic_card_shadow = 2131623958;
    public static final int ic_cbx_selected = 2131623959;
    public static final int ic_cbx_unselected = 2131623960;
    public static final int ic_checked = 2131623961;
    public static final int ic_close = 2131623962;
    public static final int ic_close_pop = 2131623963;
    public static final int ic_code_loading = 2131623964;
    public static final int ic_coffee = 2131623965;
    public static final int ic_coffee_black = 2131623966;
    public static final int ic_controller_easy_photos = 2131623967;
    public static final int ic_coupon_empty = 2131623968;
    public static final int ic_daka = 2131623969;
    public static final int ic_daren = 2131623970;
    public static final int ic_default_coffee = 2131623971;
    public static final int ic_default_wide = 2131623972;
    public static final int ic_delete_easy_photos = 2131623973;
    public static final int ic_edit_city = 2131623974;
    public static final int ic_editor_easy_photos = 2131623975;
    public static final int ic_empty_bg = 2131623976;
    public static final int ic_empty_coffee_ambassador = 2131623977;
    public static final int ic_empty_consume = 2131623978;
    public static final int ic_empty_message = 2131623979;
    public static final int ic_empty_order_list = 2131623980;
    public static final int ic_empty_store_list = 2131623981;
    public static final int ic_gift_card_bg = 2131623982;
    public static final int ic_guide_dot = 2131623983;
    public static final int ic_guide_dot_wide = 2131623984;
    public static final int ic_huawei_pay = 2131623985;
    public static final int ic_login_code = 2131623986;
    public static final int ic_login_username = 2131623987;
    public static final int ic_main_card_label = 2131623988;
    public static final int ic_member_card_bg = 2131623989;
    public static final int ic_mirror_easy_photos = 2131623990;
    public static final int ic_network_error = 2131623991;
    public static final int ic_password_invisible = 2131623992;
    public static final int ic_password_visible = 2131623993;
    public static final int ic_pay_failed = 2131623994;
    public static final int ic_pay_success = 2131623995;
    public static final int ic_payment_logo = 2131623996;
    public static final int ic_pop_location = 2131623997;
    public static final int ic_pop_notification = 2131623998;
    public static final int ic_pop_update_version = 2131623999;
    public static final int ic_provider = 2131624000;
    public static final int ic_rotate_easy_photos = 2131624001;
    public static final int ic_rules_bg = 2131624002;
    public static final int ic_samsun_pay = 2131624003;
    public static final int ic_scan_line = 2131624004;
    public static final int ic_shortcut_coupon = 2131624005;
    public static final int ic_shortcut_qrcode_d = 2131624006;
    public static final int ic_shortcut_store = 2131624007;
    public static final int ic_store_ad_empty_bg = 2131624008;
    public static final int ic_store_location = 2131624009;
    public static final int ic_store_popuplar_activity = 2131624010;
    public static final int ic_toast_fail = 2131624011;
    public static final int ic_toast_success = 2131624012;
    public static final int ic_union_icon = 2131624013;
    public static final int ic_union_pay = 2131624014;
    public static final int ic_user_icon_male = 2131624015;
    public static final int ic_vip_user = 2131624016;
    public static final int ic_webview_close = 2131624017;
    public static final int ic_wechat_pay = 2131624018;
    public static final int ic_xiaomi_pay = 2131624019;
    public static final int ic_xinxiu = 2131624020;
    /**
     * ico_ names follow every ic_ name because the two prefixes first differ at the fourth
     * character, where '_' (95) sorts before 'o' (111). So ico_add_useless takes 2131624021, entry
     * 85, right after ic_xinxiu at entry 84.
     */
    public static final int ico_add_useless = 2131624021;
    public static final int ico_bannertab_n = 2131624022;
    public static final int ico_bannertab_s = 2131624023;
    public static final int ico_bookroom = 2131624024;
    public static final int ico_close = 2131624025;
    public static final int ico_input_delete = 2131624026;
    public static final int ico_location = 2131624027;
    public static final int ico_location_d = 2131624028;
    public static final int ico_location_small = 2131624029;
    public static final int ico_more = 2131624030;
    public static final int ico_more_grey = 2131624031;
    public static final int ico_more_new = 2131624032;
    public static final int ico_navbar_back_b = 2131624033;
    public static final int ico_navbar_back_w = 2131624034;
    public static final int ico_radio_checked = 2131624035;
    public static final int ico_radio_unchecked = 2131624036;
    public static final int ico_star_normal = 2131624037;
    public static final int ico_star_selected = 2131624038;
    public static final int ico_tel = 2131624039;
    public static final int ico_time_g = 2131624040;
    /**
     * icon_agree opens the icon_ group at 2131624041, entry 105. icon_ follows ico_ because at the
     * fourth character '_' (95) comes before 'n' (110).
     */
    public static final int icon_agree = 2131624041;
    public static final int icon_banner_selected = 2131624042;
    public static final int icon_banner_unselect = 2131624043;
    public static final int icon_card_banner_selected = 2131624044;
    public static final int icon_card_banner_unselect = 2131624045;
    public static final int icon_card_qrcod = 2131624046;
    public static final int icon_card_tabtriangle = 2131624047;
    public static final int icon_card_triangle_down = 2131624048;
    public static final int icon_disagree = 2131624049;
    public static final int icon_error = 2131624050;
    public static final int icon_home_jd = 2131624051;
    public static final int icon_home_login_logo = 2131624052;
    public static final int icon_home_tmall = 2131624053;
    public static final int icon_home_waimai = 2131624054;
    public static final int icon_home_ziti = 2131624055;
    public static final int icon_member_pay = 2131624056;
    public static final int icon_mine_balance = 2131624057;
    public static final int icon_mine_bean = 2131624058;
    public static final int icon_mine_card = 2131624059;
    public static final int icon_mine_coupon = 2131624060;
    public static final int icon_mine_cre = 2131624061;
    public static final int icon_mine_exchange = 2131624062;
    public static final int icon_mine_order = 2131624063;
    public static final int icon_mine_orderlist = 2131624064;
    public static final int icon_more_w = 2131624065;
    public static final int icon_nav_fqa_d = 2131624066;
    public static final int icon_nav_fqa_w = 2131624067;
    public static final int icon_nav_set_d = 2131624068;
    public static final int icon_nav_set_w = 2131624069;
    public static final int icon_navbar_cards_n = 2131624070;
    public static final int icon_navbar_cards_s = 2131624071;
    public static final int icon_navbar_home_n = 2131624072;
    public static final int icon_navbar_home_s = 2131624073;
    public static final int icon_navbar_message_n = 2131624074;
    public static final int icon_navbar_message_s = 2131624075;
    public static final int icon_navbar_user_n = 2131624076;
    public static final int icon_navbar_user_s = 2131624077;
    public static final int icon_news_coupons = 2131624078;
    public static final int icon_news_event = 2131624079;
    public static final int icon_news_orders = 2131624080;
    public static final int icon_news_tabtriangle_g = 2131624081;
    public static final int icon_news_vip = 2131624082;
    public static final int icon_order_add_n = 2131624083;
    public static final int icon_order_cart = 2131624084;
    public static final int icon_order_delete_n = 2131624085;
    public static final int icon_order_forhere_n = 2131624086;
    public static final int icon_order_forhere_s = 2131624087;
    public static final int icon_order_minus_s = 2131624088;
    public static final int icon_order_navziti_n = 2131624089;
    public static final int icon_order_navziti_s = 2131624090;
    public static final int icon_order_search = 2131624091;
    public static final int icon_order_search_grey = 2131624092;
    public static final int icon_order_takeaway_n = 2131624093;
    public static final int icon_order_takeaway_s = 2131624094;
    public static final int icon_popup_close = 2131624095;
    public static final int icon_popup_close_circular = 2131624096;
    public static final int icon_popup_close_round = 2131624097;
    public static final int icon_question = 2131624098;
    public static final int icon_scan = 2131624099;
    public static final int icon_to_top = 2131624100;
    public static final int icon_type_01 = 2131624101;
    public static final int icon_wechat_pay = 2131624102;
    /**
     * The suffixes on the loading fields skip numbers, running 00, 01, 10 to 14, 23 to 26 and 35
     * to 39, yet the 17 ids stay consecutive from 2131624103 to 2131624119. Ids follow name order,
     * not the suffix, so loading_10 is 2131624106, which is loading_01 plus 1 rather than plus 9;
     * a suffix cannot be turned into an id by arithmetic.
     */
    public static final int loading = 2131624103;
    public static final int loading_00 = 2131624104;
    public static final int loading_01 = 2131624105;
    public static final int loading_10 = 2131624106;
    public static final int loading_11 = 2131624107;
    public static final int loading_12 = 2131624108;
    public static final int loading_13 = 2131624109;
    public static final int loading_14 = 2131624110;
    public static final int loading_23 = 2131624111;
    public static final int loading_24 = 2131624112;
    public static final int loading_25 = 2131624113;
    public static final int loading_26 = 2131624114;
    public static final int loading_35 = 2131624115;
    public static final int loading_36 = 2131624116;
    public static final int loading_37 = 2131624117;
    public static final int loading_38 = 2131624118;
    public static final int loading_39 = 2131624119;
    public static final int nav_ico_back_g = 2131624120;
    public static final int nav_ico_empty = 2131624121;
    /**
     * The pic_ group runs from pic_baristabanner at 2131624122, entry 186, to pic_topnav_bg at
     * 2131624164, entry 228, which makes 43 images.
     */
    public static final int pic_baristabanner = 2131624122;
    public static final int pic_bg = 2131624123;
    public static final int pic_card_defaultcard = 2131624124;
    public static final int pic_card_mainlable = 2131624125;
    public static final int pic_card_outdate = 2131624126;
    public static final int pic_card_shadow = 2131624127;
    public static final int pic_card_top = 2131624128;
    public static final int pic_card_topbg_g = 2131624129;
    public static final int pic_card_topbg_r = 2131624130;
    public static final int pic_card_vip = 2131624131;
    public static final int pic_card_vipcover1 = 2131624132;
    public static final int pic_card_vvip = 2131624133;
    public static final int pic_coupon_coupon_d_l = 2131624134;
    public static final int pic_coupon_coupon_d_r = 2131624135;
    public static final int pic_coupon_used = 2131624136;
    public static final int pic_coupon_will_active = 2131624137;
    public static final int pic_default_coupons = 2131624138;
    public static final int pic_line_g = 2131624139;
    public static final int pic_line_r = 2131624140;
    public static final int pic_mine_orderbg = 2131624141;
    public static final int pic_mine_r_logout = 2131624142;
    public static final int pic_mine_r_n = 2131624143;
    public static final int pic_mine_topnew = 2131624144;
    public static final int pic_mine_topvip = 2131624145;
    public static final int pic_mine_topvvip = 2131624146;
    public static final int pic_navbar_bg = 2131624147;
    public static final int pic_news_bg_r = 2131624148;
    public static final int pic_news_top = 2131624149;
    public static final int pic_order_cartbg = 2131624150;
    public static final int pic_outsale = 2131624151;
    public static final int pic_outsale_1 = 2131624152;
    public static final int pic_outsale_2 = 2131624153;
    public static final int pic_popup_coupon5 = 2131624154;
    public static final int pic_product_nocover = 2131624155;
    public static final int pic_qrcode_coupon_s_xs = 2131624156;
    public static final int pic_qrcode_coupon_s_xs_grey = 2131624157;
    public static final int pic_qrcode_coupon_xs_l = 2131624158;
    public static final int pic_qrcode_coupon_xs_r = 2131624159;
    public static final int pic_qrcode_topdeco = 2131624160;
    public static final int pic_quanyicard_cover = 2131624161;
    public static final int pic_shadow = 2131624162;
    public static final int pic_share = 2131624163;
    public static final int pic_topnav_bg = 2131624164;
    /**
     * popup_ names come after pic_ because at the second character 'o' (111) is greater than 'i'
     * (105).
     */
    public static final int popup_bg_top = 2131624165;
    public static final int popup_quanyi_top = 2131624166;
    public static final int qrcode_default_grid_scan_line = 2131624167;
    public static final int qrcode_default_scan_line = 2131624168;
    public static final int splash_bg = 2131624169;
    public static final int splash_slogan = 2131624170;
    public static final int viewbg_f5 = 2131624171;
    public static final int vip_user_fire = 2131624172;
    /**
     * vip_user_info closes the table at 2131624173, entry 237. Like every id here it is positive
     * and far below Integer.MAX_VALUE, 2147483647, so all values fit a plain int without overflow.
     */
    public static final int vip_user_info = 2131624173;
}
