/*
 * Holds 29 int constants for string names, each read directly as StringIds.name, with no methods
 * or state. Each value is a compile-time constant that is inlined wherever it is used. The values
 * are distinct and rise with name order.
 */
package app.res;

public final class StringIds {
	/**
	 * This is the lowest value, hex 7F0D0000, exactly 65536 above the lowest LayoutIds value.
	 * Every string value lies above every layout and drawable value, so none of them can collide.
	 */
	public final static int abc_action_bar_home_description = 2131558400 ;
	public final static int abc_action_bar_up_description = 2131558401 ;
	public final static int abc_action_menu_overflow_description = 2131558402 ;
	public final static int abc_action_mode_done = 2131558403 ;
	public final static int abc_activity_chooser_view_see_all = 2131558404 ;
	public final static int abc_activitychooserview_choose_application = 2131558405 ;
	public final static int abc_capital_off = 2131558406 ;
	public final static int abc_capital_on = 2131558407 ;
	public final static int abc_menu_alt_shortcut_label = 2131558408 ;
	public final static int abc_menu_ctrl_shortcut_label = 2131558409 ;
	public final static int abc_menu_delete_shortcut_label = 2131558410 ;
	public final static int abc_menu_enter_shortcut_label = 2131558411 ;
	public final static int abc_menu_function_shortcut_label = 2131558412 ;
	public final static int abc_menu_meta_shortcut_label = 2131558413 ;
	public final static int abc_menu_shift_shortcut_label = 2131558414 ;
	public final static int abc_menu_space_shortcut_label = 2131558415 ;
	public final static int abc_menu_sym_shortcut_label = 2131558416 ;
	public final static int abc_prepend_shortcut_label = 2131558417 ;
	public final static int abc_search_hint = 2131558418 ;
	public final static int abc_searchview_description_clear = 2131558419 ;
	public final static int abc_searchview_description_query = 2131558420 ;
	public final static int abc_searchview_description_search = 2131558421 ;
	public final static int abc_searchview_description_submit = 2131558422 ;
	public final static int abc_searchview_description_voice = 2131558423 ;
	public final static int abc_shareactionprovider_share_with = 2131558424 ;
	public final static int abc_shareactionprovider_share_with_application = 2131558425 ;
	/**
	 * This ends the run of 27 consecutive values from 2131558400 to 2131558426.
	 */
	public final static int abc_toolbar_collapse_description = 2131558426 ;
	/**
	 * The values jump to 2131558561 here and to 2131558566 next, so neither can be reached by
	 * counting on from the run above.
	 */
	public final static int search_menu_title = 2131558561 ;
	public final static int status_bar_notification_info_overflow = 2131558566 ;
}
