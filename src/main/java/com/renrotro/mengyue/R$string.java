package com.renrotro.mengyue;

/**
 * Each constant is an Android resource ID for a string resource, passed to calls such as getString
 * or setText. The ID packs three fields: the top byte 0x7f is the package, the next byte 0x07 is
 * the resource type, and the low 16 bits are the entry index. For example, 0x7f0700a5 means
 * package 0x7f, type 0x07 and entry 0x00a5, which is 165.
 */
public final class R$string {
    /**
     * These are static final int fields set to constant values, so Java inlines the numbers into
     * every class that reads them. If an ID changes here, callers compiled against the old value
     * keep using it until they are rebuilt.
     */
    public static final int aboutus_text1=0x7f0700a6;
    public static final int aboutus_text2=0x7f0700a7;
    public static final int aboutus_text3=0x7f0700a8;
    public static final int aboutus_text4=0x7f0700a9;
    public static final int aboutus_text5=0x7f0700aa;
    public static final int aboutus_text6=0x7f0700ab;
    public static final int aboutus_text7=0x7f0700ac;
    public static final int aboutus_text8=0x7f0700ad;
    /**
     * The title's entry index 0xa5 sits one below aboutus_text1 at 0xa6. The IDs follow resource
     * order, not the alphabetical order of the field names, so no ID can be inferred from its
     * neighbour in this listing.
     */
    public static final int aboutus_title=0x7f0700a5;
    /**
     * Within type 0x07, every entry index must be unique. Two names sharing one value would
     * resolve to the same string at runtime.
     */
    public static final int app_name=0x7f070006;
    public static final int back=0x7f070012;
    public static final int cancel=0x7f0700c8;
    public static final int choose_photo_from_device=0x7f0700c7;
    public static final int comment_hint=0x7f070097;
    public static final int community_dialy_detial=0x7f07006b;
    public static final int community_more_comments=0x7f070069;
    public static final int community_reputation=0x7f070068;
    public static final int community_tab_friends=0x7f070067;
    public static final int community_tab_nearby=0x7f070066;
    public static final int confirm=0x7f070046;
    public static final int confirmed=0x7f070047;
    public static final int data_empty=0x7f070010;
    public static final int data_no_more=0x7f070011;
    public static final int day=0x7f07000a;
    public static final int dialog_finish_profile=0x7f07007f;
    public static final int dialog_finish_profile_detail=0x7f07007c;
    public static final int dialog_negative_bt=0x7f070083;
    public static final int dialog_positive_bt=0x7f070082;
    public static final int dialog_published_help=0x7f07007e;
    public static final int dialog_send_success=0x7f07007b;
    public static final int dialog_version_Message=0x7f070081;
    public static final int dialog_version_null=0x7f070084;
    public static final int dialog_version_title=0x7f070080;
    /**
     * The misspelled name is the identifier callers use. Renaming the field breaks every reference
     * to it, even though the ID stays the same.
     */
    public static final int diarlog_published_back=0x7f07007d;
    public static final int diary_note_title=0x7f0700cb;
    public static final int diary_puslish_tips=0x7f0700c9;
    public static final int diary_send=0x7f0700ca;
    /**
     * The double underscore is part of the identifier and must be written exactly as shown at each
     * use site.
     */
    public static final int diary_send__success=0x7f0700ce;
    public static final int diary_send_empty=0x7f0700cf;
    public static final int diary_send_fail=0x7f0700cd;
    public static final int diary_send_tips=0x7f0700cc;
    public static final int done=0x7f07000e;
    public static final int eatfellow_address=0x7f070031;
    public static final int eatfellow_cost=0x7f07002e;
    public static final int eatfellow_cost_text=0x7f070033;
    public static final int eatfellow_female_fellow=0x7f070032;
    public static final int eatfellow_indivial=0x7f070030;
    public static final int eatfellow_myturn=0x7f07002f;
    public static final int eatfellow_no_limited=0x7f07002d;
    public static final int eatfellow_object=0x7f07002c;
    public static final int eatfellow_topic=0x7f07002b;
    public static final int edit_success=0x7f070013;
    public static final int failed_bt_refresh=0x7f0700e6;
    public static final int failed_no_friends=0x7f0700e2;
    public static final int failed_no_friends_info=0x7f0700e3;
    public static final int failed_no_help=0x7f0700e9;
    public static final int failed_no_help_info=0x7f0700ea;
    public static final int failed_no_myfriends=0x7f0700eb;
    public static final int failed_no_myfriends_info=0x7f0700ec;
    public static final int failed_no_nearby=0x7f0700ed;
    public static final int failed_no_nearby_info=0x7f0700ee;
    public static final int failed_no_network=0x7f0700e4;
    public static final int failed_no_network_info=0x7f0700e5;
    public static final int failed_no_wanthelp=0x7f0700e7;
    public static final int failed_no_wanthelp_info=0x7f0700e8;
    public static final int female=0x7f07000b;
    public static final int hello_world=0x7f070007;
    public static final int http_timeout=0x7f070019;
    public static final int http_unknow_error=0x7f070018;
    public static final int ignore=0x7f070016;
    public static final int im_function_camera=0x7f07009e;
    public static final int im_function_location=0x7f0700a0;
    public static final int im_function_photo=0x7f07009f;
    public static final int im_login_conflict_title=0x7f0700a2;
    public static final int im_login_fail=0x7f0700a1;
    public static final int im_login_ignore=0x7f0700a3;
    public static final int im_login_relogin=0x7f0700a4;
    public static final int im_messge_content_type_image=0x7f07009c;
    public static final int im_messge_content_type_map=0x7f07009d;
    public static final int im_push_account=0x7f07009a;
    public static final int im_send=0x7f070098;
    public static final int im_send_timeout=0x7f070099;
    public static final int im_service_account=0x7f07009b;
    public static final int lineup_address=0x7f070024;
    public static final int lineup_info=0x7f070029;
    public static final int lineup_people_number=0x7f070027;
    public static final int lineup_publish=0x7f07002a;
    public static final int lineup_remuneration=0x7f070028;
    public static final int lineup_shop=0x7f070025;
    public static final int lineup_time=0x7f070026;
    public static final int loading_dou=0x7f07001a;
    public static final int login_account_hint=0x7f070086;
    public static final int login_capcha_empty=0x7f070094;
    public static final int login_capcha_hint=0x7f070088;
    public static final int login_done=0x7f07008f;
    public static final int login_fast_regist=0x7f07008b;
    public static final int login_forget_password=0x7f07008d;
    public static final int login_get_capcha=0x7f07008e;
    public static final int login_login=0x7f07008a;
    public static final int login_login_success=0x7f070096;
    public static final int login_new_password_hint=0x7f070089;
    public static final int login_password_hint=0x7f070087;
    public static final int login_phone_empty=0x7f070092;
    public static final int login_phone_format_error=0x7f070093;
    public static final int login_psw_change_success=0x7f070091;
    public static final int login_psw_empty=0x7f070095;
    public static final int login_regist_now=0x7f07008c;
    public static final int login_return=0x7f070090;
    public static final int login_welcome=0x7f070085;
    public static final int logout_tip_no=0x7f0700f1;
    public static final int logout_tip_title=0x7f0700ef;
    public static final int logout_tip_yes=0x7f0700f0;
    public static final int male=0x7f07000c;
    public static final int mine_diary=0x7f070070;
    public static final int mine_friend_delete=0x7f070073;
    public static final int mine_my_friend=0x7f07006e;
    public static final int mine_my_help=0x7f07006d;
    public static final int mine_my_profile=0x7f07006f;
    public static final int mine_my_publish=0x7f07006c;
    public static final int mine_reation=0x7f070071;
    public static final int mine_setting=0x7f070072;
    public static final int month=0x7f070009;
    public static final int msg_load_ing=0x7f0700de;
    /**
     * The null_ prefixed strings are messages shown for empty form fields. The capital letters in
     * null_Remuneration and null_etMenu are part of the identifier.
     */
    public static final int null_Remuneration=0x7f0700da;
    public static final int null_address=0x7f0700d6;
    public static final int null_address1=0x7f0700db;
    public static final int null_date=0x7f0700dd;
    public static final int null_etMenu=0x7f0700d8;
    public static final int null_etReceiveAddress=0x7f0700d9;
    public static final int null_shop=0x7f0700d7;
    public static final int null_topic=0x7f0700dc;
    public static final int photo_selector_count=0x7f0700d0;
    public static final int preview=0x7f07000d;
    public static final int profile_age=0x7f0700b2;
    public static final int profile_age_modify_title=0x7f0700b6;
    public static final int profile_detail=0x7f0700bc;
    public static final int profile_diary=0x7f0700be;
    public static final int profile_face_null=0x7f0700b9;
    public static final int profile_follow=0x7f0700c1;
    public static final int profile_follow_success=0x7f0700c3;
    public static final int profile_info_effected_tips=0x7f0700b8;
    public static final int profile_location=0x7f0700bd;
    public static final int profile_modify_remark=0x7f0700c5;
    public static final int profile_name_tips=0x7f0700b4;
    public static final int profile_nick=0x7f0700bf;
    public static final int profile_nickname=0x7f0700af;
    public static final int profile_nickname_modify_title=0x7f0700b5;
    public static final int profile_phone=0x7f0700b3;
    public static final int profile_remark=0x7f0700c0;
    public static final int profile_reputation=0x7f0700b0;
    public static final int profile_sex=0x7f0700b1;
    public static final int profile_sex_modify_title=0x7f0700b7;
    public static final int profile_title=0x7f0700ae;
    public static final int profile_unfollow=0x7f0700c2;
    public static final int profile_unfollow_success=0x7f0700c4;
    public static final int profile_update_info_fail=0x7f0700bb;
    public static final int profile_upload_image_fail=0x7f0700ba;
    /**
     * The pull-to-refresh labels hold the lowest entries, 0x0000 to 0x0005. The from_bottom
     * variants are a separate set from the top-pull labels, so each direction can show its own
     * text.
     */
    public static final int pull_to_refresh_from_bottom_pull_label=0x7f070003;
    public static final int pull_to_refresh_from_bottom_refreshing_label=0x7f070005;
    public static final int pull_to_refresh_from_bottom_release_label=0x7f070004;
    /**
     * Entry 0x0000 is the first index in this type. A value of 0 in the low 16 bits is therefore a
     * valid ID here, not an empty or unset marker.
     */
    public static final int pull_to_refresh_pull_label=0x7f070000;
    public static final int pull_to_refresh_refreshing_label=0x7f070002;
    public static final int pull_to_refresh_release_label=0x7f070001;
    public static final int quit=0x7f070017;
    public static final int report=0x7f0700f2;
    public static final int report_empty=0x7f0700f9;
    /**
     * The five report reasons use consecutive entries 0xf4 to 0xf8, but each must still be
     * referenced by name. Arithmetic on IDs is not supported by the resource system.
     */
    public static final int report_reason1=0x7f0700f4;
    public static final int report_reason2=0x7f0700f5;
    public static final int report_reason3=0x7f0700f6;
    public static final int report_reason4=0x7f0700f7;
    public static final int report_reason5=0x7f0700f8;
    public static final int report_success=0x7f0700fa;
    public static final int report_title=0x7f0700f3;
    public static final int save=0x7f070015;
    public static final int select_picture=0x7f07006a;
    public static final int service_busy=0x7f0700d1;
    public static final int service_error=0x7f07001b;
    public static final int setting_about=0x7f070077;
    public static final int setting_autologin=0x7f070075;
    public static final int setting_login=0x7f070079;
    public static final int setting_logout=0x7f070078;
    public static final int setting_push=0x7f070074;
    public static final int setting_version=0x7f070076;
    public static final int setting_version_failed=0x7f07007a;
    public static final int string_burg=0x7f0700e0;
    public static final int string_province=0x7f0700df;
    public static final int string_sar=0x7f0700e1;
    public static final int tab_community=0x7f07001e;
    public static final int tab_help=0x7f07001d;
    public static final int tab_message=0x7f07001f;
    public static final int tab_mine=0x7f070020;
    public static final int take_photo=0x7f0700c6;
    public static final int takeout_address=0x7f07003d;
    public static final int takeout_menu=0x7f07003c;
    public static final int takeout_remuneration=0x7f07003e;
    public static final int task_action_add_comment_success=0x7f070055;
    public static final int task_action_apply_confirm_success=0x7f070053;
    public static final int task_action_apply_success=0x7f070052;
    public static final int task_action_cancel_success=0x7f070051;
    public static final int task_action_evalute=0x7f070054;
    public static final int task_all_comment=0x7f070044;
    public static final int task_apply=0x7f070043;
    public static final int task_detail=0x7f07003f;
    public static final int task_dialog=0x7f070040;
    public static final int task_eat_fellow=0x7f070023;
    public static final int task_empty_task=0x7f07003b;
    public static final int task_evaluate=0x7f070063;
    public static final int task_evaluate_bad=0x7f07005a;
    public static final int task_evaluate_done=0x7f070062;
    public static final int task_evaluate_evaluate=0x7f070056;
    public static final int task_evaluate_good=0x7f070058;
    public static final int task_evaluate_total=0x7f070057;
    /**
     * This line is spaced differently from its neighbours, but the value is still a plain constant
     * in the same 0x7f07 range.
     */
    public static final int task_evaluate_hint = 0x7f07005b;
    public static final int task_evaluate_justsoso=0x7f070059;
    public static final int task_evaluate_my=0x7f070064;
    /**
     * The five evaluation options occupy consecutive entries 0x5d to 0x61. The tips string sits
     * just before them at 0x5c.
     */
    public static final int task_evaluate_option1=0x7f07005d;
    public static final int task_evaluate_option2=0x7f07005e;
    public static final int task_evaluate_option3=0x7f07005f;
    public static final int task_evaluate_option4=0x7f070060;
    public static final int task_evaluate_option5=0x7f070061;
    public static final int task_evaluate_option_tips=0x7f07005c;
    public static final int task_evaluate_other=0x7f070065;
    public static final int task_line_up=0x7f070022;
    public static final int task_member_mgr=0x7f070045;
    public static final int task_my_status_apply=0x7f070050;
    public static final int task_my_status_evaluate=0x7f07004e;
    public static final int task_my_status_evaluate_detail=0x7f07004f;
    public static final int task_my_status_help=0x7f07004d;
    public static final int task_pubblish_choose_reward=0x7f070039;
    public static final int task_pubblish_choose_time=0x7f07003a;
    public static final int task_publish_address_tip=0x7f070034;
    public static final int task_publish_choose_shop=0x7f070038;
    public static final int task_publish_money_tip=0x7f070036;
    public static final int task_publish_shop_error=0x7f070037;
    public static final int task_publish_shop_tip=0x7f070035;
    public static final int task_read=0x7f070042;
    public static final int task_reputation=0x7f070041;
    public static final int task_status_cancel=0x7f07004b;
    public static final int task_status_done=0x7f07004a;
    public static final int task_status_effected=0x7f070049;
    public static final int task_status_expired=0x7f07004c;
    public static final int task_tackout=0x7f070021;
    /**
     * The umeng_fb group takes the highest entries, 0x00fb to 0x011d. Its names belong to the
     * feedback screens of that SDK, so renaming them breaks the lookups that expect these exact
     * names.
     */
    public static final int umeng_fb_back=0x7f0700fc;
    public static final int umeng_fb_change_contact_title=0x7f0700ff;
    public static final int umeng_fb_contact_email=0x7f07010d;
    public static final int umeng_fb_contact_info=0x7f070100;
    public static final int umeng_fb_contact_info_hint=0x7f0700fb;
    public static final int umeng_fb_contact_key_email=0x7f070113;
    public static final int umeng_fb_contact_key_other=0x7f070115;
    public static final int umeng_fb_contact_key_phone=0x7f070114;
    public static final int umeng_fb_contact_key_qq=0x7f070112;
    public static final int umeng_fb_contact_other=0x7f07010f;
    public static final int umeng_fb_contact_phone=0x7f07010e;
    public static final int umeng_fb_contact_qq=0x7f07010c;
    public static final int umeng_fb_contact_save=0x7f070107;
    public static final int umeng_fb_count_down=0x7f07011b;
    public static final int umeng_fb_feedback=0x7f070106;
    public static final int umeng_fb_no_record_permission=0x7f07011d;
    /**
     * The formatter strings are format patterns, so the arguments passed with them must match the
     * placeholders in the resource text. The single and multiple variants are chosen by message
     * count.
     */
    public static final int umeng_fb_notification_content_formatter_multiple_msg=0x7f070105;
    public static final int umeng_fb_notification_content_formatter_single_msg=0x7f070104;
    public static final int umeng_fb_notification_ticker_text=0x7f070103;
    public static final int umeng_fb_press_speech=0x7f070116;
    public static final int umeng_fb_record_fail=0x7f07011c;
    public static final int umeng_fb_record_time_short=0x7f07011a;
    public static final int umeng_fb_release_cancel=0x7f070118;
    public static final int umeng_fb_release_send=0x7f070117;
    public static final int umeng_fb_reply_content_default=0x7f070102;
    public static final int umeng_fb_send=0x7f070101;
    public static final int umeng_fb_send_fail=0x7f070110;
    public static final int umeng_fb_sending=0x7f070111;
    public static final int umeng_fb_slide_up_cancel=0x7f070119;
    public static final int umeng_fb_time_minutes_ago=0x7f070109;
    /**
     * The pre_year and this_year formats are separate strings, so dates from earlier years can be
     * shown in a different pattern from dates within the current year.
     */
    public static final int umeng_fb_time_pre_year_format=0x7f07010b;
    public static final int umeng_fb_time_right_now=0x7f070108;
    public static final int umeng_fb_time_this_year_format=0x7f07010a;
    public static final int umeng_fb_title=0x7f0700fd;
    public static final int umeng_fb_write_contact_title=0x7f0700fe;
    public static final int unconfirm=0x7f070048;
    public static final int upload_image_error=0x7f07001c;
    public static final int widget_pull_load_more=0x7f0700d4;
    public static final int widget_pull_loading=0x7f0700d3;
    public static final int widget_pull_message_record_load_more=0x7f0700d5;
    public static final int widget_pull_pull_down=0x7f0700d2;
    public static final int year=0x7f070008;
    public static final int yearold=0x7f070014;
    public static final int yuan=0x7f07000f;
}
