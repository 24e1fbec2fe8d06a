/*
 * Holds integer identifiers for layout resources as static constants, which other code passes to
 * resource lookups instead of naming layouts directly. Fields given a value at declaration are
 * compile-time constants, so classes that use them embed the number itself. The remaining fields
 * are blank finals set once in the static initializer, so readers fetch them from this class at
 * run time, after that initializer has run.
 */
package android.support.v7.appcompat;

/**
 * The private constructor keeps this class a namespace for constants that is never instantiated.
 */
public final class R$layout {
    public static final int abc_action_bar_title_item;
    /**
     * In the abc_ run, identifiers rise by one in declaration order, so 2131492865 sits between
     * abc_action_bar_title_item at 2131492864 and abc_action_menu_item_layout at 2131492866. No
     * two fields here share a value.
     */
    public static final int abc_action_bar_up_container = 2131492865;
    public static final int abc_action_menu_item_layout;
    public static final int abc_action_menu_layout;
    public static final int abc_action_mode_bar = 2131492868;
    public static final int abc_action_mode_close_item_material;
    public static final int abc_activity_chooser_view;
    public static final int abc_activity_chooser_view_list_item;
    public static final int abc_alert_dialog_button_bar_material = 2131492872;
    public static final int abc_alert_dialog_material = 2131492873;
    public static final int abc_alert_dialog_title_material = 2131492874;
    public static final int abc_cascading_menu_item_layout;
    public static final int abc_dialog_title_material;
    public static final int abc_expanded_menu_layout;
    public static final int abc_list_menu_item_checkbox;
    public static final int abc_list_menu_item_icon;
    public static final int abc_list_menu_item_layout;
    public static final int abc_list_menu_item_radio;
    public static final int abc_popup_menu_header_item_layout;
    public static final int abc_popup_menu_item_layout;
    public static final int abc_screen_content_include = 2131492884;
    public static final int abc_screen_simple;
    public static final int abc_screen_simple_overlay_action_mode;
    public static final int abc_screen_toolbar;
    public static final int abc_search_dropdown_item_icons_2line;
    public static final int abc_search_view;
    public static final int abc_select_dialog_material = 2131492890;
    public static final int abc_tooltip;
    /**
     * This entry leaves the abc_ run: 2131493450 follows abc_tooltip's 2131492891, and later
     * values keep ascending but with gaps.
     */
    public static final int notification_action = 2131493450;
    public static final int notification_action_tombstone = 2131493451;
    public static final int notification_template_custom_big = 2131493458;
    public static final int notification_template_icon_group = 2131493459;
    public static final int notification_template_part_chronometer = 2131493463;
    public static final int notification_template_part_time = 2131493464;
    public static final int select_dialog_item_material = 2131493490;
    public static final int select_dialog_multichoice_material = 2131493491;
    public static final int select_dialog_singlechoice_material = 2131493492;
    public static final int support_simple_spinner_dropdown_item;

    private R$layout() {
    }

    static {
        // Each assignment fills a gap between the inline constants, and every blank final above is
        // assigned exactly once, here. For example, 2131492864 comes just before
        // abc_action_bar_up_container's 2131492865.
        abc_action_bar_title_item = 2131492864;
        abc_action_menu_item_layout = 2131492866;
        abc_action_menu_layout = 2131492867;
        abc_action_mode_close_item_material = 2131492869;
        abc_activity_chooser_view = 2131492870;
        abc_activity_chooser_view_list_item = 2131492871;
        abc_cascading_menu_item_layout = 2131492875;
        abc_dialog_title_material = 2131492876;
        abc_expanded_menu_layout = 2131492877;
        abc_list_menu_item_checkbox = 2131492878;
        abc_list_menu_item_icon = 2131492879;
        abc_list_menu_item_layout = 2131492880;
        abc_list_menu_item_radio = 2131492881;
        abc_popup_menu_header_item_layout = 2131492882;
        abc_popup_menu_item_layout = 2131492883;
        abc_screen_simple = 2131492885;
        abc_screen_simple_overlay_action_mode = 2131492886;
        abc_screen_toolbar = 2131492887;
        abc_search_dropdown_item_icons_2line = 2131492888;
        abc_search_view = 2131492889;
        abc_tooltip = 2131492891;
        support_simple_spinner_dropdown_item = 2131493505;
    }
}
