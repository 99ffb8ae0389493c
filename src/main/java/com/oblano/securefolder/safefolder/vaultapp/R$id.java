/*
 * Holds the integer identifiers of this app's id resources, one public static final int per name,
 * used wherever a view, tag key or layout element is looked up by id. Every value has the form
 * 0x7f0aNNNN. The top byte 0x7f is the app's own resource package, the byte 0x0a is shared by
 * every entry here, and the low 16 bits are an entry index. Indexes run without gaps from 0x0000
 * for ALT to 0x05ae for zoom, which makes 1455 constants. They are ordered by a case-sensitive,
 * character-by-character comparison of the names. The class has no state or behavior beyond these
 * constants and cannot be instantiated.
 */
package com.oblano.securefolder.safefolder.vaultapp;

/**
 * The class is final and its only constructor is private, so it is a pure holder of constants.
 * Each field is a compile-time constant, so javac copies its literal value into every class that
 * reads it instead of reading this field at run time. If these numbers are regenerated, a class
 * that is not recompiled against them keeps the old values and will address the wrong view or tag
 * without any error.
 */
public final class R$id {
  /**
   * Entry index 0, the lowest value in the class: adding 0x7f0a0000 to an entry index gives the
   * id, so index 1 is BOTTOM_END at 0x7f0a0001. In decimal this value is 2131361792. Because 0x7f
   * leaves the sign bit clear, every id here is a positive int. That keeps every id apart from 0
   * and from View.NO_ID, which is -1, so neither can be mistaken for a real id from this class.
   */
  public static final int ALT = 0x7f0a0000;

  /**
   * BOTTOM_END precedes BOTTOM_START because the names are compared character by character. At the
   * eighth character, 'E' (0x45) is lower than 'S' (0x53).
   */
  public static final int BOTTOM_END = 0x7f0a0001;

  public static final int BOTTOM_START = 0x7f0a0002;

  /**
   * The order looks only at characters, never at what a name suggests. ALT, CTRL, META, SHIFT and
   * SYM therefore sit at scattered indexes 0, 3, 0x0b, 0x13 and 0x17, and no arithmetic between
   * them has a meaning.
   */
  public static final int CTRL = 0x7f0a0003;

  /**
   * ChasingDots lands after CTRL rather than before it. At the second character, 'T' is 0x54 and
   * 'h' is 0x68, and every uppercase letter has a lower code than every lowercase letter, so an
   * all-caps name wins such a tie.
   */
  public static final int ChasingDots = 0x7f0a0004;

  /**
   * Circle at index 5 and circle at index 0x12a (298) are separate resources because names are
   * case-sensitive. The two values differ by 293, so using one spelling in place of the other
   * silently addresses a different view instead of failing.
   */
  public static final int Circle = 0x7f0a0005;

  public static final int CubeGrid = 0x7f0a0006;

  public static final int DoubleBounce = 0x7f0a0007;

  /**
   * FUNCTION at index 8 sits between DoubleBounce and FadingCircle. At the second character, 'U'
   * (0x55) beats 'a' (0x61), the same uppercase-first rule seen with CTRL.
   */
  public static final int FUNCTION = 0x7f0a0008;

  public static final int FadingCircle = 0x7f0a0009;

  public static final int FoldingCube = 0x7f0a000a;

  public static final int META = 0x7f0a000b;

  /**
   * MultiplePulse (0x0c) and MultiplePulseRing (0x0d) are adjacent. A name that is a prefix of
   * another sorts directly before it, and no other name falls between these two.
   */
  public static final int MultiplePulse = 0x7f0a000c;

  public static final int MultiplePulseRing = 0x7f0a000d;

  public static final int NO_DEBUG = 0x7f0a000e;

  public static final int Pulse = 0x7f0a000f;

  /**
   * PulseRing at 0x10 follows Pulse at 0x0f. The index simply carries into the next hex digit, and
   * nothing in a value marks where one family of names ends and another begins.
   */
  public static final int PulseRing = 0x7f0a0010;

  public static final int RotatingCircle = 0x7f0a0011;

  public static final int RotatingPlane = 0x7f0a0012;

  public static final int SHIFT = 0x7f0a0013;

  /**
   * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS occupy 0x14, 0x15 and 0x16. They are contiguous only
   * because no other name sorts between them, so treat each as an opaque identity rather than as a
   * member of a numeric range.
   */
  public static final int SHOW_ALL = 0x7f0a0014;

  public static final int SHOW_PATH = 0x7f0a0015;

  public static final int SHOW_PROGRESS = 0x7f0a0016;

  public static final int SYM = 0x7f0a0017;

  /**
   * TOP_END (0x18) and TOP_START (0x19) mirror BOTTOM_END (0x01) and BOTTOM_START (0x02). The
   * pairs are 0x17, or 23, entries apart, and that spacing is set by the uppercase names between
   * them, not by any rule about corners.
   */
  public static final int TOP_END = 0x7f0a0018;

  public static final int TOP_START = 0x7f0a0019;

  public static final int ThreeBounce = 0x7f0a001a;

  /**
   * WalletRecycler at 0x1b comes before WanderingCubes at 0x1c. At the third character, 'l' (0x6c)
   * is lower than 'n' (0x6e).
   */
  public static final int WalletRecycler = 0x7f0a001b;

  public static final int WanderingCubes = 0x7f0a001c;

  public static final int Wave = 0x7f0a001d;

  /**
   * WebView (index 0x1e, 30) and webView (index 0x5a2, 1442) differ only in the case of the first
   * letter, yet they are 1412 entries apart. That is because every lowercase-initial name sorts
   * after every uppercase-initial one.
   */
  public static final int WebView = 0x7f0a001e;

  /**
   * accelerate is the first lowercase-initial name, at index 0x1f (31). Exactly 31
   * uppercase-initial names therefore precede it, at indexes 0 through 30.
   */
  public static final int accelerate = 0x7f0a001f;

  public static final int accessibility_action_clickable_span = 0x7f0a0020;

  /**
   * This starts a run of 32 names numbered 0 through 31, taking indexes 0x21 through 0x40. The run
   * is contiguous, but the numeric suffixes do not map to offsets in a straight line, as the
   * entries below show.
   */
  public static final int accessibility_custom_action_0 = 0x7f0a0021;

  public static final int accessibility_custom_action_1 = 0x7f0a0022;

  /**
   * The suffix 10 sorts right after 1 and before 2 because the suffixes are compared as text, not
   * as numbers. So action_1 is at 0x22, action_10 at 0x23, and action_2 is pushed down to 0x2d.
   */
  public static final int accessibility_custom_action_10 = 0x7f0a0023;

  public static final int accessibility_custom_action_11 = 0x7f0a0024;

  public static final int accessibility_custom_action_12 = 0x7f0a0025;

  public static final int accessibility_custom_action_13 = 0x7f0a0026;

  public static final int accessibility_custom_action_14 = 0x7f0a0027;

  public static final int accessibility_custom_action_15 = 0x7f0a0028;

  public static final int accessibility_custom_action_16 = 0x7f0a0029;

  public static final int accessibility_custom_action_17 = 0x7f0a002a;

  public static final int accessibility_custom_action_18 = 0x7f0a002b;

  public static final int accessibility_custom_action_19 = 0x7f0a002c;

  /**
   * action_2 is 12 entries past action_0 (0x2d minus 0x21). Between them sit action_1 and the ten
   * names action_10 through action_19, at 0x23 through 0x2c.
   */
  public static final int accessibility_custom_action_2 = 0x7f0a002d;

  public static final int accessibility_custom_action_20 = 0x7f0a002e;

  public static final int accessibility_custom_action_21 = 0x7f0a002f;

  public static final int accessibility_custom_action_22 = 0x7f0a0030;

  public static final int accessibility_custom_action_23 = 0x7f0a0031;

  public static final int accessibility_custom_action_24 = 0x7f0a0032;

  public static final int accessibility_custom_action_25 = 0x7f0a0033;

  public static final int accessibility_custom_action_26 = 0x7f0a0034;

  public static final int accessibility_custom_action_27 = 0x7f0a0035;

  public static final int accessibility_custom_action_28 = 0x7f0a0036;

  public static final int accessibility_custom_action_29 = 0x7f0a0037;

  /**
   * action_3 lands at 0x38, after action_2 and the ten names action_20 through action_29 (0x2e
   * through 0x37). The step from suffix 2 to suffix 3 is therefore 11 entries, not 1.
   */
  public static final int accessibility_custom_action_3 = 0x7f0a0038;

  public static final int accessibility_custom_action_30 = 0x7f0a0039;

  /**
   * Only action_30 and action_31 sit between action_3 and action_4. So from action_3 (0x38) to
   * action_4 (0x3b) the step is 3, and from action_4 through action_9 it is 1. A suffix cannot be
   * turned into an id by adding it to action_0.
   */
  public static final int accessibility_custom_action_31 = 0x7f0a003a;

  public static final int accessibility_custom_action_4 = 0x7f0a003b;

  public static final int accessibility_custom_action_5 = 0x7f0a003c;

  public static final int accessibility_custom_action_6 = 0x7f0a003d;

  public static final int accessibility_custom_action_7 = 0x7f0a003e;

  public static final int accessibility_custom_action_8 = 0x7f0a003f;

  /**
   * The run ends at index 0x40 (64). From 0x21 to 0x40 inclusive is 0x40 minus 0x21 plus 1, which
   * is 32 entries, one for each suffix 0 through 31.
   */
  public static final int accessibility_custom_action_9 = 0x7f0a0040;

  /**
   * action0 follows the accessibility names because "acc" and "act" first differ at the third
   * character, and 'c' (0x63) is lower than 't' (0x74). It then leads its own group because '0'
   * (0x30) is the lowest character used after "action".
   */
  public static final int action0 = 0x7f0a0041;

  /**
   * actionDown at 0x42 sorts before action_bar at 0x45 because 'D' (0x44) is lower than '_'
   * (0x5f). Across this class the order of character kinds is digits, then uppercase letters, then
   * underscore, then lowercase letters.
   */
  public static final int actionDown = 0x7f0a0042;

  public static final int actionDownUp = 0x7f0a0043;

  public static final int actionUp = 0x7f0a0044;

  /**
   * action_bar at index 0x45 (69) opens the underscore-separated action_ names, which follow all
   * the camel-case action names. actionUp, at 0x44, is the last of those.
   */
  public static final int action_bar = 0x7f0a0045;

  public static final int action_bar_activity_content = 0x7f0a0046;

  public static final int action_bar_container = 0x7f0a0047;

  public static final int action_bar_root = 0x7f0a0048;

  public static final int action_bar_spinner = 0x7f0a0049;

  public static final int action_bar_subtitle = 0x7f0a004a;

  public static final int action_bar_title = 0x7f0a004b;

  public static final int action_container = 0x7f0a004c;

  public static final int action_context_bar = 0x7f0a004d;

  /**
   * action_delete, action_deselect_all and the neighbouring names are consecutive only because no
   * other name sorts between them. Code should compare these ids for equality and never rely on
   * their order or spacing.
   */
  public static final int action_delete = 0x7f0a004e;

  public static final int action_deselect_all = 0x7f0a004f;

  public static final int action_divider = 0x7f0a0050;

  public static final int action_image = 0x7f0a0051;

  public static final int action_info = 0x7f0a0052;

  public static final int action_menu_divider = 0x7f0a0053;

  public static final int action_menu_presenter = 0x7f0a0054;

  public static final int action_mode_bar = 0x7f0a0055;

  public static final int action_mode_bar_stub = 0x7f0a0056;

  public static final int action_mode_close_button = 0x7f0a0057;

  public static final int action_more = 0x7f0a0058;

  public static final int action_refresh = 0x7f0a0059;

  public static final int action_save = 0x7f0a005a;

  public static final int action_select = 0x7f0a005b;

  public static final int action_select_all = 0x7f0a005c;

  public static final int action_setting = 0x7f0a005d;

  public static final int action_share = 0x7f0a005e;

  public static final int action_take_photo = 0x7f0a005f;

  public static final int action_text = 0x7f0a0060;

  public static final int actions = 0x7f0a0061;

  /**
   * activityRoot (0x62) and activityRootAuth (0x63) come before activity_add_contacts (0x64). This
   * follows the uppercase-before-underscore rule at the ninth character, where 'R' meets '_'.
   */
  public static final int activityRoot = 0x7f0a0062;

  public static final int activityRootAuth = 0x7f0a0063;

  /**
   * This begins eleven activity_ names at 0x64 through 0x6e. The last value minus the first is 10,
   * and adding 1 gives 11 entries.
   */
  public static final int activity_add_contacts = 0x7f0a0064;

  public static final int activity_add_wallet = 0x7f0a0065;

  public static final int activity_add_wallet_type_details = 0x7f0a0066;

  public static final int activity_advance_protection = 0x7f0a0067;

  public static final int activity_chooser_view_content = 0x7f0a0068;

  public static final int activity_cloud_backup = 0x7f0a0069;

  public static final int activity_main = 0x7f0a006a;

  public static final int activity_pattern_password = 0x7f0a006b;

  public static final int activity_pin_password = 0x7f0a006c;

  public static final int activity_select_music = 0x7f0a006d;

  public static final int activity_set_password = 0x7f0a006e;

  /**
   * adAction at 0x6f (111) opens the camel-case "ad" names, which run through adTitle at 0x77.
   * They come before ad_app_icon because 'A' and the other capitals sort below '_'.
   */
  public static final int adAction = 0x7f0a006f;

  public static final int adContent = 0x7f0a0070;

  public static final int adDescription = 0x7f0a0071;

  public static final int adIcon = 0x7f0a0072;

  public static final int adRating = 0x7f0a0073;

  public static final int adRecyclerView = 0x7f0a0074;

  public static final int adRecyclerViewL = 0x7f0a0075;

  public static final int adSponsored = 0x7f0a0076;

  public static final int adTitle = 0x7f0a0077;

  /**
   * ad_app_icon at 0x78 (120) begins the ad_ names. These run to ad_view_container at 0x84, a span
   * of 13 entries.
   */
  public static final int ad_app_icon = 0x7f0a0078;

  public static final int ad_body = 0x7f0a0079;

  public static final int ad_call_to_action = 0x7f0a007a;

  public static final int ad_choices_container = 0x7f0a007b;

  public static final int ad_control_button = 0x7f0a007c;

  public static final int ad_controls_view = 0x7f0a007d;

  public static final int ad_headline = 0x7f0a007e;

  public static final int ad_media = 0x7f0a007f;

  public static final int ad_options_view = 0x7f0a0080;

  public static final int ad_presenter_view = 0x7f0a0081;

  public static final int ad_unit = 0x7f0a0082;

  public static final int ad_view = 0x7f0a0083;

  public static final int ad_view_container = 0x7f0a0084;

  /**
   * add (0x85) follows ad_view_container (0x84) rather than preceding the ad_ names. At the third
   * character, '_' (0x5f) is lower than 'd' (0x64).
   */
  public static final int add = 0x7f0a0085;

  public static final int add_audio = 0x7f0a0086;

  public static final int adjust_height = 0x7f0a0087;

  public static final int adjust_width = 0x7f0a0088;

  public static final int advanceProtection = 0x7f0a0089;

  public static final int advertiser_textView = 0x7f0a008a;

  public static final int album_count = 0x7f0a008b;

  public static final int album_detail_layout = 0x7f0a008c;

  public static final int album_name = 0x7f0a008d;

  public static final int album_thumbnail = 0x7f0a008e;

  public static final int albums_list = 0x7f0a008f;

  public static final int alertImage = 0x7f0a0090;

  public static final int alertTitle = 0x7f0a0091;

  public static final int alert_btn_cancel = 0x7f0a0092;

  public static final int alert_btn_ok = 0x7f0a0093;

  public static final int aligned = 0x7f0a0094;

  /**
   * all, allStates and always take 0x95, 0x96 and 0x97. all is a prefix of allStates, so it sorts
   * first. allStates then beats always because 'l' (0x6c) is lower than 'w' (0x77) at the third
   * character.
   */
  public static final int all = 0x7f0a0095;

  public static final int allStates = 0x7f0a0096;

  public static final int always = 0x7f0a0097;

  public static final int anchored = 0x7f0a0098;

  public static final int android_custom_gridview_layout = 0x7f0a0099;

  public static final int android_gridview_image = 0x7f0a009a;

  public static final int android_gridview_text = 0x7f0a009b;

  public static final int animateToEnd = 0x7f0a009c;

  public static final int animateToStart = 0x7f0a009d;

  public static final int antiClockwise = 0x7f0a009e;

  public static final int anticipate = 0x7f0a009f;

  public static final int app = 0x7f0a00a0;

  /**
   * app5 (0xa1) immediately follows app (0xa0) because a bare prefix sorts first, and '5' is lower
   * than every letter that follows "app" in other names.
   */
  public static final int app5 = 0x7f0a00a1;

  /**
   * appList_item_category at 0xa2 sits after app5. 'L' (0x4c) is above '5' (0x35) but below '_',
   * which pushes app_bar_layout down to 0xa5.
   */
  public static final int appList_item_category = 0x7f0a00a2;

  public static final int appLock_setting = 0x7f0a00a3;

  public static final int appNameText = 0x7f0a00a4;

  /**
   * app_bar_layout (0xa5) comes after appNameText (0xa4). Every camel-case continuation of "app"
   * sorts before the underscore forms.
   */
  public static final int app_bar_layout = 0x7f0a00a5;

  public static final int app_icon = 0x7f0a00a6;

  public static final int app_text = 0x7f0a00a7;

  public static final int app_version = 0x7f0a00a8;

  public static final int arc = 0x7f0a00a9;

  public static final int asConfigured = 0x7f0a00aa;

  public static final int as_servername = 0x7f0a00ab;

  public static final int async = 0x7f0a00ac;

  public static final int auto = 0x7f0a00ad;

  public static final int autoComplete = 0x7f0a00ae;

  public static final int autoCompleteToEnd = 0x7f0a00af;

  public static final int autoCompleteToStart = 0x7f0a00b0;

  /**
   * back at 0xb1 starts the b names, which run through the many banner_, btn and button entries.
   * The index is 177 in decimal.
   */
  public static final int back = 0x7f0a00b1;

  public static final int banner_ad_view_container = 0x7f0a00b2;

  public static final int banner_body = 0x7f0a00b3;

  public static final int banner_container = 0x7f0a00b4;

  public static final int banner_content_root = 0x7f0a00b5;

  public static final int banner_control_button = 0x7f0a00b6;

  public static final int banner_control_view = 0x7f0a00b7;

  public static final int banner_image = 0x7f0a00b8;

  public static final int banner_label = 0x7f0a00b9;

  public static final int banner_root = 0x7f0a00ba;

  public static final int banner_square_admob = 0x7f0a00bb;

  public static final int banner_square_fb = 0x7f0a00bc;

  public static final int banner_title = 0x7f0a00bd;

  public static final int barrier = 0x7f0a00be;

  public static final int baseline = 0x7f0a00bf;

  public static final int basin = 0x7f0a00c0;

  public static final int beginOnFirstDraw = 0x7f0a00c1;

  public static final int beginning = 0x7f0a00c2;

  public static final int bestChoice = 0x7f0a00c3;

  public static final int blocking = 0x7f0a00c4;

  public static final int body_scroll = 0x7f0a00c5;

  public static final int body_text_view = 0x7f0a00c6;

  public static final int bold = 0x7f0a00c7;

  public static final int bottom = 0x7f0a00c8;

  public static final int bottom_lay = 0x7f0a00c9;

  public static final int bounce = 0x7f0a00ca;

  public static final int bounceBoth = 0x7f0a00cb;

  public static final int bounceEnd = 0x7f0a00cc;

  public static final int bounceStart = 0x7f0a00cd;

  public static final int browser_actions_header_text = 0x7f0a00ce;

  public static final int browser_actions_menu_item_icon = 0x7f0a00cf;

  public static final int browser_actions_menu_item_text = 0x7f0a00d0;

  public static final int browser_actions_menu_items = 0x7f0a00d1;

  public static final int browser_actions_menu_view = 0x7f0a00d2;

  /**
   * btnBackward at 0xd3 opens the camel-case btn names, which end with btnShuffle at 0xe1. That is
   * 15 entries, all of them placed before btn_buy.
   */
  public static final int btnBackward = 0x7f0a00d3;

  public static final int btnCancel = 0x7f0a00d4;

  public static final int btnClose_card = 0x7f0a00d5;

  public static final int btnForward = 0x7f0a00d6;

  public static final int btnNext = 0x7f0a00d7;

  public static final int btnOk = 0x7f0a00d8;

  public static final int btnPause = 0x7f0a00d9;

  public static final int btnPlay = 0x7f0a00da;

  public static final int btnPlayPause = 0x7f0a00db;

  public static final int btnPopupCTA = 0x7f0a00dc;

  public static final int btnPrevious = 0x7f0a00dd;

  public static final int btnRecord = 0x7f0a00de;

  public static final int btnRepeat = 0x7f0a00df;

  public static final int btnScreenOrientation = 0x7f0a00e0;

  public static final int btnShuffle = 0x7f0a00e1;

  /**
   * btn_buy at 0xe2 follows btnShuffle. Its fourth character, '_' (0x5f), is higher than 'S'
   * (0x53) and every other capital used after "btn".
   */
  public static final int btn_buy = 0x7f0a00e2;

  public static final int btn_close = 0x7f0a00e3;

  public static final int btn_delete = 0x7f0a00e4;

  public static final int btn_dialog_cancel = 0x7f0a00e5;

  public static final int btn_dialog_ok = 0x7f0a00e6;

  public static final int btn_force_close = 0x7f0a00e7;

  public static final int btn_restore_file_cloud = 0x7f0a00e8;

  public static final int btn_restore_file_drop = 0x7f0a00e9;

  public static final int btn_submit = 0x7f0a00ea;

  public static final int btn_upload_file_cloud = 0x7f0a00eb;

  public static final int btn_upload_file_drop = 0x7f0a00ec;

  /**
   * button at 0xed (237) comes after every btn name. At the fourth character, 't' (0x74) is higher
   * than '_', the capitals and the lowercase letters that follow "btn".
   */
  public static final int button = 0x7f0a00ed;

  public static final int button1 = 0x7f0a00ee;

  public static final int button2 = 0x7f0a00ef;

  public static final int button3 = 0x7f0a00f0;

  /**
   * buttonImage at 0xf1 follows button3 at 0xf0. The group for "button" is ordered button,
   * button1, button2, button3, buttonImage, buttonPanel, then button_ names, which matches digits
   * before capitals before underscore.
   */
  public static final int buttonImage = 0x7f0a00f1;

  public static final int buttonPanel = 0x7f0a00f2;

  public static final int button_add_contacts = 0x7f0a00f3;

  public static final int button_before = 0x7f0a00f4;

  public static final int button_check = 0x7f0a00f5;

  public static final int button_forgot = 0x7f0a00f6;

  public static final int button_load_images = 0x7f0a00f7;

  public static final int button_next = 0x7f0a00f8;

  public static final int button_refresh = 0x7f0a00f9;

  public static final int button_save_image = 0x7f0a00fa;

  public static final int button_submit = 0x7f0a00fb;

  public static final int cache_measures = 0x7f0a00fc;

  public static final int callMeasure = 0x7f0a00fd;

  /**
   * cancel sits at 0xfe (254) and cancel_action at 0xff (255), the largest index that fits in one
   * byte. The next entry rolls over into the second byte of the 16-bit index field.
   */
  public static final int cancel = 0x7f0a00fe;

  public static final int cancel_action = 0x7f0a00ff;

  /**
   * cancel_button is at index 0x100 (256). The low 16 bits allow indexes up to 65535, so this
   * field has plenty of room. The full id becomes 0x7f0a0100, with the carry staying inside the
   * entry bits.
   */
  public static final int cancel_button = 0x7f0a0100;

  /**
   * cancelbtn (0x101) follows cancel_button (0x100). After "cancel", '_' (0x5f) is lower than 'b'
   * (0x62).
   */
  public static final int cancelbtn = 0x7f0a0101;

  public static final int cardImg = 0x7f0a0102;

  public static final int cardView_template = 0x7f0a0103;

  public static final int card_content_root = 0x7f0a0104;

  public static final int card_help = 0x7f0a0105;

  public static final int card_icon_image_view = 0x7f0a0106;

  public static final int card_media_view_container = 0x7f0a0107;

  public static final int card_mediaplayer = 0x7f0a0108;

  public static final int card_root = 0x7f0a0109;

  public static final int card_square_admob_native = 0x7f0a010a;

  public static final int card_square_fb_native = 0x7f0a010b;

  public static final int card_view = 0x7f0a010c;

  public static final int card_view_item = 0x7f0a010d;

  public static final int carryVelocity = 0x7f0a010e;

  /**
   * center at 0x10f (271) heads five center-related names that end with center_vertical at 0x113.
   * centerCrop and centerInside sort before center_horizontal because capitals precede the
   * underscore.
   */
  public static final int center = 0x7f0a010f;

  public static final int centerCrop = 0x7f0a0110;

  public static final int centerInside = 0x7f0a0111;

  public static final int center_horizontal = 0x7f0a0112;

  public static final int center_vertical = 0x7f0a0113;

  public static final int chain = 0x7f0a0114;

  public static final int chain2 = 0x7f0a0115;

  public static final int chains = 0x7f0a0116;

  public static final int change = 0x7f0a0117;

  public static final int check = 0x7f0a0118;

  public static final int check_auth_n = 0x7f0a0119;

  public static final int check_reminder = 0x7f0a011a;

  public static final int checkbox = 0x7f0a011b;

  public static final int checked = 0x7f0a011c;

  public static final int chip = 0x7f0a011d;

  public static final int chip1 = 0x7f0a011e;

  public static final int chip2 = 0x7f0a011f;

  public static final int chip3 = 0x7f0a0120;

  public static final int chip_group = 0x7f0a0121;

  /**
   * The seven weekday checkbox ids run from chkFriday at 0x122 to chkWednesday at 0x128 in
   * alphabetical order: Friday, Monday, Saturday, Sunday, Thursday, Tuesday, Wednesday. A weekday
   * number cannot be derived from an id by subtraction. For example, chkMonday minus chkFriday is
   * 1, not the calendar distance.
   */
  public static final int chkFriday = 0x7f0a0122;

  public static final int chkMonday = 0x7f0a0123;

  public static final int chkSaturday = 0x7f0a0124;

  public static final int chkSunday = 0x7f0a0125;

  public static final int chkThursday = 0x7f0a0126;

  public static final int chkTuesday = 0x7f0a0127;

  /**
   * chkWednesday at 0x128 (296) is the last of the seven. 0x128 minus 0x122 plus 1 gives 7
   * contiguous entries.
   */
  public static final int chkWednesday = 0x7f0a0128;

  public static final int chronometer = 0x7f0a0129;

  /**
   * circle at index 0x12a (298) is the lowercase counterpart of Circle at index 5. Each spelling
   * resolves to its own value, so they are never interchangeable.
   */
  public static final int circle = 0x7f0a012a;

  public static final int circle_center = 0x7f0a012b;

  public static final int circular = 0x7f0a012c;

  public static final int clear_text = 0x7f0a012d;

  public static final int clip_horizontal = 0x7f0a012e;

  public static final int clip_vertical = 0x7f0a012f;

  public static final int clockwise = 0x7f0a0130;

  public static final int close = 0x7f0a0131;

  public static final int close_btn = 0x7f0a0132;

  public static final int closest = 0x7f0a0133;

  public static final int collapseActionView = 0x7f0a0134;

  public static final int collapse_button = 0x7f0a0135;

  public static final int collapsed = 0x7f0a0136;

  public static final int compress = 0x7f0a0137;

  public static final int confirm_button = 0x7f0a0138;

  public static final int constraint = 0x7f0a0139;

  public static final int cont_layout = 0x7f0a013a;

  public static final int contact_empty = 0x7f0a013b;

  public static final int contact_fab = 0x7f0a013c;

  public static final int contact_fab1 = 0x7f0a013d;

  public static final int container = 0x7f0a013e;

  public static final int content = 0x7f0a013f;

  public static final int contentPanel = 0x7f0a0140;

  public static final int content_box = 0x7f0a0141;

  public static final int contiguous = 0x7f0a0142;

  public static final int continuousVelocity = 0x7f0a0143;

  public static final int coordinator = 0x7f0a0144;

  public static final int coordinatorLayout = 0x7f0a0145;

  public static final int cos = 0x7f0a0146;

  public static final int counterclockwise = 0x7f0a0147;

  /**
   * crd1 through crd5 take 0x148 through 0x14c in suffix order. Single digits sort the same way as
   * their numbers, so here crd3 minus crd1 is 2. That holds only because these five names are
   * contiguous and each has a single digit.
   */
  public static final int crd1 = 0x7f0a0148;

  public static final int crd2 = 0x7f0a0149;

  public static final int crd3 = 0x7f0a014a;

  public static final int crd4 = 0x7f0a014b;

  public static final int crd5 = 0x7f0a014c;

  public static final int cta_button = 0x7f0a014d;

  public static final int currentState = 0x7f0a014e;

  public static final int current_progress_text_view = 0x7f0a014f;

  public static final int custom = 0x7f0a0150;

  public static final int customCallImage = 0x7f0a0151;

  public static final int customCallSwitch = 0x7f0a0152;

  public static final int customCallText = 0x7f0a0153;

  public static final int customCallText1 = 0x7f0a0154;

  public static final int customCallText2 = 0x7f0a0155;

  public static final int customLabel = 0x7f0a0156;

  public static final int customPanel = 0x7f0a0157;

  public static final int custom_call_switch = 0x7f0a0158;

  public static final int custom_toolbar = 0x7f0a0159;

  public static final int cut = 0x7f0a015a;

  public static final int cvLogo = 0x7f0a015b;

  public static final int cvMain = 0x7f0a015c;

  public static final int cv_nav_ads = 0x7f0a015d;

  /**
   * dark at 0x15e (350) begins the d names, which run through the drag and dropdown entries to
   * duration at 0x190.
   */
  public static final int dark = 0x7f0a015e;

  public static final int date = 0x7f0a015f;

  public static final int date_layout = 0x7f0a0160;

  public static final int date_picker_actions = 0x7f0a0161;

  public static final int decelerate = 0x7f0a0162;

  public static final int decelerateAndComplete = 0x7f0a0163;

  public static final int decor_content_parent = 0x7f0a0164;

  public static final int default_activity_button = 0x7f0a0165;

  public static final int default_app_list_recycler_view = 0x7f0a0166;

  public static final int default_lock_app = 0x7f0a0167;

  public static final int del_neu = 0x7f0a0168;

  public static final int delete = 0x7f0a0169;

  public static final int deltaRelative = 0x7f0a016a;

  public static final int dependency_ordering = 0x7f0a016b;

  public static final int description = 0x7f0a016c;

  public static final int deselect_all = 0x7f0a016d;

  public static final int design_bottom_sheet = 0x7f0a016e;

  public static final int design_menu_item_action_area = 0x7f0a016f;

  public static final int design_menu_item_action_area_stub = 0x7f0a0170;

  public static final int design_menu_item_text = 0x7f0a0171;

  public static final int design_navigation_view = 0x7f0a0172;

  public static final int detailImageView = 0x7f0a0173;

  public static final int dialog_add_lock_add = 0x7f0a0174;

  public static final int dialog_add_lock_appName = 0x7f0a0175;

  public static final int dialog_add_lock_cancel = 0x7f0a0176;

  public static final int dialog_button = 0x7f0a0177;

  public static final int dimensions = 0x7f0a0178;

  public static final int direct = 0x7f0a0179;

  public static final int disableHome = 0x7f0a017a;

  public static final int disableIntraAutoTransition = 0x7f0a017b;

  public static final int disablePostScroll = 0x7f0a017c;

  public static final int disableScroll = 0x7f0a017d;

  public static final int disjoint = 0x7f0a017e;

  public static final int dmax_spots_progress = 0x7f0a017f;

  public static final int dmax_spots_title = 0x7f0a0180;

  public static final int done = 0x7f0a0181;

  public static final int done_reminder = 0x7f0a0182;

  public static final int down = 0x7f0a0183;

  public static final int dragAnticlockwise = 0x7f0a0184;

  public static final int dragClockwise = 0x7f0a0185;

  public static final int dragDown = 0x7f0a0186;

  public static final int dragEnd = 0x7f0a0187;

  public static final int dragLeft = 0x7f0a0188;

  public static final int dragRight = 0x7f0a0189;

  public static final int dragStart = 0x7f0a018a;

  public static final int dragUp = 0x7f0a018b;

  public static final int drawer_layout = 0x7f0a018c;

  public static final int dropdown_editable = 0x7f0a018d;

  public static final int dropdown_menu = 0x7f0a018e;

  public static final int dropdown_noneditable = 0x7f0a018f;

  public static final int duration = 0x7f0a0190;

  public static final int easeIn = 0x7f0a0191;

  public static final int easeInOut = 0x7f0a0192;

  public static final int easeOut = 0x7f0a0193;

  public static final int east = 0x7f0a0194;

  public static final int edit = 0x7f0a0195;

  /**
   * This begins the longest uniform group: 97 editText_ names from 0x196 (406) through
   * editText_weight at 0x1f6 (502). The last value minus the first is 0x60, or 96, and adding 1
   * gives 97.
   */
  public static final int editText_aba_routing_number = 0x7f0a0196;

  public static final int editText_account_holder = 0x7f0a0197;

  public static final int editText_account_number = 0x7f0a0198;

  public static final int editText_account_type = 0x7f0a0199;

  public static final int editText_accountnumber = 0x7f0a019a;

  public static final int editText_address = 0x7f0a019b;

  public static final int editText_authentication_method = 0x7f0a019c;

  public static final int editText_authority = 0x7f0a019d;

  public static final int editText_bank_name = 0x7f0a019e;

  public static final int editText_bankname = 0x7f0a019f;

  public static final int editText_blood_group = 0x7f0a01a0;

  public static final int editText_business_status = 0x7f0a01a1;

  public static final int editText_card_name = 0x7f0a01a2;

  public static final int editText_card_number = 0x7f0a01a3;

  public static final int editText_card_title = 0x7f0a01a4;

  public static final int editText_cardname = 0x7f0a01a5;

  public static final int editText_cardnumber = 0x7f0a01a6;

  public static final int editText_cell = 0x7f0a01a7;

  public static final int editText_city = 0x7f0a01a8;

  public static final int editText_city_location = 0x7f0a01a9;

  public static final int editText_class = 0x7f0a01aa;

  public static final int editText_company = 0x7f0a01ab;

  public static final int editText_company_name = 0x7f0a01ac;

  public static final int editText_country_org = 0x7f0a01ad;

  public static final int editText_coverage_type = 0x7f0a01ae;

  /**
   * editText_custom1 through editText_custom7 take 0x1af through 0x1b5. custom3 minus custom1 is
   * therefore 2, because the single-digit suffixes sort in numeric order.
   */
  public static final int editText_custom1 = 0x7f0a01af;

  public static final int editText_custom2 = 0x7f0a01b0;

  public static final int editText_custom3 = 0x7f0a01b1;

  public static final int editText_custom4 = 0x7f0a01b2;

  public static final int editText_custom5 = 0x7f0a01b3;

  public static final int editText_custom6 = 0x7f0a01b4;

  public static final int editText_custom7 = 0x7f0a01b5;

  public static final int editText_cvc = 0x7f0a01b6;

  public static final int editText_date_issued = 0x7f0a01b7;

  public static final int editText_date_of_birth = 0x7f0a01b8;

  public static final int editText_date_of_expiry = 0x7f0a01b9;

  public static final int editText_date_of_issue = 0x7f0a01ba;

  public static final int editText_date_of_issued = 0x7f0a01bb;

  public static final int editText_email = 0x7f0a01bc;

  public static final int editText_emergency_number = 0x7f0a01bd;

  public static final int editText_established_date = 0x7f0a01be;

  public static final int editText_expiration_date = 0x7f0a01bf;

  public static final int editText_expiry_date = 0x7f0a01c0;

  public static final int editText_eye_color = 0x7f0a01c1;

  public static final int editText_fax = 0x7f0a01c2;

  public static final int editText_first_name = 0x7f0a01c3;

  public static final int editText_gender = 0x7f0a01c4;

  public static final int editText_given_name = 0x7f0a01c5;

  public static final int editText_hair_color = 0x7f0a01c6;

  public static final int editText_health_number = 0x7f0a01c7;

  public static final int editText_height = 0x7f0a01c8;

  public static final int editText_holdername = 0x7f0a01c9;

  public static final int editText_id_number = 0x7f0a01ca;

  public static final int editText_infection_allergy = 0x7f0a01cb;

  public static final int editText_issuing_date = 0x7f0a01cc;

  public static final int editText_last_name = 0x7f0a01cd;

  public static final int editText_license_holder = 0x7f0a01ce;

  public static final int editText_license_name = 0x7f0a01cf;

  public static final int editText_media_response = 0x7f0a01d0;

  public static final int editText_member_name = 0x7f0a01d1;

  public static final int editText_member_number = 0x7f0a01d2;

  public static final int editText_mother_name = 0x7f0a01d3;

  public static final int editText_name = 0x7f0a01d4;

  public static final int editText_nic = 0x7f0a01d5;

  public static final int editText_note = 0x7f0a01d6;

  public static final int editText_passport_card_number = 0x7f0a01d7;

  public static final int editText_passport_number = 0x7f0a01d8;

  public static final int editText_password = 0x7f0a01d9;

  public static final int editText_phone_number = 0x7f0a01da;

  public static final int editText_phonenumber = 0x7f0a01db;

  public static final int editText_pin = 0x7f0a01dc;

  /**
   * editText_pin2 at 0x1dd directly follows editText_pin at 0x1dc because the shorter name is a
   * prefix of the longer one.
   */
  public static final int editText_pin2 = 0x7f0a01dd;

  public static final int editText_place_of_birth = 0x7f0a01de;

  public static final int editText_plan = 0x7f0a01df;

  public static final int editText_port = 0x7f0a01e0;

  public static final int editText_product_rating = 0x7f0a01e1;

  public static final int editText_provider = 0x7f0a01e2;

  public static final int editText_rating = 0x7f0a01e3;

  public static final int editText_rewards = 0x7f0a01e4;

  public static final int editText_server = 0x7f0a01e5;

  public static final int editText_sex = 0x7f0a01e6;

  public static final int editText_sort_code = 0x7f0a01e7;

  public static final int editText_start_date = 0x7f0a01e8;

  public static final int editText_state = 0x7f0a01e9;

  public static final int editText_surname = 0x7f0a01ea;

  public static final int editText_swift_code = 0x7f0a01eb;

  public static final int editText_telephone = 0x7f0a01ec;

  public static final int editText_title = 0x7f0a01ed;

  public static final int editText_type = 0x7f0a01ee;

  public static final int editText_url = 0x7f0a01ef;

  public static final int editText_user_id = 0x7f0a01f0;

  public static final int editText_user_name = 0x7f0a01f1;

  public static final int editText_username = 0x7f0a01f2;

  public static final int editText_usesSSL = 0x7f0a01f3;

  public static final int editText_website = 0x7f0a01f4;

  public static final int editText_website_name = 0x7f0a01f5;

  public static final int editText_weight = 0x7f0a01f6;

  /**
   * edit_confirm_password at 0x1f7 (503) follows every editText_ name. At the fifth character, 'T'
   * (0x54) is lower than '_' (0x5f).
   */
  public static final int edit_confirm_password = 0x7f0a01f7;

  public static final int edit_query = 0x7f0a01f8;

  public static final int edit_question_answer = 0x7f0a01f9;

  public static final int edit_text_contact_name = 0x7f0a01fa;

  public static final int edit_text_contact_number = 0x7f0a01fb;

  public static final int edit_text_password = 0x7f0a01fc;

  public static final int edit_text_url = 0x7f0a01fd;

  public static final int edit_txt_title = 0x7f0a01fe;

  public static final int edit_verify_digit = 0x7f0a01ff;

  /**
   * edittext_dropdown_editable at 0x200 (512) differs from the editText_ names only in case, yet
   * it is 0x6a entries past editText_aba_routing_number. dropdown_editable, at 0x18d, is a third,
   * unrelated value.
   */
  public static final int edittext_dropdown_editable = 0x7f0a0200;

  public static final int edittext_dropdown_noneditable = 0x7f0a0201;

  public static final int edt_desc = 0x7f0a0202;

  public static final int edt_title = 0x7f0a0203;

  public static final int elastic = 0x7f0a0204;

  /**
   * end sits at index 0x205 (517). It is the counterpart by name of start at 0x4a4, but the two
   * are 671 entries apart, so nothing about one can be computed from the other.
   */
  public static final int end = 0x7f0a0205;

  public static final int endToStart = 0x7f0a0206;

  public static final int end_padder = 0x7f0a0207;

  public static final int enterAlways = 0x7f0a0208;

  public static final int enterAlwaysCollapsed = 0x7f0a0209;

  public static final int exitUntilCollapsed = 0x7f0a020a;

  /**
   * This begins 49 exo_ names, from 0x20b (523) through exo_vr at 0x23b (571). 0x23b minus 0x20b
   * is 0x30, or 48, and adding 1 gives 49.
   */
  public static final int exo_ad_overlay = 0x7f0a020b;

  public static final int exo_artwork = 0x7f0a020c;

  public static final int exo_audio_track = 0x7f0a020d;

  public static final int exo_basic_controls = 0x7f0a020e;

  public static final int exo_bottom_bar = 0x7f0a020f;

  public static final int exo_buffering = 0x7f0a0210;

  public static final int exo_center_controls = 0x7f0a0211;

  public static final int exo_check = 0x7f0a0212;

  public static final int exo_content_frame = 0x7f0a0213;

  public static final int exo_controller = 0x7f0a0214;

  public static final int exo_controller_placeholder = 0x7f0a0215;

  public static final int exo_controls_background = 0x7f0a0216;

  public static final int exo_duration = 0x7f0a0217;

  public static final int exo_error_message = 0x7f0a0218;

  public static final int exo_extra_controls = 0x7f0a0219;

  public static final int exo_extra_controls_scroll_view = 0x7f0a021a;

  public static final int exo_ffwd = 0x7f0a021b;

  public static final int exo_ffwd_with_amount = 0x7f0a021c;

  public static final int exo_fullscreen = 0x7f0a021d;

  public static final int exo_icon = 0x7f0a021e;

  public static final int exo_main_text = 0x7f0a021f;

  public static final int exo_minimal_controls = 0x7f0a0220;

  public static final int exo_minimal_fullscreen = 0x7f0a0221;

  public static final int exo_next = 0x7f0a0222;

  public static final int exo_overflow_hide = 0x7f0a0223;

  public static final int exo_overflow_show = 0x7f0a0224;

  public static final int exo_overlay = 0x7f0a0225;

  public static final int exo_pause = 0x7f0a0226;

  public static final int exo_play = 0x7f0a0227;

  public static final int exo_play_pause = 0x7f0a0228;

  public static final int exo_playback_speed = 0x7f0a0229;

  public static final int exo_position = 0x7f0a022a;

  public static final int exo_prev = 0x7f0a022b;

  public static final int exo_progress = 0x7f0a022c;

  public static final int exo_progress_placeholder = 0x7f0a022d;

  public static final int exo_repeat_toggle = 0x7f0a022e;

  public static final int exo_rew = 0x7f0a022f;

  public static final int exo_rew_with_amount = 0x7f0a0230;

  public static final int exo_settings = 0x7f0a0231;

  public static final int exo_settings_listview = 0x7f0a0232;

  public static final int exo_shuffle = 0x7f0a0233;

  public static final int exo_shutter = 0x7f0a0234;

  public static final int exo_sub_text = 0x7f0a0235;

  public static final int exo_subtitle = 0x7f0a0236;

  public static final int exo_subtitles = 0x7f0a0237;

  public static final int exo_text = 0x7f0a0238;

  public static final int exo_time = 0x7f0a0239;

  public static final int exo_track_selection_view = 0x7f0a023a;

  public static final int exo_vr = 0x7f0a023b;

  public static final int expand_activities_button = 0x7f0a023c;

  public static final int expanded = 0x7f0a023d;

  public static final int expanded_menu = 0x7f0a023e;

  /**
   * fab at 0x23f is followed by the camel-case fab names (0x240 to 0x246), then fab_add at 0x247
   * and the other fab_ names, and finally fabdone at 0x251. The ordering is capitals, underscore,
   * lowercase.
   */
  public static final int fab = 0x7f0a023f;

  public static final int fabCont_card = 0x7f0a0240;

  public static final int fabCreate_card = 0x7f0a0241;

  public static final int fabDone_card = 0x7f0a0242;

  public static final int fabMusic_card1 = 0x7f0a0243;

  public static final int fabNotes_card = 0x7f0a0244;

  public static final int fabPhoto_card = 0x7f0a0245;

  public static final int fabTodo_card = 0x7f0a0246;

  public static final int fab_add = 0x7f0a0247;

  public static final int fab_card = 0x7f0a0248;

  public static final int fab_done = 0x7f0a0249;

  public static final int fab_done1 = 0x7f0a024a;

  public static final int fab_done2 = 0x7f0a024b;

  public static final int fab_expand_menu_button = 0x7f0a024c;

  public static final int fab_hide_from_gallery = 0x7f0a024d;

  public static final int fab_hide_from_gallery1 = 0x7f0a024e;

  public static final int fab_label = 0x7f0a024f;

  public static final int fab_play = 0x7f0a0250;

  public static final int fabdone = 0x7f0a0251;

  public static final int fabdone1 = 0x7f0a0252;

  /**
   * face1 at 0x253 follows fabdone1 at 0x252. "fab" and "fac" first differ at the third character,
   * where 'b' (0x62) is lower than 'c' (0x63).
   */
  public static final int face1 = 0x7f0a0253;

  public static final int faceDownAction = 0x7f0a0254;

  public static final int faceDownLock = 0x7f0a0255;

  public static final int faceDownLocks = 0x7f0a0256;

  public static final int fade = 0x7f0a0257;

  /**
   * fake, fakeCover and fake_cover take 0x258, 0x259 and 0x25a. These are three spellings and
   * three values, so fakeCover and fake_cover are never the same view.
   */
  public static final int fake = 0x7f0a0258;

  public static final int fakeCover = 0x7f0a0259;

  public static final int fake_cover = 0x7f0a025a;

  public static final int faq_add = 0x7f0a025b;

  public static final int faq_alert = 0x7f0a025c;

  public static final int faq_delete = 0x7f0a025d;

  public static final int faq_deselect = 0x7f0a025e;

  public static final int faq_lock = 0x7f0a025f;

  public static final int faq_search = 0x7f0a0260;

  public static final int faq_select = 0x7f0a0261;

  public static final int faq_title = 0x7f0a0262;

  public static final int faq_unlock = 0x7f0a0263;

  public static final int fastscroll = 0x7f0a0264;

  public static final int file_length_text_view = 0x7f0a0265;

  public static final int file_name_text_view = 0x7f0a0266;

  public static final int fill = 0x7f0a0267;

  public static final int fill_horizontal = 0x7f0a0268;

  public static final int fill_vertical = 0x7f0a0269;

  public static final int filled = 0x7f0a026a;

  public static final int fingerprint_icon = 0x7f0a026b;

  public static final int fingerprint_status = 0x7f0a026c;

  public static final int fit = 0x7f0a026d;

  public static final int fitCenter = 0x7f0a026e;

  public static final int fitEnd = 0x7f0a026f;

  public static final int fitStart = 0x7f0a0270;

  public static final int fitToContents = 0x7f0a0271;

  public static final int fitXY = 0x7f0a0272;

  public static final int fixed = 0x7f0a0273;

  public static final int fixed_height = 0x7f0a0274;

  public static final int fixed_width = 0x7f0a0275;

  public static final int fl_ads = 0x7f0a0276;

  public static final int flat = 0x7f0a0277;

  public static final int flip = 0x7f0a0278;

  public static final int floating = 0x7f0a0279;

  public static final int forever = 0x7f0a027a;

  public static final int fragment_container = 0x7f0a027b;

  public static final int fragment_container_view_tag = 0x7f0a027c;

  public static final int fragment_record = 0x7f0a027d;

  public static final int fram = 0x7f0a027e;

  public static final int framcommon = 0x7f0a027f;

  public static final int frost = 0x7f0a0280;

  public static final int fullscreen_header = 0x7f0a0281;

  public static final int ghost_view = 0x7f0a0282;

  public static final int ghost_view_holder = 0x7f0a0283;

  public static final int glide_custom_view_target_tag = 0x7f0a0284;

  public static final int goDesktopView = 0x7f0a0285;

  public static final int goMobileView = 0x7f0a0286;

  public static final int gone = 0x7f0a0287;

  public static final int graph = 0x7f0a0288;

  public static final int graph_wrap = 0x7f0a0289;

  public static final int group_divider = 0x7f0a028a;

  public static final int grouping = 0x7f0a028b;

  public static final int groups = 0x7f0a028c;

  public static final int grp1 = 0x7f0a028d;

  public static final int grp2 = 0x7f0a028e;

  public static final int grp3 = 0x7f0a028f;

  public static final int grp4 = 0x7f0a0290;

  public static final int guideline = 0x7f0a0291;

  public static final int header_premium = 0x7f0a0292;

  public static final int header_title = 0x7f0a0293;

  public static final int hidden = 0x7f0a0294;

  public static final int hide2 = 0x7f0a0295;

  public static final int hideable = 0x7f0a0296;

  public static final int home = 0x7f0a0297;

  public static final int homeAsUp = 0x7f0a0298;

  public static final int honorRequest = 0x7f0a0299;

  public static final int horizontal = 0x7f0a029a;

  public static final int horizontal_only = 0x7f0a029b;

  /**
   * ic_close at 0x29c sorts before icon at 0x29d. After "ic", '_' (0x5f) is lower than 'o' (0x6f).
   */
  public static final int ic_close = 0x7f0a029c;

  public static final int icon = 0x7f0a029d;

  public static final int iconImg = 0x7f0a029e;

  public static final int icon_group = 0x7f0a029f;

  public static final int icon_image_view = 0x7f0a02a0;

  public static final int icon_only = 0x7f0a02a1;

  public static final int ifRoom = 0x7f0a02a2;

  public static final int ignore = 0x7f0a02a3;

  public static final int ignoreRequest = 0x7f0a02a4;

  /**
   * image (0x2a5), imageView (0x2a6), imageView2 (0x2a7) and image_add_item (0x2a8) show the full
   * rule in a row: the bare prefix first, then capitals, then the same name with a digit, then the
   * underscore.
   */
  public static final int image = 0x7f0a02a5;

  public static final int imageView = 0x7f0a02a6;

  public static final int imageView2 = 0x7f0a02a7;

  public static final int image_add_item = 0x7f0a02a8;

  public static final int image_app_icon = 0x7f0a02a9;

  public static final int image_call = 0x7f0a02aa;

  public static final int image_check = 0x7f0a02ab;

  public static final int image_content_root = 0x7f0a02ac;

  public static final int image_fake_cover = 0x7f0a02ad;

  public static final int image_forgot_password = 0x7f0a02ae;

  public static final int image_item = 0x7f0a02af;

  public static final int image_layout = 0x7f0a02b0;

  public static final int image_logo = 0x7f0a02b1;

  public static final int image_more_app = 0x7f0a02b2;

  public static final int image_neu = 0x7f0a02b3;

  public static final int image_premium_plan = 0x7f0a02b4;

  public static final int image_rate_us = 0x7f0a02b5;

  public static final int image_root = 0x7f0a02b6;

  public static final int image_selected = 0x7f0a02b7;

  public static final int image_share = 0x7f0a02b8;

  public static final int image_theme = 0x7f0a02b9;

  public static final int image_thumbnail = 0x7f0a02ba;

  public static final int image_v = 0x7f0a02bb;

  public static final int image_video_icon = 0x7f0a02bc;

  public static final int image_view = 0x7f0a02bd;

  public static final int images_list = 0x7f0a02be;

  public static final int images_pager = 0x7f0a02bf;

  /**
   * img5 at 0x2c0 precedes imgExtraImage at 0x2c1, and both precede img_category at 0x2c5, because
   * '5' is below the capitals and the capitals are below '_'.
   */
  public static final int img5 = 0x7f0a02c0;

  public static final int imgExtraImage = 0x7f0a02c1;

  public static final int imgExtraScreen = 0x7f0a02c2;

  public static final int imgLogo = 0x7f0a02c3;

  public static final int imgScreen = 0x7f0a02c4;

  public static final int img_category = 0x7f0a02c5;

  public static final int img_deselect = 0x7f0a02c6;

  public static final int img_finger = 0x7f0a02c7;

  public static final int img_icon = 0x7f0a02c8;

  public static final int img_note = 0x7f0a02c9;

  public static final int img_select = 0x7f0a02ca;

  public static final int img_share = 0x7f0a02cb;

  public static final int img_unhide = 0x7f0a02cc;

  public static final int immediateStop = 0x7f0a02cd;

  public static final int include_banner = 0x7f0a02ce;

  public static final int include_header = 0x7f0a02cf;

  public static final int included = 0x7f0a02d0;

  public static final int indicator_dots = 0x7f0a02d1;

  public static final int info = 0x7f0a02d2;

  public static final int info_action = 0x7f0a02d3;

  public static final int info_delete = 0x7f0a02d4;

  public static final int info_settings = 0x7f0a02d5;

  public static final int inner_parent_layout = 0x7f0a02d6;

  public static final int ins = 0x7f0a02d7;

  public static final int interstitial_control_button = 0x7f0a02d8;

  public static final int interstitial_control_view = 0x7f0a02d9;

  public static final int intru_delete = 0x7f0a02da;

  public static final int intruderLayout = 0x7f0a02db;

  public static final int intruderSwitch = 0x7f0a02dc;

  public static final int intruder_empty = 0x7f0a02dd;

  public static final int intruder_recycler_view = 0x7f0a02de;

  public static final int invisible = 0x7f0a02df;

  public static final int inward = 0x7f0a02e0;

  public static final int italic = 0x7f0a02e1;

  public static final int item_detail_recycler = 0x7f0a02e2;

  public static final int item_touch_helper_previous_elevation = 0x7f0a02e3;

  public static final int ivIcon = 0x7f0a02e4;

  public static final int ivLogo = 0x7f0a02e5;

  public static final int ivPopupClose = 0x7f0a02e6;

  public static final int ivPopupImage = 0x7f0a02e7;

  public static final int ivPopupLogo = 0x7f0a02e8;

  public static final int ivtext = 0x7f0a02e9;

  public static final int ivtext1 = 0x7f0a02ea;

  public static final int jumpToEnd = 0x7f0a02eb;

  public static final int jumpToStart = 0x7f0a02ec;

  public static final int labelBottom = 0x7f0a02ed;

  public static final int labeled = 0x7f0a02ee;

  public static final int lay = 0x7f0a02ef;

  public static final int lay1 = 0x7f0a02f0;

  public static final int lay2 = 0x7f0a02f1;

  /**
   * layout at 0x2f2 (754) comes before layoutDots and layoutHeader, which come before
   * layout_action at 0x2f5. The layout_ names then run to layout_wednesday at 0x31b.
   */
  public static final int layout = 0x7f0a02f2;

  public static final int layoutDots = 0x7f0a02f3;

  public static final int layoutHeader = 0x7f0a02f4;

  public static final int layout_action = 0x7f0a02f5;

  public static final int layout_add = 0x7f0a02f6;

  public static final int layout_ads = 0x7f0a02f7;

  public static final int layout_applock = 0x7f0a02f8;

  public static final int layout_atm = 0x7f0a02f9;

  public static final int layout_audio = 0x7f0a02fa;

  public static final int layout_bottom = 0x7f0a02fb;

  public static final int layout_break_in_alert = 0x7f0a02fc;

  public static final int layout_browser = 0x7f0a02fd;

  public static final int layout_check = 0x7f0a02fe;

  public static final int layout_contacts = 0x7f0a02ff;

  public static final int layout_dialog = 0x7f0a0300;

  public static final int layout_drawer = 0x7f0a0301;

  public static final int layout_drawer_item = 0x7f0a0302;

  public static final int layout_edit = 0x7f0a0303;

  public static final int layout_finger = 0x7f0a0304;

  public static final int layout_forgot = 0x7f0a0305;

  /**
   * The weekday layout ids are not contiguous: friday is 0x306, monday 0x30b, saturday 0x310,
   * sunday 0x313, thursday 0x314, tuesday 0x317 and wednesday 0x31b. Other layout_ names fall
   * between them, so each must be referenced by name.
   */
  public static final int layout_friday = 0x7f0a0306;

  public static final int layout_help = 0x7f0a0307;

  public static final int layout_logo = 0x7f0a0308;

  public static final int layout_main = 0x7f0a0309;

  public static final int layout_mediaplayer = 0x7f0a030a;

  public static final int layout_monday = 0x7f0a030b;

  public static final int layout_password_next = 0x7f0a030c;

  public static final int layout_photos = 0x7f0a030d;

  public static final int layout_premium = 0x7f0a030e;

  public static final int layout_privacy = 0x7f0a030f;

  public static final int layout_saturday = 0x7f0a0310;

  public static final int layout_secure_notes = 0x7f0a0311;

  public static final int layout_social_media = 0x7f0a0312;

  public static final int layout_sunday = 0x7f0a0313;

  public static final int layout_thursday = 0x7f0a0314;

  public static final int layout_to_do_list = 0x7f0a0315;

  public static final int layout_top = 0x7f0a0316;

  public static final int layout_tuesday = 0x7f0a0317;

  public static final int layout_url_serach = 0x7f0a0318;

  public static final int layout_videos = 0x7f0a0319;

  public static final int layout_wallet = 0x7f0a031a;

  public static final int layout_wednesday = 0x7f0a031b;

  /**
   * left sits at 0x31c (796) and right at 0x443 (1091), 295 entries apart. Mirrored names give no
   * numeric relation between their ids.
   */
  public static final int left = 0x7f0a031c;

  public static final int leftBottom = 0x7f0a031d;

  public static final int leftToRight = 0x7f0a031e;

  public static final int leftTop = 0x7f0a031f;

  public static final int left_drawer = 0x7f0a0320;

  public static final int legacy = 0x7f0a0321;

  public static final int light = 0x7f0a0322;

  public static final int lin = 0x7f0a0323;

  public static final int lin_exit = 0x7f0a0324;

  public static final int line1 = 0x7f0a0325;

  public static final int line3 = 0x7f0a0326;

  public static final int linear = 0x7f0a0327;

  public static final int linearLayout = 0x7f0a0328;

  public static final int linearLayout3 = 0x7f0a0329;

  public static final int listMode = 0x7f0a032a;

  public static final int listName = 0x7f0a032b;

  public static final int listView = 0x7f0a032c;

  public static final int list_item = 0x7f0a032d;

  public static final int list_recycler_view = 0x7f0a032e;

  public static final int listsearch = 0x7f0a032f;

  public static final int llCountry = 0x7f0a0330;

  public static final int llMain = 0x7f0a0331;

  public static final int llStatus = 0x7f0a0332;

  public static final int llTop = 0x7f0a0333;

  public static final int llVpnStatus = 0x7f0a0334;

  public static final int llWelcomeBtn1 = 0x7f0a0335;

  public static final int lockAppCheckbox = 0x7f0a0336;

  public static final int lock_container = 0x7f0a0337;

  public static final int lock_footer_b_left = 0x7f0a0338;

  public static final int lock_footer_b_right = 0x7f0a0339;

  public static final int lock_footer_buttons = 0x7f0a033a;

  public static final int lock_forgot_password = 0x7f0a033b;

  public static final int lock_img_background = 0x7f0a033c;

  public static final int lock_iv_app_icon = 0x7f0a033d;

  public static final int lock_iv_background = 0x7f0a033e;

  public static final int lock_lockview = 0x7f0a033f;

  public static final int lock_root_view = 0x7f0a0340;

  public static final int lock_tv_desc = 0x7f0a0341;

  public static final int lock_tv_footer = 0x7f0a0342;

  public static final int lock_tv_password = 0x7f0a0343;

  public static final int lock_tv_title = 0x7f0a0344;

  public static final int lock_txt_desc = 0x7f0a0345;

  public static final int lock_txt_title = 0x7f0a0346;

  public static final int lock_type_button = 0x7f0a0347;

  public static final int logo = 0x7f0a0348;

  /**
   * masked at 0x349 (841) follows logo at 0x348. The m names begin here, including the md_ and
   * mtrl_ groups further on.
   */
  public static final int masked = 0x7f0a0349;

  public static final int match_constraint = 0x7f0a034a;

  public static final int match_parent = 0x7f0a034b;

  public static final int material_clock_display = 0x7f0a034c;

  public static final int material_clock_face = 0x7f0a034d;

  public static final int material_clock_hand = 0x7f0a034e;

  public static final int material_clock_period_am_button = 0x7f0a034f;

  public static final int material_clock_period_pm_button = 0x7f0a0350;

  public static final int material_clock_period_toggle = 0x7f0a0351;

  public static final int material_hour_text_input = 0x7f0a0352;

  public static final int material_hour_tv = 0x7f0a0353;

  public static final int material_label = 0x7f0a0354;

  public static final int material_minute_text_input = 0x7f0a0355;

  public static final int material_minute_tv = 0x7f0a0356;

  public static final int material_textinput_timepicker = 0x7f0a0357;

  public static final int material_timepicker_cancel_button = 0x7f0a0358;

  public static final int material_timepicker_container = 0x7f0a0359;

  public static final int material_timepicker_edit_text = 0x7f0a035a;

  public static final int material_timepicker_mode_button = 0x7f0a035b;

  public static final int material_timepicker_ok_button = 0x7f0a035c;

  public static final int material_timepicker_view = 0x7f0a035d;

  public static final int material_value_index = 0x7f0a035e;

  public static final int matrix = 0x7f0a035f;

  /**
   * md_buttonDefaultNegative, md_buttonDefaultNeutral and md_buttonDefaultPositive take 0x360
   * through 0x362. Negative precedes Neutral because 'g' (0x67) is lower than 'u' (0x75) at the
   * third character after the capital N.
   */
  public static final int md_buttonDefaultNegative = 0x7f0a0360;

  public static final int md_buttonDefaultNeutral = 0x7f0a0361;

  public static final int md_buttonDefaultPositive = 0x7f0a0362;

  public static final int md_content = 0x7f0a0363;

  public static final int md_contentListViewFrame = 0x7f0a0364;

  public static final int md_contentRecyclerView = 0x7f0a0365;

  public static final int md_contentScrollView = 0x7f0a0366;

  public static final int md_control = 0x7f0a0367;

  public static final int md_customViewFrame = 0x7f0a0368;

  public static final int md_icon = 0x7f0a0369;

  public static final int md_label = 0x7f0a036a;

  public static final int md_minMax = 0x7f0a036b;

  public static final int md_promptCheckbox = 0x7f0a036c;

  public static final int md_root = 0x7f0a036d;

  public static final int md_title = 0x7f0a036e;

  public static final int md_titleFrame = 0x7f0a036f;

  public static final int media_actions = 0x7f0a0370;

  public static final int media_controller_compat_view_tag = 0x7f0a0371;

  public static final int media_view_container = 0x7f0a0372;

  public static final int message = 0x7f0a0373;

  public static final int message_body = 0x7f0a0374;

  public static final int message_title = 0x7f0a0375;

  public static final int middle = 0x7f0a0376;

  public static final int mini = 0x7f0a0377;

  public static final int modal_content_root = 0x7f0a0378;

  public static final int modal_root = 0x7f0a0379;

  public static final int month_grid = 0x7f0a037a;

  public static final int month_navigation_bar = 0x7f0a037b;

  public static final int month_navigation_fragment_toggle = 0x7f0a037c;

  public static final int month_navigation_next = 0x7f0a037d;

  public static final int month_navigation_previous = 0x7f0a037e;

  public static final int month_title = 0x7f0a037f;

  public static final int motion_base = 0x7f0a0380;

  public static final int mrec_ad_view_container = 0x7f0a0381;

  public static final int mrec_control_button = 0x7f0a0382;

  public static final int mrec_control_view = 0x7f0a0383;

  /**
   * mtrl_anchor_parent at 0x384 opens the mtrl_ names, which run to mtrl_view_tag_bottom_padding
   * at 0x39a. That is 23 contiguous entries.
   */
  public static final int mtrl_anchor_parent = 0x7f0a0384;

  public static final int mtrl_calendar_day_selector_frame = 0x7f0a0385;

  public static final int mtrl_calendar_days_of_week = 0x7f0a0386;

  public static final int mtrl_calendar_frame = 0x7f0a0387;

  public static final int mtrl_calendar_main_pane = 0x7f0a0388;

  public static final int mtrl_calendar_months = 0x7f0a0389;

  public static final int mtrl_calendar_selection_frame = 0x7f0a038a;

  public static final int mtrl_calendar_text_input_frame = 0x7f0a038b;

  public static final int mtrl_calendar_year_selector_frame = 0x7f0a038c;

  public static final int mtrl_card_checked_layer_id = 0x7f0a038d;

  public static final int mtrl_child_content_container = 0x7f0a038e;

  public static final int mtrl_internal_children_alpha_tag = 0x7f0a038f;

  public static final int mtrl_motion_snapshot_view = 0x7f0a0390;

  public static final int mtrl_picker_fullscreen = 0x7f0a0391;

  public static final int mtrl_picker_header = 0x7f0a0392;

  public static final int mtrl_picker_header_selection_text = 0x7f0a0393;

  public static final int mtrl_picker_header_title_and_selection = 0x7f0a0394;

  public static final int mtrl_picker_header_toggle = 0x7f0a0395;

  public static final int mtrl_picker_text_input_date = 0x7f0a0396;

  public static final int mtrl_picker_text_input_range_end = 0x7f0a0397;

  public static final int mtrl_picker_text_input_range_start = 0x7f0a0398;

  public static final int mtrl_picker_title_text = 0x7f0a0399;

  public static final int mtrl_view_tag_bottom_padding = 0x7f0a039a;

  public static final int multiply = 0x7f0a039b;

  public static final int music_empty = 0x7f0a039c;

  public static final int music_fab = 0x7f0a039d;

  public static final int music_fab1 = 0x7f0a039e;

  public static final int music_recycler_view = 0x7f0a039f;

  public static final int n_listsearch = 0x7f0a03a0;

  public static final int nativeAdFrame = 0x7f0a03a1;

  public static final int native_ad_call_to_action = 0x7f0a03a2;

  public static final int native_ad_container = 0x7f0a03a3;

  public static final int native_ad_content_linear_layout = 0x7f0a03a4;

  public static final int native_ad_icon = 0x7f0a03a5;

  public static final int native_ad_media = 0x7f0a03a6;

  public static final int native_ad_social_context = 0x7f0a03a7;

  public static final int native_ad_sponsored_label = 0x7f0a03a8;

  public static final int native_ad_title = 0x7f0a03a9;

  public static final int native_ad_view_container = 0x7f0a03aa;

  public static final int native_advertiser_text_view = 0x7f0a03ab;

  public static final int native_body_text_view = 0x7f0a03ac;

  public static final int native_control_button = 0x7f0a03ad;

  public static final int native_control_view = 0x7f0a03ae;

  public static final int native_cta_button = 0x7f0a03af;

  public static final int native_icon_and_text_layout = 0x7f0a03b0;

  public static final int native_icon_image_view = 0x7f0a03b1;

  public static final int native_icon_view = 0x7f0a03b2;

  public static final int native_leader_icon_and_text_layout = 0x7f0a03b3;

  public static final int native_media_content_view = 0x7f0a03b4;

  public static final int native_title_text_view = 0x7f0a03b5;

  public static final int navigation_bar_item_active_indicator_view = 0x7f0a03b6;

  public static final int navigation_bar_item_icon_container = 0x7f0a03b7;

  public static final int navigation_bar_item_icon_view = 0x7f0a03b8;

  public static final int navigation_bar_item_labels_group = 0x7f0a03b9;

  public static final int navigation_bar_item_large_label_view = 0x7f0a03ba;

  public static final int navigation_bar_item_small_label_view = 0x7f0a03bb;

  public static final int navigation_header_container = 0x7f0a03bc;

  public static final int neu_ca = 0x7f0a03bd;

  public static final int neu_card = 0x7f0a03be;

  public static final int neu_close = 0x7f0a03bf;

  public static final int neu_dots = 0x7f0a03c0;

  public static final int neu_imgExtraImage = 0x7f0a03c1;

  public static final int neu_imgExtraScreen = 0x7f0a03c2;

  public static final int neu_imgScreen = 0x7f0a03c3;

  public static final int neu_item = 0x7f0a03c4;

  public static final int neu_pass = 0x7f0a03c5;

  public static final int neu_progress = 0x7f0a03c6;

  public static final int neu_progress1 = 0x7f0a03c7;

  public static final int neu_search = 0x7f0a03c8;

  public static final int neu_title = 0x7f0a03c9;

  public static final int neu_toggle = 0x7f0a03ca;

  public static final int never = 0x7f0a03cb;

  public static final int neverCompleteToEnd = 0x7f0a03cc;

  public static final int neverCompleteToStart = 0x7f0a03cd;

  public static final int next = 0x7f0a03ce;

  public static final int nextBtn = 0x7f0a03cf;

  public static final int noScroll = 0x7f0a03d0;

  public static final int noState = 0x7f0a03d1;

  public static final int none = 0x7f0a03d2;

  public static final int normal = 0x7f0a03d3;

  public static final int north = 0x7f0a03d4;

  public static final int notes_empty = 0x7f0a03d5;

  public static final int notification_background = 0x7f0a03d6;

  public static final int notification_main_column = 0x7f0a03d7;

  public static final int notification_main_column_container = 0x7f0a03d8;

  public static final int notifyNewInstallSwitch = 0x7f0a03d9;

  /**
   * numlock_b0 through numlock_b9 take 0x3da (986) through 0x3e3 (995) in digit order. So in this
   * numbering, an id minus numlock_b0 equals the digit. For example, numlock_b7 is 0x3e1, and
   * 0x3e1 minus 0x3da is 7. This holds only while the ten names stay contiguous.
   */
  public static final int numlock_b0 = 0x7f0a03da;

  public static final int numlock_b1 = 0x7f0a03db;

  public static final int numlock_b2 = 0x7f0a03dc;

  public static final int numlock_b3 = 0x7f0a03dd;

  public static final int numlock_b4 = 0x7f0a03de;

  public static final int numlock_b5 = 0x7f0a03df;

  public static final int numlock_b6 = 0x7f0a03e0;

  public static final int numlock_b7 = 0x7f0a03e1;

  public static final int numlock_b8 = 0x7f0a03e2;

  public static final int numlock_b9 = 0x7f0a03e3;

  /**
   * numlock_bLeft at 0x3e4 and numlock_bRight at 0x3e5 follow the ten digit keys because capitals
   * sort after digits. Subtracting numlock_b0 from them gives 10 and 11, which are not digits.
   */
  public static final int numlock_bLeft = 0x7f0a03e4;

  public static final int numlock_bRight = 0x7f0a03e5;

  /**
   * off at 0x3e6 and on at 0x3e9 are three entries apart because ok (0x3e7) and okbtn (0x3e8) sort
   * between them.
   */
  public static final int off = 0x7f0a03e6;

  public static final int ok = 0x7f0a03e7;

  public static final int okbtn = 0x7f0a03e8;

  public static final int on = 0x7f0a03e9;

  public static final int onInterceptTouchReturnSwipe = 0x7f0a03ea;

  public static final int one = 0x7f0a03eb;

  public static final int options_view = 0x7f0a03ec;

  public static final int outline = 0x7f0a03ed;

  public static final int outward = 0x7f0a03ee;

  public static final int oval = 0x7f0a03ef;

  public static final int overshoot = 0x7f0a03f0;

  public static final int packed = 0x7f0a03f1;

  public static final int parallax = 0x7f0a03f2;

  public static final int parent = 0x7f0a03f3;

  public static final int parentPanel = 0x7f0a03f4;

  public static final int parentRelative = 0x7f0a03f5;

  public static final int parent_matrix = 0x7f0a03f6;

  public static final int pass = 0x7f0a03f7;

  public static final int password = 0x7f0a03f8;

  public static final int passwordTextView = 0x7f0a03f9;

  public static final int passwordView = 0x7f0a03fa;

  public static final int password_toggle = 0x7f0a03fb;

  public static final int path = 0x7f0a03fc;

  public static final int pathRelative = 0x7f0a03fd;

  public static final int patternView = 0x7f0a03fe;

  public static final int peekHeight = 0x7f0a03ff;

  /**
   * percent is at index 0x400 (1024). The full value is 0x7f0a0400, or 2131362816 in decimal.
   */
  public static final int percent = 0x7f0a0400;

  public static final int photo_delete = 0x7f0a0401;

  public static final int photo_rotate = 0x7f0a0402;

  public static final int photo_share = 0x7f0a0403;

  public static final int photo_slideShow = 0x7f0a0404;

  public static final int photo_slider = 0x7f0a0405;

  public static final int photo_unhide = 0x7f0a0406;

  public static final int pin = 0x7f0a0407;

  public static final int pin_lock_view = 0x7f0a0408;

  public static final int player = 0x7f0a0409;

  public static final int player_footer_bg = 0x7f0a040a;

  public static final int position = 0x7f0a040b;

  public static final int postLayout = 0x7f0a040c;

  public static final int pressed = 0x7f0a040d;

  public static final int primary_button = 0x7f0a040e;

  public static final int progressBar = 0x7f0a040f;

  public static final int progress_circular = 0x7f0a0410;

  public static final int progress_horizontal = 0x7f0a0411;

  public static final int prompt = 0x7f0a0412;

  public static final int question = 0x7f0a0413;

  public static final int radio = 0x7f0a0414;

  public static final int rate_close = 0x7f0a0415;

  public static final int rate_us_dialog = 0x7f0a0416;

  public static final int ratio = 0x7f0a0417;

  public static final int rbPopup = 0x7f0a0418;

  public static final int recording_status_text = 0x7f0a0419;

  public static final int rect = 0x7f0a041a;

  public static final int rectangles = 0x7f0a041b;

  public static final int recyclerViewAppList = 0x7f0a041c;

  public static final int recycler_photo_view = 0x7f0a041d;

  public static final int recycler_view = 0x7f0a041e;

  public static final int recycler_view_contacts = 0x7f0a041f;

  public static final int recycler_view_notes = 0x7f0a0420;

  public static final int rel = 0x7f0a0421;

  public static final int rel2 = 0x7f0a0422;

  public static final int relContent = 0x7f0a0423;

  public static final int relExitBtn = 0x7f0a0424;

  public static final int rel_ads = 0x7f0a0425;

  public static final int rel_bottom = 0x7f0a0426;

  public static final int rel_caps = 0x7f0a0427;

  public static final int rel_caps1 = 0x7f0a0428;

  public static final int rel_exit = 0x7f0a0429;

  public static final int rel_img = 0x7f0a042a;

  public static final int rel_item = 0x7f0a042b;

  public static final int relative_ads = 0x7f0a042c;

  public static final int relative_layout_features = 0x7f0a042d;

  public static final int relative_layout_featuress = 0x7f0a042e;

  public static final int relative_layout_magics = 0x7f0a042f;

  public static final int relative_layout_notes = 0x7f0a0430;

  public static final int relative_layout_securitys = 0x7f0a0431;

  public static final int remin = 0x7f0a0432;

  public static final int reminder_text_layout = 0x7f0a0433;

  public static final int remove_ads = 0x7f0a0434;

  public static final int repeat = 0x7f0a0435;

  public static final int repeat_layout = 0x7f0a0436;

  public static final int request_autologin = 0x7f0a0437;

  public static final int reset_button = 0x7f0a0438;

  public static final int reset_editText_answer = 0x7f0a0439;

  public static final int reset_textView_question = 0x7f0a043a;

  public static final int restart = 0x7f0a043b;

  public static final int retry = 0x7f0a043c;

  public static final int reverseSawtooth = 0x7f0a043d;

  public static final int review_rating = 0x7f0a043e;

  public static final int rewarded_control_button = 0x7f0a043f;

  public static final int rewarded_control_view = 0x7f0a0440;

  public static final int rewarded_interstitial_control_button = 0x7f0a0441;

  public static final int rewarded_interstitial_control_view = 0x7f0a0442;

  /**
   * right at 0x443 is followed by rightBottom, rightToLeft and rightTop, and then by right_icon at
   * 0x447 and right_side at 0x448. The bare name comes first, then capitals, then the underscore.
   */
  public static final int right = 0x7f0a0443;

  public static final int rightBottom = 0x7f0a0444;

  public static final int rightToLeft = 0x7f0a0445;

  public static final int rightTop = 0x7f0a0446;

  public static final int right_icon = 0x7f0a0447;

  public static final int right_side = 0x7f0a0448;

  public static final int ring = 0x7f0a0449;

  public static final int ringtone_layout = 0x7f0a044a;

  public static final int rootContainer = 0x7f0a044b;

  public static final int round = 0x7f0a044c;

  public static final int rounded = 0x7f0a044d;

  /**
   * row_index_key at 0x44e sits among ordinary view ids. Id resources share one numbering whether
   * a name reads like a view or like a key.
   */
  public static final int row_index_key = 0x7f0a044e;

  public static final int rvCountry = 0x7f0a044f;

  public static final int rvrecord = 0x7f0a0450;

  public static final int save_non_transition_alpha = 0x7f0a0451;

  public static final int save_overlay_view = 0x7f0a0452;

  public static final int save_password = 0x7f0a0453;

  public static final int sawtooth = 0x7f0a0454;

  public static final int scale = 0x7f0a0455;

  public static final int screen = 0x7f0a0456;

  public static final int scroll = 0x7f0a0457;

  public static final int scrollIndicatorDown = 0x7f0a0458;

  public static final int scrollIndicatorUp = 0x7f0a0459;

  public static final int scrollView = 0x7f0a045a;

  public static final int scrollable = 0x7f0a045b;

  public static final int scrolls = 0x7f0a045c;

  public static final int search_badge = 0x7f0a045d;

  public static final int search_bar = 0x7f0a045e;

  public static final int search_button = 0x7f0a045f;

  public static final int search_close_btn = 0x7f0a0460;

  public static final int search_edit_frame = 0x7f0a0461;

  public static final int search_go_btn = 0x7f0a0462;

  public static final int search_mag_icon = 0x7f0a0463;

  public static final int search_plate = 0x7f0a0464;

  public static final int search_song = 0x7f0a0465;

  public static final int search_src_text = 0x7f0a0466;

  public static final int search_voice_btn = 0x7f0a0467;

  public static final int secondary_button = 0x7f0a0468;

  public static final int seekbar = 0x7f0a0469;

  public static final int seeker = 0x7f0a046a;

  public static final int select_all = 0x7f0a046b;

  public static final int select_dialog_listview = 0x7f0a046c;

  public static final int selected = 0x7f0a046d;

  public static final int selection_type = 0x7f0a046e;

  public static final int setDefaultHomePage = 0x7f0a046f;

  public static final int set_date = 0x7f0a0470;

  public static final int set_msg_reminder = 0x7f0a0471;

  public static final int set_ringtone = 0x7f0a0472;

  public static final int set_time = 0x7f0a0473;

  public static final int set_week_repeat = 0x7f0a0474;

  public static final int setting_btn = 0x7f0a0475;

  public static final int setting_layout = 0x7f0a0476;

  public static final int sharedValueSet = 0x7f0a0477;

  public static final int sharedValueUnset = 0x7f0a0478;

  public static final int shortcut = 0x7f0a0479;

  public static final int show2 = 0x7f0a047a;

  public static final int showCustom = 0x7f0a047b;

  public static final int showHome = 0x7f0a047c;

  public static final int showTitle = 0x7f0a047d;

  public static final int show_mrec_button = 0x7f0a047e;

  public static final int show_native_button = 0x7f0a047f;

  public static final int show_password = 0x7f0a0480;

  public static final int sin = 0x7f0a0481;

  public static final int skipCollapsed = 0x7f0a0482;

  public static final int skipped = 0x7f0a0483;

  public static final int slide = 0x7f0a0484;

  public static final int smContentView = 0x7f0a0485;

  public static final int smMenuViewBottom = 0x7f0a0486;

  public static final int smMenuViewLeft = 0x7f0a0487;

  public static final int smMenuViewRight = 0x7f0a0488;

  public static final int smMenuViewTop = 0x7f0a0489;

  public static final int snackbar_action = 0x7f0a048a;

  public static final int snackbar_text = 0x7f0a048b;

  public static final int snap = 0x7f0a048c;

  public static final int snapMargins = 0x7f0a048d;

  public static final int songCurrentDurationLabel = 0x7f0a048e;

  public static final int songProgressBar = 0x7f0a048f;

  public static final int songThumbnail = 0x7f0a0490;

  public static final int songTotalDurationLabel = 0x7f0a0491;

  public static final int songs_recycler_view = 0x7f0a0492;

  public static final int south = 0x7f0a0493;

  public static final int spacer = 0x7f0a0494;

  public static final int special_effects_controller_view_tag = 0x7f0a0495;

  public static final int spherical_gl_surface_view = 0x7f0a0496;

  public static final int spinner_id = 0x7f0a0497;

  public static final int spinner_link_list = 0x7f0a0498;

  public static final int spinner_question_list = 0x7f0a0499;

  public static final int spline = 0x7f0a049a;

  public static final int split_action_bar = 0x7f0a049b;

  public static final int spread = 0x7f0a049c;

  public static final int spread_inside = 0x7f0a049d;

  public static final int spring = 0x7f0a049e;

  public static final int square = 0x7f0a049f;

  public static final int src_atop = 0x7f0a04a0;

  public static final int src_in = 0x7f0a04a1;

  public static final int src_over = 0x7f0a04a2;

  public static final int standard = 0x7f0a04a3;

  /**
   * start is at index 0x4a4 (1188). startHorizontal, startToEnd and startVertical follow at 0x4a5
   * through 0x4a7.
   */
  public static final int start = 0x7f0a04a4;

  public static final int startHorizontal = 0x7f0a04a5;

  public static final int startToEnd = 0x7f0a04a6;

  public static final int startVertical = 0x7f0a04a7;

  public static final int staticLayout = 0x7f0a04a8;

  public static final int staticPostLayout = 0x7f0a04a9;

  public static final int status_bar_latest_event_content = 0x7f0a04aa;

  public static final int status_textview = 0x7f0a04ab;

  public static final int stop = 0x7f0a04ac;

  public static final int stretch = 0x7f0a04ad;

  public static final int submenuarrow = 0x7f0a04ae;

  public static final int submit = 0x7f0a04af;

  public static final int submit_area = 0x7f0a04b0;

  public static final int supportScrollUp = 0x7f0a04b1;

  public static final int surface_view = 0x7f0a04b2;

  public static final int swipeMenuLayout = 0x7f0a04b3;

  public static final int swipeRefreshLayout = 0x7f0a04b4;

  public static final int swipe_menu_layout = 0x7f0a04b5;

  public static final int swipe_refresh_layout = 0x7f0a04b6;

  public static final int switchAppLock = 0x7f0a04b7;

  public static final int switch_fingure_lock = 0x7f0a04b8;

  public static final int switch_on_off = 0x7f0a04b9;

  public static final int switch_password = 0x7f0a04ba;

  public static final int switch_pattern = 0x7f0a04bb;

  public static final int switch_pin = 0x7f0a04bc;

  public static final int switch_view_vpn = 0x7f0a04bd;

  public static final int switchonoff = 0x7f0a04be;

  public static final int tabMode = 0x7f0a04bf;

  /**
   * These thirteen tag_ names take 0x4c0 through 0x4cc. Ids used as keys for View.setTag(int,
   * Object) must have a top byte of at least 2, or the call throws IllegalArgumentException. The
   * 0x7f top byte shared by every value here meets that rule.
   */
  public static final int tag_accessibility_actions = 0x7f0a04c0;

  public static final int tag_accessibility_clickable_spans = 0x7f0a04c1;

  public static final int tag_accessibility_heading = 0x7f0a04c2;

  public static final int tag_accessibility_pane_title = 0x7f0a04c3;

  public static final int tag_on_apply_window_listener = 0x7f0a04c4;

  public static final int tag_on_receive_content_listener = 0x7f0a04c5;

  public static final int tag_on_receive_content_mime_types = 0x7f0a04c6;

  public static final int tag_screen_reader_focusable = 0x7f0a04c7;

  public static final int tag_state_description = 0x7f0a04c8;

  public static final int tag_transition_group = 0x7f0a04c9;

  public static final int tag_unhandled_key_event_manager = 0x7f0a04ca;

  public static final int tag_unhandled_key_listeners = 0x7f0a04cb;

  public static final int tag_window_insets_animation_callback = 0x7f0a04cc;

  public static final int test_checkbox_android_button_tint = 0x7f0a04cd;

  public static final int test_checkbox_app_button_tint = 0x7f0a04ce;

  public static final int test_radiobutton_android_button_tint = 0x7f0a04cf;

  public static final int test_radiobutton_app_button_tint = 0x7f0a04d0;

  /**
   * text at 0x4d1 (1233) opens a long group: text1, text2, the camel-case names such as textView
   * at 0x4dc, then the text_ names from 0x4df, then the lowercase continuations.
   */
  public static final int text = 0x7f0a04d1;

  public static final int text1 = 0x7f0a04d2;

  public static final int text2 = 0x7f0a04d3;

  public static final int textEnd = 0x7f0a04d4;

  public static final int textNotAvailable = 0x7f0a04d5;

  public static final int textRecoverySecurityLock = 0x7f0a04d6;

  public static final int textSpacerNoButtons = 0x7f0a04d7;

  public static final int textSpacerNoTitle = 0x7f0a04d8;

  public static final int textStart = 0x7f0a04d9;

  public static final int textTop = 0x7f0a04da;

  public static final int textV = 0x7f0a04db;

  public static final int textView = 0x7f0a04dc;

  /**
   * textView3 (0x4dd) and textView4 (0x4de) follow textView (0x4dc) directly, because the bare
   * name is a prefix of both and '3' is lower than '4'.
   */
  public static final int textView3 = 0x7f0a04dd;

  public static final int textView4 = 0x7f0a04de;

  public static final int text_app_crash = 0x7f0a04df;

  public static final int text_app_name = 0x7f0a04e0;

  public static final int text_cancel = 0x7f0a04e1;

  public static final int text_caps = 0x7f0a04e2;

  public static final int text_close = 0x7f0a04e3;

  public static final int text_cover = 0x7f0a04e4;

  public static final int text_data = 0x7f0a04e5;

  public static final int text_date = 0x7f0a04e6;

  public static final int text_enter_password = 0x7f0a04e7;

  public static final int text_fake_cover_text = 0x7f0a04e8;

  public static final int text_input_end_icon = 0x7f0a04e9;

  public static final int text_input_error_icon = 0x7f0a04ea;

  public static final int text_input_start_icon = 0x7f0a04eb;

  public static final int text_ok = 0x7f0a04ec;

  public static final int text_premium = 0x7f0a04ed;

  public static final int text_question = 0x7f0a04ee;

  public static final int text_question_lable = 0x7f0a04ef;

  public static final int text_rank = 0x7f0a04f0;

  public static final int text_recovery_msg = 0x7f0a04f1;

  public static final int text_title = 0x7f0a04f2;

  public static final int text_v = 0x7f0a04f3;

  public static final int text_view_app_name = 0x7f0a04f4;

  public static final int text_view_count_image = 0x7f0a04f5;

  public static final int text_view_features = 0x7f0a04f6;

  public static final int text_view_help = 0x7f0a04f7;

  public static final int text_view_magic = 0x7f0a04f8;

  public static final int text_view_name = 0x7f0a04f9;

  public static final int text_view_phone = 0x7f0a04fa;

  public static final int text_view_privacy_policy = 0x7f0a04fb;

  public static final int text_view_security = 0x7f0a04fc;

  public static final int text_view_songs = 0x7f0a04fd;

  public static final int text_view_title = 0x7f0a04fe;

  /**
   * textdeselect at 0x4ff comes after every text_ name. At the fifth character, 'd' (0x64) is
   * higher than '_' (0x5f).
   */
  public static final int textdeselect = 0x7f0a04ff;

  /**
   * textinput_counter is at index 0x500 (1280). It follows textdeselect because 'i' (0x69) is
   * higher than 'd' (0x64).
   */
  public static final int textinput_counter = 0x7f0a0500;

  public static final int textinput_error = 0x7f0a0501;

  public static final int textinput_helper_text = 0x7f0a0502;

  public static final int textinput_placeholder = 0x7f0a0503;

  public static final int textinput_prefix_text = 0x7f0a0504;

  public static final int textinput_suffix_text = 0x7f0a0505;

  public static final int textselect = 0x7f0a0506;

  public static final int texture_view = 0x7f0a0507;

  public static final int theme_recycler_view = 0x7f0a0508;

  public static final int time = 0x7f0a0509;

  public static final int timeText = 0x7f0a050a;

  public static final int time_layout = 0x7f0a050b;

  public static final int timerDisplay = 0x7f0a050c;

  public static final int title = 0x7f0a050d;

  public static final int titleDividerNoCustom = 0x7f0a050e;

  public static final int title_template = 0x7f0a050f;

  public static final int title_text_view = 0x7f0a0510;

  public static final int todoList_empty = 0x7f0a0511;

  public static final int todolist_fabs = 0x7f0a0512;

  public static final int todolist_fabs1 = 0x7f0a0513;

  public static final int toggle = 0x7f0a0514;

  public static final int toggleButton_status = 0x7f0a0515;

  public static final int tool_neu = 0x7f0a0516;

  public static final int toolbar_title = 0x7f0a0517;

  public static final int toolbar_titles = 0x7f0a0518;

  public static final int toolbar_titless = 0x7f0a0519;

  public static final int toolbars = 0x7f0a051a;

  public static final int toolbarss = 0x7f0a051b;

  public static final int top = 0x7f0a051c;

  public static final int topPanel = 0x7f0a051d;

  public static final int touch_outside = 0x7f0a051e;

  public static final int transitionToEnd = 0x7f0a051f;

  public static final int transitionToStart = 0x7f0a0520;

  public static final int transition_current_scene = 0x7f0a0521;

  public static final int transition_layout_save = 0x7f0a0522;

  public static final int transition_position = 0x7f0a0523;

  public static final int transition_scene_layoutid_cache = 0x7f0a0524;

  public static final int transition_transform = 0x7f0a0525;

  public static final int triangle = 0x7f0a0526;

  public static final int tryItBtn = 0x7f0a0527;

  public static final int tvMsg = 0x7f0a0528;

  public static final int tvPopupMessage = 0x7f0a0529;

  public static final int tvPopupTitle = 0x7f0a052a;

  public static final int tvStateDefault = 0x7f0a052b;

  public static final int tvTitle = 0x7f0a052c;

  public static final int tv_content = 0x7f0a052d;

  public static final int tv_country = 0x7f0a052e;

  public static final int tv_dismiss = 0x7f0a052f;

  public static final int tv_no_thanks = 0x7f0a0530;

  public static final int tv_placeholder = 0x7f0a0531;

  public static final int tv_status = 0x7f0a0532;

  public static final int tv_title = 0x7f0a0533;

  /**
   * txt at 0x534 (1332) is followed by the camel-case txt names from txtAd at 0x535 through
   * txtYoutube at 0x55b. That is 39 entries that all sort ahead of the txt_ names.
   */
  public static final int txt = 0x7f0a0534;

  public static final int txtAd = 0x7f0a0535;

  public static final int txtAd1 = 0x7f0a0536;

  public static final int txtAppName = 0x7f0a0537;

  public static final int txtAudios = 0x7f0a0538;

  public static final int txtBrowsers = 0x7f0a0539;

  public static final int txtCloudBackUP = 0x7f0a053a;

  public static final int txtContact = 0x7f0a053b;

  public static final int txtDetail = 0x7f0a053c;

  public static final int txtDeviceAdministrator = 0x7f0a053d;

  public static final int txtEmail = 0x7f0a053e;

  public static final int txtEncreptedFiles = 0x7f0a053f;

  public static final int txtExtraDetail = 0x7f0a0540;

  public static final int txtExtraTitle = 0x7f0a0541;

  public static final int txtFacebook = 0x7f0a0542;

  public static final int txtFileTransfer = 0x7f0a0543;

  public static final int txtGmail = 0x7f0a0544;

  public static final int txtHiddenApp = 0x7f0a0545;

  public static final int txtImportantMessage = 0x7f0a0546;

  public static final int txtInstagram = 0x7f0a0547;

  public static final int txtIntruderSelfie = 0x7f0a0548;

  public static final int txtLinkedIn = 0x7f0a0549;

  public static final int txtLoadingValue = 0x7f0a054a;

  public static final int txtNeverLost = 0x7f0a054b;

  public static final int txtNo = 0x7f0a054c;

  public static final int txtPhoto = 0x7f0a054d;

  public static final int txtPinterest = 0x7f0a054e;

  public static final int txtPlayStore = 0x7f0a054f;

  public static final int txtRecoverPassword = 0x7f0a0550;

  public static final int txtRestoreData = 0x7f0a0551;

  public static final int txtSecureNotes = 0x7f0a0552;

  public static final int txtTitle = 0x7f0a0553;

  public static final int txtToDolist = 0x7f0a0554;

  public static final int txtTumblr = 0x7f0a0555;

  public static final int txtTwitter = 0x7f0a0556;

  public static final int txtUninstallApp = 0x7f0a0557;

  public static final int txtVideo = 0x7f0a0558;

  public static final int txtWallets = 0x7f0a0559;

  public static final int txtYes = 0x7f0a055a;

  public static final int txtYoutube = 0x7f0a055b;

  /**
   * txt_Reminder_title at 0x55c follows txtYoutube because '_' is higher than 'Y'. It comes before
   * txt_btn because, after the underscore, 'R' (0x52) is lower than 'b' (0x62).
   */
  public static final int txt_Reminder_title = 0x7f0a055c;

  public static final int txt_Repeat = 0x7f0a055d;

  public static final int txt_btn = 0x7f0a055e;

  public static final int txt_category = 0x7f0a055f;

  public static final int txt_change_applock_password = 0x7f0a0560;

  public static final int txt_change_theme = 0x7f0a0561;

  public static final int txt_continue = 0x7f0a0562;

  public static final int txt_continue1 = 0x7f0a0563;

  public static final int txt_date = 0x7f0a0564;

  public static final int txt_desc = 0x7f0a0565;

  public static final int txt_download = 0x7f0a0566;

  public static final int txt_enter_pattern = 0x7f0a0567;

  public static final int txt_enter_pin = 0x7f0a0568;

  public static final int txt_enter_pwd = 0x7f0a0569;

  public static final int txt_enter_verify_digit = 0x7f0a056a;

  public static final int txt_exit = 0x7f0a056b;

  public static final int txt_features = 0x7f0a056c;

  public static final int txt_filedate = 0x7f0a056d;

  public static final int txt_filelength = 0x7f0a056e;

  public static final int txt_filename = 0x7f0a056f;

  public static final int txt_forgot_password = 0x7f0a0570;

  public static final int txt_fri = 0x7f0a0571;

  public static final int txt_list_name = 0x7f0a0572;

  public static final int txt_message = 0x7f0a0573;

  public static final int txt_mon = 0x7f0a0574;

  public static final int txt_music = 0x7f0a0575;

  public static final int txt_name = 0x7f0a0576;

  public static final int txt_neu = 0x7f0a0577;

  public static final int txt_rec = 0x7f0a0578;

  public static final int txt_reminder = 0x7f0a0579;

  public static final int txt_ringtone = 0x7f0a057a;

  public static final int txt_sat = 0x7f0a057b;

  public static final int txt_sun = 0x7f0a057c;

  public static final int txt_thur = 0x7f0a057d;

  public static final int txt_time = 0x7f0a057e;

  public static final int txt_title = 0x7f0a057f;

  public static final int txt_tue = 0x7f0a0580;

  public static final int txt_update = 0x7f0a0581;

  public static final int txt_v = 0x7f0a0582;

  public static final int txt_version_info = 0x7f0a0583;

  public static final int txt_wed = 0x7f0a0584;

  /**
   * txtbt at 0x585 (1413) follows every txt_ name, since 'b' (0x62) is higher than '_' (0x5f).
   */
  public static final int txtbt = 0x7f0a0585;

  public static final int uncheck = 0x7f0a0586;

  public static final int unchecked = 0x7f0a0587;

  public static final int uniform = 0x7f0a0588;

  public static final int unlabeled = 0x7f0a0589;

  public static final int up = 0x7f0a058a;

  public static final int update_msz = 0x7f0a058b;

  public static final int upper_layout = 0x7f0a058c;

  public static final int useLogo = 0x7f0a058d;

  public static final int username = 0x7f0a058e;

  public static final int vault_empty = 0x7f0a058f;

  public static final int vault_info = 0x7f0a0590;

  public static final int vertical_only = 0x7f0a0591;

  public static final int vib = 0x7f0a0592;

  public static final int vibrationSwitch = 0x7f0a0593;

  public static final int video_decoder_gl_surface_view = 0x7f0a0594;

  public static final int view_line = 0x7f0a0595;

  public static final int view_offset_helper = 0x7f0a0596;

  public static final int view_pager = 0x7f0a0597;

  public static final int view_transition = 0x7f0a0598;

  public static final int view_tree_lifecycle_owner = 0x7f0a0599;

  public static final int view_tree_on_back_pressed_dispatcher_owner = 0x7f0a059a;

  public static final int view_tree_saved_state_registry_owner = 0x7f0a059b;

  public static final int view_tree_view_model_store_owner = 0x7f0a059c;

  public static final int visible = 0x7f0a059d;

  public static final int visible_removing_fragment_view_tag = 0x7f0a059e;

  public static final int wallet_empty = 0x7f0a059f;

  public static final int warning = 0x7f0a05a0;

  public static final int watchVideo = 0x7f0a05a1;

  /**
   * webView at 0x5a2 (1442) is the lowercase twin of WebView at 0x1e. Looking up one name never
   * finds a view that was declared under the other.
   */
  public static final int webView = 0x7f0a05a2;

  public static final int west = 0x7f0a05a3;

  public static final int when_playing = 0x7f0a05a4;

  public static final int wide = 0x7f0a05a5;

  public static final int withText = 0x7f0a05a6;

  public static final int withinBounds = 0x7f0a05a7;

  public static final int wrap = 0x7f0a05a8;

  public static final int wrap_content = 0x7f0a05a9;

  public static final int wrap_content_constrained = 0x7f0a05aa;

  public static final int x_left = 0x7f0a05ab;

  public static final int x_right = 0x7f0a05ac;

  public static final int zero_corner_chip = 0x7f0a05ad;

  /**
   * zoom is the highest entry, at 0x5ae (1454). Indexes 0 through 1454 are all used, so the class
   * holds 1455 ids. The full value, 0x7f0a05ae, is 2131363246 in decimal.
   */
  public static final int zoom = 0x7f0a05ae;

  /**
   * The private, empty constructor blocks instantiation from outside the class. All access goes
   * through the static constants.
   */
  private R$id() {
  }
}
