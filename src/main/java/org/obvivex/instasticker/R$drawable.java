/*
 * Maps drawable resource names to the integer IDs that Android resource lookups accept, so code
 * can ask for an image, selector or animation by field name instead of by raw number. Every field
 * is a public static int whose value shares the 0x7f08 high half, so all entries here belong to
 * one package and one resource type and differ only in the low sixteen-bit entry index. Because
 * the fields are not final, they are not compile-time constants: they are read at run time, they
 * cannot serve as switch case labels, and any code could reassign one. Fields appear in name
 * order, and their IDs rise in that same order.
 */
package org.obvivex.instasticker;

/**
 * With only static members, callers read IDs straight through the class name, such as
 * R$drawable.download, and never need an instance; the dollar sign is an ordinary identifier
 * character here and must be kept wherever the class is referenced.
 */
public final class R$drawable {
	/**
	 * An ID splits into parts read from the left: 0x7f is the package byte, 0x08 the type byte,
	 * and the low half 0x0034, decimal 52, is this entry's index within that type.
	 */
	public static int abc_ab_share_pack_mtrl_alpha = 0x7f080034;
	public static int abc_action_bar_item_background_material = 0x7f080035;
	public static int abc_btn_borderless_material = 0x7f080036;
	public static int abc_btn_check_material = 0x7f080037;
	public static int abc_btn_check_material_anim = 0x7f080038;
	/**
	 * The name suffixes 000 and 015 are not index offsets: these two fields sit at consecutive IDs
	 * 0x7f080039 and 0x7f08003a, so the only dependable way to reach either one is by its field.
	 */
	public static int abc_btn_check_to_on_mtrl_000 = 0x7f080039;
	public static int abc_btn_check_to_on_mtrl_015 = 0x7f08003a;
	public static int abc_btn_colored_material = 0x7f08003b;
	public static int abc_btn_default_mtrl_shape = 0x7f08003c;
	public static int abc_btn_radio_material = 0x7f08003d;
	public static int abc_btn_radio_material_anim = 0x7f08003e;
	public static int abc_btn_radio_to_on_mtrl_000 = 0x7f08003f;
	public static int abc_btn_radio_to_on_mtrl_015 = 0x7f080040;
	/**
	 * Likewise 00001 and 00012 land on neighbouring IDs 0x7f080041 and 0x7f080042, so arithmetic
	 * based on the suffix would point at the wrong resource.
	 */
	public static int abc_btn_switch_to_on_mtrl_00001 = 0x7f080041;
	public static int abc_btn_switch_to_on_mtrl_00012 = 0x7f080042;
	public static int abc_cab_background_internal_bg = 0x7f080043;
	public static int abc_cab_background_top_material = 0x7f080044;
	public static int abc_cab_background_top_mtrl_alpha = 0x7f080045;
	public static int abc_control_background_material = 0x7f080046;
	public static int abc_dialog_material_background = 0x7f080047;
	public static int abc_edit_text_material = 0x7f080048;
	public static int abc_ic_ab_back_material = 0x7f080049;
	public static int abc_ic_arrow_drop_right_black_24dp = 0x7f08004a;
	public static int abc_ic_clear_material = 0x7f08004b;
	public static int abc_ic_commit_search_api_mtrl_alpha = 0x7f08004c;
	public static int abc_ic_go_search_api_material = 0x7f08004d;
	public static int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08004e;
	public static int abc_ic_menu_cut_mtrl_alpha = 0x7f08004f;
	public static int abc_ic_menu_overflow_material = 0x7f080050;
	public static int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080051;
	public static int abc_ic_menu_selectall_mtrl_alpha = 0x7f080052;
	public static int abc_ic_menu_share_mtrl_alpha = 0x7f080053;
	public static int abc_ic_search_api_material = 0x7f080054;
	public static int abc_ic_voice_search_api_material = 0x7f080055;
	public static int abc_item_background_holo_dark = 0x7f080056;
	public static int abc_item_background_holo_light = 0x7f080057;
	public static int abc_list_divider_material = 0x7f080058;
	public static int abc_list_divider_mtrl_alpha = 0x7f080059;
	public static int abc_list_focused_holo = 0x7f08005a;
	public static int abc_list_longpressed_holo = 0x7f08005b;
	public static int abc_list_pressed_holo_dark = 0x7f08005c;
	public static int abc_list_pressed_holo_light = 0x7f08005d;
	public static int abc_list_selector_background_transition_holo_dark = 0x7f08005e;
	public static int abc_list_selector_background_transition_holo_light = 0x7f08005f;
	public static int abc_list_selector_disabled_holo_dark = 0x7f080060;
	public static int abc_list_selector_disabled_holo_light = 0x7f080061;
	public static int abc_list_selector_holo_dark = 0x7f080062;
	public static int abc_list_selector_holo_light = 0x7f080063;
	public static int abc_menu_hardkey_panel_mtrl_mult = 0x7f080064;
	public static int abc_popup_background_mtrl_mult = 0x7f080065;
	public static int abc_ratingbar_indicator_material = 0x7f080066;
	public static int abc_ratingbar_material = 0x7f080067;
	public static int abc_ratingbar_small_material = 0x7f080068;
	public static int abc_scrubber_control_off_mtrl_alpha = 0x7f080069;
	public static int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08006a;
	public static int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08006b;
	public static int abc_scrubber_primary_mtrl_alpha = 0x7f08006c;
	public static int abc_scrubber_track_mtrl_alpha = 0x7f08006d;
	public static int abc_seekbar_thumb_material = 0x7f08006e;
	public static int abc_seekbar_tick_mark_material = 0x7f08006f;
	public static int abc_seekbar_track_material = 0x7f080070;
	public static int abc_spinner_mtrl_am_alpha = 0x7f080071;
	public static int abc_spinner_textfield_background_material = 0x7f080072;
	public static int abc_star_black_48dp = 0x7f080073;
	public static int abc_star_half_black_48dp = 0x7f080074;
	public static int abc_switch_thumb_material = 0x7f080075;
	public static int abc_switch_track_mtrl_alpha = 0x7f080076;
	public static int abc_tab_indicator_material = 0x7f080077;
	public static int abc_tab_indicator_mtrl_alpha = 0x7f080078;
	public static int abc_text_cursor_material = 0x7f080079;
	public static int abc_text_select_handle_left_mtrl = 0x7f08007a;
	public static int abc_text_select_handle_middle_mtrl = 0x7f08007b;
	public static int abc_text_select_handle_right_mtrl = 0x7f08007c;
	public static int abc_textfield_activated_mtrl_alpha = 0x7f08007d;
	public static int abc_textfield_default_mtrl_alpha = 0x7f08007e;
	public static int abc_textfield_search_activated_mtrl_alpha = 0x7f08007f;
	public static int abc_textfield_search_default_mtrl_alpha = 0x7f080080;
	public static int abc_textfield_search_material = 0x7f080081;
	public static int abc_vector_test = 0x7f080082;
	/**
	 * The index jumps from 0x0082 on the line above to 0x0111 here, so IDs in this table are not
	 * contiguous and no ID can be derived by adding a count to another one.
	 */
	public static int avd_hide_password = 0x7f080111;
	public static int avd_show_password = 0x7f080112;
	public static int back_new_version = 0x7f080114;
	public static int back_new_version_press = 0x7f080115;
	public static int blackimg = 0x7f080127;
	public static int btn_back_new_version = 0x7f08013e;
	public static int btn_checkbox_checked_mtrl = 0x7f080146;
	public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080147;
	public static int btn_checkbox_unchecked_mtrl = 0x7f080148;
	public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080149;
	public static int btn_editphoto = 0x7f080154;
	public static int btn_radio_off_mtrl = 0x7f08015b;
	public static int btn_radio_off_to_on_mtrl_animation = 0x7f08015c;
	public static int btn_radio_on_mtrl = 0x7f08015d;
	public static int btn_radio_on_to_off_mtrl_animation = 0x7f08015e;
	/**
	 * Eight custom_tab_indicator entries run from 0x7f0802bd to 0x7f0802c4 with no gaps, but their
	 * order follows the name strings, so divider comes before the selected variants and the
	 * focused and pressed states follow their plain selected or unselected entry.
	 */
	public static int custom_tab_indicator = 0x7f0802bd;
	public static int custom_tab_indicator_divider = 0x7f0802be;
	public static int custom_tab_indicator_selected = 0x7f0802bf;
	public static int custom_tab_indicator_selected_focused = 0x7f0802c0;
	public static int custom_tab_indicator_selected_pressed = 0x7f0802c1;
	public static int custom_tab_indicator_unselected = 0x7f0802c2;
	public static int custom_tab_indicator_unselected_focused = 0x7f0802c3;
	public static int custom_tab_indicator_unselected_pressed = 0x7f0802c4;
	public static int design_fab_background = 0x7f0802ca;
	public static int design_ic_visibility = 0x7f0802cb;
	public static int design_ic_visibility_off = 0x7f0802cc;
	public static int design_password_eye = 0x7f0802cd;
	public static int design_snackbar_background = 0x7f0802ce;
	public static int download = 0x7f0802d5;
	public static int ic_clock_black_24dp = 0x7f0803fe;
	public static int ic_keyboard_black_24dp = 0x7f08040f;
	public static int ic_mtrl_checked_circle = 0x7f080416;
	public static int ic_mtrl_chip_checked_black = 0x7f080417;
	public static int ic_mtrl_chip_checked_circle = 0x7f080418;
	public static int ic_mtrl_chip_close_circle = 0x7f080419;
	public static int img_item_override_select = 0x7f080441;
	public static int img_item_select = 0x7f080442;
	public static int imglike = 0x7f08046d;
	public static int imgnew = 0x7f08046e;
	public static int material_cursor_drawable = 0x7f080498;
	public static int material_ic_calendar_black_24dp = 0x7f080499;
	public static int material_ic_clear_black_24dp = 0x7f08049a;
	public static int material_ic_edit_black_24dp = 0x7f08049b;
	public static int material_ic_keyboard_arrow_left_black_24dp = 0x7f08049c;
	public static int material_ic_keyboard_arrow_next_black_24dp = 0x7f08049d;
	public static int material_ic_keyboard_arrow_previous_black_24dp = 0x7f08049e;
	public static int material_ic_keyboard_arrow_right_black_24dp = 0x7f08049f;
	public static int material_ic_menu_arrow_down_black_24dp = 0x7f0804a0;
	public static int material_ic_menu_arrow_up_black_24dp = 0x7f0804a1;
	public static int mtrl_dialog_background = 0x7f08054d;
	public static int mtrl_dropdown_arrow = 0x7f08054e;
	public static int mtrl_ic_arrow_drop_down = 0x7f08054f;
	public static int mtrl_ic_arrow_drop_up = 0x7f080550;
	public static int mtrl_ic_cancel = 0x7f080551;
	/**
	 * Even inside one name group the indices skip: mtrl_ic_cancel above is 0x7f080551 and this
	 * entry is 0x7f080555, four apart, so neighbouring names do not imply neighbouring IDs.
	 */
	public static int mtrl_ic_error = 0x7f080555;
	public static int mtrl_navigation_bar_item_background = 0x7f080557;
	public static int mtrl_popupmenu_background = 0x7f080558;
	public static int mtrl_tabs_default_indicator = 0x7f080566;
	public static int navigation_empty_icon = 0x7f08056e;
	public static int notification_action_background = 0x7f080570;
	public static int notification_bg = 0x7f080571;
	public static int notification_bg_low = 0x7f080572;
	public static int notification_bg_low_normal = 0x7f080573;
	public static int notification_bg_low_pressed = 0x7f080574;
	public static int notification_bg_normal = 0x7f080575;
	public static int notification_bg_normal_pressed = 0x7f080576;
	/**
	 * The next entry is 0x7f080579, skipping 0x7f080578, so this notification group is not one
	 * unbroken run either.
	 */
	public static int notification_icon_background = 0x7f080577;
	public static int notification_template_icon_bg = 0x7f080579;
	public static int notification_template_icon_low_bg = 0x7f08057a;
	public static int notification_tile_bg = 0x7f08057b;
	public static int notify_panel_notification_icon_bg = 0x7f08057c;
	/**
	 * The animation takes index 0x05ad just before the twelve numbered icons, which fill 0x05ae
	 * through 0x05b9 without a gap.
	 */
	public static int process_dlg_anim = 0x7f0805ad;
	/**
	 * String ordering puts icon_10 and icon_11 straight after icon_1, so icon_0 is 0x7f0805ae,
	 * icon_1 is 0x7f0805af and icon_2 is 0x7f0805b2; a loop that adds a frame number to icon_0
	 * would reach icon_10 at step two, not icon_2.
	 */
	public static int process_dlg_icon_0 = 0x7f0805ae;
	public static int process_dlg_icon_1 = 0x7f0805af;
	public static int process_dlg_icon_10 = 0x7f0805b0;
	public static int process_dlg_icon_11 = 0x7f0805b1;
	public static int process_dlg_icon_2 = 0x7f0805b2;
	public static int process_dlg_icon_3 = 0x7f0805b3;
	public static int process_dlg_icon_4 = 0x7f0805b4;
	public static int process_dlg_icon_5 = 0x7f0805b5;
	public static int process_dlg_icon_6 = 0x7f0805b6;
	public static int process_dlg_icon_7 = 0x7f0805b7;
	public static int process_dlg_icon_8 = 0x7f0805b8;
	public static int process_dlg_icon_9 = 0x7f0805b9;
	public static int progress_custom_bg = 0x7f0805bb;
	/**
	 * Callers name this field by its exact spelling, so renaming it means updating every reference
	 * to it.
	 */
	public static int res_tranparent = 0x7f08060c;
	public static int scale_rotate = 0x7f080615;
	public static int sticker_del = 0x7f08068d;
	public static int sticker_zoom = 0x7f080693;
	/**
	 * The dark and light tooltip frames sit at adjacent IDs 0x7f0806aa and 0x7f0806ab only because
	 * their names sort next to each other.
	 */
	public static int tooltip_frame_dark = 0x7f0806aa;
	public static int tooltip_frame_light = 0x7f0806ab;
	public static int translucent_background = 0x7f0806b1;
	/**
	 * The vpi__ group uses a double underscore in every name and occupies seven consecutive IDs,
	 * 0x7f080784 through 0x7f08078a, the highest indices in the table.
	 */
	public static int vpi__tab_indicator = 0x7f080784;
	public static int vpi__tab_selected_focused_holo = 0x7f080785;
	public static int vpi__tab_selected_holo = 0x7f080786;
	public static int vpi__tab_selected_pressed_holo = 0x7f080787;
	public static int vpi__tab_unselected_focused_holo = 0x7f080788;
	public static int vpi__tab_unselected_holo = 0x7f080789;
	public static int vpi__tab_unselected_pressed_holo = 0x7f08078a;
}
