/*
 * Holds the constants shared across modules: configuration strings, route paths, event and
 * preference keys, and small integer codes, grouped into nested interfaces. Every field is
 * implicitly public, static and final, and every nested interface is implicitly static, so callers
 * read them as IConst.X or IConst.JumpConsts.Y with no instance and no initialization order. Each
 * value is a compile-time constant, so javac copies it into every class that uses it. An edit here
 * reaches another module only after that module is recompiled. There are no methods and no mutable
 * state.
 */
package com.quavafen.base.consts;

/**
 * As an interface it has no methods to implement, so a class may implement it just to use the
 * constants without the IConst prefix.
 */
public interface IConst {
    String SERVER_KEY = "YOUR_SERVER_KEY";
    String SA_B_CHANNEL = "";
    /**
     * Base64 text of a key; keep it character for character, since any changed, added or stripped
     * character changes the decoded bytes.
     */
    String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCdDC3Jm23ruHn4bZJLEPq6/ql/+2hvMMTJBzCprv37zxsSmMMHOgxraG/1k4pbw/GWft5dH209TXKSM+Bi5Iv0tj6fHsZwVClyEwKORMjImEA+R0W3AoazzhRX9mfe6Wp+x9gP7TAJyvOMSHe7gog5noNZaLMQvd8JcWMXh77xtQIDAQAB";
    int PRODUCT_ID = 28100;  //投放渠道

    String CSJ_FEED = "YOUR_CSJ_FEED_SLOT_ID";      //信息流广告
    String CSJ_VIDEO = "YOUR_CSJ_VIDEO_SLOT_ID";     //激励视频广告
    String CSJ_CHAPING = "YOUR_CSJ_INTERSTITIAL_SLOT_ID";   //插屏广告
    String ADVER_CHUANSHANJIA = "YOUR_CSJ_APP_ID";  //穿山甲

    /**
     * Event names from here to MOVE_POINTER are compared by their string value, so each must keep
     * a text that no other event constant uses.
     */
    String CLOSE_LOGIN_PAGE = "close_login_page";
    String FRESH_ZERO_BUY = "freshZeroBuy";
    String FRESH_MEMBER_STATUS = "freshMember";
    String OBSERVE_CLIP_AND_REDPACK = "observe_clip_and_redpack";
    String TASK_SUBMIT_SUCCESS = "taskSuccess";
    String MOVE_POINTER = "move_pointer";
    /**
     * PRO_URL and DEV_URL hold the same text, so picking one over the other changes nothing until
     * one of them is edited.
     */
    String PRO_URL = "https://test.api-host.example/";
    String DEV_URL = "https://test.api-host.example/";
    /**
     * The two analytics endpoints differ in host and in the project query parameter, and only the
     * first names an explicit port.
     */
    String SA_SERVER_URL = "https://analytics.example:4006/sa?project=production";
    String SA_SERVER_URL_TEST = "https://analytics-test.example/sa?project=maibuhuan_test";
    String WX_APPID = "YOUR_WX_APP_ID";
    String TIP_NO_FUNCTION = "功能暂不支持，敬请期待！";
    String QIMO_CHAT = "YOUR_QIMO_ACCESS_ID";
    String YZ_CLIENT_ID = "YOUR_YOUZAN_CLIENT_ID";

    /**
     * Position codes 12 to 21 plus 23; every value is distinct, so any of them can serve as a map
     * key or switch case without collision.
     */
    interface TABLE_ADID {
        int TABLE_ADID_SPLASH = 12;
        int TABLE_ADID_REGISTER_VIDEO = 15;
        int TABLE_ADID__REGISTER_INFORMATIONSTEAM = 16;
        int TABLE_ADID_INFORMATIONSTREM_BIG = 13;
        int TABLE_ADID_INFORMATIONSTREM_SMALL = 14;
        int TABLE_ADID_VIDEO = 17;
        int TABLE_ADID_WRONG = 18;
        int TABLE_ADID_DEFAULT_VIDEO = 19;
        int TABLE_ADID_DEFAULT_INFORMATIONSTREAM = 20;
        int TABLE_ADID_IMAGE = 21;
        int TABLE_ADID_NEW_IMAGE = 23;
    }


    /**
     * The two file names differ, so the two databases stay in separate files; both share the one
     * version number below.
     */
    interface DATABASE {
        String DATABASE_MALL = "mall.db";
        String DATABASE_ACCOUNT = "account.db";
        int DATABASE_VERSION = 1;
    }


    /**
     * Route strings of the form /group/name. The first segment does not always match the module
     * heading above an entry: NORMAL_WORD_SEARCH_FRAGMENT_PAGE sits under mall but starts with
     * /search, and DEVELOPER_PAGE starts with /bussiness.
     */
    interface JumpConsts {
        //main 模块相关
        String JUMP_MAIN = "/main/MainActivity";
        String TEST_PAGE = "/main/testPage";
        String TEST_BEAR_PAGE = "/main/testBearPage";
        String DEVELOPER_PAGE = "/bussiness/developerPage";
        String SPLASH_PAGE = "/main/splashPage";
        String SUB_CLASSIFY_PAGE = "/main/subClassifyPage";
        String SETTING_PAGE = "/main/SettingActivity";
        String TAB_MAIN = "/tab/mainPage";
        String TAB_MY = "/tab/myPage";
        String TAB_WEB = "/tab/webPage";
        String TAB_ADVER = "/sdk/webAdPage";
        String TAB_BEAR_WEB = "/tab/bearWeb";
        String TAB_BEAR_MY = "/tab/bearMyPage";

        //消息通知相关页面
        String CASAR_PUSH_MESSAGECENTERACTIVITY = "/push/MessageCenterActivity";
        /**
         * Same text as COMMON_CONTENT_WEB, so either constant reaches the same route.
         */
        String CASAR_WEB_COMMONWEBVIEWACTIVITY = "/web/CommonWebViewActivity";

        //account 模块相关
        String LOGIN_PAGE = "/account/LoginActivity";
        String LOGIN_JINDOU_PAGE = "/account/JinDouLoginFragment";  //金豆账号登陆
        String LOGIN_NEW_PAGE = "/account/NewLoginActivity";
        String TAOBAO_LOGIN_PAGE = "/account/TaoBaoLoginActivity";
        String TAOBAO_LOGIN_FRAGMENT_PAGE = "/account/TaoBaoAuthFragment";
        String TAOBAO_NEW_PEOPLE_FRAGMENT_PAGE = "/account/NewPeopleAuthFragment";
        String BINDING_PHONE_FRAGMENT_PAGE = "/account/BindingPhoneFragment";
        String LOGIN_MEMBER_SHIP = "/account/MemberShipDialog";

        //mall 模块相关
        String SEARCH_PAGE = "/mall/SearchPage";
        String SEARCH_RESULT_PAGE = "/mall/SearchResultPage";
        String AUTO_SEARCH_RESULT_PAGE = "/mall/autoSearchPage";
        String NEW_AUTO_SEARCH_RESULT_PAGE = "/mall/newAutoSearchPage";
        String NORMAL_WORD_SEARCH_PAGE = "/mall/NormalSearchDialogActivity";
        String NORMAL_WORD_SEARCH_FRAGMENT_PAGE = "/search/NormalSearchDialogFragment";
        String HOTRANKING_RESULT_PAGE = "/mall/HotRankingResultPage";
        String CLASSIFY_RESULT_PAGE = "/mall/ClassifyResultPage";
        String PRODUCT_DETAIL_PAGE = "/mall/productDetailPage";
        String PRODUCT_NEW_DETAIL_PAGE = "/mall/productNewDetailPage";
        String TAOBAO_NATIVE_PAGE = "/mall/TaoBaoNativePage";
        String DIALOG_CALCULTOR_PAGE = "/mall/dialogCalcultor";

        String TAOBAO_ORDER_LIST_PAGE = "/mall/TaoBaoOrderPage";
        String JUMP_SPIDER_WEB = "/mall/SpiderWebActivity";

        String SIGNIN_SECOND_PAGE = "/sdk/sign/secondPage";


        //search 模块
        String JUMP_SEARCH_MAIN = "/search/mainActivity";

        //有赞
        String YOUZAN_PAGE = "/yzsdk/youzan/youzanBrowser";


        //web 模块相关
        String COMMON_CONTENT_WEB = "/web/CommonWebViewActivity";
        String OBRAREN_WEB = "/obraren/CommonObrarenWebActivity";
        String GASOLINE_WEB = "/web/GasolineWebActivity";
        String THIRD_WEB = "/web/thirdPartyMall";   //第三方商城
        String COMMON_DIALOG_WEB = "/web/CommonDialogWebViewActivity";   //包含标题和头部的webview半透明
        String COMMON_TRANSLUCENT_WEB = "/web/TranslucentWebViewActivity";   //头部悬浮的webview半透明
        String WEB_FRAGMENT_PAGE = "/web/webFragmentPage";
        String OBRAREN_WEB_FRAGMENT_PAGE = "/web/obrarenWebFragmentPage";


        //游戏 模块
        String GAME_WEB_ACTIVITY_PAGE = "/ads/activity/gameWebViewActivity";
        String GAME_ACTIVITY_PAGE_GUESS = "/ads/activity/gameGuessActivity";
        String GAME_ACTIVITY_PAGE_WHEEL = "/ads/activity/gameWheelActivity";
        String GAME_FRGMENT_PAGE = "/ads/activity/gameWebFragment";

        String RED_PACKET_FRAGMENT_PAGE = "/mall/RedPacketDialogFragment";
        /**
         * Unlike the route strings above, this value and ADVER_CHUAN_SHANJIA have no leading slash
         * and do not follow the /group/name form.
         */
        String NORMAL_CLICK_ACTION = "normal_click_action";

        String MESSAGE_CENTER = "/push/MessageCenterActivity";   //消息中心
        String ADVER_CHUAN_SHANJIA = "chuanShanJia";
    }


    /**
     * Tab codes run 1 to 5 with no gaps, so a new tab needs a value outside that range to stay
     * unique.
     */
    interface TAB_ID {
        //主页 TAB
        int HOME = 1;
        int COUPON = 2;
        int MESSAGE_CENTER = 3;
        int MINE = 4;
        int BLAST = 5;
    }

    interface WEB {
        //url添加参数
        String KEY_PHEAD = "phead";
    }

    /**
     * Values are upper-case tokens; LAUNCHTYPE_OBRAREN holds JUMP_OBRAREN, so its text does not
     * match the suffix of its name.
     */
    interface LAUNCH_TYPE {
        String LAUNCHTYPE_NATIVE = "NATIVE";
        String LAUNCHTYPE_JUMP_TAB = "JUMP_TAB";
        String LAUNCHTYPE_ADVERTISEMENT_TASK = "ADVERTISEMENT_TASK";
        String LAUNCHTYPE_OBRAREN = "JUMP_OBRAREN";
    }

    /**
     * Three distinct ints, 1 to 3, so a switch on the UI type has exactly these cases to cover.
     */
    interface NEW_LOGIN_UI_TYPE {
        int UI_LOGIN = 1;
        int UI_BIND_PHONE = 2;
        int UI_HIDE_TAOBAO_LOGO = 3;
    }

    /**
     * Every value here begins with launch_. Six of the nine continue with vc_; the main tab, game
     * webview and other-browser values do not.
     */
    interface IOS_BEAR_LAUNCH {  //ios 项目中使用
        /**
         * 切换到ios_熊 ui到主页面
         */
        String IOS_LAUNCH_MAIN_TAB = "launch_main_tab";

        /**
         * 跳转到普通的内嵌网页
         */
        String IOS_LAUNCH_INNER_WEBVIEW = "launch_vc_webView";
        /**
         * 跳转原生页面
         */
        String IOS_LAUNCH_NATIVE = "launch_vc_native";

        /**
         * 跳转到ios 内部游戏页面
         */
        String IOS_LAUNCH_GAME_WEBVIEW = "launch_game_webView";

        /**
         * 巨额奖励页面
         */
        String IOS_LAUNCH_DIALOG_REWARD = "launch_vc_dialog_reward";


        /**
         * 跳转广告视频页面
         */
        String IOS_LAUNCH_AD_VIDEO = "launch_vc_ad_video";

        /**
         * 消息中心
         */
        String IOS_LAUNCH_MESSAGE_CENTER = "launch_vc_message_center";

        /**
         * 对话框形式登录
         */
        String IOS_LAUNCH_WECHAT_LOGIN = "launch_vc_dialog_wechatLogin";

        /**
         * 跳转到其他的外部浏览器
         */
        String IOS_LAUNCH_OTHER_BROWSER = "launch_other_browser";
    }


    /**
     * BACK_URL is only a scheme followed by ://, with no host or path.
     */
    interface TaoBaoKey {
        String TAOBAO_PID = "YOUR_TAOBAO_PID";
        String CLIENT_TYPE = "taobao";
        String BACK_URL = "whale://";
        String BIZ_CODE_DETAIL = "detail";
        String BIAZ_CODE_CART = "cart";
        String PACKAGENAME_TAOBAO = "com.taobao.taobao";
    }

    /**
     * Short upper-case codes; String.equals is case-sensitive, so compare them with exact case.
     */
    interface ThirdMall {
        String JD = "JD";
        String PDD = "PDD";
    }

    interface PopKey {
        String POP_CLOSE = "pop_close";
        String POP_SHOW = "pop_show";
    }

    /**
     * Task codes 1 to 13 are positive and consecutive. The popup codes are negative (-2, -3, -4),
     * so they never clash with a positive task id; -1 and 0 are left unassigned.
     */
    interface SDHTASK {
        int TASK_SIGN_IN = 1;                 //签到
        int TASK_BIND_PHONE = 2;              //登录绑定
        int TASK_COPY_LINK = 3;               //复制商品链接
        int TASK_GET_COUPON = 4;              //领取优惠券
        int TASK_READ_PUSH = 5;               //阅读推送信息
        int TASK_BROWSE_GOODS_DETAIL = 6;     //浏览商品详情
        int TASK_BROWES_SUBJECT = 7;          //浏览商品主题页
        int TASK_PLACE_ORDER = 8;             //首次下单
        int TASK_FIRST_WITHDRAW = 9;          //成功提现
        int TASK_TURN_MEMBER = 10;            //转为会员
        int TASK_SIGN_LOOK_VIDEO = 11;        //签到奖励翻倍
        int TASK_LOOK_VIDEO = 12;             //观看视频
        int TASK_RED_PACKET = 13;        //红包弹窗

        int TASK_CSJ_POP = -2;              //穿山甲广告
        int TASK_HOT_POP = -3;              //穿山甲热图弹窗

        int TASK_TABLE_SCREEN = -4;              //穿山甲插屏广告
    }

    interface COMMON_MARK {
        String HOME_BACK_TOP = "homeBackTop";
        String CLASS_FRAGMENT_BACK_TOP = "calssBackTop";
        String FLOAT_STATE = "floatState";
        String OPEN_LOCATION = "openLocation";
    }

    /**
     * Key names whose values mix snake_case and camelCase; copy a key's text exactly rather than
     * rebuilding it from its constant name.
     */
    interface SharePreference {
        String APP_CONFIG_INFO = "app_config_info";
        String APP_CASAR_CONFIG_INFO = "app_casar_config_info";
        String APP_IS_FIRST_IN = "app_is_first_in";
        String USER_INFO = "user_info";
        String ACCESS_TOKEN = "access_token";

        String SIGN_NOTIFY = "signNotify";
        String SIGN_OPEN_NOTIFY = "signOpenNotify";
        String TAB_CHANGE = "tabChange";
        String COMMENT_STAR = "spCommentStar";
        String COMMENT_STAR_TIME = "spCommentTime";
        String WEB_LOCATION = "webLocation";
        String SHOW_BIND_PHONE_DIALOG = "show_bind_phone_dialog";  //是否显示绑定手机号的判断
        String HANDLE_LOGIN_TIP_BAR = "handle_login_tip_bar";
        String CLOSE_TAO_BAO_AUTH_DIALOG = "close_tao_bao_auth_dialog";   //是否已经关闭淘宝授权弹窗

        //性别修改弹窗

        String SHOW_GENDER_DIALOG = "show_gender_dialog";   //是否要显示性别弹窗
        String CHANGE_GENDER_EVENT = "change_gender_event"; //性别改变

        //积分弹窗标识
        String LIST_TOP_POSITION = "listTop";
        String DATE_TODAY = "dateToday";     //当前保存的日期
        String TASK_DIALOG_COUPON = "taskCoupon";        //领取优惠卷弹窗
        String TASK_DIALOG_BROWSE_DETAIL = "taskBrowse"; //浏览商品详情弹窗
        String IS_MEMBER = "is_member";
        String SECOND_AUTH_URL = "secondAuth";

        String EXTRA_COUPON = "extraCoupon";    //附加券
        String LOCATION_INFO = "locationInfo";

        String OLD_TAOBAO_LOGIN = "oldTaoBaoLogin";   //淘宝登录状态,如果之前有淘宝登录,插传标识

    }

    /**
     * Mixes int login modes with string keys. PHONE_NUMBER_LOGIN is 1, and the two TAO_BAO modes
     * are 2 and 3. lOGIN_ACTION_TYPE (forceLoginPhone) and LOGIN_FORCE_TYPE (forceLogin) are
     * separate keys with different texts.
     */
    interface loginType {
        String BIND_PHONE_STATE = "bind_phone_state";  //登录界面确定按钮的状态
        int TAO_BAO_LOGIN = 2;
        int TAO_BAO_LOGIN_WITHOUT_SERVER = 3;//没有链路的登录逻辑
        int PHONE_NUMBER_LOGIN = 1;

        String LOGIN_SUCCESS = "login_success";   // 登录成功
        String LOGOUT_SUCCESS = "logout_success";   //登出成功
        String USER_CHANGE_SUCCESS = "user_change_success"; //用户信息变化了
        String BIND_PHONE_SUCCESS = "bind_phone_success";
        String BIND_PHONE_FAIL = "bind_phone_fail";
        String RELOAD_WHEN_LOGIN = "reload_when_login";
        String REFRESH_TAB = "whale_refresh_tab"; // 刷新头部tab标签
        String WEBVIEW_ITEM_EVENT = "viewPageEvent";
        String ENTRY_TYPE = "entryType";//登陆入口
        String lOGIN_ACTION_TYPE = "forceLoginPhone";
        String VERIFY_TYPE = "verify_type";//验证类型
        String YOUZAN_LOGIN_SUCCESS = "youzan_login_success";   // 有赞登录成功

        String LOGIN_FORCE_TYPE = "forceLogin";//强制性登录

        String NEED_SHOW_GENDER ="showGender";  //登录完成后需要显示性别选择

        /**
         * The four WX_ values share the sdh prefix and camelCase, which keeps them distinct from
         * the snake_case event names above.
         */
        String WX_AUTH_SUCCESS = "sdhWxAuthSuccess";
        String WX_AUTH_FAIL = "sdhWxAuthFail";
        String WX_SHARE_SUCCESS = "sdhWxShareSuccess";
        String WX_SHARE_FAILED = "sdhWxShareFailed";
    }

    /**
     * The lower-case values match the first segment of the JumpConsts routes for main, account and
     * mall, e.g. /account/LoginActivity.
     */
    interface MODULE {
        String MAIN_MODULE = "main";
        String ACCOUNT_MODULE = "account";
        String MALL_MODULE = "mall";
    }

}
