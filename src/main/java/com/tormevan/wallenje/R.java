package com.tormevan.wallenje;

public final class R {
  private R() {}
  public static final class color {
    public static int black = 0x7f050021;

    public static int bnb_ico_background = 0x7f050022;

    public static int cbf_log_ico_background = 0x7f050031;

    public static int eth_ico_background = 0x7f05005e;

    public static int green = 0x7f050061;

    public static int grey1 = 0x7f050062;

    public static int grey2 = 0x7f050063;

    public static int grey3 = 0x7f050064;

    public static int grey4 = 0x7f050065;

    public static int grey5 = 0x7f050066;

    public static int ic_launcher_background = 0x7f050069;

    public static int ken_chn_background = 0x7f05006a;

    public static int logo_background = 0x7f05006b;

    public static int main = 0x7f05021f;

    public static int main2 = 0x7f050220;

    public static int nav_item_color = 0x7f0502fc;

    public static int nav_item_ripple = 0x7f0502fd;

    public static int orange = 0x7f050300;

    public static int red = 0x7f050309;

    public static int secondary = 0x7f05030c;

    public static int white = 0x7f050319;

    public static int yellow1 = 0x7f05031a;

    public static int yellow2 = 0x7f05031b;

    public static int yellow3 = 0x7f05031c;

    public static int yellow4 = 0x7f05031d;

    public static int yellow5 = 0x7f05031e;

    private color() {}
  }

  public static final class drawable {
    public static int backup_img = 0x7f07007a;

    public static int banner = 0x7f07007b;

    public static int banner_h = 0x7f07007c;

    public static int banner_w = 0x7f07007d;

    public static int baseline_access_time_filled_24 = 0x7f07007e;

    public static int baseline_account_balance_24 = 0x7f07007f;

    public static int baseline_add_24 = 0x7f070080;

    public static int baseline_add_circle_24 = 0x7f070081;

    public static int baseline_add_circle_outline_24 = 0x7f070082;

    public static int baseline_arrow_circle_down_24 = 0x7f070083;

    public static int baseline_arrow_circle_up_24 = 0x7f070084;

    public static int baseline_arrow_right_alt_24 = 0x7f070085;

    public static int baseline_arrow_upward_24 = 0x7f070086;

    public static int baseline_backspace_24 = 0x7f070087;

    public static int baseline_center_focus_strong_24 = 0x7f070088;

    public static int baseline_change_circle_24 = 0x7f070089;

    public static int baseline_circle_notifications_24 = 0x7f07008a;

    public static int baseline_contact_page_24 = 0x7f07008b;

    public static int baseline_content_copy_24 = 0x7f07008c;

    public static int baseline_credit_card_24 = 0x7f07008d;

    public static int baseline_data_exploration_24 = 0x7f07008e;

    public static int baseline_dataset_24 = 0x7f07008f;

    public static int baseline_description_24 = 0x7f070090;

    public static int baseline_edit_document_24 = 0x7f070091;

    public static int baseline_emergency_share_24 = 0x7f070092;

    public static int baseline_error_outline_24 = 0x7f070093;

    public static int baseline_gas_meter_24 = 0x7f070094;

    public static int baseline_home_24 = 0x7f070095;

    public static int baseline_keyboard_arrow_right_24 = 0x7f070096;

    public static int bell = 0x7f070097;

    public static int bg_bottom_nav = 0x7f070098;

    public static int bg_nav_item = 0x7f070099;

    public static int buy_button = 0x7f0700a2;

    public static int chevron = 0x7f0700a3;

    public static int copy = 0x7f0700a4;

    public static int cursor_white = 0x7f0700a5;

    public static int digital = 0x7f0700ab;

    public static int earn_pg = 0x7f0700ac;

    public static int footer = 0x7f0700ad;

    public static int footer_w = 0x7f0700ae;

    public static int frame_rounded_shape = 0x7f0700af;

    public static int frame_rounded_shape_outlined = 0x7f0700b0;

    public static int frame_rounded_shape_pass = 0x7f0700b1;

    public static int frame_rounded_shape_primary = 0x7f0700b2;

    public static int frame_rounded_shape_primary2 = 0x7f0700b3;

    public static int frame_rounded_shape_yellow = 0x7f0700b4;

    public static int gas_station = 0x7f0700b5;

    public static int glass_background = 0x7f0700b6;

    public static int history = 0x7f0700b7;

    public static int home = 0x7f0700b8;

    public static int ic_launcher_background = 0x7f0700c3;

    public static int ic_launcher_foreground = 0x7f0700c4;

    public static int identity_doc = 0x7f0700cd;

    public static int kenya_china = 0x7f0700cf;

    public static int logo = 0x7f0700d0;

    public static int nav_item_background = 0x7f07010b;

    public static int paste = 0x7f07011a;

    public static int receive = 0x7f07011b;

    public static int refresh = 0x7f07011c;

    public static int salary = 0x7f07011d;

    public static int scanner = 0x7f07011e;

    public static int search = 0x7f07011f;

    public static int send = 0x7f070120;

    public static int share = 0x7f070121;

    public static int swap_pg = 0x7f070122;

    public static int wallenje = 0x7f070126;

    public static int wallenje_w = 0x7f070127;

    private drawable() {}
  }

  public static final class id {
    public static int address_edit_view = 0x7f080047;

    public static int address_text_view = 0x7f080048;

    public static int alert_text_view = 0x7f08004a;

    public static int amount_edit_view = 0x7f08004f;

    public static int asset_text_view = 0x7f080056;

    public static int backup_manually = 0x7f08005d;

    public static int balance_text_view = 0x7f08005e;

    public static int bnb_amount_text_view = 0x7f080065;

    public static int bnb_btc_change_text_view = 0x7f080066;

    public static int bnb_btc_layout = 0x7f080067;

    public static int bnb_btc_qty_text_view = 0x7f080068;

    public static int bnb_change_text_view = 0x7f080069;

    public static int bnb_layout = 0x7f08006a;

    public static int bnb_price_text_view = 0x7f08006b;

    public static int bnb_qty_text_view = 0x7f08006c;

    public static int bnb_usdc_change_text_view = 0x7f08006d;

    public static int bnb_usdc_layout = 0x7f08006e;

    public static int bnb_usdc_qty_text_view = 0x7f08006f;

    public static int bnb_usdt_change_text_view = 0x7f080070;

    public static int bnb_usdt_layout = 0x7f080071;

    public static int bnb_usdt_qty_text_view = 0x7f080072;

    public static int bottomNavigationView = 0x7f080074;

    public static int btc_change_text_view = 0x7f080079;

    public static int btc_layout = 0x7f08007a;

    public static int btc_price_text_view = 0x7f08007b;

    public static int btnContinue = 0x7f08007c;

    public static int btnDone = 0x7f08007d;

    public static int btnRetry = 0x7f08007e;

    public static int btnTakeBack = 0x7f08007f;

    public static int btnTakeFront = 0x7f080080;

    public static int button0 = 0x7f080081;

    public static int button1 = 0x7f080082;

    public static int button2 = 0x7f080083;

    public static int button3 = 0x7f080084;

    public static int button4 = 0x7f080085;

    public static int button5 = 0x7f080086;

    public static int button6 = 0x7f080087;

    public static int button7 = 0x7f080088;

    public static int button8 = 0x7f080089;

    public static int button9 = 0x7f08008a;

    public static int buy_button = 0x7f08008c;

    public static int buy_coin_button = 0x7f08008d;

    public static int buy_layout = 0x7f08008e;

    public static int check_explorer = 0x7f08009b;

    public static int clearButton = 0x7f0800a0;

    public static int coin_amount = 0x7f0800a6;

    public static int coin_heading_text_view = 0x7f0800a7;

    public static int coin_logo_image_view = 0x7f0800a8;

    public static int coin_quantity = 0x7f0800a9;

    public static int coin_text_view = 0x7f0800aa;

    public static int confirm_button = 0x7f0800ad;

    public static int continue_button = 0x7f0800b3;

    public static int copy_address = 0x7f0800b6;

    public static int copy_secret_layout = 0x7f0800b7;

    public static int create_wallet = 0x7f0800bb;

    public static int current_coin_price_text_view = 0x7f0800bd;

    public static int dropdownEditText = 0x7f0800de;

    public static int dropdownInputLayout = 0x7f0800df;

    public static int eth_btc_change_text_view = 0x7f0800f0;

    public static int eth_btc_layout = 0x7f0800f1;

    public static int eth_btc_qty_text_view = 0x7f0800f2;

    public static int eth_change_text_view = 0x7f0800f3;

    public static int eth_layout = 0x7f0800f4;

    public static int eth_price_text_view = 0x7f0800f5;

    public static int eth_qty_text_view = 0x7f0800f6;

    public static int eth_usdc_change_text_view = 0x7f0800f7;

    public static int eth_usdc_layout = 0x7f0800f8;

    public static int eth_usdc_qty_text_view = 0x7f0800f9;

    public static int eth_usdt_change_text_view = 0x7f0800fa;

    public static int eth_usdt_layout = 0x7f0800fb;

    public static int eth_usdt_qty_text_view = 0x7f0800fc;

    public static int exchange_deposit = 0x7f0800fd;

    public static int existing_wallet = 0x7f0800fe;

    public static int failAnimation = 0x7f080103;

    public static int failSubtitle = 0x7f080104;

    public static int failTitle = 0x7f080105;

    public static int frame_layout = 0x7f080114;

    public static int from_address_text_view = 0x7f080115;

    public static int glassInputLayout = 0x7f08011a;

    public static int glassInputLayout2 = 0x7f08011b;

    public static int header_title = 0x7f080123;

    public static int heading_title = 0x7f080124;

    public static int history_button = 0x7f080127;

    public static int identity_doc = 0x7f08012e;

    public static int imageView = 0x7f080133;

    public static int imgIdBack = 0x7f080134;

    public static int imgIdFront = 0x7f080135;

    public static int listView = 0x7f080149;

    public static int loading_layout = 0x7f08014b;

    public static int main = 0x7f08014e;

    public static int main_scroll_view = 0x7f08014f;

    public static int nav_earn = 0x7f08018b;

    public static int nav_history = 0x7f08018c;

    public static int nav_home = 0x7f08018d;

    public static int networkEditText = 0x7f080195;

    public static int next_button = 0x7f080199;

    public static int passcodeDisplayFive = 0x7f0801bc;

    public static int passcodeDisplayFour = 0x7f0801bd;

    public static int passcodeDisplayOne = 0x7f0801be;

    public static int passcodeDisplaySix = 0x7f0801bf;

    public static int passcodeDisplayThree = 0x7f0801c0;

    public static int passcodeDisplayTwo = 0x7f0801c1;

    public static int paste_button = 0x7f0801c3;

    public static int pay = 0x7f0801c6;

    public static int price_change_text_view = 0x7f0801cd;

    public static int price_text_view = 0x7f0801ce;

    public static int qrCodeImageView = 0x7f0801d1;

    public static int quantity_text_View = 0x7f0801d2;

    public static int receive_button = 0x7f0801d5;

    public static int receive_text_view = 0x7f0801d6;

    public static int restore_button = 0x7f0801da;

    public static int root_layout = 0x7f0801e1;

    public static int scan_qr_code = 0x7f0801e8;

    public static int searchView = 0x7f0801ef;

    public static int secret_eight_view = 0x7f0801fa;

    public static int secret_eleven_view = 0x7f0801fb;

    public static int secret_five_view = 0x7f0801fc;

    public static int secret_four_view = 0x7f0801fd;

    public static int secret_nine_view = 0x7f0801fe;

    public static int secret_one_view = 0x7f0801ff;

    public static int secret_phrase = 0x7f080200;

    public static int secret_seven_view = 0x7f080201;

    public static int secret_six_view = 0x7f080202;

    public static int secret_ten_view = 0x7f080203;

    public static int secret_three_view = 0x7f080204;

    public static int secret_twelve_view = 0x7f080205;

    public static int secret_two_view = 0x7f080206;

    public static int sell_button = 0x7f08020a;

    public static int sell_layout = 0x7f08020b;

    public static int send_button = 0x7f08020c;

    public static int share_address = 0x7f08020d;

    public static int skip = 0x7f080215;

    public static int stake_frame_layout = 0x7f08022a;

    public static int successAnimation = 0x7f080236;

    public static int successSubtitle = 0x7f080237;

    public static int successTitle = 0x7f080238;

    public static int successTx = 0x7f080239;

    public static int textView = 0x7f080250;

    public static int textView2 = 0x7f080251;

    public static int textView3 = 0x7f080252;

    public static int textView5 = 0x7f080253;

    public static int textView6 = 0x7f080254;

    public static int textView8 = 0x7f080255;

    public static int title_text_view = 0x7f080263;

    public static int to_address_text_view = 0x7f080264;

    public static int tokenA = 0x7f080266;

    public static int tokenANetworkEditText = 0x7f080267;

    public static int tokenA_amount_edit_view = 0x7f080268;

    public static int tokenA_ico = 0x7f080269;

    public static int tokenA_text_view = 0x7f08026a;

    public static int tokenB = 0x7f08026b;

    public static int tokenBNetworkEditText = 0x7f08026c;

    public static int tokenB_amount_edit_view = 0x7f08026d;

    public static int tokenB_ico = 0x7f08026e;

    public static int tokenB_text_view = 0x7f08026f;

    public static int total_amount_text_view = 0x7f080272;

    public static int total_balance = 0x7f080273;

    public static int total_tpc_amount_text_view = 0x7f080274;

    public static int total_tpc_bnb_amount_text_view = 0x7f080275;

    public static int usdc_change_text_view = 0x7f080286;

    public static int usdc_layout = 0x7f080287;

    public static int usdc_price_text_view = 0x7f080288;

    public static int usdt_change_text_view = 0x7f080289;

    public static int usdt_layout = 0x7f08028a;

    public static int usdt_price_text_view = 0x7f08028b;

    public static int wallet_address_text_view = 0x7f080296;

    private id() {}
  }

  public static final class layout {
    public static int activity_add_existing_wallet = 0x7f0b001c;

    public static int activity_backup = 0x7f0b001d;

    public static int activity_buy = 0x7f0b001e;

    public static int activity_coin = 0x7f0b001f;

    public static int activity_confirm_manual_buy = 0x7f0b0020;

    public static int activity_confirm_secret_phrase = 0x7f0b0021;

    public static int activity_failed = 0x7f0b0022;

    public static int activity_history = 0x7f0b0023;

    public static int activity_main = 0x7f0b0024;

    public static int activity_manual_buy = 0x7f0b0025;

    public static int activity_new_wallet = 0x7f0b0026;

    public static int activity_passcode = 0x7f0b0027;

    public static int activity_passcode_verification = 0x7f0b0028;

    public static int activity_recieve_coin = 0x7f0b0029;

    public static int activity_restore_wallet = 0x7f0b002a;

    public static int activity_search_coin = 0x7f0b002b;

    public static int activity_secret_phrase = 0x7f0b002c;

    public static int activity_select_network = 0x7f0b002d;

    public static int activity_select_send_coin = 0x7f0b002e;

    public static int activity_sell = 0x7f0b002f;

    public static int activity_send_coin = 0x7f0b0030;

    public static int activity_splash = 0x7f0b0031;

    public static int activity_stake = 0x7f0b0032;

    public static int activity_success = 0x7f0b0033;

    public static int activity_transfer = 0x7f0b0034;

    public static int activity_upload_identification = 0x7f0b0035;

    public static int fragment_earn = 0x7f0b0046;

    public static int fragment_history = 0x7f0b0047;

    public static int fragment_home = 0x7f0b0048;

    public static int fragment_home_main = 0x7f0b0049;

    public static int fragment_swap = 0x7f0b004a;

    private layout() {}
  }

  public static final class menu {
    public static int bottom_nav_menu = 0x7f0d0000;

    private menu() {}
  }

  public static final class mipmap {
    public static int bnb_ico = 0x7f0e0000;

    public static int bnb_ico_foreground = 0x7f0e0001;

    public static int bnb_ico_round = 0x7f0e0002;

    public static int btc_famtom_ico = 0x7f0e0003;

    public static int btc_ico = 0x7f0e0004;

    public static int btcbr_ico = 0x7f0e0005;

    public static int cbf_log_ico = 0x7f0e0006;

    public static int cbf_log_ico_foreground = 0x7f0e0007;

    public static int cbf_log_ico_round = 0x7f0e0008;

    public static int eth_ico = 0x7f0e0009;

    public static int eth_ico_foreground = 0x7f0e000a;

    public static int eth_ico_round = 0x7f0e000b;

    public static int ftm_ico = 0x7f0e000c;

    public static int home_top_ico = 0x7f0e000d;

    public static int ic_launcher = 0x7f0e000e;

    public static int ic_launcher_foreground = 0x7f0e000f;

    public static int ic_launcher_round = 0x7f0e0010;

    public static int ic_search = 0x7f0e0011;

    public static int jefe_ico = 0x7f0e0012;

    public static int ken_chn = 0x7f0e0013;

    public static int ken_chn_foreground = 0x7f0e0014;

    public static int ken_chn_round = 0x7f0e0015;

    public static int logo = 0x7f0e0016;

    public static int logo_foreground = 0x7f0e0017;

    public static int logo_round = 0x7f0e0018;

    public static int lusd_ico = 0x7f0e0019;

    public static int tron_ico = 0x7f0e001a;

    public static int usdc_ico = 0x7f0e001b;

    public static int usdt_ico = 0x7f0e001c;

    public static int vima_ico = 0x7f0e001d;

    private mipmap() {}
  }

  public static final class raw {
    public static int fail_cross = 0x7f100000;

    public static int success_check = 0x7f100001;

    private raw() {}
  }

  public static final class string {
    public static int app_name = 0x7f11001c;

    public static int hello_blank_fragment = 0x7f110036;

    public static int hello_earn_fragment = 0x7f110037;

    public static int hello_home_fragment = 0x7f110038;

    public static int hello_swap_fragment = 0x7f110039;

    private string() {}
  }

  public static final class style {
    public static int Base_Theme_Wallenje = 0x7f120078;

    public static int BottomNavActiveIndicator = 0x7f120120;

    public static int BottomNavStyle = 0x7f120121;

    public static int Theme_Wallenje = 0x7f120277;

    private style() {}
  }

  public static final class xml {
    public static int backup_rules = 0x7f140000;

    public static int data_extraction_rules = 0x7f140001;

    private xml() {}
  }
}
