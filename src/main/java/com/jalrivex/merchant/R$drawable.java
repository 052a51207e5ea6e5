package com.jalrivex.merchant;

/**
 * Drawables use type 0x02. Here the entries run 0x00 to 0x7b without gaps in field order, which
 * gives 124 ids. Resource ids can change whenever the resource set changes, so refer to each
 * drawable by its field and never by a hard-coded number.
 */
public final class R$drawable {
        public static final int bg_guide1=0x7f020000;
        public static final int bg_guide2=0x7f020001;
        public static final int bg_guide3=0x7f020002;
        public static final int bg_guide4=0x7f020003;
        public static final int bg_left_radius=0x7f020004;
        public static final int bg_main=0x7f020005;
        public static final int bg_main_label=0x7f020006;
        public static final int bg_merchant_avatar=0x7f020007;
        public static final int bg_my_merchant=0x7f020008;
        public static final int bg_right_left_radius=0x7f020009;
        public static final int bg_right_radius=0x7f02000a;
        public static final int bg_splash=0x7f02000b;
        public static final int custom_gradient_progress=0x7f02000c;
        public static final int default_ptr_flip=0x7f02000d;
        public static final int default_ptr_rotate=0x7f02000e;
        public static final int ic_indicators_default=0x7f02000f;
        public static final int ic_indicators_now=0x7f020010;
        public static final int ic_launcher=0x7f020011;
        public static final int ic_notification=0x7f020012;
        public static final int icon_add=0x7f020013;
        public static final int icon_add_pic=0x7f020014;
        public static final int icon_back_normal=0x7f020015;
        public static final int icon_back_press=0x7f020016;
        public static final int icon_call=0x7f020017;
        public static final int icon_checked=0x7f020018;
        public static final int icon_default_user_acatar=0x7f020019;
        public static final int icon_delete=0x7f02001a;
        public static final int icon_delete_gray=0x7f02001b;
        public static final int icon_edit=0x7f02001c;
        public static final int icon_flag=0x7f02001d;
        public static final int icon_gcoding=0x7f02001e;
        public static final int icon_jiyang_small=0x7f02001f;
        public static final int icon_main_notify=0x7f020020;
        public static final int icon_main_notify_press=0x7f020021;
        public static final int icon_main_setting=0x7f020022;
        public static final int icon_main_setting_press=0x7f020023;
        public static final int icon_member_default_acatar=0x7f020024;
        public static final int icon_money=0x7f020025;
        public static final int icon_msg_bg=0x7f020026;
        public static final int icon_msg_status=0x7f020027;
        public static final int icon_order_done_normal=0x7f020028;
        public static final int icon_order_done_press=0x7f020029;
        public static final int icon_pet_default_acatar=0x7f02002a;
        public static final int icon_publish_add=0x7f02002b;
        public static final int icon_publish_add_press=0x7f02002c;
        public static final int icon_qr_code=0x7f02002d;
        public static final int icon_radio_checked=0x7f02002e;
        public static final int icon_radio_uncheck=0x7f02002f;
        /**
         * The refresh frames are adjacent only because their names sort together.
         * Icon_refresh_small1 to small8 are 0x33 to 0x3a, so deriving one frame by adding an
         * offset to another would break once a drawable is added between them.
         */
        public static final int icon_refresh_big1=0x7f020030;
        public static final int icon_refresh_big2=0x7f020031;
        public static final int icon_refresh_big3=0x7f020032;
        public static final int icon_refresh_small1=0x7f020033;
        public static final int icon_refresh_small2=0x7f020034;
        public static final int icon_refresh_small3=0x7f020035;
        public static final int icon_refresh_small4=0x7f020036;
        public static final int icon_refresh_small5=0x7f020037;
        public static final int icon_refresh_small6=0x7f020038;
        public static final int icon_refresh_small7=0x7f020039;
        public static final int icon_refresh_small8=0x7f02003a;
        public static final int icon_right_arrow=0x7f02003b;
        public static final int icon_search=0x7f02003c;
        public static final int icon_selected=0x7f02003d;
        public static final int icon_selected_type=0x7f02003e;
        public static final int icon_service=0x7f02003f;
        public static final int icon_service_default_acatar=0x7f020040;
        public static final int icon_service_publish_default_acatar=0x7f020041;
        public static final int icon_share=0x7f020042;
        public static final int icon_share_press=0x7f020043;
        public static final int icon_shenhezhong=0x7f020044;
        public static final int icon_sheying_small=0x7f020045;
        public static final int icon_smail_face=0x7f020046;
        public static final int icon_submit_success=0x7f020047;
        public static final int icon_switch_off=0x7f020048;
        public static final int icon_switch_on=0x7f020049;
        public static final int icon_take_photo=0x7f02004a;
        public static final int icon_take_photo_bg=0x7f02004b;
        public static final int icon_uncheck=0x7f02004c;
        public static final int icon_waiting=0x7f02004d;
        public static final int icon_xihu_small=0x7f02004e;
        public static final int icon_xunlian_small=0x7f02004f;
        public static final int icon_yijiesuan=0x7f020050;
        public static final int icon_zaoxing_small=0x7f020051;
        public static final int indicator_arrow=0x7f020052;
        public static final int indicator_bg_bottom=0x7f020053;
        public static final int indicator_bg_top=0x7f020054;
        public static final int load_failed=0x7f020055;
        public static final int load_succeed=0x7f020056;
        public static final int loading=0x7f020057;
        public static final int loading_animation_big=0x7f020058;
        public static final int loading_animation_small=0x7f020059;
        public static final int loading_anmation_download=0x7f02005a;
        public static final int pull_icon_big=0x7f02005b;
        public static final int pullup_icon_big=0x7f02005c;
        public static final int refresh_failed=0x7f02005d;
        public static final int refresh_succeed=0x7f02005e;
        public static final int refreshing=0x7f02005f;
        public static final int selector_agree_checkbox=0x7f020060;
        public static final int selector_bg_main_member=0x7f020061;
        public static final int selector_bg_main_merchant=0x7f020062;
        public static final int selector_bg_main_order=0x7f020063;
        public static final int selector_bg_main_ticket=0x7f020064;
        public static final int selector_bg_user_login_guide_btn=0x7f020065;
        public static final int selector_hospital_switch=0x7f020066;
        public static final int selector_item_common=0x7f020067;
        public static final int selector_order_done=0x7f020068;
        public static final int selector_publish_add=0x7f020069;
        public static final int selector_publish_add_text=0x7f02006a;
        public static final int selector_radio_check=0x7f02006b;
        public static final int selector_service_type_checkbox=0x7f02006c;
        public static final int selector_tab_text=0x7f02006d;
        public static final int shape_bg_dialog=0x7f02006e;
        public static final int shape_bg_order_item=0x7f02006f;
        public static final int shape_bg_progress_dialog=0x7f020070;
        public static final int shape_bg_publish_btn=0x7f020071;
        public static final int shape_bg_service_type=0x7f020072;
        public static final int shape_edittext_bg=0x7f020073;
        public static final int shape_green_btn_bg=0x7f020074;
        public static final int shape_wheel_val=0x7f020075;
        /**
         * Download frames anim0 to anim5 take entries 0x76 to 0x7b. Like the refresh frames, they
         * sit next to each other only because of name order, so each frame should be referenced by
         * its own field.
         */
        public static final int stat_sys_download_anim0=0x7f020076;
        public static final int stat_sys_download_anim1=0x7f020077;
        public static final int stat_sys_download_anim2=0x7f020078;
        public static final int stat_sys_download_anim3=0x7f020079;
        public static final int stat_sys_download_anim4=0x7f02007a;
        public static final int stat_sys_download_anim5=0x7f02007b;
    }
