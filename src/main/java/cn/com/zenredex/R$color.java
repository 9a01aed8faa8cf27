/*
 * Maps each color resource name to the integer ID that Android resource calls accept, such as
 * Resources.getColor, ContextCompat.getColor or ContextCompat.getColorStateList, which turn an ID
 * into an actual color or color state list. The class holds only these 468 compile-time constants
 * and cannot be instantiated, so reading it never runs any logic. Every value shares the high
 * bytes 0x7f06, and the low 16 bits count up by one from 0x0000 to 0x01d3 in listing order. The
 * listing is in ascending case-sensitive byte order of the names: digits sort before uppercase
 * letters, uppercase before underscore, and underscore before lowercase. Each number only means
 * something together with the resource table packaged alongside it.
 */
package cn.com.zenredex;

/**
 * Final, with only static constants, so code reads members as R$color.name and never needs an
 * instance. Every field is static final with a constant initializer, so javac copies the number
 * into each class that reads it. A class compiled against one numbering keeps its copied numbers
 * even if this table is later rebuilt with different ones. The same property lets these fields
 * appear as switch case labels.
 */
public final class R$color {
  /**
   * The first value, 0x7f060000, has 0x7f in its top byte, 0x06 in the next byte and entry index
   * 0x0000 in the low 16 bits, and each later field adds one to that index. These four names start
   * with uppercase 'X' (0x58), which sorts below every lowercase letter, so they come ahead of the
   * abc_ names.
   */
  public static final int XFrame_darker_gray = 0x7f060000;
  public static final int XFrame_loading_dialog_message = 0x7f060001;
  public static final int XFrame_text_gray = 0x7f060002;
  /**
   * Last of the uppercase-led names, at index 0x0003. The next field,
   * abc_background_cache_hint_selector_material_dark, continues at 0x0004 with no gap.
   */
  public static final int XFrame_white = 0x7f060003;
  public static final int abc_background_cache_hint_selector_material_dark = 0x7f060004;
  public static final int abc_background_cache_hint_selector_material_light = 0x7f060005;
  /**
   * The name alone does not show whether the resource behind an ID is a single color or a state
   * list. Reading a state list through getColor yields only its default color, so per-state
   * behavior needs getColorStateList.
   */
  public static final int abc_btn_colored_borderless_text_material = 0x7f060006;
  public static final int abc_btn_colored_text_material = 0x7f060007;
  public static final int abc_color_highlight_material = 0x7f060008;
  public static final int abc_decor_view_status_guard = 0x7f060009;
  public static final int abc_decor_view_status_guard_light = 0x7f06000a;
  public static final int abc_hint_foreground_material_dark = 0x7f06000b;
  public static final int abc_hint_foreground_material_light = 0x7f06000c;
  public static final int abc_primary_text_disable_only_material_dark = 0x7f06000d;
  public static final int abc_primary_text_disable_only_material_light = 0x7f06000e;
  public static final int abc_primary_text_material_dark = 0x7f06000f;
  public static final int abc_primary_text_material_light = 0x7f060010;
  public static final int abc_search_url_text = 0x7f060011;
  public static final int abc_search_url_text_normal = 0x7f060012;
  public static final int abc_search_url_text_pressed = 0x7f060013;
  public static final int abc_search_url_text_selected = 0x7f060014;
  public static final int abc_secondary_text_material_dark = 0x7f060015;
  public static final int abc_secondary_text_material_light = 0x7f060016;
  public static final int abc_tint_btn_checkable = 0x7f060017;
  public static final int abc_tint_default = 0x7f060018;
  public static final int abc_tint_edittext = 0x7f060019;
  public static final int abc_tint_seek_thumb = 0x7f06001a;
  public static final int abc_tint_spinner = 0x7f06001b;
  public static final int abc_tint_switch_track = 0x7f06001c;
  /**
   * accent_ follows abc_tint_switch_track because the second letters compare 'b' < 'c'. The index
   * runs on from 0x1c to 0x1d, which is 29 in decimal.
   */
  public static final int accent_material_dark = 0x7f06001d;
  public static final int accent_material_light = 0x7f06001e;
  public static final int album_item_count_easy_photos = 0x7f06001f;
  public static final int album_item_name_easy_photos = 0x7f060020;
  public static final int album_items_background_easy_photos = 0x7f060021;
  public static final int androidx_core_ripple_material_light = 0x7f060022;
  public static final int androidx_core_secondary_text_default_material_light = 0x7f060023;
  public static final int auxiliary_text = 0x7f060024;
  /**
   * A name that is a whole prefix of longer names sorts first. So background (0x25) comes before
   * background_floating_material_dark (0x26) and the rest of the background_ family.
   */
  public static final int background = 0x7f060025;
  public static final int background_floating_material_dark = 0x7f060026;
  public static final int background_floating_material_light = 0x7f060027;
  public static final int background_gray = 0x7f060028;
  public static final int background_material_dark = 0x7f060029;
  public static final int background_material_light = 0x7f06002a;
  public static final int background_tab_pressed = 0x7f06002b;
  public static final int bg_backup_color = 0x7f06002c;
  /**
   * The hex-looking suffix is only part of the name, and the field holds a resource ID, not a
   * color. Passing 0x7f06002d straight to a method that expects an ARGB int, such as
   * View.setBackgroundColor, paints a color built from the ID's own bits. Resolve the ID through
   * Resources or ContextCompat first.
   */
  public static final int bg_black_4c4c4c = 0x7f06002d;
  public static final int bg_black_bbbbbb = 0x7f06002e;
  public static final int bg_black_cccccc = 0x7f06002f;
  public static final int bg_gray = 0x7f060030;
  public static final int bg_gray_444444 = 0x7f060031;
  public static final int bg_gray_565656 = 0x7f060032;
  /**
   * bg_gray_E5444444 sits before bg_gray_cbcbcb because uppercase 'E' (0x45) sorts below lowercase
   * 'c' (0x63). Order follows character codes, not the numeric size of the suffix.
   */
  public static final int bg_gray_E5444444 = 0x7f060033;
  public static final int bg_gray_cbcbcb = 0x7f060034;
  public static final int bg_gray_cfcfcf = 0x7f060035;
  public static final int bg_gray_dfdfdf = 0x7f060036;
  public static final int bg_gray_ebebeb = 0x7f060037;
  public static final int bg_gray_ededed = 0x7f060038;
  public static final int bg_gray_f1f1f1 = 0x7f060039;
  public static final int bg_gray_f2f2f2 = 0x7f06003a;
  public static final int bg_gray_f4f4f4 = 0x7f06003b;
  public static final int bg_gray_f5f5f5 = 0x7f06003c;
  public static final int bg_gray_f6f6f6 = 0x7f06003d;
  public static final int bg_gray_f7f7f7 = 0x7f06003e;
  public static final int bg_gray_f8f8f8 = 0x7f06003f;
  public static final int bg_gray_f9f9f9 = 0x7f060040;
  public static final int bg_gray_fcf4f4 = 0x7f060041;
  public static final int bg_red_bf3019 = 0x7f060042;
  /**
   * bg_red_c1272d (0x7f060043) and color_c1272d (0x7f06008c) share a suffix but are separate
   * entries with separate IDs. Comparing IDs therefore cannot tell whether two resources hold the
   * same color; compare the resolved values instead.
   */
  public static final int bg_red_c1272d = 0x7f060043;
  public static final int bg_red_e15d62 = 0x7f060044;
  public static final int bg_refresh_header = 0x7f060045;
  public static final int bg_white_E6FFFFFF = 0x7f060046;
  public static final int bg_white_ffffff = 0x7f060047;
  /**
   * black sorts before black_3c, black_4d and black_light because the shorter name ends first. The
   * underscore after it only affects order within this family.
   */
  public static final int black = 0x7f060048;
  public static final int black_3c = 0x7f060049;
  public static final int black_4d = 0x7f06004a;
  public static final int black_light = 0x7f06004b;
  public static final int bright_foreground_disabled_material_dark = 0x7f06004c;
  public static final int bright_foreground_disabled_material_light = 0x7f06004d;
  public static final int bright_foreground_inverse_material_dark = 0x7f06004e;
  public static final int bright_foreground_inverse_material_light = 0x7f06004f;
  public static final int bright_foreground_material_dark = 0x7f060050;
  public static final int bright_foreground_material_light = 0x7f060051;
  public static final int btn_cancel_color = 0x7f060052;
  public static final int btn_confirm_color = 0x7f060053;
  /**
   * The disabled, normal and pressed suffixes fall in alphabetical order, so
   * btn_filled_blue_bg_disabled is 0x54, _normal is 0x55 and _pressed is 0x56. That adjacency
   * comes from spelling alone. Adding a fixed offset to a "normal" ID to reach a "pressed" one
   * only holds while no other name sorts between them.
   */
  public static final int btn_filled_blue_bg_disabled = 0x7f060054;
  public static final int btn_filled_blue_bg_normal = 0x7f060055;
  public static final int btn_filled_blue_bg_pressed = 0x7f060056;
  /**
   * The ghost variants repeat the same spelling-driven order: border 0x57–0x59, then text
   * 0x5a–0x5c. "border" sorts before "text", so all border IDs precede all text IDs.
   */
  public static final int btn_ghost_blue_border_disabled = 0x7f060057;
  public static final int btn_ghost_blue_border_normal = 0x7f060058;
  public static final int btn_ghost_blue_border_pressed = 0x7f060059;
  public static final int btn_ghost_blue_text_disabled = 0x7f06005a;
  public static final int btn_ghost_blue_text_normal = 0x7f06005b;
  public static final int btn_ghost_blue_text_pressed = 0x7f06005c;
  public static final int button_material_dark = 0x7f06005d;
  public static final int button_material_light = 0x7f06005e;
  public static final int cardview_dark_background = 0x7f06005f;
  public static final int cardview_light_background = 0x7f060060;
  public static final int cardview_shadow_end_color = 0x7f060061;
  public static final int cardview_shadow_start_color = 0x7f060062;
  public static final int checkbox_themeable_attribute_color = 0x7f060063;
  /**
   * colorAccent through colorYellow come before color_222222 because the uppercase letter after
   * "color" (0x41–0x5a) sorts below '_' (0x5f). So colorYellow at 0x6d is followed directly by
   * color_222222 at 0x6e.
   */
  public static final int colorAccent = 0x7f060064;
  public static final int colorDarkBlue = 0x7f060065;
  public static final int colorGray = 0x7f060066;
  public static final int colorLightBlue = 0x7f060067;
  public static final int colorLightGray = 0x7f060068;
  public static final int colorPrimary = 0x7f060069;
  public static final int colorPrimaryDark = 0x7f06006a;
  public static final int colorPurple = 0x7f06006b;
  public static final int colorWhite = 0x7f06006c;
  public static final int colorYellow = 0x7f06006d;
  /**
   * The color_ names with hex-like suffixes run from index 0x6e to 0xaf, which is 66 consecutive
   * entries. They are compared as text, not as numbers.
   */
  public static final int color_222222 = 0x7f06006e;
  public static final int color_2a2b2b = 0x7f06006f;
  public static final int color_333333 = 0x7f060070;
  public static final int color_393939 = 0x7f060071;
  public static final int color_413c3c = 0x7f060072;
  public static final int color_5c5c5c = 0x7f060073;
  public static final int color_666666 = 0x7f060074;
  /**
   * color_666666_70 and color_666666_80 follow color_666666 because that shorter name is a prefix
   * of both. color_686868 comes after them, since its third suffix character '8' is greater than
   * '6'.
   */
  public static final int color_666666_70 = 0x7f060075;
  public static final int color_666666_80 = 0x7f060076;
  public static final int color_686868 = 0x7f060077;
  public static final int color_7c6852 = 0x7f060078;
  public static final int color_868686 = 0x7f060079;
  /**
   * color_8C8C8C precedes color_999999 because '8' < '9' at the first suffix character.
   * color_99FFFFFF then follows color_999999 because, at the third character, digit '9' (0x39)
   * sorts below 'F' (0x46).
   */
  public static final int color_8C8C8C = 0x7f06007a;
  public static final int color_999999 = 0x7f06007b;
  public static final int color_99FFFFFF = 0x7f06007c;
  public static final int color_9d9d9d = 0x7f06007d;
  /**
   * color_E6FFFFFF, color_ECE2D5 and color_FFFFFF come before color_a07d52 because uppercase
   * suffixes sort below lowercase ones. The same hex digits in different letter case therefore
   * land far apart in this list.
   */
  public static final int color_E6FFFFFF = 0x7f06007e;
  public static final int color_ECE2D5 = 0x7f06007f;
  public static final int color_FFFFFF = 0x7f060080;
  public static final int color_a07d52 = 0x7f060081;
  public static final int color_a62a16 = 0x7f060082;
  public static final int color_ad2328 = 0x7f060083;
  public static final int color_b2282f = 0x7f060084;
  public static final int color_b3282d = 0x7f060085;
  public static final int color_b3b3b3 = 0x7f060086;
  public static final int color_bf2e19 = 0x7f060087;
  public static final int color_bf2e19_80 = 0x7f060088;
  public static final int color_bf3019 = 0x7f060089;
  public static final int color_bfbfbf = 0x7f06008a;
  public static final int color_c0c0c0 = 0x7f06008b;
  public static final int color_c1272d = 0x7f06008c;
  public static final int color_c7c7c7 = 0x7f06008d;
  public static final int color_c89c61 = 0x7f06008e;
  public static final int color_ca6900 = 0x7f06008f;
  public static final int color_cc5156 = 0x7f060090;
  public static final int color_cd5257 = 0x7f060091;
  public static final int color_cd5644 = 0x7f060092;
  public static final int color_cd796c = 0x7f060093;
  public static final int color_d8d8d8 = 0x7f060094;
  public static final int color_dbccbb = 0x7f060095;
  public static final int color_e0e0e0 = 0x7f060096;
  public static final int color_e5e5e5 = 0x7f060097;
  public static final int color_e62212 = 0x7f060098;
  public static final int color_e6e6e6 = 0x7f060099;
  public static final int color_eb7663 = 0x7f06009a;
  public static final int color_ebddda = 0x7f06009b;
  public static final int color_ebebeb = 0x7f06009c;
  public static final int color_ececec = 0x7f06009d;
  public static final int color_edbcbe = 0x7f06009e;
  public static final int color_ededed = 0x7f06009f;
  public static final int color_eeeeee = 0x7f0600a0;
  public static final int color_efefef = 0x7f0600a1;
  public static final int color_f2d7d3 = 0x7f0600a2;
  public static final int color_f3f3f3 = 0x7f0600a3;
  public static final int color_f5eceb = 0x7f0600a4;
  public static final int color_f6f6f6 = 0x7f0600a5;
  public static final int color_f7d0ca = 0x7f0600a6;
  public static final int color_f7d5d7 = 0x7f0600a7;
  public static final int color_f7e9e9 = 0x7f0600a8;
  public static final int color_f9f9f9 = 0x7f0600a9;
  public static final int color_fafafa = 0x7f0600aa;
  public static final int color_fce7d4 = 0x7f0600ab;
  public static final int color_fdf9f8 = 0x7f0600ac;
  public static final int color_fefafa = 0x7f0600ad;
  /**
   * Index 0xae, which is 174 in decimal. Despite the suffix, this field is a nonzero resource ID,
   * not a transparent-black color value.
   */
  public static final int color_ff000000 = 0x7f0600ae;
  public static final int color_fff7f7 = 0x7f0600af;
  /**
   * cp_ names run from 0xb0 to 0xb8. cp_colorAccent, cp_colorPrimary and cp_colorPrimaryDark come
   * before cp_color_gray because uppercase letters sort below '_'.
   */
  public static final int cp_colorAccent = 0x7f0600b0;
  public static final int cp_colorPrimary = 0x7f0600b1;
  public static final int cp_colorPrimaryDark = 0x7f0600b2;
  public static final int cp_color_gray = 0x7f0600b3;
  public static final int cp_color_gray_dark = 0x7f0600b4;
  public static final int cp_color_gray_deep = 0x7f0600b5;
  public static final int cp_color_gray_light = 0x7f0600b6;
  public static final int cp_color_grid_item_bg = 0x7f0600b7;
  public static final int cp_color_section_bg = 0x7f0600b8;
  public static final int design_bottom_navigation_shadow_color = 0x7f0600b9;
  public static final int design_box_stroke_color = 0x7f0600ba;
  /**
   * All design_dark_default_ names precede every design_default_ name because "dar" < "def". Each
   * member of one family appears again in the other at a different index; for example, _background
   * is 0xbb in the dark family and 0xc8 in the default family.
   */
  public static final int design_dark_default_color_background = 0x7f0600bb;
  public static final int design_dark_default_color_error = 0x7f0600bc;
  public static final int design_dark_default_color_on_background = 0x7f0600bd;
  public static final int design_dark_default_color_on_error = 0x7f0600be;
  public static final int design_dark_default_color_on_primary = 0x7f0600bf;
  public static final int design_dark_default_color_on_secondary = 0x7f0600c0;
  public static final int design_dark_default_color_on_surface = 0x7f0600c1;
  public static final int design_dark_default_color_primary = 0x7f0600c2;
  public static final int design_dark_default_color_primary_dark = 0x7f0600c3;
  public static final int design_dark_default_color_primary_variant = 0x7f0600c4;
  public static final int design_dark_default_color_secondary = 0x7f0600c5;
  public static final int design_dark_default_color_secondary_variant = 0x7f0600c6;
  public static final int design_dark_default_color_surface = 0x7f0600c7;
  public static final int design_default_color_background = 0x7f0600c8;
  public static final int design_default_color_error = 0x7f0600c9;
  public static final int design_default_color_on_background = 0x7f0600ca;
  public static final int design_default_color_on_error = 0x7f0600cb;
  public static final int design_default_color_on_primary = 0x7f0600cc;
  public static final int design_default_color_on_secondary = 0x7f0600cd;
  public static final int design_default_color_on_surface = 0x7f0600ce;
  public static final int design_default_color_primary = 0x7f0600cf;
  public static final int design_default_color_primary_dark = 0x7f0600d0;
  public static final int design_default_color_primary_variant = 0x7f0600d1;
  public static final int design_default_color_secondary = 0x7f0600d2;
  public static final int design_default_color_secondary_variant = 0x7f0600d3;
  public static final int design_default_color_surface = 0x7f0600d4;
  public static final int design_error = 0x7f0600d5;
  public static final int design_fab_shadow_end_color = 0x7f0600d6;
  public static final int design_fab_shadow_mid_color = 0x7f0600d7;
  public static final int design_fab_shadow_start_color = 0x7f0600d8;
  public static final int design_fab_stroke_end_inner_color = 0x7f0600d9;
  public static final int design_fab_stroke_end_outer_color = 0x7f0600da;
  public static final int design_fab_stroke_top_inner_color = 0x7f0600db;
  public static final int design_fab_stroke_top_outer_color = 0x7f0600dc;
  public static final int design_icon_tint = 0x7f0600dd;
  public static final int design_snackbar_background_color = 0x7f0600de;
  public static final int dim_foreground_disabled_material_dark = 0x7f0600df;
  public static final int dim_foreground_disabled_material_light = 0x7f0600e0;
  public static final int dim_foreground_material_dark = 0x7f0600e1;
  public static final int dim_foreground_material_light = 0x7f0600e2;
  public static final int divider = 0x7f0600e3;
  /**
   * The easy_photos_ entries here take 0xe4–0xec. Other names containing easy_photos as a suffix,
   * such as album_item_count_easy_photos or white_easy_photos, sit elsewhere, because sorting uses
   * the start of the name.
   */
  public static final int easy_photos_bar_primary = 0x7f0600e4;
  public static final int easy_photos_bar_primary_dark = 0x7f0600e5;
  public static final int easy_photos_bar_primary_translation = 0x7f0600e6;
  public static final int easy_photos_bg_dialog_loading = 0x7f0600e7;
  public static final int easy_photos_bg_primary = 0x7f0600e8;
  public static final int easy_photos_fg_accent = 0x7f0600e9;
  public static final int easy_photos_fg_primary = 0x7f0600ea;
  public static final int easy_photos_fg_primary_dark = 0x7f0600eb;
  public static final int easy_photos_status_bar = 0x7f0600ec;
  public static final int error_color_material_dark = 0x7f0600ed;
  public static final int error_color_material_light = 0x7f0600ee;
  /**
   * The font_ family spans 0xef–0xfb. font_white_bdbdbd is last in it, and
   * foreground_material_dark follows because "fon" < "for".
   */
  public static final int font_black_2c2c2c = 0x7f0600ef;
  public static final int font_black_555555 = 0x7f0600f0;
  public static final int font_black_80ffffff = 0x7f0600f1;
  public static final int font_gray_333333 = 0x7f0600f2;
  public static final int font_gray_666666 = 0x7f0600f3;
  public static final int font_gray_686868 = 0x7f0600f4;
  public static final int font_gray_999999 = 0x7f0600f5;
  public static final int font_main = 0x7f0600f6;
  public static final int font_red_cb383d = 0x7f0600f7;
  public static final int font_red_f5dddd = 0x7f0600f8;
  public static final int font_sub_black = 0x7f0600f9;
  public static final int font_sub_gray = 0x7f0600fa;
  public static final int font_white_bdbdbd = 0x7f0600fb;
  public static final int foreground_material_dark = 0x7f0600fc;
  public static final int foreground_material_light = 0x7f0600fd;
  public static final int gray_enable = 0x7f0600fe;
  public static final int highlighted_text_material_dark = 0x7f0600ff;
  public static final int highlighted_text_material_light = 0x7f060100;
  /**
   * main sorts first, then main_3_color, main_color, main_hl and main_text, because after the
   * shared "main_" the characters compare as '3' < 'c' < 'h' < 't'.
   */
  public static final int main = 0x7f060101;
  public static final int main_3_color = 0x7f060102;
  public static final int main_color = 0x7f060103;
  public static final int main_hl = 0x7f060104;
  public static final int main_text = 0x7f060105;
  public static final int material_blue_grey_800 = 0x7f060106;
  public static final int material_blue_grey_900 = 0x7f060107;
  public static final int material_blue_grey_950 = 0x7f060108;
  public static final int material_cursor_color = 0x7f060109;
  public static final int material_deep_teal_200 = 0x7f06010a;
  public static final int material_deep_teal_500 = 0x7f06010b;
  public static final int material_gray = 0x7f06010c;
  public static final int material_green = 0x7f06010d;
  /**
   * Numeric suffixes compare as text, so material_grey_50 (0x110) falls between material_grey_300
   * and material_grey_600, not before material_grey_100.
   */
  public static final int material_grey_100 = 0x7f06010e;
  public static final int material_grey_300 = 0x7f06010f;
  public static final int material_grey_50 = 0x7f060110;
  public static final int material_grey_600 = 0x7f060111;
  public static final int material_grey_800 = 0x7f060112;
  public static final int material_grey_850 = 0x7f060113;
  public static final int material_grey_900 = 0x7f060114;
  public static final int material_on_background_disabled = 0x7f060115;
  /**
   * The "disabled" variant sorts ahead of the two "emphasis" variants, and "high" before "medium".
   * Each on_background, on_primary and on_surface trio keeps that order.
   */
  public static final int material_on_background_emphasis_high_type = 0x7f060116;
  public static final int material_on_background_emphasis_medium = 0x7f060117;
  public static final int material_on_primary_disabled = 0x7f060118;
  public static final int material_on_primary_emphasis_high_type = 0x7f060119;
  public static final int material_on_primary_emphasis_medium = 0x7f06011a;
  public static final int material_on_surface_disabled = 0x7f06011b;
  public static final int material_on_surface_emphasis_high_type = 0x7f06011c;
  public static final int material_on_surface_emphasis_medium = 0x7f06011d;
  public static final int material_on_surface_stroke = 0x7f06011e;
  public static final int material_slider_active_tick_marks_color = 0x7f06011f;
  public static final int material_slider_active_track_color = 0x7f060120;
  public static final int material_slider_halo_color = 0x7f060121;
  public static final int material_slider_inactive_tick_marks_color = 0x7f060122;
  public static final int material_slider_inactive_track_color = 0x7f060123;
  public static final int material_slider_thumb_color = 0x7f060124;
  public static final int material_timepicker_button_background = 0x7f060125;
  public static final int material_timepicker_button_stroke = 0x7f060126;
  public static final int material_timepicker_clock_text_color = 0x7f060127;
  public static final int material_timepicker_clockface = 0x7f060128;
  public static final int material_timepicker_modebutton_tint = 0x7f060129;
  public static final int menu_text_easy_photos = 0x7f06012a;
  /**
   * mtrl_ names take 51 consecutive indexes, from 0x12b to 0x15d, the longest unbroken run with
   * one prefix here.
   */
  public static final int mtrl_bottom_nav_colored_item_tint = 0x7f06012b;
  public static final int mtrl_bottom_nav_colored_ripple_color = 0x7f06012c;
  public static final int mtrl_bottom_nav_item_tint = 0x7f06012d;
  public static final int mtrl_bottom_nav_ripple_color = 0x7f06012e;
  public static final int mtrl_btn_bg_color_selector = 0x7f06012f;
  public static final int mtrl_btn_ripple_color = 0x7f060130;
  public static final int mtrl_btn_stroke_color_selector = 0x7f060131;
  public static final int mtrl_btn_text_btn_bg_color_selector = 0x7f060132;
  public static final int mtrl_btn_text_btn_ripple_color = 0x7f060133;
  public static final int mtrl_btn_text_color_disabled = 0x7f060134;
  public static final int mtrl_btn_text_color_selector = 0x7f060135;
  public static final int mtrl_btn_transparent_bg_color = 0x7f060136;
  public static final int mtrl_calendar_item_stroke_color = 0x7f060137;
  public static final int mtrl_calendar_selected_range = 0x7f060138;
  public static final int mtrl_card_view_foreground = 0x7f060139;
  public static final int mtrl_card_view_ripple = 0x7f06013a;
  public static final int mtrl_chip_background_color = 0x7f06013b;
  public static final int mtrl_chip_close_icon_tint = 0x7f06013c;
  public static final int mtrl_chip_surface_color = 0x7f06013d;
  public static final int mtrl_chip_text_color = 0x7f06013e;
  public static final int mtrl_choice_chip_background_color = 0x7f06013f;
  public static final int mtrl_choice_chip_ripple_color = 0x7f060140;
  public static final int mtrl_choice_chip_text_color = 0x7f060141;
  public static final int mtrl_error = 0x7f060142;
  public static final int mtrl_fab_bg_color_selector = 0x7f060143;
  public static final int mtrl_fab_icon_text_color_selector = 0x7f060144;
  public static final int mtrl_fab_ripple_color = 0x7f060145;
  public static final int mtrl_filled_background_color = 0x7f060146;
  public static final int mtrl_filled_icon_tint = 0x7f060147;
  public static final int mtrl_filled_stroke_color = 0x7f060148;
  public static final int mtrl_indicator_text_color = 0x7f060149;
  public static final int mtrl_navigation_item_background_color = 0x7f06014a;
  public static final int mtrl_navigation_item_icon_tint = 0x7f06014b;
  public static final int mtrl_navigation_item_text_color = 0x7f06014c;
  public static final int mtrl_on_primary_text_btn_text_color_selector = 0x7f06014d;
  public static final int mtrl_on_surface_ripple_color = 0x7f06014e;
  public static final int mtrl_outlined_icon_tint = 0x7f06014f;
  public static final int mtrl_outlined_stroke_color = 0x7f060150;
  public static final int mtrl_popupmenu_overlay_color = 0x7f060151;
  public static final int mtrl_scrim_color = 0x7f060152;
  public static final int mtrl_tabs_colored_ripple_color = 0x7f060153;
  public static final int mtrl_tabs_icon_color_selector = 0x7f060154;
  public static final int mtrl_tabs_icon_color_selector_colored = 0x7f060155;
  public static final int mtrl_tabs_legacy_text_color_selector = 0x7f060156;
  public static final int mtrl_tabs_ripple_color = 0x7f060157;
  public static final int mtrl_text_btn_text_color_selector = 0x7f060158;
  public static final int mtrl_textinput_default_box_stroke_color = 0x7f060159;
  public static final int mtrl_textinput_disabled_color = 0x7f06015a;
  public static final int mtrl_textinput_filled_box_default_background_color = 0x7f06015b;
  public static final int mtrl_textinput_focused_box_stroke_color = 0x7f06015c;
  public static final int mtrl_textinput_hovered_box_stroke_color = 0x7f06015d;
  public static final int nd_list_time_desc = 0x7f06015e;
  public static final int notification_action_color_filter = 0x7f06015f;
  public static final int notification_icon_bg_color = 0x7f060160;
  public static final int notification_material_background_media_default_color = 0x7f060161;
  public static final int primary_dark_material_dark = 0x7f060162;
  public static final int primary_dark_material_light = 0x7f060163;
  public static final int primary_material_dark = 0x7f060164;
  public static final int primary_material_light = 0x7f060165;
  public static final int primary_text_default_material_dark = 0x7f060166;
  public static final int primary_text_default_material_light = 0x7f060167;
  public static final int primary_text_disabled_material_dark = 0x7f060168;
  public static final int primary_text_disabled_material_light = 0x7f060169;
  public static final int qmui_btn_blue_bg = 0x7f06016a;
  public static final int qmui_btn_blue_border = 0x7f06016b;
  public static final int qmui_btn_blue_text = 0x7f06016c;
  /**
   * qmui_ names span 0x16a–0x194, 43 entries. The two-digit numbers 10, 15, 25, 50, 60 and 75 all
   * have the same width, so here text order happens to match numeric order.
   */
  public static final int qmui_config_color_10_pure_black = 0x7f06016d;
  public static final int qmui_config_color_10_white = 0x7f06016e;
  public static final int qmui_config_color_15_pure_black = 0x7f06016f;
  public static final int qmui_config_color_15_white = 0x7f060170;
  public static final int qmui_config_color_25_pure_black = 0x7f060171;
  public static final int qmui_config_color_25_white = 0x7f060172;
  public static final int qmui_config_color_50_blue = 0x7f060173;
  public static final int qmui_config_color_50_pure_black = 0x7f060174;
  public static final int qmui_config_color_50_white = 0x7f060175;
  public static final int qmui_config_color_60_pure_black = 0x7f060176;
  public static final int qmui_config_color_75_pure_black = 0x7f060177;
  public static final int qmui_config_color_75_white = 0x7f060178;
  public static final int qmui_config_color_background = 0x7f060179;
  public static final int qmui_config_color_background_pressed = 0x7f06017a;
  public static final int qmui_config_color_black = 0x7f06017b;
  public static final int qmui_config_color_blue = 0x7f06017c;
  /**
   * gray_1 through gray_9 are single digits, so text order matches numeric order. A two-digit
   * gray_10 under this ordering would fall between gray_1 and gray_2.
   */
  public static final int qmui_config_color_gray_1 = 0x7f06017d;
  public static final int qmui_config_color_gray_2 = 0x7f06017e;
  public static final int qmui_config_color_gray_3 = 0x7f06017f;
  public static final int qmui_config_color_gray_4 = 0x7f060180;
  public static final int qmui_config_color_gray_5 = 0x7f060181;
  public static final int qmui_config_color_gray_6 = 0x7f060182;
  public static final int qmui_config_color_gray_7 = 0x7f060183;
  public static final int qmui_config_color_gray_8 = 0x7f060184;
  public static final int qmui_config_color_gray_9 = 0x7f060185;
  public static final int qmui_config_color_link = 0x7f060186;
  public static final int qmui_config_color_pressed = 0x7f060187;
  public static final int qmui_config_color_pure_black = 0x7f060188;
  public static final int qmui_config_color_red = 0x7f060189;
  public static final int qmui_config_color_separator = 0x7f06018a;
  public static final int qmui_config_color_separator_darken = 0x7f06018b;
  public static final int qmui_config_color_transparent = 0x7f06018c;
  public static final int qmui_config_color_white = 0x7f06018d;
  public static final int qmui_drawable_color_list_pressed = 0x7f06018e;
  public static final int qmui_drawable_color_list_separator = 0x7f06018f;
  public static final int qmui_s_link_color = 0x7f060190;
  public static final int qmui_s_list_item_text_color = 0x7f060191;
  public static final int qmui_s_switch_text_color = 0x7f060192;
  public static final int qmui_s_transparent = 0x7f060193;
  public static final int qmui_topbar_text_color = 0x7f060194;
  public static final int radiobutton_themeable_attribute_color = 0x7f060195;
  public static final int ripple_material_dark = 0x7f060196;
  public static final int ripple_material_light = 0x7f060197;
  public static final int secondary_text = 0x7f060198;
  public static final int secondary_text_default_material_dark = 0x7f060199;
  public static final int secondary_text_default_material_light = 0x7f06019a;
  public static final int secondary_text_disabled_material_dark = 0x7f06019b;
  public static final int secondary_text_disabled_material_light = 0x7f06019c;
  public static final int switch_thumb_disabled_material_dark = 0x7f06019d;
  public static final int switch_thumb_disabled_material_light = 0x7f06019e;
  public static final int switch_thumb_material_dark = 0x7f06019f;
  public static final int switch_thumb_material_light = 0x7f0601a0;
  public static final int switch_thumb_normal_material_dark = 0x7f0601a1;
  public static final int switch_thumb_normal_material_light = 0x7f0601a2;
  public static final int tab_text_color = 0x7f0601a3;
  /**
   * tab_text_color, test_mtrl_calendar_day and text_black_333 follow one another because "tab" <
   * "tes" < "tex".
   */
  public static final int test_mtrl_calendar_day = 0x7f0601a4;
  public static final int test_mtrl_calendar_day_selected = 0x7f0601a5;
  public static final int text_black_333 = 0x7f0601a6;
  /**
   * Twelve text_sticker_ entries run from 0x1a7 to 0x1b2. The editor_fragment_bar and
   * editor_fragment_bg names fall among the colour words by spelling: after cyan, before gray.
   */
  public static final int text_sticker_black_easy_photos = 0x7f0601a7;
  public static final int text_sticker_blue_easy_photos = 0x7f0601a8;
  public static final int text_sticker_cyan_easy_photos = 0x7f0601a9;
  public static final int text_sticker_editor_fragment_bar_easy_photos = 0x7f0601aa;
  public static final int text_sticker_editor_fragment_bg_easy_photos = 0x7f0601ab;
  public static final int text_sticker_gray_easy_photos = 0x7f0601ac;
  public static final int text_sticker_green_easy_photos = 0x7f0601ad;
  public static final int text_sticker_orange_easy_photos = 0x7f0601ae;
  public static final int text_sticker_purple_easy_photos = 0x7f0601af;
  public static final int text_sticker_red_easy_photos = 0x7f0601b0;
  public static final int text_sticker_white_easy_photos = 0x7f0601b1;
  public static final int text_sticker_yellow_easy_photos = 0x7f0601b2;
  public static final int tooltip_background_dark = 0x7f0601b3;
  public static final int tooltip_background_light = 0x7f0601b4;
  public static final int touch_bg_color = 0x7f0601b5;
  /**
   * transparent (0x1b6) comes before transparent_easy_photos (0x1b7) because the shorter name is a
   * prefix of the longer one.
   */
  public static final int transparent = 0x7f0601b6;
  public static final int transparent_easy_photos = 0x7f0601b7;
  /**
   * ucrop_ names take 25 consecutive indexes, 0x1b8–0x1d0. ucrop_scale_text_view_selector comes
   * last because "sca" sorts after every "col..." name before it.
   */
  public static final int ucrop_color_active_aspect_ratio = 0x7f0601b8;
  public static final int ucrop_color_active_controls_color = 0x7f0601b9;
  public static final int ucrop_color_black = 0x7f0601ba;
  public static final int ucrop_color_blaze_orange = 0x7f0601bb;
  public static final int ucrop_color_crop_background = 0x7f0601bc;
  public static final int ucrop_color_default_crop_frame = 0x7f0601bd;
  public static final int ucrop_color_default_crop_grid = 0x7f0601be;
  public static final int ucrop_color_default_dimmed = 0x7f0601bf;
  public static final int ucrop_color_default_logo = 0x7f0601c0;
  public static final int ucrop_color_ebony_clay = 0x7f0601c1;
  public static final int ucrop_color_heather = 0x7f0601c2;
  public static final int ucrop_color_inactive_aspect_ratio = 0x7f0601c3;
  public static final int ucrop_color_inactive_controls_color = 0x7f0601c4;
  public static final int ucrop_color_progress_wheel_line = 0x7f0601c5;
  public static final int ucrop_color_statusbar = 0x7f0601c6;
  public static final int ucrop_color_toolbar = 0x7f0601c7;
  public static final int ucrop_color_toolbar_widget = 0x7f0601c8;
  public static final int ucrop_color_white = 0x7f0601c9;
  public static final int ucrop_color_widget = 0x7f0601ca;
  public static final int ucrop_color_widget_active = 0x7f0601cb;
  public static final int ucrop_color_widget_background = 0x7f0601cc;
  public static final int ucrop_color_widget_rotate_angle = 0x7f0601cd;
  public static final int ucrop_color_widget_rotate_mid_line = 0x7f0601ce;
  public static final int ucrop_color_widget_text = 0x7f0601cf;
  public static final int ucrop_scale_text_view_selector = 0x7f0601d0;
  /**
   * white, white_easy_photos and whitesmoke keep this order because '_' (0x5f) sorts below 's'
   * (0x73).
   */
  public static final int white = 0x7f0601d1;
  public static final int white_easy_photos = 0x7f0601d2;
  /**
   * Last entry. Its index 0x1d3 is 467, so with numbering from zero the class holds 468 IDs.
   * Because numbering follows name order, adding a name under this scheme moves every later entry
   * up by one.
   */
  public static final int whitesmoke = 0x7f0601d3;

  /**
   * Private and empty, so no code outside this class can create an instance. All access goes
   * through the static fields.
   */
  private R$color() {}
}
