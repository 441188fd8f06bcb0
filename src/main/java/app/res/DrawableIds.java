/*
 * Holds 108 named int constants for drawable names, and code reads each field directly as
 * DrawableIds.name, since the class has no methods, no instance state and no required call order.
 * Each field is static final and initialised with an int literal, so it is a compile-time constant
 * that javac copies into every class that reads it. A changed number therefore reaches a reader
 * only after that reader is recompiled. The values are all distinct, and they rise strictly in the
 * same order as the names sort alphabetically, from 2131230727 up to 2131230984.
 */
package app.res;

/**
 * The class is final and declares no constructor and no instance members, so an instance would
 * carry nothing and is never needed to read a value.
 */
public final class DrawableIds {
	/**
	 * This is the lowest value here, hex 7F080007. The whole range runs from 2131230727 to
	 * 2131230984, a span of only 257, which is far below 65536. So every entry shares the upper 16
	 * bits 7F08 with this one and differs only in its low 16 bits.
	 */
	public final static int abc_ab_share_pack_mtrl_alpha = 2131230727 ;
	public final static int abc_action_bar_item_background_material = 2131230728 ;
	public final static int abc_btn_borderless_material = 2131230729 ;
	public final static int abc_btn_check_material = 2131230730 ;
	public final static int abc_btn_check_material_anim = 2131230731 ;
	/**
	 * The _000 and _015 suffixes are part of the names as they stand; the two values are simply
	 * consecutive, 2131230732 and 2131230733.
	 */
	public final static int abc_btn_check_to_on_mtrl_000 = 2131230732 ;
	public final static int abc_btn_check_to_on_mtrl_015 = 2131230733 ;
	public final static int abc_btn_colored_material = 2131230734 ;
	public final static int abc_btn_default_mtrl_shape = 2131230735 ;
	public final static int abc_btn_radio_material = 2131230736 ;
	public final static int abc_btn_radio_material_anim = 2131230737 ;
	public final static int abc_btn_radio_to_on_mtrl_000 = 2131230738 ;
	public final static int abc_btn_radio_to_on_mtrl_015 = 2131230739 ;
	/**
	 * The suffixes 00001 and 00012 carry no meaning in the code. The values still step by exactly
	 * one from the previous entry, 2131230739 to 2131230740 to 2131230741.
	 */
	public final static int abc_btn_switch_to_on_mtrl_00001 = 2131230740 ;
	public final static int abc_btn_switch_to_on_mtrl_00012 = 2131230741 ;
	public final static int abc_cab_background_internal_bg = 2131230742 ;
	public final static int abc_cab_background_top_material = 2131230743 ;
	public final static int abc_cab_background_top_mtrl_alpha = 2131230744 ;
	public final static int abc_control_background_material = 2131230745 ;
	public final static int abc_dialog_material_background = 2131230746 ;
	public final static int abc_edit_text_material = 2131230747 ;
	public final static int abc_ic_ab_back_material = 2131230748 ;
	public final static int abc_ic_arrow_drop_right_black_24dp = 2131230749 ;
	public final static int abc_ic_clear_material = 2131230750 ;
	public final static int abc_ic_commit_search_api_mtrl_alpha = 2131230751 ;
	public final static int abc_ic_go_search_api_material = 2131230752 ;
	public final static int abc_ic_menu_copy_mtrl_am_alpha = 2131230753 ;
	public final static int abc_ic_menu_cut_mtrl_alpha = 2131230754 ;
	public final static int abc_ic_menu_overflow_material = 2131230755 ;
	public final static int abc_ic_menu_paste_mtrl_am_alpha = 2131230756 ;
	public final static int abc_ic_menu_selectall_mtrl_alpha = 2131230757 ;
	public final static int abc_ic_menu_share_mtrl_alpha = 2131230758 ;
	public final static int abc_ic_search_api_material = 2131230759 ;
	public final static int abc_ic_star_black_16dp = 2131230760 ;
	public final static int abc_ic_star_black_36dp = 2131230761 ;
	public final static int abc_ic_star_black_48dp = 2131230762 ;
	public final static int abc_ic_star_half_black_16dp = 2131230763 ;
	public final static int abc_ic_star_half_black_36dp = 2131230764 ;
	public final static int abc_ic_star_half_black_48dp = 2131230765 ;
	public final static int abc_ic_voice_search_api_material = 2131230766 ;
	public final static int abc_item_background_holo_dark = 2131230767 ;
	public final static int abc_item_background_holo_light = 2131230768 ;
	public final static int abc_list_divider_material = 2131230769 ;
	public final static int abc_list_divider_mtrl_alpha = 2131230770 ;
	public final static int abc_list_focused_holo = 2131230771 ;
	public final static int abc_list_longpressed_holo = 2131230772 ;
	public final static int abc_list_pressed_holo_dark = 2131230773 ;
	public final static int abc_list_pressed_holo_light = 2131230774 ;
	/**
	 * Name order decides position even for long names like this one: _dark sorts before _light, so
	 * the dark variant takes 2131230775 and the light one takes 2131230776.
	 */
	public final static int abc_list_selector_background_transition_holo_dark = 2131230775 ;
	public final static int abc_list_selector_background_transition_holo_light = 2131230776 ;
	public final static int abc_list_selector_disabled_holo_dark = 2131230777 ;
	public final static int abc_list_selector_disabled_holo_light = 2131230778 ;
	public final static int abc_list_selector_holo_dark = 2131230779 ;
	public final static int abc_list_selector_holo_light = 2131230780 ;
	public final static int abc_menu_hardkey_panel_mtrl_mult = 2131230781 ;
	public final static int abc_popup_background_mtrl_mult = 2131230782 ;
	public final static int abc_ratingbar_indicator_material = 2131230783 ;
	public final static int abc_ratingbar_material = 2131230784 ;
	public final static int abc_ratingbar_small_material = 2131230785 ;
	public final static int abc_scrubber_control_off_mtrl_alpha = 2131230786 ;
	public final static int abc_scrubber_control_to_pressed_mtrl_000 = 2131230787 ;
	public final static int abc_scrubber_control_to_pressed_mtrl_005 = 2131230788 ;
	public final static int abc_scrubber_primary_mtrl_alpha = 2131230789 ;
	public final static int abc_scrubber_track_mtrl_alpha = 2131230790 ;
	public final static int abc_seekbar_thumb_material = 2131230791 ;
	public final static int abc_seekbar_tick_mark_material = 2131230792 ;
	public final static int abc_seekbar_track_material = 2131230793 ;
	public final static int abc_spinner_mtrl_am_alpha = 2131230794 ;
	public final static int abc_spinner_textfield_background_material = 2131230795 ;
	public final static int abc_switch_thumb_material = 2131230796 ;
	public final static int abc_switch_track_mtrl_alpha = 2131230797 ;
	public final static int abc_tab_indicator_material = 2131230798 ;
	public final static int abc_tab_indicator_mtrl_alpha = 2131230799 ;
	public final static int abc_text_cursor_material = 2131230800 ;
	public final static int abc_text_select_handle_left_mtrl_dark = 2131230801 ;
	public final static int abc_text_select_handle_left_mtrl_light = 2131230802 ;
	public final static int abc_text_select_handle_middle_mtrl_dark = 2131230803 ;
	public final static int abc_text_select_handle_middle_mtrl_light = 2131230804 ;
	public final static int abc_text_select_handle_right_mtrl_dark = 2131230805 ;
	public final static int abc_text_select_handle_right_mtrl_light = 2131230806 ;
	public final static int abc_textfield_activated_mtrl_alpha = 2131230807 ;
	public final static int abc_textfield_default_mtrl_alpha = 2131230808 ;
	public final static int abc_textfield_search_activated_mtrl_alpha = 2131230809 ;
	public final static int abc_textfield_search_default_mtrl_alpha = 2131230810 ;
	public final static int abc_textfield_search_material = 2131230811 ;
	/**
	 * This ends the unbroken run that starts at abc_ab_share_pack_mtrl_alpha, in which 86 values
	 * from 2131230727 to 2131230812 each rise by one.
	 */
	public final static int abc_vector_test = 2131230812 ;
	/**
	 * Values are not contiguous: this one jumps from 2131230812 to 2131230830. Code must therefore
	 * never derive an id by adding an offset to a neighbouring constant; only the named field
	 * gives the right number.
	 */
	public final static int btn_checkbox_checked_mtrl = 2131230830 ;
	public final static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230831 ;
	public final static int btn_checkbox_unchecked_mtrl = 2131230832 ;
	public final static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230833 ;
	/**
	 * The values step by more than one again here, from 2131230833 to 2131230836. The four
	 * checkbox entries above are consecutive among themselves, and so are the four radio entries
	 * that start here.
	 */
	public final static int btn_radio_off_mtrl = 2131230836 ;
	public final static int btn_radio_off_to_on_mtrl_animation = 2131230837 ;
	public final static int btn_radio_on_mtrl = 2131230838 ;
	public final static int btn_radio_on_to_off_mtrl_animation = 2131230839 ;
	/**
	 * The values jump from 2131230839 to 2131230967. From here the twelve notification and notify
	 * entries run consecutively up to 2131230978.
	 */
	public final static int notification_action_background = 2131230967 ;
	public final static int notification_bg = 2131230968 ;
	public final static int notification_bg_low = 2131230969 ;
	public final static int notification_bg_low_normal = 2131230970 ;
	public final static int notification_bg_low_pressed = 2131230971 ;
	public final static int notification_bg_normal = 2131230972 ;
	public final static int notification_bg_normal_pressed = 2131230973 ;
	public final static int notification_icon_background = 2131230974 ;
	public final static int notification_template_icon_bg = 2131230975 ;
	public final static int notification_template_icon_low_bg = 2131230976 ;
	public final static int notification_tile_bg = 2131230977 ;
	public final static int notify_panel_notification_icon_bg = 2131230978 ;
	/**
	 * After notify_panel_notification_icon_bg at 2131230978, the values resume at 2131230983.
	 */
	public final static int tooltip_frame_dark = 2131230983 ;
	/**
	 * This is the highest value, 2131230984 or hex 7F080108. It is still below the lowest value in
	 * LayoutIds, 2131492864, so drawable and layout values never coincide.
	 */
	public final static int tooltip_frame_light = 2131230984 ;
}
