/*
 * Holds a fixed table of named int constants, one per graphic asset name, for other code to use by
 * field name instead of a raw number. There are 356 fields, declared in ascending ASCII order of
 * their names, and their values run from 2130837504 to 2130837859 without gaps, each one more than
 * the field above it. No method or mutable state exists, so the only thing callers do is read a
 * field. Because every value is a literal, the table needs no setup and no order of calls.
 */
package com.sellerex.yiwenbook;

/**
 * Each member is a public static final int with a constant initializer, so the Java compiler
 * copies the number straight into any class that reads it rather than reading this class at run
 * time. Changing a value here only takes effect in callers after they are recompiled too. These
 * fields are also valid case labels in a switch statement. No constructor is declared, so Java
 * supplies a public no-argument one, but every member is static and an instance holds nothing.
 */
public final class DrawableResourceIds {
    /**
     * Base of the table; the value of any field is 2130837504 plus its position counted from zero,
     * and the largest value, 2130837859, still leaves 16645788 below Integer.MAX_VALUE, so none of
     * these ints overflow or turn negative.
     */
    public static final int abs__ab_bottom_solid_dark_holo = 2130837504;
    public static final int abs__ab_bottom_solid_inverse_holo = 2130837505;
    public static final int abs__ab_bottom_solid_light_holo = 2130837506;
    public static final int abs__ab_bottom_transparent_dark_holo = 2130837507;
    public static final int abs__ab_bottom_transparent_light_holo = 2130837508;
    public static final int abs__ab_share_pack_holo_dark = 2130837509;
    public static final int abs__ab_share_pack_holo_light = 2130837510;
    public static final int abs__ab_solid_dark_holo = 2130837511;
    public static final int abs__ab_solid_light_holo = 2130837512;
    public static final int abs__ab_solid_shadow_holo = 2130837513;
    public static final int abs__ab_stacked_solid_dark_holo = 2130837514;
    public static final int abs__ab_stacked_solid_light_holo = 2130837515;
    public static final int abs__ab_stacked_transparent_dark_holo = 2130837516;
    public static final int abs__ab_stacked_transparent_light_holo = 2130837517;
    public static final int abs__ab_transparent_dark_holo = 2130837518;
    public static final int abs__ab_transparent_light_holo = 2130837519;
    /**
     * Paired names ending in _dark and _light sit next to each other because 'd' sorts before 'l',
     * so each pair holds two adjacent values, here 2130837520 and 2130837521.
     */
    public static final int abs__activated_background_holo_dark = 2130837520;
    public static final int abs__activated_background_holo_light = 2130837521;
    public static final int abs__btn_cab_done_default_holo_dark = 2130837522;
    public static final int abs__btn_cab_done_default_holo_light = 2130837523;
    public static final int abs__btn_cab_done_focused_holo_dark = 2130837524;
    public static final int abs__btn_cab_done_focused_holo_light = 2130837525;
    public static final int abs__btn_cab_done_holo_dark = 2130837526;
    public static final int abs__btn_cab_done_holo_light = 2130837527;
    public static final int abs__btn_cab_done_pressed_holo_dark = 2130837528;
    public static final int abs__btn_cab_done_pressed_holo_light = 2130837529;
    public static final int abs__cab_background_bottom_holo_dark = 2130837530;
    public static final int abs__cab_background_bottom_holo_light = 2130837531;
    public static final int abs__cab_background_top_holo_dark = 2130837532;
    public static final int abs__cab_background_top_holo_light = 2130837533;
    public static final int abs__ic_ab_back_holo_dark = 2130837534;
    public static final int abs__ic_ab_back_holo_light = 2130837535;
    public static final int abs__ic_cab_done_holo_dark = 2130837536;
    public static final int abs__ic_cab_done_holo_light = 2130837537;
    /**
     * Worked position check: this is field 34 counted from zero, so its value is 2130837504 + 34 =
     * 2130837538, and the three names that extend it below follow with 2130837539 to 2130837541.
     */
    public static final int abs__ic_clear = 2130837538;
    public static final int abs__ic_clear_disabled = 2130837539;
    public static final int abs__ic_clear_holo_light = 2130837540;
    public static final int abs__ic_clear_normal = 2130837541;
    public static final int abs__ic_clear_search_api_disabled_holo_light = 2130837542;
    public static final int abs__ic_clear_search_api_holo_light = 2130837543;
    public static final int abs__ic_commit_search_api_holo_dark = 2130837544;
    public static final int abs__ic_commit_search_api_holo_light = 2130837545;
    /**
     * A name that is a prefix of another sorts first, so this plain name takes 2130837546 and the
     * longer name below it takes 2130837547.
     */
    public static final int abs__ic_go = 2130837546;
    public static final int abs__ic_go_search_api_holo_light = 2130837547;
    public static final int abs__ic_menu_moreoverflow_holo_dark = 2130837548;
    public static final int abs__ic_menu_moreoverflow_holo_light = 2130837549;
    public static final int abs__ic_menu_moreoverflow_normal_holo_dark = 2130837550;
    public static final int abs__ic_menu_moreoverflow_normal_holo_light = 2130837551;
    public static final int abs__ic_menu_share_holo_dark = 2130837552;
    public static final int abs__ic_menu_share_holo_light = 2130837553;
    public static final int abs__ic_search = 2130837554;
    public static final int abs__ic_search_api_holo_light = 2130837555;
    public static final int abs__ic_voice_search = 2130837556;
    public static final int abs__ic_voice_search_api_holo_light = 2130837557;
    public static final int abs__item_background_holo_dark = 2130837558;
    public static final int abs__item_background_holo_light = 2130837559;
    /**
     * Names sharing the list_ prefix fill 2130837560 through 2130837573; a caller that picks one
     * of them by a computed offset from this field would need that block to stay in this exact
     * order.
     */
    public static final int abs__list_activated_holo = 2130837560;
    public static final int abs__list_divider_holo_dark = 2130837561;
    public static final int abs__list_divider_holo_light = 2130837562;
    public static final int abs__list_focused_holo = 2130837563;
    public static final int abs__list_longpressed_holo = 2130837564;
    public static final int abs__list_pressed_holo_dark = 2130837565;
    public static final int abs__list_pressed_holo_light = 2130837566;
    public static final int abs__list_selector_background_transition_holo_dark = 2130837567;
    public static final int abs__list_selector_background_transition_holo_light = 2130837568;
    public static final int abs__list_selector_disabled_holo_dark = 2130837569;
    public static final int abs__list_selector_disabled_holo_light = 2130837570;
    public static final int abs__list_selector_holo_dark = 2130837571;
    public static final int abs__list_selector_holo_light = 2130837572;
    public static final int abs__menu_dropdown_panel_holo_dark = 2130837573;
    public static final int abs__menu_dropdown_panel_holo_light = 2130837574;
    public static final int abs__progress_bg_holo_dark = 2130837575;
    public static final int abs__progress_bg_holo_light = 2130837576;
    public static final int abs__progress_horizontal_holo_dark = 2130837577;
    public static final int abs__progress_horizontal_holo_light = 2130837578;
    public static final int abs__progress_medium_holo = 2130837579;
    public static final int abs__progress_primary_holo_dark = 2130837580;
    public static final int abs__progress_primary_holo_light = 2130837581;
    public static final int abs__progress_secondary_holo_dark = 2130837582;
    public static final int abs__progress_secondary_holo_light = 2130837583;
    public static final int abs__search_dropdown_dark = 2130837584;
    public static final int abs__search_dropdown_light = 2130837585;
    /**
     * A digit sorts before any lowercase letter in ASCII, which is why the 48 entries come before
     * the ab entries in this spinner group.
     */
    public static final int abs__spinner_48_inner_holo = 2130837586;
    public static final int abs__spinner_48_outer_holo = 2130837587;
    public static final int abs__spinner_ab_default_holo_dark = 2130837588;
    public static final int abs__spinner_ab_default_holo_light = 2130837589;
    public static final int abs__spinner_ab_disabled_holo_dark = 2130837590;
    public static final int abs__spinner_ab_disabled_holo_light = 2130837591;
    public static final int abs__spinner_ab_focused_holo_dark = 2130837592;
    public static final int abs__spinner_ab_focused_holo_light = 2130837593;
    public static final int abs__spinner_ab_holo_dark = 2130837594;
    public static final int abs__spinner_ab_holo_light = 2130837595;
    public static final int abs__spinner_ab_pressed_holo_dark = 2130837596;
    public static final int abs__spinner_ab_pressed_holo_light = 2130837597;
    /**
     * The tab entries here, 2130837598 to 2130837602, are separate from the vpi__ tab entries
     * further down, which have different values even where the rest of the name matches.
     */
    public static final int abs__tab_indicator_ab_holo = 2130837598;
    public static final int abs__tab_selected_focused_holo = 2130837599;
    public static final int abs__tab_selected_holo = 2130837600;
    public static final int abs__tab_selected_pressed_holo = 2130837601;
    public static final int abs__tab_unselected_pressed_holo = 2130837602;
    public static final int abs__textfield_search_default_holo_dark = 2130837603;
    public static final int abs__textfield_search_default_holo_light = 2130837604;
    public static final int abs__textfield_search_right_default_holo_dark = 2130837605;
    public static final int abs__textfield_search_right_default_holo_light = 2130837606;
    public static final int abs__textfield_search_right_selected_holo_dark = 2130837607;
    public static final int abs__textfield_search_right_selected_holo_light = 2130837608;
    public static final int abs__textfield_search_selected_holo_dark = 2130837609;
    public static final int abs__textfield_search_selected_holo_light = 2130837610;
    public static final int abs__textfield_searchview_holo_dark = 2130837611;
    public static final int abs__textfield_searchview_holo_light = 2130837612;
    public static final int abs__textfield_searchview_right_holo_dark = 2130837613;
    public static final int abs__textfield_searchview_right_holo_light = 2130837614;
    /**
     * Last name with the abs__ prefix; that prefix covers 112 values, 2130837504 through
     * 2130837615.
     */
    public static final int abs__toast_frame = 2130837615;
    /**
     * The afc_ prefix starts here at 2130837616 and ends with afc_selector_button_sort_de at
     * 2130837671, 56 values in all.
     */
    public static final int afc_button_create_folder = 2130837616;
    public static final int afc_button_create_folder_disabled = 2130837617;
    public static final int afc_button_create_folder_pressed = 2130837618;
    public static final int afc_button_folders_view_grid = 2130837619;
    public static final int afc_button_folders_view_grid_disabled = 2130837620;
    public static final int afc_button_folders_view_grid_pressed = 2130837621;
    public static final int afc_button_folders_view_list = 2130837622;
    public static final int afc_button_folders_view_list_disabled = 2130837623;
    public static final int afc_button_folders_view_list_pressed = 2130837624;
    public static final int afc_button_location_dark_pressed = 2130837625;
    public static final int afc_button_navi_left = 2130837626;
    public static final int afc_button_navi_left_disabled = 2130837627;
    public static final int afc_button_navi_left_pressed = 2130837628;
    public static final int afc_button_navi_right = 2130837629;
    public static final int afc_button_navi_right_disabled = 2130837630;
    public static final int afc_button_navi_right_pressed = 2130837631;
    public static final int afc_button_ok_saveas = 2130837632;
    public static final int afc_button_ok_saveas_pressed = 2130837633;
    public static final int afc_button_sort_as = 2130837634;
    public static final int afc_button_sort_as_disabled = 2130837635;
    public static final int afc_button_sort_as_pressed = 2130837636;
    public static final int afc_button_sort_de = 2130837637;
    public static final int afc_button_sort_de_disabled = 2130837638;
    public static final int afc_button_sort_de_pressed = 2130837639;
    public static final int afc_context_menu_item_divider = 2130837640;
    /**
     * A base name such as afc_file comes before its longer variants (audio, compressed, disabled,
     * image, plain_text, video), giving 2130837641 here and 2130837642 to 2130837647 for the
     * variants.
     */
    public static final int afc_file = 2130837641;
    public static final int afc_file_audio = 2130837642;
    public static final int afc_file_compressed = 2130837643;
    public static final int afc_file_disabled = 2130837644;
    public static final int afc_file_image = 2130837645;
    public static final int afc_file_plain_text = 2130837646;
    public static final int afc_file_video = 2130837647;
    public static final int afc_folder = 2130837648;
    public static final int afc_folder_disabled = 2130837649;
    public static final int afc_folder_locked = 2130837650;
    public static final int afc_ic_menu_gridview = 2130837651;
    public static final int afc_ic_menu_home = 2130837652;
    public static final int afc_ic_menu_listview = 2130837653;
    public static final int afc_ic_menu_reload = 2130837654;
    public static final int afc_ic_menu_sort_by_date_asc = 2130837655;
    public static final int afc_ic_menu_sort_by_date_desc = 2130837656;
    public static final int afc_ic_menu_sort_by_name_asc = 2130837657;
    public static final int afc_ic_menu_sort_by_name_desc = 2130837658;
    public static final int afc_ic_menu_sort_by_size_asc = 2130837659;
    public static final int afc_ic_menu_sort_by_size_desc = 2130837660;
    public static final int afc_item_file = 2130837661;
    public static final int afc_item_folder = 2130837662;
    /**
     * The selector_ entries come after item_ because 's' sorts after 'i'; they occupy 2130837663
     * to 2130837671.
     */
    public static final int afc_selector_button_create_folder = 2130837663;
    public static final int afc_selector_button_folders_view_grid = 2130837664;
    public static final int afc_selector_button_folders_view_list = 2130837665;
    public static final int afc_selector_button_location_dark = 2130837666;
    public static final int afc_selector_button_navi_left = 2130837667;
    public static final int afc_selector_button_navi_right = 2130837668;
    public static final int afc_selector_button_ok_saveas = 2130837669;
    public static final int afc_selector_button_sort_as = 2130837670;
    public static final int afc_selector_button_sort_de = 2130837671;
    /**
     * Five ambilwarna_ entries take 2130837672 to 2130837676; from the next field onward the names
     * carry no shared prefix.
     */
    public static final int ambilwarna_arrow_down = 2130837672;
    public static final int ambilwarna_arrow_right = 2130837673;
    public static final int ambilwarna_cursor = 2130837674;
    public static final int ambilwarna_hue = 2130837675;
    public static final int ambilwarna_target = 2130837676;
    public static final int avatar = 2130837677;
    public static final int banner_mask = 2130837678;
    public static final int banner_shadow = 2130837679;
    public static final int bdsetting_background = 2130837680;
    /**
     * The 0 in this name sorts before the c in book_default_cover, so this field gets 2130837681
     * and that one 2130837682.
     */
    public static final int book_default_0_cover = 2130837681;
    public static final int book_default_cover = 2130837682;
    public static final int book_delete = 2130837683;
    public static final int book_detail_normal_button_selector = 2130837684;
    public static final int book_detail_price_button_selector = 2130837685;
    public static final int book_detail_purchase_button_selector = 2130837686;
    public static final int book_mask = 2130837687;
    public static final int book_shadow = 2130837688;
    public static final int book_shelf_bg = 2130837689;
    public static final int book_things_default_img = 2130837690;
    public static final int book_things_text_bg = 2130837691;
    /**
     * bookmark_ names follow every book_ name because the underscore (0x5F) sorts before 'm'
     * (0x6D); bookmark_bg therefore takes 2130837692 right after book_things_text_bg at
     * 2130837691.
     */
    public static final int bookmark_bg = 2130837692;
    public static final int bookmark_off = 2130837693;
    public static final int bookmark_on = 2130837694;
    public static final int bright_max = 2130837695;
    public static final int bright_min = 2130837696;
    public static final int btn_check = 2130837697;
    public static final int btn_pressed = 2130837698;
    public static final int btn_radio = 2130837699;
    /**
     * A bare name and its extensions stay in one run: button is 2130837700 and button_background,
     * button_comment_background and button_text follow at 2130837701 to 2130837703.
     */
    public static final int button = 2130837700;
    public static final int button_background = 2130837701;
    public static final int button_comment_background = 2130837702;
    public static final int button_text = 2130837703;
    public static final int checkbox_iphone_style_off = 2130837704;
    public static final int checkbox_iphone_style_on = 2130837705;
    public static final int content_item = 2130837706;
    /**
     * This name and the next differ from the fifth letter onward ('e' against 't' after core_edi),
     * so they are two separate constants, 2130837707 and 2130837708, and a lookup must spell the
     * one it wants exactly.
     */
    public static final int core_editext_clear_pressed = 2130837707;
    public static final int core_edittext_clear_normal = 2130837708;
    /**
     * cover_hl comes before covershadow because the underscore sorts ahead of 's', giving
     * 2130837709 and 2130837710.
     */
    public static final int cover_hl = 2130837709;
    public static final int covershadow = 2130837710;
    public static final int dialog_button_textcolor = 2130837711;
    public static final int dlg_btn_normal = 2130837712;
    public static final int drag_icon = 2130837713;
    public static final int dropdown = 2130837714;
    public static final int dropdown_normal = 2130837715;
    public static final int dropdown_pressed = 2130837716;
    public static final int dropdown_selected = 2130837717;
    public static final int fbreader = 2130837718;
    public static final int fbreader_bw = 2130837719;
    public static final int history_bg = 2130837720;
    public static final int history_left_arrow = 2130837721;
    public static final int history_nav_back = 2130837722;
    public static final int history_nav_next = 2130837723;
    /**
     * The ic_ names run from 2130837724 to 2130837755; within them ic_list_ comes before ic_menu_
     * since 'l' sorts before 'm'.
     */
    public static final int ic_launcher = 2130837724;
    public static final int ic_list_buy = 2130837725;
    public static final int ic_list_download = 2130837726;
    public static final int ic_list_downloading = 2130837727;
    public static final int ic_list_flag = 2130837728;
    public static final int ic_list_group_closed = 2130837729;
    public static final int ic_list_group_empty = 2130837730;
    public static final int ic_list_group_open = 2130837731;
    public static final int ic_list_library_author = 2130837732;
    public static final int ic_list_library_authors = 2130837733;
    public static final int ic_list_library_basket = 2130837734;
    public static final int ic_list_library_book = 2130837735;
    public static final int ic_list_library_books = 2130837736;
    public static final int ic_list_library_favorites = 2130837737;
    public static final int ic_list_library_folder = 2130837738;
    public static final int ic_list_library_permission_denied = 2130837739;
    public static final int ic_list_library_recent = 2130837740;
    public static final int ic_list_library_search = 2130837741;
    public static final int ic_list_library_tag = 2130837742;
    public static final int ic_list_library_tags = 2130837743;
    public static final int ic_list_library_zip = 2130837744;
    public static final int ic_list_plus = 2130837745;
    public static final int ic_menu_add = 2130837746;
    public static final int ic_menu_bookmarks = 2130837747;
    public static final int ic_menu_day = 2130837748;
    public static final int ic_menu_filter = 2130837749;
    public static final int ic_menu_library = 2130837750;
    public static final int ic_menu_networklibrary = 2130837751;
    public static final int ic_menu_night = 2130837752;
    public static final int ic_menu_refresh = 2130837753;
    public static final int ic_menu_search = 2130837754;
    public static final int ic_menu_toc = 2130837755;
    /**
     * icon_ names follow all ic_ names because ic_ has an underscore where icon has 'o', and the
     * underscore sorts first.
     */
    public static final int icon_buy = 2130837756;
    public static final int icon_logout = 2130837757;
    public static final int icon_menu = 2130837758;
    public static final int icon_note = 2130837759;
    public static final int icon_setting = 2130837760;
    public static final int icon_shelf = 2130837761;
    public static final int icon_shop = 2130837762;
    public static final int icon_talk = 2130837763;
    public static final int icon_wifi = 2130837764;
    /**
     * The numbered tab entries 1 to 3 take 2130837765 to 2130837767 and precede library_tab_bg at
     * 2130837768, since digits sort before letters.
     */
    public static final int library_tab_1_selected_bg = 2130837765;
    public static final int library_tab_2_selected_bg = 2130837766;
    public static final int library_tab_3_selected_bg = 2130837767;
    public static final int library_tab_bg = 2130837768;
    public static final int link = 2130837769;
    public static final int link_default = 2130837770;
    public static final int link_pressed = 2130837771;
    public static final int link_selected = 2130837772;
    public static final int list_loading = 2130837773;
    public static final int login_logo = 2130837774;
    public static final int menu_bg = 2130837775;
    public static final int menu_footer_icon = 2130837776;
    public static final int menu_logo = 2130837777;
    public static final int msp_demo_title = 2130837778;
    public static final int msp_demo_title_bg = 2130837779;
    public static final int msp_icon = 2130837780;
    public static final int nav_back = 2130837781;
    /**
     * The five numbered oval entries are consecutive, 2130837782 to 2130837786, so number n in the
     * name maps to 2130837781 + n.
     */
    public static final int oval_font_color1 = 2130837782;
    public static final int oval_font_color2 = 2130837783;
    public static final int oval_font_color3 = 2130837784;
    public static final int oval_font_color4 = 2130837785;
    public static final int oval_font_color5 = 2130837786;
    public static final int plugin_bookshelf = 2130837787;
    public static final int plugin_calibre_server_integration = 2130837788;
    public static final int plugin_djvu = 2130837789;
    public static final int plugin_litres = 2130837790;
    public static final int plugin_pdf = 2130837791;
    public static final int plugin_tts_plus = 2130837792;
    /**
     * po_ names come before popdlg_ and popup_ names because the underscore after po sorts before
     * 'p'.
     */
    public static final int po_font = 2130837793;
    public static final int po_mark = 2130837794;
    public static final int po_marked = 2130837795;
    public static final int po_option = 2130837796;
    public static final int po_page = 2130837797;
    public static final int po_seekbar = 2130837798;
    public static final int popdlg_btn_check_off_normal = 2130837799;
    public static final int popdlg_btn_check_off_pressed = 2130837800;
    public static final int popdlg_btn_check_off_selected = 2130837801;
    public static final int popdlg_btn_radio_off_normal = 2130837802;
    public static final int popdlg_btn_radio_off_selected = 2130837803;
    /**
     * popup_bg follows the popdlg_ block since 'u' sorts after 'd' at the fourth letter; its value
     * is 2130837804.
     */
    public static final int popup_bg = 2130837804;
    public static final int popupdlg_press_bg = 2130837805;
    public static final int seekbar_thumb = 2130837806;
    public static final int seekbar_thumb_normal = 2130837807;
    public static final int seekbar_thumb_pressed = 2130837808;
    /**
     * Each selection_ action has three entries in the order base, _active, _default; for example
     * copy is 2130837815, 2130837816 and 2130837817.
     */
    public static final int selection_bookmark = 2130837809;
    public static final int selection_bookmark_active = 2130837810;
    public static final int selection_bookmark_default = 2130837811;
    public static final int selection_close = 2130837812;
    public static final int selection_close_active = 2130837813;
    public static final int selection_close_default = 2130837814;
    public static final int selection_copy = 2130837815;
    public static final int selection_copy_active = 2130837816;
    public static final int selection_copy_default = 2130837817;
    public static final int selection_share = 2130837818;
    public static final int selection_share_active = 2130837819;
    public static final int selection_share_default = 2130837820;
    public static final int selection_translate = 2130837821;
    public static final int selection_translate_active = 2130837822;
    public static final int selection_translate_default = 2130837823;
    public static final int setting_right_arrow = 2130837824;
    public static final int share_sinaweibo = 2130837825;
    public static final int share_weixin_friend = 2130837826;
    public static final int share_weixin_timeline = 2130837827;
    public static final int shelf_newbook_tag = 2130837828;
    /**
     * This name and shelf_searchbox_bg below are both present with distinct values, 2130837829 and
     * 2130837830; the underscore sorts before 'b', which fixes their order.
     */
    public static final int shelf_search_box_bg = 2130837829;
    public static final int shelf_searchbox_bg = 2130837830;
    public static final int shelf_searchbox_icon = 2130837831;
    public static final int splash = 2130837832;
    public static final int splash_logo = 2130837833;
    /**
     * text_ names come before textfield_bg because the underscore sorts ahead of 'f'; the
     * text_search_ group fills 2130837835 to 2130837845.
     */
    public static final int text_field_clear_btn = 2130837834;
    public static final int text_search_close = 2130837835;
    public static final int text_search_close_active = 2130837836;
    public static final int text_search_close_default = 2130837837;
    public static final int text_search_next = 2130837838;
    public static final int text_search_next_active = 2130837839;
    public static final int text_search_next_default = 2130837840;
    /**
     * next and previous each have a _disabled entry, while close has none, so the next group has
     * four values and close has three.
     */
    public static final int text_search_next_disabled = 2130837841;
    public static final int text_search_previous = 2130837842;
    public static final int text_search_previous_active = 2130837843;
    public static final int text_search_previous_default = 2130837844;
    public static final int text_search_previous_disabled = 2130837845;
    public static final int textfield_bg = 2130837846;
    public static final int title_bookself = 2130837847;
    public static final int title_bookshop = 2130837848;
    public static final int titlebar_bg = 2130837849;
    /**
     * vpi__ names take 2130837850 to 2130837856, seven values, and are distinct from the abs__ tab
     * entries above even where the name after the prefix matches.
     */
    public static final int vpi__tab_indicator = 2130837850;
    public static final int vpi__tab_selected_focused_holo = 2130837851;
    public static final int vpi__tab_selected_holo = 2130837852;
    public static final int vpi__tab_selected_pressed_holo = 2130837853;
    public static final int vpi__tab_unselected_focused_holo = 2130837854;
    public static final int vpi__tab_unselected_holo = 2130837855;
    public static final int vpi__tab_unselected_pressed_holo = 2130837856;
    public static final int xlistview_arrow = 2130837857;
    public static final int yiwen_logo = 2130837858;
    /**
     * Last and largest value, 2130837859; base 2130837504 plus 355 matches the 356 fields
     * declared, so no value is repeated and there is no gap.
     */
    public static final int ywthings_default_image = 2130837859;
}
