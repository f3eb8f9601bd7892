package fr.velnerel.template;

public final class R {

	private R() {
	}

	public static final class color {
		public static int bg_border = 0x7f060021;
		public static int bg_feedback_error = 0x7f060022;
		public static int bg_nuance_gray = 0x7f060023;
		public static int bg_nuance_gray_light = 0x7f060024;
		public static int default_background = 0x7f060042;
		public static int ic_launcher_background = 0x7f06007b;
		public static int nuance_100 = 0x7f060312;
		public static int nuance_200 = 0x7f060313;
		public static int nuance_300 = 0x7f060314;
		public static int nuance_400 = 0x7f060315;
		public static int primary_100 = 0x7f060316;
		public static int primary_200 = 0x7f060317;
		public static int primary_300 = 0x7f060318;
		public static int primary_400 = 0x7f060319;
		public static int primary_50 = 0x7f06031a;
		public static int secondary_100 = 0x7f060325;
		public static int secondary_200 = 0x7f060326;
		public static int secondary_300 = 0x7f060327;
		public static int secondary_400 = 0x7f060328;
		public static int secondary_50 = 0x7f060329;
		public static int txt_dark_gray = 0x7f060336;
		public static int txt_gray = 0x7f060337;
		public static int txt_placeholder = 0x7f060338;

		private color() {
		}
	}

	public static final class dimen {
		public static int small_circle_size = 0x7f070355;

		private dimen() {
		}
	}

	public static final class drawable {
		public static int avatar_placeholder_resgen = 0x7f080077;
		public static int dot_circle_solid = 0x7f08009a;
		public static int flag_checkered_solid = 0x7f0800ea;
		public static int ic_arrow_right = 0x7f080196;
		public static int ic_camera = 0x7f080197;
		public static int ic_close_24dp = 0x7f080198;
		public static int ic_cluster = 0x7f0800f6;
		public static int ic_illustration_favorites = 0x7f0800f9;
		public static int ic_illustration_reports = 0x7f0800fa;
		public static int ic_launcher_foreground = 0x7f0800fc;
		public static int ic_location = 0x7f080199;
		public static int ic_map_marker_default = 0x7f080100;
		public static int ic_rightarrow_form = 0x7f08019a;
		public static int ic_strip_full_screen = 0x7f08019b;
		public static int ic_validate = 0x7f08019c;
		public static int icon_add_round_resgen = 0x7f080106;
		public static int icon_add_square_resgen = 0x7f080107;
		public static int icon_arrow_down_little_resgen = 0x7f080108;
		public static int icon_arrow_down_resgen = 0x7f080109;
		public static int icon_arrow_right_resgen = 0x7f08010a;
		public static int icon_arrow_send_resgen = 0x7f08010b;
		public static int icon_back_resgen = 0x7f08019d;
		public static int icon_badge_resgen = 0x7f08010c;
		public static int icon_bell_resgen = 0x7f08010d;
		public static int icon_book_resgen = 0x7f08010e;
		public static int icon_camera_resgen = 0x7f08010f;
		public static int icon_chat_resgen = 0x7f080110;
		public static int icon_close_resgen = 0x7f080111;
		public static int icon_compass_resgen = 0x7f080112;
		public static int icon_delete_resgen = 0x7f080113;
		public static int icon_favorite_empty_heart_resgen = 0x7f080114;
		public static int icon_favorite_filled_heart_resgen = 0x7f080115;
		public static int icon_field_error_resgen = 0x7f080116;
		public static int icon_filter_resgen = 0x7f080117;
		public static int icon_full_arrow_left_resgen = 0x7f080118;
		public static int icon_list_resgen = 0x7f080119;
		public static int icon_location_resgen = 0x7f08011a;
		public static int icon_logout_resgen = 0x7f08011b;
		public static int icon_map_resgen = 0x7f08011c;
		public static int icon_menu_resgen = 0x7f08011d;
		public static int icon_mode_comment_resgen = 0x7f08011e;
		public static int icon_more_vertical_resgen = 0x7f08011f;
		public static int icon_navigation_resgen = 0x7f080120;
		public static int icon_paperclip_resgen = 0x7f080121;
		public static int icon_pin_resgen = 0x7f080122;
		public static int icon_quiz_resgen = 0x7f080123;
		public static int icon_search_resgen = 0x7f080124;
		public static int icon_share_resgen = 0x7f080125;
		public static int icon_square_checked_resgen = 0x7f080126;
		public static int icon_square_resgen = 0x7f080127;
		public static int icon_user_resgen = 0x7f080128;
		public static int illustration_actualites = 0x7f080129;
		public static int illustration_map = 0x7f08012a;
		public static int illustration_points = 0x7f08012b;
		public static int illustration_probleme_technique = 0x7f08012c;
		public static int illustration_recherche = 0x7f08012d;
		public static int illustration_roadbook = 0x7f08012e;
		public static int illustration_sos = 0x7f08012f;
		public static int ios_nav_back_resgen = 0x7f080131;
		public static int logo_mapbox_full_resgen = 0x7f080132;
		public static int logo_mapbox_minimal_resgen = 0x7f080133;
		public static int logo_swift_resgen = 0x7f080134;
		public static int map_bubble_square = 0x7f080140;
		public static int map_marker_alt_solid = 0x7f080141;
		public static int menu_burger_top_bar_resgen = 0x7f08019e;
		public static int picture_placeholder_resgen = 0x7f080195;

		private drawable() {
		}
	}

	public static final class font {
		public static int lato_bold = 0x7f090000;
		public static int lato_bold_italic = 0x7f090001;
		public static int lato_italic = 0x7f090002;
		public static int lato_light = 0x7f090003;
		public static int lato_light_italic = 0x7f090004;
		public static int lato_regular = 0x7f090005;
		public static int lato_thin = 0x7f090006;
		public static int lato_thin_italic = 0x7f090007;
		public static int opensans_bold = 0x7f090008;
		public static int opensans_regular = 0x7f090009;
		public static int opensans_semibold = 0x7f09000a;

		private font() {
		}
	}

	public static final class id {
		public static int cardViewMapBubbleInformation = 0x7f0a0074;
		public static int textViewMapBubbleInformation = 0x7f0a023e;

		private id() {
		}
	}

	public static final class layout {
		public static int map_bubble_information = 0x7f0d0041;

		private layout() {
		}
	}

	public static final class mipmap {
		public static int ic_launcher = 0x7f100000;
		public static int ic_launcher_round = 0x7f100001;

		private mipmap() {
		}
	}

	public static final class string {
		public static int app_name = 0x7f13001c;
		public static int authorization_camera = 0x7f13001e;
		public static int authorization_sppermissions_allow = 0x7f13001f;
		public static int authorization_sppermissions_allowed = 0x7f130020;
		public static int authorization_sppermissions_denied = 0x7f130021;
		public static int authorization_sppermissions_denied_alert_description = 0x7f130022;
		public static int authorization_sppermissions_denied_alert_title = 0x7f130023;
		public static int authorization_sppermissions_location_subtitle = 0x7f130024;
		public static int authorization_sppermissions_location_title = 0x7f130025;
		public static int authorization_sppermissions_modal_footer = 0x7f130026;
		public static int authorization_sppermissions_modal_header = 0x7f130027;
		public static int authorization_sppermissions_modal_title = 0x7f130028;
		public static int authorization_sppermissions_notifications_subtitle = 0x7f130029;
		public static int authorization_sppermissions_notifications_title = 0x7f13002a;
		public static int changedata_confirm_change_email_message = 0x7f1302a2;
		public static int changedata_update_success = 0x7f1302a3;
		public static int com_google_firebase_crashlytics_mapping_file_id = 0x7f13003f;
		public static int comments_add_success_message = 0x7f130040;
		public static int comments_add_success_title = 0x7f130041;
		public static int comments_add_without_validation_success_message = 0x7f130042;
		public static int comments_already_exist = 0x7f130043;
		public static int comments_button = 0x7f130044;
		public static int comments_deleted_success_message = 0x7f130045;
		public static int comments_empty_title = 0x7f130046;
		public static int comments_mandatory_message = 0x7f130047;
		public static int comments_modify_success_message = 0x7f130048;
		public static int comments_placeholder = 0x7f130049;
		public static int comments_rate_mandatory = 0x7f13004a;
		public static int comments_rate_mandatory_message = 0x7f13004b;
		public static int comments_title = 0x7f13004c;
		public static int common_needs = 0x7f1302a4;
		public static int config_load_error_message = 0x7f13005f;
		public static int config_load_error_title = 0x7f130060;
		public static int date_EEEE_dd = 0x7f130062;
		public static int date_EEEE_dd_MMMM = 0x7f130063;
		public static int date_HH_mm = 0x7f130064;
		public static int date_dd_MMM = 0x7f130065;
		public static int date_dd_MMMM_yyyy = 0x7f130066;
		public static int date_dd_MMM_yyyy = 0x7f130067;
		public static int date_dd_MM_yy = 0x7f130068;
		public static int date_dd_MM_yyyy = 0x7f130069;
		public static int date_dd_MM_yyyy_HH_mm = 0x7f13006a;
		public static int date_from_to = 0x7f13006b;
		public static int date_published = 0x7f13006c;
		public static int date_today = 0x7f13006d;
		public static int date_tomorrow = 0x7f13006e;
		public static int date_weekday_EEEE = 0x7f13006f;
		public static int date_ws_yyyy_MM_dd_HH_mm_ss = 0x7f130070;
		public static int date_yesterday = 0x7f130071;
		public static int default_web_client_id = 0x7f130074;
		public static int delete_account_error_text = 0x7f130075;
		public static int delete_account_password_to_delete = 0x7f130076;
		public static int delete_account_success_button = 0x7f130077;
		public static int delete_account_success_message_part1 = 0x7f130078;
		public static int delete_account_success_message_part2 = 0x7f130079;
		public static int delete_account_success_title = 0x7f13007a;
		public static int delete_account_text = 0x7f13007b;
		public static int delete_account_type_password = 0x7f13007c;
		public static int delete_roadbook_title = 0x7f1302a5;
		public static int delete_roadbook_validation = 0x7f1302a6;
		public static int description_fullscreen_map = 0x7f1302a7;
		public static int detail_caracteristics = 0x7f13007d;
		public static int detail_comments = 0x7f13007e;
		public static int detail_description = 0x7f13007f;
		public static int detail_go_to = 0x7f130080;
		public static int detail_map = 0x7f130081;
		public static int detail_see_more_comments = 0x7f130082;
		public static int emergency_call = 0x7f130084;
		public static int emergency_cannot_resolve_app_email = 0x7f130085;
		public static int emergency_coordinates_format = 0x7f130086;
		public static int emergency_give_permission = 0x7f130087;
		public static int emergency_mail_subject = 0x7f130088;
		public static int emergency_send_email = 0x7f1302a8;
		public static int emergency_send_mail = 0x7f130089;
		public static int emergency_send_sms = 0x7f13008a;
		public static int emergency_subtitle = 0x7f13008b;
		public static int emergency_subtitle_without_format = 0x7f13008c;
		public static int emergency_title = 0x7f13008d;
		public static int emergency_waiting_position = 0x7f13008e;
		public static int error_authentication_401 = 0x7f130090;
		public static int error_conflict_409 = 0x7f130091;
		public static int error_device_no_mail_account_configured = 0x7f130092;
		public static int error_device_no_support_sms = 0x7f130093;
		public static int error_generic = 0x7f130094;
		public static int error_message_check_field = 0x7f1302a9;
		public static int error_network = 0x7f130096;
		public static int error_network_format = 0x7f130097;
		public static int error_occured_format = 0x7f130098;
		public static int error_occured_title = 0x7f130099;
		public static int ex_list_content_mode_grid_highlights_section_title = 0x7f1302aa;
		public static int ex_points = 0x7f1302ab;
		public static int ex_trails = 0x7f1302ac;
		public static int favorites_empty_list_subtitle = 0x7f1300d5;
		public static int favorites_empty_list_title = 0x7f1300d6;
		public static int firebase_database_url = 0x7f1300d8;
		public static int forgotten_password_email_sent = 0x7f1300d9;
		public static int forgotten_password_subtitle = 0x7f1300da;
		public static int forgotten_password_success_subtitle = 0x7f1300db;
		public static int forgotten_password_success_title = 0x7f1300dc;
		public static int forgotten_password_title = 0x7f1300dd;
		public static int gcm_defaultSenderId = 0x7f1300de;
		public static int generic_account = 0x7f1300df;
		public static int generic_activate = 0x7f1300e0;
		public static int generic_allow = 0x7f1300e1;
		public static int generic_arrival = 0x7f1300e2;
		public static int generic_cancel = 0x7f1300e3;
		public static int generic_close = 0x7f1300e4;
		public static int generic_delete = 0x7f1300e5;
		public static int generic_departure = 0x7f1300e6;
		public static int generic_distance = 0x7f1300e7;
		public static int generic_distance_km_only = 0x7f1300e8;
		public static int generic_distance_meter = 0x7f1300e9;
		public static int generic_distance_meter_only = 0x7f1300ea;
		public static int generic_edit = 0x7f1300eb;
		public static int generic_email = 0x7f1300ec;
		public static int generic_email_hint = 0x7f1302ad;
		public static int generic_finish = 0x7f1300ed;
		public static int generic_firstname = 0x7f1300ee;
		public static int generic_hour = 0x7f1300ef;
		public static int generic_invalid_email = 0x7f1300f0;
		public static int generic_lastname = 0x7f1300f1;
		public static int generic_logout = 0x7f1300f2;
		public static int generic_mandatory_field = 0x7f1300f3;
		public static int generic_minutes = 0x7f1300f4;
		public static int generic_new_password = 0x7f1300f5;
		public static int generic_next = 0x7f1300f6;
		public static int generic_nickname = 0x7f1300f7;
		public static int generic_notifications = 0x7f1300f8;
		public static int generic_ok = 0x7f1300f9;
		public static int generic_optional = 0x7f1300fa;
		public static int generic_other = 0x7f1300fb;
		public static int generic_password = 0x7f1300fc;
		public static int generic_password_repeat = 0x7f1300fd;
		public static int generic_quiz = 0x7f1300fe;
		public static int generic_refresh = 0x7f1300ff;
		public static int generic_retry = 0x7f130100;
		public static int generic_search = 0x7f130101;
		public static int generic_send = 0x7f130102;
		public static int generic_settings = 0x7f130103;
		public static int generic_state_empty_search = 0x7f130104;
		public static int generic_state_error = 0x7f130105;
		public static int generic_state_loading = 0x7f130106;
		public static int generic_time = 0x7f130107;
		public static int generic_to_see = 0x7f130108;
		public static int generic_validate = 0x7f130109;
		public static int generic_validate_and_finish = 0x7f13010a;
		public static int google_api_key = 0x7f13010b;
		public static int google_app_id = 0x7f13010c;
		public static int google_crash_reporting_api_key = 0x7f13010d;
		public static int google_storage_bucket = 0x7f13010e;
		public static int lang = 0x7f130118;
		public static int login_button = 0x7f130119;
		public static int login_no_account = 0x7f13011a;
		public static int login_password = 0x7f1302ae;
		public static int login_register = 0x7f13011b;
		public static int login_subtitle = 0x7f13011c;
		public static int login_title = 0x7f13011d;
		public static int login_username = 0x7f1302af;
		public static int main_section = 0x7f1302b0;
		public static int main_without_type_section_name = 0x7f1302b1;
		public static int navigation_calculating_route = 0x7f1301d5;
		public static int navigation_error_no_route = 0x7f1301d6;
		public static int navigation_error_routing_format = 0x7f1301d7;
		public static int navigation_fetch_location = 0x7f1301d8;
		public static int navigation_fetch_location_error = 0x7f1301d9;
		public static int new_report_image_confirmation_message = 0x7f1301db;
		public static int new_report_picture = 0x7f1301dc;
		public static int new_report_send = 0x7f1301dd;
		public static int news_empty_title = 0x7f1301de;
		public static int one_point_remaining_before_next_achievement = 0x7f1301e0;
		public static int open_explore_elevation_end_point = 0x7f1301e1;
		public static int open_explore_elevation_error_file_multiple_tracks = 0x7f1301e2;
		public static int open_explore_elevation_error_file_points_without_altitude = 0x7f1301e3;
		public static int open_explore_elevation_error_file_without_data = 0x7f1301e4;
		public static int open_explore_elevation_graph_data_v2 = 0x7f1301e5;
		public static int open_explore_elevation_graph_title = 0x7f1301e6;
		public static int open_explore_elevation_no_module = 0x7f1301e7;
		public static int open_explore_elevation_no_trail_found = 0x7f1301e8;
		public static int open_explore_elevation_select_on_map = 0x7f1301e9;
		public static int open_explore_elevation_selected_point = 0x7f1301ea;
		public static int open_explore_elevation_start_point = 0x7f1301eb;
		public static int open_explore_elevation_title = 0x7f1301ec;
		public static int open_explore_elevation_your_position = 0x7f1301ed;
		public static int open_explore_empty_title = 0x7f1301ee;
		public static int open_explore_filters = 0x7f1301ef;
		public static int open_explore_filters_deselect_all = 0x7f1301f0;
		public static int open_explore_filters_other = 0x7f1301f1;
		public static int open_explore_filters_select_all = 0x7f1301f2;
		public static int open_explore_gps_disabled = 0x7f1301f3;
		public static int open_explore_gps_permission_denied = 0x7f1301f4;
		public static int open_explore_location = 0x7f1302b2;
		public static int open_explore_my_location = 0x7f1301f5;
		public static int open_explore_navigation_error_message = 0x7f1301f6;
		public static int open_explore_navigation_error_title = 0x7f1301f7;
		public static int open_explore_points = 0x7f1301f8;
		public static int open_explore_trails = 0x7f1301f9;
		public static int page_error_no_connection = 0x7f1301fa;
		public static int page_error_technical_issue = 0x7f1301fb;
		public static int page_error_title = 0x7f1301fc;
		public static int point_list_header_title = 0x7f1302b3;
		public static int profile_activities_favorites = 0x7f130202;
		public static int profile_activities_section_title = 0x7f130203;
		public static int profile_app_version = 0x7f130204;
		public static int profile_delete_account = 0x7f130205;
		public static int profile_delete_button = 0x7f1302b4;
		public static int profile_information_section_title = 0x7f130206;
		public static int profile_logout = 0x7f130207;
		public static int profile_logout_action = 0x7f130208;
		public static int profile_logout_confirm = 0x7f130209;
		public static int profile_my_roadbook = 0x7f13020a;
		public static int profile_notification = 0x7f13020b;
		public static int profile_notification_general = 0x7f13020c;
		public static int profile_notification_news = 0x7f13020d;
		public static int profile_notification_reports = 0x7f13020e;
		public static int profile_notification_unauthorized_button = 0x7f13020f;
		public static int profile_notification_unauthorized_label = 0x7f130210;
		public static int profile_privacy = 0x7f130211;
		public static int profile_reports = 0x7f130212;
		public static int profile_see = 0x7f130213;
		public static int profile_title = 0x7f130214;
		public static int profile_update_information = 0x7f130215;
		public static int profile_update_password = 0x7f130216;
		public static int profile_your_progress = 0x7f130217;
		public static int project_id = 0x7f130218;
		public static int quiz_bad_answer = 0x7f130219;
		public static int quiz_for_one_point = 0x7f13021a;
		public static int quiz_for_x_points = 0x7f13021b;
		public static int quiz_success_answer = 0x7f13021c;
		public static int quiz_title = 0x7f1302b5;
		public static int register_already_account = 0x7f13021f;
		public static int register_button = 0x7f130220;
		public static int register_email = 0x7f1302b6;
		public static int register_first_name = 0x7f1302b7;
		public static int register_last_name = 0x7f1302b8;
		public static int register_login = 0x7f130221;
		public static int register_password = 0x7f1302b9;
		public static int register_password_mismatch = 0x7f130222;
		public static int register_subtitle = 0x7f130223;
		public static int register_title = 0x7f130224;
		public static int register_tos = 0x7f130225;
		public static int register_username = 0x7f1302ba;
		public static int report_in_treatment = 0x7f1302bb;
		public static int report_new_report = 0x7f1302bc;
		public static int report_refused = 0x7f1302bd;
		public static int report_treated = 0x7f1302be;
		public static int reports_add_comment = 0x7f1302bf;
		public static int reports_add_success_title = 0x7f130226;
		public static int reports_add_title = 0x7f130227;
		public static int reports_comment_placeholder = 0x7f130228;
		public static int reports_create_report_button = 0x7f130229;
		public static int reports_current_section_title = 0x7f13022a;
		public static int reports_edit_picture_button = 0x7f13022b;
		public static int reports_error = 0x7f13022c;
		public static int reports_message_placeholder = 0x7f13022d;
		public static int reports_new = 0x7f1302c0;
		public static int reports_new_section_title = 0x7f13022e;
		public static int reports_picture_button = 0x7f13022f;
		public static int reports_refused_section_title = 0x7f130230;
		public static int reports_remove_picture_button = 0x7f130231;
		public static int reports_resolved_section_title = 0x7f130232;
		public static int reports_send_button = 0x7f130233;
		public static int reports_status_created = 0x7f130234;
		public static int reports_status_in_treatment = 0x7f130235;
		public static int reports_status_refused = 0x7f130236;
		public static int reports_status_treated = 0x7f130237;
		public static int reports_subject_placeholder = 0x7f130238;
		public static int reports_title_placeholder = 0x7f130239;
		public static int reports_treated_section_title = 0x7f13023a;
		public static int roadbook_create_trip = 0x7f13023b;
		public static int roadbook_current_trip = 0x7f13023c;
		public static int roadbook_current_trips = 0x7f13023d;
		public static int roadbook_delete = 0x7f13023e;
		public static int roadbook_delete_popup = 0x7f13023f;
		public static int roadbook_departure_choice = 0x7f130240;
		public static int roadbook_departure_question = 0x7f130241;
		public static int roadbook_download = 0x7f130242;
		public static int roadbook_empty_title = 0x7f130243;
		public static int roadbook_error_delete_roadbook = 0x7f130244;
		public static int roadbook_error_detail = 0x7f130245;
		public static int roadbook_error_detail_step = 0x7f130246;
		public static int roadbook_error_map = 0x7f130247;
		public static int roadbook_error_put_note = 0x7f130248;
		public static int roadbook_error_put_roadbook = 0x7f130249;
		public static int roadbook_error_title = 0x7f13024a;
		public static int roadbook_estimated_arrival_point = 0x7f13024b;
		public static int roadbook_hike_level_beginner = 0x7f13024c;
		public static int roadbook_hike_level_expert = 0x7f13024d;
		public static int roadbook_hike_level_medium = 0x7f13024e;
		public static int roadbook_hike_level_question = 0x7f13024f;
		public static int roadbook_kilometers_per_day_question = 0x7f130250;
		public static int roadbook_missing_arrival_date = 0x7f130251;
		public static int roadbook_missing_departure_date = 0x7f130252;
		public static int roadbook_missing_name = 0x7f130253;
		public static int roadbook_missing_starting_point = 0x7f130254;
		public static int roadbook_nearby_hotels = 0x7f130255;
		public static int roadbook_nearby_hotels_show_all = 0x7f130256;
		public static int roadbook_note_hint = 0x7f1302c1;
		public static int roadbook_note_placeholder = 0x7f130257;
		public static int roadbook_note_title = 0x7f130258;
		public static int roadbook_past_trip = 0x7f130259;
		public static int roadbook_past_trips = 0x7f13025a;
		public static int roadbook_rename = 0x7f13025b;
		public static int roadbook_rename_button = 0x7f13025c;
		public static int roadbook_route_choice = 0x7f13025d;
		public static int roadbook_route_no_configuration_available = 0x7f13025e;
		public static int roadbook_route_selection_error = 0x7f13025f;
		public static int roadbook_selection_configuration_desc_choose = 0x7f1302c2;
		public static int roadbook_selection_configuration_desc_more = 0x7f1302c3;
		public static int roadbook_show_pdf = 0x7f130260;
		public static int roadbook_step_estimated_walking_time = 0x7f130261;
		public static int roadbook_step_from = 0x7f130262;
		public static int roadbook_step_note_placeholder = 0x7f130263;
		public static int roadbook_step_note_title = 0x7f130264;
		public static int roadbook_step_poi = 0x7f130265;
		public static int roadbook_step_to = 0x7f130266;
		public static int roadbook_steps_title = 0x7f130267;
		public static int roadbook_to_see_stage = 0x7f130268;
		public static int roadbook_to_see_stage_show_all = 0x7f130269;
		public static int roadbook_trip_arrival_date = 0x7f13026a;
		public static int roadbook_trip_dates_question = 0x7f13026b;
		public static int roadbook_trip_departure_date = 0x7f13026c;
		public static int roadbook_trip_direction_inverted = 0x7f13026d;
		public static int roadbook_trip_direction_normal = 0x7f13026e;
		public static int roadbook_trip_direction_question = 0x7f13026f;
		public static int roadbook_trip_distance = 0x7f130270;
		public static int roadbook_trip_name = 0x7f130271;
		public static int roadbook_trip_positive_elevation_gain = 0x7f130272;
		public static int roadbook_upcoming_trip = 0x7f130273;
		public static int roadbook_upcoming_trips = 0x7f130274;
		public static int roadbook_which_route_question = 0x7f130275;
		public static int search = 0x7f1302c4;
		public static int tag_login_register_tag_screen = 0x7f130284;
		public static int tag_login_tag_screen = 0x7f130285;
		public static int tag_my_products_tag_screen = 0x7f130286;
		public static int tag_my_tribe_tag_screen = 0x7f130287;
		public static int tag_register_tag_screen = 0x7f130288;
		public static int tag_timeline_tag_screen = 0x7f130289;
		public static int template_cancel_button = 0x7f1302c5;
		public static int trail_list_header_title = 0x7f1302c6;
		public static int user_delete_picture_button = 0x7f130297;
		public static int user_delete_picture_loading = 0x7f130298;
		public static int user_edit_information_success_message = 0x7f130299;
		public static int user_edit_information_success_title = 0x7f13029a;
		public static int user_edit_password_success_message = 0x7f13029b;
		public static int user_edit_password_success_title = 0x7f13029c;
		public static int user_post_picture_loading = 0x7f13029d;
		public static int user_profile_change_data = 0x7f1302c7;
		public static int user_profile_change_password = 0x7f1302c8;
		public static int user_update_choose_picture = 0x7f13029e;
		public static int user_update_picture_title = 0x7f13029f;
		public static int user_update_take_picture = 0x7f1302a0;
		public static int x_points_remaining_before_next_achievement = 0x7f1302a1;

		private string() {
		}
	}

	public static final class style {
		public static int Theme_AppCompat_Light_NoActionBar_FullScreen = 0x7f14024a;
		public static int Theme_Template = 0x7f14029f;
		public static int Theme_Template_AppBarOverlay = 0x7f1402a0;
		public static int Theme_Template_PopupOverlay = 0x7f1402a1;

		private style() {
		}
	}

	public static final class xml {
		public static int file_provider_paths = 0x7f160000;

		private xml() {
		}
	}

}
