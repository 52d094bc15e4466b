/*
 * Holds URL path fragments and web page addresses for the app's HTTP calls. The short path
 * constants are compile-time string literals that ApiService4Bear joins to a service prefix inside
 * its annotations. Their values are therefore inlined where used, and an edit takes effect only
 * once those users are recompiled. The nested WebHtmlURl addresses differ: each picks a host by
 * calling TestUtil.isTestAddress() when the nested class is initialized. They are computed once
 * per process and ignore later changes to that result.
 */
package com.quavafen.base.net.bearhttp;

import com.quavafen.base.utils.TestUtil;

/**
 * 根据域名请求的路径
 */
public class HttpSubPath {

    /**
     * Public, so code outside this package can read it; the package-private constants below are
     * visible only to classes in this package, such as ApiService4Bear.
     */
    public static final String ACTIVE = "/user/activate";

    static final String ACTIVE_EVERY_TIME = "/user/activate/every";

    /**
     * Joined with "cash-app", it gives the forceLogin path "cash-app/user/login/switch".
     */
    static final String IS_FORCE_LOGIN = "/user/login/switch";

    static final String CONFIG_URL = "/config/url";

    static final String AD_ACTIVE = "/ad/active";

    /**
     * Joined with "cash-app", it spells the same path requestSwitchLock writes as a literal,
     * "cash-app/switch/is-screen-lock-open".
     */
    public final static String SWITCH_LOCK = "/switch/is-screen-lock-open";

    public final static String SWTICH_IS_CHANNEL_BLOCKED = "/switch/is-channel-blocked";

    static final String USER_GUIDE = "/new-user-guide/get";

    /**
     * Starts with a slash, so "whale-statistics" + LOG reads "whale-statistics/log" with exactly
     * one separator.
     */
    public static final String LOG = "/log";

    /**
     * Gives "cash-app/benefits-center/first" for requestDayRegister.
     */
    static final String DAY_SIGN = "/benefits-center/first";

    static final String NOTICE_PERMANENT = "/notice/permanent";

    static final String NEWBI_BONUS = "/newbie-bonus";

    /**
     * Unlike its siblings, this ends in a slash, because callers append a path placeholder to form
     * the final segment, as in "cash-app/exportations/{exportid}".
     */
    static final String EXPORTATIONS_ALL = "/exportations/";

    /**
     * Joined with "cash-app" for getExportationMainChartFloat:
     * "cash-app/exportations/chart_float".
     */
    static final String EXPORTATIONS_CHART_FLOAT = "/exportations/chart_float";

    static final String EXPORTATIONS_MAIN_EGG = "/exportations/main_egg";

    static final String EXPORTATIONS_TEST = "/exportations/test";

    static final String EXPORTATIONS_TAB = "/exportations/tab";

    public static final String CHECK_UPDATE = "/version/check-update";

    public static final String CASH_PUSH_UPDATE = "/update";

    static final String ACTION_GET_AD_INFO = "/ad/get";

    static final String BONUS = "/bonus";

    /**
     * REWARD_CALLBACK and BOUNS_CHACK both sit under BONUS. Joined to "cash-app", they equal the
     * literal paths of rewardCallBack and welfareCenterAdInfoCheck.
     */
    static final String REWARD_CALLBACK = "/bonus/callback";

    static final String BOUNS_CHACK = "/bonus/check";

    /**
     * A prefix of WECHAT_BINDING below, which adds one more segment, "/binding".
     */
    static final String IS_WECHAT_BIND="/user/wechat";

    static final String WECHAT_BINDING = "/user/wechat/binding";



    /**
     * Two fields here are format templates. SEACH_RESULT_URL takes one string for %1$s.
     * WEB_TRANSACT_URL takes three integers for %1$d, %2$d and %3$d, so
     * String.format(WEB_TRANSACT_URL, 5, 2, 1) ends in
     * "memberPackageId=5&styleTypeId=2&channel=1". A non-integer argument there throws
     * IllegalFormatConversionException. PRIVACY_RULES_URL ends at "permission_type=", so the
     * caller must append the value.
     */
    public static class WebHtmlURl {



        /**
         * 默认跳转URL
         */
        public static final String DEFAULT_URL = TestUtil.isTestAddress() ? "/frontend_ac_service/common?appid=3&funname=award_pop&isapp=1"
                : "http://app-portal.example/frontend_ac_service/common?appid=3&funname=award_pop&isapp=1";

        /**
         * 大转盘规则
         */
        public static final String WHEEL_RULE_URL = TestUtil.isTestAddress() ?
                "http://app-portal.example/bookkeeping_service/common?appid=3&funname=wheel_rule"
                : "http://app-portal.example/bookkeeping_service/common?appid=3&funname=wheel_rule";



        /**
         * 大转盘游戏
         */
        public static final String WHEEL_URL = TestUtil.isTestAddress() ?
                "http://test.game-portal.example/bookkeeping_service/common?appid=3&funname=game/turntable/info&service=cash-game"
                : "http://game-portal.example/bookkeeping_service/common?appid=3&funname=game/turntable/info&service=cash-game";

        /**
         * 用户协议
         */
        public static final String USERAGREE_URL = (TestUtil.isTestAddress()? "https://test.app-portal.example":"https://test.app-portal.example")
                + "/frontend_ecmommerce_service/common?appid=3&funname=protocol&isapp=1";

        /**
         * 隐私政策
         */
        public static final String USER_PRIVATE_URL =( TestUtil.isTestAddress()? "https://test.app-portal.example":"https://test.app-portal.example")
                + "/frontend_ecmommerce_service/common?appid=3&funname=privacy&isapp=1";

        /**
         * 我要赚钱
         */
        public static final String SAVE_MONEY_URL =(TestUtil.isTestAddress()? "http://app-portal.example":"http://app-portal.example")
                + "/frontend_ecmommerce_service/common?appid=3&funname=save-money-guide&isapp=1";

        /**
         * 猜成语规则
         */
        public static final String GUESS_RULE_URL = TestUtil.isTestAddress() ?
                "http://test.game-portal.example/bookkeeping_service/common?appid=3&funname=guess_rule"
                : "http://game-portal.example/bookkeeping_service/common?appid=3&funname=guess_rule";


        /**
         * 猜成语游戏
         */
        public static final String GUESS_URL =TestUtil.isTestAddress() ?
                "http://test.game-portal.example/bookkeeping_service/common?appid=3&funname=game/guess-idiom/info&service=cash-game"
                : "http://game-portal.example/bookkeeping_service/common?appid=3&funname=game/guess-idiom/info&service=cash-game";

        /**
         * 赚钱订单
         */
        public static final String FIND_ORDER_URL = (TestUtil.isTestAddress()? "http://app-portal.example":"http://app-portal.example")
                + "/frontend_service/common?appid=3&funname=find-order&isapp=1";


        /**
         * 权限申请
         */
        public static final String PRIVACY_RULES_URL =(TestUtil.isTestAddress()? "http://app-portal.example":"http://app-portal.example")
                + "/frontend_service/common?appid=3&funname=permission&permission_type=";

        /**
         * 搜索结果页
         */
        public static final String SEACH_RESULT_URL =(TestUtil.isTestAddress()? "https://test.app-portal.example":"https://test.app-portal.example")
                + "/frontend_ecmommerce_service/common?appid=3&funname=search-result&isapp=1&keyword=%1$s";

        /**
         * 电子名片
         */
        public static final String WEB_CARD_URL =(TestUtil.isTestAddress()? "https://test.app-portal.example":"https://test.app-portal.example")
                +  "/frontend_external_service/common?appid=3&funname=template/findMarketingTemplate&service=whale-marketing" +
                "&platform=android&isapp=1";
        /**
         * 登陆等页面
         */
        public static final String WEB_LOGIN_URL = (TestUtil.isTestAddress()? "https://test.app-portal.example":"https://test.app-portal.example")
                + "/frontend_ecmommerce_service/common?appid=3&funname=login&pageType=1&isapp=1";
        /**
         * 专属交易
         */
        public static final String WEB_TRANSACT_URL = (TestUtil.isTestAddress()? "https://test.app-portal.example":"https://test.app-portal.example")
                + "/frontend_external_service/common?appid=3&funname=member/findMemberPackage&service=whale-member&isapp=1&memberPackageId=%1$d&styleTypeId=%2$d&channel=%3$d";
        /**
         * 我的订单
         */
        public static final String WEB_ORDER_URL =(TestUtil.isTestAddress()? "https://test.app-portal.example":"https://test.app-portal.example")
                + "/frontend_ecmommerce_service/common?appid=3&funname=order-list&isapp=1";

        /**
         * 新手福利
         */
        public static final String WEB_NEW_USER_REDPACKET =(TestUtil.isTestAddress()? "https://test.app-portal.example":"https://test.app-portal.example")
                + "/frontend_member_service/common?appid=3&funname=new-user-guidance&isapp=1";

    }


}
