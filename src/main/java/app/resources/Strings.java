/*
 * Holds named int constants for string entries, which other code uses as integer identifiers in
 * place of the text itself. The fields are compile-time constants and are inlined into the classes
 * that read them.
 */
package app.resources;

/**
 * Values are unique and ascend from 2131820544, and the first 27 fields are consecutive, ending at
 * 2131820570.
 */
public final class Strings {
	public final static int abc_action_bar_home_description = 2131820544;
	public final static int abc_action_bar_up_description = 2131820545;
	public final static int abc_action_menu_overflow_description = 2131820546;
	public final static int abc_action_mode_done = 2131820547;
	public final static int abc_activity_chooser_view_see_all = 2131820548;
	public final static int abc_activitychooserview_choose_application = 2131820549;
	public final static int abc_capital_off = 2131820550;
	public final static int abc_capital_on = 2131820551;
	public final static int abc_menu_alt_shortcut_label = 2131820552;
	public final static int abc_menu_ctrl_shortcut_label = 2131820553;
	public final static int abc_menu_delete_shortcut_label = 2131820554;
	public final static int abc_menu_enter_shortcut_label = 2131820555;
	public final static int abc_menu_function_shortcut_label = 2131820556;
	public final static int abc_menu_meta_shortcut_label = 2131820557;
	public final static int abc_menu_shift_shortcut_label = 2131820558;
	public final static int abc_menu_space_shortcut_label = 2131820559;
	public final static int abc_menu_sym_shortcut_label = 2131820560;
	public final static int abc_prepend_shortcut_label = 2131820561;
	public final static int abc_search_hint = 2131820562;
	public final static int abc_searchview_description_clear = 2131820563;
	public final static int abc_searchview_description_query = 2131820564;
	public final static int abc_searchview_description_search = 2131820565;
	public final static int abc_searchview_description_submit = 2131820566;
	public final static int abc_searchview_description_voice = 2131820567;
	public final static int abc_shareactionprovider_share_with = 2131820568;
	public final static int abc_shareactionprovider_share_with_application = 2131820569;
	public final static int abc_toolbar_collapse_description = 2131820570;
	/**
	 * The sequence jumps from 2131820570 to 2131820724, leaving 153 values unnamed. It then skips
	 * four more to reach status_bar_notification_info_overflow at 2131820729, the highest value in
	 * this class.
	 */
	public final static int search_menu_title = 2131820724;
	public final static int status_bar_notification_info_overflow = 2131820729;
}
