/*
 * Holds integer identifiers for string resources as static fields. Code refers to action bar
 * labels, menu shortcut labels, dialog buttons and warning messages by these numbers, and the text
 * is looked up at run time. There is no behaviour, no state shared between fields and no required
 * order of calls. Every value begins with 0x7f13 and is unique within the class.
 */
package org.obvivex.sysutillib;

public final class R$string {
    /**
     * Like every field here, this one is static but not final. Its value is read from the field at
     * run time rather than copied into callers at compile time. It also cannot be used as a switch
     * case label.
     */
    public static int abc_action_bar_home_description=0x7f13000b;
    public static int abc_action_bar_up_description=0x7f13000c;
    public static int abc_action_menu_overflow_description=0x7f13000d;
    public static int abc_action_mode_done=0x7f13000e;
    public static int abc_activity_chooser_view_see_all=0x7f13000f;
    public static int abc_activitychooserview_choose_application=0x7f130010;
    public static int abc_capital_off=0x7f130011;
    public static int abc_capital_on=0x7f130012;
    public static int abc_menu_alt_shortcut_label=0x7f130013;
    public static int abc_menu_ctrl_shortcut_label=0x7f130014;
    public static int abc_menu_delete_shortcut_label=0x7f130015;
    public static int abc_menu_enter_shortcut_label=0x7f130016;
    public static int abc_menu_function_shortcut_label=0x7f130017;
    public static int abc_menu_meta_shortcut_label=0x7f130018;
    public static int abc_menu_shift_shortcut_label=0x7f130019;
    public static int abc_menu_space_shortcut_label=0x7f13001a;
    public static int abc_menu_sym_shortcut_label=0x7f13001b;
    public static int abc_prepend_shortcut_label=0x7f13001c;
    public static int abc_search_hint=0x7f13001d;
    public static int abc_searchview_description_clear=0x7f13001e;
    public static int abc_searchview_description_query=0x7f13001f;
    public static int abc_searchview_description_search=0x7f130020;
    public static int abc_searchview_description_submit=0x7f130021;
    public static int abc_searchview_description_voice=0x7f130022;
    public static int abc_shareactionprovider_share_with=0x7f130023;
    public static int abc_shareactionprovider_share_with_application=0x7f130024;
    public static int abc_toolbar_collapse_description=0x7f130025;
    /**
     * After abc_toolbar_collapse_description at 0x7f130025, the numbering jumps to 0x7f13006b
     * here. Neighbouring fields are not always one apart.
     */
    public static int alert_dialog_cancel=0x7f13006b;
    public static int alert_dialog_ok=0x7f13006c;
    public static int dlg_processing=0x7f1300fd;
    public static int menu_settings=0x7f130230;
    public static int search_menu_title=0x7f1302b8;
    public static int status_bar_notification_info_overflow=0x7f1302fb;
    public static int tag_app_from=0x7f130301;
    public static int tag_made_with=0x7f130302;
    /**
     * The warning_ fields run from 0x7f1303ad to 0x7f1303b9 but skip 0x7f1303b1. For example,
     * warning_no_camera is 0x7f1303b2, not warning_failed_connectnet plus 4. Always use the named
     * field rather than adding an offset to another one.
     */
    public static int warning_failed_connectnet=0x7f1303ad;
    public static int warning_failed_download=0x7f1303ae;
    public static int warning_failed_save=0x7f1303af;
    public static int warning_failed_wallpaper=0x7f1303b0;
    public static int warning_no_camera=0x7f1303b2;
    public static int warning_no_gallery=0x7f1303b3;
    public static int warning_no_image=0x7f1303b4;
    public static int warning_no_installed=0x7f1303b5;
    public static int warning_no_memory=0x7f1303b6;
    public static int warning_no_sd=0x7f1303b7;
    public static int warning_no_sdmemory=0x7f1303b8;
    public static int warning_weichat_no_installed=0x7f1303b9;
}
