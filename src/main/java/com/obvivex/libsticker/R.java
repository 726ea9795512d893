package com.obvivex.libsticker;

public final class R {
  public static final class layout {
    public static int abc_action_bar_title_item = 2131558400;

    public static int abc_action_bar_up_container = 2131558401;

    public static int abc_action_menu_item_layout = 2131558402;

    public static int abc_action_menu_layout = 2131558403;

    public static int abc_action_mode_bar = 2131558404;

    public static int abc_action_mode_close_item_material = 2131558405;

    public static int abc_activity_chooser_view = 2131558406;

    public static int abc_activity_chooser_view_list_item = 2131558407;

    public static int abc_alert_dialog_button_bar_material = 2131558408;

    public static int abc_alert_dialog_material = 2131558409;

    public static int abc_alert_dialog_title_material = 2131558410;

    public static int abc_cascading_menu_item_layout = 2131558411;

    public static int abc_dialog_title_material = 2131558412;

    public static int abc_expanded_menu_layout = 2131558413;

    public static int abc_list_menu_item_checkbox = 2131558414;

    public static int abc_list_menu_item_icon = 2131558415;

    public static int abc_list_menu_item_layout = 2131558416;

    public static int abc_list_menu_item_radio = 2131558417;

    public static int abc_popup_menu_header_item_layout = 2131558418;

    public static int abc_popup_menu_item_layout = 2131558419;

    public static int abc_screen_content_include = 2131558420;

    public static int abc_screen_simple = 2131558421;

    public static int abc_screen_simple_overlay_action_mode = 2131558422;

    public static int abc_screen_toolbar = 2131558423;

    public static int abc_search_dropdown_item_icons_2line = 2131558424;

    public static int abc_search_view = 2131558425;

    public static int abc_select_dialog_material = 2131558426;

    public static int abc_tooltip = 2131558427;

    public static int activity_main = 2131558443;

    public static int activity_main_sticker = 2131558445;

    public static int custom_dialog = 2131558547;

    public static int design_bottom_navigation_item = 2131558548;

    public static int design_bottom_sheet_dialog = 2131558549;

    public static int design_layout_snackbar = 2131558550;

    public static int design_layout_snackbar_include = 2131558551;

    public static int design_layout_tab_icon = 2131558552;

    public static int design_layout_tab_text = 2131558553;

    public static int design_menu_item_action_area = 2131558554;

    public static int design_navigation_item = 2131558555;

    public static int design_navigation_item_header = 2131558556;

    public static int design_navigation_item_separator = 2131558557;

    public static int design_navigation_item_subheader = 2131558558;

    public static int design_navigation_menu = 2131558559;

    public static int design_navigation_menu_item = 2131558560;

    public static int design_text_input_end_icon = 2131558561;

    public static int design_text_input_start_icon = 2131558562;

    public static int material_chip_input_combo = 2131558664;

    public static int material_clock_display = 2131558665;

    public static int material_clock_display_divider = 2131558666;

    public static int material_clock_period_toggle = 2131558667;

    public static int material_clock_period_toggle_land = 2131558668;

    public static int material_clockface_textview = 2131558669;

    public static int material_clockface_view = 2131558670;

    public static int material_radial_view_group = 2131558671;

    public static int material_textinput_timepicker = 2131558672;

    public static int material_time_chip = 2131558673;

    public static int material_time_input = 2131558674;

    public static int material_timepicker = 2131558675;

    public static int material_timepicker_dialog = 2131558676;

    public static int material_timepicker_textinput_display = 2131558677;

    public static int mtrl_alert_dialog = 2131558742;

    public static int mtrl_alert_dialog_actions = 2131558743;

    public static int mtrl_alert_dialog_title = 2131558744;

    public static int mtrl_alert_select_dialog_item = 2131558745;

    public static int mtrl_alert_select_dialog_multichoice = 2131558746;

    public static int mtrl_alert_select_dialog_singlechoice = 2131558747;

    public static int mtrl_calendar_day = 2131558749;

    public static int mtrl_calendar_day_of_week = 2131558750;

    public static int mtrl_calendar_days_of_week = 2131558751;

    public static int mtrl_calendar_horizontal = 2131558752;

    public static int mtrl_calendar_month = 2131558753;

    public static int mtrl_calendar_month_labeled = 2131558754;

    public static int mtrl_calendar_month_navigation = 2131558755;

    public static int mtrl_calendar_months = 2131558756;

    public static int mtrl_calendar_vertical = 2131558757;

    public static int mtrl_calendar_year = 2131558758;

    public static int mtrl_layout_snackbar = 2131558759;

    public static int mtrl_layout_snackbar_include = 2131558760;

    public static int mtrl_navigation_rail_item = 2131558761;

    public static int mtrl_picker_actions = 2131558762;

    public static int mtrl_picker_dialog = 2131558763;

    public static int mtrl_picker_fullscreen = 2131558764;

    public static int mtrl_picker_header_dialog = 2131558765;

    public static int mtrl_picker_header_fullscreen = 2131558766;

    public static int mtrl_picker_header_selection_text = 2131558767;

    public static int mtrl_picker_header_title_text = 2131558768;

    public static int mtrl_picker_header_toggle = 2131558769;

    public static int mtrl_picker_text_input_date = 2131558770;

    public static int mtrl_picker_text_input_date_range = 2131558771;

    public static int notification_action = 2131558783;

    public static int notification_action_tombstone = 2131558784;

    public static int notification_template_custom_big = 2131558785;

    public static int notification_template_icon_group = 2131558786;

    public static int notification_template_part_chronometer = 2131558787;

    public static int notification_template_part_time = 2131558788;

    public static int progress_custom = 2131558801;

    public static int res_view_image_item = 2131558802;

    public static int res_view_widget_selectitem = 2131558803;

    public static int select_dialog_item_material = 2131558808;

    public static int select_dialog_multichoice_material = 2131558809;

    public static int select_dialog_singlechoice_material = 2131558810;

    public static int sticker2_icon_item = 2131558821;

    public static int sticker_grid_fragment = 2131558822;

    public static int sticker_gridview = 2131558823;

    public static int sticker_lib_choose_view = 2131558824;

    public static int sticker_lib_icon_grid_item = 2131558825;

    public static int sticker_list_item = 2131558826;

    public static int support_simple_spinner_dropdown_item = 2131558828;

    public static int view_selector_sticker = 2131558900;

    public static int view_sticker_group_item = 2131558910;

    public static int view_sticker_group_item_new = 2131558911;

    public static int view_sticker_icon_item = 2131558912;

    public static int view_tool_sticker = 2131558915;

    public static int view_tool_sticker2 = 2131558916;

    public static int view_tool_sticker_new = 2131558917;

    }
  public static final class menu {
    public static int main = 2131689473;

    }
  public static final class plurals {
    public static int mtrl_badge_content_description = 2131820546;

    }
  public static final class string {
    public static int abc_action_bar_home_description = 2131951627;

    public static int abc_action_bar_up_description = 2131951628;

    public static int abc_action_menu_overflow_description = 2131951629;

    public static int abc_action_mode_done = 2131951630;

    public static int abc_activity_chooser_view_see_all = 2131951631;

    public static int abc_activitychooserview_choose_application = 2131951632;

    public static int abc_capital_off = 2131951633;

    public static int abc_capital_on = 2131951634;

    public static int abc_menu_alt_shortcut_label = 2131951635;

    public static int abc_menu_ctrl_shortcut_label = 2131951636;

    public static int abc_menu_delete_shortcut_label = 2131951637;

    public static int abc_menu_enter_shortcut_label = 2131951638;

    public static int abc_menu_function_shortcut_label = 2131951639;

    public static int abc_menu_meta_shortcut_label = 2131951640;

    public static int abc_menu_shift_shortcut_label = 2131951641;

    public static int abc_menu_space_shortcut_label = 2131951642;

    public static int abc_menu_sym_shortcut_label = 2131951643;

    public static int abc_prepend_shortcut_label = 2131951644;

    public static int abc_search_hint = 2131951645;

    public static int abc_searchview_description_clear = 2131951646;

    public static int abc_searchview_description_query = 2131951647;

    public static int abc_searchview_description_search = 2131951648;

    public static int abc_searchview_description_submit = 2131951649;

    public static int abc_searchview_description_voice = 2131951650;

    public static int abc_shareactionprovider_share_with = 2131951651;

    public static int abc_shareactionprovider_share_with_application = 2131951652;

    public static int abc_toolbar_collapse_description = 2131951653;

    public static int alert_dialog_cancel = 2131951723;

    public static int alert_dialog_ok = 2131951724;

    public static int appbar_scrolling_view_behavior = 2131951738;

    public static int back = 2131951750;

    public static int bottom_sheet_behavior = 2131951772;

    public static int bottomsheet_action_expand_halfway = 2131951775;

    public static int character_counter_content_description = 2131951791;

    public static int character_counter_overflowed_content_description = 2131951792;

    public static int character_counter_pattern = 2131951793;

    public static int clear_text_end_icon_content_description = 2131951794;

    public static int cute = 2131951859;

    public static int dlg_processing = 2131951869;

    public static int emoji = 2131951897;

    public static int error_icon_content_description = 2131951901;

    public static int exposed_dropdown_menu_content_description = 2131951918;

    public static int fab_transformation_scrim_behavior = 2131951919;

    public static int fab_transformation_sheet_behavior = 2131951920;

    public static int heart = 2131952042;

    public static int hide_bottom_view_on_scroll_behavior = 2131952043;

    public static int icon_content_description = 2131952078;

    public static int item_view_role_description = 2131952083;

    public static int material_clock_display_divider = 2131952125;

    public static int material_clock_toggle_content_description = 2131952126;

    public static int material_hour_selection = 2131952128;

    public static int material_hour_suffix = 2131952129;

    public static int material_minute_selection = 2131952130;

    public static int material_minute_suffix = 2131952131;

    public static int material_motion_easing_accelerated = 2131952132;

    public static int material_motion_easing_decelerated = 2131952133;

    public static int material_motion_easing_emphasized = 2131952134;

    public static int material_motion_easing_linear = 2131952135;

    public static int material_motion_easing_standard = 2131952136;

    public static int material_slider_range_end = 2131952137;

    public static int material_slider_range_start = 2131952138;

    public static int material_timepicker_am = 2131952140;

    public static int material_timepicker_clock_mode_description = 2131952141;

    public static int material_timepicker_hour = 2131952142;

    public static int material_timepicker_minute = 2131952143;

    public static int material_timepicker_pm = 2131952144;

    public static int material_timepicker_select_time = 2131952145;

    public static int material_timepicker_text_input_mode_description = 2131952146;

    public static int max_selected_sticker_cnt = 2131952148;

    public static int menu_settings = 2131952176;

    public static int mtrl_badge_numberless_content_description = 2131952178;

    public static int mtrl_chip_close_icon_content_description = 2131952190;

    public static int mtrl_exceed_max_badge_number_content_description = 2131952191;

    public static int mtrl_exceed_max_badge_number_suffix = 2131952192;

    public static int mtrl_picker_a11y_next_month = 2131952193;

    public static int mtrl_picker_a11y_prev_month = 2131952194;

    public static int mtrl_picker_announce_current_selection = 2131952196;

    public static int mtrl_picker_cancel = 2131952198;

    public static int mtrl_picker_confirm = 2131952199;

    public static int mtrl_picker_date_header_selected = 2131952200;

    public static int mtrl_picker_date_header_title = 2131952201;

    public static int mtrl_picker_date_header_unselected = 2131952202;

    public static int mtrl_picker_day_of_week_column_header = 2131952203;

    public static int mtrl_picker_invalid_format = 2131952205;

    public static int mtrl_picker_invalid_format_example = 2131952206;

    public static int mtrl_picker_invalid_format_use = 2131952207;

    public static int mtrl_picker_invalid_range = 2131952208;

    public static int mtrl_picker_navigate_to_year_description = 2131952210;

    public static int mtrl_picker_out_of_range = 2131952211;

    public static int mtrl_picker_range_header_only_end_selected = 2131952212;

    public static int mtrl_picker_range_header_only_start_selected = 2131952213;

    public static int mtrl_picker_range_header_selected = 2131952214;

    public static int mtrl_picker_range_header_title = 2131952215;

    public static int mtrl_picker_range_header_unselected = 2131952216;

    public static int mtrl_picker_save = 2131952217;

    public static int mtrl_picker_text_input_date_hint = 2131952219;

    public static int mtrl_picker_text_input_date_range_end_hint = 2131952220;

    public static int mtrl_picker_text_input_date_range_start_hint = 2131952221;

    public static int mtrl_picker_text_input_day_abbr = 2131952222;

    public static int mtrl_picker_text_input_month_abbr = 2131952223;

    public static int mtrl_picker_text_input_year_abbr = 2131952224;

    public static int mtrl_picker_toggle_to_calendar_input_mode = 2131952226;

    public static int mtrl_picker_toggle_to_day_selection = 2131952227;

    public static int mtrl_picker_toggle_to_text_input_mode = 2131952228;

    public static int mtrl_picker_toggle_to_year_selection = 2131952229;

    public static int password_toggle_content_description = 2131952262;

    public static int path_password_eye = 2131952263;

    public static int path_password_eye_mask_strike_through = 2131952264;

    public static int path_password_eye_mask_visible = 2131952265;

    public static int path_password_strike_through = 2131952266;

    public static int search_menu_title = 2131952312;

    public static int star = 2131952378;

    public static int status_bar_notification_info_overflow = 2131952379;

    public static int sticker_top_label_text = 2131952380;

    public static int stickers = 2131952381;

    public static int tag_app_from = 2131952385;

    public static int tag_made_with = 2131952386;

    public static int warning_failed_connectnet = 2131952557;

    public static int warning_failed_download = 2131952558;

    public static int warning_failed_save = 2131952559;

    public static int warning_failed_wallpaper = 2131952560;

    public static int warning_no_camera = 2131952562;

    public static int warning_no_gallery = 2131952563;

    public static int warning_no_image = 2131952564;

    public static int warning_no_installed = 2131952565;

    public static int warning_no_memory = 2131952566;

    public static int warning_no_sd = 2131952567;

    public static int warning_no_sdmemory = 2131952568;

    public static int warning_weichat_no_installed = 2131952569;

    }
}
