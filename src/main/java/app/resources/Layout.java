/*
 * Holds named int constants for layout entries, which other code reads as integer identifiers. It
 * has no methods, and each value is inlined into callers at compile time, so callers must be
 * recompiled after any change here.
 */
package app.resources;

/**
 * Values run upward from 2131492864 to 2131492976 and do not overlap the ranges used by Drawable
 * or Strings, so an identifier from this class never equals one from those two.
 */
public final class Layout {

	public final static int abc_action_bar_title_item = 2131492864;
	public final static int abc_action_bar_up_container = 2131492865;
	public final static int abc_action_menu_item_layout = 2131492866;
	public final static int abc_action_menu_layout = 2131492867;
	public final static int abc_action_mode_bar = 2131492868;
	public final static int abc_action_mode_close_item_material = 2131492869;
	public final static int abc_activity_chooser_view = 2131492870;
	public final static int abc_activity_chooser_view_list_item = 2131492871;
	public final static int abc_alert_dialog_button_bar_material = 2131492872;
	public final static int abc_alert_dialog_material = 2131492873;
	public final static int abc_alert_dialog_title_material = 2131492874;
	public final static int abc_cascading_menu_item_layout = 2131492875;
	public final static int abc_dialog_title_material = 2131492876;
	public final static int abc_expanded_menu_layout = 2131492877;
	public final static int abc_list_menu_item_checkbox = 2131492878;
	public final static int abc_list_menu_item_icon = 2131492879;
	public final static int abc_list_menu_item_layout = 2131492880;
	public final static int abc_list_menu_item_radio = 2131492881;
	public final static int abc_popup_menu_header_item_layout = 2131492882;
	public final static int abc_popup_menu_item_layout = 2131492883;
	public final static int abc_screen_content_include = 2131492884;
	public final static int abc_screen_simple = 2131492885;
	public final static int abc_screen_simple_overlay_action_mode = 2131492886;
	public final static int abc_screen_toolbar = 2131492887;
	public final static int abc_search_dropdown_item_icons_2line = 2131492888;
	public final static int abc_search_view = 2131492889;
	public final static int abc_select_dialog_material = 2131492890;
	public final static int abc_tooltip = 2131492891;
	/**
	 * After 2131492891 the sequence skips nine values to reach 2131492901, and after this field it
	 * skips 48 more to reach 2131492950.
	 */
	public final static int custom_dialog = 2131492901;
	public final static int notification_action = 2131492950;
	public final static int notification_action_tombstone = 2131492951;
	public final static int notification_template_custom_big = 2131492952;
	public final static int notification_template_icon_group = 2131492953;
	public final static int notification_template_part_chronometer = 2131492954;
	public final static int notification_template_part_time = 2131492955;
	/**
	 * The sequence jumps from 2131492955 to 2131492972, leaving 16 values unnamed, and 2131492975
	 * is then skipped before the final field.
	 */
	public final static int select_dialog_item_material = 2131492972;
	public final static int select_dialog_multichoice_material = 2131492973;
	public final static int select_dialog_singlechoice_material = 2131492974;
	public final static int support_simple_spinner_dropdown_item = 2131492976;


}
