package com.renrotro.mengyue;

/**
 * Each constant is a style resource ID with type byte 0x08, used for example as a theme or a
 * dialog style argument. The same layout applies: package 0x7f, then type, then a 16-bit entry.
 */
public final class R$style {
    /**
     * AppBaseTheme at entry 0x0002 and AppTheme at 0x0003 are the theme IDs. Their values are
     * inlined into callers just like the string IDs.
     */
    public static final int AppBaseTheme=0x7f080002;
    public static final int AppTheme=0x7f080003;
    /**
     * This style has the highest entry, 0x006e, and uses a different naming convention from the
     * rest. It is still referenced only by this exact name.
     */
    public static final int UmengFBSpeechStyle=0x7f08006e;
    public static final int about_detail_text=0x7f08005b;
    public static final int about_main_text=0x7f080056;
    public static final int about_task_detail_diver=0x7f08005a;
    public static final int about_task_item_imageview=0x7f080058;
    public static final int about_task_item_layout=0x7f080057;
    public static final int about_task_item_text=0x7f080059;
    /**
     * The animation styles take entries 0x0000 and 0x0001. They are the IDs to pass where a window
     * animation style is expected.
     */
    public static final int anim_activity=0x7f080001;
    public static final int anim_add_task=0x7f080000;
    public static final int camera_button=0x7f080029;
    public static final int community_item_icon=0x7f080027;
    public static final int community_item_realativelayout=0x7f080024;
    public static final int community_item_text=0x7f080025;
    public static final int community_item_text_right=0x7f080026;
    public static final int community_photo_bottom_button=0x7f080028;
    public static final int community_tab=0x7f080023;
    public static final int diary_full_photo_bottom_diver=0x7f08006b;
    public static final int diary_full_photo_bottom_imageview=0x7f080069;
    public static final int diary_full_photo_bottom_linearlayout=0x7f080068;
    public static final int diary_full_photo_bottom_textview=0x7f08006a;
    public static final int diary_list_item_image_linearlayout=0x7f080064;
    public static final int diary_list_item_imageview=0x7f080065;
    public static final int diary_list_item_textview=0x7f080066;
    public static final int diary_list_item_textview_date=0x7f080063;
    public static final int half_transparent=0x7f080067;
    public static final int im_broad_imagebutton=0x7f080048;
    public static final int im_message_button_send=0x7f08004c;
    public static final int im_message_face=0x7f080049;
    public static final int im_message_face_group_radiobutton=0x7f080051;
    public static final int im_message_face_linearlayout=0x7f08004d;
    public static final int im_message_face_radiobutton=0x7f080050;
    public static final int im_message_face_raidogroup=0x7f08004f;
    public static final int im_message_face_viewpager=0x7f08004e;
    public static final int im_message_imageview=0x7f08004b;
    public static final int im_message_text=0x7f08004a;
    public static final int login_capcha_button=0x7f080040;
    public static final int login_capcha_button_diver=0x7f080041;
    public static final int login_capcha_linearlayout=0x7f080042;
    public static final int login_capcha_linearlayout_child=0x7f080045;
    public static final int login_content_linearlayout=0x7f08003e;
    public static final int login_done=0x7f080046;
    public static final int login_edittext=0x7f080044;
    public static final int login_full_imageview=0x7f08003d;
    public static final int login_imageview=0x7f080043;
    public static final int login_return=0x7f080047;
    public static final int login_with_diver_relativelayout=0x7f08003f;
    public static final int main_add_task_button=0x7f08000a;
    public static final int main_add_task_choose_image=0x7f08000c;
    public static final int main_add_task_choose_linearlayout=0x7f08000b;
    public static final int main_add_task_choose_text=0x7f08000d;
    public static final int main_header_imagebutton=0x7f080006;
    public static final int main_header_layout=0x7f080005;
    public static final int main_header_title=0x7f080004;
    public static final int main_tab_icon=0x7f080008;
    public static final int main_tab_linearlayout=0x7f080007;
    public static final int main_tab_text=0x7f080009;
    public static final int main_task_card_layout=0x7f080011;
    public static final int main_task_card_photo=0x7f080013;
    public static final int main_task_card_sex=0x7f080012;
    public static final int main_task_card_type=0x7f080014;
    public static final int main_task_detail_linearlayout=0x7f08000f;
    public static final int main_task_detail_open_linearlayout=0x7f080010;
    public static final int main_task_linearlayout=0x7f08000e;
    /**
     * The dialog style mydialog at 0x2a is separate from mydialog_button at 0x2b. Passing the
     * button style where a dialog theme is expected would apply the wrong attributes.
     */
    public static final int mydialog=0x7f08002a;
    public static final int mydialog_button=0x7f08002b;
    public static final int profile_my_arrow=0x7f08005e;
    public static final int profile_my_line_layout=0x7f08005c;
    public static final int profile_my_textview=0x7f08005d;
    public static final int profile_user_line_layout=0x7f080061;
    public static final int profile_user_line_layout_linear=0x7f080062;
    public static final int profile_user_textview_content=0x7f080060;
    public static final int profile_user_textview_title=0x7f08005f;
    public static final int publish_edit_number=0x7f08001a;
    public static final int publish_pop_button=0x7f080020;
    public static final int publish_pop_diver_title=0x7f080021;
    public static final int publish_pop_title=0x7f08001f;
    public static final int publish_pop_wheel_text=0x7f080022;
    public static final int publish_radiobutton=0x7f08001c;
    public static final int publish_radiobutton_text=0x7f08001d;
    public static final int publish_send_button=0x7f08001b;
    /**
     * The misspelled "tabile" is part of the identifier and must be matched exactly by callers.
     */
    public static final int publish_tabile_title_with_margin=0x7f080016;
    public static final int publish_table_backgound=0x7f080017;
    public static final int publish_table_edittext_normal=0x7f080018;
    public static final int publish_table_edittext_with_bg=0x7f080019;
    public static final int publish_table_selector_linearlayout=0x7f08001e;
    public static final int publish_table_title=0x7f080015;
    public static final int report_textview=0x7f08006c;
    public static final int setting_line_relative_layout=0x7f080053;
    public static final int setting_line_switch=0x7f080055;
    public static final int setting_line_text=0x7f080054;
    public static final int shop_chooser_text=0x7f080052;
    public static final int task_button=0x7f08002f;
    public static final int task_evaluate_checkbox=0x7f08003c;
    public static final int task_evaluate_radiobutton_imageview=0x7f08003b;
    public static final int task_evaluate_radiobutton_linearlayout=0x7f08003a;
    public static final int task_evaluate_result_content=0x7f080035;
    public static final int task_evaluate_result_level=0x7f080038;
    public static final int task_evaluate_result_linearlayout=0x7f080031;
    public static final int task_evaluate_result_linearlayout_content=0x7f080032;
    public static final int task_evaluate_result_nick=0x7f080034;
    public static final int task_evaluate_result_photo_layout=0x7f080036;
    public static final int task_evaluate_result_sex=0x7f080037;
    public static final int task_evaluate_result_tag_layout=0x7f080039;
    public static final int task_evaluate_result_relativelayout=0x7f080030;
    public static final int task_evaluate_result_title=0x7f080033;
    public static final int task_linearlayout=0x7f08002c;
    public static final int task_textview=0x7f08002d;
    public static final int task_textview_orange=0x7f08002e;
    /**
     * Each entry index is unique within type 0x08. A string ID and a style ID may share low bits,
     * but they never collide because the type byte differs: 0x07 for strings, 0x08 for styles.
     */
    public static final int widget_widget_textview=0x7f08006d;
}
