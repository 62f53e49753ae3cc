package com.bralera.ynn.driver;

/**
 * Each constant is the integer handle for one drawable in the packaged resource table. Lookups
 * such as getDrawable pass these numbers, so every value must match that table exactly. A value
 * edited by hand here points at a different drawable, or at none, and the lookup fails at run time
 * rather than at compile time. The fields are static final ints with constant initialisers, so
 * Java copies the numbers into every class that reads them. A class compiled against an older copy
 * keeps the old numbers until it is rebuilt too, so this file and its readers must always be built
 * together.
 */
public final class R$drawable {
  /**
   * Resource ids use the Android layout 0xPPTTEEEE: package byte, type byte, then a 16-bit entry
   * index. Here 0x7f is the package, 0x07 the drawable type, and 0x0009 the entry, index 9. Every
   * field in this class shares the 0x7f07 prefix, so only the low four hex digits tell two
   * drawables apart.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070009;
  
  public static final int abc_action_bar_item_background_material = 0x7f07000a;
  
  public static final int abc_btn_borderless_material = 0x7f07000b;
  
  public static final int abc_btn_check_material = 0x7f07000c;
  
  public static final int abc_btn_check_material_anim = 0x7f07000d;
  
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07000e;
  
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07000f;
  
  public static final int abc_btn_colored_material = 0x7f070010;
  
  public static final int abc_btn_default_mtrl_shape = 0x7f070011;
  
  public static final int abc_btn_radio_material = 0x7f070012;
  
  public static final int abc_btn_radio_material_anim = 0x7f070013;
  
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070014;
  
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070015;
  
  /**
   * Suffixes such as _00001 and _00012 are part of the resource names and must be used exactly as
   * spelled. The entry index still rises by one from each name to the next (0x16, then 0x17),
   * whatever the digits in the name.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070016;
  
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070017;
  
  public static final int abc_cab_background_internal_bg = 0x7f070018;
  
  public static final int abc_cab_background_top_material = 0x7f070019;
  
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f07001a;
  
  public static final int abc_control_background_material = 0x7f07001b;
  
  public static final int abc_dialog_material_background = 0x7f07001c;
  
  public static final int abc_edit_text_material = 0x7f07001d;
  
  public static final int abc_ic_ab_back_material = 0x7f07001e;
  
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07001f;
  
  public static final int abc_ic_clear_material = 0x7f070020;
  
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f070021;
  
  public static final int abc_ic_go_search_api_material = 0x7f070022;
  
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070023;
  
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f070024;
  
  public static final int abc_ic_menu_overflow_material = 0x7f070025;
  
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070026;
  
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070027;
  
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070028;
  
  public static final int abc_ic_search_api_material = 0x7f070029;
  
  public static final int abc_ic_star_black_16dp = 0x7f07002a;
  
  public static final int abc_ic_star_black_36dp = 0x7f07002b;
  
  public static final int abc_ic_star_black_48dp = 0x7f07002c;
  
  public static final int abc_ic_star_half_black_16dp = 0x7f07002d;
  
  public static final int abc_ic_star_half_black_36dp = 0x7f07002e;
  
  public static final int abc_ic_star_half_black_48dp = 0x7f07002f;
  
  public static final int abc_ic_voice_search_api_material = 0x7f070030;
  
  public static final int abc_item_background_holo_dark = 0x7f070031;
  
  public static final int abc_item_background_holo_light = 0x7f070032;
  
  public static final int abc_list_divider_material = 0x7f070033;
  
  public static final int abc_list_divider_mtrl_alpha = 0x7f070034;
  
  public static final int abc_list_focused_holo = 0x7f070035;
  
  public static final int abc_list_longpressed_holo = 0x7f070036;
  
  public static final int abc_list_pressed_holo_dark = 0x7f070037;
  
  public static final int abc_list_pressed_holo_light = 0x7f070038;
  
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f070039;
  
  public static final int abc_list_selector_background_transition_holo_light = 0x7f07003a;
  
  public static final int abc_list_selector_disabled_holo_dark = 0x7f07003b;
  
  public static final int abc_list_selector_disabled_holo_light = 0x7f07003c;
  
  public static final int abc_list_selector_holo_dark = 0x7f07003d;
  
  public static final int abc_list_selector_holo_light = 0x7f07003e;
  
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f07003f;
  
  public static final int abc_popup_background_mtrl_mult = 0x7f070040;
  
  public static final int abc_ratingbar_indicator_material = 0x7f070041;
  
  public static final int abc_ratingbar_material = 0x7f070042;
  
  public static final int abc_ratingbar_small_material = 0x7f070043;
  
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f070044;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f070045;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f070046;
  
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f070047;
  
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f070048;
  
  public static final int abc_seekbar_thumb_material = 0x7f070049;
  
  public static final int abc_seekbar_tick_mark_material = 0x7f07004a;
  
  public static final int abc_seekbar_track_material = 0x7f07004b;
  
  public static final int abc_spinner_mtrl_am_alpha = 0x7f07004c;
  
  public static final int abc_spinner_textfield_background_material = 0x7f07004d;
  
  public static final int abc_switch_thumb_material = 0x7f07004e;
  
  public static final int abc_switch_track_mtrl_alpha = 0x7f07004f;
  
  public static final int abc_tab_indicator_material = 0x7f070050;
  
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f070051;
  
  public static final int abc_text_cursor_material = 0x7f070052;
  
  public static final int abc_text_select_handle_left_mtrl_dark = 0x7f070053;
  
  public static final int abc_text_select_handle_left_mtrl_light = 0x7f070054;
  
  public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f070055;
  
  public static final int abc_text_select_handle_middle_mtrl_light = 0x7f070056;
  
  public static final int abc_text_select_handle_right_mtrl_dark = 0x7f070057;
  
  public static final int abc_text_select_handle_right_mtrl_light = 0x7f070058;
  
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f070059;
  
  public static final int abc_textfield_default_mtrl_alpha = 0x7f07005a;
  
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f07005b;
  
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f07005c;
  
  public static final int abc_textfield_search_material = 0x7f07005d;
  
  public static final int abc_vector_test = 0x7f07005e;
  
  /**
   * Ids rise by exactly one per name in alphabetical order, across library names (abc_, design_,
   * mtrl_) and app names alike. Adding or removing a drawable therefore moves the id of every name
   * sorted after it. An id should not be written to storage, sent elsewhere, or compared with a
   * value from another build; keep the name and resolve the id again when it is needed.
   */
  public static final int avd_hide_password = 0x7f07005f;
  
  public static final int avd_show_password = 0x7f070060;
  
  /**
   * App drawables sit between library drawables by name, not in a block of their own. For example,
   * bg_main_color_button_radius_23 is 0x7f070061, directly after avd_show_password at 0x7f070060.
   * A new name starting with "b" would shift this value and every later one.
   */
  public static final int bg_main_color_button_radius_23 = 0x7f070061;
  
  public static final int bg_main_color_button_radius_23_disabled = 0x7f070062;
  
  public static final int bg_main_color_button_radius_23_selector = 0x7f070063;
  
  public static final int bg_privacy_dialog_mask = 0x7f070064;
  
  public static final int bg_show_complain_button = 0x7f070065;
  
  public static final int bg_signin = 0x7f070066;
  
  /**
   * Digits and colour-like text in names such as this one are part of the resource name and carry
   * no meaning in code. Lookups use the integer, and the name must match the drawable's file name
   * exactly.
   */
  public static final int bg_white_bottom_0_5_e8e8e8 = 0x7f070067;
  
  public static final int btn_checkbox_checked_mtrl = 0x7f070068;
  
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f070069;
  
  public static final int btn_checkbox_unchecked_mtrl = 0x7f07006a;
  
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f07006b;
  
  public static final int btn_green_gradient = 0x7f07006c;
  
  public static final int btn_green_gradient_disable = 0x7f07006d;
  
  public static final int btn_green_gradient_enable = 0x7f07006e;
  
  public static final int btn_radio_off_mtrl = 0x7f07006f;
  
  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f070070;
  
  public static final int btn_radio_on_mtrl = 0x7f070071;
  
  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f070072;
  
  public static final int button_big = 0x7f070073;
  
  public static final int button_signin = 0x7f070074;
  
  public static final int button_small = 0x7f070075;
  
  public static final int common_dialog_bottom_button_selector = 0x7f070076;
  
  public static final int common_dialog_left_bottom_button_selector = 0x7f070077;
  
  public static final int common_dialog_right_bottom_button_selector = 0x7f070078;
  
  public static final int common_dialog_upper_bg = 0x7f070079;
  
  public static final int compass = 0x7f07007a;
  
  public static final int custom_btn_background = 0x7f07007b;
  
  public static final int design_bottom_navigation_item_background = 0x7f07007c;
  
  public static final int design_fab_background = 0x7f07007d;
  
  public static final int design_ic_visibility = 0x7f07007e;
  
  public static final int design_ic_visibility_off = 0x7f07007f;
  
  public static final int design_password_eye = 0x7f070080;
  
  public static final int design_snackbar_background = 0x7f070081;
  
  public static final int dialog_bg = 0x7f070082;
  
  public static final int green_point = 0x7f070083;
  
  public static final int ic_close = 0x7f070084;
  
  public static final int ic_fhj = 0x7f070085;
  
  public static final int ic_launcher_background = 0x7f070086;
  
  public static final int ic_launcher_foreground = 0x7f070087;
  
  public static final int ic_mine_arrow = 0x7f070088;
  
  public static final int ic_mine_setting = 0x7f070089;
  
  public static final int ic_mtrl_chip_checked_black = 0x7f07008a;
  
  public static final int ic_mtrl_chip_checked_circle = 0x7f07008b;
  
  public static final int ic_mtrl_chip_close_circle = 0x7f07008c;
  
  public static final int ic_permission_location = 0x7f07008d;
  
  public static final int ic_permission_phone = 0x7f07008e;
  
  public static final int icon_call = 0x7f07008f;
  
  public static final int icon_costdetail = 0x7f070090;
  
  public static final int icon_dropdown = 0x7f070091;
  
  public static final int icon_login_tv = 0x7f070092;
  
  public static final int icon_navigation = 0x7f070093;
  
  public static final int icon_null_order = 0x7f070094;
  
  public static final int icon_serviceending = 0x7f070095;
  
  public static final int icon_servicing = 0x7f070096;
  
  public static final int icon_tab_my = 0x7f070097;
  
  public static final int icon_tab_my_nor = 0x7f070098;
  
  public static final int icon_tab_order = 0x7f070099;
  
  public static final int icon_tab_order_nor = 0x7f07009a;
  
  public static final int img_bigcar = 0x7f07009b;
  
  public static final int img_car_jeep = 0x7f07009c;
  
  public static final int img_profilephoto = 0x7f07009d;
  
  public static final int layer_tab_indicator = 0x7f07009e;
  
  public static final int linear_bg = 0x7f07009f;
  
  public static final int logo_ontime = 0x7f0700a0;
  
  public static final int mtrl_snackbar_background = 0x7f0700a1;
  
  public static final int mtrl_tabs_default_indicator = 0x7f0700a2;
  
  public static final int nav_icon_back_black = 0x7f0700a3;
  
  public static final int nav_icon_back_white = 0x7f0700a4;
  
  public static final int navigation_empty_icon = 0x7f0700a5;
  
  public static final int notification_action_background = 0x7f0700a6;
  
  public static final int notification_bg = 0x7f0700a7;
  
  public static final int notification_bg_low = 0x7f0700a8;
  
  public static final int notification_bg_low_normal = 0x7f0700a9;
  
  public static final int notification_bg_low_pressed = 0x7f0700aa;
  
  public static final int notification_bg_normal = 0x7f0700ab;
  
  public static final int notification_bg_normal_pressed = 0x7f0700ac;
  
  public static final int notification_icon_background = 0x7f0700ad;
  
  public static final int notification_template_icon_bg = 0x7f0700ae;
  
  public static final int notification_template_icon_low_bg = 0x7f0700af;
  
  public static final int notification_tile_bg = 0x7f0700b0;
  
  public static final int notify_panel_notification_icon_bg = 0x7f0700b1;
  
  public static final int order_details_bg = 0x7f0700b2;
  
  public static final int order_details_up_bg = 0x7f0700b3;
  
  public static final int pointer = 0x7f0700b4;
  
  public static final int round_stroke_green36b374_18dp = 0x7f0700b5;
  
  public static final int round_white_4dp = 0x7f0700b6;
  
  public static final int selector_main_text = 0x7f0700b7;
  
  public static final int selector_tab_count = 0x7f0700b8;
  
  public static final int selector_tab_my = 0x7f0700b9;
  
  public static final int shadow_left = 0x7f0700ba;
  
  public static final int switch_thumb = 0x7f0700bb;
  
  public static final int switch_track = 0x7f0700bc;
  
  public static final int toast_background = 0x7f0700bd;
  
  public static final int tooltip_frame_dark = 0x7f0700be;
  
  public static final int tooltip_frame_light = 0x7f0700bf;
  
  /**
   * This is the highest entry, 0x00c0, which is 192. Any entry index must fit in 16 bits, at most
   * 0xffff, inside the shared 0x7f07 prefix. Names are used as they stand, even where the spelling
   * looks unusual, because the field name must equal the resource name.
   */
  public static final int tv_boder = 0x7f0700c0;
}
