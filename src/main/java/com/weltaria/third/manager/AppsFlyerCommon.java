/*
 * Wires the AppsFlyer SDK into the app as a shared singleton and decides whether it may start at
 * all. First it applies an IMEI plausibility filter and a random tablet filter; both results are
 * persisted so each device keeps its outcome. It can then hold user events until the stored play
 * time ("liveTime") reaches a delay set by online config. Conversion callbacks decode the
 * attribution fields, store them in shared preferences, set Firebase user properties and upload
 * them. The event methods check isAFReady before sending, so initSDK must run before any of them
 * can report.
 */
package com.weltaria.third.manager;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.AFLogger;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.valdarix.common.UserApp;
import com.weltaria.common.BaseActivityHelper;
import com.weltaria.common.ContantReader;
import com.weltaria.common.UserAppHelper;
import com.weltaria.common.managers.DBTClient;
import com.weltaria.common.managers.FirebaseManager;
import com.weltaria.common.onlineconfig.DBTOnlineConfigAgent;
import com.weltaria.common.utils.AESCrypt;
import com.weltaria.common.utils.CommonUtil;
import com.weltaria.common.utils.SharedPreferencesUtil;
import com.weltaria.common.utils.TypeUtil;
import com.wedobest.common.statistic.FirebaseHelper;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Serves both as the singleton facade and as the conversion listener passed to init, so the
 * callbacks fill the same fields that the reporting methods later read.
 */
public class AppsFlyerCommon implements AppsFlyerConversionListener {
    /**
     * Minutes, not seconds: checkDelayDone multiplies by 60, so the default wait is 240 seconds of
     * play time.
     */
    public static final int DEFAUT_DELAY_TIME = 4;//默认延时4分钟
    /**
     * Stores the tablet filter outcome: 0 means not yet drawn, 1 means kept, 2 means filtered out.
     */
    public static final String sp_dbt_appsflyer_pad_filtered = "dbt_appsflyer_pad_filtered";
    /**
     * Stores the IMEI check outcome with the same 0/1/2 meaning as the tablet flag; once non-zero
     * it is never drawn again.
     */
    private static final String sp_dbt_appsflyer_error_imei_user = "dbt_appsflyer_error_imei_user";
    private static final String TAG = "DBT-AppsFlyerManager";
    /**
     * volatile is required for the double-checked locking in getInstance, so other threads never
     * see a half-built instance.
     */
    private static volatile AppsFlyerCommon instance;
    private static Object lock = new Object();

    /**
     * Attribution values stay null until onConversionDataSuccess runs; appsfly_id is instead
     * filled lazily by getAppsFlyerId.
     */
    protected String af_site_id, af_is_first_launch, af_status, af_media_source, af_campaign, appsfly_id,af_channel;
    protected boolean isInitedAF = false;
    /**
     * Gates every event method that reports user behaviour; it becomes true at init when no delay
     * applies, or later in onEventOnLineTime.
     */
    private boolean isAFReady = false; //延时结束后才能上报事件
    private boolean isDelayDone = false;// 延时上传标记
    /**
     * Copied from the isDelay argument of initSDK and not changed afterwards.
     */
    private boolean delayReport = false;// 该用户是否需要延时上传
    /**
     * key and iv are used only by the getBase64Encode/getBase64Decode pair.
     */
    private String key = "AES_KEY_16_CHARS";
    private String iv = "0000000000000000";

    /**
     * Assigned only in initSDK; until then it is null, and onEventGoogleWords and
     * setCustomerIdAndTrack receive that null.
     */
    private Application application;
    /**
     * The constructor is public, so an instance built directly keeps its own flags and does not
     * share state with getInstance().
     */
    public AppsFlyerCommon() {
        isInitedAF = false;
        isAFReady = false;
        isDelayDone = false;
        delayReport = false;
    }

    public static AppsFlyerCommon getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AppsFlyerCommon();
                }
            }
        }
        return instance;
    }

    /**
     * A repeat call returns early only after a successful initAF. If a filter rejected the device,
     * a later call runs the filters again, but their stored flags give the same answer.
     */
    protected void initSDK(final Application application, boolean isDelay) {
        if (isInitedAF) {
            log("已经初始化AF直接返回");
            return;
        }

        delayReport = isDelay;
        this.application = application;
        logD("AppsFlyer初始化,是否延时:" + isDelay);
        // && short-circuits here, so a device rejected by the IMEI check never draws or stores a
        // tablet filter value.
        if (checkAFIMEI() && checkPadFilter()) {
            initAF(application);
        }
    }

    protected void initAF(Application application) {
        // 初始化直接开始上报，但用户事件不上报
        isDelayDone = checkDelayDone();
        if(delayReport && !isDelayDone){
            // 初始化直接开始上报，但用户事件不上报 true:等待，false直接初始化
            isAFReady = false;
            // Makes the SDK hold its reports until a customer user id is set; onEventOnLineTime
            // sets it through setCustomerIdAndTrack once the delay ends.
            AppsFlyerLib.getInstance().waitForCustomerUserId(true);

        }else{
            isAFReady = true;
        }
        // The dev key is obtained at runtime by reversing this string and AES-decrypting it with
        // key and iv.
        String APPS_FLYER_KEY =  getBase64Decode("=4chI2RBczRQXrMRqkAeW92luHSKHBZOtlOnLdCXh9F5");
        AppsFlyerLib.getInstance().init(APPS_FLYER_KEY, this, application);
        //国外改版不需要额外进行IMEI\androidid 上报
        checkCollectIMEI();
        if (UserAppHelper.isDebugVersion() || UserApp.isShowLog()) {
            logD("AppsFlyer设置debug模式");
            AppsFlyerLib.getInstance().setLogLevel(AFLogger.LogLevel.VERBOSE);
            AppsFlyerLib.getInstance().setDebugLog(true);
        }
        AppsFlyerLib.getInstance().startTracking(application);
        AppsFlyerEvent.onEventTTRegisterToAFByInit(UserApp.curApp());
       // Set last, so a failure earlier in initAF leaves initSDK free to retry.
       isInitedAF = true;
    }

    @Override
    public void onConversionDataSuccess(Map<String, Object> conversionData) {
        logD("onInstallConversionDataLoaded:  " + conversionData);
        for (String attrName : conversionData.keySet()) {
            if (conversionData.get(attrName) != null) {
                if ("media_source".equals(attrName)) {
                    af_media_source = conversionData.get(attrName).toString();
                } else if ("campaign".equals(attrName)) {
                    af_campaign = conversionData.get(attrName).toString();
                } else if ("af_siteid".equals(attrName)) {
                    af_site_id = conversionData.get(attrName).toString();
                } else if ("is_first_launch".equals(attrName)) {
                    af_is_first_launch = conversionData.get(attrName).toString();
                } else if ("af_status".equals(attrName)) {
                    af_status = conversionData.get(attrName).toString();
                }else if ("af_channel".equals(attrName)) {
                    af_channel = conversionData.get(attrName).toString();
                }
            }
        }

        // Each non-empty value is URL-decoded, for example "my%20campaign" becomes "my campaign";
        // if decoding throws, the raw value is kept.
        if (!TextUtils.isEmpty(af_media_source)) {
            try {
                af_media_source = URLDecoder.decode(af_media_source, "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(af_campaign)) {
            try {
                af_campaign = URLDecoder.decode(af_campaign, "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(af_site_id)) {
            try {
                af_site_id = URLDecoder.decode(af_site_id, "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(af_is_first_launch)) {
            try {
                af_is_first_launch = URLDecoder.decode(af_is_first_launch, "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(af_status)) {
            try {
                af_status = URLDecoder.decode(af_status, "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(af_channel)) {
            try {
                af_channel = URLDecoder.decode(af_channel, "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Runs before the values are persisted. It passes the application saved by initSDK as the
        // context.
        onEventGoogleWords(application,af_media_source,af_channel);
        // Only media source, campaign, AppsFlyer id, site id and status are persisted; channel and
        // is_first_launch live only in memory.
        SharedPreferencesUtil.getInstance().setString(UserApp.curApp(), "AF_MEDIA_SOURCE", af_media_source);
        SharedPreferencesUtil.getInstance().setString(UserApp.curApp(), "AF_CAMPAIGN", af_campaign);
        SharedPreferencesUtil.getInstance().setString(UserApp.curApp(), "APPSFLY_ID", getAppsFlyerId());
        SharedPreferencesUtil.getInstance().setString(UserApp.curApp(), "AF_SITE_ID", af_site_id);
        SharedPreferencesUtil.getInstance().setString(UserApp.curApp(), "AF_STATUS", af_status);
        setUserPropertyForFB(af_status,af_media_source,af_campaign,af_site_id);
        uploadAFInfoToWeshare();
    }


    @Override
    public void onConversionDataFail(String errorMessage) {
        logD("onInstallConversionFailure:  " + errorMessage);
    }


    @Override
    public void onAppOpenAttribution(Map<String, String> conversionData) {
        logD("onAppOpenAttribution:  " + conversionData);
    }

    @Override
    public void onAttributionFailure(String errorMessage) {
        logD("onAttributionFailure:  " + errorMessage);
    }


    /**
     * Sends the channel itself as an event name, and only for Google Ads installs with a non-empty
     * channel. It also bypasses the isAFReady gate.
     */
    private void onEventGoogleWords(Context context, String AF_MEDIA_SOURCE, String AF_CHANNEL) {
        if(AF_MEDIA_SOURCE ==null || AF_CHANNEL == null){
            return;
        }
        //如果是来自Google Ads,只上传一次
        if (AF_MEDIA_SOURCE.contains("googleadwords_int") && AF_CHANNEL !=null  && AF_CHANNEL.length()>0){
            // Makes the once-only rule per channel value: channel "Search" uses flag
            // "Appsflyer_Google_Search", while a different channel would report again.
            String keys = "Appsflyer_Google_"+AF_CHANNEL;
            if(SharedPreferencesUtil.getInstance().getBoolean(UserApp.curApp(), keys, false)) return;
            onEvent(context,AF_CHANNEL);
            // The flag is set even when onEvent skipped the send because the context was null.
            SharedPreferencesUtil.getInstance().setBoolean(UserApp.curApp(), keys, true);
        }
    }

    //获取缓存的AppFlyer的ID
    private String getAppsFlyerId() {
        // An empty result from the SDK is not cached, so the next call asks the SDK again.
        if (TextUtils.isEmpty(appsfly_id)) {
            appsfly_id = AppsFlyerLib.getInstance().getAppsFlyerUID(UserApp.curApp());
            log("af_id:" + appsfly_id);
        }
        return appsfly_id;
    }

    /**
     * 非google渠道时开启IMEI、AndroidID及OAID采集
     */
    protected void checkCollectIMEI() {
        // A null channel, or one containing "google", leaves the SDK collection defaults
        // unchanged.
        if (UserApp.getAppChannelStatic() != null && !UserApp.getAppChannelStatic().contains("google")) {
            AppsFlyerLib.getInstance().setCollectIMEI(true);
            AppsFlyerLib.getInstance().setCollectAndroidID(true);
            // OAID collection is enabled only above API 28, that is, Android 10 and later.
            if(Build.VERSION.SDK_INT >Build.VERSION_CODES.P){//大于28版本的系统(p)
                AppsFlyerLib.getInstance().setCollectOaid(true);
            }
        }
    }

    /**
     * Attaches the fixed parameter {"up": 1}, so events sent through this overload are never sent
     * without parameters.
     */
    public void onEvent(Context ctx, String value) {
        Map<String, Object> m = new HashMap<>();
        m.put("up", 1);
        onEvent(ctx, value, m);
    }

    /**
     * Sends nothing when ctx is null and does not check isAFReady; callers that need the delay
     * gate check it themselves.
     */
    public void onEvent(Context ctx, String value, Map<String, Object> map) {
        if(ctx ==null){
            log("AF事件上报,ctx为空");
            return;
        }
        AppsFlyerLib.getInstance().trackEvent(ctx, value, map);
        log("AF事件上报："+ value + (map!=null?(",param"+map.toString()):""));
    }

    /**
     * Sends afid, afsource and afcampaign to BaseActivityHelper.uploadDownAndOpenInThreadDelay,
     * labelled with the stored play time. Any exception is printed and swallowed.
     */
    protected void uploadAFInfoToWeshare() {
        log("开始上报AF初始化信息到Weshare");
        String liveTime = SharedPreferencesUtil.getInstance().getString(UserApp.curApp(), "liveTime", "0");
        try {
            String appsFlyerId = getAppsFlyerId();
            HashMap<String, String> sourceBeanParams = new HashMap<String, String>();
            sourceBeanParams.put("afid", appsFlyerId);
            sourceBeanParams.put("afsource", af_media_source);
            sourceBeanParams.put("afcampaign", af_campaign);
            log("获取AF的参数为：" + sourceBeanParams);
            BaseActivityHelper.uploadDownAndOpenInThreadDelay("用户在线时长为(秒)" + liveTime, sourceBeanParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 用户600秒和 2400秒 时长进行任务注册上报。
     * @param timeInterval 上传时间
     * @param startSpace 开始时长
     */
    protected void onEventOnLineTime(Long timeInterval, int startSpace) {
        logD("AF获取用户时长："+timeInterval);
        // Fires once when 600 s is crossed: it needs timeInterval - startSpace < 600 <=
        // timeInterval. With startSpace 60, the call at 630 fires (570 < 600), but the call at 690
        // does not, because 630 is not below 600.
        if( 600 > (timeInterval -startSpace) && 600 <= timeInterval && isAFReady){
            logD("游戏时长到10分钟尝试上报tt_register事件");
            AppsFlyerEvent.onEventTTRegisterToAFByTime10(UserApp.curApp());
        }
         // Uses the same crossing window at 2400 s (40 minutes). Both milestones read isAFReady
         // before this call's delay update below, so the call that ends the delay cannot fire
         // them.
         if( 2400 > (timeInterval-startSpace)  && 2400 <= timeInterval  && isAFReady){
             logD("游戏时长到40分钟尝试上报tt_register事件");
             AppsFlyerEvent.onEventTTRegisterToAFByTime40(UserApp.curApp());
         }

        // Only delayed users who are still waiting re-check the stored play time. This happens on
        // every online-time tick until the threshold is met.
        if(delayReport && !isDelayDone){// 是否是受控延时上报，是否已经延时处理完毕
            isDelayDone = checkDelayDone();// 监听时间达到指定分钟数 true:AF 正式上报

            //如果延长上报完毕 直接上报
            if (isDelayDone){ // 监听到延时上报完毕
                logD("延时上报结束");
                isAFReady = true;

                String gaid = UserApp.getDeviceId(false);
                // Setting the customer id releases the waitForCustomerUserId hold from initAF and
                // starts tracking. The GAID-style device id is used as that id.
                AppsFlyerLib.getInstance().setCustomerIdAndTrack(gaid,application);
            }
        }
    }

    /**
     * Sends two events per level: af_level_achieved with af_level = time, and a named one, so time
     * 5 sends "time_level_5" with {"up": 1}.
     */
    protected void onEventOnLineTimeNum(int time) {
        if(!isAFReady){
            log("AF延迟没有结束onEventTimeStaticByAppsflyer直接return");
            return;
        }
        Context ctx = UserApp.curApp();
        Map<String, Object> embeddedValues = new HashMap<>();
        embeddedValues.put("af_level", time);
        onEvent(ctx, "af_level_achieved", embeddedValues);//af 内建
        onEvent(ctx,"time_level_"+time);
        log("上报给AF服务器时长事件级："+time);
    }

    // 获取延时上传时间 ，做相应的监听
    protected boolean checkDelayDone() {

        // Reads minutes from online config "g_startAFDelayTime" as a double. An empty or
        // unparsable value keeps the default of 4.
        double delayTime = DEFAUT_DELAY_TIME;//延时上传分钟数，默认4分钟
        String onlineParam = DBTOnlineConfigAgent.getConfigParams("g_startAFDelayTime");
        if (!TextUtils.isEmpty(onlineParam)) {
            try {
                delayTime = (Double.valueOf(onlineParam));
                logD("获取到在线参数配置的延时时长delayTime："+delayTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // For example, a config value of "2.5" gives 150 seconds; a stored liveTime of "180" then
        // ends the delay.
        delayTime = 60 * delayTime; // 转化为秒
        String liveTime = SharedPreferencesUtil.getInstance().getString(UserApp.curApp(), "liveTime", "0");
        boolean isDelayDone = false;
        // liveTime is parsed with Integer.valueOf, so the stored value must be an integer string
        // of seconds.
        if (Integer.valueOf(liveTime).intValue() >=  delayTime ){
            isDelayDone = true;
        }else{
            isDelayDone = false;
        }
        log("延时时长（秒）："+delayTime +",用户游戏时长（秒）："+liveTime+"是否延时结束:"+isDelayDone);
        return isDelayDone;
    }

    /**
     * Sets user "Originals" when the status contains "Organic" and "Purchasers" for any other
     * non-empty status; an empty status stays "Unknow".
     */
    private void setUserPropertyForFB(String af_status,String af_media_source,String af_campaign,String af_site_id){
        String user = "Unknow";
        if(!TextUtils.isEmpty(af_status)){
            if (af_status.contains("Organic") ){
                user= "Originals";
            }else{
                user= "Purchasers";

            }
        }
        FirebaseHelper.setUserProperty("user",user);


        //用户属性tuiguang：af_media_source_campaign_af_site_id
        StringBuffer stringBuffer = new StringBuffer();
        if(!TextUtils.isEmpty(af_media_source)){
            stringBuffer.append(af_media_source);
        }
        if(!TextUtils.isEmpty(af_campaign)){
            if(!TextUtils.isEmpty(stringBuffer.toString())){
                stringBuffer.append("_");
            }
            stringBuffer.append(af_campaign);
        }
        if(!TextUtils.isEmpty(af_site_id)){
            if(!TextUtils.isEmpty(stringBuffer.toString())){
                stringBuffer.append("_");
            }
            stringBuffer.append(af_site_id);
        }
        FirebaseHelper.setUserProperty("tuiguang",stringBuffer.toString());





    }



    @Deprecated
    protected void onEventDuration(Context context, String eventId, String label, int duration) {
        if (eventId.isEmpty()) {
            return;
        }
        if(label.contains("_olvn")){
            String arry[] = label.split("_olvn");
            String num = arry[0];
        }

        if(eventId.toUpperCase().equals("PLAYTIME")){
            Map<String, Object> eventValue = new HashMap<String, Object>();
            eventValue.put(UUID.randomUUID().toString(), 1);
            eventValue.put("af_revenue",  (duration/1000)/100f);
            eventValue.put("af_currency", "USD");
            eventValue.put("af_quantity", 1);
        }
    }

    /**
     * 游戏时长：上传关卡，时间参数
     *
     * @param context
     * @param map       AF事件上报的map
     * @param operation 起始位置的名称
     * @param stage     关卡的名称
     * @param duration  消耗时间秒
     */
    @Deprecated
    protected void onEventDurationByAF(Context context, Map<String, Object> map, String operation, String stage, int duration) {
        if(!isAFReady){
            log("AF延迟没有结束onEventDurationByAppsflyer直接return");
            return;
        }
           onEvent(context,operation+"&&"+stage, map);
            logD(String.format(Locale.ENGLISH, "AppsFlyer上传游戏时长,(%s&&%s:%d)", operation, stage, duration));
    }

    /**
     * 统计次留百分比
     *
     * @param context
     */
    protected void onEventNextDayStart(Context context) {
        if(!isAFReady){
            log("AF延迟没有结束onEventNextDayStart直接return");
            return;
        }
        int countDay = BaseActivityHelper.getLauncherDays(context);
        String action = String.format(Locale.ENGLISH, "appsflyer_%d_day_start_key", countDay);
        //判断之前有没有执行
        String inited = UserApp.getSharePrefParamValue(context, action, String.valueOf(false));
        boolean flag = TypeUtil.ObjectToBoolean(inited);
        if (!flag) {
            // Days outside 1 to 7 only log. Day 3 sends "day_3_start" to both AppsFlyer and
            // Firebase, and days 2 and 3 also trigger the matching tt_register event.
            if (countDay >= 1 && countDay <= 7) {
                String event = String.format(Locale.ENGLISH, "day_%d_start", countDay);
                onEventNextDayStartAF(context, event, countDay, action);
                onEventNextDayStartFB(context, event, countDay, action);
                if(countDay ==2){
                    AppsFlyerEvent.onEventTTRegisterToAFByDay2(UserApp.curApp());
                }else if(countDay ==3){
                    AppsFlyerEvent.onEventTTRegisterToAFByDay3(UserApp.curApp());
                }
            } else {
                logD(String.format(Locale.ENGLISH, "第%d天打开，不用上报", countDay));
            }
        } else {
            logD(String.format(Locale.ENGLISH, "%d日留存已经上报", countDay));
        }
    }

    /**
     * AF次日留存
     *
     * @param context
     * @param event
     * @param countDay
     * @param action
     */
    protected void onEventNextDayStartAF(Context context, String event, int countDay, String action) {
        if(!isAFReady){
            log("Appsflyer延迟没有结束onEventNextDayStartByAppsflyer直接return");
            return;
        }
        onEvent(context, event);
        UserApp.setSharePrefParamValue(context, action, String.valueOf(true));
        logD(String.format(Locale.ENGLISH, "Appsflyer上报%d日留存", countDay));
    }

    /**
     * FB 日留存，在此处触发上报
     *
     * @param context
     * @param event
     * @param countDay
     * @param action
     */
    protected void onEventNextDayStartFB(Context context, String event, int countDay, String action) {
        Map<String, Object> firebaseValueKey = new HashMap<>();
        firebaseValueKey.put("day", countDay);
        DBTClient.getManager(FirebaseManager.class).onEventMap("user_day", firebaseValueKey);
        logFB(String.format(Locale.ENGLISH, "Firebase上报%d日留存", countDay));
    }


    /**
     * 收入统计
     *
     * @param context
     * @param revenue     收入总额 amount
     * @param contentType 内容类型
     * @param contentId   内容id
     * @param currency    货币单位 USD
     */
    protected void onEventRevenue(Context context, Float revenue, String contentType, String contentId, String currency) {
        if(!isAFReady){
            log("AF延迟没有结束onEventRevenueProtected直接return");
            return;
        }

        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("af_revenue", revenue);
        eventValue.put("af_content_type", contentType);
        eventValue.put("af_content_id", contentId);
        eventValue.put("af_currency", currency);
        onEvent(context, "af_pay_purchase", eventValue);
        logD("Appsflyer触发了收入统计contentId/amount/currency/："+contentId+","+ revenue+ ","+ currency + ";");
    }



    /**
     * log and logD both write at debug level under TAG; logFB uses a separate Firebase tag.
     */
    protected static void log(String msg) {
        logD(msg);
    }

    protected static void logD(String msg) {
        Log.d(TAG, msg);
    }

    protected static void logFB(String msg) {
        Log.d("DBT-Friebase", msg);
    }

    /**
     * 判断是否过滤pad
     */
    protected boolean checkPadFilter() {
        if (isTabletDevice(UserApp.curApp())) {
            int padFiltered = SharedPreferencesUtil.getInstance().getInt(UserApp.curApp(), sp_dbt_appsflyer_pad_filtered, 0);
            if (padFiltered == 0) {
                int random = CommonUtil.getRandom(1, 100);
                logD("平板用户-随机过滤用户随机数:" + random);
                //随机40%过滤
                if (random <= 60) {//不过滤
                    padFiltered = 1;
                } else {//平板过滤
                    padFiltered = 2;
                }
                SharedPreferencesUtil.getInstance().setInt(UserApp.curApp(), sp_dbt_appsflyer_pad_filtered, padFiltered);
            }
            if (padFiltered == 2) {
                logD("平板用户-被过滤了");
                return false;
            } else {
                logD("平板用户-不被过滤");
                return true;
            }
        }
        return true;
    }

    /**
     * 如果IMEI校验失败,说明是虚假参数，需要过滤一部分，不上传策略
     */
    protected boolean checkAFIMEI() {
        int local = ContantReader.getAdsContantValueInt("AppLocation", 0);
        if (local==1){
            logD("国外App不检查imei");
            return true;
        }
        //如果android10以上,系统过滤掉
        if(android.os.Build.VERSION.SDK_INT>=29){// 大于9的系统(Q)
            logD("Andriod高于10系统，不需要过滤IMEI");
            return true;
        }
        //如果是适配23以上，不需要过滤
        try {
            int targetSdkVersion = UserApp.curApp().getApplicationInfo().targetSdkVersion;
            if(targetSdkVersion >=23){
                logD("TargetSDK 大于23 不需要过滤IMEI");
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        int imeiPassTest = SharedPreferencesUtil.getInstance().getInt(UserApp.curApp(), sp_dbt_appsflyer_error_imei_user, 0);
        // A valid IMEI stores 1 without drawing. An invalid one draws getRandom(1, 100): 40 or
        // below keeps the user (1), a higher draw blocks it (2). Only 2 makes the method return
        // false.
        if (imeiPassTest == 0) {
            String imeiString = UserApp.getIMEI();
            if(!CommonUtil.checkIMEI(imeiString)){
                int random = CommonUtil.getRandom(1, 100);
                //随机60%不做上传
                if (random <= 40) {//失败用户，仍然上传
                    imeiPassTest = 1;
                } else {//失败，用户不上传
                    imeiPassTest = 2;
                }
                SharedPreferencesUtil.getInstance().setInt(UserApp.curApp(), sp_dbt_appsflyer_error_imei_user, imeiPassTest);
                UserApp.LogD("DBT-AppsFlyerManager","imei is error:"+imeiString+", random = "+random);
            }else{
                //IMEI验证成功，存入标记，下次不再判断
                SharedPreferencesUtil.getInstance().setInt(UserApp.curApp(), sp_dbt_appsflyer_error_imei_user, 1);
            }
        }
        if(imeiPassTest == 2){//校验失败过滤
            logD("IMEI号校验失败,不初始化AF");
            return false;
        }
        return true;
    }

    /**
     * Masking screenLayout with SCREENLAYOUT_SIZE_MASK gives the size class; >= LARGE counts both
     * large and xlarge screens as tablets.
     */
    private boolean isTabletDevice(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }




    /////////////////////////////////////     AES 加密算法          ////////////////////////
    /**
     * 进行加密并且转为字符串
     *
     * @param data
     * @return
     */
    public String getBase64Encode(String data) {
        String result = "";
        try {
            String api = AESCrypt.encrypt(data, key, iv);
            result = CommonUtil.getReverseString(api);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 进行解密并且转为字符串
     *
     * @param apiData
     * @return
     */
    public String getBase64Decode(String apiData) {
        String result = "";
        try {
            String decodeString = CommonUtil.getReverseString(apiData);
            result = new String(AESCrypt.decrypt(decodeString,key,iv));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


}
