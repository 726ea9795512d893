/*
 * Maps 728 drawable resource names to the integer ids that the Android resource system uses to
 * look them up, with one static int field per name. There are no methods, no instance state and no
 * field that refers to another, so the whole contract is that a caller reads a field and passes
 * its int to a platform call that accepts a drawable resource id. Every value shares the same high
 * half, 0x7f08, and the values rise from the first field to the last in the same order the names
 * sort. The table's order therefore follows spelling, not any grouping by feature or screen.
 */
package com.miribex.adlib;

/**
 * The class is final and declares only static fields, so it cannot be subclassed to add entries.
 * The implicit constructor would build an object with no state, and nothing here needs an
 * instance.
 */
public final class R$drawable {
    /**
     * This field holds the lowest value in the table, 0x7f080034. Under the standard Android id
     * layout of a package byte, a type byte and a 16-bit entry, it splits into 0x7f, 0x08 and
     * entry 0x0034, which is 52. Every field below keeps the same first two bytes and differs only
     * in the entry.
     */
    public static int abc_ab_share_pack_mtrl_alpha = 0x7f080034;
    /**
     * Each field is static but not final, so Java does not treat it as a compile-time constant. It
     * cannot serve as a switch case label, its value is not copied into the bytecode of code that
     * reads it, and each read returns what the field holds at that moment.
     */
    public static int abc_action_bar_item_background_material = 0x7f080035;
    public static int abc_btn_borderless_material = 0x7f080036;
    /**
     * abc_btn_check_material (0x7f080037) comes before abc_btn_check_material_anim (0x7f080038)
     * because a name that is a prefix of another sorts first. The same rule puts a bare name ahead
     * of all its suffixed variants everywhere in the table.
     */
    public static int abc_btn_check_material = 0x7f080037;
    public static int abc_btn_check_material_anim = 0x7f080038;
    /**
     * The frames 000 and 015 take the consecutive values 0x7f080039 and 0x7f08003a. Because the
     * numbers in the names are zero-padded, they sort the same as their numeric order, unlike the
     * unpadded tt_slide_up_ series near the end.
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
     * The five-digit suffixes 00001 and 00012 compare character by character and differ only at
     * '0' against '1', so 00001 takes 0x7f080041 and 00012 takes 0x7f080042.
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
    /**
     * After the shared text abc_list_divider_m, 'a' sorts before 't'. So abc_list_divider_material
     * takes 0x7f080058 and abc_list_divider_mtrl_alpha takes 0x7f080059.
     */
    public static int abc_list_divider_material = 0x7f080058;
    public static int abc_list_divider_mtrl_alpha = 0x7f080059;
    public static int abc_list_focused_holo = 0x7f08005a;
    public static int abc_list_longpressed_holo = 0x7f08005b;
    /**
     * Each dark/light pair in this stretch puts dark first, because 'd' sorts before 'l'. For
     * example, abc_list_pressed_holo_dark is 0x7f08005c and abc_list_pressed_holo_light is
     * 0x7f08005d.
     */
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
    /**
     * abc_star_black_48dp (0x7f080073) precedes abc_star_half_black_48dp (0x7f080074) because 'b'
     * sorts before 'h' right after abc_star_. The shared 48dp ending plays no part in the order.
     */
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
    /**
     * The entry passes from 0x7f to 0x80 between the activated and default search textfield
     * entries. Since only the low 16 bits change, nothing special happens at that step. Every int
     * in the table stays positive, because the leading 0x7f byte keeps the sign bit clear.
     */
    public static int abc_textfield_search_default_mtrl_alpha = 0x7f080080;
    public static int abc_textfield_search_material = 0x7f080081;
    public static int abc_vector_test = 0x7f080082;
    /**
     * abc_vector_test is 0x7f080082 and this field is 0x7f080084, a step of two. Neighbouring
     * fields need not differ by one, so an id must always be read from its own field and never
     * derived by adding an offset to another field.
     */
    public static int admob_close_button_black_circle_white_cross = 0x7f080084;
    public static int admob_close_button_white_circle_black_cross = 0x7f080085;
    public static int admob_close_button_white_cross = 0x7f080086;
    /**
     * The al_exo_ names form three consecutive runs. al_exo_controls_ holds 14 entries from
     * 0x7f080088 to 0x7f080095, al_exo_notification_ holds 8 from 0x7f080096 to 0x7f08009d, and
     * al_exo_styled_controls_ holds 22 from 0x7f08009e to 0x7f0800b3.
     */
    public static int al_exo_controls_fastforward = 0x7f080088;
    public static int al_exo_controls_fullscreen_enter = 0x7f080089;
    public static int al_exo_controls_fullscreen_exit = 0x7f08008a;
    public static int al_exo_controls_next = 0x7f08008b;
    public static int al_exo_controls_pause = 0x7f08008c;
    public static int al_exo_controls_play = 0x7f08008d;
    public static int al_exo_controls_previous = 0x7f08008e;
    /**
     * The repeat variants sort as all, off, one. 'a' sorts before 'o', and within off and one, 'f'
     * sorts before 'n', which gives 0x7f08008f, 0x7f080090 and 0x7f080091.
     */
    public static int al_exo_controls_repeat_all = 0x7f08008f;
    public static int al_exo_controls_repeat_off = 0x7f080090;
    public static int al_exo_controls_repeat_one = 0x7f080091;
    public static int al_exo_controls_rewind = 0x7f080092;
    public static int al_exo_controls_shuffle_off = 0x7f080093;
    public static int al_exo_controls_shuffle_on = 0x7f080094;
    public static int al_exo_controls_vr = 0x7f080095;
    /**
     * The notification run starts at 0x7f080096, one past al_exo_controls_vr. The prefix al_exo_n
     * sorts after al_exo_c, so the whole run follows the controls run instead of interleaving with
     * it.
     */
    public static int al_exo_notification_fastforward = 0x7f080096;
    public static int al_exo_notification_next = 0x7f080097;
    public static int al_exo_notification_pause = 0x7f080098;
    public static int al_exo_notification_play = 0x7f080099;
    public static int al_exo_notification_previous = 0x7f08009a;
    public static int al_exo_notification_rewind = 0x7f08009b;
    public static int al_exo_notification_small_icon = 0x7f08009c;
    public static int al_exo_notification_stop = 0x7f08009d;
    /**
     * The styled controls run repeats most of the action names from the plain controls run under
     * different ids. For example, the fastforward entries are 0x7f080088 and 0x7f0800a0, so
     * choosing between the two styles means naming the right field, not adjusting a number.
     */
    public static int al_exo_styled_controls_audiotrack = 0x7f08009e;
    public static int al_exo_styled_controls_check = 0x7f08009f;
    public static int al_exo_styled_controls_fastforward = 0x7f0800a0;
    public static int al_exo_styled_controls_fullscreen_enter = 0x7f0800a1;
    public static int al_exo_styled_controls_fullscreen_exit = 0x7f0800a2;
    public static int al_exo_styled_controls_next = 0x7f0800a3;
    public static int al_exo_styled_controls_overflow_hide = 0x7f0800a4;
    public static int al_exo_styled_controls_overflow_show = 0x7f0800a5;
    public static int al_exo_styled_controls_pause = 0x7f0800a6;
    public static int al_exo_styled_controls_play = 0x7f0800a7;
    public static int al_exo_styled_controls_previous = 0x7f0800a8;
    public static int al_exo_styled_controls_repeat_all = 0x7f0800a9;
    public static int al_exo_styled_controls_repeat_off = 0x7f0800aa;
    public static int al_exo_styled_controls_repeat_one = 0x7f0800ab;
    public static int al_exo_styled_controls_rewind = 0x7f0800ac;
    public static int al_exo_styled_controls_settings = 0x7f0800ad;
    public static int al_exo_styled_controls_shuffle_off = 0x7f0800ae;
    public static int al_exo_styled_controls_shuffle_on = 0x7f0800af;
    public static int al_exo_styled_controls_speed = 0x7f0800b0;
    public static int al_exo_styled_controls_subtitle_off = 0x7f0800b1;
    public static int al_exo_styled_controls_subtitle_on = 0x7f0800b2;
    public static int al_exo_styled_controls_vr = 0x7f0800b3;
    /**
     * The values jump from 0x7f0800b3 to 0x7f0800bc here, a step of nine. Within the applovin_
     * block that starts here, creative_ sorts before exo_ because 'c' sorts before 'e'.
     */
    public static int applovin_creative_debugger_report_ad_rounded_button = 0x7f0800bc;
    public static int applovin_exo_edit_mode_logo = 0x7f0800bd;
    /**
     * The exo_ic_ entries fill 0x7f0800be to 0x7f0800ce, and the exo_icon_ entries follow from
     * 0x7f0800cf to 0x7f0800de. All ic_ names sort first because '_' (0x5F) is below 'o' (0x6F).
     */
    public static int applovin_exo_ic_audiotrack = 0x7f0800be;
    public static int applovin_exo_ic_check = 0x7f0800bf;
    public static int applovin_exo_ic_chevron_left = 0x7f0800c0;
    public static int applovin_exo_ic_chevron_right = 0x7f0800c1;
    public static int applovin_exo_ic_default_album_image = 0x7f0800c2;
    public static int applovin_exo_ic_forward = 0x7f0800c3;
    public static int applovin_exo_ic_fullscreen_enter = 0x7f0800c4;
    public static int applovin_exo_ic_fullscreen_exit = 0x7f0800c5;
    public static int applovin_exo_ic_pause_circle_filled = 0x7f0800c6;
    public static int applovin_exo_ic_play_circle_filled = 0x7f0800c7;
    public static int applovin_exo_ic_rewind = 0x7f0800c8;
    public static int applovin_exo_ic_settings = 0x7f0800c9;
    public static int applovin_exo_ic_skip_next = 0x7f0800ca;
    public static int applovin_exo_ic_skip_previous = 0x7f0800cb;
    public static int applovin_exo_ic_speed = 0x7f0800cc;
    public static int applovin_exo_ic_subtitle_off = 0x7f0800cd;
    public static int applovin_exo_ic_subtitle_on = 0x7f0800ce;
    /**
     * applovin_exo_icon_circular_play opens the icon_ run at 0x7f0800cf. Its order follows the
     * character after icon_, not how the entries relate to each other, so circular_play sits ahead
     * of fastforward.
     */
    public static int applovin_exo_icon_circular_play = 0x7f0800cf;
    public static int applovin_exo_icon_fastforward = 0x7f0800d0;
    public static int applovin_exo_icon_fullscreen_enter = 0x7f0800d1;
    public static int applovin_exo_icon_fullscreen_exit = 0x7f0800d2;
    public static int applovin_exo_icon_next = 0x7f0800d3;
    public static int applovin_exo_icon_pause = 0x7f0800d4;
    public static int applovin_exo_icon_play = 0x7f0800d5;
    public static int applovin_exo_icon_previous = 0x7f0800d6;
    public static int applovin_exo_icon_repeat_all = 0x7f0800d7;
    public static int applovin_exo_icon_repeat_off = 0x7f0800d8;
    public static int applovin_exo_icon_repeat_one = 0x7f0800d9;
    public static int applovin_exo_icon_rewind = 0x7f0800da;
    public static int applovin_exo_icon_shuffle_off = 0x7f0800db;
    public static int applovin_exo_icon_shuffle_on = 0x7f0800dc;
    public static int applovin_exo_icon_stop = 0x7f0800dd;
    public static int applovin_exo_icon_vr = 0x7f0800de;
    public static int applovin_exo_rounded_rectangle = 0x7f0800df;
    public static int applovin_ic_baseline_add_circle_outline = 0x7f0800e0;
    public static int applovin_ic_check_mark_bordered = 0x7f0800e1;
    public static int applovin_ic_check_mark_borderless = 0x7f0800e2;
    public static int applovin_ic_disclosure_arrow = 0x7f0800e3;
    /**
     * The ic_mediation_ names fill 27 consecutive values, from 0x7f0800e4 to 0x7f0800fe, since
     * 0xfe minus 0xe4 is 26. The placeholder entry falls among them only by its spelling.
     */
    public static int applovin_ic_mediation_admob = 0x7f0800e4;
    public static int applovin_ic_mediation_amazon_marketplace = 0x7f0800e5;
    public static int applovin_ic_mediation_applovin = 0x7f0800e6;
    public static int applovin_ic_mediation_bidmachine = 0x7f0800e7;
    public static int applovin_ic_mediation_bigo = 0x7f0800e8;
    public static int applovin_ic_mediation_chartboost = 0x7f0800e9;
    public static int applovin_ic_mediation_facebook = 0x7f0800ea;
    public static int applovin_ic_mediation_fyber = 0x7f0800eb;
    public static int applovin_ic_mediation_google_ad_manager = 0x7f0800ec;
    public static int applovin_ic_mediation_hyprmx = 0x7f0800ed;
    public static int applovin_ic_mediation_inmobi = 0x7f0800ee;
    public static int applovin_ic_mediation_ironsource = 0x7f0800ef;
    public static int applovin_ic_mediation_line = 0x7f0800f0;
    public static int applovin_ic_mediation_maio = 0x7f0800f1;
    public static int applovin_ic_mediation_mintegral = 0x7f0800f2;
    public static int applovin_ic_mediation_mobilefuse = 0x7f0800f3;
    public static int applovin_ic_mediation_moloco = 0x7f0800f4;
    public static int applovin_ic_mediation_mytarget = 0x7f0800f5;
    public static int applovin_ic_mediation_ogury_presage = 0x7f0800f6;
    public static int applovin_ic_mediation_pangle = 0x7f0800f7;
    public static int applovin_ic_mediation_placeholder = 0x7f0800f8;
    public static int applovin_ic_mediation_smaato = 0x7f0800f9;
    public static int applovin_ic_mediation_tiktok = 0x7f0800fa;
    public static int applovin_ic_mediation_unity = 0x7f0800fb;
    public static int applovin_ic_mediation_verve = 0x7f0800fc;
    public static int applovin_ic_mediation_vungle = 0x7f0800fd;
    public static int applovin_ic_mediation_yandex = 0x7f0800fe;
    /**
     * The two mute transition drawables are separate fields: mute_to_unmute is 0x7f0800ff and
     * unmute_to_mute is 0x7f080105. Code that switches direction must pick the matching field,
     * because the two values are not linked in any way.
     */
    public static int applovin_ic_mute_to_unmute = 0x7f0800ff;
    public static int applovin_ic_pause_icon = 0x7f080100;
    public static int applovin_ic_play_icon = 0x7f080101;
    public static int applovin_ic_privacy_icon = 0x7f080102;
    public static int applovin_ic_privacy_icon_layered_list = 0x7f080103;
    public static int applovin_ic_replay_icon = 0x7f080104;
    public static int applovin_ic_unmute_to_mute = 0x7f080105;
    public static int applovin_ic_warning = 0x7f080106;
    public static int applovin_ic_warning_outline = 0x7f080107;
    public static int applovin_ic_white_small = 0x7f080108;
    public static int applovin_ic_x_mark = 0x7f080109;
    /**
     * The switch thumb (0x7f08010a) and track (0x7f08010b) are distinct ids even though they sit
     * next to each other. Each one has to be passed separately wherever both parts of a switch are
     * styled.
     */
    public static int applovin_mediation_debugger_switch_thumb = 0x7f08010a;
    public static int applovin_mediation_debugger_switch_track = 0x7f08010b;
    public static int applovin_rounded_black_background = 0x7f08010c;
    public static int applovin_rounded_button = 0x7f08010d;
    public static int applovin_rounded_text_view_border = 0x7f08010e;
    /**
     * From applovin_rounded_text_view_border at 0x7f08010e, the values step by three to
     * 0x7f080111. The hide and show password entries that follow are one apart.
     */
    public static int avd_hide_password = 0x7f080111;
    public static int avd_show_password = 0x7f080112;
    /**
     * The bg_ entries are 0x7f08011d, 0x7f08011f, 0x7f080120, 0x7f080121 and 0x7f080125. bg_green
     * sorts before bg_green_medium and bg_green_playstore because a name sorts before its own
     * longer forms.
     */
    public static int bg_circle_overlay = 0x7f08011d;
    public static int bg_green = 0x7f08011f;
    public static int bg_green_medium = 0x7f080120;
    public static int bg_green_playstore = 0x7f080121;
    public static int bg_text_overlay = 0x7f080125;
    /**
     * Each checkbox state and each state-to-state animation has its own id: checked is 0x7f080146,
     * the checked-to-unchecked animation is 0x7f080147, and unchecked is 0x7f080148. A static
     * state and its transition are never the same field.
     */
    public static int btn_checkbox_checked_mtrl = 0x7f080146;
    public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080147;
    public static int btn_checkbox_unchecked_mtrl = 0x7f080148;
    public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080149;
    /**
     * The radio button entries restart at 0x7f08015b, a step of 18 from the last checkbox entry.
     * The off and on states again alternate with their animations because of spelling.
     */
    public static int btn_radio_off_mtrl = 0x7f08015b;
    public static int btn_radio_off_to_on_mtrl_animation = 0x7f08015c;
    public static int btn_radio_on_mtrl = 0x7f08015d;
    public static int btn_radio_on_to_off_mtrl_animation = 0x7f08015e;
    public static int cb_info_icon = 0x7f0801ae;
    public static int circular_progress = 0x7f0801af;
    public static int circular_progress_background = 0x7f0801b0;
    /**
     * From circular_progress_background at 0x7f0801b0, the values step to 0x7f0802a8, a difference
     * of 248. The size of a step says nothing about the fields on either side of it.
     */
    public static int common_full_open_on_phone = 0x7f0802a8;
    /**
     * The 18 signin_btn entries run from 0x7f0802a9 to 0x7f0802ba. Because 'a' in dark sorts
     * before 'i' in disabled, icon_disabled (0x7f0802ad) falls between the dark and light icon
     * variants instead of at the end.
     */
    public static int common_google_signin_btn_icon_dark = 0x7f0802a9;
    public static int common_google_signin_btn_icon_dark_focused = 0x7f0802aa;
    public static int common_google_signin_btn_icon_dark_normal = 0x7f0802ab;
    public static int common_google_signin_btn_icon_dark_normal_background = 0x7f0802ac;
    public static int common_google_signin_btn_icon_disabled = 0x7f0802ad;
    public static int common_google_signin_btn_icon_light = 0x7f0802ae;
    public static int common_google_signin_btn_icon_light_focused = 0x7f0802af;
    public static int common_google_signin_btn_icon_light_normal = 0x7f0802b0;
    public static int common_google_signin_btn_icon_light_normal_background = 0x7f0802b1;
    /**
     * The text_ variants repeat the icon_ pattern nine entries later. text_dark is 0x7f0802b2,
     * nine past icon_dark at 0x7f0802a9, which holds only because the two groups have the same
     * members and spelling.
     */
    public static int common_google_signin_btn_text_dark = 0x7f0802b2;
    public static int common_google_signin_btn_text_dark_focused = 0x7f0802b3;
    public static int common_google_signin_btn_text_dark_normal = 0x7f0802b4;
    public static int common_google_signin_btn_text_dark_normal_background = 0x7f0802b5;
    public static int common_google_signin_btn_text_disabled = 0x7f0802b6;
    public static int common_google_signin_btn_text_light = 0x7f0802b7;
    public static int common_google_signin_btn_text_light_focused = 0x7f0802b8;
    public static int common_google_signin_btn_text_light_normal = 0x7f0802b9;
    public static int common_google_signin_btn_text_light_normal_background = 0x7f0802ba;
    /**
     * The design_ entries take five consecutive values from 0x7f0802ca. design_ic_visibility and
     * design_ic_visibility_off are two separate fields for the two states.
     */
    public static int design_fab_background = 0x7f0802ca;
    public static int design_ic_visibility = 0x7f0802cb;
    public static int design_ic_visibility_off = 0x7f0802cc;
    public static int design_password_eye = 0x7f0802cd;
    public static int design_snackbar_background = 0x7f0802ce;
    public static int digital_turbine_logo = 0x7f0802d3;
    /**
     * Four logo and button entries sit at 0x7f0803c3 to 0x7f0803c6, after a step of 240 from the
     * previous field.
     */
    public static int fyber_clip_drawable = 0x7f0803c3;
    public static int fyber_info_button = 0x7f0803c4;
    public static int fyber_logo_green = 0x7f0803c5;
    public static int fyber_logo_white = 0x7f0803c6;
    public static int googleg_disabled_color_18 = 0x7f0803ce;
    public static int googleg_standard_color_18 = 0x7f0803cf;
    /**
     * The ia_ entries fill 0x7f0803df to 0x7f0803f3 except for one step. Their internal order
     * comes only from spelling, as the ib_ arrows below show.
     */
    public static int ia_circle_overlay_bg = 0x7f0803df;
    public static int ia_close = 0x7f0803e0;
    public static int ia_collapse = 0x7f0803e1;
    public static int ia_expand = 0x7f0803e2;
    public static int ia_ib_background = 0x7f0803e3;
    /**
     * Within the ib_ entries, the un- forms sort after every other name. The order is therefore
     * left_arrow 0x7f0803e5, refresh 0x7f0803e6, right_arrow 0x7f0803e7, then unleft_arrow
     * 0x7f0803e8 and unright_arrow 0x7f0803e9.
     */
    public static int ia_ib_close = 0x7f0803e4;
    public static int ia_ib_left_arrow = 0x7f0803e5;
    public static int ia_ib_refresh = 0x7f0803e6;
    public static int ia_ib_right_arrow = 0x7f0803e7;
    public static int ia_ib_unleft_arrow = 0x7f0803e8;
    public static int ia_ib_unright_arrow = 0x7f0803e9;
    public static int ia_mute = 0x7f0803ea;
    public static int ia_play = 0x7f0803eb;
    public static int ia_progress_bar_drawable = 0x7f0803ec;
    /**
     * ia_round_overlay_bg (0x7f0803ed) comes before its _fyber and _with_close forms (0x7f0803ee
     * and 0x7f0803ef), by the prefix-first rule.
     */
    public static int ia_round_overlay_bg = 0x7f0803ed;
    public static int ia_round_overlay_bg_fyber = 0x7f0803ee;
    public static int ia_round_overlay_bg_with_close = 0x7f0803ef;
    /**
     * The sel_ entries sort expand_collapse (0x7f0803f0), mute (0x7f0803f1), mute_w (0x7f0803f2).
     * ia_unmute then closes the group at 0x7f0803f3.
     */
    public static int ia_sel_expand_collapse = 0x7f0803f0;
    public static int ia_sel_mute = 0x7f0803f1;
    public static int ia_sel_mute_w = 0x7f0803f2;
    public static int ia_unmute = 0x7f0803f3;
    public static int ic_arrow_back_black_24 = 0x7f0803f5;
    /**
     * The call entries interleave by spelling: answer, answer_low, answer_video, answer_video_low,
     * decline, decline_low, at 0x7f0803f6 through 0x7f0803fb. The low variants are not grouped
     * together.
     */
    public static int ic_call_answer = 0x7f0803f6;
    public static int ic_call_answer_low = 0x7f0803f7;
    public static int ic_call_answer_video = 0x7f0803f8;
    public static int ic_call_answer_video_low = 0x7f0803f9;
    public static int ic_call_decline = 0x7f0803fa;
    public static int ic_call_decline_low = 0x7f0803fb;
    public static int ic_clear_black_24 = 0x7f0803fd;
    public static int ic_clock_black_24dp = 0x7f0803fe;
    public static int ic_keyboard_black_24dp = 0x7f08040f;
    /**
     * ic_launcher is 0x7f080410. It is an ordinary entry like any other and sorts among the ic_
     * names only by its letters.
     */
    public static int ic_launcher = 0x7f080410;
    /**
     * The digit '3' (0x33) sorts below every lowercase letter, so ic_m3_ entries (0x7f080413 to
     * 0x7f080415) precede ic_mtrl_ entries (0x7f080416 to 0x7f080419). The same rule puts the
     * top-level m3_ block ahead of material_ and mtrl_.
     */
    public static int ic_m3_chip_check = 0x7f080413;
    public static int ic_m3_chip_checked_circle = 0x7f080414;
    public static int ic_m3_chip_close = 0x7f080415;
    public static int ic_mtrl_checked_circle = 0x7f080416;
    public static int ic_mtrl_chip_checked_black = 0x7f080417;
    public static int ic_mtrl_chip_checked_circle = 0x7f080418;
    public static int ic_mtrl_chip_close_circle = 0x7f080419;
    public static int ic_search_black_24 = 0x7f08041b;
    /**
     * indeterminate_static is 0x7f08046f, a step of 84 from ic_search_black_24 at 0x7f08041b.
     */
    public static int indeterminate_static = 0x7f08046f;
    /**
     * The m3_ block runs 0x7f08048c to 0x7f080496. Its avd_ password entries are distinct from the
     * top-level avd_ pair at 0x7f080111 and 0x7f080112 despite the similar names.
     */
    public static int m3_avd_hide_password = 0x7f08048c;
    public static int m3_avd_show_password = 0x7f08048d;
    public static int m3_bottom_sheet_drag_handle = 0x7f08048e;
    public static int m3_password_eye = 0x7f08048f;
    public static int m3_popupmenu_background_overlay = 0x7f080490;
    public static int m3_radiobutton_ripple = 0x7f080491;
    public static int m3_selection_control_ripple = 0x7f080492;
    public static int m3_tabs_background = 0x7f080493;
    public static int m3_tabs_line_indicator = 0x7f080494;
    public static int m3_tabs_rounded_line_indicator = 0x7f080495;
    public static int m3_tabs_transparent_background = 0x7f080496;
    public static int material_cursor_drawable = 0x7f080498;
    public static int material_ic_calendar_black_24dp = 0x7f080499;
    public static int material_ic_clear_black_24dp = 0x7f08049a;
    public static int material_ic_edit_black_24dp = 0x7f08049b;
    /**
     * The keyboard arrows sort as left, next, previous, right, at 0x7f08049c to 0x7f08049f. Left
     * and right are therefore not adjacent values.
     */
    public static int material_ic_keyboard_arrow_left_black_24dp = 0x7f08049c;
    public static int material_ic_keyboard_arrow_next_black_24dp = 0x7f08049d;
    public static int material_ic_keyboard_arrow_previous_black_24dp = 0x7f08049e;
    public static int material_ic_keyboard_arrow_right_black_24dp = 0x7f08049f;
    public static int material_ic_menu_arrow_down_black_24dp = 0x7f0804a0;
    public static int material_ic_menu_arrow_up_black_24dp = 0x7f0804a1;
    /**
     * A block of 155 consecutive values starts here, 0x7f0804a2 to 0x7f08053c. 0x53c minus 0x4a2
     * is 154, and counting both ends gives 155.
     */
    public static int mbridge_arrow_down_white = 0x7f0804a2;
    public static int mbridge_arrow_down_white_blackbg = 0x7f0804a3;
    public static int mbridge_arrow_up_black = 0x7f0804a4;
    public static int mbridge_arrow_up_white = 0x7f0804a5;
    public static int mbridge_banner_close = 0x7f0804a6;
    public static int mbridge_bottom_media_control = 0x7f0804a7;
    public static int mbridge_cm_alertview_bg = 0x7f0804a8;
    public static int mbridge_cm_alertview_cancel_bg = 0x7f0804a9;
    /**
     * Each alertview background has a plain selector entry followed by _nor and _pressed forms.
     * The base name sorts first, so cancel_bg is 0x7f0804a9, cancel_bg_nor 0x7f0804aa and
     * cancel_bg_pressed 0x7f0804ab.
     */
    public static int mbridge_cm_alertview_cancel_bg_nor = 0x7f0804aa;
    public static int mbridge_cm_alertview_cancel_bg_pressed = 0x7f0804ab;
    public static int mbridge_cm_alertview_confirm_bg = 0x7f0804ac;
    public static int mbridge_cm_alertview_confirm_bg_nor = 0x7f0804ad;
    public static int mbridge_cm_alertview_confirm_bg_pressed = 0x7f0804ae;
    public static int mbridge_cm_backward = 0x7f0804af;
    public static int mbridge_cm_backward_disabled = 0x7f0804b0;
    public static int mbridge_cm_backward_nor = 0x7f0804b1;
    public static int mbridge_cm_backward_selected = 0x7f0804b2;
    public static int mbridge_cm_browser = 0x7f0804b3;
    public static int mbridge_cm_btn_shake = 0x7f0804b4;
    public static int mbridge_cm_circle_50black = 0x7f0804b5;
    public static int mbridge_cm_end_animation = 0x7f0804b6;
    public static int mbridge_cm_exits = 0x7f0804b7;
    public static int mbridge_cm_exits_nor = 0x7f0804b8;
    public static int mbridge_cm_exits_selected = 0x7f0804b9;
    public static int mbridge_cm_feedback_btn_bg = 0x7f0804ba;
    public static int mbridge_cm_feedback_choice_btn_bg = 0x7f0804bb;
    public static int mbridge_cm_feedback_choice_btn_bg_nor = 0x7f0804bc;
    public static int mbridge_cm_feedback_choice_btn_bg_pressed = 0x7f0804bd;
    public static int mbridge_cm_feedback_dialog_view_bg = 0x7f0804be;
    public static int mbridge_cm_feedback_dialog_view_btn_bg = 0x7f0804bf;
    public static int mbridge_cm_forward = 0x7f0804c0;
    public static int mbridge_cm_forward_disabled = 0x7f0804c1;
    public static int mbridge_cm_forward_nor = 0x7f0804c2;
    public static int mbridge_cm_forward_selected = 0x7f0804c3;
    public static int mbridge_cm_head = 0x7f0804c4;
    public static int mbridge_cm_highlight = 0x7f0804c5;
    public static int mbridge_cm_progress = 0x7f0804c6;
    public static int mbridge_cm_progress_drawable = 0x7f0804c7;
    public static int mbridge_cm_progress_icon = 0x7f0804c8;
    public static int mbridge_cm_refresh = 0x7f0804c9;
    public static int mbridge_cm_refresh_nor = 0x7f0804ca;
    public static int mbridge_cm_refresh_selected = 0x7f0804cb;
    public static int mbridge_cm_tail = 0x7f0804cc;
    public static int mbridge_demo_star_nor = 0x7f0804cd;
    public static int mbridge_demo_star_sel = 0x7f0804ce;
    /**
     * dialog_star_sel (0x7f0804cf) sorts before dilaog_star_nor (0x7f0804d0) because 'a' sorts
     * before 'l' at the fourth letter of that word. The pair is not ordered by nor and sel as the
     * other star pairs are.
     */
    public static int mbridge_download_message_dialog_star_sel = 0x7f0804cf;
    public static int mbridge_download_message_dilaog_star_nor = 0x7f0804d0;
    public static int mbridge_finger_media_control = 0x7f0804d1;
    public static int mbridge_icon_click_circle = 0x7f0804d2;
    public static int mbridge_icon_click_hand = 0x7f0804d3;
    public static int mbridge_icon_play_bg = 0x7f0804d4;
    public static int mbridge_interstitial_close = 0x7f0804d5;
    public static int mbridge_interstitial_over = 0x7f0804d6;
    public static int mbridge_native_bg_loading_camera = 0x7f0804d7;
    public static int mbridge_nativex_close = 0x7f0804d8;
    public static int mbridge_nativex_cta_land_nor = 0x7f0804d9;
    public static int mbridge_nativex_cta_land_pre = 0x7f0804da;
    public static int mbridge_nativex_cta_por_nor = 0x7f0804db;
    public static int mbridge_nativex_cta_por_pre = 0x7f0804dc;
    public static int mbridge_nativex_full_land_close = 0x7f0804dd;
    public static int mbridge_nativex_full_protial_close = 0x7f0804de;
    public static int mbridge_nativex_fullview_background = 0x7f0804df;
    public static int mbridge_nativex_pause = 0x7f0804e0;
    public static int mbridge_nativex_play = 0x7f0804e1;
    public static int mbridge_nativex_play_bg = 0x7f0804e2;
    public static int mbridge_nativex_play_progress = 0x7f0804e3;
    /**
     * sound1 through sound8 take eight consecutive values, 0x7f0804e4 to 0x7f0804eb. The single
     * digits sort numerically here only because no number above 9 is present in this series.
     */
    public static int mbridge_nativex_sound1 = 0x7f0804e4;
    public static int mbridge_nativex_sound2 = 0x7f0804e5;
    public static int mbridge_nativex_sound3 = 0x7f0804e6;
    public static int mbridge_nativex_sound4 = 0x7f0804e7;
    public static int mbridge_nativex_sound5 = 0x7f0804e8;
    public static int mbridge_nativex_sound6 = 0x7f0804e9;
    public static int mbridge_nativex_sound7 = 0x7f0804ea;
    public static int mbridge_nativex_sound8 = 0x7f0804eb;
    /**
     * sound_animation is 0x7f0804ec, right after sound8. Letters sort above digits, so the named
     * sound_ entries all follow the numbered frames.
     */
    public static int mbridge_nativex_sound_animation = 0x7f0804ec;
    public static int mbridge_nativex_sound_bg = 0x7f0804ed;
    public static int mbridge_nativex_sound_close = 0x7f0804ee;
    public static int mbridge_nativex_sound_open = 0x7f0804ef;
    public static int mbridge_order_layout_list_bg = 0x7f0804f0;
    public static int mbridge_reward_activity_ad_end_land_des_rl_hot = 0x7f0804f1;
    public static int mbridge_reward_close = 0x7f0804f2;
    public static int mbridge_reward_close_ec = 0x7f0804f3;
    public static int mbridge_reward_end_card_shape_bg = 0x7f0804f4;
    public static int mbridge_reward_end_close_shape_oval = 0x7f0804f5;
    public static int mbridge_reward_end_land_shape = 0x7f0804f6;
    public static int mbridge_reward_end_pager_logo = 0x7f0804f7;
    public static int mbridge_reward_end_shape_oval = 0x7f0804f8;
    /**
     * flag_cn (0x7f0804f9) precedes flag_en (0x7f0804fa) because 'c' sorts before 'e'.
     */
    public static int mbridge_reward_flag_cn = 0x7f0804f9;
    public static int mbridge_reward_flag_en = 0x7f0804fa;
    public static int mbridge_reward_more_offer_default_bg = 0x7f0804fb;
    public static int mbridge_reward_notice = 0x7f0804fc;
    public static int mbridge_reward_popview_close = 0x7f0804fd;
    public static int mbridge_reward_shape_choice = 0x7f0804fe;
    public static int mbridge_reward_shape_choice_rl = 0x7f0804ff;
    public static int mbridge_reward_shape_end_pager = 0x7f080500;
    public static int mbridge_reward_shape_mf_selector = 0x7f080501;
    public static int mbridge_reward_shape_mof_like_normal = 0x7f080502;
    public static int mbridge_reward_shape_mof_like_pressed = 0x7f080503;
    public static int mbridge_reward_shape_order = 0x7f080504;
    public static int mbridge_reward_shape_order_history = 0x7f080505;
    public static int mbridge_reward_shape_progress = 0x7f080506;
    public static int mbridge_reward_shape_videoend_buttonbg = 0x7f080507;
    public static int mbridge_reward_sound_close = 0x7f080508;
    public static int mbridge_reward_sound_open = 0x7f080509;
    /**
     * The 16 two_title_ entries fill 0x7f08050a to 0x7f080519. In every locale pair, _land comes
     * before _por because 'l' sorts before 'p'. zh and zh_trad have no orientation suffix and
     * close the run.
     */
    public static int mbridge_reward_two_title_arabia_land = 0x7f08050a;
    public static int mbridge_reward_two_title_arabia_por = 0x7f08050b;
    public static int mbridge_reward_two_title_en_land = 0x7f08050c;
    public static int mbridge_reward_two_title_en_por = 0x7f08050d;
    public static int mbridge_reward_two_title_france_land = 0x7f08050e;
    public static int mbridge_reward_two_title_france_por = 0x7f08050f;
    public static int mbridge_reward_two_title_germany_land = 0x7f080510;
    public static int mbridge_reward_two_title_germany_por = 0x7f080511;
    public static int mbridge_reward_two_title_japan_land = 0x7f080512;
    public static int mbridge_reward_two_title_japan_por = 0x7f080513;
    public static int mbridge_reward_two_title_korea_land = 0x7f080514;
    public static int mbridge_reward_two_title_korea_por = 0x7f080515;
    public static int mbridge_reward_two_title_russian_land = 0x7f080516;
    public static int mbridge_reward_two_title_russian_por = 0x7f080517;
    public static int mbridge_reward_two_title_zh = 0x7f080518;
    public static int mbridge_reward_two_title_zh_trad = 0x7f080519;
    public static int mbridge_reward_user = 0x7f08051a;
    public static int mbridge_reward_vast_end_close = 0x7f08051b;
    public static int mbridge_reward_vast_end_ok = 0x7f08051c;
    public static int mbridge_reward_video_icon = 0x7f08051d;
    public static int mbridge_reward_video_progress_bg = 0x7f08051e;
    public static int mbridge_reward_video_progressbar_bg = 0x7f08051f;
    public static int mbridge_reward_video_time_count_num_bg = 0x7f080520;
    public static int mbridge_shape_btn = 0x7f080521;
    public static int mbridge_shape_corners_bg = 0x7f080522;
    public static int mbridge_shape_line = 0x7f080523;
    /**
     * The numbers in splash_circle_14, splash_corners_14 and rightbottom_corners_10 are part of
     * the names only. The fields still sort by the letters before them, at 0x7f080524 to
     * 0x7f080526.
     */
    public static int mbridge_shape_splash_circle_14 = 0x7f080524;
    public static int mbridge_shape_splash_corners_14 = 0x7f080525;
    public static int mbridge_shape_splash_rightbottom_corners_10 = 0x7f080526;
    public static int mbridge_slide_hand = 0x7f080527;
    public static int mbridge_slide_rightarrow = 0x7f080528;
    public static int mbridge_splash_ad_right_bottom_corner_en = 0x7f080529;
    public static int mbridge_splash_ad_right_bottom_corner_zh = 0x7f08052a;
    public static int mbridge_splash_btn_arrow_right = 0x7f08052b;
    public static int mbridge_splash_btn_circle = 0x7f08052c;
    public static int mbridge_splash_btn_finger = 0x7f08052d;
    public static int mbridge_splash_btn_go = 0x7f08052e;
    public static int mbridge_splash_btn_light = 0x7f08052f;
    /**
     * button_bg_gray_55 (0x7f080531) falls between button_bg_gray (0x7f080530) and button_bg_green
     * (0x7f080532). After "gr", 'a' sorts before 'e', and the shorter gray comes before its own
     * suffixed form.
     */
    public static int mbridge_splash_button_bg_gray = 0x7f080530;
    public static int mbridge_splash_button_bg_gray_55 = 0x7f080531;
    public static int mbridge_splash_button_bg_green = 0x7f080532;
    public static int mbridge_splash_close_bg = 0x7f080533;
    public static int mbridge_splash_m_circle = 0x7f080534;
    public static int mbridge_splash_notice = 0x7f080535;
    public static int mbridge_splash_pop_ad = 0x7f080536;
    public static int mbridge_splash_pop_ad_en = 0x7f080537;
    public static int mbridge_splash_popview_close = 0x7f080538;
    public static int mbridge_splash_popview_default = 0x7f080539;
    public static int mbridge_video_common_full_star = 0x7f08053a;
    public static int mbridge_video_common_full_while_star = 0x7f08053b;
    public static int mbridge_video_common_half_star = 0x7f08053c;
    /**
     * mtrl_ starts at 0x7f080542, six above the last entry of the previous block.
     * mtrl_bottomsheet_drag_handle is a separate id from m3_bottom_sheet_drag_handle at
     * 0x7f08048e.
     */
    public static int mtrl_bottomsheet_drag_handle = 0x7f080542;
    public static int mtrl_checkbox_button = 0x7f080543;
    /**
     * Each checkbox button transition is its own field, named from state to state.
     * checked_unchecked (0x7f080544) and unchecked_checked (0x7f08054c) are eight apart, so a
     * transition's reverse is not found by any fixed offset.
     */
    public static int mtrl_checkbox_button_checked_unchecked = 0x7f080544;
    public static int mtrl_checkbox_button_icon = 0x7f080545;
    public static int mtrl_checkbox_button_icon_checked_indeterminate = 0x7f080546;
    public static int mtrl_checkbox_button_icon_checked_unchecked = 0x7f080547;
    public static int mtrl_checkbox_button_icon_indeterminate_checked = 0x7f080548;
    public static int mtrl_checkbox_button_icon_indeterminate_unchecked = 0x7f080549;
    public static int mtrl_checkbox_button_icon_unchecked_checked = 0x7f08054a;
    public static int mtrl_checkbox_button_icon_unchecked_indeterminate = 0x7f08054b;
    public static int mtrl_checkbox_button_unchecked_checked = 0x7f08054c;
    public static int mtrl_dialog_background = 0x7f08054d;
    public static int mtrl_dropdown_arrow = 0x7f08054e;
    public static int mtrl_ic_arrow_drop_down = 0x7f08054f;
    public static int mtrl_ic_arrow_drop_up = 0x7f080550;
    public static int mtrl_ic_cancel = 0x7f080551;
    public static int mtrl_ic_check_mark = 0x7f080552;
    public static int mtrl_ic_checkbox_checked = 0x7f080553;
    public static int mtrl_ic_checkbox_unchecked = 0x7f080554;
    public static int mtrl_ic_error = 0x7f080555;
    public static int mtrl_ic_indeterminate = 0x7f080556;
    public static int mtrl_navigation_bar_item_background = 0x7f080557;
    public static int mtrl_popupmenu_background = 0x7f080558;
    public static int mtrl_popupmenu_background_overlay = 0x7f080559;
    /**
     * The switch thumb has ten entries, 0x7f08055a to 0x7f080563, one per state or state pair.
     * pressed_checked and checked_pressed are different fields with different values, 0x7f08055f
     * and 0x7f08055c.
     */
    public static int mtrl_switch_thumb = 0x7f08055a;
    public static int mtrl_switch_thumb_checked = 0x7f08055b;
    public static int mtrl_switch_thumb_checked_pressed = 0x7f08055c;
    public static int mtrl_switch_thumb_checked_unchecked = 0x7f08055d;
    public static int mtrl_switch_thumb_pressed = 0x7f08055e;
    public static int mtrl_switch_thumb_pressed_checked = 0x7f08055f;
    public static int mtrl_switch_thumb_pressed_unchecked = 0x7f080560;
    public static int mtrl_switch_thumb_unchecked = 0x7f080561;
    public static int mtrl_switch_thumb_unchecked_checked = 0x7f080562;
    public static int mtrl_switch_thumb_unchecked_pressed = 0x7f080563;
    public static int mtrl_switch_track = 0x7f080564;
    public static int mtrl_switch_track_decoration = 0x7f080565;
    public static int mtrl_tabs_default_indicator = 0x7f080566;
    /**
     * navigation_empty_icon is 0x7f08056e, a step of eight from mtrl_tabs_default_indicator.
     */
    public static int navigation_empty_icon = 0x7f08056e;
    /**
     * The notification_ entries run from 0x7f080570 to 0x7f08057b, and
     * notify_panel_notification_icon_bg follows at 0x7f08057c. notification_ sorts before notify_
     * because 'c' sorts before 'y' at the sixth letter.
     */
    public static int notification_action_background = 0x7f080570;
    public static int notification_bg = 0x7f080571;
    public static int notification_bg_low = 0x7f080572;
    public static int notification_bg_low_normal = 0x7f080573;
    public static int notification_bg_low_pressed = 0x7f080574;
    public static int notification_bg_normal = 0x7f080575;
    public static int notification_bg_normal_pressed = 0x7f080576;
    public static int notification_icon_background = 0x7f080577;
    public static int notification_oversize_large_icon_bg = 0x7f080578;
    public static int notification_template_icon_bg = 0x7f080579;
    public static int notification_template_icon_low_bg = 0x7f08057a;
    public static int notification_tile_bg = 0x7f08057b;
    public static int notify_panel_notification_icon_bg = 0x7f08057c;
    public static int offline_dialog_background = 0x7f08057e;
    public static int offline_dialog_default_icon_42dp = 0x7f08057f;
    /**
     * The three outline_ icons are consecutive, 0x7f08058e to 0x7f080590. volume_off precedes
     * volume_up because 'o' sorts before 'u'.
     */
    public static int outline_skip_next_white_18dp = 0x7f08058e;
    public static int outline_volume_off_white_18dp = 0x7f08058f;
    public static int outline_volume_up_white_18dp = 0x7f080590;
    /**
     * test_level_drawable is 0x7f08069f, 271 above outline_volume_up_white_18dp. The size of that
     * step has no meaning for either field.
     */
    public static int test_level_drawable = 0x7f08069f;
    public static int tooltip_frame_dark = 0x7f0806aa;
    public static int tooltip_frame_light = 0x7f0806ab;
    /**
     * A block of 193 consecutive values starts here, 0x7f0806b2 to 0x7f080772. 0x772 minus 0x6b2
     * is 0xc0, which is 192, plus one for both ends.
     */
    public static int tt_ad_arrow_backward = 0x7f0806b2;
    public static int tt_ad_arrow_backward_wrapper = 0x7f0806b3;
    public static int tt_ad_arrow_forward = 0x7f0806b4;
    public static int tt_ad_arrow_forward_wrapper = 0x7f0806b5;
    /**
     * closed_background_300_250 (0x7f0806b6) precedes closed_background_320_50 (0x7f0806b7). The
     * names split at the second digit, where '0' sorts before '2', not by the size the numbers
     * stand for.
     */
    public static int tt_ad_closed_background_300_250 = 0x7f0806b6;
    public static int tt_ad_closed_background_320_50 = 0x7f0806b7;
    public static int tt_ad_closed_logo_red = 0x7f0806b8;
    public static int tt_ad_cover_btn_begin_bg = 0x7f0806b9;
    public static int tt_ad_download_progress_bar_horizontal = 0x7f0806ba;
    public static int tt_ad_feedback = 0x7f0806bb;
    public static int tt_ad_landing_loading_three_left = 0x7f0806bc;
    public static int tt_ad_landing_loading_three_mid = 0x7f0806bd;
    public static int tt_ad_landing_loading_three_right = 0x7f0806be;
    public static int tt_ad_link = 0x7f0806bf;
    public static int tt_ad_loading_rect = 0x7f0806c0;
    public static int tt_ad_loading_three_left = 0x7f0806c1;
    public static int tt_ad_loading_three_mid = 0x7f0806c2;
    public static int tt_ad_loading_three_right = 0x7f0806c3;
    public static int tt_ad_logo = 0x7f0806c4;
    public static int tt_ad_logo_bg = 0x7f0806c5;
    public static int tt_ad_logo_new = 0x7f0806c6;
    public static int tt_ad_logo_reward_full = 0x7f0806c7;
    public static int tt_ad_refresh = 0x7f0806c8;
    public static int tt_ad_report_info_bg = 0x7f0806c9;
    public static int tt_ad_report_info_button_bg = 0x7f0806ca;
    public static int tt_ad_skip_btn_bg = 0x7f0806cb;
    /**
     * skip_btn_bg2 (0x7f0806cc) follows skip_btn_bg (0x7f0806cb), by the prefix-first rule. The
     * same holds for dislike_icon and dislike_icon2 at 0x7f0806e3 and 0x7f0806e4.
     */
    public static int tt_ad_skip_btn_bg2 = 0x7f0806cc;
    public static int tt_ad_threedots = 0x7f0806cd;
    public static int tt_ad_xmark = 0x7f0806ce;
    public static int tt_app_open_top_bg = 0x7f0806cf;
    public static int tt_back_video = 0x7f0806d0;
    public static int tt_backup_btn_1 = 0x7f0806d1;
    public static int tt_backup_btn_2 = 0x7f0806d2;
    public static int tt_blue_hand = 0x7f0806d3;
    public static int tt_browser_download_selector = 0x7f0806d4;
    public static int tt_browser_progress_style = 0x7f0806d5;
    public static int tt_button_back = 0x7f0806d6;
    public static int tt_button_blue_back = 0x7f0806d7;
    public static int tt_circle_solid_mian = 0x7f0806d8;
    public static int tt_close_btn = 0x7f0806d9;
    public static int tt_close_move_detail = 0x7f0806da;
    public static int tt_close_move_details_normal = 0x7f0806db;
    public static int tt_close_move_details_pressed = 0x7f0806dc;
    public static int tt_comment_tv = 0x7f0806dd;
    public static int tt_custom_dialog_bg = 0x7f0806de;
    public static int tt_detail_video_btn_bg = 0x7f0806df;
    /**
     * The names ending in seletor are used as they stand. Any lookup by name, such as a reflective
     * read of the field, must match that exact spelling.
     */
    public static int tt_dislike_bottom_seletor = 0x7f0806e0;
    public static int tt_dislike_cancle_bg_selector = 0x7f0806e1;
    public static int tt_dislike_dialog_bg = 0x7f0806e2;
    public static int tt_dislike_icon = 0x7f0806e3;
    public static int tt_dislike_icon2 = 0x7f0806e4;
    public static int tt_dislike_middle_seletor = 0x7f0806e5;
    public static int tt_dislike_top_bg = 0x7f0806e6;
    public static int tt_dislike_top_seletor = 0x7f0806e7;
    public static int tt_download_corner_bg = 0x7f0806e8;
    public static int tt_enlarge_video = 0x7f0806e9;
    public static int tt_forward_video = 0x7f0806ea;
    public static int tt_full_reward_loading_progress_style = 0x7f0806eb;
    public static int tt_interact_circle = 0x7f0806ec;
    public static int tt_interact_four_transparent_round_rect = 0x7f0806ed;
    public static int tt_interact_oval = 0x7f0806ee;
    public static int tt_interact_round_rect = 0x7f0806ef;
    public static int tt_interact_round_rect_stroke = 0x7f0806f0;
    public static int tt_item_background_material = 0x7f0806f1;
    public static int tt_landingpage_loading_1_progress_style = 0x7f0806f2;
    public static int tt_landingpage_loading_text_rect = 0x7f0806f3;
    public static int tt_leftbackbutton_titlebar_photo_preview = 0x7f0806f4;
    public static int tt_leftbackicon_selector = 0x7f0806f5;
    public static int tt_leftbackicon_selector_for_dark = 0x7f0806f6;
    public static int tt_lefterbackicon_titlebar = 0x7f0806f7;
    public static int tt_lefterbackicon_titlebar_for_dark = 0x7f0806f8;
    public static int tt_lefterbackicon_titlebar_press = 0x7f0806f9;
    public static int tt_lefterbackicon_titlebar_press_for_dark = 0x7f0806fa;
    public static int tt_lefterbackicon_titlebar_press_wrapper = 0x7f0806fb;
    /**
     * tt_mute is 0x7f0806fc and tt_unmute is 0x7f080761, 101 apart. The paired states sit in
     * different places in the table, and each needs its own field reference.
     */
    public static int tt_mute = 0x7f0806fc;
    public static int tt_mute_btn_bg = 0x7f0806fd;
    public static int tt_mute_wrapper = 0x7f0806fe;
    public static int tt_new_pause_video = 0x7f0806ff;
    public static int tt_new_pause_video_press = 0x7f080700;
    public static int tt_new_play_video = 0x7f080701;
    public static int tt_normalscreen_loading = 0x7f080702;
    public static int tt_pangle_ad_close_btn_bg = 0x7f080703;
    public static int tt_pangle_ad_close_drawable = 0x7f080704;
    public static int tt_pangle_ad_mute_btn_bg = 0x7f080705;
    public static int tt_pangle_banner_btn_bg = 0x7f080706;
    public static int tt_pangle_btn_bg = 0x7f080707;
    public static int tt_pangle_close_icon = 0x7f080708;
    public static int tt_pangle_logo_white = 0x7f080709;
    public static int tt_pangle_star_empty_bg = 0x7f08070a;
    public static int tt_pangle_star_full_bg = 0x7f08070b;
    public static int tt_play_movebar_textpage = 0x7f08070c;
    public static int tt_playable_btn_bk = 0x7f08070d;
    public static int tt_playable_progress_style = 0x7f08070e;
    public static int tt_privacy_back_icon = 0x7f08070f;
    public static int tt_privacy_bg = 0x7f080710;
    public static int tt_privacy_btn_bg = 0x7f080711;
    public static int tt_privacy_progress_style = 0x7f080712;
    public static int tt_privacy_webview_bg = 0x7f080713;
    public static int tt_refreshing_video_textpage = 0x7f080714;
    public static int tt_refreshing_video_textpage_normal = 0x7f080715;
    public static int tt_refreshing_video_textpage_pressed = 0x7f080716;
    public static int tt_reward_countdown_bg = 0x7f080717;
    public static int tt_reward_dislike_icon = 0x7f080718;
    public static int tt_reward_full_feedback = 0x7f080719;
    public static int tt_reward_full_mute = 0x7f08071a;
    public static int tt_reward_full_new_bar_bg = 0x7f08071b;
    public static int tt_reward_full_new_bar_btn_bg = 0x7f08071c;
    public static int tt_reward_full_unmute = 0x7f08071d;
    public static int tt_reward_full_video_backup_btn_bg = 0x7f08071e;
    public static int tt_reward_video_download_btn_bg = 0x7f08071f;
    public static int tt_seek_progress = 0x7f080720;
    public static int tt_seek_thumb = 0x7f080721;
    public static int tt_seek_thumb_fullscreen = 0x7f080722;
    public static int tt_seek_thumb_fullscreen_press = 0x7f080723;
    public static int tt_seek_thumb_fullscreen_selector = 0x7f080724;
    public static int tt_seek_thumb_normal = 0x7f080725;
    public static int tt_seek_thumb_press = 0x7f080726;
    public static int tt_shadow_btn_back = 0x7f080727;
    public static int tt_shadow_btn_back_withoutnight = 0x7f080728;
    public static int tt_shadow_fullscreen_top = 0x7f080729;
    public static int tt_shadow_lefterback_titlebar = 0x7f08072a;
    public static int tt_shadow_lefterback_titlebar_press = 0x7f08072b;
    public static int tt_shadow_lefterback_titlebar_press_withoutnight = 0x7f08072c;
    public static int tt_shadow_lefterback_titlebar_withoutnight = 0x7f08072d;
    public static int tt_shrink_fullscreen = 0x7f08072e;
    public static int tt_shrink_video = 0x7f08072f;
    public static int tt_skip_btn = 0x7f080730;
    public static int tt_skip_btn_wrapper = 0x7f080731;
    /**
     * The slide_up frames sort as strings, not as numbers: _1 is 0x7f080732, _10 to _15 take
     * 0x7f080733 to 0x7f080738, and _2 to _9 take 0x7f080739 to 0x7f080740. So frame n is not the
     * first value plus n; frame 2 is 0x7f080739, not 0x7f080733.
     */
    public static int tt_slide_up_1 = 0x7f080732;
    public static int tt_slide_up_10 = 0x7f080733;
    public static int tt_slide_up_11 = 0x7f080734;
    public static int tt_slide_up_12 = 0x7f080735;
    public static int tt_slide_up_13 = 0x7f080736;
    public static int tt_slide_up_14 = 0x7f080737;
    public static int tt_slide_up_15 = 0x7f080738;
    public static int tt_slide_up_2 = 0x7f080739;
    public static int tt_slide_up_3 = 0x7f08073a;
    public static int tt_slide_up_4 = 0x7f08073b;
    public static int tt_slide_up_5 = 0x7f08073c;
    public static int tt_slide_up_6 = 0x7f08073d;
    public static int tt_slide_up_7 = 0x7f08073e;
    public static int tt_slide_up_8 = 0x7f08073f;
    public static int tt_slide_up_9 = 0x7f080740;
    public static int tt_splash_brush_bg = 0x7f080741;
    public static int tt_splash_hand = 0x7f080742;
    public static int tt_splash_hand2 = 0x7f080743;
    public static int tt_splash_hand3 = 0x7f080744;
    public static int tt_splash_mute = 0x7f080745;
    public static int tt_splash_rock = 0x7f080746;
    public static int tt_splash_shake_hand = 0x7f080747;
    public static int tt_splash_slide_right_bg = 0x7f080748;
    public static int tt_splash_slide_right_circle = 0x7f080749;
    /**
     * splash_slide_up_10 (0x7f08074a) is the only numbered name in the splash_slide_up_ group. It
     * sorts before _arrow because digits sort below letters.
     */
    public static int tt_splash_slide_up_10 = 0x7f08074a;
    public static int tt_splash_slide_up_arrow = 0x7f08074b;
    public static int tt_splash_slide_up_bg = 0x7f08074c;
    public static int tt_splash_slide_up_circle = 0x7f08074d;
    public static int tt_splash_slide_up_finger = 0x7f08074e;
    public static int tt_splash_twist = 0x7f08074f;
    /**
     * The unlock image arrow has a plain entry (0x7f080752) and a _wrapper entry (0x7f080753), the
     * same plain and wrapper pairing that skip_btn and unmute use. Each is its own field.
     */
    public static int tt_splash_unlock_btn_bg = 0x7f080750;
    public static int tt_splash_unlock_icon_empty = 0x7f080751;
    public static int tt_splash_unlock_image_arrow = 0x7f080752;
    public static int tt_splash_unlock_image_arrow_wrapper = 0x7f080753;
    public static int tt_splash_unlock_image_go = 0x7f080754;
    public static int tt_splash_unmute = 0x7f080755;
    public static int tt_star = 0x7f080756;
    public static int tt_star_thick = 0x7f080757;
    public static int tt_stop_movebar_textpage = 0x7f080758;
    public static int tt_suggestion_logo = 0x7f080759;
    public static int tt_titlebar_close = 0x7f08075a;
    public static int tt_titlebar_close_drawable = 0x7f08075b;
    public static int tt_titlebar_close_for_dark = 0x7f08075c;
    public static int tt_titlebar_close_press = 0x7f08075d;
    public static int tt_titlebar_close_press_for_dark = 0x7f08075e;
    /**
     * The close seletor has a default and a _for_dark form, 0x7f08075f and 0x7f080760. Code that
     * themes a dark variant must name the _for_dark field, since neither value is derived from the
     * other.
     */
    public static int tt_titlebar_close_seletor = 0x7f08075f;
    public static int tt_titlebar_close_seletor_for_dark = 0x7f080760;
    public static int tt_unmute = 0x7f080761;
    public static int tt_unmute_wrapper = 0x7f080762;
    public static int tt_up_slide = 0x7f080763;
    public static int tt_user = 0x7f080764;
    public static int tt_user_info = 0x7f080765;
    public static int tt_video_black_desc_gradient = 0x7f080766;
    public static int tt_video_close = 0x7f080767;
    public static int tt_video_close_drawable = 0x7f080768;
    public static int tt_video_loading_progress_bar = 0x7f080769;
    public static int tt_video_progress = 0x7f08076a;
    public static int tt_video_progress_drawable = 0x7f08076b;
    /**
     * tt_white_hand (0x7f08076c) and the top-level white_hand (0x7f08078d) are separate fields, 33
     * apart. The prefix decides which one a reference gets.
     */
    public static int tt_white_hand = 0x7f08076c;
    public static int tt_white_lefterbackicon_titlebar = 0x7f08076d;
    public static int tt_white_lefterbackicon_titlebar_press = 0x7f08076e;
    public static int tt_white_righterbackicon_titlebar = 0x7f08076f;
    public static int tt_white_slide_up = 0x7f080770;
    public static int tt_wriggle_union = 0x7f080771;
    public static int tt_wriggle_union_white = 0x7f080772;
    /**
     * white_hand holds the highest value in the table, 0x7f08078d, which is entry 1933, 27 above
     * tt_wriggle_union_white. It is last because 'w' sorts after every other first letter used
     * here.
     */
    public static int white_hand = 0x7f08078d;
}
