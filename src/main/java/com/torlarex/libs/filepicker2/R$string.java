/*
 * Holds int identifiers for string resources, which code passes to Android resource lookups such
 * as Resources.getString or TextView.setText to get the localized text rather than the text
 * itself. The class is final with a private constructor, so callers use only its static fields,
 * and no shared state or call order is involved.
 */
package com.torlarex.libs.filepicker2;

/**
 * Each field is static final and set from an int literal, so the Java compiler inlines the value
 * into every class that reads it; a changed number reaches those callers only after they are
 * recompiled too.
 */
public final class R$string {
    public static final int abc_action_bar_home_description = 2131623936;
    public static final int abc_action_bar_up_description = 2131623937;
    public static final int abc_action_menu_overflow_description = 2131623938;
    public static final int abc_action_mode_done = 2131623939;
    public static final int abc_activity_chooser_view_see_all = 2131623940;
    public static final int abc_activitychooserview_choose_application = 2131623941;
    public static final int abc_capital_off = 2131623942;
    public static final int abc_capital_on = 2131623943;
    public static final int abc_font_family_body_1_material = 2131623944;
    public static final int abc_font_family_body_2_material = 2131623945;
    public static final int abc_font_family_button_material = 2131623946;
    public static final int abc_font_family_caption_material = 2131623947;
    public static final int abc_font_family_display_1_material = 2131623948;
    public static final int abc_font_family_display_2_material = 2131623949;
    public static final int abc_font_family_display_3_material = 2131623950;
    public static final int abc_font_family_display_4_material = 2131623951;
    public static final int abc_font_family_headline_material = 2131623952;
    public static final int abc_font_family_menu_material = 2131623953;
    public static final int abc_font_family_subhead_material = 2131623954;
    public static final int abc_font_family_title_material = 2131623955;
    public static final int abc_menu_alt_shortcut_label = 2131623956;
    public static final int abc_menu_ctrl_shortcut_label = 2131623957;
    public static final int abc_menu_delete_shortcut_label = 2131623958;
    public static final int abc_menu_enter_shortcut_label = 2131623959;
    public static final int abc_menu_function_shortcut_label = 2131623960;
    public static final int abc_menu_meta_shortcut_label = 2131623961;
    public static final int abc_menu_shift_shortcut_label = 2131623962;
    public static final int abc_menu_space_shortcut_label = 2131623963;
    public static final int abc_menu_sym_shortcut_label = 2131623964;
    public static final int abc_prepend_shortcut_label = 2131623965;
    public static final int abc_search_hint = 2131623966;
    public static final int abc_searchview_description_clear = 2131623967;
    public static final int abc_searchview_description_query = 2131623968;
    public static final int abc_searchview_description_search = 2131623969;
    public static final int abc_searchview_description_submit = 2131623970;
    public static final int abc_searchview_description_voice = 2131623971;
    public static final int abc_shareactionprovider_share_with = 2131623972;
    public static final int abc_shareactionprovider_share_with_application = 2131623973;
    public static final int abc_toolbar_collapse_description = 2131623974;
    /**
     * The lfile_ group covers the picker's own labels and messages (cancel, OK, select all, up one
     * level, file size, not-found texts). Its ids do not continue the previous run: the last abc_
     * entry is 2131623974 and this one is 2131624114. Never derive one id from another by adding
     * an offset.
     */
    public static final int lfile_Cancel = 2131624114;
    public static final int lfile_ChooseTip = 2131624115;
    public static final int lfile_Detail = 2131624116;
    public static final int lfile_FileSize = 2131624117;
    public static final int lfile_LItem = 2131624118;
    public static final int lfile_NotFoundBooks = 2131624119;
    public static final int lfile_NotFoundPath = 2131624120;
    public static final int lfile_OK = 2131624121;
    public static final int lfile_OutSize = 2131624122;
    public static final int lfile_SelectAll = 2131624123;
    public static final int lfile_Selected = 2131624124;
    public static final int lfile_UpOneLevel = 2131624125;
    /**
     * The ids skip again here, from 2131624125 to 2131624157, and then to 2131624166.
     */
    public static final int search_menu_title = 2131624157;
    public static final int status_bar_notification_info_overflow = 2131624166;

    /**
     * Blocks instantiation, since the class only carries constants.
     */
    private R$string() {
    }
}
