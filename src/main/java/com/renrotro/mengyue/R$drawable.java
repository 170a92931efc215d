package com.renrotro.mengyue;

/**
 * Drawable IDs use type byte 02. Indices 0x00 through 0xd2 are assigned alphabetically by name.
 * The entries at 0xd3 through 0xd6 break that order: light_gray, cities_panel_bg_selected,
 * im_broad_face_group_selected and im_broad_face_group_unselect are numbered after
 * widget_switch_thumb. So sorting by name does not give sorting by ID.
 */
public final class R$drawable {
    public static final int animation_dou_loading = 0x7f020000;
    public static final int bg_add_task = 0x7f020001;
    public static final int bg_button_lets_start = 0x7f020002;
    public static final int bg_cancel_button = 0x7f020003;
    public static final int bg_city = 0x7f020004;
    public static final int bg_city_unselect = 0x7f020005;
    public static final int bg_community_item_comments = 0x7f020006;
    public static final int bg_confirm_button = 0x7f020007;
    public static final int bg_gray = 0x7f020008;
    public static final int bg_loc_info = 0x7f020009;
    public static final int bg_login = 0x7f02000a;
    public static final int bg_login_done = 0x7f02000b;
    public static final int bg_login_table = 0x7f02000c;
    public static final int bg_main_help_header = 0x7f02000d;
    public static final int bg_main_tab_focus = 0x7f02000e;
    public static final int bg_main_tabs = 0x7f02000f;
    public static final int bg_paper_edge = 0x7f020010;
    public static final int bg_publish_button = 0x7f020011;
    public static final int bg_task_button_black = 0x7f020012;
    public static final int bg_task_button_blue = 0x7f020013;
    public static final int bg_task_button_geen = 0x7f020014;
    public static final int bg_task_button_gray = 0x7f020015;
    public static final int bg_task_button_orange = 0x7f020016;
    public static final int bg_task_evaluate_arrow = 0x7f020017;
    public static final int bg_task_evaluate_photo = 0x7f020018;
    public static final int bitmap_paper_edge = 0x7f020019;
    public static final int card1 = 0x7f02001a;
    public static final int card2 = 0x7f02001b;
    public static final int card3 = 0x7f02001c;
    public static final int card4 = 0x7f02001d;
    public static final int card5 = 0x7f02001e;
    public static final int card6 = 0x7f02001f;
    /**
     * This shares its name with the color cities_panel_bg_selected (0x7f0a0012) but is a separate
     * drawable resource with its own ID. Passing one to an API that expects the other type will
     * fail to resolve or give the wrong resource.
     */
    public static final int cities_panel_bg_selected = 0x7f0200d4;
    public static final int default_ptr_flip = 0x7f020020;
    public static final int default_ptr_rotate = 0x7f020021;
    /**
     * The dou frames are numbered by string order, not numeric order: dou1 is 0x22, then dou10
     * through dou15 take 0x23 to 0x28, and dou2 only follows at 0x29. Any code that steps through
     * frames by adding to an ID would play them out of order. Referring to each frame by name
     * avoids this.
     */
    public static final int dou1 = 0x7f020022;
    public static final int dou10 = 0x7f020023;
    public static final int dou11 = 0x7f020024;
    public static final int dou12 = 0x7f020025;
    public static final int dou13 = 0x7f020026;
    public static final int dou14 = 0x7f020027;
    public static final int dou15 = 0x7f020028;
    public static final int dou2 = 0x7f020029;
    public static final int dou3 = 0x7f02002a;
    public static final int dou4 = 0x7f02002b;
    public static final int dou5 = 0x7f02002c;
    public static final int dou6 = 0x7f02002d;
    public static final int dou7 = 0x7f02002e;
    public static final int dou8 = 0x7f02002f;
    public static final int dou9 = 0x7f020030;
    public static final int dou_pull = 0x7f020031;
    public static final int face_dou = 0x7f020032;
    public static final int face_emoji = 0x7f020033;
    public static final int guide1 = 0x7f020034;
    public static final int guide2 = 0x7f020035;
    public static final int guide3 = 0x7f020036;
    public static final int guide4 = 0x7f020037;
    public static final int ic_add = 0x7f020038;
    public static final int ic_arrow_left = 0x7f020039;
    public static final int ic_arrow_right_gray = 0x7f02003a;
    public static final int ic_camera = 0x7f02003b;
    public static final int ic_checkbox = 0x7f02003c;
    public static final int ic_checkbox_checked = 0x7f02003d;
    public static final int ic_commend = 0x7f02003e;
    public static final int ic_comment = 0x7f02003f;
    public static final int ic_community = 0x7f020040;
    public static final int ic_contacts = 0x7f020041;
    public static final int ic_default_photo = 0x7f020042;
    public static final int ic_default_photo_female = 0x7f020043;
    public static final int ic_default_photo_male = 0x7f020044;
    public static final int ic_default_photo_unknow = 0x7f020045;
    public static final int ic_diary = 0x7f020046;
    public static final int ic_diary_comment = 0x7f020047;
    public static final int ic_diary_like = 0x7f020048;
    public static final int ic_diary_list_camera = 0x7f020049;
    public static final int ic_diary_publish_add = 0x7f02004a;
    public static final int ic_diary_publish_delete = 0x7f02004b;
    public static final int ic_eat_fellow = 0x7f02004c;
    public static final int ic_female = 0x7f02004d;
    public static final int ic_guide_dots_normal = 0x7f02004e;
    public static final int ic_guide_dots_selected = 0x7f02004f;
    public static final int ic_help = 0x7f020050;
    public static final int ic_help_guide_dou = 0x7f020051;
    public static final int ic_help_guide_open = 0x7f020052;
    public static final int ic_im_add = 0x7f020053;
    public static final int ic_im_camera = 0x7f020054;
    public static final int ic_im_icons = 0x7f020055;
    public static final int ic_im_logo = 0x7f020056;
    public static final int ic_im_my_message = 0x7f020057;
    public static final int ic_im_my_picture = 0x7f020058;
    public static final int ic_im_other_message = 0x7f020059;
    public static final int ic_im_other_picture = 0x7f02005a;
    public static final int ic_im_photo = 0x7f02005b;
    public static final int ic_launcher = 0x7f02005c;
    public static final int ic_line_up = 0x7f02005d;
    public static final int ic_loading = 0x7f02005e;
    public static final int ic_loc_back = 0x7f02005f;
    public static final int ic_loc_selected = 0x7f020060;
    public static final int ic_loc_share = 0x7f020061;
    public static final int ic_location_publish = 0x7f020062;
    public static final int ic_login_password = 0x7f020063;
    public static final int ic_login_phone = 0x7f020064;
    public static final int ic_login_sms = 0x7f020065;
    public static final int ic_logo = 0x7f020066;
    public static final int ic_main_add_task = 0x7f020067;
    public static final int ic_main_cancel_add_task = 0x7f020068;
    public static final int ic_male = 0x7f020069;
    public static final int ic_map_dian = 0x7f02006a;
    public static final int ic_map_loc = 0x7f02006b;
    public static final int ic_message = 0x7f02006c;
    public static final int ic_mine = 0x7f02006d;
    public static final int ic_minus = 0x7f02006e;
    public static final int ic_minus_disable = 0x7f02006f;
    public static final int ic_more_comments = 0x7f020070;
    public static final int ic_my_friends = 0x7f020071;
    public static final int ic_my_help = 0x7f020072;
    public static final int ic_my_publish = 0x7f020073;
    public static final int ic_position_small = 0x7f020074;
    public static final int ic_profile = 0x7f020075;
    public static final int ic_profile_check = 0x7f020076;
    public static final int ic_radiobutton = 0x7f020077;
    public static final int ic_radiobutton_checked = 0x7f020078;
    public static final int ic_reaction = 0x7f020079;
    public static final int ic_report = 0x7f02007a;
    public static final int ic_select_photo_checked = 0x7f02007b;
    public static final int ic_select_photo_gv_checked = 0x7f02007c;
    public static final int ic_select_photo_uncheck = 0x7f02007d;
    public static final int ic_setting = 0x7f02007e;
    public static final int ic_tackout = 0x7f02007f;
    public static final int ic_task_evaluate_bad = 0x7f020080;
    public static final int ic_task_evaluate_good = 0x7f020081;
    public static final int ic_task_evaluate_justsoso = 0x7f020082;
    public static final int ic_taskmode_eat_fellow = 0x7f020083;
    public static final int ic_taskmode_line_up = 0x7f020084;
    public static final int ic_taskmode_takeout = 0x7f020085;
    public static final int ic_triggle_down = 0x7f020086;
    public static final int ic_triggle_up = 0x7f020087;
    /**
     * These two face-group entries sit between ic_triggle_up (0x87) and indicator_arrow (0x88) by
     * name, but their IDs (0xd5, 0xd6) come from the late block. So IDs are not contiguous across
     * alphabetical neighbours.
     */
    public static final int im_broad_face_group_selected = 0x7f0200d5;
    public static final int im_broad_face_group_unselect = 0x7f0200d6;
    public static final int indicator_arrow = 0x7f020088;
    public static final int indicator_bg_bottom = 0x7f020089;
    public static final int indicator_bg_top = 0x7f02008a;
    public static final int layer_rotate_loading = 0x7f02008b;
    public static final int layer_rotate_loading_while = 0x7f02008c;
    public static final int layout_square_guide_frame_help = 0x7f02008d;
    /**
     * Shares its name with the color light_gray (0x7f0a0001). This is a separate drawable resource
     * and has a different ID.
     */
    public static final int light_gray = 0x7f0200d3;
    public static final int loading_failed = 0x7f02008e;
    public static final int loading_ic = 0x7f02008f;
    public static final int selector_city_chooser = 0x7f020090;
    public static final int selector_comment_send = 0x7f020091;
    public static final int selector_community_header_left = 0x7f020092;
    public static final int selector_community_header_right = 0x7f020093;
    public static final int selector_community_photo_checkbox = 0x7f020094;
    public static final int selector_font_city_chooser = 0x7f020095;
    public static final int selector_font_comment_send = 0x7f020096;
    public static final int selector_font_community_header = 0x7f020097;
    public static final int selector_guide_dots = 0x7f020098;
    public static final int selector_im_face_group = 0x7f020099;
    public static final int selector_im_face_page = 0x7f02009a;
    public static final int selector_publish_checkbox = 0x7f02009b;
    public static final int selector_publish_minus = 0x7f02009c;
    public static final int selector_publish_radiobutton = 0x7f02009d;
    public static final int shape_button_white_bottom = 0x7f02009e;
    public static final int shape_button_white_center = 0x7f02009f;
    public static final int shape_button_white_single = 0x7f0200a0;
    public static final int shape_button_white_single_left = 0x7f0200a1;
    public static final int shape_button_white_single_right = 0x7f0200a2;
    public static final int shape_button_white_top = 0x7f0200a3;
    public static final int shape_city_list_selected = 0x7f0200a4;
    public static final int shape_community_header_left = 0x7f0200a5;
    public static final int shape_community_header_left_selected = 0x7f0200a6;
    public static final int shape_community_header_right = 0x7f0200a7;
    public static final int shape_community_header_right_selected = 0x7f0200a8;
    public static final int shape_community_photo_done_bg = 0x7f0200a9;
    public static final int shape_community_photo_preview_bg = 0x7f0200aa;
    public static final int shape_dialog_bg = 0x7f0200ab;
    public static final int shape_face_page_selected = 0x7f0200ac;
    public static final int shape_face_page_unselect = 0x7f0200ad;
    public static final int shape_failed_bt = 0x7f0200ae;
    public static final int shape_help_task_type_bg = 0x7f0200af;
    public static final int shape_im_edittext = 0x7f0200b0;
    public static final int shape_im_send_diable = 0x7f0200b1;
    public static final int shape_im_send_enable = 0x7f0200b2;
    public static final int shape_item_photo_default = 0x7f0200b3;
    public static final int shape_item_photo_default_black = 0x7f0200b4;
    public static final int shape_message_box = 0x7f0200b5;
    public static final int shape_profile_edittext = 0x7f0200b6;
    public static final int shape_progressbar_bg = 0x7f0200b7;
    public static final int shape_publish_table_bg = 0x7f0200b8;
    public static final int shape_report_send = 0x7f0200b9;
    public static final int shape_share_location_sent = 0x7f0200ba;
    public static final int shape_switch_background = 0x7f0200bb;
    public static final int shape_switch_thumb = 0x7f0200bc;
    public static final int shape_task_evaluate_edittext_bg = 0x7f0200bd;
    public static final int shape_task_evaluate_result_bg = 0x7f0200be;
    public static final int shape_task_evaluate_result_tag = 0x7f0200bf;
    public static final int shape_vision_new = 0x7f0200c0;
    public static final int tips_bg = 0x7f0200c1;
    public static final int umeng_fb_action_replay = 0x7f0200c2;
    public static final int umeng_fb_arrow_right = 0x7f0200c3;
    public static final int umeng_fb_audio_dialog_cancel = 0x7f0200c4;
    public static final int umeng_fb_audio_dialog_content = 0x7f0200c5;
    /**
     * The three audio play frames have consecutive IDs 0xc6 to 0xc8, and their names sort in the
     * same order as the frames. This holds only while the names keep their zero-padded two-digit
     * suffix.
     */
    public static final int umeng_fb_audio_play_01 = 0x7f0200c6;
    public static final int umeng_fb_audio_play_02 = 0x7f0200c7;
    public static final int umeng_fb_audio_play_03 = 0x7f0200c8;
    public static final int umeng_fb_audio_play_bg = 0x7f0200c9;
    public static final int umeng_fb_keyboard = 0x7f0200ca;
    public static final int umeng_fb_record = 0x7f0200cb;
    public static final int wheel_bg_hor = 0x7f0200cc;
    public static final int wheel_bg_ver = 0x7f0200cd;
    public static final int wheel_val = 0x7f0200ce;
    public static final int widget_switch_bottom = 0x7f0200cf;
    public static final int widget_switch_frame = 0x7f0200d0;
    public static final int widget_switch_mask = 0x7f0200d1;
    public static final int widget_switch_thumb = 0x7f0200d2;
}
