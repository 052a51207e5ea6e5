package com.jalrivex.merchant;

/**
 * View ids share type 0x08 and cover entries 0x00 to 0xfb, 252 ids with no duplicates. The field
 * order is alphabetical but the entry order is not; for example, webview is entry 0 and
 * hot_purchase is entry 1. Because the values are compile-time constants, they can be used as
 * switch case labels. findViewById returns null for an id that the inflated layout does not
 * contain.
 */
public final class R$id {
        public static final int about_us_layout=0x7f080090;
        public static final int activity_privce_input=0x7f080033;
        public static final int address_result=0x7f080022;
        /**
         * Back and back_img are separate ids, 0xc1 and 0xc2. A lookup with one will not find a
         * view declared with the other.
         */
        public static final int back=0x7f0800c1;
        public static final int back_img=0x7f0800c2;
        public static final int bank_card_num_input=0x7f0800a7;
        public static final int bank_card_select=0x7f0800a6;
        public static final int bank_card_user_name_input=0x7f0800a8;
        public static final int bmapView=0x7f080016;
        /**
         * Both, disabled, manualOnly, pullDownFromTop, pullFromEnd, pullFromStart,
         * pullUpFromBottom, flip and rotate are ordinary view ids in this type, entries 0x03 to
         * 0x0b, the same as every other entry here.
         */
        public static final int both=0x7f080003;
        public static final int bottom_tabs=0x7f080070;
        public static final int btn_accept_order=0x7f0800ed;
        public static final int btn_reject_order=0x7f0800ee;
        public static final int cancel_item=0x7f0800b5;
        public static final int cancel_layout=0x7f080082;
        public static final int change_pwd_layout=0x7f08008d;
        /**
         * Check (0x8b) and check_agree_protocol (0x8a) are distinct ids, so the view must be
         * looked up with the one its layout declares.
         */
        public static final int check=0x7f08008b;
        public static final int check_agree_protocol=0x7f08008a;
        public static final int check_new_version_layout=0x7f080092;
        public static final int chk_agreement=0x7f080053;
        public static final int chk_hospital=0x7f08004c;
        public static final int choose_city_layout=0x7f080019;
        public static final int choose_coordinate_layout=0x7f080020;
        public static final int choose_district_layout=0x7f08001b;
        public static final int city_list=0x7f080079;
        public static final int combination_idcard_input=0x7f0800ad;
        public static final int combination_phone_input=0x7f080038;
        public static final int combination_username_input=0x7f0800ac;
        public static final int combination_verification_input=0x7f080088;
        /**
         * Confilm, confilm_item and time_select_confilm are three different ids, 0x13, 0xb4 and
         * 0x7c. The spelling confilm has to be matched exactly.
         */
        public static final int confilm=0x7f080013;
        public static final int confilm_item=0x7f0800b4;
        public static final int container=0x7f08002a;
        public static final int custom_service_layout=0x7f080093;
        public static final int dialog_message_text=0x7f0800b3;
        public static final int disabled=0x7f080004;
        public static final int display_business_license=0x7f080051;
        public static final int display_idcard=0x7f08004e;
        public static final int downloading=0x7f0800fb;
        public static final int edit_address_layout=0x7f08001d;
        public static final int empty_view=0x7f080017;
        public static final int et_address_search=0x7f080014;
        public static final int et_member_search=0x7f080059;
        public static final int et_merchant_desc=0x7f080069;
        public static final int et_merchant_phone=0x7f080026;
        public static final int et_order_search=0x7f08006f;
        public static final int et_remark=0x7f08002e;
        public static final int et_store_desc=0x7f080025;
        public static final int fl_inner=0x7f0800f5;
        public static final int flip=0x7f08000a;
        public static final int friends_list_header_text=0x7f0800bf;
        public static final int guide_image=0x7f080037;
        public static final int header_view=0x7f08005c;
        public static final int hot_purchase=0x7f080001;
        public static final int image=0x7f0800fa;
        public static final int indicator=0x7f080036;
        public static final int input=0x7f080039;
        public static final int item=0x7f08003c;
        public static final int iv_album=0x7f0800c5;
        public static final int iv_bankcard=0x7f0800a5;
        public static final int iv_delete=0x7f080015;
        public static final int iv_flag=0x7f08003b;
        public static final int iv_header=0x7f08000c;
        public static final int iv_main_message_notify=0x7f080044;
        public static final int iv_main_setting=0x7f080046;
        public static final int iv_member_acatar=0x7f08005e;
        public static final int iv_merchant_acatar=0x7f080063;
        public static final int iv_msg_status=0x7f0800d3;
        public static final int iv_order_done=0x7f0800eb;
        public static final int iv_pet_acatar=0x7f0800da;
        public static final int iv_qr_code=0x7f08009b;
        public static final int iv_right_option=0x7f0800c3;
        public static final int iv_selected=0x7f0800f1;
        public static final int iv_service=0x7f0800ef;
        public static final int iv_service_avatar=0x7f0800db;
        public static final int iv_status=0x7f0800c8;
        public static final int iv_type=0x7f0800f2;
        public static final int iv_zhifubao=0x7f0800a1;
        public static final int ll_bankcard=0x7f0800a4;
        public static final int ll_in_time=0x7f0800e2;
        public static final int ll_item_header_parent=0x7f0800b7;
        public static final int ll_merchant_time=0x7f080027;
        public static final int ll_out_time=0x7f0800e3;
        public static final int ll_zhifubao=0x7f0800a0;
        public static final int loadingImageView=0x7f0800b1;
        public static final int loading_business_license_progress=0x7f080052;
        public static final int loading_id_card_progress=0x7f08004f;
        public static final int loading_progress=0x7f080064;
        public static final int location_result=0x7f080021;
        public static final int manualOnly=0x7f080005;
        public static final int member_list=0x7f08005a;
        public static final int merchant_help_layout=0x7f080091;
        public static final int more_detail_address_edit=0x7f080023;
        public static final int my_bank_list=0x7f08007a;
        public static final int my_bill_list=0x7f0800a9;
        public static final int my_coupon_user_list=0x7f080018;
        public static final int my_data_list=0x7f080058;
        public static final int my_member_detail_list=0x7f08005d;
        public static final int my_member_list=0x7f080061;
        public static final int my_merchant_list=0x7f080062;
        public static final int my_message_list=0x7f080057;
        public static final int my_order_list=0x7f0800be;
        public static final int my_ticket_list=0x7f08009e;
        public static final int name=0x7f0800ba;
        public static final int new_order_count_layout=0x7f08003f;
        public static final int new_pwd_again_input=0x7f080012;
        public static final int new_pwd_input=0x7f080011;
        public static final int next=0x7f080024;
        public static final int old_pwd_input=0x7f080010;
        public static final int option=0x7f0800bb;
        public static final int phone_num_edit=0x7f08009c;
        public static final int phone_tip=0x7f080087;
        public static final int pic_gview=0x7f08006a;
        public static final int pop_layout=0x7f08007f;
        public static final int protocol=0x7f080054;
        public static final int pullDownFromTop=0x7f080006;
        public static final int pullFromEnd=0x7f080007;
        public static final int pullFromStart=0x7f080008;
        public static final int pullUpFromBottom=0x7f080009;
        public static final int pull_to_refresh_image=0x7f0800f6;
        public static final int pull_to_refresh_progress=0x7f0800f7;
        public static final int pull_to_refresh_sub_text=0x7f0800f9;
        public static final int pull_to_refresh_text=0x7f0800f8;
        public static final int pwd_input=0x7f080089;
        public static final int reset_pwd=0x7f08003a;
        public static final int rl_edit_order=0x7f0800ea;
        public static final int rl_login_reg=0x7f080095;
        public static final int rl_main_member=0x7f080041;
        public static final int rl_main_message_notify=0x7f080043;
        public static final int rl_main_order=0x7f08003e;
        public static final int rl_main_setting=0x7f080045;
        public static final int rl_main_store=0x7f08003d;
        public static final int rl_main_ticket=0x7f080042;
        public static final int rl_out_time=0x7f08002c;
        public static final int rl_service_delete=0x7f0800bc;
        public static final int rl_services=0x7f08006d;
        public static final int rotate=0x7f08000b;
        public static final int save=0x7f080034;
        public static final int scrollview=0x7f080002;
        public static final int section_bar=0x7f08005b;
        public static final int select_from_album=0x7f080081;
        public static final int select_from_camera=0x7f080080;
        public static final int service_delete=0x7f0800bd;
        public static final int service_des_input=0x7f080031;
        public static final int service_gview=0x7f080068;
        public static final int service_list=0x7f080083;
        public static final int service_type=0x7f080030;
        public static final int store_address=0x7f08001e;
        public static final int store_address_value=0x7f080049;
        public static final int store_name=0x7f080047;
        public static final int store_name_edit=0x7f080048;
        public static final int store_phone=0x7f08004a;
        public static final int store_phone_edit=0x7f08004b;
        public static final int store_privce_input=0x7f080032;
        public static final int street_name_edit=0x7f08001f;
        public static final int submit=0x7f08002f;
        public static final int tab_content=0x7f080075;
        public static final int tab_order_type1=0x7f080071;
        public static final int tab_order_type2=0x7f080072;
        public static final int tab_order_type3=0x7f080073;
        public static final int take_id_business_lisense=0x7f080050;
        public static final int take_id_card_pic=0x7f08004d;
        public static final int ticket_consumption_detail_layout=0x7f080077;
        public static final int ticket_consumption_layout=0x7f080076;
        public static final int ticket_num_edit=0x7f08009d;
        public static final int ticket_settlement_detail_layout=0x7f080078;
        public static final int time_select_cancel=0x7f08007b;
        public static final int time_select_confilm=0x7f08007c;
        public static final int title=0x7f0800b2;
        public static final int tv_add=0x7f080086;
        public static final int tv_amount=0x7f08009f;
        public static final int tv_area_name=0x7f0800c6;
        public static final int tv_bank_name=0x7f0800c7;
        /**
         * Tv_cancle (0x9a) is separate from cancel_item (0xb5) and cancel_layout (0x82), and it
         * keeps the spelling cancle.
         */
        public static final int tv_cancle=0x7f08009a;
        public static final int tv_city_name=0x7f0800ce;
        public static final int tv_city_value=0x7f08001a;
        public static final int tv_consume_pwd=0x7f0800cf;
        public static final int tv_count=0x7f080040;
        public static final int tv_coupon_cnt=0x7f0800ca;
        public static final int tv_coupon_money=0x7f0800cb;
        public static final int tv_coupon_name=0x7f0800c9;
        public static final int tv_coupon_time=0x7f0800cc;
        public static final int tv_coupon_way=0x7f0800cd;
        public static final int tv_customer_message=0x7f0800e8;
        public static final int tv_dispute_protocol=0x7f08000f;
        public static final int tv_district_value=0x7f08001c;
        public static final int tv_in_time=0x7f08002b;
        public static final int tv_item=0x7f0800b9;
        public static final int tv_item_header_text=0x7f0800b8;
        public static final int tv_jiesuan_amount=0x7f0800d2;
        public static final int tv_login_reg=0x7f080096;
        public static final int tv_manage_protocol=0x7f08000e;
        public static final int tv_member_city_name=0x7f08005f;
        public static final int tv_member_phone=0x7f080060;
        public static final int tv_merchant_address=0x7f080067;
        public static final int tv_merchant_name=0x7f080065;
        public static final int tv_merchant_phone=0x7f080066;
        public static final int tv_merchant_time=0x7f080028;
        public static final int tv_message_body=0x7f0800d4;
        public static final int tv_message_time=0x7f0800d5;
        public static final int tv_name=0x7f0800d1;
        public static final int tv_now_price=0x7f0800de;
        public static final int tv_num=0x7f0800d0;
        public static final int tv_order_count=0x7f080074;
        public static final int tv_order_status=0x7f0800e0;
        public static final int tv_origin_price=0x7f0800dd;
        public static final int tv_out_time=0x7f08002d;
        public static final int tv_pet_birth=0x7f0800d9;
        public static final int tv_pet_breet=0x7f0800d7;
        public static final int tv_pet_name=0x7f0800d6;
        public static final int tv_pet_sex=0x7f0800d8;
        public static final int tv_pet_type=0x7f0800e4;
        public static final int tv_pet_username=0x7f0800e6;
        public static final int tv_pet_userphone=0x7f0800e7;
        public static final int tv_phone=0x7f080094;
        public static final int tv_protocol=0x7f08008c;
        public static final int tv_publish_services=0x7f08006e;
        public static final int tv_remark=0x7f0800e9;
        public static final int tv_reminder_body=0x7f0800af;
        public static final int tv_reminder_title=0x7f0800ae;
        public static final int tv_reservation_number=0x7f0800df;
        public static final int tv_reservation_time=0x7f0800ec;
        public static final int tv_review_des=0x7f080056;
        public static final int tv_review_title=0x7f080055;
        public static final int tv_right_option=0x7f0800c4;
        public static final int tv_save=0x7f080099;
        public static final int tv_service_name=0x7f0800f0;
        public static final int tv_service_title=0x7f0800dc;
        public static final int tv_service_type=0x7f0800e1;
        public static final int tv_settle_method=0x7f0800ab;
        public static final int tv_share_circle_friends=0x7f080097;
        public static final int tv_share_friend=0x7f080098;
        public static final int tv_store_protocol=0x7f08000d;
        public static final int tv_time=0x7f0800aa;
        public static final int tv_today_orders=0x7f08006c;
        public static final int tv_today_visitors=0x7f08006b;
        public static final int tv_total_amount=0x7f0800b6;
        public static final int tv_type_name=0x7f0800f3;
        public static final int tv_type_remind=0x7f0800c0;
        public static final int tv_whether_shuttle=0x7f0800e5;
        public static final int type=0x7f0800f4;
        public static final int type_list=0x7f080029;
        public static final int user_info_layout=0x7f08008e;
        public static final int user_real_name_input=0x7f0800a3;
        public static final int viewpage=0x7f080035;
        public static final int web_version_layout=0x7f08008f;
        /**
         * Web_view (0xb0) and webview (0x00) are different ids. Finding a view with the one its
         * layout does not use returns null.
         */
        public static final int web_view=0x7f0800b0;
        public static final int webview=0x7f080000;
        public static final int wheel_day=0x7f080084;
        public static final int wheel_hour=0x7f080085;
        public static final int wheel_hour_in=0x7f08007d;
        public static final int wheel_hour_out=0x7f08007e;
        public static final int zhifubao_account_input=0x7f0800a2;
    }
