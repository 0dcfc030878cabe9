/*
 * Holds named int constants, one per drawable entry, that other code passes around as integer
 * identifiers instead of naming the entries directly. The class has no methods and no state beyond
 * these static final fields. Each value is a compile-time constant, so the Java compiler copies it
 * into every class that reads it, and a changed value here reaches callers only after they are
 * recompiled.
 */
package app.resources;

/**
 * Declared final so it cannot be subclassed, and every member is static, so no instance is needed
 * to read a value. The values are unique and strictly increasing in declaration order, from
 * 2131230727 to 2131230931.
 */
public final class Drawable {
	/**
	 * This is the lowest value in the class. Each following field is one greater than the field
	 * above it unless a jump is noted, so inserting a field between existing ones without
	 * renumbering those after it would produce a duplicate value.
	 */
	public final static int abc_ab_share_pack_mtrl_alpha = 2131230727;
	public final static int abc_action_bar_item_background_material = 2131230728;
	public final static int abc_btn_borderless_material = 2131230729;
	public final static int abc_btn_check_material = 2131230730;
	public final static int abc_btn_check_material_anim = 2131230731;
	/**
	 * Suffixes such as 000 and 015 are part of the name only and do not enter the value, which
	 * still follows the one-step sequence (2131230731 + 1 = 2131230732).
	 */
	public final static int abc_btn_check_to_on_mtrl_000 = 2131230732;
	public final static int abc_btn_check_to_on_mtrl_015 = 2131230733;
	public final static int abc_btn_colored_material = 2131230734;
	public final static int abc_btn_default_mtrl_shape = 2131230735;
	public final static int abc_btn_radio_material = 2131230736;
	public final static int abc_btn_radio_material_anim = 2131230737;
	public final static int abc_btn_radio_to_on_mtrl_000 = 2131230738;
	public final static int abc_btn_radio_to_on_mtrl_015 = 2131230739;
	public final static int abc_btn_switch_to_on_mtrl_00001 = 2131230740;
	public final static int abc_btn_switch_to_on_mtrl_00012 = 2131230741;
	public final static int abc_cab_background_internal_bg = 2131230742;
	public final static int abc_cab_background_top_material = 2131230743;
	public final static int abc_cab_background_top_mtrl_alpha = 2131230744;
	public final static int abc_control_background_material = 2131230745;
	public final static int abc_dialog_material_background = 2131230746;
	public final static int abc_edit_text_material = 2131230747;
	public final static int abc_ic_ab_back_material = 2131230748;
	public final static int abc_ic_arrow_drop_right_black_24dp = 2131230749;
	public final static int abc_ic_clear_material = 2131230750;
	public final static int abc_ic_commit_search_api_mtrl_alpha = 2131230751;
	public final static int abc_ic_go_search_api_material = 2131230752;
	public final static int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;
	public final static int abc_ic_menu_cut_mtrl_alpha = 2131230754;
	public final static int abc_ic_menu_overflow_material = 2131230755;
	public final static int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;
	public final static int abc_ic_menu_selectall_mtrl_alpha = 2131230757;
	public final static int abc_ic_menu_share_mtrl_alpha = 2131230758;
	public final static int abc_ic_search_api_material = 2131230759;
	public final static int abc_ic_star_black_16dp = 2131230760;
	public final static int abc_ic_star_black_36dp = 2131230761;
	public final static int abc_ic_star_black_48dp = 2131230762;
	public final static int abc_ic_star_half_black_16dp = 2131230763;
	public final static int abc_ic_star_half_black_36dp = 2131230764;
	public final static int abc_ic_star_half_black_48dp = 2131230765;
	public final static int abc_ic_voice_search_api_material = 2131230766;
	public final static int abc_item_background_holo_dark = 2131230767;
	public final static int abc_item_background_holo_light = 2131230768;
	public final static int abc_list_divider_material = 2131230769;
	public final static int abc_list_divider_mtrl_alpha = 2131230770;
	public final static int abc_list_focused_holo = 2131230771;
	public final static int abc_list_longpressed_holo = 2131230772;
	public final static int abc_list_pressed_holo_dark = 2131230773;
	public final static int abc_list_pressed_holo_light = 2131230774;
	/**
	 * Long names cost nothing at run time, since only the int is read. Because the value is a
	 * constant expression, it can also serve as a case label in a switch over an identifier.
	 */
	public final static int abc_list_selector_background_transition_holo_dark = 2131230775;
	public final static int abc_list_selector_background_transition_holo_light = 2131230776;
	public final static int abc_list_selector_disabled_holo_dark = 2131230777;
	public final static int abc_list_selector_disabled_holo_light = 2131230778;
	public final static int abc_list_selector_holo_dark = 2131230779;
	public final static int abc_list_selector_holo_light = 2131230780;
	public final static int abc_menu_hardkey_panel_mtrl_mult = 2131230781;
	public final static int abc_popup_background_mtrl_mult = 2131230782;
	public final static int abc_ratingbar_indicator_material = 2131230783;
	public final static int abc_ratingbar_material = 2131230784;
	public final static int abc_ratingbar_small_material = 2131230785;
	public final static int abc_scrubber_control_off_mtrl_alpha = 2131230786;
	public final static int abc_scrubber_control_to_pressed_mtrl_000 = 2131230787;
	public final static int abc_scrubber_control_to_pressed_mtrl_005 = 2131230788;
	public final static int abc_scrubber_primary_mtrl_alpha = 2131230789;
	public final static int abc_scrubber_track_mtrl_alpha = 2131230790;
	public final static int abc_seekbar_thumb_material = 2131230791;
	public final static int abc_seekbar_tick_mark_material = 2131230792;
	public final static int abc_seekbar_track_material = 2131230793;
	public final static int abc_spinner_mtrl_am_alpha = 2131230794;
	public final static int abc_spinner_textfield_background_material = 2131230795;
	public final static int abc_switch_thumb_material = 2131230796;
	public final static int abc_switch_track_mtrl_alpha = 2131230797;
	public final static int abc_tab_indicator_material = 2131230798;
	public final static int abc_tab_indicator_mtrl_alpha = 2131230799;
	public final static int abc_text_cursor_material = 2131230800;
	public final static int abc_text_select_handle_left_mtrl_dark = 2131230801;
	public final static int abc_text_select_handle_left_mtrl_light = 2131230802;
	public final static int abc_text_select_handle_middle_mtrl_dark = 2131230803;
	public final static int abc_text_select_handle_middle_mtrl_light = 2131230804;
	public final static int abc_text_select_handle_right_mtrl_dark = 2131230805;
	public final static int abc_text_select_handle_right_mtrl_light = 2131230806;
	public final static int abc_textfield_activated_mtrl_alpha = 2131230807;
	public final static int abc_textfield_default_mtrl_alpha = 2131230808;
	public final static int abc_textfield_search_activated_mtrl_alpha = 2131230809;
	public final static int abc_textfield_search_default_mtrl_alpha = 2131230810;
	public final static int abc_textfield_search_material = 2131230811;
	public final static int abc_vector_test = 2131230812;
	/**
	 * The sequence jumps here from 2131230812 to 2131230828, so the 15 values 2131230813 through
	 * 2131230827 belong to no field in this class. Code that walks the numeric range between the
	 * first and last constant would meet values with no name here.
	 */
	public final static int btn_checkbox_checked_mtrl = 2131230828;
	public final static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230829;
	public final static int btn_checkbox_unchecked_mtrl = 2131230830;
	public final static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230831;
	/**
	 * After 2131230831 the next value is 2131230837, which leaves the five values 2131230832
	 * through 2131230836 unnamed.
	 */
	public final static int btn_radio_off_mtrl = 2131230837;
	public final static int btn_radio_off_to_on_mtrl_animation = 2131230838;
	public final static int btn_radio_on_mtrl = 2131230839;
	public final static int btn_radio_on_to_off_mtrl_animation = 2131230840;
	/**
	 * This is the largest jump in the class: after 2131230840 the next value is 2131230913, so 72
	 * values are skipped.
	 */
	public final static int notification_action_background = 2131230913;
	public final static int notification_bg = 2131230914;
	public final static int notification_bg_low = 2131230915;
	public final static int notification_bg_low_normal = 2131230916;
	public final static int notification_bg_low_pressed = 2131230917;
	public final static int notification_bg_normal = 2131230918;
	public final static int notification_bg_normal_pressed = 2131230919;
	public final static int notification_icon_background = 2131230920;
	public final static int notification_template_icon_bg = 2131230921;
	public final static int notification_template_icon_low_bg = 2131230922;
	public final static int notification_tile_bg = 2131230923;
	public final static int notify_panel_notification_icon_bg = 2131230924;
	/**
	 * The sequence jumps from 2131230924 to 2131230930, skipping five values. tooltip_frame_light
	 * at 2131230931 is the last and highest constant, and every value stays well under
	 * Integer.MAX_VALUE (2147483647), so none overflows int.
	 */
	public final static int tooltip_frame_dark = 2131230930;
	public final static int tooltip_frame_light = 2131230931;
}
