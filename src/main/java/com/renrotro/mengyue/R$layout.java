package com.renrotro.mengyue;

/**
 * Layout IDs use type byte 03 and run from 0x00 to 0x75 in strict alphabetical order of name,
 * which makes 118 layouts. Adding or renaming a layout shifts the indices of every layout after it
 * at the next build. So these values must never be stored persistently or compared against numbers
 * saved by another build.
 */
public final class R$layout {
    public static final int activity_about_us = 0x7f030000;
    public static final int activity_baidumap = 0x7f030001;
    public static final int activity_diary_detail = 0x7f030002;
    public static final int activity_diary_list = 0x7f030003;
    public static final int activity_diary_photo_selector = 0x7f030004;
    public static final int activity_diary_publish = 0x7f030005;
    /**
     * The spellings diray, menber, diver and commnunity are the real resource names. Changing them
     * here without also renaming the layout files and every reference would break resolution.
     */
    public static final int activity_diray_full_photo = 0x7f030006;
    public static final int activity_forget_psw = 0x7f030007;
    public static final int activity_guide_pages = 0x7f030008;
    public static final int activity_login = 0x7f030009;
    public static final int activity_main = 0x7f03000a;
    public static final int activity_message = 0x7f03000b;
    public static final int activity_my_friends = 0x7f03000c;
    public static final int activity_my_profile = 0x7f03000d;
    public static final int activity_photo_gallery = 0x7f03000e;
    public static final int activity_profile_common_edit = 0x7f03000f;
    public static final int activity_profile_modify_sex = 0x7f030010;
    public static final int activity_profile_select_photo = 0x7f030011;
    public static final int activity_publish_eat_fellow = 0x7f030012;
    public static final int activity_publish_lineup = 0x7f030013;
    public static final int activity_publish_tackout = 0x7f030014;
    public static final int activity_regist = 0x7f030015;
    public static final int activity_relogin_dialog = 0x7f030016;
    public static final int activity_report = 0x7f030017;
    public static final int activity_setting = 0x7f030018;
    public static final int activity_sharelocation = 0x7f030019;
    public static final int activity_task_detail = 0x7f03001a;
    public static final int activity_task_evaluate = 0x7f03001b;
    public static final int activity_task_evaluate_result = 0x7f03001c;
    public static final int activity_task_list = 0x7f03001d;
    public static final int activity_task_menber_mgr = 0x7f03001e;
    public static final int activity_user_profile = 0x7f03001f;
    public static final int arc_menu = 0x7f030020;
    public static final int dialog_layout = 0x7f030021;
    public static final int diver_community = 0x7f030022;
    public static final int diver_publish_table_horizontal = 0x7f030023;
    public static final int diver_publish_table_vertical = 0x7f030024;
    public static final int diver_task_detail = 0x7f030025;
    public static final int fragment_community = 0x7f030026;
    public static final int fragment_community_child = 0x7f030027;
    public static final int fragment_face = 0x7f030028;
    public static final int fragment_help = 0x7f030029;
    public static final int fragment_message = 0x7f03002a;
    public static final int fragment_mine = 0x7f03002b;
    public static final int guide_dots_item = 0x7f03002c;
    public static final int guide_item = 0x7f03002d;
    public static final int header_common_left = 0x7f03002e;
    public static final int header_common_text = 0x7f03002f;
    public static final int item_city_area = 0x7f030030;
    public static final int item_city_list = 0x7f030031;
    public static final int item_city_street = 0x7f030032;
    public static final int item_commnunity = 0x7f030033;
    public static final int item_community_comment = 0x7f030034;
    public static final int item_community_gridview = 0x7f030035;
    public static final int item_datepicker_date = 0x7f030036;
    public static final int item_datepicker_time = 0x7f030037;
    public static final int item_diary_detial_comment = 0x7f030038;
    public static final int item_diary_list = 0x7f030039;
    public static final int item_face_gridview = 0x7f03003a;
    public static final int item_friend_listview = 0x7f03003b;
    public static final int item_im_broad_gridview = 0x7f03003c;
    public static final int item_im_face_customer = 0x7f03003d;
    public static final int item_im_face_default = 0x7f03003e;
    public static final int item_image_grid = 0x7f03003f;
    public static final int item_lv_share_location = 0x7f030040;
    public static final int item_message = 0x7f030041;
    public static final int item_message_dialog = 0x7f030042;
    public static final int item_mine = 0x7f030043;
    public static final int item_mine_index = 0x7f030044;
    public static final int item_photo_with_loading = 0x7f030045;
    public static final int item_profile_sex = 0x7f030046;
    public static final int item_published_grida = 0x7f030047;
    public static final int item_select_photo = 0x7f030048;
    public static final int item_task = 0x7f030049;
    public static final int item_task_detail_comment = 0x7f03004a;
    public static final int item_task_evaluate_tag = 0x7f03004b;
    public static final int item_task_list = 0x7f03004c;
    public static final int item_task_member_mgr = 0x7f03004d;
    public static final int item_task_reward = 0x7f03004e;
    public static final int item_task_shop_chooser = 0x7f03004f;
    public static final int item_zan_face = 0x7f030050;
    public static final int layout_comment = 0x7f030051;
    public static final int layout_diary_full_photo_header = 0x7f030052;
    public static final int layout_failed = 0x7f030053;
    public static final int layout_loading_dou = 0x7f030054;
    public static final int layout_loading_progressbar = 0x7f030055;
    public static final int layout_login_common = 0x7f030056;
    public static final int layout_main_bottom = 0x7f030057;
    /**
     * m_dialog_layout sorts after layout_main_bottom and before mobile_photo_galler_activity
     * because uppercase and underscore rules are not involved. All names are lowercase, so plain
     * character order gives the indices seen here.
     */
    public static final int m_dialog_layout = 0x7f030058;
    public static final int mobile_photo_galler_activity = 0x7f030059;
    public static final int pop_camera_select = 0x7f03005a;
    public static final int pop_cities_list = 0x7f03005b;
    public static final int pop_datepicker = 0x7f03005c;
    public static final int pop_diary_contextmenu = 0x7f03005d;
    public static final int pop_im_broad = 0x7f03005e;
    public static final int pop_reward = 0x7f03005f;
    public static final int pop_task_shops = 0x7f030060;
    /**
     * The horizontal and vertical pull-to-refresh headers are separate layouts with adjacent IDs,
     * 0x61 and 0x62.
     */
    public static final int pull_to_refresh_header_horizontal = 0x7f030061;
    public static final int pull_to_refresh_header_vertical = 0x7f030062;
    public static final int umeng_fb_activity_conversation = 0x7f030063;
    public static final int umeng_fb_audio_dialog = 0x7f030064;
    public static final int umeng_fb_contact = 0x7f030065;
    public static final int umeng_fb_contact_spinner = 0x7f030066;
    public static final int umeng_fb_fragment = 0x7f030067;
    public static final int umeng_fb_input_contact = 0x7f030068;
    public static final int umeng_fb_input_conversation = 0x7f030069;
    public static final int umeng_fb_input_conversation_audio = 0x7f03006a;
    public static final int umeng_fb_reply_item_audio = 0x7f03006b;
    public static final int umeng_fb_reply_item_text = 0x7f03006c;
    public static final int umeng_fb_welcome_item = 0x7f03006d;
    public static final int view_tips_loading = 0x7f03006e;
    public static final int widget_pull_bottom = 0x7f03006f;
    public static final int widget_pull_head = 0x7f030070;
    public static final int widget_pull_loading = 0x7f030071;
    public static final int widget_pull_message_record_head = 0x7f030072;
    /**
     * widget_wheel_text_centered and widget_wheel_text_centered_dark_back are distinct layouts.
     * The longer name sorts after the shorter one because it has the shorter one as a prefix.
     */
    public static final int widget_wheel_text_centered = 0x7f030073;
    public static final int widget_wheel_text_centered_dark_back = 0x7f030074;
    public static final int widget_wheel_text_item = 0x7f030075;
}
