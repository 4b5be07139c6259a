/*
 * Maps string resource names to fixed int resource ids, declaring them as public static final
 * constants with no methods. Most are set where declared. Four are blank finals assigned once by
 * the static initializer when the class is first initialized. Values increase in declaration
 * order, including the four assigned later, so each id is unique within this class.
 */
package app.resources;

/**
 * Holds the resource id values for <code>string</code> resources.
 */
public final class StringIds
{

    /**
     * The abc_ ids run consecutively from 2131558403 to 2131558433. They are only numbers that
     * identify strings; no text is held here.
     */
    public static final int abc_action_bar_home_description = 2131558403;
    public static final int abc_action_bar_home_description_format = 2131558404;
    public static final int abc_action_bar_home_subtitle_description_format = 2131558405;
    public static final int abc_action_bar_up_description = 2131558406;
    public static final int abc_action_menu_overflow_description = 2131558407;
    public static final int abc_action_mode_done = 2131558408;
    public static final int abc_activity_chooser_view_see_all = 2131558409;
    public static final int abc_activitychooserview_choose_application = 2131558410;
    public static final int abc_capital_off = 2131558411;
    public static final int abc_capital_on = 2131558412;
    public static final int abc_font_family_body_1_material = 2131558413;
    public static final int abc_font_family_body_2_material = 2131558414;
    public static final int abc_font_family_button_material = 2131558415;
    public static final int abc_font_family_caption_material = 2131558416;
    public static final int abc_font_family_display_1_material = 2131558417;
    public static final int abc_font_family_display_2_material = 2131558418;
    public static final int abc_font_family_display_3_material = 2131558419;
    public static final int abc_font_family_display_4_material = 2131558420;
    public static final int abc_font_family_headline_material = 2131558421;
    public static final int abc_font_family_menu_material = 2131558422;
    public static final int abc_font_family_subhead_material = 2131558423;
    public static final int abc_font_family_title_material = 2131558424;
    public static final int abc_search_hint = 2131558425;
    public static final int abc_searchview_description_clear = 2131558426;
    public static final int abc_searchview_description_query = 2131558427;
    public static final int abc_searchview_description_search = 2131558428;
    public static final int abc_searchview_description_submit = 2131558429;
    public static final int abc_searchview_description_voice = 2131558430;
    public static final int abc_shareactionprovider_share_with = 2131558431;
    public static final int abc_shareactionprovider_share_with_application = 2131558432;
    public static final int abc_toolbar_collapse_description = 2131558433;
    /**
     * The values jump from 2131558433 to 2131558514, so counting up from the abc_ ids does not
     * reach the mr_ ids.
     */
    public static final int mr_button_content_description = 2131558514;
    public static final int mr_chooser_searching = 2131558515;
    public static final int mr_chooser_title = 2131558516;
    public static final int mr_controller_album_art = 2131558517;
    public static final int mr_controller_casting_screen = 2131558518;
    public static final int mr_controller_close_description = 2131558519;
    /**
     * As a blank final this is not a constant expression, so it cannot be a switch case label, and
     * reads of it are not inlined. Its value, 2131558520, sits between 2131558519 and 2131558521,
     * keeping the sequence unbroken.
     */
    public static final int mr_controller_collapse_group;
    public static final int mr_controller_disconnect = 2131558521;
    public static final int mr_controller_expand_group;
    public static final int mr_controller_no_info_available = 2131558523;
    public static final int mr_controller_no_media_selected = 2131558524;
    public static final int mr_controller_pause = 2131558525;
    public static final int mr_controller_play = 2131558526;
    public static final int mr_controller_stop = 2131558527;
    /**
     * This field and the next get 2131558528 and 2131558529 in the static block, directly after
     * mr_controller_stop (2131558527).
     */
    public static final int mr_system_route_name;
    public static final int mr_user_route_category_name;
    public static final int status_bar_notification_info_overflow = 2131558534;

    /**
     * The block runs on first class initialization. Reading any of the four blank finals starts
     * it, while reading an inlined constant does not.
     */
    static
    {
        // Each of the four blank finals must be assigned exactly once here, or the class fails to
        // compile.
        mr_controller_collapse_group = 2131558520;
        mr_controller_expand_group = 2131558522;
        mr_system_route_name = 2131558528;
        mr_user_route_category_name = 2131558529;
    }
}
