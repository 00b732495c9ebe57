/*
 * Declares one final class that binds hundreds of names to fixed int values, so other code can
 * pick a number by name. It has no methods and no changeable state, so the whole contract is the
 * mapping from name to value. Written in hexadecimal, the values here share the upper half 0x7F07
 * and differ only in the low 16 bits, which run from 0x0000 to 0x02B4. Fields with a common name
 * prefix mostly sit on an unbroken run of those low values. The declarations are sorted neither by
 * name nor by value, so each line's literal, not its position, decides its number.
 */
package com.brarovia.smokefire;

/**
 * Each field is static, final, of type int and set from a literal, which makes it a constant
 * variable in Java terms. The language copies such a value into every class that reads it, so a
 * changed number here reaches other classes only after they are recompiled too. The same rule lets
 * these names serve as case labels in a switch statement. The class is final, so it cannot be
 * extended. It declares no constructor, so Java supplies a default one, but no field needs an
 * instance because all of them are static.
 */
public final class R$string {
    /**
     * Worked value: 2131165525 is 0x7F070155, so its low half is 0x155, or 341. The very next
     * declaration, add_QQ_friends, holds 2131165466, which is lower. That pair alone shows the
     * file is not in value order, so a value cannot be inferred from where a field sits. Read the
     * literal on the line instead.
     */
    public static final int add = 2131165525;
    /**
     * 2131165466 is 0x7F07011A, low half 282. Five fields take the five consecutive values
     * 2131165463 to 2131165467, even though their declarations are scattered through this block:
     * add_friends, add_phone_friends, add_chat_friends, this one and add_weibo_friends. In value
     * order add_QQ_friends is fourth, while in this file it is declared before the other four.
     */
    public static final int add_QQ_friends = 2131165466;
    public static final int add_alipay_account = 2131165642;
    public static final int add_account_fail = 2131165689;
    public static final int add_account_success = 2131165688;
    public static final int add_black_success = 2131165564;
    public static final int add_fail = 2131165565;
    public static final int add_black_fail = 2131165566;
    public static final int add_group_already = 2131165591;
    public static final int add_chat_friends = 2131165465;
    public static final int add_evidence_screenshot = 2131165664;
    public static final int add_friends = 2131165463;
    public static final int add_phone_friends = 2131165464;
    public static final int add_success = 2131165562;
    public static final int add_friends_fail = 2131165504;
    public static final int add_friends_success = 2131165497;
    public static final int add_weibo_friends = 2131165467;
    /**
     * The button_ fields run without a gap from 2131165698 (0x7F070202) for this field to
     * 2131165723 (0x7F07021B) for button_wifi. That is 26 consecutive values, and here, unlike
     * most of the file, declaration order and value order agree. The run continues straight into
     * contents_contact at 2131165724, so the numbers carry on past the end of this prefix.
     */
    public static final int button_add_calendar = 2131165698;
    public static final int button_add_contact = 2131165699;
    public static final int button_back = 2131165700;
    public static final int button_book_search = 2131165701;
    public static final int button_cancel = 2131165702;
    public static final int button_custom_product_search = 2131165703;
    public static final int button_dial = 2131165704;
    public static final int button_done = 2131165705;
    public static final int button_email = 2131165706;
    public static final int button_get_directions = 2131165707;
    public static final int button_google_shopper = 2131165708;
    public static final int button_mms = 2131165709;
    public static final int button_ok = 2131165710;
    public static final int button_open_browser = 2131165711;
    public static final int button_product_search = 2131165712;
    public static final int button_search_book_contents = 2131165713;
    public static final int button_share_app = 2131165714;
    public static final int button_share_bookmark = 2131165715;
    public static final int button_share_by_email = 2131165716;
    public static final int button_share_by_sms = 2131165717;
    public static final int button_share_clipboard = 2131165718;
    public static final int button_share_contact = 2131165719;
    public static final int button_show_map = 2131165720;
    public static final int button_sms = 2131165721;
    public static final int button_web_search = 2131165722;
    public static final int button_wifi = 2131165723;
    /**
     * The names here are spelled in more than one way: cancle_party (2131165567),
     * cancel_party_success (2131165576), cancel_party_fail (2131165577) and dont_cancle_party
     * (2131165445). A field can be reached only by its exact declared spelling, and there is no
     * field named cancel_party, so referring to one fails to compile rather than falling back to a
     * similar name.
     */
    public static final int cancle_party = 2131165567;
    public static final int cancel_party_success = 2131165576;
    public static final int cancle_yue_success = 2131165575;
    public static final int change_success = 2131165337;
    public static final int chatgroup_broken = 2131165581;
    public static final int check_update = 2131165477;
    public static final int clear_chat_message = 2131165580;
    public static final int clear_group_message = 2131165599;
    public static final int clear_success = 2131165508;
    public static final int collect_already = 2131165473;
    public static final int collect_cancle_fail = 2131165471;
    public static final int collect_cancle_success = 2131165470;
    public static final int collect_party_success = 2131165455;
    public static final int comment = 2131165479;
    public static final int comment_party = 2131165649;
    public static final int complain = 2131165510;
    public static final int complain_fail = 2131165509;
    public static final int complain_success = 2131165507;
    public static final int confrom_cancle = 2131165600;
    public static final int confrom_logout = 2131165598;
    public static final int content_dont_null = 2131165451;
    public static final int create_group = 2131165512;
    public static final int create_group_fail = 2131165528;
    public static final int create_group_success = 2131165527;
    public static final int create_groups = 2131165519;
    public static final int current_version_is_too_low = 2131165614;
    public static final int currently_the_latest_version = 2131165488;
    /**
     * The contents_ fields fill 2131165724 to 2131165729 in declaration order. They sit between
     * button_wifi at 2131165723 and history_clear_text at 2131165730, so this stretch of the low
     * half, 0x21C to 0x221, is shared with neighbouring prefixes rather than set apart.
     */
    public static final int contents_contact = 2131165724;
    public static final int contents_email = 2131165725;
    public static final int contents_location = 2131165726;
    public static final int contents_phone = 2131165727;
    public static final int contents_sms = 2131165728;
    public static final int contents_text = 2131165729;
    public static final int delete_group_member_success = 2131165588;
    public static final int delete_friend = 2131165496;
    public static final int delete_friends_fail = 2131165505;
    public static final int delete_friends_success = 2131165498;
    public static final int dis_dissolution = 2131165619;
    public static final int dont_delete_group_create = 2131165589;
    public static final int dont_cancle_party = 2131165445;
    public static final int dont_into_room = 2131165602;
    public static final int distance_far = 2131165597;
    public static final int edit = 2131165457;
    public static final int edit_change_success = 2131165338;
    public static final int edit_group_name = 2131165583;
    public static final int edit_group_success = 2131165586;
    public static final int edit_info = 2131165482;
    /**
     * group_arealy_join (2131165442) and group_arealy_max (2131165443) are adjacent values. Their
     * counterparts party_arealy_join (2131165447) and party_arealy_max (2131165448) sit five
     * higher. The spelling arealy is part of each name and must be used exactly as written.
     */
    public static final int group_arealy_join = 2131165442;
    public static final int group_arealy_max = 2131165443;
    public static final int group_number = 2131165435;
    public static final int group_manager = 2131165594;
    public static final int group_mark_is_too_long = 2131165521;
    public static final int group_member = 2131165587;
    public static final int guanfang_weibo = 2131165606;
    public static final int group_qr_code = 2131165693;
    public static final int group_name_is_too_long = 2131165520;
    public static final int group_apply = 2131165595;
    public static final int group_avatar_dont_delete = 2131165584;
    /**
     * Six fields with the get_ and getting_ prefixes cover 2131165677 to 2131165682, and value
     * order differs from declaration order. getting_prepayid is 677, getting_access_token is 678,
     * get_access_token_fail is 679, get_access_token_succ is 680, get_prepayid_succ is 681 and
     * get_prepayid_fail is 682. pay_result_tip (683) and pay_result_callback_msg (684) follow
     * right after.
     */
    public static final int get_prepayid_fail = 2131165682;
    public static final int get_identfy_fail = 2131165555;
    public static final int get_identity = 2131165330;
    public static final int get_prepayid_succ = 2131165681;
    public static final int get_access_token_succ = 2131165680;
    public static final int get_access_token_fail = 2131165679;
    public static final int getting_prepayid = 2131165677;
    public static final int getting_access_token = 2131165678;
    public static final int group_introduce = 2131165438;
    public static final int group_id = 2131165523;
    public static final int have_other_party_already = 2131165446;
    public static final int invite_friends = 2131165459;
    public static final int is_agree_protocol = 2131165297;
    public static final int is_agree_protocol2 = 2131165298;
    public static final int is_prefect_fail = 2131165554;
    public static final int is_prefect_success = 2131165553;
    public static final int it_has_your_friends = 2131165502;
    public static final int input_identify_hint = 2131165301;
    public static final int input_friends_name = 2131165461;
    public static final int introduce = 2131165544;
    public static final int invite = 2131165526;
    /**
     * The plain name fields and the client_inavailable fields for the same word sit in separate
     * ranges. kakaostory is 2131165268 and kakaotalk is 2131165267, while
     * kakaostory_client_inavailable is 2131165232 and kakaotalk_client_inavailable is 2131165231.
     * Each name with the suffix is therefore its own constant, not a value derived from the field
     * without the suffix.
     */
    public static final int kakaostory = 2131165268;
    public static final int kakaotalk = 2131165267;
    public static final int kakaostory_client_inavailable = 2131165232;
    public static final int kakaotalk_client_inavailable = 2131165231;
    public static final int label_edit_number = 2131165831;
    public static final int lablack_jiechu = 2131165296;
    public static final int laiwang = 2131165281;
    public static final int laiwang_client_inavailable = 2131165235;
    public static final int laiwangmoments = 2131165282;
    public static final int line = 2131165269;
    public static final int line_client_inavailable = 2131165230;
    public static final int leave_words = 2131165426;
    public static final int line_under_cooperate = 2131165608;
    public static final int logout = 2131165480;
    public static final int load_all_yet = 2131165378;
    public static final int load_history_chat = 2131165382;
    public static final int linkedin = 2131165254;
    /**
     * login_fail holds 2131165335, but login_success holds 2131165332, three lower. register_fail
     * (2131165321) likewise sits below register_success (2131165322). No success or fail relation
     * can be read from the numbers; only the names tell these fields apart.
     */
    public static final int login_fail = 2131165335;
    public static final int logout_fail = 2131165603;
    public static final int logout_temp_group_fail = 2131165623;
    public static final int logout_temp_group_success = 2131165622;
    public static final int look_details_info = 2131165450;
    public static final int look_up_user = 2131165377;
    public static final int list_friends = 2131165214;
    public static final int message_tips = 2131165621;
    public static final int more = 2131165491;
    public static final int money = 2131165634;
    public static final int move_black = 2131165494;
    public static final int my_participant_group = 2131165513;
    public static final int my_create_group = 2131165514;
    public static final int not_updated_yet = 2131165371;
    public static final int neteasemicroblog = 2131165250;
    public static final int nearly_people = 2131165625;
    public static final int nearly_party = 2131165626;
    public static final int night_club = 2131165422;
    public static final int nightclub_activity = 2131165352;
    public static final int no_add_alipay_account = 2131165601;
    public static final int no_friends = 2131165462;
    public static final int no_wifi_connect = 2131165489;
    public static final int out_group_success = 2131165596;
    public static final int online_channel_cooperation = 2131165611;
    public static final int party_details = 2131165432;
    public static final int perfect_info = 2131165487;
    public static final int pay_way = 2131165636;
    public static final int pocket = 2131165272;
    public static final int photo_cancel = 2131165314;
    public static final int picture = 2131165617;
    public static final int please_give_a_mark = 2131165671;
    public static final int please_identify_frist = 2131165670;
    public static final int please_read_and_agree = 2131165307;
    public static final int please_upload_avatar = 2131165420;
    public static final int please_select_invite_friends = 2131165592;
    public static final int please_connect_network = 2131165315;
    public static final int please_one_cost_way = 2131165401;
    public static final int phone_number = 2131165412;
    public static final int phone_bind = 2131165551;
    public static final int phone_info = 2131165635;
    /**
     * Three phone-related input fields hold unrelated values: please_input_you_phone is
     * 2131165325, please_input_phone is 2131165331 and please_input_right_phone is 2131165306.
     * Picking the wrong one still compiles, because every one of them is a valid int constant.
     */
    public static final int please_input_you_phone = 2131165325;
    public static final int please_input_word = 2131165449;
    public static final int please_input_theme = 2131165392;
    public static final int please_input_withdrawals_money = 2131165645;
    public static final int please_input_report_content = 2131165652;
    public static final int please_input_search_key = 2131165552;
    public static final int please_input_remark = 2131165511;
    public static final int please_input_group_name = 2131165516;
    public static final int please_input_group_remark = 2131165585;
    public static final int please_party_number_et = 2131165383;
    public static final int please_input_search_condition = 2131165439;
    public static final int please_input_right_phone = 2131165306;
    public static final int please_input_report = 2131165653;
    public static final int please_input_nickname = 2131165384;
    public static final int please_input_name = 2131165687;
    public static final int please_input_introduce = 2131165517;
    public static final int please_input_pwd = 2131165302;
    public static final int please_input_report_edit_content = 2131165666;
    public static final int please_right_money = 2131165685;
    public static final int please_select_group_pic = 2131165530;
    public static final int please_select_start_time = 2131165415;
    public static final int please_select_object = 2131165419;
    public static final int please_select_head_pic = 2131165318;
    public static final int please_select_money = 2131165414;
    public static final int please_select_people_num = 2131165418;
    public static final int please_select_end_time = 2131165416;
    public static final int please_select_right_date = 2131165429;
    public static final int please_to_go_buy_token = 2131165428;
    public static final int please_logout_and_connect_network = 2131165357;
    public static final int please_input_phone = 2131165331;
    public static final int please_input_new_pwd_no_less_than_six = 2131165328;
    public static final int please_input_new_pwd = 2131165329;
    public static final int please_your_idcard = 2131165431;
    public static final int please_your_name = 2131165430;
    /**
     * pwd_lenght_not_enough (2131165616) and password_format_error (2131165615) are adjacent
     * values with differently formed names. pwd_lenght must be written exactly as declared.
     */
    public static final int pwd_lenght_not_enough = 2131165616;
    public static final int publics = 2131165411;
    public static final int please_input_nick = 2131165319;
    public static final int please_input_age = 2131165320;
    public static final int please_input_bar_or_address = 2131165396;
    public static final int please_input_barname = 2131165397;
    public static final int please_input_mancost = 2131165402;
    public static final int please_input_cost = 2131165404;
    public static final int please_input_womancost = 2131165403;
    public static final int please_input_instruction = 2131165393;
    public static final int please_input_party_position = 2131165421;
    public static final int please_input_identify_or_pwd = 2131165316;
    public static final int please_select_position = 2131165417;
    public static final int please_select_one_object = 2131165405;
    public static final int party_arealy_join = 2131165447;
    public static final int party_arealy_max = 2131165448;
    public static final int party_list = 2131165344;
    public static final int party_qr = 2131165694;
    public static final int party_cost_tips = 2131165656;
    public static final int party = 2131165423;
    public static final int party_qr_code = 2131165692;
    public static final int phone = 2131165610;
    /**
     * praty_search_search_txt (2131165820) and praty_search_txt (2131165821) are consecutive. The
     * prefix praty is part of the declared names and is kept as written.
     */
    public static final int praty_search_search_txt = 2131165820;
    public static final int praty_search_txt = 2131165821;
    public static final int password_format_error = 2131165615;
    public static final int process_result = 2131165654;
    /**
     * The same word appears in three fields with three values: qq is 2131165257,
     * qq_client_inavailable is 2131165226 and share_to_qq is 2131165285. Low half of qq:
     * 2131165257 − 2131165184 = 73, which is 0x49.
     */
    public static final int qq = 2131165257;
    public static final int qq_client_inavailable = 2131165226;
    public static final int qzone = 2131165238;
    public static final int register_already = 2131165333;
    public static final int register_fail = 2131165321;
    public static final int register_success = 2131165322;
    public static final int relation_us = 2131165548;
    public static final int remarks = 2131165492;
    public static final int remarksage = 2131165493;
    public static final int renren = 2131165244;
    public static final int reset_pwd = 2131165327;
    public static final int resend = 2131165308;
    public static final int report = 2131165495;
    public static final int report_group = 2131165579;
    public static final int report_record = 2131165651;
    public static final int report_result = 2131165655;
    public static final int reset_fail = 2131165340;
    /**
     * sohusuishenkan (2131165249) and sohumicroblog (2131165248) are adjacent, though one is
     * declared far below the other in this file.
     */
    public static final int sohusuishenkan = 2131165249;
    public static final int set = 2131165481;
    public static final int scene = 2131165355;
    public static final int service_protocol = 2131165549;
    public static final int select_one_plat_at_least = 2131165213;
    public static final int take_photo = 2131165311;
    public static final int search = 2131165400;
    public static final int search_friends_name = 2131165524;
    public static final int search_group_name_and_group_number = 2131165515;
    public static final int send_identify_to = 2131165300;
    public static final int send_success = 2131165452;
    public static final int send_fail = 2131165454;
    public static final int send_invite_request = 2131165590;
    public static final int send_apply_already = 2131165593;
    public static final int send_leave_word_success = 2131165441;
    public static final int select_a_friend = 2131165217;
    public static final int search_night_club_name = 2131165356;
    public static final int select_pic = 2131165313;
    public static final int agree_search = 2131165518;
    public static final int age = 2131165305;
    public static final int age_range = 2131165604;
    public static final int address = 2131165398;
    /**
     * adress (2131165630) and address (2131165398) are two separate fields whose values differ by
     * 232. Using one in place of the other compiles without complaint.
     */
    public static final int adress = 2131165630;
    public static final int agree_sign_up_tips = 2131165573;
    public static final int agree_invite = 2131165563;
    public static final int agree_friends_success = 2131165500;
    public static final int agree_yue_success = 2131165574;
    public static final int account_or_pass_error = 2131165334;
    public static final int already_add_black = 2131165560;
    public static final int already_refuse = 2131165559;
    public static final int already_agree = 2131165561;
    public static final int account_other_place_login = 2131165310;
    /**
     * app_name is 2131165290, or 0x7F07006A with low half 106, and app_nametuo is one above at
     * 0x7F07006B. In this file the higher one is declared first.
     */
    public static final int app_nametuo = 2131165291;
    public static final int app_name = 2131165290;
    public static final int account_balance = 2131165627;
    public static final int black_friends = 2131165822;
    public static final int black_friends_success = 2131165499;
    public static final int black_friends_fail = 2131165506;
    public static final int black_list = 2131165460;
    public static final int black_list_delete = 2131165823;
    public static final int baidutieba_client_inavailable = 2131165234;
    public static final int baidutieba = 2131165280;
    public static final int bind_already = 2131165558;
    public static final int bind_number_success = 2131165556;
    public static final int border_bottom = 2131165359;
    public static final int border_top = 2131165358;
    public static final int bluetooth = 2131165270;
    public static final int bind_number = 2131165475;
    public static final int bookmark_picker_name = 2131165697;
    public static final int bind_phone_number_please = 2131165624;
    public static final int bussiness_details = 2131165546;
    public static final int bind_alipay_tip = 2131165640;
    public static final int bind_number_fail = 2131165557;
    public static final int bussiness_address = 2131165399;
    public static final int chat_pull_load = 2131165380;
    /**
     * cancel holds 2131165204, or 0x7F070014 with low half 20, one of the lowest values here. It
     * is distinct from button_cancel (2131165702), photo_cancel (2131165314),
     * umeng_common_action_cancel (2131165838) and bdp_update_as_action_cancel (2131165202). Each
     * of these is its own constant.
     */
    public static final int cancel = 2131165204;
    public static final int cancle_sign_up = 2131165434;
    public static final int collect_party_fail = 2131165456;
    public static final int cancle_sign_up_success = 2131165568;
    public static final int cancel_party_fail = 2131165577;
    public static final int chatgroup_broken_text = 2131165824;
    public static final int confrom_delete = 2131165570;
    public static final int dropbox = 2131165261;
    public static final int dynamic = 2131165353;
    public static final int douban = 2131165251;
    public static final int date = 2131165386;
    public static final int email = 2131165246;
    public static final int edit_brithday = 2131165486;
    public static final int edit_info_name = 2131165484;
    public static final int edit_info_bianji = 2131165830;
    public static final int edit_info_tese = 2131165483;
    public static final int edit_sign = 2131165485;
    public static final int evaluation_success = 2131165672;
    public static final int evaluation_fail = 2131165673;
    public static final int evernote = 2131165253;
    public static final int friends_manage = 2131165468;
    public static final int forget_pwd = 2131165326;
    public static final int friends_apply = 2131165474;
    public static final int find = 2131165350;
    public static final int foursquare = 2131165256;
    public static final int facebook = 2131165242;
    public static final int facebookmessenger = 2131165279;
    public static final int feedback = 2131165476;
    public static final int friends = 2131165458;
    public static final int flickr = 2131165259;
    public static final int friend_chat_record_delete = 2131165825;
    public static final int group = 2131165351;
    /**
     * The group_complain_1 to group_complain_4 fields take 2131165540 to 2131165543. Together with
     * party_complain_becouse_1 and _2 (531 to 532), group_complain_becouse_1 to _4 (533 to 536)
     * and people_complain_becouse_1 to _3 (537 to 539), they fill 2131165531 to 2131165543 with no
     * gap.
     */
    public static final int group_complain_1 = 2131165540;
    public static final int group_complain_2 = 2131165541;
    public static final int group_complain_3 = 2131165542;
    public static final int group_complain_4 = 2131165543;
    public static final int giveup_chatgroup_fail = 2131165828;
    public static final int group_complain_becouse_1 = 2131165533;
    public static final int group_complain_becouse_2 = 2131165534;
    public static final int group_complain_becouse_3 = 2131165535;
    public static final int group_complain_becouse_4 = 2131165536;
    public static final int google_plus_client_inavailable = 2131165225;
    public static final int googleplus = 2131165255;
    public static final int group_setting = 2131165582;
    public static final int group_people = 2131165436;
    public static final int group_message_tips = 2131165578;
    public static final int giveup_chatgroup_success = 2131165827;
    public static final int hello_world = 2131165293;
    /**
     * The history_ fields occupy 2131165730 to 2131165736. history_clear_one_history_text (731) is
     * declared before history_clear_text (730), and history_empty_detail (734) before
     * history_empty (733), so inside this run too the declaration order does not follow the
     * values.
     */
    public static final int history_clear_one_history_text = 2131165731;
    public static final int history_clear_text = 2131165730;
    public static final int history_empty_detail = 2131165734;
    public static final int history_empty = 2131165733;
    public static final int history_email_title = 2131165732;
    public static final int history_send = 2131165735;
    public static final int history_title = 2131165736;
    public static final int input_phone_number_hint = 2131165299;
    public static final int it_friends_list_is_full = 2131165503;
    /**
     * The instapaper fields run from instapaper (2131165273) through instapaper_email (274),
     * instapaper_pwd (275), instapaper_login (276) and instapaper_logining (277) to
     * instapager_email_or_password_incorrect (278). The last name is spelled instapager, as is
     * instapager_login_html (2131165203), so the prefix alone does not find every related field.
     */
    public static final int instapaper_logining = 2131165277;
    public static final int instapager_email_or_password_incorrect = 2131165278;
    public static final int instapaper_pwd = 2131165275;
    public static final int instapaper_login = 2131165276;
    public static final int instapaper_email = 2131165274;
    public static final int instagram = 2131165263;
    public static final int instagram_client_inavailable = 2131165228;
    public static final int instapaper = 2131165273;
    public static final int kaixin = 2131165245;
    public static final int liuxin = 2131165609;
    public static final int lixian_dialog_title = 2131165832;
    public static final int launch_people = 2131165385;
    public static final int launch_phone = 2131165668;
    public static final int media_cooperation = 2131165612;
    public static final int my_collect = 2131165345;
    public static final int myparty_item_ditals = 2131165829;
    public static final int my_dynamic = 2131165342;
    public static final int man = 2131165394;
    public static final int message = 2131165354;
    public static final int mingdao = 2131165266;
    public static final int my_friends = 2131165661;
    public static final int my_group = 2131165662;
    public static final int my_label = 2131165647;
    public static final int my_party = 2131165343;
    public static final int my_qr_code = 2131165691;
    public static final int pinterest = 2131165258;
    public static final int party_complain_becouse_1 = 2131165531;
    public static final int party_complain_becouse_2 = 2131165532;
    public static final int party_manager = 2131165571;
    public static final int people_complain_becouse_1 = 2131165537;
    public static final int people_complain_becouse_2 = 2131165538;
    public static final int people_complain_becouse_3 = 2131165539;
    public static final int pinterest_client_inavailable = 2131165227;
    public static final int recently_access = 2131165346;
    public static final int recently_visitor = 2131165347;
    public static final int refresh = 2131165376;
    public static final int refreshing = 2131165220;
    public static final int release_to_load_chat = 2131165381;
    public static final int release_to_refresh = 2131165219;
    /**
     * sinaweibo, at 2131165236 (low half 0x0EC), begins a block of single-word name fields that
     * runs up through laiwangmoments at 2131165282. Within it, qq is 257, wechat is 239 and
     * facebook is 242.
     */
    public static final int sinaweibo = 2131165236;
    public static final int shake2share = 2131165216;
    public static final int share = 2131165209;
    public static final int share_party_to = 2131165660;
    public static final int share_to_baidutieba = 2131165283;
    public static final int share_to_qzone = 2131165284;
    public static final int share_to_mingdao = 2131165287;
    public static final int share_to_qzone_default = 2131165288;
    public static final int share_failed = 2131165215;
    public static final int sharing = 2131165207;
    public static final int skip = 2131165522;
    public static final int share_to = 2131165208;
    public static final int shortmessage = 2131165247;
    public static final int shenfenyanzheng = 2131165349;
    public static final int save = 2131165648;
    public static final int temp_group = 2131165618;
    public static final int temp_group_theme = 2131165620;
    public static final int tencentweibo = 2131165237;
    /**
     * tb_munion_tip_download_prefix holds 2131165833, the value just below the umeng_common_ run
     * that starts at 2131165834.
     */
    public static final int tb_munion_tip_download_prefix = 2131165833;
    public static final int tips = 2131165390;
    public static final int time = 2131165633;
    public static final int time_error = 2131165373;
    public static final int tumblr = 2131165260;
    public static final int twitter = 2131165243;
    public static final int updated_at_of = 2131165374;
    public static final int updated_just_now = 2131165372;
    /**
     * The umeng_common_ fields fill 2131165834 (0x7F07028A) to 2131165848 (0x7F070298), 15 values.
     * Their declaration order is mixed: this field is 837, umeng_common_action_info_exist is 834
     * and umeng_common_info_interrupt is 835.
     */
    public static final int umeng_common_action_continue = 2131165837;
    public static final int umeng_common_action_cancel = 2131165838;
    public static final int umeng_common_action_info_exist = 2131165834;
    public static final int umeng_common_download_failed = 2131165844;
    public static final int umeng_common_download_finish = 2131165845;
    public static final int umeng_common_download_notification_prefix = 2131165839;
    public static final int umeng_common_action_pause = 2131165836;
    public static final int umeng_common_info_interrupt = 2131165835;
    public static final int umeng_common_icon = 2131165848;
    public static final int umeng_common_pause_notification_prefix = 2131165840;
    public static final int umeng_common_network_break_alert = 2131165843;
    public static final int umeng_common_patch_finish = 2131165846;
    public static final int umeng_common_silent_download_finish = 2131165847;
    public static final int umeng_common_start_patch_notification = 2131165842;
    public static final int umeng_common_start_download_notification = 2131165841;
    /**
     * The umeng_fb_ fields fill 2131165863 to 2131165876, 14 values. umeng_fb_title, at
     * 2131165876, is the highest value in the file: 0x7F0702B4, low half 692.
     * umeng_fb_reply_date_default (874) is declared before umeng_fb_reply_content_default (872).
     */
    public static final int umeng_fb_back = 2131165863;
    public static final int umeng_fb_contact_info = 2131165864;
    public static final int umeng_fb_contact_info_hint = 2131165865;
    public static final int umeng_fb_contact_update_at = 2131165867;
    public static final int umeng_fb_contact_title = 2131165866;
    public static final int umeng_fb_notification_content_formatter_multiple_msg = 2131165868;
    public static final int umeng_fb_notification_content_formatter_single_msg = 2131165869;
    public static final int umeng_fb_notification_ticker_text = 2131165870;
    public static final int umeng_fb_powered_by = 2131165871;
    public static final int umeng_fb_reply_date_default = 2131165874;
    public static final int umeng_fb_reply_content_default = 2131165872;
    public static final int umeng_fb_reply_content_hint = 2131165873;
    public static final int umeng_fb_title = 2131165876;
    public static final int umeng_fb_send = 2131165875;
    public static final int vkontakte = 2131165262;
    /**
     * wechat (2131165239), wexin (2131165607) and weixin (2131165638) are three separate constants
     * with three separate values. None of them stands in for another.
     */
    public static final int wechat = 2131165239;
    public static final int wexin = 2131165607;
    public static final int whatsapp = 2131165271;
    public static final int whatsapp_client_inavailable = 2131165233;
    public static final int wifi_ssid_label = 2131165818;
    public static final int wifi_type_label = 2131165819;
    public static final int wechatfavorite = 2131165241;
    public static final int wechat_friends = 2131165663;
    public static final int weibo_upload_content = 2131165223;
    /**
     * wechat_client_inavailable, at 2131165224, opens a run of client_inavailable fields up to
     * laiwang_client_inavailable at 2131165235. Within it are google_plus at 225, qq at 226,
     * instagram at 228 and whatsapp at 233.
     */
    public static final int wechat_client_inavailable = 2131165224;
    public static final int weibo_oauth_regiseter = 2131165221;
    public static final int website = 2131165222;
    public static final int wechatmoments = 2131165240;
    public static final int yixin = 2131165264;
    public static final int yixin_client_inavailable = 2131165229;
    public static final int youdao = 2131165252;
    public static final int you_are_kicked_out = 2131165453;
    public static final int yixinmoments = 2131165265;
    public static final int next = 2131165389;
    /**
     * The UM-prefixed fields fill 2131165849 (UMBreak_Network, 0x7F070299) to 2131165862
     * (UMUpdateCheck, 0x7F0702A6), 14 values. This field, UMAppUpdate, is 857. They sit between
     * the umeng_common_ and umeng_fb_ runs.
     */
    public static final int UMAppUpdate = 2131165857;
    public static final int UMBreak_Network = 2131165849;
    public static final int UMDialog_InstallAPK = 2131165861;
    public static final int UMGprsCondition = 2131165855;
    public static final int UMIgnore = 2131165859;
    public static final int UMNewVersion = 2131165851;
    public static final int UMNotNow = 2131165858;
    public static final int UMTargetSize = 2131165854;
    public static final int UMToast_IsUpdating = 2131165860;
    public static final int UMUpdateCheck = 2131165862;
    public static final int UMUpdateContent = 2131165852;
    public static final int UMUpdateNow = 2131165856;
    public static final int UMUpdateSize = 2131165853;
    public static final int UMUpdateTitle = 2131165850;
    public static final int about = 2131165478;
    public static final int about_us = 2131165550;
    public static final int action_settings = 2131165292;
    public static final int app_picker_name = 2131165696;
    public static final int app_tip = 2131165674;
    /**
     * The bdp_update_ fields fill 2131165184 to 2131165202, 19 values.
     * bdp_update_request_net_error is 2131165184, which is exactly 0x7F070000 with a low half of 0
     * and is the lowest value in the file. This field, bdp_update_action_download, is 0x7F070007.
     */
    public static final int bdp_update_action_download = 2131165191;
    public static final int bdp_update_action_install = 2131165192;
    public static final int bdp_update_as_action_cancel = 2131165202;
    public static final int bdp_update_as_action_install = 2131165201;
    public static final int bdp_update_as_download_complete = 2131165199;
    public static final int bdp_update_as_install_tip = 2131165200;
    public static final int bdp_update_as_notify_tip = 2131165198;
    public static final int bdp_update_as_notify_title = 2131165197;
    public static final int bdp_update_download_complete = 2131165196;
    public static final int bdp_update_download_main_tip = 2131165188;
    public static final int bdp_update_ignore = 2131165194;
    public static final int bdp_update_install_main_tip = 2131165189;
    public static final int bdp_update_minor_tip = 2131165190;
    public static final int bdp_update_new_download = 2131165195;
    public static final int bdp_update_not_now = 2131165193;
    public static final int bdp_update_request_net_error = 2131165184;
    public static final int bdp_update_title_as = 2131165187;
    public static final int bdp_update_title_download = 2131165185;
    public static final int bdp_update_title_install = 2131165186;
    public static final int chat_record_delete = 2131165826;
    public static final int china_number = 2131165295;
    public static final int club_activity = 2131165469;
    public static final int common_question = 2131165547;
    public static final int connect_timeout = 2131165490;
    public static final int connection_fail = 2131165309;
    public static final int create_time = 2131165437;
    public static final int custom_service = 2131165605;
    public static final int dont_cancle_sign_up = 2131165444;
    public static final int finish = 2131165205;
    public static final int finish_label = 2131165206;
    public static final int i_to_sign_up = 2131165639;
    public static final int id_card = 2131165409;
    public static final int identify_error = 2131165339;
    public static final int identify_fail = 2131165658;
    public static final int identify_success = 2131165659;
    public static final int identify_wait = 2131165657;
    public static final int image_url = 2131165360;
    /**
     * indentify_success (2131165440) and identify_success (2131165659) are different fields 219
     * apart. The same holds for indentify_tip1 and indentify_tip2 (406 and 407) next to
     * identify_fail (658) and identify_wait (657).
     */
    public static final int indentify_success = 2131165440;
    public static final int indentify_tip1 = 2131165406;
    public static final int indentify_tip2 = 2131165407;
    public static final int instapager_login_html = 2131165203;
    public static final int join_person = 2131165424;
    public static final int join_person_right = 2131165425;
    public static final int launch_party = 2131165388;
    public static final int launch_party_fail = 2131165669;
    public static final int launch_party_success = 2131165427;
    public static final int login = 2131165324;
    public static final int login_other = 2131165294;
    public static final int login_success = 2131165332;
    public static final int me = 2131165348;
    public static final int member_phone = 2131165667;
    /**
     * The menu_ fields fill 2131165737 to 2131165742 in declaration order. They continue directly
     * from history_title at 736 and lead into msg_bulk_mode_scanned at 743.
     */
    public static final int menu_encode_mecard = 2131165737;
    public static final int menu_encode_vcard = 2131165738;
    public static final int menu_help = 2131165739;
    public static final int menu_history = 2131165740;
    public static final int menu_settings = 2131165741;
    public static final int menu_share = 2131165742;
    public static final int mingdao_share_content = 2131165286;
    /**
     * The msg_ fields fill 2131165743 (0x7F07022F) to 2131165770 (0x7F07024A). That is 28 values
     * in declaration order, with no other field between them.
     */
    public static final int msg_bulk_mode_scanned = 2131165743;
    public static final int msg_camera_framework_bug = 2131165744;
    public static final int msg_default_format = 2131165745;
    public static final int msg_default_meta = 2131165746;
    public static final int msg_default_mms_subject = 2131165747;
    public static final int msg_default_status = 2131165748;
    public static final int msg_default_time = 2131165749;
    public static final int msg_default_type = 2131165750;
    public static final int msg_encode_contents_failed = 2131165751;
    public static final int msg_google_books = 2131165752;
    public static final int msg_google_product = 2131165753;
    public static final int msg_google_shopper_missing = 2131165754;
    public static final int msg_install_google_shopper = 2131165755;
    public static final int msg_intent_failed = 2131165756;
    public static final int msg_redirect = 2131165757;
    public static final int msg_sbc_book_not_searchable = 2131165758;
    public static final int msg_sbc_failed = 2131165759;
    public static final int msg_sbc_no_page_returned = 2131165760;
    public static final int msg_sbc_page = 2131165761;
    public static final int msg_sbc_results = 2131165762;
    public static final int msg_sbc_searching_book = 2131165763;
    public static final int msg_sbc_snippet_unavailable = 2131165764;
    public static final int msg_sbc_unknown_page = 2131165765;
    public static final int msg_share_explanation = 2131165766;
    public static final int msg_share_subject_line = 2131165767;
    public static final int msg_share_text = 2131165768;
    public static final int msg_sure = 2131165769;
    public static final int msg_unmount_usb = 2131165770;
    public static final int multi_share = 2131165210;
    public static final int name = 2131165408;
    public static final int nick = 2131165303;
    public static final int nick_name = 2131165304;
    public static final int no_friends_message = 2131165472;
    public static final int no_right_data = 2131165379;
    public static final int not_install_wechat = 2131165341;
    public static final int open_time = 2131165545;
    public static final int party_is_over = 2131165613;
    public static final int party_launch_people = 2131165391;
    public static final int pay_result_callback_msg = 2131165684;
    public static final int pay_result_tip = 2131165683;
    public static final int people_number = 2131165387;
    public static final int personality_signature = 2131165646;
    public static final int please_change_img = 2131165529;
    public static final int please_fir_input_theme = 2131165413;
    public static final int please_input_account = 2131165686;
    public static final int please_input_indentify = 2131165336;
    /**
     * The preferences_ fields fill 2131165771 to 2131165804, 34 values, but their order differs
     * from the values. preferences_front_light_auto (787) is declared before
     * preferences_front_light_summary (785), and preferences_invert_scan_summary (792) before
     * preferences_invert_scan_title (791).
     */
    public static final int preferences_actions_title = 2131165771;
    public static final int preferences_auto_focus_title = 2131165772;
    public static final int preferences_bulk_mode_summary = 2131165773;
    public static final int preferences_bulk_mode_title = 2131165774;
    public static final int preferences_copy_to_clipboard_title = 2131165775;
    public static final int preferences_custom_product_search_summary = 2131165776;
    public static final int preferences_custom_product_search_title = 2131165777;
    public static final int preferences_decode_1D_title = 2131165778;
    public static final int preferences_decode_Data_Matrix_title = 2131165779;
    public static final int preferences_decode_QR_title = 2131165780;
    public static final int preferences_device_bug_workarounds_title = 2131165781;
    public static final int preferences_disable_continuous_focus_summary = 2131165782;
    public static final int preferences_disable_continuous_focus_title = 2131165783;
    public static final int preferences_disable_exposure_title = 2131165784;
    public static final int preferences_front_light_auto = 2131165787;
    public static final int preferences_front_light_off = 2131165788;
    public static final int preferences_front_light_on = 2131165789;
    public static final int preferences_front_light_summary = 2131165785;
    public static final int preferences_front_light_title = 2131165786;
    public static final int preferences_general_title = 2131165790;
    public static final int preferences_invert_scan_summary = 2131165792;
    public static final int preferences_invert_scan_title = 2131165791;
    public static final int preferences_name = 2131165793;
    public static final int preferences_play_beep_title = 2131165794;
    public static final int preferences_remember_duplicates_summary = 2131165795;
    public static final int preferences_remember_duplicates_title = 2131165796;
    public static final int preferences_result_title = 2131165797;
    public static final int preferences_scanning_title = 2131165798;
    public static final int preferences_search_country = 2131165799;
    public static final int preferences_supplemental_summary = 2131165802;
    public static final int preferences_supplemental_title = 2131165803;
    public static final int preferences_try_bsplus = 2131165800;
    public static final int preferences_try_bsplus_summary = 2131165801;
    public static final int preferences_vibrate_title = 2131165804;
    /**
     * The ptr_ fields take 2131165361 to 2131165364: this field, ptr_last_updated, is 364, while
     * ptr_pull_to_refresh is 361. They are separate from pull_to_refresh (2131165218),
     * release_to_refresh (219) and refreshing (220), even though the names overlap.
     */
    public static final int ptr_last_updated = 2131165364;
    public static final int ptr_pull_to_refresh = 2131165361;
    public static final int ptr_refreshing = 2131165363;
    public static final int ptr_release_to_refresh = 2131165362;
    public static final int pull_to_refresh = 2131165218;
    public static final int register = 2131165323;
    /**
     * The result_ fields fill 2131165805 to 2131165815. sbc_name (816), wifi_changing_network
     * (817), wifi_ssid_label (818) and wifi_type_label (819) follow, then the praty_search_ pair
     * at 820 and 821.
     */
    public static final int result_address_book = 2131165805;
    public static final int result_calendar = 2131165806;
    public static final int result_email_address = 2131165807;
    public static final int result_geo = 2131165808;
    public static final int result_isbn = 2131165809;
    public static final int result_product = 2131165810;
    public static final int result_sms = 2131165811;
    public static final int result_tel = 2131165812;
    public static final int result_text = 2131165813;
    public static final int result_uri = 2131165814;
    public static final int result_wifi = 2131165815;
    public static final int say_your_feel = 2131165650;
    public static final int sbc_name = 2131165816;
    public static final int scan_tips = 2131165695;
    public static final int share_canceled = 2131165212;
    public static final int share_completed = 2131165211;
    public static final int share_to_qq = 2131165285;
    public static final int sign_up = 2131165433;
    public static final int sign_up_info = 2131165631;
    public static final int sign_up_people = 2131165632;
    public static final int sign_up_success = 2131165569;
    public static final int sign_up_tips = 2131165572;
    public static final int sohumicroblog = 2131165248;
    public static final int tales = 2131165410;
    public static final int updated_at = 2131165375;
    public static final int upload_photo_tip = 2131165312;
    public static final int upload_report_img_only_three = 2131165665;
    public static final int use_login_button = 2131165289;
    public static final int usually_party_position = 2131165629;
    public static final int validate_fail = 2131165317;
    public static final int weixin = 2131165638;
    public static final int wifi_changing_network = 2131165817;
    public static final int withdrawals = 2131165628;
    public static final int withdrawals_money_tip = 2131165644;
    public static final int withdrawals_to_alipay = 2131165643;
    public static final int woman = 2131165395;
    /**
     * The xlistview_ fields occupy 2131165365 to 2131165370, directly after the ptr_ run ends at
     * 364. The footer fields (369 and 370) are declared before the header fields (365 to 368), so
     * the values run opposite to the declaration order here.
     */
    public static final int xlistview_footer_hint_normal = 2131165369;
    public static final int xlistview_footer_hint_ready = 2131165370;
    public static final int xlistview_header_hint_loading = 2131165367;
    public static final int xlistview_header_hint_normal = 2131165365;
    public static final int xlistview_header_hint_ready = 2131165366;
    public static final int xlistview_header_last_time = 2131165368;
    public static final int you_are_black_it = 2131165501;
    public static final int your_can_use_money_less = 2131165690;
    /**
     * zhifu_fangshi (2131165675) and zhifu_fangshi_compelete (2131165676) are adjacent values.
     * zhifubao (2131165637) and zhifubao_account (2131165641), below, sit in a different range, so
     * the shared start of their names says nothing about their values.
     */
    public static final int zhifu_fangshi = 2131165675;
    public static final int zhifu_fangshi_compelete = 2131165676;
    public static final int zhifubao = 2131165637;
    public static final int zhifubao_account = 2131165641;
}
