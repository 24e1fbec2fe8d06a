/*
 * Holds 241 int constants and no methods, each an Android resource id that a caller can pass to
 * calls such as Resources.getDrawable to load the named image. Every value packs three parts: 0x7f
 * in the top byte, 0x0d as the type byte that all entries here share, and a 16-bit entry index in
 * the low half. The indices run from 0 through 240 with no gaps, and they follow the code-point
 * order of the field names, so a field's value is set by where its name sorts and not by any
 * number inside the name.
 */
package com.torlarex.carlauncher;

/** Mipmap resource ids of the application. */

public final class R$mipmap {

    /**
     * Entry index 0, the lowest in the table. These are static final ints set from constants, so
     * Java copies the value into every class that reads them at compile time, and a changed value
     * only reaches code that is compiled again.
     */
    public static final int app_icon_allapp = 0x7f0d0000;

    public static final int app_icon_chongqi = 0x7f0d0001;

    public static final int app_icon_control = 0x7f0d0002;

    public static final int app_icon_dock_item = 0x7f0d0003;

    public static final int app_icon_download = 0x7f0d0004;

    public static final int app_icon_fk = 0x7f0d0005;

    public static final int app_icon_fwd_select = 0x7f0d0006;

    public static final int app_icon_go_app = 0x7f0d0007;

    public static final int app_icon_home_item = 0x7f0d0008;

    public static final int app_icon_hud = 0x7f0d0009;

    public static final int app_icon_led_select = 0x7f0d000a;

    public static final int app_icon_market = 0x7f0d000b;

    public static final int app_icon_meter = 0x7f0d000c;

    public static final int app_icon_my = 0x7f0d000d;

    public static final int app_icon_obd = 0x7f0d000e;

    public static final int app_icon_set = 0x7f0d000f;

    public static final int app_icon_theme = 0x7f0d0010;

    /**
     * Index 0x11 comes straight after app_icon_theme at 0x10, because a name that merely extends
     * another compares higher than its shorter prefix.
     */
    public static final int app_icon_theme_change = 0x7f0d0011;

    public static final int app_icon_tuijian = 0x7f0d0012;

    public static final int app_icon_voice = 0x7f0d0013;

    /**
     * 0x14 is 20, so exactly the 20 app_icon names sort before this one, and 'c' ranks it after
     * all of them.
     */
    public static final int console_ic_next = 0x7f0d0014;

    public static final int console_ic_pause = 0x7f0d0015;

    public static final int console_ic_play = 0x7f0d0016;

    public static final int console_ic_pre = 0x7f0d0017;

    public static final int door_bl = 0x7f0d0018;

    public static final int door_br = 0x7f0d0019;

    public static final int door_car = 0x7f0d001a;

    public static final int door_fl = 0x7f0d001b;

    public static final int door_fr = 0x7f0d001c;

    public static final int door_trunk = 0x7f0d001d;

    public static final int door_trunk_off = 0x7f0d001e;

    public static final int driving_ic_next = 0x7f0d001f;

    public static final int driving_ic_pause = 0x7f0d0020;

    public static final int driving_ic_play = 0x7f0d0021;

    public static final int driving_ic_prev = 0x7f0d0022;

    public static final int driving_lan_bg = 0x7f0d0023;

    public static final int driving_lan_city = 0x7f0d0024;

    public static final int driving_lan_speed_dial = 0x7f0d0025;

    public static final int driving_lan_speed_point = 0x7f0d0026;

    public static final int driving_lan_time_dial = 0x7f0d0027;

    /**
     * The weather entries start at 0x28, which is 40, and then take consecutive indices in name
     * order.
     */
    public static final int driving_weather_day_00 = 0x7f0d0028;

    public static final int driving_weather_day_01 = 0x7f0d0029;

    public static final int driving_weather_day_02 = 0x7f0d002a;

    public static final int driving_weather_day_03 = 0x7f0d002b;

    public static final int driving_weather_day_04 = 0x7f0d002c;

    public static final int driving_weather_day_05 = 0x7f0d002d;

    public static final int driving_weather_day_06 = 0x7f0d002e;

    public static final int driving_weather_day_07 = 0x7f0d002f;

    public static final int driving_weather_day_08 = 0x7f0d0030;

    public static final int driving_weather_day_09 = 0x7f0d0031;

    public static final int driving_weather_day_10 = 0x7f0d0032;

    public static final int driving_weather_day_11 = 0x7f0d0033;

    public static final int driving_weather_day_12 = 0x7f0d0034;

    public static final int driving_weather_day_13 = 0x7f0d0035;

    public static final int driving_weather_day_14 = 0x7f0d0036;

    public static final int driving_weather_day_15 = 0x7f0d0037;

    public static final int driving_weather_day_16 = 0x7f0d0038;

    public static final int driving_weather_day_17 = 0x7f0d0039;

    public static final int driving_weather_day_18 = 0x7f0d003a;

    public static final int driving_weather_day_19 = 0x7f0d003b;

    /**
     * Gets 0x3c right after day_19 at 0x3b because no day_20 name exists, so the suffix cannot
     * give the id: 0x3c minus the 0x28 start is 20, not 21.
     */
    public static final int driving_weather_day_21 = 0x7f0d003c;

    public static final int driving_weather_day_22 = 0x7f0d003d;

    public static final int driving_weather_day_23 = 0x7f0d003e;

    public static final int driving_weather_day_24 = 0x7f0d003f;

    public static final int driving_weather_day_25 = 0x7f0d0040;

    public static final int driving_weather_day_26 = 0x7f0d0041;

    public static final int driving_weather_day_27 = 0x7f0d0042;

    public static final int driving_weather_day_28 = 0x7f0d0043;

    public static final int driving_weather_day_29 = 0x7f0d0044;

    public static final int driving_weather_day_30 = 0x7f0d0045;

    public static final int driving_weather_day_31 = 0x7f0d0046;

    /**
     * Takes 0x47, the next index after day_31. Subtracting the 0x28 start gives 31, not the 53 in
     * its name.
     */
    public static final int driving_weather_day_53 = 0x7f0d0047;

    /**
     * Sorts after every driving name because 'u' comes after 'r' at the second character.
     */
    public static final int du1 = 0x7f0d0048;

    public static final int du2 = 0x7f0d0049;

    /**
     * Lands after du2 because the digits '1' and '2' compare lower than the letter 'd'.
     */
    public static final int dudu_load = 0x7f0d004a;

    public static final int gzh_fwh = 0x7f0d004b;

    public static final int gzh_xcx = 0x7f0d004c;

    public static final int home_layout1 = 0x7f0d004d;

    /**
     * Each _drak name sits one index after its base name, here 0x4e after 0x4d, since the base is
     * a prefix of it.
     */
    public static final int home_layout1_drak = 0x7f0d004e;

    public static final int home_layout2 = 0x7f0d004f;

    public static final int home_layout2_drak = 0x7f0d0050;

    public static final int home_layout3 = 0x7f0d0051;

    public static final int home_layout3_drak = 0x7f0d0052;

    public static final int home_layout4 = 0x7f0d0053;

    public static final int home_layout4_drak = 0x7f0d0054;

    public static final int home_layout5 = 0x7f0d0055;

    public static final int home_layout5_drak = 0x7f0d0056;

    public static final int home_layout6 = 0x7f0d0057;

    public static final int home_layout6_drak = 0x7f0d0058;

    public static final int home_layout7 = 0x7f0d0059;

    public static final int home_layout7_drak = 0x7f0d005a;

    /**
     * Comes after home_layout7 because the digit '7' sorts before the letter 'a'.
     */
    public static final int home_layouta = 0x7f0d005b;

    public static final int home_layouta_drak = 0x7f0d005c;

    public static final int ic_app_channel = 0x7f0d005d;

    public static final int ic_check_normal = 0x7f0d005e;

    public static final int ic_check_select = 0x7f0d005f;

    public static final int ic_drak_back = 0x7f0d0060;

    public static final int ic_drak_list = 0x7f0d0061;

    /**
     * Worked split of 0x7f0d0062: top byte 0x7f, type byte 0x0d, entry 0x62, which is 98, so 98
     * names sort ahead of this one.
     */
    public static final int ic_launcher = 0x7f0d0062;

    public static final int ic_light_back = 0x7f0d0063;

    public static final int ic_light_list = 0x7f0d0064;

    public static final int ic_login_qq = 0x7f0d0065;

    public static final int ic_persion_neice = 0x7f0d0066;

    public static final int ic_persion_nvip = 0x7f0d0067;

    public static final int ic_persion_vip = 0x7f0d0068;

    public static final int ic_persion_vip_forever = 0x7f0d0069;

    public static final int ic_pulltorefresh_arrow = 0x7f0d006a;

    public static final int ic_pulltorefresh_arrow_up = 0x7f0d006b;

    public static final int ic_switch_bg_normal = 0x7f0d006c;

    public static final int ic_switch_bg_select = 0x7f0d006d;

    public static final int ic_switch_thumb_normal = 0x7f0d006e;

    public static final int ic_switch_thumb_select = 0x7f0d006f;

    public static final int ic_tuodong = 0x7f0d0070;

    /**
     * Follows ic_tuodong because '_' (0x5F) sorts before 'o' (0x6F), so every ic_ name comes
     * before every icon_ name.
     */
    public static final int icon_add = 0x7f0d0071;

    public static final int icon_dakai = 0x7f0d0072;

    public static final int icon_fwd = 0x7f0d0073;

    public static final int icon_led = 0x7f0d0074;

    public static final int icon_search = 0x7f0d0075;

    public static final int icon_sync = 0x7f0d0076;

    public static final int icon_xiazai = 0x7f0d0077;

    public static final int icon_xiazai2 = 0x7f0d0078;

    public static final int img_qunqcode_vip = 0x7f0d0079;

    public static final int iv_dashang = 0x7f0d007a;

    public static final int iv_select_grid = 0x7f0d007b;

    public static final int iv_select_night = 0x7f0d007c;

    public static final int iv_select_skin = 0x7f0d007d;

    public static final int iv_select_update = 0x7f0d007e;

    public static final int iv_select_yaz = 0x7f0d007f;

    public static final int led_moren = 0x7f0d0080;

    public static final int led_open = 0x7f0d0081;

    public static final int lfile_back1 = 0x7f0d0082;

    public static final int lfile_back2 = 0x7f0d0083;

    public static final int lfile_emptyimg = 0x7f0d0084;

    public static final int lfile_file = 0x7f0d0085;

    public static final int lfile_folder = 0x7f0d0086;

    public static final int lfile_up = 0x7f0d0087;

    public static final int load_error = 0x7f0d0088;

    /**
     * The base name load_error at 0x88 comes first. After it come its _drak and _light variants at
     * 0x89 and 0x8a, and "drak" sorts before "light".
     */
    public static final int load_error_drak = 0x7f0d0089;

    public static final int load_error_light = 0x7f0d008a;

    public static final int meter_preview_pic = 0x7f0d008b;

    /**
     * From here through micon_zt_light at 0xbd, every _drak name has an even index and its _light
     * partner has the next odd one, for example 0x8c and 0x8d.
     */
    public static final int micon_caguan_drak = 0x7f0d008c;

    public static final int micon_caguan_light = 0x7f0d008d;

    public static final int micon_cakai_drak = 0x7f0d008e;

    public static final int micon_cakai_light = 0x7f0d008f;

    public static final int micon_cjpx_drak = 0x7f0d0090;

    public static final int micon_cjpx_light = 0x7f0d0091;

    public static final int micon_dh_drak = 0x7f0d0092;

    public static final int micon_dh_light = 0x7f0d0093;

    public static final int micon_fkhf_drak = 0x7f0d0094;

    public static final int micon_fkhf_light = 0x7f0d0095;

    public static final int micon_fksz_drak = 0x7f0d0096;

    public static final int micon_fksz_light = 0x7f0d0097;

    public static final int micon_fkxx_drak = 0x7f0d0098;

    public static final int micon_fkxx_light = 0x7f0d0099;

    public static final int micon_gb_drak = 0x7f0d009a;

    public static final int micon_gb_light = 0x7f0d009b;

    public static final int micon_glyc_drak = 0x7f0d009c;

    public static final int micon_glyc_light = 0x7f0d009d;

    public static final int micon_item_drak = 0x7f0d009e;

    public static final int micon_item_light = 0x7f0d009f;

    public static final int micon_ks_drak = 0x7f0d00a0;

    public static final int micon_ks_light = 0x7f0d00a1;

    public static final int micon_ly_drak = 0x7f0d00a2;

    public static final int micon_ly_light = 0x7f0d00a3;

    public static final int micon_ql_drak = 0x7f0d00a4;

    public static final int micon_ql_light = 0x7f0d00a5;

    public static final int micon_rj_drak = 0x7f0d00a6;

    public static final int micon_rj_light = 0x7f0d00a7;

    public static final int micon_sczdy_drak = 0x7f0d00a8;

    public static final int micon_sczdy_light = 0x7f0d00a9;

    public static final int micon_sybj_drak = 0x7f0d00aa;

    public static final int micon_sybj_light = 0x7f0d00ab;

    public static final int micon_sz_drak = 0x7f0d00ac;

    public static final int micon_sz_light = 0x7f0d00ad;

    public static final int micon_un_drak = 0x7f0d00ae;

    public static final int micon_un_light = 0x7f0d00af;

    public static final int micon_xz_drak = 0x7f0d00b0;

    public static final int micon_xz_light = 0x7f0d00b1;

    public static final int micon_xzcj_drak = 0x7f0d00b2;

    public static final int micon_xzcj_light = 0x7f0d00b3;

    public static final int micon_yc_drak = 0x7f0d00b4;

    public static final int micon_yc_light = 0x7f0d00b5;

    public static final int micon_yj_drak = 0x7f0d00b6;

    public static final int micon_yj_light = 0x7f0d00b7;

    public static final int micon_yy_drak = 0x7f0d00b8;

    public static final int micon_yy_light = 0x7f0d00b9;

    public static final int micon_zdy_drak = 0x7f0d00ba;

    public static final int micon_zdy_light = 0x7f0d00bb;

    public static final int micon_zt_drak = 0x7f0d00bc;

    public static final int micon_zt_light = 0x7f0d00bd;

    public static final int persion_item_you = 0x7f0d00be;

    public static final int qc_dudu_help = 0x7f0d00bf;

    /**
     * Comes after qc_dudu_help because 'c' sorts before 'i' at the second character.
     */
    public static final int qidong = 0x7f0d00c0;

    /**
     * Sorts ahead of every set_ name because 'l' comes before 't' at the third character.
     */
    public static final int select1 = 0x7f0d00c1;

    public static final int set_content_back = 0x7f0d00c2;

    public static final int set_item_you = 0x7f0d00c3;

    /**
     * The set_menu pairs span 0xc4 to 0xe7, which is 196 to 231: 36 ids for 18 names, each with a
     * _drak and a _light form, again _drak even and _light odd.
     */
    public static final int set_menu_cj_drak = 0x7f0d00c4;

    public static final int set_menu_cj_light = 0x7f0d00c5;

    public static final int set_menu_dev_drak = 0x7f0d00c6;

    public static final int set_menu_dev_light = 0x7f0d00c7;

    public static final int set_menu_dw_drak = 0x7f0d00c8;

    public static final int set_menu_dw_light = 0x7f0d00c9;

    public static final int set_menu_fk_drak = 0x7f0d00ca;

    public static final int set_menu_fk_light = 0x7f0d00cb;

    public static final int set_menu_fwd_drak = 0x7f0d00cc;

    public static final int set_menu_fwd_light = 0x7f0d00cd;

    public static final int set_menu_gy_drak = 0x7f0d00ce;

    public static final int set_menu_gy_light = 0x7f0d00cf;

    public static final int set_menu_hud_drak = 0x7f0d00d0;

    public static final int set_menu_hud_light = 0x7f0d00d1;

    public static final int set_menu_incar_drak = 0x7f0d00d2;

    public static final int set_menu_incar_light = 0x7f0d00d3;

    public static final int set_menu_jhrw_drak = 0x7f0d00d4;

    public static final int set_menu_jhrw_light = 0x7f0d00d5;

    public static final int set_menu_led_drak = 0x7f0d00d6;

    public static final int set_menu_led_light = 0x7f0d00d7;

    public static final int set_menu_nzgn_drak = 0x7f0d00d8;

    public static final int set_menu_nzgn_light = 0x7f0d00d9;

    public static final int set_menu_obd_drak = 0x7f0d00da;

    public static final int set_menu_obd_light = 0x7f0d00db;

    public static final int set_menu_quickapp_drak = 0x7f0d00dc;

    public static final int set_menu_quickapp_light = 0x7f0d00dd;

    public static final int set_menu_sy_drak = 0x7f0d00de;

    public static final int set_menu_sy_light = 0x7f0d00df;

    /**
     * Follows set_menu_sy_light at 0xdf because after "sy" the '_' (0x5F) sorts before 's' (0x73),
     * so both sy_ entries come before both sys_ entries.
     */
    public static final int set_menu_sys_drak = 0x7f0d00e0;

    public static final int set_menu_sys_light = 0x7f0d00e1;

    public static final int set_menu_ty_drak = 0x7f0d00e2;

    public static final int set_menu_ty_light = 0x7f0d00e3;

    public static final int set_menu_xt_drak = 0x7f0d00e4;

    public static final int set_menu_xt_light = 0x7f0d00e5;

    public static final int set_menu_zs_drak = 0x7f0d00e6;

    public static final int set_menu_zs_light = 0x7f0d00e7;

    /**
     * Sorts after all set_menu names since 'n' follows 'm' at the fifth character, and it sorts
     * before set_num because 'e' precedes 'u'.
     */
    public static final int set_neizhi_not_select = 0x7f0d00e8;

    public static final int set_neizhi_select = 0x7f0d00e9;

    /**
     * The set_num and set_toolbar pairs keep the even _drak, odd _light layout, running from 0xea
     * to 0xef.
     */
    public static final int set_num_jia_drak = 0x7f0d00ea;

    public static final int set_num_jia_light = 0x7f0d00eb;

    public static final int set_num_jian_drak = 0x7f0d00ec;

    public static final int set_num_jian_light = 0x7f0d00ed;

    public static final int set_toolbar_gohome_drak = 0x7f0d00ee;

    public static final int set_toolbar_gohome_light = 0x7f0d00ef;

    /**
     * The highest entry, 0xf0, which is 240, closes the run: indices 0 through 240 give the 241
     * fields in this class.
     */
    public static final int skin_preview_pic = 0x7f0d00f0;
}
