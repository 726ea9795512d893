/*
 * Maps string resource names to the integer IDs that Android lookups such as Context.getString or
 * Resources.getText accept, so callers pass a field's number rather than literal text and the
 * platform picks the matching string for the current configuration. The class has only static int
 * fields and no methods, so it keeps no state beyond these numbers and needs no call order. Every
 * value shares the 0x7f13 high bits and runs from 0x7f13000b up to 0x7f1302fb; under the standard
 * Android resource ID layout the top byte marks the package, the next byte the resource type, and
 * the low 16 bits the entry.
 */
package org.cyvirix.aiimage;

/**
 * Declared final so it cannot be subclassed; the dollar sign is simply part of this top-level
 * identifier, so Java code names it R$string and not as a nested class.
 */
public final class R$string {
  /**
   * These fields are static but not final, so none is a compile-time constant: readers fetch the
   * current field value at run time instead of having it inlined, the fields cannot serve as
   * switch case labels, and an assignment to one would change what later lookups resolve.
   */
  public static int abc_action_bar_home_description = 0x7f13000b;

  /**
   * The low 16 bits here work as an entry index: this value, 0x7f13000c, is exactly one past the
   * previous field's 0x7f13000b.
   */
  public static int abc_action_bar_up_description = 0x7f13000c;

  public static int abc_action_menu_overflow_description = 0x7f13000d;

  public static int abc_action_mode_done = 0x7f13000e;

  public static int abc_activity_chooser_view_see_all = 0x7f13000f;

  public static int abc_activitychooserview_choose_application = 0x7f130010;

  public static int abc_capital_off = 0x7f130011;

  public static int abc_capital_on = 0x7f130012;

  public static int abc_menu_alt_shortcut_label = 0x7f130013;

  public static int abc_menu_ctrl_shortcut_label = 0x7f130014;

  public static int abc_menu_delete_shortcut_label = 0x7f130015;

  public static int abc_menu_enter_shortcut_label = 0x7f130016;

  public static int abc_menu_function_shortcut_label = 0x7f130017;

  public static int abc_menu_meta_shortcut_label = 0x7f130018;

  public static int abc_menu_shift_shortcut_label = 0x7f130019;

  public static int abc_menu_space_shortcut_label = 0x7f13001a;

  public static int abc_menu_sym_shortcut_label = 0x7f13001b;

  public static int abc_prepend_shortcut_label = 0x7f13001c;

  public static int abc_search_hint = 0x7f13001d;

  public static int abc_searchview_description_clear = 0x7f13001e;

  public static int abc_searchview_description_query = 0x7f13001f;

  public static int abc_searchview_description_search = 0x7f130020;

  public static int abc_searchview_description_submit = 0x7f130021;

  public static int abc_searchview_description_voice = 0x7f130022;

  public static int abc_shareactionprovider_share_with = 0x7f130023;

  public static int abc_shareactionprovider_share_with_application = 0x7f130024;

  public static int abc_toolbar_collapse_description = 0x7f130025;

  /**
   * In this class alphabetical name order and numeric order agree everywhere, for example
   * appbar_scrolling_view_behavior at 0x7f13007a comes before bottom_sheet_behavior at 0x7f13009c.
   */
  public static int appbar_scrolling_view_behavior = 0x7f13007a;

  public static int bottom_sheet_behavior = 0x7f13009c;

  public static int character_counter_content_description = 0x7f1300af;

  public static int character_counter_overflowed_content_description = 0x7f1300b0;

  /**
   * A lookup by ID returns the stored string as is; any format placeholders in it are filled only
   * when the caller uses a getString overload that takes format arguments.
   */
  public static int character_counter_pattern = 0x7f1300b1;

  public static int clear_text_end_icon_content_description = 0x7f1300b2;

  public static int error_icon_content_description = 0x7f13011d;

  public static int exposed_dropdown_menu_content_description = 0x7f13012e;

  public static int fab_transformation_scrim_behavior = 0x7f13012f;

  public static int fab_transformation_sheet_behavior = 0x7f130130;

  public static int hide_bottom_view_on_scroll_behavior = 0x7f1301ab;

  public static int icon_content_description = 0x7f1301ce;

  public static int item_view_role_description = 0x7f1301d3;

  public static int material_slider_range_end = 0x7f130209;

  public static int material_slider_range_start = 0x7f13020a;

  public static int mtrl_badge_numberless_content_description = 0x7f130232;

  public static int mtrl_chip_close_icon_content_description = 0x7f13023e;

  public static int mtrl_exceed_max_badge_number_content_description = 0x7f13023f;

  public static int mtrl_exceed_max_badge_number_suffix = 0x7f130240;

  public static int mtrl_picker_a11y_next_month = 0x7f130241;

  public static int mtrl_picker_a11y_prev_month = 0x7f130242;

  public static int mtrl_picker_announce_current_selection = 0x7f130244;

  public static int mtrl_picker_cancel = 0x7f130246;

  public static int mtrl_picker_confirm = 0x7f130247;

  public static int mtrl_picker_date_header_selected = 0x7f130248;

  public static int mtrl_picker_date_header_title = 0x7f130249;

  public static int mtrl_picker_date_header_unselected = 0x7f13024a;

  public static int mtrl_picker_day_of_week_column_header = 0x7f13024b;

  public static int mtrl_picker_invalid_format = 0x7f13024d;

  public static int mtrl_picker_invalid_format_example = 0x7f13024e;

  public static int mtrl_picker_invalid_format_use = 0x7f13024f;

  public static int mtrl_picker_invalid_range = 0x7f130250;

  public static int mtrl_picker_navigate_to_year_description = 0x7f130252;

  public static int mtrl_picker_out_of_range = 0x7f130253;

  public static int mtrl_picker_range_header_only_end_selected = 0x7f130254;

  public static int mtrl_picker_range_header_only_start_selected = 0x7f130255;

  public static int mtrl_picker_range_header_selected = 0x7f130256;

  public static int mtrl_picker_range_header_title = 0x7f130257;

  public static int mtrl_picker_range_header_unselected = 0x7f130258;

  public static int mtrl_picker_save = 0x7f130259;

  public static int mtrl_picker_text_input_date_hint = 0x7f13025b;

  public static int mtrl_picker_text_input_date_range_end_hint = 0x7f13025c;

  public static int mtrl_picker_text_input_date_range_start_hint = 0x7f13025d;

  public static int mtrl_picker_text_input_day_abbr = 0x7f13025e;

  public static int mtrl_picker_text_input_month_abbr = 0x7f13025f;

  public static int mtrl_picker_text_input_year_abbr = 0x7f130260;

  public static int mtrl_picker_toggle_to_calendar_input_mode = 0x7f130262;

  public static int mtrl_picker_toggle_to_day_selection = 0x7f130263;

  public static int mtrl_picker_toggle_to_text_input_mode = 0x7f130264;

  public static int mtrl_picker_toggle_to_year_selection = 0x7f130265;

  public static int password_toggle_content_description = 0x7f130286;

  public static int path_password_eye = 0x7f130287;

  public static int path_password_eye_mask_strike_through = 0x7f130288;

  public static int path_password_eye_mask_visible = 0x7f130289;

  public static int path_password_strike_through = 0x7f13028a;

  public static int search_menu_title = 0x7f1302b8;

  /**
   * Resources.getString throws Resources.NotFoundException for an ID with no matching entry, so
   * these numbers work only together with the resource table that defines them.
   */
  public static int status_bar_notification_info_overflow = 0x7f1302fb;
}
