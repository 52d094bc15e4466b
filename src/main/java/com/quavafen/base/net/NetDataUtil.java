/*
 * Builds the device and account header objects that go with network requests, in two shapes.
 * getPheadGson builds a Gson JsonObject with camel-case keys. It reads account data through
 * ARouter services, device properties through Machine, and channel and preference values from
 * their helpers, and it fixes several fields to empty strings or -1. getObrarenPheadJson builds an
 * org.json JSONObject with a different key set. It uses the stored access token in place of the
 * device id once one exists, and it fills the MAC and user-agent that the first method leaves
 * empty. Both take location from LocationControler and both return an empty object when the
 * context is null.
 */
package com.quavafen.base.net;

import android.content.Context;
import android.os.Build;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.sensorsdata.analytics.android.sdk.util.DeviceUtils;
import com.quavafen.base.bean.CasarLoginResult;
import com.quavafen.base.chanel.ChanelUtils;
import com.quavafen.base.consts.IConst;
import com.quavafen.base.location.LatLng;
import com.quavafen.base.location.LocationControler;
import com.quavafen.base.net.bearhttp.PreferenceUtils;
import com.quavafen.base.provider.IAccountService;
import com.quavafen.base.utils.ARouterUtils;
import com.quavafen.base.utils.AppUtils;
import com.quavafen.base.utils.ContextUtil;
import com.quavafen.base.utils.DateUtil;
import com.quavafen.base.utils.Machine;
import com.quavafen.base.utils.OaidHelper;
import com.quavafen.base.utils.PreferencesManager;
import com.obraren.sceneadsdk.core.SceneAdSdk;

import org.json.JSONException;
import org.json.JSONObject;

public class NetDataUtil {
    /**
     * Returns an empty JsonObject when context is null; otherwise it adds every key below in one
     * pass.
     */
    public static JsonObject getPheadGson(Context context) {
        // The account service is looked up by its ARouter path on each call, and the cast assumes
        // that route resolves to an IAccountService.
        IAccountService accountService = (IAccountService) ARouter.getInstance().build("/account/provider/AccountServiceImp").navigation();
        CasarLoginResult userInfo = null;
        String phone = "";
        if (accountService.getUserInfo() != null) {
            userInfo = accountService.getUserInfo();
            phone = userInfo.getPhone();
        }
        JsonObject phead = new JsonObject();//头部信息json对象

        if (context != null) {
            //获取用户手机id
            String androidId = Machine.getAndroidId(context);
            //获取用户IMEI
            String imei = Machine.getIMEI(context);
            //获取IDFA
            String idfa = "";
            //获取用户版本
            int cversion = Machine.buildVersionCode(context);
            //获取用户版本名称
            String cversionname = Machine.buildVersion(context);
            //获取用户渠道
            int chanel = ChanelUtils.getChannelID(context);
            //激活渠道
            int activityChannel = PreferenceUtils.getOriginalChannel();
            //系统语言
            String lang = Machine.language(context);
            //国家语言
            String locale = "";
            //当前sdk版本号
            int sdk = Build.VERSION.SDK_INT;
            //获取运营商
            String imsi = Machine.getCnUser(context);
            //目前android版本号
            String sys = Build.VERSION.RELEASE + "-" + Build.VERSION.SDK_INT;
            //手机dpi信息
            String dpi = Machine.getDisplay(context);
            //定义手机型号
            String model = android.os.Build.MODEL;
            //获取手机分辨率
            String resolution = "";
            //获取网络当前状态
            String net = Machine.buildNetworkState(context);
            //用户经纬度
            LatLng gg=LocationControler.getInstance(ContextUtil.get().getContext()).getLatLng();
            //定位信息
            String lng = "";//经度
            // Location is read through ContextUtil's context, not the argument. lng and lat stay
            // "" when no position is known; otherwise they are String.valueOf of the coordinates.
            if (null != gg) {
                lng = String.valueOf(gg.longitude);
            }
            String lat = "";//纬度
            if (null != gg) {
                lat = String.valueOf(gg.latitude);
            }
            //定位城市
            String cityId = "";
            //用户手动选择定位城市
            String gCityId = "";
            //手机平台信息
            String platform = "android";
            //产品id
            int productId = IConst.PRODUCT_ID;
            //时区
            String timeZone = DateUtil.getTimezone();
            //时区id
            String timeZoneId = DateUtil.getTimezoneId();
            //安卓设备唯一标识符
            String androidId1 = Machine.getAndroidId(context);
            //运营商名称
            String carrier = "";
            //MAC地址
            String mac = "";
            //屏幕密度
            String density = "";
            // pw and ph, like idfa, locale, resolution, cityId and the other literal fields, are
            // sent with fixed empty or -1 values, so every header built here has the same key set.
            String pw = "";
            String ph = "";
            //手机序列号
            int serialId = -1;
            //运行内存
            int memory = -1;
            //总容量
            int capacity = -1;
            //可用容量
            int availableCapacity = -1;
            //user agent
            String ua = "";
            //是否是会员
            boolean isMember = PreferencesManager.getAccountPrivatePreference(context).getBoolean("is_member", false);
            //AB码
            int abCode = Math.abs(Machine.getAndroidId(context).hashCode()) % 1000;
            //Q_A_ID
            String qaid = OaidHelper.getOAID();
            //是否安装了支付宝
            int isAlipayInstall= AppUtils.hasInstallAliPay(context);
            //是否安装了淘宝
            int isTaobaoInstall = AppUtils.hasInstallTaoBao(context);
            //手机厂商
            String vendor = DeviceUtils.getManufacturer();
            //场景广告sdk版本号
            int adsdkversionCode = SceneAdSdk.getAppVersionCode();
            //用户支付渠道
            CasarLoginResult userInfo1 = ARouterUtils.newAccountService().getUserInfo();
            // -1 when no user info is available from the account service.
            int payChannel = userInfo1 != null ? userInfo1.getPayChannel() : -1;

            // The key strings are written as they stand as the request's JSON field names, so
            // renaming one, including payChannnel, changes what the server receives.
            phead.addProperty("phoneId", androidId);
            phead.addProperty("imei", imei);
            phead.addProperty("idfa", idfa);
            // Added as a JSON number, as are channel, activityChannel, sdk and productId.
            phead.addProperty("versionCode", cversion);
            phead.addProperty("versionName", cversionname);
            phead.addProperty("channel", chanel);
            // The activation channel comes from stored preferences, separately from the build
            // channel written just above.
            phead.addProperty("activityChannel", activityChannel);
            phead.addProperty("lang", lang);
            phead.addProperty("locale", locale);
            phead.addProperty("sdk", sdk);
            phead.addProperty("imsi", imsi);
            // sys joins the release name and the SDK level with a dash, for example "10-29".
            phead.addProperty("sys", sys);
            phead.addProperty("dpi", dpi);
            // The "phone" key carries Build.MODEL, not the user's phone number.
            phead.addProperty("phone", model);
            // Read straight from the account preferences, giving "" when no token is stored.
            phead.addProperty("accessToken", PreferencesManager.getAccountPrivatePreference(context).getString("access_token", ""));
            phead.addProperty("resolution", resolution);
            phead.addProperty("net", net);
            phead.addProperty("lng", lng);
            phead.addProperty("lat", lat);
            phead.addProperty("cityId", cityId);
            phead.addProperty("gCityId", gCityId);
            phead.addProperty("platform", platform);
            phead.addProperty("productId", productId);
            phead.addProperty("timeZone", timeZone);
            phead.addProperty("timeZoneId", timeZoneId);
            // androidId repeats the value sent under phoneId, since both come from
            // Machine.getAndroidId.
            phead.addProperty("androidId", androidId1);
            phead.addProperty("carrier", carrier);
            phead.addProperty("mac", mac);
            phead.addProperty("density", density);
            phead.addProperty("pw", pw);
            phead.addProperty("ph", ph);
            // The four size and serial fields are always -1 here.
            phead.addProperty("serialId", serialId);
            phead.addProperty("memory", memory);
            phead.addProperty("capacity", capacity);
            phead.addProperty("availableCapacity", availableCapacity);
            phead.addProperty("ua", ua);
            // A boolean from the account preferences, false when the flag was never stored.
            phead.addProperty("member", isMember);
            // abCode was computed above as the absolute hash of the Android id modulo 1000. For
            // example, a hash of -1234567 becomes 1234567 and then 567, so the same id always maps
            // to the same code.
            phead.addProperty("abCode", abCode);
            phead.addProperty("qaid", qaid);
            // The two install flags are the ints that AppUtils returns, written without
            // conversion.
            phead.addProperty("isAlipayInstall", isAlipayInstall);
            phead.addProperty("isTaobaoInstall", isTaobaoInstall);
            phead.addProperty("vendor", vendor);
            // The version code reported by the ad SDK, not the app's own versionCode.
            phead.addProperty("sdkVersionCode", adsdkversionCode);
            phead.addProperty("payChannnel", payChannel);
        }
        return phead;
    }

    /**
     * Returns an empty JSONObject when context is null.
     */
    public static JSONObject getObrarenPheadJson(Context context) {

        JSONObject jsonObject = new JSONObject();

        if (context != null) {

            //获取用户手机id，已登录时用access_token代替
            String deviceId = Machine.getAndroidId(context);
            String access_token = PreferencesManager.getAccountPrivatePreference(context).getString("access_token", "");
            // When a non-empty token is stored, deviceId and phoneid both carry the token. When it
            // is empty, both carry the Android id.
            if (!access_token.equals("")) {
                deviceId = access_token;
            }

            // The catch below ignores any JSONException, so the object is returned holding only
            // the keys put before the failure.
            try {
                // pversion is always the string "1".
                jsonObject.put("pversion", "1");
                jsonObject.put("deviceId", deviceId);
                jsonObject.put("phoneid", deviceId);
                
                //获取用户IMEI
                jsonObject.put("imei", Machine.getIMEI(context));
                //获取IDFA
                jsonObject.put("idfa", "");
                //获取用户版本
                jsonObject.put("cversion", Machine.buildVersionCode(context));
                //获取用户版本名称
                jsonObject.put("cversionname", Machine.buildVersion(context));

                //获取用户渠道
                jsonObject.put("channel", ChanelUtils.getChannelID(context));
                // The same original-channel value that getPheadGson sends under the same key.
                jsonObject.put("activityChannel", PreferenceUtils.getOriginalChannel());

                //系统语言
                jsonObject.put("lang", Machine.language(context));
                //当前sdk版本号
                jsonObject.put("sdk", Build.VERSION.SDK_INT);
                //获取运营商
                jsonObject.put("imsi", Machine.getCnUser(context));
                //目前android版本号
                jsonObject.put("sys", Build.VERSION.RELEASE + "-" + Build.VERSION.SDK_INT);
                //手机dpi信息
                jsonObject.put("dpi", Machine.getDisplay(context));
                //定义手机型号
                jsonObject.put("phone", android.os.Build.MODEL);
                // The token is also sent under its own key, so a logged-in request carries it
                // three times.
                jsonObject.put("access_token", PreferencesManager.getAccountPrivatePreference(context).getString("access_token", ""));
                //获取手机分辨率
                jsonObject.put("resolution", "");
                //获取网络当前状态
                jsonObject.put("net", Machine.buildNetworkState(context));

                //用户经纬度
                LatLng gg = LocationControler.getInstance(ContextUtil.get().getContext()).getLatLng();
                //定位信息
                String lng = "";//经度
                // lng and lat default to "" when no location is known, as in getPheadGson.
                if (null != gg) {
                    lng = String.valueOf(gg.longitude);
                }
                String lat = "";//纬度
                if (null != gg) {
                    lat = String.valueOf(gg.latitude);
                }
                jsonObject.put("lng", lng);
                // The city ids that follow are the string "-1", not the "" sent by getPheadGson,
                // and the product id key here is prdid rather than productId.
                jsonObject.put("lat", lat);
                //定位城市
                jsonObject.put("cityId", "-1");
                //用户手动选择定位城市
                jsonObject.put("gcityid", "-1");
                //手机平台信息
                jsonObject.put("platform", "android");
                //广告平台
                jsonObject.put("adPlatform", "android");
                //产品id
                jsonObject.put("prdid", IConst.PRODUCT_ID);

                //时区
                jsonObject.put("time_zone", DateUtil.getTimezone());
                //时区id
                jsonObject.put("timezoneid", DateUtil.getTimezoneId());
                //MAC地址
                jsonObject.put("mac", Machine.getLocalMacAddressFromIp());
                //user agent
                jsonObject.put("ua", Machine.getUserAgent(context));
                //手机厂商
                jsonObject.put("vendor", DeviceUtils.getManufacturer());

                //Q_A_ID
                jsonObject.put("qaid", OaidHelper.getOAID());

            } catch (JSONException e) {
            }
        }

        // Either empty, partly filled after an exception, or holding every key above.
        return jsonObject;
    }
}
