package com.bralera.ynn.driver;

/**
 * Each field is a compile-time int constant, so Java copies its value into every class that reads
 * it when that class is compiled. If a value here changes, classes built against the old one still
 * hold the old number until they are rebuilt. Code should always refer to these names and never
 * store or compare the raw numbers.
 */
public final class R$id {
    /**
     * The values start at 2131230720 and rise by exactly one per field, in the order the fields
     * are listed. The order is by character code, so every name with a leading capital (ALT
     * through Translate) comes before every lowercase name, starting with about_root.
     */
    public static final int ALT = 2131230720;
    public static final int CTRL = 2131230721;
    public static final int FUNCTION = 2131230722;
    public static final int FixedBehind = 2131230723;
    public static final int FixedFront = 2131230724;
    public static final int META = 2131230725;
    public static final int MatchLayout = 2131230726;
    public static final int SHIFT = 2131230727;
    public static final int SYM = 2131230728;
    public static final int Scale = 2131230729;
    public static final int Translate = 2131230730;
    public static final int about_root = 2131230731;
    public static final int accessibility_action_clickable_span = 2131230732;
    /**
     * Suffixes sort as text, not as numbers, so _10 through _19 sit between _1 and _2. Ids cannot
     * be found by adding the suffix to a base value. For example, action_0 is 2131230733 and
     * action_1 is 2131230734, but action_2 is 2131230745, not 2131230735.
     */
    public static final int accessibility_custom_action_0 = 2131230733;
    public static final int accessibility_custom_action_1 = 2131230734;
    public static final int accessibility_custom_action_10 = 2131230735;
    public static final int accessibility_custom_action_11 = 2131230736;
    public static final int accessibility_custom_action_12 = 2131230737;
    public static final int accessibility_custom_action_13 = 2131230738;
    public static final int accessibility_custom_action_14 = 2131230739;
    public static final int accessibility_custom_action_15 = 2131230740;
    public static final int accessibility_custom_action_16 = 2131230741;
    public static final int accessibility_custom_action_17 = 2131230742;
    public static final int accessibility_custom_action_18 = 2131230743;
    public static final int accessibility_custom_action_19 = 2131230744;
    /**
     * This is the first value after the _10 to _19 run. Eleven ids separate it from action_1
     * (2131230745 − 2131230734 = 11).
     */
    public static final int accessibility_custom_action_2 = 2131230745;
    public static final int accessibility_custom_action_20 = 2131230746;
    public static final int accessibility_custom_action_21 = 2131230747;
    public static final int accessibility_custom_action_22 = 2131230748;
    public static final int accessibility_custom_action_23 = 2131230749;
    public static final int accessibility_custom_action_24 = 2131230750;
    public static final int accessibility_custom_action_25 = 2131230751;
    public static final int accessibility_custom_action_26 = 2131230752;
    public static final int accessibility_custom_action_27 = 2131230753;
    public static final int accessibility_custom_action_28 = 2131230754;
    public static final int accessibility_custom_action_29 = 2131230755;
    /**
     * action_3 follows action_29, and action_30 and action_31 come after it. Only 4 through 9
     * follow action_31, in the same text order.
     */
    public static final int accessibility_custom_action_3 = 2131230756;
    public static final int accessibility_custom_action_30 = 2131230757;
    public static final int accessibility_custom_action_31 = 2131230758;
    public static final int accessibility_custom_action_4 = 2131230759;
    public static final int accessibility_custom_action_5 = 2131230760;
    public static final int accessibility_custom_action_6 = 2131230761;
    public static final int accessibility_custom_action_7 = 2131230762;
    public static final int accessibility_custom_action_8 = 2131230763;
    public static final int accessibility_custom_action_9 = 2131230764;
    public static final int action_bar = 2131230765;
    public static final int action_bar_activity_content = 2131230766;
    public static final int action_bar_container = 2131230767;
    public static final int action_bar_root = 2131230768;
    public static final int action_bar_spinner = 2131230769;
    public static final int action_bar_subtitle = 2131230770;
    public static final int action_bar_title = 2131230771;
    public static final int action_container = 2131230772;
    public static final int action_context_bar = 2131230773;
    public static final int action_divider = 2131230774;
    public static final int action_image = 2131230775;
    public static final int action_menu_divider = 2131230776;
    public static final int action_menu_presenter = 2131230777;
    public static final int action_mode_bar = 2131230778;
    public static final int action_mode_bar_stub = 2131230779;
    public static final int action_mode_close_button = 2131230780;
    public static final int action_text = 2131230781;
    public static final int actions = 2131230782;
    public static final int activity_chooser_view_content = 2131230783;
    public static final int add = 2131230784;
    public static final int alertTitle = 2131230785;
    public static final int all = 2131230786;
    public static final int always = 2131230787;
    public static final int async = 2131230788;
    public static final int auto = 2131230789;
    public static final int barrier = 2131230790;
    public static final int beginning = 2131230791;
    public static final int blocking = 2131230792;
    public static final int both = 2131230793;
    public static final int bottom = 2131230794;
    public static final int btn_cancel = 2131230795;
    public static final int btn_login = 2131230796;
    public static final int btn_logout = 2131230797;
    public static final int btn_verify = 2131230798;
    public static final int buttonPanel = 2131230799;
    public static final int center = 2131230800;
    public static final int center_crop = 2131230801;
    public static final int center_horizontal = 2131230802;
    public static final int center_inside = 2131230803;
    public static final int center_vertical = 2131230804;
    public static final int chains = 2131230805;
    public static final int checkbox = 2131230806;
    /**
     * checked and unchecked (line 458) are independent ids, 2131230807 and 2131231173. One is not
     * derived from the other, so code must not compute one from the other by offset.
     */
    public static final int checked = 2131230807;
    public static final int chronometer = 2131230808;
    public static final int clip_horizontal = 2131230809;
    public static final int clip_vertical = 2131230810;
    public static final int collapseActionView = 2131230811;
    public static final int common_dialog_content = 2131230812;
    public static final int common_dialog_divider = 2131230813;
    public static final int common_dialog_left_button = 2131230814;
    public static final int common_dialog_ll = 2131230815;
    public static final int common_dialog_right_button = 2131230816;
    public static final int common_dialog_title = 2131230817;
    public static final int container = 2131230818;
    public static final int content = 2131230819;
    public static final int contentPanel = 2131230820;
    public static final int coordinator = 2131230821;
    public static final int custom = 2131230822;
    public static final int customPanel = 2131230823;
    public static final int decor_content_parent = 2131230824;
    public static final int default_activity_button = 2131230825;
    public static final int design_bottom_sheet = 2131230826;
    public static final int design_menu_item_action_area = 2131230827;
    public static final int design_menu_item_action_area_stub = 2131230828;
    public static final int design_menu_item_text = 2131230829;
    public static final int design_navigation_view = 2131230830;
    public static final int dialog_button = 2131230831;
    public static final int dimensions = 2131230832;
    public static final int direct = 2131230833;
    public static final int disableHome = 2131230834;
    public static final int edit_Captcha = 2131230835;
    public static final int edit_bridge = 2131230836;
    public static final int edit_crossing = 2131230837;
    public static final int edit_other = 2131230838;
    /**
     * Names differing only in case, such as edit_Captcha here, are still ordered by character
     * code. The capital C places it before edit_bridge.
     */
    public static final int edit_parking = 2131230839;
    public static final int edit_phone = 2131230840;
    public static final int edit_query = 2131230841;
    public static final int edit_speed = 2131230842;
    public static final int end = 2131230843;
    public static final int enterAlways = 2131230844;
    public static final int enterAlwaysCollapsed = 2131230845;
    public static final int except_layout = 2131230846;
    public static final int exitUntilCollapsed = 2131230847;
    public static final int expand_activities_button = 2131230848;
    public static final int expand_collapse = 2131230849;
    public static final int expandable_text = 2131230850;
    public static final int expanded_menu = 2131230851;
    public static final int fill = 2131230852;
    public static final int fill_horizontal = 2131230853;
    public static final int fill_vertical = 2131230854;
    public static final int filled = 2131230855;
    public static final int fit_center = 2131230856;
    public static final int fit_end = 2131230857;
    public static final int fit_start = 2131230858;
    public static final int fit_xy = 2131230859;
    public static final int fixed = 2131230860;
    public static final int forever = 2131230861;
    public static final int ghost_view = 2131230862;
    public static final int glide_custom_view_target_tag = 2131230863;
    public static final int gone = 2131230864;
    public static final int group_divider = 2131230865;
    public static final int groups = 2131230866;
    public static final int home = 2131230867;
    public static final int homeAsUp = 2131230868;
    public static final int icon = 2131230869;
    public static final int icon_group = 2131230870;
    public static final int ifRoom = 2131230871;
    public static final int image = 2131230872;
    public static final int img_avatar = 2131230873;
    public static final int img_back = 2131230874;
    public static final int img_carModelImage = 2131230875;
    public static final int img_companyLogo = 2131230876;
    public static final int img_modelImage = 2131230877;
    public static final int img_my = 2131230878;
    public static final int img_order = 2131230879;
    public static final int info = 2131230880;
    public static final int invisible = 2131230881;
    public static final int italic = 2131230882;
    public static final int item_touch_helper_previous_elevation = 2131230883;
    public static final int iv_activity_permission_desc_location = 2131230884;
    public static final int iv_activity_permission_desc_phone = 2131230885;
    public static final int iv_main_back = 2131230886;
    public static final int iv_main_right = 2131230887;
    public static final int iv_main_title_right = 2131230888;
    public static final int iv_nodata = 2131230889;
    public static final int iv_setting = 2131230890;
    public static final int iv_tips_close = 2131230891;
    public static final int labeled = 2131230892;
    public static final int largeLabel = 2131230893;
    public static final int lay_main_title = 2131230894;
    public static final int layout_privacy_content = 2131230895;
    public static final int left = 2131230896;
    public static final int line1 = 2131230897;
    public static final int line3 = 2131230898;
    /**
     * linear_Placeholder sorts before linear_accommodation_money because capitals come before
     * lowercase letters. It is unrelated to relative_placeholder (2131230976), which is a separate
     * lowercase constant.
     */
    public static final int linear_Placeholder = 2131230899;
    public static final int linear_accommodation_money = 2131230900;
    public static final int linear_add = 2131230901;
    public static final int linear_added_services = 2131230902;
    public static final int linear_all = 2131230903;
    public static final int linear_at_night_money = 2131230904;
    public static final int linear_breakfast_money = 2131230905;
    public static final int linear_costdetail = 2131230906;
    public static final int linear_details = 2131230907;
    public static final int linear_details_all = 2131230908;
    public static final int linear_details_one = 2131230909;
    public static final int linear_details_three = 2131230910;
    public static final int linear_details_two = 2131230911;
    public static final int linear_dinner_money = 2131230912;
    public static final int linear_kilometers_money = 2131230913;
    public static final int linear_lunch_money = 2131230914;
    public static final int linear_map1 = 2131230915;
    public static final int linear_map2 = 2131230916;
    public static final int linear_map3 = 2131230917;
    public static final int linear_mileage = 2131230918;
    public static final int linear_my = 2131230919;
    public static final int linear_order = 2131230920;
    public static final int linear_package = 2131230921;
    public static final int linear_pause = 2131230922;
    public static final int linear_phone = 2131230923;
    public static final int linear_phone2 = 2131230924;
    public static final int linear_poi = 2131230925;
    public static final int linear_serviceDuration = 2131230926;
    public static final int linear_set_out = 2131230927;
    public static final int linear_time_long = 2131230928;
    public static final int listMode = 2131230929;
    public static final int list_item = 2131230930;
    public static final int ll_botton_panel = 2131230931;
    public static final int ll_content = 2131230932;
    public static final int ll_main_left = 2131230933;
    public static final int loadMore = 2131230934;
    public static final int load_cache_else_network = 2131230935;
    public static final int load_cache_only = 2131230936;
    public static final int load_default = 2131230937;
    public static final int load_no_cache = 2131230938;
    public static final int load_normal = 2131230939;
    public static final int main_fragment_container = 2131230940;
    public static final int mapview = 2131230941;
    public static final int masked = 2131230942;
    public static final int matrix = 2131230943;
    public static final int message = 2131230944;
    public static final int middle = 2131230945;
    public static final int mini = 2131230946;
    public static final int mtrl_child_content_container = 2131230947;
    public static final int mtrl_internal_children_alpha_tag = 2131230948;
    public static final int multiply = 2131230949;
    public static final int navigation_header_container = 2131230950;
    public static final int never = 2131230951;
    public static final int none = 2131230952;
    public static final int normal = 2131230953;
    public static final int notification_background = 2131230954;
    public static final int notification_main_column = 2131230955;
    public static final int notification_main_column_container = 2131230956;
    public static final int off = 2131230957;
    /**
     * on and off (line 242) are adjacent in value only because of their sort order. Nothing in the
     * numbers encodes an on or off state.
     */
    public static final int on = 2131230958;
    public static final int outline = 2131230959;
    public static final int packed = 2131230960;
    public static final int parallax = 2131230961;
    public static final int parent = 2131230962;
    public static final int parentPanel = 2131230963;
    public static final int parent_matrix = 2131230964;
    public static final int percent = 2131230965;
    public static final int pin = 2131230966;
    public static final int progress_circular = 2131230967;
    public static final int progress_horizontal = 2131230968;
    public static final int progressbar = 2131230969;
    public static final int progressbar_loading = 2131230970;
    public static final int radio = 2131230971;
    public static final int recycler = 2131230972;
    public static final int recycler_itinerary = 2131230973;
    public static final int reflash_btn = 2131230974;
    public static final int refresh = 2131230975;
    public static final int relative_placeholder = 2131230976;
    public static final int right = 2131230977;
    public static final int right_icon = 2131230978;
    public static final int right_side = 2131230979;
    public static final int rl_main_leff = 2131230980;
    public static final int rootview = 2131230981;
    public static final int save_image_matrix = 2131230982;
    public static final int save_non_transition_alpha = 2131230983;
    public static final int save_scale_type = 2131230984;
    public static final int screen = 2131230985;
    public static final int scroll = 2131230986;
    public static final int scrollIndicatorDown = 2131230987;
    public static final int scrollIndicatorUp = 2131230988;
    public static final int scrollView = 2131230989;
    public static final int scrollable = 2131230990;
    public static final int scrollbars_inside_overlay = 2131230991;
    public static final int search_badge = 2131230992;
    public static final int search_bar = 2131230993;
    public static final int search_button = 2131230994;
    public static final int search_close_btn = 2131230995;
    public static final int search_edit_frame = 2131230996;
    public static final int search_go_btn = 2131230997;
    public static final int search_mag_icon = 2131230998;
    public static final int search_plate = 2131230999;
    public static final int search_src_text = 2131231000;
    public static final int search_voice_btn = 2131231001;
    public static final int select_dialog_listview = 2131231002;
    public static final int selected = 2131231003;
    public static final int shortcut = 2131231004;
    public static final int showCustom = 2131231005;
    public static final int showHome = 2131231006;
    public static final int showTitle = 2131231007;
    public static final int smallLabel = 2131231008;
    /**
     * smallLabel_order sorts directly after smallLabel because the underscore follows the end of
     * the shorter name. Its value is one higher: 2131231009 against 2131231008.
     */
    public static final int smallLabel_order = 2131231009;
    public static final int snackbar_action = 2131231010;
    public static final int snackbar_text = 2131231011;
    public static final int snap = 2131231012;
    public static final int snapMargins = 2131231013;
    public static final int spacer = 2131231014;
    public static final int split_action_bar = 2131231015;
    public static final int spread = 2131231016;
    public static final int spread_inside = 2131231017;
    public static final int src_atop = 2131231018;
    public static final int src_in = 2131231019;
    public static final int src_over = 2131231020;
    public static final int standard = 2131231021;
    public static final int start = 2131231022;
    public static final int statusbarutil_fake_status_bar_view = 2131231023;
    public static final int statusbarutil_translucent_view = 2131231024;
    public static final int stretch = 2131231025;
    public static final int submenuarrow = 2131231026;
    public static final int submit_area = 2131231027;
    public static final int sw_accommodation = 2131231028;
    public static final int sw_breakfast = 2131231029;
    public static final int sw_dinner = 2131231030;
    public static final int sw_lunch = 2131231031;
    public static final int tab = 2131231032;
    public static final int tabMode = 2131231033;
    public static final int tag_accessibility_actions = 2131231034;
    public static final int tag_accessibility_clickable_spans = 2131231035;
    public static final int tag_accessibility_heading = 2131231036;
    public static final int tag_accessibility_pane_title = 2131231037;
    public static final int tag_on_apply_window_listener = 2131231038;
    public static final int tag_on_receive_content_listener = 2131231039;
    public static final int tag_on_receive_content_mime_types = 2131231040;
    public static final int tag_screen_reader_focusable = 2131231041;
    public static final int tag_state_description = 2131231042;
    public static final int tag_transition_group = 2131231043;
    public static final int tag_unhandled_key_event_manager = 2131231044;
    public static final int tag_unhandled_key_listeners = 2131231045;
    public static final int tag_window_insets_animation_callback = 2131231046;
    public static final int text = 2131231047;
    /**
     * text and text2 are different constants one apart (2131231047 and 2131231048). A view looked
     * up by one is not found by the other.
     */
    public static final int text2 = 2131231048;
    public static final int textSpacerNoButtons = 2131231049;
    public static final int textSpacerNoTitle = 2131231050;
    public static final int textStart = 2131231051;
    public static final int text_input_password_toggle = 2131231052;
    public static final int textinput_counter = 2131231053;
    public static final int textinput_error = 2131231054;
    public static final int textinput_helper_text = 2131231055;
    public static final int textview_content = 2131231056;
    public static final int time = 2131231057;
    public static final int title = 2131231058;
    public static final int titleDividerNoCustom = 2131231059;
    public static final int title_template = 2131231060;
    public static final int top = 2131231061;
    public static final int topPanel = 2131231062;
    public static final int touch_outside = 2131231063;
    public static final int transition_current_scene = 2131231064;
    public static final int transition_layout_save = 2131231065;
    public static final int transition_position = 2131231066;
    public static final int transition_scene_layoutid_cache = 2131231067;
    public static final int transition_transform = 2131231068;
    public static final int tv_accident = 2131231069;
    public static final int tv_accommodation = 2131231070;
    public static final int tv_accommodation_money = 2131231071;
    public static final int tv_activity_permission_desc_cancel = 2131231072;
    /**
     * This name pairs with tv_activity_permission_desc_cancel above it. It is a separate constant
     * from tv_comfirm and tv_confirm, so the three are not interchangeable.
     */
    public static final int tv_activity_permission_desc_comfirm = 2131231073;
    public static final int tv_activity_permission_desc_location_desc = 2131231074;
    public static final int tv_activity_permission_desc_phone = 2131231075;
    public static final int tv_activity_permission_desc_sub_title = 2131231076;
    public static final int tv_activity_permission_desc_title = 2131231077;
    public static final int tv_actualEndAddress = 2131231078;
    public static final int tv_actualStartAddress = 2131231079;
    public static final int tv_add_name = 2131231080;
    public static final int tv_add_num = 2131231081;
    public static final int tv_at_night = 2131231082;
    public static final int tv_at_night_money = 2131231083;
    public static final int tv_baidu = 2131231084;
    public static final int tv_birthday = 2131231085;
    public static final int tv_breakfast = 2131231086;
    public static final int tv_breakfast_money = 2131231087;
    public static final int tv_bridge = 2131231088;
    public static final int tv_bridge_toll = 2131231089;
    public static final int tv_cancel = 2131231090;
    public static final int tv_carBootSize = 2131231091;
    public static final int tv_carModelName = 2131231092;
    public static final int tv_carNumber = 2131231093;
    public static final int tv_car_address = 2131231094;
    public static final int tv_car_time = 2131231095;
    public static final int tv_cityName = 2131231096;
    public static final int tv_color = 2131231097;
    public static final int tv_comfirm = 2131231098;
    public static final int tv_companyName = 2131231099;
    /**
     * tv_confirm and tv_comfirm on line 383 are distinct constants with different values
     * (2131231100 and 2131231098). Each must match the spelling used where the id is declared.
     */
    public static final int tv_confirm = 2131231100;
    public static final int tv_contactName = 2131231101;
    public static final int tv_content = 2131231102;
    public static final int tv_coupon = 2131231103;
    public static final int tv_crossing = 2131231104;
    public static final int tv_dinner = 2131231105;
    public static final int tv_dinner_money = 2131231106;
    public static final int tv_driverName = 2131231107;
    public static final int tv_driverPhone = 2131231108;
    public static final int tv_duration = 2131231109;
    public static final int tv_end_date = 2131231110;
    public static final int tv_gaode = 2131231111;
    public static final int tv_go = 2131231112;
    public static final int tv_high_speed = 2131231113;
    public static final int tv_high_speed_charge = 2131231114;
    public static final int tv_idling = 2131231115;
    public static final int tv_item_money = 2131231116;
    public static final int tv_item_num = 2131231117;
    public static final int tv_item_time = 2131231118;
    public static final int tv_itinerary_kilometers = 2131231119;
    public static final int tv_kilometers = 2131231120;
    public static final int tv_kilometers_money = 2131231121;
    public static final int tv_licenceName = 2131231122;
    public static final int tv_look = 2131231123;
    public static final int tv_lunch = 2131231124;
    public static final int tv_lunch_money = 2131231125;
    public static final int tv_main_title_city = 2131231126;
    public static final int tv_main_title_left = 2131231127;
    public static final int tv_main_title_left_tip = 2131231128;
    public static final int tv_main_title_txt = 2131231129;
    public static final int tv_money = 2131231130;
    public static final int tv_name = 2131231131;
    public static final int tv_night = 2131231132;
    public static final int tv_often = 2131231133;
    public static final int tv_often_money = 2131231134;
    public static final int tv_orderId = 2131231135;
    public static final int tv_orderState = 2131231136;
    /**
     * tv_orderid and tv_orderId on line 420 are separate constants, because Java names are case
     * sensitive. Their values are 2131231137 and 2131231135, so using the wrong spelling addresses
     * a different view id, not the same one.
     */
    public static final int tv_orderid = 2131231137;
    public static final int tv_other = 2131231138;
    public static final int tv_other_fee = 2131231139;
    public static final int tv_over = 2131231140;
    public static final int tv_packageName = 2131231141;
    public static final int tv_paidAmount = 2131231142;
    public static final int tv_parking = 2131231143;
    public static final int tv_pause = 2131231144;
    public static final int tv_payableAmount = 2131231145;
    public static final int tv_phone = 2131231146;
    public static final int tv_phoneNumber = 2131231147;
    public static final int tv_privacy = 2131231148;
    public static final int tv_privacy_content = 2131231149;
    public static final int tv_privacy_title = 2131231150;
    public static final int tv_prompt = 2131231151;
    public static final int tv_remark = 2131231152;
    public static final int tv_serviceDuration = 2131231153;
    public static final int tv_sex = 2131231154;
    public static final int tv_startDate = 2131231155;
    public static final int tv_start_time = 2131231156;
    public static final int tv_stationAddress = 2131231157;
    public static final int tv_stationName = 2131231158;
    public static final int tv_stationPhone = 2131231159;
    public static final int tv_status = 2131231160;
    public static final int tv_status_name = 2131231161;
    public static final int tv_sure = 2131231162;
    public static final int tv_tencen = 2131231163;
    public static final int tv_time = 2131231164;
    public static final int tv_tips_btn = 2131231165;
    public static final int tv_tips_content = 2131231166;
    public static final int tv_tips_title = 2131231167;
    public static final int tv_title = 2131231168;
    public static final int tv_total = 2131231169;
    public static final int tv_totalAmount = 2131231170;
    public static final int tv_userRemark = 2131231171;
    public static final int tvc1 = 2131231172;
    public static final int unchecked = 2131231173;
    public static final int uniform = 2131231174;
    public static final int unlabeled = 2131231175;
    public static final int up = 2131231176;
    public static final int useLogo = 2131231177;
    public static final int view_offset_helper = 2131231178;
    public static final int viewpager = 2131231179;
    /**
     * visible, invisible (line 166) and gone (line 149) are three distinct int constants with
     * different values. They are not interchangeable with one another or with other int values of
     * the same name elsewhere.
     */
    public static final int visible = 2131231180;
    public static final int webView = 2131231181;
    public static final int withText = 2131231182;
    public static final int wrap = 2131231183;
    /**
     * This is the last and highest value. 2131231184 − 2131230720 = 464, so the class holds 465
     * ids with no gaps and no repeats. Any two fields therefore always differ, and a view id check
     * with == or a switch over these constants never matches two names at once.
     */
    public static final int wrap_content = 2131231184;
}
