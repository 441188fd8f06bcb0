/*
 * Holds 39 int constants for layout names, each read directly as LayoutIds.name, with no methods,
 * state or call order. They are compile-time constants, so they are inlined into every class that
 * reads them. Their values are distinct and rise with the alphabetical order of the names, from
 * 2131492864 to 2131492975.
 */
package app.res;

public final class LayoutIds {
	/**
	 * This is the lowest value, exactly hex 7F0C0000, so its low 16 bits are zero. The whole class
	 * spans only 111, so every entry keeps the same upper half.
	 */
	public final static int abc_action_bar_title_item = 2131492864 ;
	public final static int abc_action_bar_up_container = 2131492865 ;
	public final static int abc_action_menu_item_layout = 2131492866 ;
	public final static int abc_action_menu_layout = 2131492867 ;
	public final static int abc_action_mode_bar = 2131492868 ;
	public final static int abc_action_mode_close_item_material = 2131492869 ;
	public final static int abc_activity_chooser_view = 2131492870 ;
	public final static int abc_activity_chooser_view_list_item = 2131492871 ;
	public final static int abc_alert_dialog_button_bar_material = 2131492872 ;
	public final static int abc_alert_dialog_material = 2131492873 ;
	public final static int abc_alert_dialog_title_material = 2131492874 ;
	public final static int abc_cascading_menu_item_layout = 2131492875 ;
	public final static int abc_dialog_title_material = 2131492876 ;
	public final static int abc_expanded_menu_layout = 2131492877 ;
	public final static int abc_list_menu_item_checkbox = 2131492878 ;
	public final static int abc_list_menu_item_icon = 2131492879 ;
	public final static int abc_list_menu_item_layout = 2131492880 ;
	public final static int abc_list_menu_item_radio = 2131492881 ;
	public final static int abc_popup_menu_header_item_layout = 2131492882 ;
	public final static int abc_popup_menu_item_layout = 2131492883 ;
	public final static int abc_screen_content_include = 2131492884 ;
	public final static int abc_screen_simple = 2131492885 ;
	public final static int abc_screen_simple_overlay_action_mode = 2131492886 ;
	public final static int abc_screen_toolbar = 2131492887 ;
	public final static int abc_search_dropdown_item_icons_2line = 2131492888 ;
	public final static int abc_search_view = 2131492889 ;
	public final static int abc_select_dialog_material = 2131492890 ;
	/**
	 * This closes a run of 28 consecutive values starting at 2131492864; the next entry jumps to
	 * 2131492906.
	 */
	public final static int abc_tooltip = 2131492891 ;
	public final static int custom_dialog = 2131492906 ;
	/**
	 * This entry and notification_action_tombstone take the adjacent values 2131492957 and
	 * 2131492958, but the entry after them skips to 2131492965.
	 */
	public final static int notification_action = 2131492957 ;
	public final static int notification_action_tombstone = 2131492958 ;
	public final static int notification_template_custom_big = 2131492965 ;
	public final static int notification_template_icon_group = 2131492966 ;
	/**
	 * This starts the final consecutive run, six values from 2131492970 to 2131492975.
	 */
	public final static int notification_template_part_chronometer = 2131492970 ;
	public final static int notification_template_part_time = 2131492971 ;
	public final static int select_dialog_item_material = 2131492972 ;
	public final static int select_dialog_multichoice_material = 2131492973 ;
	public final static int select_dialog_singlechoice_material = 2131492974 ;
	public final static int support_simple_spinner_dropdown_item = 2131492975 ;
}
