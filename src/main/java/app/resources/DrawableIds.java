/*
 * Maps drawable resource names to fixed int resource ids, so code can pass a named constant
 * wherever an int id is expected. The class declares no methods. Its only behaviour is the static
 * initializer, which runs once when the class is first initialized and assigns the two constants
 * declared without a value. Ids rise in declaration order, so each value is unique within this
 * class. The two late-assigned ids keep that order by sitting one below the first frame of their
 * numbered series.
 */
package app.resources;

/**
 * Holds the resource id values for <code>drawable</code> resources.
 */
public final class DrawableIds
{

    /**
     * Each field with an initializer is a constant variable, so its number is inlined into any
     * code that reads it when that code is compiled. After changing a value here, every class that
     * reads it must be recompiled, or it keeps using the old number.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131165184;
    public static final int abc_action_bar_item_background_material = 2131165185;
    public static final int abc_btn_borderless_material = 2131165186;
    public static final int abc_btn_check_material = 2131165187;
    /**
     * The 000 and 015 suffixes are just part of the name and do not scale the id. The two values
     * differ by one: 2131165188 and 2131165189.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131165188;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131165189;
    public static final int abc_btn_colored_material = 2131165190;
    public static final int abc_btn_default_mtrl_shape = 2131165191;
    public static final int abc_btn_radio_material = 2131165192;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165193;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165194;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165195;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165196;
    public static final int abc_cab_background_internal_bg = 2131165197;
    public static final int abc_cab_background_top_material = 2131165198;
    public static final int abc_cab_background_top_mtrl_alpha = 2131165199;
    public static final int abc_control_background_material = 2131165200;
    public static final int abc_dialog_material_background = 2131165201;
    public static final int abc_edit_text_material = 2131165202;
    public static final int abc_ic_ab_back_material = 2131165203;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131165204;
    public static final int abc_ic_clear_material = 2131165205;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165206;
    public static final int abc_ic_go_search_api_material = 2131165207;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165208;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131165209;
    public static final int abc_ic_menu_overflow_material = 2131165210;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165211;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165212;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131165213;
    public static final int abc_ic_search_api_material = 2131165214;
    /**
     * The three star sizes take three adjacent ids, 2131165215 to 2131165217. Nothing in an id
     * encodes the size, so code choosing a size must map each one to its own constant.
     */
    public static final int abc_ic_star_black_16dp = 2131165215;
    public static final int abc_ic_star_black_36dp = 2131165216;
    public static final int abc_ic_star_black_48dp = 2131165217;
    public static final int abc_ic_star_half_black_16dp = 2131165218;
    public static final int abc_ic_star_half_black_36dp = 2131165219;
    public static final int abc_ic_star_half_black_48dp = 2131165220;
    public static final int abc_ic_voice_search_api_material = 2131165221;
    public static final int abc_item_background_holo_dark = 2131165222;
    public static final int abc_item_background_holo_light = 2131165223;
    public static final int abc_list_divider_mtrl_alpha = 2131165224;
    public static final int abc_list_focused_holo = 2131165225;
    public static final int abc_list_longpressed_holo = 2131165226;
    public static final int abc_list_pressed_holo_dark = 2131165227;
    public static final int abc_list_pressed_holo_light = 2131165228;
    public static final int abc_list_selector_background_transition_holo_dark = 2131165229;
    public static final int abc_list_selector_background_transition_holo_light = 2131165230;
    public static final int abc_list_selector_disabled_holo_dark = 2131165231;
    public static final int abc_list_selector_disabled_holo_light = 2131165232;
    public static final int abc_list_selector_holo_dark = 2131165233;
    public static final int abc_list_selector_holo_light = 2131165234;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165235;
    public static final int abc_popup_background_mtrl_mult = 2131165236;
    public static final int abc_ratingbar_indicator_material = 2131165237;
    public static final int abc_ratingbar_material = 2131165238;
    public static final int abc_ratingbar_small_material = 2131165239;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131165240;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165241;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165242;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131165243;
    public static final int abc_scrubber_track_mtrl_alpha = 2131165244;
    public static final int abc_seekbar_thumb_material = 2131165245;
    public static final int abc_seekbar_tick_mark_material = 2131165246;
    public static final int abc_seekbar_track_material = 2131165247;
    public static final int abc_spinner_mtrl_am_alpha = 2131165248;
    public static final int abc_spinner_textfield_background_material = 2131165249;
    public static final int abc_switch_thumb_material = 2131165250;
    public static final int abc_switch_track_mtrl_alpha = 2131165251;
    public static final int abc_tab_indicator_material = 2131165252;
    public static final int abc_tab_indicator_mtrl_alpha = 2131165253;
    public static final int abc_text_cursor_material = 2131165254;
    public static final int abc_textfield_activated_mtrl_alpha = 2131165255;
    public static final int abc_textfield_default_mtrl_alpha = 2131165256;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131165257;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131165258;
    public static final int abc_textfield_search_material = 2131165259;
    /**
     * The last abc_ value is 2131165259 and this one is 2131165379, a jump of 120. Stepping by one
     * from the abc_ block never reaches the ic_ block.
     */
    public static final int ic_audiotrack = 2131165379;
    public static final int ic_audiotrack_light = 2131165380;
    public static final int ic_cast_dark = 2131165381;
    public static final int ic_cast_disabled_light = 2131165382;
    public static final int ic_cast_grey = 2131165383;
    public static final int ic_cast_light = 2131165384;
    public static final int ic_cast_off_light = 2131165385;
    public static final int ic_cast_white = 2131165386;
    public static final int ic_close_dark = 2131165387;
    public static final int ic_close_light = 2131165388;
    /**
     * ic_collapse is a blank final that gets its value only in the static block. It is therefore
     * not a constant expression, so it cannot be a switch case label or an annotation element
     * value. Reads of it stay field accesses and are not inlined. Its value, 2131165389, is one
     * below ic_collapse_00000.
     */
    public static final int ic_collapse;
    /**
     * The sixteen frames 00000 to 00015 take consecutive ids 2131165390 to 2131165405. Frame n is
     * ic_collapse_00000 plus n; for example, frame 7 is 2131165390 + 7 = 2131165397. This
     * arithmetic holds only inside this series.
     */
    public static final int ic_collapse_00000 = 2131165390;
    public static final int ic_collapse_00001 = 2131165391;
    public static final int ic_collapse_00002 = 2131165392;
    public static final int ic_collapse_00003 = 2131165393;
    public static final int ic_collapse_00004 = 2131165394;
    public static final int ic_collapse_00005 = 2131165395;
    public static final int ic_collapse_00006 = 2131165396;
    public static final int ic_collapse_00007 = 2131165397;
    public static final int ic_collapse_00008 = 2131165398;
    public static final int ic_collapse_00009 = 2131165399;
    public static final int ic_collapse_00010 = 2131165400;
    public static final int ic_collapse_00011 = 2131165401;
    public static final int ic_collapse_00012 = 2131165402;
    public static final int ic_collapse_00013 = 2131165403;
    public static final int ic_collapse_00014 = 2131165404;
    public static final int ic_collapse_00015 = 2131165405;
    /**
     * The same blank-final rules as ic_collapse apply here. Its value, 2131165406, falls between
     * ic_collapse_00015 (2131165405) and ic_expand_00000 (2131165407), so declaration order and
     * numeric order still agree.
     */
    public static final int ic_expand;
    /**
     * Expand frame n is 2131165407 plus n. For example, frame 15 is 2131165407 + 15 = 2131165422,
     * which matches ic_expand_00015.
     */
    public static final int ic_expand_00000 = 2131165407;
    public static final int ic_expand_00001 = 2131165408;
    public static final int ic_expand_00002 = 2131165409;
    public static final int ic_expand_00003 = 2131165410;
    public static final int ic_expand_00004 = 2131165411;
    public static final int ic_expand_00005 = 2131165412;
    public static final int ic_expand_00006 = 2131165413;
    public static final int ic_expand_00007 = 2131165414;
    public static final int ic_expand_00008 = 2131165415;
    public static final int ic_expand_00009 = 2131165416;
    public static final int ic_expand_00010 = 2131165417;
    public static final int ic_expand_00011 = 2131165418;
    public static final int ic_expand_00012 = 2131165419;
    public static final int ic_expand_00013 = 2131165420;
    public static final int ic_expand_00014 = 2131165421;
    public static final int ic_expand_00015 = 2131165422;
    /**
     * This id is two above ic_expand_00015 (2131165422, then 2131165424). Adding one to the last
     * expand frame does not give ic_media_pause.
     */
    public static final int ic_media_pause = 2131165424;
    public static final int ic_media_play = 2131165425;
    /**
     * Dark and light variants interleave across frames 00 to 22. The dark id of frame n is
     * 2131165426 + 2n, and the light id is that plus one. For example, frame 22 dark is 2131165426
     * + 44 = 2131165470, and frame 22 light is 2131165471.
     */
    public static final int ic_media_route_connecting_00_dark = 2131165426;
    public static final int ic_media_route_connecting_00_light = 2131165427;
    public static final int ic_media_route_connecting_01_dark = 2131165428;
    public static final int ic_media_route_connecting_01_light = 2131165429;
    public static final int ic_media_route_connecting_02_dark = 2131165430;
    public static final int ic_media_route_connecting_02_light = 2131165431;
    public static final int ic_media_route_connecting_03_dark = 2131165432;
    public static final int ic_media_route_connecting_03_light = 2131165433;
    public static final int ic_media_route_connecting_04_dark = 2131165434;
    public static final int ic_media_route_connecting_04_light = 2131165435;
    public static final int ic_media_route_connecting_05_dark = 2131165436;
    public static final int ic_media_route_connecting_05_light = 2131165437;
    public static final int ic_media_route_connecting_06_dark = 2131165438;
    public static final int ic_media_route_connecting_06_light = 2131165439;
    public static final int ic_media_route_connecting_07_dark = 2131165440;
    public static final int ic_media_route_connecting_07_light = 2131165441;
    public static final int ic_media_route_connecting_08_dark = 2131165442;
    public static final int ic_media_route_connecting_08_light = 2131165443;
    public static final int ic_media_route_connecting_09_dark = 2131165444;
    public static final int ic_media_route_connecting_09_light = 2131165445;
    public static final int ic_media_route_connecting_10_dark = 2131165446;
    public static final int ic_media_route_connecting_10_light = 2131165447;
    public static final int ic_media_route_connecting_11_dark = 2131165448;
    public static final int ic_media_route_connecting_11_light = 2131165449;
    public static final int ic_media_route_connecting_12_dark = 2131165450;
    public static final int ic_media_route_connecting_12_light = 2131165451;
    public static final int ic_media_route_connecting_13_dark = 2131165452;
    public static final int ic_media_route_connecting_13_light = 2131165453;
    public static final int ic_media_route_connecting_14_dark = 2131165454;
    public static final int ic_media_route_connecting_14_light = 2131165455;
    public static final int ic_media_route_connecting_15_dark = 2131165456;
    public static final int ic_media_route_connecting_15_light = 2131165457;
    public static final int ic_media_route_connecting_16_dark = 2131165458;
    public static final int ic_media_route_connecting_16_light = 2131165459;
    public static final int ic_media_route_connecting_17_dark = 2131165460;
    public static final int ic_media_route_connecting_17_light = 2131165461;
    public static final int ic_media_route_connecting_18_dark = 2131165462;
    public static final int ic_media_route_connecting_18_light = 2131165463;
    public static final int ic_media_route_connecting_19_dark = 2131165464;
    public static final int ic_media_route_connecting_19_light = 2131165465;
    public static final int ic_media_route_connecting_20_dark = 2131165466;
    public static final int ic_media_route_connecting_20_light = 2131165467;
    public static final int ic_media_route_connecting_21_dark = 2131165468;
    public static final int ic_media_route_connecting_21_light = 2131165469;
    public static final int ic_media_route_connecting_22_dark = 2131165470;
    public static final int ic_media_route_connecting_22_light = 2131165471;
    /**
     * These two route icons exist only in dark form and sit between the connecting and on series.
     * The on series therefore starts at its own base rather than continuing the connecting
     * arithmetic.
     */
    public static final int ic_media_route_disabled_mono_dark = 2131165472;
    public static final int ic_media_route_off_mono_dark = 2131165473;
    /**
     * The on series uses the same interleaving with base 2131165474. Frame n dark is 2131165474 +
     * 2n; for example, frame 10 dark is 2131165494, and light adds one. Frame 22 light ends the
     * series at 2131165519.
     */
    public static final int ic_media_route_on_00_dark = 2131165474;
    public static final int ic_media_route_on_00_light = 2131165475;
    public static final int ic_media_route_on_01_dark = 2131165476;
    public static final int ic_media_route_on_01_light = 2131165477;
    public static final int ic_media_route_on_02_dark = 2131165478;
    public static final int ic_media_route_on_02_light = 2131165479;
    public static final int ic_media_route_on_03_dark = 2131165480;
    public static final int ic_media_route_on_03_light = 2131165481;
    public static final int ic_media_route_on_04_dark = 2131165482;
    public static final int ic_media_route_on_04_light = 2131165483;
    public static final int ic_media_route_on_05_dark = 2131165484;
    public static final int ic_media_route_on_05_light = 2131165485;
    public static final int ic_media_route_on_06_dark = 2131165486;
    public static final int ic_media_route_on_06_light = 2131165487;
    public static final int ic_media_route_on_07_dark = 2131165488;
    public static final int ic_media_route_on_07_light = 2131165489;
    public static final int ic_media_route_on_08_dark = 2131165490;
    public static final int ic_media_route_on_08_light = 2131165491;
    public static final int ic_media_route_on_09_dark = 2131165492;
    public static final int ic_media_route_on_09_light = 2131165493;
    public static final int ic_media_route_on_10_dark = 2131165494;
    public static final int ic_media_route_on_10_light = 2131165495;
    public static final int ic_media_route_on_11_dark = 2131165496;
    public static final int ic_media_route_on_11_light = 2131165497;
    public static final int ic_media_route_on_12_dark = 2131165498;
    public static final int ic_media_route_on_12_light = 2131165499;
    public static final int ic_media_route_on_13_dark = 2131165500;
    public static final int ic_media_route_on_13_light = 2131165501;
    public static final int ic_media_route_on_14_dark = 2131165502;
    public static final int ic_media_route_on_14_light = 2131165503;
    public static final int ic_media_route_on_15_dark = 2131165504;
    public static final int ic_media_route_on_15_light = 2131165505;
    public static final int ic_media_route_on_16_dark = 2131165506;
    public static final int ic_media_route_on_16_light = 2131165507;
    public static final int ic_media_route_on_17_dark = 2131165508;
    public static final int ic_media_route_on_17_light = 2131165509;
    public static final int ic_media_route_on_18_dark = 2131165510;
    public static final int ic_media_route_on_18_light = 2131165511;
    public static final int ic_media_route_on_19_dark = 2131165512;
    public static final int ic_media_route_on_19_light = 2131165513;
    public static final int ic_media_route_on_20_dark = 2131165514;
    public static final int ic_media_route_on_20_light = 2131165515;
    public static final int ic_media_route_on_21_dark = 2131165516;
    public static final int ic_media_route_on_21_light = 2131165517;
    public static final int ic_media_route_on_22_dark = 2131165518;
    public static final int ic_media_route_on_22_light = 2131165519;
    /**
     * This id, 2131165520, follows on_22_light directly, but its name carries no frame number.
     * Code must not treat it as frame 23 of the on series.
     */
    public static final int ic_media_route_on_light = 2131165520;
    /**
     * Pause and play each take a dark id followed by a light id, 2131165521 to 2131165524. Here
     * light is dark plus one, but only within each name pair.
     */
    public static final int ic_pause_dark = 2131165521;
    public static final int ic_pause_light = 2131165522;
    public static final int ic_play_dark = 2131165523;
    public static final int ic_play_light = 2131165524;
    /**
     * The values jump from 2131165524 to 2131165529, so ids in this group cannot be derived from
     * the play and pause ids by counting.
     */
    public static final int ic_speaker_dark = 2131165529;
    public static final int ic_speaker_group_dark = 2131165530;
    public static final int ic_speaker_group_light = 2131165531;
    public static final int ic_speaker_light = 2131165532;
    public static final int ic_tv_dark = 2131165534;
    public static final int ic_tv_light = 2131165535;
    /**
     * The mr_ block, 2131165556 to 2131165572, holds ids separate from the similarly named ic_
     * ones. For example, mr_ic_cast_dark is 2131165559 while ic_cast_dark is 2131165381, so
     * swapping one for the other selects a different resource.
     */
    public static final int mr_dialog_material_background_dark = 2131165556;
    public static final int mr_dialog_material_background_light = 2131165557;
    public static final int mr_ic_audiotrack_light = 2131165558;
    public static final int mr_ic_cast_dark = 2131165559;
    public static final int mr_ic_cast_light = 2131165560;
    public static final int mr_ic_close_dark = 2131165561;
    public static final int mr_ic_close_light = 2131165562;
    /**
     * This single unnumbered id, 2131165563, differs from every numbered connecting frame. Code
     * that needs a particular frame must use an ic_media_route_connecting_NN constant instead.
     */
    public static final int mr_ic_media_route_connecting_dark = 2131165563;
    public static final int mr_ic_media_route_connecting_light = 2131165564;
    public static final int mr_ic_media_route_mono_dark = 2131165565;
    public static final int mr_ic_media_route_mono_light = 2131165566;
    public static final int mr_ic_media_route_on_dark = 2131165567;
    public static final int mr_ic_media_route_on_light = 2131165568;
    public static final int mr_ic_pause_dark = 2131165569;
    public static final int mr_ic_pause_light = 2131165570;
    public static final int mr_ic_play_dark = 2131165571;
    public static final int mr_ic_play_light = 2131165572;
    /**
     * This is the highest value in the class, 2131165574. A new id placed after it keeps the
     * rising order only if its value is larger.
     */
    public static final int notification_template_icon_bg = 2131165574;

    /**
     * The block runs once, during class initialization. Reading one of the inlined constants does
     * not start initialization, but reading ic_collapse or ic_expand does. After that, both hold
     * their values for the life of the class.
     */
    static
    {
        // Each blank final must be definitely assigned exactly once here, or the class fails to
        // compile. Any new field declared without a value needs its own assignment in this block.
        // The order of the two assignments does not matter, since neither reads the other.
        ic_collapse = 2131165389;
        ic_expand = 2131165406;
    }
}
