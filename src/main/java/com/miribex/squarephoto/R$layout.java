/*
 * Maps each layout name to a distinct int resource identifier, the kind of value Android's
 * setContentView and LayoutInflater.inflate accept. The class holds no behaviour, and every member
 * is a public static int that callers read directly by name. All 520 values share the upper half
 * 0x7f0d and count up by one, from 0x0000 to 0x0207, in the order the names sort character by
 * character, so a value's low 16 bits give its name's position in that order. The fields are not
 * final, so they are read at run time rather than folded into callers, and any assignment to one
 * changes what every later reader sees.
 */
package com.miribex.squarephoto;

/**
 * Declared final and holding only static fields, so it is never subclassed and never needs an
 * instance; the dollar sign is an ordinary character of this class name, and callers write
 * R$layout.field_name.
 */
public final class R$layout {
    /**
     * Each value follows Android's resource ID format. The top byte 0x7f marks the app's own
     * package, the next byte 0x0d is the type that every field here shares, and the low 16 bits
     * are the entry index. This field is index 0, since 0x7f0d0000 & 0xFFFF = 0. No field equals
     * 0, which leaves 0 free to serve as the platform's no-resource value.
     */
    public static int abc_action_bar_title_item = 0x7f0d0000;
    public static int abc_action_bar_up_container = 0x7f0d0001;
    public static int abc_action_menu_item_layout = 0x7f0d0002;
    public static int abc_action_menu_layout = 0x7f0d0003;
    public static int abc_action_mode_bar = 0x7f0d0004;
    public static int abc_action_mode_close_item_material = 0x7f0d0005;
    public static int abc_activity_chooser_view = 0x7f0d0006;
    public static int abc_activity_chooser_view_list_item = 0x7f0d0007;
    public static int abc_alert_dialog_button_bar_material = 0x7f0d0008;
    public static int abc_alert_dialog_material = 0x7f0d0009;
    public static int abc_alert_dialog_title_material = 0x7f0d000a;
    public static int abc_cascading_menu_item_layout = 0x7f0d000b;
    public static int abc_dialog_title_material = 0x7f0d000c;
    public static int abc_expanded_menu_layout = 0x7f0d000d;
    public static int abc_list_menu_item_checkbox = 0x7f0d000e;
    public static int abc_list_menu_item_icon = 0x7f0d000f;
    public static int abc_list_menu_item_layout = 0x7f0d0010;
    public static int abc_list_menu_item_radio = 0x7f0d0011;
    public static int abc_popup_menu_header_item_layout = 0x7f0d0012;
    public static int abc_popup_menu_item_layout = 0x7f0d0013;
    public static int abc_screen_content_include = 0x7f0d0014;
    public static int abc_screen_simple = 0x7f0d0015;
    public static int abc_screen_simple_overlay_action_mode = 0x7f0d0016;
    public static int abc_screen_toolbar = 0x7f0d0017;
    public static int abc_search_dropdown_item_icons_2line = 0x7f0d0018;
    public static int abc_search_view = 0x7f0d0019;
    public static int abc_select_dialog_material = 0x7f0d001a;
    public static int abc_tooltip = 0x7f0d001b;
    /**
     * The activity_ names take 0x1c through 0x3b, 32 consecutive values, and they continue
     * straight on from the last abc_ entry at 0x1b. Each entry's value is the previous entry's
     * plus one, with no gap between prefix groups anywhere in the class.
     */
    public static int activity_ad_before_process_main = 0x7f0d001c;
    public static int activity_ai_effect_list = 0x7f0d001d;
    public static int activity_aistragger = 0x7f0d001e;
    public static int activity_bg_manager = 0x7f0d001f;
    public static int activity_bg_store = 0x7f0d0020;
    /**
     * As a worked position, activity_camera is 0x7f0d0021, whose low half 0x21 = 33, and exactly
     * 33 names sort before it, starting with abc_action_bar_title_item at 0.
     */
    public static int activity_camera = 0x7f0d0021;
    public static int activity_color_splash = 0x7f0d0022;
    public static int activity_effect_main = 0x7f0d0023;
    public static int activity_empty = 0x7f0d0024;
    public static int activity_enhance_show = 0x7f0d0025;
    public static int activity_gallery = 0x7f0d0026;
    public static int activity_glitch = 0x7f0d0027;
    public static int activity_home = 0x7f0d0028;
    public static int activity_home_photoselector = 0x7f0d0029;
    public static int activity_internal_store_webpage = 0x7f0d002a;
    public static int activity_main = 0x7f0d002b;
    public static int activity_main_process_before_ad_v2 = 0x7f0d002c;
    public static int activity_main_sticker = 0x7f0d002d;
    public static int activity_multi_photo_selector = 0x7f0d002e;
    public static int activity_online_store = 0x7f0d002f;
    public static int activity_process_before_ad_main = 0x7f0d0030;
    public static int activity_ps_multi_selector = 0x7f0d0031;
    public static int activity_ps_single_selector = 0x7f0d0032;
    /**
     * Comes directly after activity_ps_single_selector (0x32) at 0x33, because a name that is a
     * prefix of another sorts first. The two are separate resources, so passing one where the
     * other is meant selects a different layout, and nothing in the number flags the mix-up.
     */
    public static int activity_ps_single_selector1 = 0x7f0d0033;
    public static int activity_recommend = 0x7f0d0034;
    public static int activity_share = 0x7f0d0035;
    public static int activity_showingad = 0x7f0d0036;
    public static int activity_single_photo_selector = 0x7f0d0037;
    public static int activity_snap = 0x7f0d0038;
    public static int activity_square = 0x7f0d0039;
    public static int activity_stickerselector = 0x7f0d003a;
    public static int activity_template = 0x7f0d003b;
    /**
     * ad_app_install through admob_empty_layout occupy 0x3c to 0x3f. ad_unit_share precedes
     * admob_empty_layout because '_' (0x5F) sorts before 'm' (0x6D), and that character order
     * decides placement throughout the class.
     */
    public static int ad_app_install = 0x7f0d003c;
    public static int ad_content = 0x7f0d003d;
    public static int ad_unit_share = 0x7f0d003e;
    public static int admob_empty_layout = 0x7f0d003f;
    /**
     * The 13 applovin_ entries run from 0x40 to 0x4c. Reading a field yields only the number, and
     * whether a layout with that identifier can be inflated depends on the resource table packaged
     * with the app, not on this field.
     */
    public static int applovin_debugger_list_item_detail = 0x7f0d0040;
    public static int applovin_exo_list_divider = 0x7f0d0041;
    public static int applovin_exo_player_control_view = 0x7f0d0042;
    public static int applovin_exo_player_view = 0x7f0d0043;
    public static int applovin_exo_styled_player_control_ffwd_button = 0x7f0d0044;
    public static int applovin_exo_styled_player_control_rewind_button = 0x7f0d0045;
    public static int applovin_exo_styled_player_control_view = 0x7f0d0046;
    public static int applovin_exo_styled_player_view = 0x7f0d0047;
    public static int applovin_exo_styled_settings_list = 0x7f0d0048;
    public static int applovin_exo_styled_settings_list_item = 0x7f0d0049;
    public static int applovin_exo_styled_sub_settings_list_item = 0x7f0d004a;
    public static int applovin_exo_track_selection_dialog = 0x7f0d004b;
    public static int applovin_native_ad_media_view = 0x7f0d004c;
    /**
     * bak_bar_bmenu_layer (0x4d) sits ahead of bar_bmenu_layer (0x4e) because 'k' sorts before
     * 'r'. The two names differ only by that prefix, yet they hold different IDs.
     */
    public static int bak_bar_bmenu_layer = 0x7f0d004d;
    public static int bar_bmenu_layer = 0x7f0d004e;
    /**
     * bar_collage (0x4f) and collagesp_bar_collage (0x5f) share a suffix but are 16 apart. That
     * distance comes only from how many names sort between them, so it changes whenever names in
     * that range change.
     */
    public static int bar_collage = 0x7f0d004f;
    public static int bar_collage_adjust = 0x7f0d0050;
    public static int bar_collage_bg = 0x7f0d0051;
    public static int bar_collage_shadow = 0x7f0d0052;
    public static int bar_square = 0x7f0d0053;
    /**
     * basic_view, basic_view_color, basic_view_shadow and basic_view_stoke take 0x54 to 0x57, with
     * the bare name first as a prefix of the others. The parallel families online_ (0x186 to
     * 0x189), text_ (0x1b0, 0x1b2 to 0x1b4) and text_online_ (0x1c3 to 0x1c6) are distinct IDs.
     */
    public static int basic_view = 0x7f0d0054;
    public static int basic_view_color = 0x7f0d0055;
    public static int basic_view_shadow = 0x7f0d0056;
    public static int basic_view_stoke = 0x7f0d0057;
    public static int bg_grid_fragment = 0x7f0d0058;
    public static int bottombar_item = 0x7f0d0059;
    public static int browser_actions_context_menu_page = 0x7f0d005a;
    public static int browser_actions_context_menu_row = 0x7f0d005b;
    /**
     * collage_view_photoeditor (0x5c) precedes collagesp2_view_selector_sticker (0x5d) because '_'
     * sorts before 's' after the shared "collage". collagesp2_ in turn precedes the collagesp_ run
     * because '2' (0x32) sorts before '_' (0x5F).
     */
    public static int collage_view_photoeditor = 0x7f0d005c;
    public static int collagesp2_view_selector_sticker = 0x7f0d005d;
    /**
     * The 49 collagesp_ names fill 0x5e through 0x8e without interruption. This is the
     * second-largest single-prefix block, after the 58 view_ names.
     */
    public static int collagesp_activity_template = 0x7f0d005e;
    public static int collagesp_bar_collage = 0x7f0d005f;
    public static int collagesp_bar_collage_adjust = 0x7f0d0060;
    public static int collagesp_bar_collage_bg = 0x7f0d0061;
    public static int collagesp_bar_collage_shadow = 0x7f0d0062;
    public static int collagesp_download_dialog = 0x7f0d0063;
    public static int collagesp_edit_text_view = 0x7f0d0064;
    public static int collagesp_insta_text_view = 0x7f0d0065;
    public static int collagesp_lib_collage_sel_filter = 0x7f0d0066;
    public static int collagesp_lib_collage_view_filter = 0x7f0d0067;
    public static int collagesp_list_label_view = 0x7f0d0068;
    public static int collagesp_popview_item = 0x7f0d0069;
    /**
     * collagesp_savebtn1 (0x6a) and collagesp_savebtn2 (0x6b) have unprefixed counterparts,
     * savebtn1 (0x194) and savebtn2 (0x195). Swapping a prefixed field for its unprefixed twin
     * shifts the ID by 298 and so selects a different resource.
     */
    public static int collagesp_savebtn1 = 0x7f0d006a;
    public static int collagesp_savebtn2 = 0x7f0d006b;
    public static int collagesp_simple_bottom_sticker_item = 0x7f0d006c;
    public static int collagesp_square_sticker_grid_fragment = 0x7f0d006d;
    public static int collagesp_sticker_grid_fragment = 0x7f0d006e;
    public static int collagesp_sticker_list_item = 0x7f0d006f;
    public static int collagesp_tab_imageview = 0x7f0d0070;
    public static int collagesp_view_bottom_base = 0x7f0d0071;
    public static int collagesp_view_bottom_ratio_item = 0x7f0d0072;
    public static int collagesp_view_bottom_sticker = 0x7f0d0073;
    public static int collagesp_view_collage = 0x7f0d0074;
    public static int collagesp_view_collage_icon_item = 0x7f0d0075;
    public static int collagesp_view_collage_template = 0x7f0d0076;
    public static int collagesp_view_dialog_back = 0x7f0d0077;
    public static int collagesp_view_gradient_icon_item = 0x7f0d0078;
    public static int collagesp_view_image_bg_icon_item = 0x7f0d0079;
    public static int collagesp_view_image_bg_view = 0x7f0d007a;
    public static int collagesp_view_image_bg_widget_selectitem = 0x7f0d007b;
    public static int collagesp_view_photoeditor = 0x7f0d007c;
    public static int collagesp_view_selector_gradient = 0x7f0d007d;
    public static int collagesp_view_selector_sticker = 0x7f0d007e;
    public static int collagesp_view_shadow_bar = 0x7f0d007f;
    public static int collagesp_view_square_bg_new_bar = 0x7f0d0080;
    public static int collagesp_view_square_bg_widget_selectitem = 0x7f0d0081;
    public static int collagesp_view_sticker_group_item_new = 0x7f0d0082;
    public static int collagesp_view_template = 0x7f0d0083;
    public static int collagesp_view_template_adjust = 0x7f0d0084;
    public static int collagesp_view_template_bg = 0x7f0d0085;
    public static int collagesp_view_template_bottom_bar = 0x7f0d0086;
    public static int collagesp_view_template_colorbg = 0x7f0d0087;
    public static int collagesp_view_template_common = 0x7f0d0088;
    public static int collagesp_view_template_filter = 0x7f0d0089;
    public static int collagesp_view_template_frame = 0x7f0d008a;
    public static int collagesp_view_template_icon_item = 0x7f0d008b;
    public static int collagesp_view_template_imgbg = 0x7f0d008c;
    public static int collagesp_view_template_top_bar = 0x7f0d008d;
    public static int collagesp_view_tool_sticker_new = 0x7f0d008e;
    public static int color_picker_dialog = 0x7f0d008f;
    public static int color_splash_view = 0x7f0d0090;
    public static int copy_online_edit_text_view = 0x7f0d0091;
    public static int creative_debugger_displayed_ad_detail_activity = 0x7f0d0092;
    /**
     * Like every field here, this one is not final, so it is not a compile-time constant. It
     * cannot label a case in a switch statement, and a check must compare against the field at run
     * time, as in id == R$layout.custom_dialog.
     */
    public static int custom_dialog = 0x7f0d0093;
    /**
     * The 15 design_ entries run from 0x94 to 0xa2. design_layout_snackbar (0x96) precedes
     * design_layout_snackbar_include (0x97) by the prefix rule, and mtrl_layout_snackbar (0x167)
     * and mtrl_layout_snackbar_include (0x168) follow the same pattern.
     */
    public static int design_bottom_navigation_item = 0x7f0d0094;
    public static int design_bottom_sheet_dialog = 0x7f0d0095;
    public static int design_layout_snackbar = 0x7f0d0096;
    public static int design_layout_snackbar_include = 0x7f0d0097;
    public static int design_layout_tab_icon = 0x7f0d0098;
    public static int design_layout_tab_text = 0x7f0d0099;
    public static int design_menu_item_action_area = 0x7f0d009a;
    public static int design_navigation_item = 0x7f0d009b;
    public static int design_navigation_item_header = 0x7f0d009c;
    public static int design_navigation_item_separator = 0x7f0d009d;
    public static int design_navigation_item_subheader = 0x7f0d009e;
    public static int design_navigation_menu = 0x7f0d009f;
    public static int design_navigation_menu_item = 0x7f0d00a0;
    public static int design_text_input_end_icon = 0x7f0d00a1;
    public static int design_text_input_start_icon = 0x7f0d00a2;
    /**
     * The 12 dialog_ entries span 0xa3 to 0xae. dialog_download (0xa4), download_dialog (0xaf) and
     * collagesp_download_dialog (0x63) are three distinct IDs despite their similar names, as are
     * dialog_exit (0xa7) and dialog_exit_new (0xa8).
     */
    public static int dialog_back_ad = 0x7f0d00a3;
    public static int dialog_download = 0x7f0d00a4;
    public static int dialog_enhance_cancel = 0x7f0d00a5;
    public static int dialog_enhance_processing_cancel = 0x7f0d00a6;
    public static int dialog_exit = 0x7f0d00a7;
    public static int dialog_exit_new = 0x7f0d00a8;
    public static int dialog_freetouser = 0x7f0d00a9;
    public static int dialog_photoselector_tips = 0x7f0d00aa;
    public static int dialog_rate = 0x7f0d00ab;
    public static int dialog_save = 0x7f0d00ac;
    public static int dialog_task_ad_processing = 0x7f0d00ad;
    public static int dialog_tsak_processing = 0x7f0d00ae;
    public static int download_dialog = 0x7f0d00af;
    public static int edit_label_view = 0x7f0d00b0;
    public static int edit_text_view = 0x7f0d00b1;
    public static int effect_item_view_select = 0x7f0d00b2;
    /**
     * The 30 face_piceditor_ names span 0xb3 to 0xd0. Under this ordering, inserting a name
     * anywhere before the end pushes every later value up by one; view_video_rec, for example,
     * would move from 0x207 to 0x208. Any of these numbers stored outside the running process
     * depends on this exact sequence.
     */
    public static int face_piceditor_activity_lib_onlinestore_effect = 0x7f0d00b3;
    public static int face_piceditor_activity_lib_setting_effect = 0x7f0d00b4;
    public static int face_piceditor_bottombar_item = 0x7f0d00b5;
    public static int face_piceditor_effect_adjust_close_view = 0x7f0d00b6;
    public static int face_piceditor_filter_view_widget_selectitem = 0x7f0d00b7;
    public static int face_piceditor_res_view_image_item = 0x7f0d00b8;
    public static int face_piceditor_res_view_widget_selectitem = 0x7f0d00b9;
    public static int face_piceditor_seekbar = 0x7f0d00ba;
    public static int face_piceditor_sel_filter = 0x7f0d00bb;
    public static int face_piceditor_simple_bottom_sticker_item = 0x7f0d00bc;
    public static int face_piceditor_simple_bottom_view_title = 0x7f0d00bd;
    public static int face_piceditor_square_sel_filter = 0x7f0d00be;
    public static int face_piceditor_square_sticker_grid_fragment = 0x7f0d00bf;
    public static int face_piceditor_tab_imageview = 0x7f0d00c0;
    public static int face_piceditor_view_adapter_item_ols_style1_vh3 = 0x7f0d00c1;
    public static int face_piceditor_view_adapter_item_ols_style2_vh3 = 0x7f0d00c2;
    public static int face_piceditor_view_adapteritem_settinglist = 0x7f0d00c3;
    public static int face_piceditor_view_adjust_bar = 0x7f0d00c4;
    public static int face_piceditor_view_bar_effect = 0x7f0d00c5;
    public static int face_piceditor_view_bottom_adjust_item = 0x7f0d00c6;
    public static int face_piceditor_view_bottom_base = 0x7f0d00c7;
    public static int face_piceditor_view_bottom_brush_item = 0x7f0d00c8;
    public static int face_piceditor_view_bottom_filter_item = 0x7f0d00c9;
    public static int face_piceditor_view_bottom_paint_item = 0x7f0d00ca;
    public static int face_piceditor_view_bottom_ratio_item = 0x7f0d00cb;
    public static int face_piceditor_view_bottom_sticker = 0x7f0d00cc;
    public static int face_piceditor_view_dialog_back_public = 0x7f0d00cd;
    public static int face_piceditor_view_list_setting = 0x7f0d00ce;
    public static int face_piceditor_view_ols_download_effectd2 = 0x7f0d00cf;
    public static int face_piceditor_view_style3_adapter_item = 0x7f0d00d0;
    public static int filter_view_widget_selectitem = 0x7f0d00d1;
    public static int foto_collage_activity_share = 0x7f0d00d2;
    public static int fragment_ai_effect_list = 0x7f0d00d3;
    public static int fragment_enhance_open = 0x7f0d00d4;
    public static int fragment_gallery = 0x7f0d00d5;
    /**
     * The frame_ names sort by spelling, not by the count in the name. frame_four (0xd7) and
     * frame_nine (0xd8) come before frame_one (0xd9), and frame_three_h and frame_three_v come
     * before frame_two_h and frame_two_v. Adding n to frame_one therefore does not yield a frame
     * with n more cells.
     */
    public static int frame_background = 0x7f0d00d6;
    public static int frame_four = 0x7f0d00d7;
    public static int frame_nine = 0x7f0d00d8;
    public static int frame_one = 0x7f0d00d9;
    public static int frame_three_h = 0x7f0d00da;
    public static int frame_three_v = 0x7f0d00db;
    public static int frame_two_h = 0x7f0d00dc;
    public static int frame_two_v = 0x7f0d00dd;
    public static int fyber_ad_identifier_layout = 0x7f0d00de;
    public static int fyber_ad_identifier_relative_layout = 0x7f0d00df;
    public static int glitch_item = 0x7f0d00e0;
    public static int home_content = 0x7f0d00e1;
    public static int home_content2 = 0x7f0d00e2;
    /**
     * The seven ia_ entries take 0xe3 to 0xe9, and ia_video_view (0xe8) precedes
     * ia_video_view_new_design (0xe9). The ime_ pair follows at 0xea and 0xeb, since 'a' sorts
     * before 'm'.
     */
    public static int ia_buffering_overlay = 0x7f0d00e3;
    public static int ia_click_overlay = 0x7f0d00e4;
    public static int ia_default_video_end_card = 0x7f0d00e5;
    public static int ia_fullscreen_activity = 0x7f0d00e6;
    public static int ia_rich_media_video = 0x7f0d00e7;
    public static int ia_video_view = 0x7f0d00e8;
    public static int ia_video_view_new_design = 0x7f0d00e9;
    public static int ime_base_split_test_activity = 0x7f0d00ea;
    public static int ime_secondary_split_test_activity = 0x7f0d00eb;
    /**
     * Seven fields carry insta_text_view in their names: collagesp_ (0x65), this one (0xec),
     * lib_face_piceditor_ (0xfd), online_ (0x18b), text_ (0x1bd), text_insta_text_view3 (0x1be)
     * and text_online_ (0x1c8). Each is a separate ID, so the full name decides which resource is
     * loaded.
     */
    public static int insta_text_view = 0x7f0d00ec;
    public static int item_ai_list_view = 0x7f0d00ed;
    public static int item_gallery_media = 0x7f0d00ee;
    public static int item_list_view = 0x7f0d00ef;
    public static int item_photo = 0x7f0d00f0;
    /**
     * Here the trailing digits do run in order, so label_pager_view_x1 + 1 equals
     * label_pager_view_x2 (0xf1, 0xf2, 0xf3). That holds only because no other name sorts between
     * them, and the same is true of text_label_pager_view_x1 to x3 at 0x1bf to 0x1c1.
     */
    public static int label_pager_view_x1 = 0x7f0d00f1;
    public static int label_pager_view_x2 = 0x7f0d00f2;
    public static int label_pager_view_x3 = 0x7f0d00f3;
    public static int layout_rate_feedback_dialog = 0x7f0d00f4;
    public static int layout_rate_loveit_dialog = 0x7f0d00f5;
    public static int layout_rate_star_dialog = 0x7f0d00f6;
    public static int layout_rec_detail = 0x7f0d00f7;
    /**
     * The lib2_ names (0xf8 to 0xfa) come before lib_collage_view_collage (0xfb) and the lib_face_
     * names (0xfc to 0xfe) because '2' sorts before '_'.
     */
    public static int lib2_face_rate_dialog_rate = 0x7f0d00f8;
    public static int lib2_face_rate_dialog_star_lottie = 0x7f0d00f9;
    public static int lib2_face_rate_view_star_anim_lottie = 0x7f0d00fa;
    public static int lib_collage_view_collage = 0x7f0d00fb;
    public static int lib_face_piceditor_activity_editor = 0x7f0d00fc;
    public static int lib_face_piceditor_insta_text_view = 0x7f0d00fd;
    public static int lib_face_piceditor_text_edit_text_view = 0x7f0d00fe;
    public static int list_label_view = 0x7f0d00ff;
    /**
     * loading is entry 256. The index carries from list_label_view's 0x00ff to 0x0100 inside the
     * low 16 bits and leaves the upper half untouched: 0x7f0d0100 & 0xFFFF = 256, and 0x7f0d0100
     * >>> 16 = 0x7f0d.
     */
    public static int loading = 0x7f0d0100;
    public static int loading_ad = 0x7f0d0101;
    public static int loading_alert = 0x7f0d0102;
    /**
     * The five m3_ entries (0x103 to 0x107) precede the 14 material_ entries (0x108 to 0x115)
     * because '3' sorts before 'a'.
     */
    public static int m3_alert_dialog = 0x7f0d0103;
    public static int m3_alert_dialog_actions = 0x7f0d0104;
    public static int m3_alert_dialog_title = 0x7f0d0105;
    public static int m3_auto_complete_simple_item = 0x7f0d0106;
    public static int m3_side_sheet_dialog = 0x7f0d0107;
    public static int material_chip_input_combo = 0x7f0d0108;
    public static int material_clock_display = 0x7f0d0109;
    public static int material_clock_display_divider = 0x7f0d010a;
    public static int material_clock_period_toggle = 0x7f0d010b;
    public static int material_clock_period_toggle_land = 0x7f0d010c;
    public static int material_clockface_textview = 0x7f0d010d;
    public static int material_clockface_view = 0x7f0d010e;
    public static int material_radial_view_group = 0x7f0d010f;
    public static int material_textinput_timepicker = 0x7f0d0110;
    public static int material_time_chip = 0x7f0d0111;
    public static int material_time_input = 0x7f0d0112;
    public static int material_timepicker = 0x7f0d0113;
    public static int material_timepicker_dialog = 0x7f0d0114;
    public static int material_timepicker_textinput_display = 0x7f0d0115;
    /**
     * The 12 max_ entries run from 0x116 to 0x121. The three vertical_ variants come last (0x11f
     * to 0x121) because 'v' sorts after banner, icon, leader, media, medium, mrec, recycler and
     * small.
     */
    public static int max_hybrid_native_ad_view = 0x7f0d0116;
    public static int max_native_ad_banner_icon_and_text_layout = 0x7f0d0117;
    public static int max_native_ad_banner_view = 0x7f0d0118;
    public static int max_native_ad_leader_view = 0x7f0d0119;
    public static int max_native_ad_media_banner_view = 0x7f0d011a;
    public static int max_native_ad_medium_template_1 = 0x7f0d011b;
    public static int max_native_ad_mrec_view = 0x7f0d011c;
    public static int max_native_ad_recycler_view_item = 0x7f0d011d;
    public static int max_native_ad_small_template_1 = 0x7f0d011e;
    public static int max_native_ad_vertical_banner_view = 0x7f0d011f;
    public static int max_native_ad_vertical_leader_view = 0x7f0d0120;
    public static int max_native_ad_vertical_media_banner_view = 0x7f0d0121;
    /**
     * The 44 mbridge_ entries fill 0x122 through 0x14d, the third-largest prefix block after view_
     * and collagesp_.
     */
    public static int mbridge_bt_container = 0x7f0d0122;
    public static int mbridge_cm_alertview = 0x7f0d0123;
    public static int mbridge_cm_feedback_notice_layout = 0x7f0d0124;
    public static int mbridge_cm_feedbackview = 0x7f0d0125;
    public static int mbridge_cm_loading_layout = 0x7f0d0126;
    public static int mbridge_interstitial_activity = 0x7f0d0127;
    public static int mbridge_more_offer_activity = 0x7f0d0128;
    public static int mbridge_nativex_fullbasescreen = 0x7f0d0129;
    public static int mbridge_nativex_fullscreen_top = 0x7f0d012a;
    public static int mbridge_nativex_mbmediaview = 0x7f0d012b;
    public static int mbridge_nativex_playerview = 0x7f0d012c;
    public static int mbridge_order_layout_item = 0x7f0d012d;
    public static int mbridge_order_layout_list_landscape = 0x7f0d012e;
    public static int mbridge_order_layout_list_portrait = 0x7f0d012f;
    public static int mbridge_playercommon_player_view = 0x7f0d0130;
    public static int mbridge_reward_activity_video_templete = 0x7f0d0131;
    public static int mbridge_reward_activity_video_templete_transparent = 0x7f0d0132;
    public static int mbridge_reward_clickable_cta = 0x7f0d0133;
    public static int mbridge_reward_end_card_layout_landscape = 0x7f0d0134;
    public static int mbridge_reward_end_card_layout_landscape_1302 = 0x7f0d0135;
    public static int mbridge_reward_end_card_layout_portrait = 0x7f0d0136;
    public static int mbridge_reward_end_card_layout_portrait_1302 = 0x7f0d0137;
    public static int mbridge_reward_end_card_more_offer_item = 0x7f0d0138;
    public static int mbridge_reward_endcard_h5 = 0x7f0d0139;
    public static int mbridge_reward_endcard_native_half_landscape = 0x7f0d013a;
    public static int mbridge_reward_endcard_native_half_portrait = 0x7f0d013b;
    public static int mbridge_reward_endcard_native_hor = 0x7f0d013c;
    public static int mbridge_reward_endcard_native_land = 0x7f0d013d;
    public static int mbridge_reward_endcard_vast = 0x7f0d013e;
    /**
     * The mbridge_reward_layer_floor variants order digit by digit, not by numeric value: _302
     * (0x140), _5002010 (0x141), _802 (0x142), _902 (0x143), _904 (0x144), then _bottom (0x145).
     * '5' beats '8' before length matters, and digits sort ahead of letters.
     */
    public static int mbridge_reward_layer_floor = 0x7f0d013f;
    public static int mbridge_reward_layer_floor_302 = 0x7f0d0140;
    public static int mbridge_reward_layer_floor_5002010 = 0x7f0d0141;
    public static int mbridge_reward_layer_floor_802 = 0x7f0d0142;
    public static int mbridge_reward_layer_floor_902 = 0x7f0d0143;
    public static int mbridge_reward_layer_floor_904 = 0x7f0d0144;
    public static int mbridge_reward_layer_floor_bottom = 0x7f0d0145;
    public static int mbridge_reward_more_offer_view = 0x7f0d0146;
    public static int mbridge_reward_videoend_cover = 0x7f0d0147;
    public static int mbridge_reward_videoview_item = 0x7f0d0148;
    public static int mbridge_reward_view_tag_item = 0x7f0d0149;
    public static int mbridge_same_choice_one_layout_landscape = 0x7f0d014a;
    public static int mbridge_same_choice_one_layout_portrait = 0x7f0d014b;
    public static int mbridge_splash_landscape = 0x7f0d014c;
    public static int mbridge_splash_portrait = 0x7f0d014d;
    /**
     * The seven mediation_debugger_ entries take 0x14e to 0x154, followed by one single name at
     * 0x155.
     */
    public static int mediation_debugger_ad_unit_detail_activity = 0x7f0d014e;
    public static int mediation_debugger_list_item_right_detail = 0x7f0d014f;
    public static int mediation_debugger_list_section = 0x7f0d0150;
    public static int mediation_debugger_list_section_centered = 0x7f0d0151;
    public static int mediation_debugger_list_view = 0x7f0d0152;
    public static int mediation_debugger_multi_ad_activity = 0x7f0d0153;
    public static int mediation_debugger_text_view_activity = 0x7f0d0154;
    public static int mopub_natvie_ad_layout = 0x7f0d0155;
    /**
     * The 32 mtrl_ entries span 0x156 to 0x175. mtrl_alert_dialog (0x156) and m3_alert_dialog
     * (0x103) share a suffix yet are 83 apart.
     */
    public static int mtrl_alert_dialog = 0x7f0d0156;
    public static int mtrl_alert_dialog_actions = 0x7f0d0157;
    public static int mtrl_alert_dialog_title = 0x7f0d0158;
    public static int mtrl_alert_select_dialog_item = 0x7f0d0159;
    public static int mtrl_alert_select_dialog_multichoice = 0x7f0d015a;
    public static int mtrl_alert_select_dialog_singlechoice = 0x7f0d015b;
    public static int mtrl_auto_complete_simple_item = 0x7f0d015c;
    /**
     * mtrl_calendar_day (0x15d), mtrl_calendar_day_of_week (0x15e) and mtrl_calendar_days_of_week
     * (0x15f) show the bare name first, then '_' sorting before 's'.
     */
    public static int mtrl_calendar_day = 0x7f0d015d;
    public static int mtrl_calendar_day_of_week = 0x7f0d015e;
    public static int mtrl_calendar_days_of_week = 0x7f0d015f;
    public static int mtrl_calendar_horizontal = 0x7f0d0160;
    public static int mtrl_calendar_month = 0x7f0d0161;
    public static int mtrl_calendar_month_labeled = 0x7f0d0162;
    public static int mtrl_calendar_month_navigation = 0x7f0d0163;
    public static int mtrl_calendar_months = 0x7f0d0164;
    public static int mtrl_calendar_vertical = 0x7f0d0165;
    public static int mtrl_calendar_year = 0x7f0d0166;
    public static int mtrl_layout_snackbar = 0x7f0d0167;
    public static int mtrl_layout_snackbar_include = 0x7f0d0168;
    public static int mtrl_navigation_rail_item = 0x7f0d0169;
    public static int mtrl_picker_actions = 0x7f0d016a;
    public static int mtrl_picker_dialog = 0x7f0d016b;
    public static int mtrl_picker_fullscreen = 0x7f0d016c;
    public static int mtrl_picker_header_dialog = 0x7f0d016d;
    public static int mtrl_picker_header_fullscreen = 0x7f0d016e;
    public static int mtrl_picker_header_selection_text = 0x7f0d016f;
    public static int mtrl_picker_header_title_text = 0x7f0d0170;
    public static int mtrl_picker_header_toggle = 0x7f0d0171;
    public static int mtrl_picker_text_input_date = 0x7f0d0172;
    public static int mtrl_picker_text_input_date_range = 0x7f0d0173;
    public static int mtrl_search_bar = 0x7f0d0174;
    public static int mtrl_search_view = 0x7f0d0175;
    public static int mult_image_grid_fragment = 0x7f0d0176;
    /**
     * The eight native_ entries run from 0x177 to 0x17e. native_ad_layout_admob2_ai (0x178) sorts
     * before native_ad_layout_admob_ai (0x179) because '2' precedes '_'.
     */
    public static int native_ad_layout_admob = 0x7f0d0177;
    public static int native_ad_layout_admob2_ai = 0x7f0d0178;
    public static int native_ad_layout_admob_ai = 0x7f0d0179;
    public static int native_ad_layout_admob_coverview = 0x7f0d017a;
    public static int native_ad_layout_fb = 0x7f0d017b;
    public static int native_ad_style_share = 0x7f0d017c;
    public static int native_cutsome_view_s = 0x7f0d017d;
    public static int native_layout_container_fb = 0x7f0d017e;
    /**
     * The six notification_ entries take 0x17f to 0x184, and offline_ads_dialog follows at 0x185.
     */
    public static int notification_action = 0x7f0d017f;
    public static int notification_action_tombstone = 0x7f0d0180;
    public static int notification_template_custom_big = 0x7f0d0181;
    public static int notification_template_icon_group = 0x7f0d0182;
    public static int notification_template_part_chronometer = 0x7f0d0183;
    public static int notification_template_part_time = 0x7f0d0184;
    public static int offline_ads_dialog = 0x7f0d0185;
    /**
     * The seven online_ entries span 0x186 to 0x18c. Their text_online_ counterparts sit much
     * later, at 0x1c3 to 0x1c9, because they sort under 't'.
     */
    public static int online_basic_view = 0x7f0d0186;
    public static int online_basic_view_color = 0x7f0d0187;
    public static int online_basic_view_shadow = 0x7f0d0188;
    public static int online_basic_view_stoke = 0x7f0d0189;
    public static int online_edit_text_view = 0x7f0d018a;
    public static int online_insta_text_view = 0x7f0d018b;
    public static int online_text_font_item_view = 0x7f0d018c;
    public static int photo_ad_parent = 0x7f0d018d;
    public static int photo_grid = 0x7f0d018e;
    public static int photo_select_ad = 0x7f0d018f;
    public static int popview_item = 0x7f0d0190;
    public static int progress_custom = 0x7f0d0191;
    public static int res_view_image_item = 0x7f0d0192;
    public static int res_view_widget_selectitem = 0x7f0d0193;
    public static int savebtn1 = 0x7f0d0194;
    public static int savebtn2 = 0x7f0d0195;
    public static int savebtndefault = 0x7f0d0196;
    /**
     * sel_filter (0x197) is one of five similar names, alongside collagesp_lib_collage_sel_filter
     * (0x66), face_piceditor_sel_filter (0xbb), face_piceditor_square_sel_filter (0xbe) and
     * square_sel_filter (0x1a3). They are distinct resources, not aliases.
     */
    public static int sel_filter = 0x7f0d0197;
    public static int select_dialog_item_material = 0x7f0d0198;
    public static int select_dialog_multichoice_material = 0x7f0d0199;
    public static int select_dialog_singlechoice_material = 0x7f0d019a;
    public static int selector_bar_view = 0x7f0d019b;
    public static int selector_item_view = 0x7f0d019c;
    public static int show_text_view = 0x7f0d019d;
    public static int simple_bottom_sticker_item = 0x7f0d019e;
    public static int simple_bottom_view_title = 0x7f0d019f;
    public static int single_image_grid_fragment = 0x7f0d01a0;
    public static int skip_rewarded_dialog = 0x7f0d01a1;
    public static int square_color_bg = 0x7f0d01a2;
    public static int square_sel_filter = 0x7f0d01a3;
    public static int square_sticker_grid_fragment = 0x7f0d01a4;
    /**
     * The sticker names take 0x1a5 to 0x1ab. sticker2_icon_item comes first because '2' precedes
     * '_', and stickerselector_item comes last because '_' precedes 's'.
     */
    public static int sticker2_icon_item = 0x7f0d01a5;
    public static int sticker_grid_fragment = 0x7f0d01a6;
    public static int sticker_gridview = 0x7f0d01a7;
    public static int sticker_lib_choose_view = 0x7f0d01a8;
    public static int sticker_lib_icon_grid_item = 0x7f0d01a9;
    public static int sticker_list_item = 0x7f0d01aa;
    public static int stickerselector_item = 0x7f0d01ab;
    public static int support_simple_spinner_dropdown_item = 0x7f0d01ac;
    /**
     * tab_imageview (0x1ad) has prefixed twins at 0x70 (collagesp_) and 0xc0 (face_piceditor_), so
     * each caller's choice of field fixes which of the three resources it uses.
     */
    public static int tab_imageview = 0x7f0d01ad;
    public static int template_view_widget_selectitem = 0x7f0d01ae;
    /**
     * The 29 text_ entries fill 0x1af through 0x1cb. Many of them mirror unprefixed names from
     * earlier in the class under different values.
     */
    public static int text_background_item = 0x7f0d01af;
    public static int text_basic_view = 0x7f0d01b0;
    /**
     * text_basic_view3 (0x1b1) lands between text_basic_view (0x1b0) and text_basic_view_color
     * (0x1b2) because '3' (0x33) sorts before '_' (0x5F).
     */
    public static int text_basic_view3 = 0x7f0d01b1;
    public static int text_basic_view_color = 0x7f0d01b2;
    public static int text_basic_view_shadow = 0x7f0d01b3;
    public static int text_basic_view_stoke = 0x7f0d01b4;
    public static int text_copy_online_edit_text_view = 0x7f0d01b5;
    public static int text_edit_label_view = 0x7f0d01b6;
    public static int text_edit_text_view = 0x7f0d01b7;
    public static int text_edit_text_view2 = 0x7f0d01b8;
    public static int text_edit_text_view3 = 0x7f0d01b9;
    public static int text_emoji_item = 0x7f0d01ba;
    public static int text_font_item_view = 0x7f0d01bb;
    public static int text_image_background_item = 0x7f0d01bc;
    public static int text_insta_text_view = 0x7f0d01bd;
    public static int text_insta_text_view3 = 0x7f0d01be;
    public static int text_label_pager_view_x1 = 0x7f0d01bf;
    public static int text_label_pager_view_x2 = 0x7f0d01c0;
    public static int text_label_pager_view_x3 = 0x7f0d01c1;
    public static int text_list_label_view = 0x7f0d01c2;
    public static int text_online_basic_view = 0x7f0d01c3;
    public static int text_online_basic_view_color = 0x7f0d01c4;
    public static int text_online_basic_view_shadow = 0x7f0d01c5;
    public static int text_online_basic_view_stoke = 0x7f0d01c6;
    public static int text_online_edit_text_view = 0x7f0d01c7;
    public static int text_online_insta_text_view = 0x7f0d01c8;
    public static int text_online_text_font_item_view = 0x7f0d01c9;
    public static int text_show_text_view = 0x7f0d01ca;
    public static int text_text_emoji_item = 0x7f0d01cb;
    /**
     * utils_toast_view (0x1cc) and video_overlay (0x1cd) sit just before the view_ block, since
     * 'u' precedes 'v' and "vid" precedes "vie".
     */
    public static int utils_toast_view = 0x7f0d01cc;
    public static int video_overlay = 0x7f0d01cd;
    /**
     * The 58 view_ names occupy 0x1ce through 0x207, the largest prefix block in the class.
     */
    public static int view_ad_photo_banner = 0x7f0d01ce;
    public static int view_ad_photo_big = 0x7f0d01cf;
    public static int view_ad_photo_small = 0x7f0d01d0;
    public static int view_adjust_bar = 0x7f0d01d1;
    public static int view_admob_layout = 0x7f0d01d2;
    public static int view_ai_pic_show = 0x7f0d01d3;
    public static int view_bg_list_item = 0x7f0d01d4;
    /**
     * view_bottom_base (0x1d5) is separate from collagesp_view_bottom_base (0x71) and
     * face_piceditor_view_bottom_base (0xc7), so the three are not interchangeable.
     */
    public static int view_bottom_base = 0x7f0d01d5;
    public static int view_bottom_ratio_item = 0x7f0d01d6;
    public static int view_bottom_sticker = 0x7f0d01d7;
    public static int view_card_recommend_item = 0x7f0d01d8;
    public static int view_collage = 0x7f0d01d9;
    public static int view_collage_adjust = 0x7f0d01da;
    public static int view_collage_bar = 0x7f0d01db;
    public static int view_collage_filter = 0x7f0d01dc;
    public static int view_collage_frame_template = 0x7f0d01dd;
    public static int view_collage_icon_item = 0x7f0d01de;
    public static int view_collage_pop_item = 0x7f0d01df;
    public static int view_collage_template = 0x7f0d01e0;
    public static int view_color_splash_paint_color = 0x7f0d01e1;
    public static int view_colorgallery = 0x7f0d01e2;
    public static int view_colorgallery_local = 0x7f0d01e3;
    public static int view_colorgradientgallery = 0x7f0d01e4;
    public static int view_dialog_back = 0x7f0d01e5;
    public static int view_dialog_colorgradient = 0x7f0d01e6;
    public static int view_dialog_colorpicker = 0x7f0d01e7;
    public static int view_enhance_secondopen = 0x7f0d01e8;
    public static int view_enhance_successful = 0x7f0d01e9;
    public static int view_gallery_selected_item = 0x7f0d01ea;
    public static int view_home_rec_dialog = 0x7f0d01eb;
    public static int view_home_rec_dialog2 = 0x7f0d01ec;
    public static int view_list_bucket = 0x7f0d01ed;
    public static int view_list_downl_item = 0x7f0d01ee;
    public static int view_mirror_template = 0x7f0d01ef;
    public static int view_photo_item = 0x7f0d01f0;
    public static int view_photoselector_item = 0x7f0d01f1;
    public static int view_scroll_item = 0x7f0d01f2;
    public static int view_selector_font = 0x7f0d01f3;
    public static int view_selector_sticker = 0x7f0d01f4;
    public static int view_size_filter = 0x7f0d01f5;
    public static int view_sizerename = 0x7f0d01f6;
    public static int view_square_adjust = 0x7f0d01f7;
    public static int view_square_bg_new_bar = 0x7f0d01f8;
    public static int view_square_bg_view = 0x7f0d01f9;
    public static int view_square_bg_widget_selectitem = 0x7f0d01fa;
    public static int view_square_filter = 0x7f0d01fb;
    public static int view_square_size_edit = 0x7f0d01fc;
    public static int view_square_tools = 0x7f0d01fd;
    /**
     * view_sticker_group_item (0x1fe) and view_sticker_group_item_new (0x1ff) are adjacent by the
     * prefix rule. collagesp_view_sticker_group_item_new, at 0x82, is a different ID again.
     */
    public static int view_sticker_group_item = 0x7f0d01fe;
    public static int view_sticker_group_item_new = 0x7f0d01ff;
    public static int view_sticker_icon_item = 0x7f0d0200;
    public static int view_template_icon_item = 0x7f0d0201;
    public static int view_text_switcher = 0x7f0d0202;
    /**
     * view_tool_sticker (0x203), view_tool_sticker2 (0x204) and view_tool_sticker_new (0x205)
     * follow the same rules: the bare name first, then the digit before the underscore.
     */
    public static int view_tool_sticker = 0x7f0d0203;
    public static int view_tool_sticker2 = 0x7f0d0204;
    public static int view_tool_sticker_new = 0x7f0d0205;
    public static int view_tool_tag = 0x7f0d0206;
    /**
     * This last entry is index 0x207 = 519, so the class holds 520 layout IDs. Its value
     * 0x7f0d0207 is below Integer.MAX_VALUE (0x7fffffff), so every ID is a positive int and signed
     * comparisons order them the same as their hex values.
     */
    public static int view_video_rec = 0x7f0d0207;
}
