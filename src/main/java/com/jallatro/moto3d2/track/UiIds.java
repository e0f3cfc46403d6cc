/*
 * Holds the string keys for pages, buttons, labels and message texts, plus one helper that
 * forwards a four-part event to the MessageManager singleton. Every field is static but not final,
 * so each one is a single shared value that any code may reassign, and every later reader sees the
 * change. Keys follow a prefix scheme by group: Page_ for pages, b_ for buttons, ls_ for labels,
 * st_ for strings and control_ for input choices.
 */
package com.jallatro.moto3d2.track;

import com.jallatro.client.MessageManager;

public final class UiIds
{
	/**
	 * Each page key is Page_ followed by a name in the mixed case shown, as in
	 * Page_pveSelectlevel. Java string comparison is case-sensitive, so a lookup must match that
	 * case exactly.
	 */
	public static String pageActivity = "Page_activity";
	public static String pageCheckin = "Page_checkin";
	public static String pageLottery = "Page_lottery";
	public static String pageShop = "Page_shop";	
	public static String pageExchange = "Page_exchange";
	public static String pageMaintask = "Page_maintask";
	public static String pagePvpMode = "Page_pvpmode";
	public static String pagePvpLeitai = "Page_pvpleitai";
	public static String pagePvpFeiche = "Page_pvpfeiche";
	public static String pagePvpLeiItem = "Page_pvpleiitem";
	public static String pagePvpFeiItem = "Page_pvpfeiitem";
	public static String pagePveSelectLevel = "Page_pveSelectlevel";
	public static String pagePveBuyShangjinling = "Page_pveBuyShangjinling";
	public static String pageHelp = "Page_help";
	public static String pageStart = "Page_start";
	
	/**
	 * Every button key starts with b_, and the rest follows the field name in lower case. Where
	 * the underscores fall varies: buttonCheckinGet is b_checkin_get, but buttonUpdateCar is
	 * b_updatecar. Copy values exactly rather than rebuilding them from field names.
	 */
	public static String buttonCheckinGet = "b_checkin_get";
	public static String buttonLotteryFree = "b_lottery_free";
	public static String buttonLotteryOne = "b_lottery_one";
	public static String buttonLotterySix = "b_lottery_six";
	public static String buttonLotteryInfo = "b_lottery_info";
	public static String buttonMaintaskGet = "b_maintask_get";
	public static String buttonUpdateCar = "b_updatecar";
	public static String buttonOneKey = "b_onekey";	
	/**
	 * Forty-four keys in a grid of cars 0 to 10 by upgrade slots 1 to 4, each shaped
	 * b_carN_updateM. For example, car 3 slot 2 is b_car3_update2.
	 */
	public static String buttonCar0Update1 = "b_car0_update1";
	public static String buttonCar0Update2 = "b_car0_update2";
	public static String buttonCar0Update3 = "b_car0_update3";
	public static String buttonCar0Update4 = "b_car0_update4";
	public static String buttonCar1Update1 = "b_car1_update1";
	public static String buttonCar1Update2 = "b_car1_update2";
	public static String buttonCar1Update3 = "b_car1_update3";
	public static String buttonCar1Update4 = "b_car1_update4";
	public static String buttonCar2Update1 = "b_car2_update1";
	public static String buttonCar2Update2 = "b_car2_update2";
	public static String buttonCar2Update3 = "b_car2_update3";
	public static String buttonCar2Update4 = "b_car2_update4";
	public static String buttonCar3Update1 = "b_car3_update1";
	public static String buttonCar3Update2 = "b_car3_update2";
	public static String buttonCar3Update3 = "b_car3_update3";
	public static String buttonCar3Update4 = "b_car3_update4";
	public static String buttonCar4Update1 = "b_car4_update1";
	public static String buttonCar4Update2 = "b_car4_update2";
	public static String buttonCar4Update3 = "b_car4_update3";
	public static String buttonCar4Update4 = "b_car4_update4";
	public static String buttonCar5Update1 = "b_car5_update1";
	public static String buttonCar5Update2 = "b_car5_update2";
	public static String buttonCar5Update3 = "b_car5_update3";
	public static String buttonCar5Update4 = "b_car5_update4";
	public static String buttonCar6Update1 = "b_car6_update1";
	public static String buttonCar6Update2 = "b_car6_update2";
	public static String buttonCar6Update3 = "b_car6_update3";
	public static String buttonCar6Update4 = "b_car6_update4";
	public static String buttonCar7Update1 = "b_car7_update1";
	public static String buttonCar7Update2 = "b_car7_update2";
	public static String buttonCar7Update3 = "b_car7_update3";
	public static String buttonCar7Update4 = "b_car7_update4";
	public static String buttonCar8Update1 = "b_car8_update1";
	public static String buttonCar8Update2 = "b_car8_update2";
	public static String buttonCar8Update3 = "b_car8_update3";
	public static String buttonCar8Update4 = "b_car8_update4";
	public static String buttonCar9Update1 = "b_car9_update1";
	public static String buttonCar9Update2 = "b_car9_update2";
	public static String buttonCar9Update3 = "b_car9_update3";
	public static String buttonCar9Update4 = "b_car9_update4";
	public static String buttonCar10Update1 = "b_car10_update1";
	public static String buttonCar10Update2 = "b_car10_update2";
	public static String buttonCar10Update3 = "b_car10_update3";
	public static String buttonCar10Update4 = "b_car10_update4";	
	/**
	 * Shop keys in two numbered series, shopd and shopc. The number in each field name equals the
	 * number in its value, so buttonShopc500 is b_shopc_500.
	 */
	public static String buttonShopd2 = "b_shopd_2";
	public static String buttonShopd6 = "b_shopd_6";
	public static String buttonShopd10 = "b_shopd_10";
	public static String buttonShopd15 = "b_shopd_15";
	public static String buttonShopd19 = "b_shopd_19";
	public static String buttonShopd29 = "b_shopd_29";
	public static String buttonShopd50 = "b_shopd_50";
	public static String buttonShopd100 = "b_shopd_100";
	public static String buttonShopd200 = "b_shopd_200";
	public static String buttonShopc100 = "b_shopc_100";
	public static String buttonShopc200 = "b_shopc_200";
	public static String buttonShopc500 = "b_shopc_500";
	public static String buttonShopc1000 = "b_shopc_1000";
	public static String buttonShopc2000 = "b_shopc_2000";
	public static String buttonShopc5000 = "b_shopc_5000";
	public static String buttonShopc10000 = "b_shopc_10000";
	public static String buttonShopc20000 = "b_shopc_20000";
	public static String buttonShopVip = "b_shop_vip";
	/**
	 * Keys for the pve screens. buttonPveBuyShangjinling keeps the capital S in its value, as the
	 * page and string keys with that name also do, so matching must keep it.
	 */
	public static String buttonPveMain = "b_pvemain";
	public static String buttonPvePro = "b_pvepro";
	public static String buttonPveMoney = "b_pvemoney";
	public static String buttonPveMainLevel = "b_pvemain_level";
	public static String buttonPveBlueMap = "b_pvebluemap";
	public static String buttonPveGoMoney = "b_pvegomoney";
	public static String buttonPveGoBlueMap = "b_pvegobluemap";
	public static String buttonPveBuyBoost = "b_pvebuyboost";
	public static String buttonPveBuyMill = "b_pvebuymill";
	public static String buttonPveBuyAttack = "b_pvebuyattack";
	public static String buttonPveBuyShangjinling = "b_pvebuyShangjinling";
	/**
	 * Pvp button keys. Unlike the pve keys above, several put an underscore right after pvp, as in
	 * b_pvp_buymill against b_pvebuymill.
	 */
	public static String buttonPvpBuyMill = "b_pvp_buymill";
	public static String buttonPvpBuyBoost = "b_pvp_buyboost";
	public static String buttonPvpBuyAttack = "b_pvp_buyattack";
	public static String buttonPvpChaojiqidong = "b_pvp_chaojiqidong";
	public static String buttonPvpYinqingtiaoxiao = "b_pvp_yinqingtiaoxiao";
	public static String buttonPvpStartLeitai = "b_pvpstartleitai";
	public static String buttonPvpStartFeiche = "b_pvpstartfeiche";
	public static String buttonJinhua = "b_jinhua";
	public static String buttonJiahuaGetLingjian = "b_jiahua_getlingjian";
	public static String buttonStartJinjie = "b_startjinjie";
	public static String buttonGetBlueMap = "b_getbluemap";
	public static String buttonBuyCar = "b_buycar";
	/**
	 * These in-game use keys carry a pvegame_ part. The plain b_useboost, b_useattack and
	 * b_usemill further down are different values, so the two sets never compare equal.
	 */
	public static String buttonPveGameUseBoost = "b_pvegame_useboost";
	public static String buttonPveGameUseAttack = "b_pvegame_useattack";
	public static String buttonPveGameUseMill = "b_pvegame_usemill";
	public static String buttonJinhuaJiasu = "b_jinhua_jiasu";
	/**
	 * The 2gift, 29agift and 29bgift keys reappear with ls_ and st_ prefixes and the same suffix
	 * in the label and string groups below.
	 */
	public static String buttonGameover2Gift = "b_gameover_2gift";
	public static String buttonGameover29aGift = "b_gameover_29agift";
	public static String buttonGameover29bGift = "b_gameover_29bgift";
	public static String buttonGameover19Gift = "b_gameover_19gift";
	public static String buttonPvpFuchou = "b_pvp_fuchou";
	public static String buttonPveAddTime = "b_pve_addtime";
	public static String buttonPvpBuyTili = "b_pvp_buytili";
	public static String buttonHair = "b_hair";	
	/**
	 * The _add keys differ from b_buymil and b_buyattack just below, so each pair names two
	 * separate buttons.
	 */
	public static String buttonBuyMilAdd = "b_buymil_add";
	public static String buttonBuyAttackAdd = "b_buyattack_add";
	public static String buttonBuyMil = "b_buymil";
	public static String buttonBuyAttack = "b_buyattack";
	public static String buttonBuyBoost = "b_buyboost";
	/**
	 * Each of these differs from its plain gift key only by the trailing _first.
	 */
	public static String buttonGameover29aGiftFirst = "b_gameover_29agift_first";
	public static String buttonGameover19GiftFirst = "b_gameover_19gift_first";
	public static String buttonGameoverIsTryCar = "b_gameover_istrycar";
	
	/**
	 * Every label key starts with ls_. The nine shopd labels repeat the numbers of the button
	 * series, so ls_shopd_50 pairs with b_shopd_50 by suffix.
	 */
	public static String labelBuyOneKey = "ls_buyonekey";
	public static String labelJinhuaJiasu = "ls_jinhua_jiasu";
	public static String labelShopd2 = "ls_shopd_2";
	public static String labelShopd6 = "ls_shopd_6";
	public static String labelShopd10 = "ls_shopd_10";
	public static String labelShopd15 = "ls_shopd_15";
	public static String labelShopd19 = "ls_shopd_19";
	public static String labelShopd29 = "ls_shopd_29";
	public static String labelShopd50 = "ls_shopd_50";
	public static String labelShopd100 = "ls_shopd_100";
	public static String labelShopd200 = "ls_shopd_200";
	public static String labelPveBoost = "ls_pve_boost";
	public static String labelPvpBoost = "ls_pvp_boost";
	public static String labelGameBoost = "ls_game_boost";
	public static String labelGameover2Gift = "ls_gameover_2gift";
	public static String labelGameover29aGift = "ls_gameover_29agift";
	public static String labelGameover29bGift = "ls_gameover_29bgift";
	public static String labelGameover19aGift = "ls_gameover_19agift";
	public static String labelPvpGameFuchou = "ls_pvpgame_fuchou";
	public static String labelHair = "ls_hair";	
	/**
	 * These labels carry only a number, from 6 to 29, after ls_common_.
	 */
	public static String labelCommon6 = "ls_common_6";
	public static String labelCommon10 = "ls_common_10";
	public static String labelCommon15 = "ls_common_15";
	public static String labelCommon19 = "ls_common_19";
	public static String labelCommon29 = "ls_common_29";
	public static String labelGameover29aGiftFirst = "ls_gameover_29agift_first";
	public static String labelShopdVip = "ls_shopd_vip";
	public static String labelGameover19GiftFirst = "ls_gameover_19gift_first";
	public static String labelBeginPackage = "ls_begin_package";
	public static String labelGameoverSecondPackage = "ls_gameover_second_package";
	
 	/**
 	 * Every field named string... has a value starting with st_. These first two differ only in
 	 * the uibuy and gamebuy part.
 	 */
 	public static String stringUiBuyDimmod = "st_uibuy_dimmod";
	public static String stringGameBuyDimmod = "st_gamebuy_dimmod";
	public static String stringGameover2Gift = "st_gameover_2gift";
	public static String stringGameover19Gift = "st_gameover_19gift";
	public static String stringGameover29aGift = "st_gameover_29agift";
	public static String stringGameover29bGift = "st_gameover_29bgift";
	public static String stringPvpGameFuchou = "st_pvpgame_fuchou";
	public static String stringHair = "st_hair";
	public static String stringPveGameMainOver = "st_pvegamemain_over";
	public static String stringPveGameProOver = "st_pvegamepro_over";
	public static String stringPvpLeitaiOverSuccess = "st_pvpleitai_over_success";
	public static String stringPvpLeitaiOverFail = "st_pvpleitai_over_fail";
	public static String stringPvpFeicheOverSuccess = "st_pvpfeiche_over_success";
	public static String stringPvpLeitaiFuchouSuccess = "st_pvpleitaifuchou_success";
	public static String stringPveWanmeijiashiCoin = "st_pve_wanmeijiashi_coin";
	public static String stringPveKnockCoin = "st_pve_knock_coin";
	public static String stringPveMillCoin = "st_pve_mill_coin";
	public static String stringPveUseBoostCoin = "st_pve_useboost_coin";	
	/**
	 * Ten keys shaped st_buycarsuccess_N, with N from 1 to 10 matching the number in the field
	 * name.
	 */
	public static String stringBuyCarSuccess1 = "st_buycarsuccess_1";
	public static String stringBuyCarSuccess2 = "st_buycarsuccess_2";
	public static String stringBuyCarSuccess3 = "st_buycarsuccess_3";
	public static String stringBuyCarSuccess4 = "st_buycarsuccess_4";
	public static String stringBuyCarSuccess5 = "st_buycarsuccess_5";
	public static String stringBuyCarSuccess6 = "st_buycarsuccess_6";
	public static String stringBuyCarSuccess7 = "st_buycarsuccess_7";
	public static String stringBuyCarSuccess8 = "st_buycarsuccess_8";
	public static String stringBuyCarSuccess9 = "st_buycarsuccess_9";
	public static String stringBuyCarSuccess10 = "st_buycarsuccess_10";
	public static String stringGameover29aGiftFirst = "st_gameover_29agift_fitst";
	public static String stringGameover19GiftFirst = "st_gameover_19gift_first";
	public static String stringGameoverIsTryCar = "st_gameover_istrycar";
	public static String stringGameIsTryCar = "st_game_istrycar";
	public static String emptyString = "";
	/**
	 * The _ingame suffix keeps b_buyboost_ingame and its neighbours apart from the buy keys above,
	 * such as b_buyboost.
	 */
	public static String buttonUseBoost = "b_useboost";
	public static String buttonUseAttack = "b_useattack";
	public static String buttonUseMill = "b_usemill";
	public static String buttonBuyBoostInGame = "b_buyboost_ingame";
	public static String buttonBuyMilInGame = "b_buymil_ingame";
	public static String buttonBuyAttackInGame = "b_buyattack_ingame";
	public static String stringBuyMilInGame = "st_buymil_ingame";
	public static String stringBuyAttackInGame = "st_buyattack_ingame";	
	public static String stringExtraTask = "st_extratask";	
	public static String stringUseDimBuyLingjian = "st_usedimbuylingjian";
	public static String stringUseDimBuyCoin = "st_usedimbuycoin";
	public static String labelMain29aGift = "ls_main_29agift";
	public static String labelMain29bGift = "ls_main_29bgift";	
	public static String stringPvpBuyTili = "st_pvp_buytili";
	public static String buttonPvpLeitai = "b_pvpleitai";	
	public static String stringPvpChaojiqidong = "st_pvp_chaojiqidong";
	public static String stringPvpYinqingtiaoxiao = "st_pvp_yinqingtiaoxiao";
	public static String stringPveBuyShangjinling = "st_pvebuyShangjinling";
	public static String stringPveAddTime = "st_pve_addtime";
	public static String stringShopc = "st_shopc";
	public static String stringShopcom = "st_shopcom";
	/**
	 * The two input-choice keys differ only in the part after control_by.
	 */
	public static String controlByGravity = "control_bygravity";
	public static String controlByTouch = "control_bytouch";
	
	/**
	 * Forwards its four arguments, in the same order, to MessageManager.getInstance().postMsg and
	 * ignores any result. It adds no checks of its own, so what an empty or null argument does
	 * depends on postMsg.
	 */
	public static void postMessage(String category,String event,String label,String value)
	{
		MessageManager.getInstance().postMsg(category, event, label, value);
	}
	
}
