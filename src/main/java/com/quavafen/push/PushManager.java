/*
 * Handles incoming push messages: it stores them in a local database, can show them as system
 * notifications, and routes notification taps back into the app. A single PushManager, created
 * lazily with the application context, owns one reusable NotificationCompat.Builder, a Random for
 * request codes and notification ids, and the default preferences. handlePushDataByNotification
 * and handlePushDataNotNotification both go through handlePushData, which decides whether to
 * notify and then passes the message to handleGetMsgData for storage on a background thread. A
 * notification tap sends a broadcast to RouterBroadcastReceiver, which parses the router JSON and
 * navigates with ARouter. updateClientId separately saves the push client id and reports it to the
 * server.
 */
package com.quavafen.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.google.gson.JsonObject;
import com.socks.library.KLog;
import com.quavafen.base.bean.Action;
import com.quavafen.base.data.LoadDataCallback;
import com.quavafen.base.data.Task;
import com.quavafen.base.net.bearhttp.Statistics;
import com.quavafen.base.statistics.StatisticsUitls;
import com.quavafen.base.utils.DeviceUtils;
import com.quavafen.base.utils.GsonUtil;
import com.quavafen.base.utils.NativeJumpUtil;
import com.quavafen.base.utils.NotifyCompatYc;
import com.quavafen.base.utils.PreferencesManager;
import com.quavafen.base.utils.TestUtil;
import com.quavafen.push.bean.MessageInfo;
import com.quavafen.push.data.PushRemoteDataSource;
import com.quavafen.push.database.DatabaseHelper;
import com.quavafen.push.event.PushEvent;

import java.util.Random;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

public class PushManager {
    /**
     * Intent action and extra keys that sendNotification writes and RouterBroadcastReceiver reads
     * back, so both sides must keep using these same constants.
     */
    public static final String ROUTER_ACTION = "router_action";
    public static final String INTENT_CLIENTSTAT = "clientStat";
    public static final String INTENT_SERVERID = "serverId";
    public static final String INTENT_TITLE = "title";
    public static final String INTENT_CONTENT = "content";

    public static final String CAST_ACTION_ALARM = "alarm_action";
    public static final String INTENT_ROUTER_KEY = "router_key";
    public static final String INTENT_NOTIFY_ID = "notify_id";

    private Context mContext;
    private PreferencesManager mPreferencesManager;
    private static PushManager sSelf;

    /**
     * Static, but it is assigned in initNotification from the application context each time an
     * instance is built.
     */
    private static NotificationManager mNotificationManager;
    /**
     * One builder is reused for every notification, so each sendNotification call overwrites the
     * intent, title, text, time and large icon.
     */
    private NotificationCompat.Builder mBuilder;
    private Notification mNotification;

    private Random mRandom;

    /**
     * Bounds for random request codes and notification ids: nextInt(max - min + 1) + min gives
     * 1000 through 100000 inclusive. For example, nextInt returning 0 gives 1000 and returning
     * 99000 gives 100000.
     */
    int max = 100000;
    int min = 1000;

    /**
     * Synchronized lazy singleton; only the context from the first call is used, and contexts from
     * later calls are ignored.
     */
    public static synchronized PushManager getInstance(Context context) {
        if (sSelf == null) {
            sSelf = new PushManager(context);
        }
        return sSelf;
    }

    private PushManager(Context context) {
        // Keeps the application context so that the singleton does not hold on to the Activity or
        // Service that created it.
        mContext = context.getApplicationContext();
        mPreferencesManager = PreferencesManager.getDefaultSharedPreference(context);
        initNotification();
    }

    private void initNotification() {
        mRandom = new Random();
        // This channel id must match the one given to NotifyCompatYc in sendNotification, or
        // notifications would be posted to a different channel.
        mBuilder = new NotificationCompat.Builder(mContext, "com.quavafen.whaleunique.whalenotify");
        mBuilder.setSmallIcon(R.drawable.ic_launcher)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                // 优先级，即提示手机中消息时声音或动画等因素
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setTicker("您有一条新通知");
        mNotificationManager = (NotificationManager) mContext.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * 保存推送clientId并上报服务器
     */
    public void updateClientId(int type, String clientId) {
        // The id and type are saved even when the id is null or empty; only a non-empty id is sent
        // to the server as "gtId" with task type "update_client_id", and the server result is
        // ignored.
        savePushIdAndType(clientId, type);
        if (clientId != null && !clientId.isEmpty()) {
            JsonObject jb = new JsonObject();
            jb.addProperty("gtId", clientId);
            Task task = new Task();
            task.setLoadingType("update_client_id");
            task.setObject(jb);
            PushRemoteDataSource remoteDataSource = new PushRemoteDataSource();
            remoteDataSource.beginTask(task, new LoadDataCallback() {
                @Override
                public void onLoadingSuccess(Object object) {
                }

                @Override
                public void onLoadingFailed(String msg) {
                }
            });
        }
    }

    /**
     * 保存推送的id及类型
     *
     * @param clientId
     * @param type
     */
    private void savePushIdAndType(String clientId, int type) {
        mPreferencesManager.putString("push_key_clientid_getui", clientId);
        mPreferencesManager.putInt("push_key_type_getui", type);
        // A single commit after both puts writes the id and the type together.
        mPreferencesManager.commit();
    }

    /**
     * 收到推送到信息后存入本地数据库
     *
     */
    public void handleGetMsgData(final MessageInfo messageInfo) {
        // A time below 1, such as an unset 0, is replaced with the current time in milliseconds.
        if (messageInfo.getTime() < 1) {
            messageInfo.setTime(System.currentTimeMillis());
        }
        // A missing user id first falls back to getPushMessageUserId; if it is still null, the
        // message is stored under USERID_FOR_ALL.
        if (messageInfo.getUserId() == null) {
            messageInfo.setUserId(getPushMessageUserId());
        }
        if (messageInfo.getUserId() == null) {
            /** 用于推送给所有人 */
            messageInfo.setUserId(MessageInfo.USERID_FOR_ALL);
        }

        // The database insert runs off the calling thread. An insert result of -1 means no row was
        // stored, and in that case the flag is not set and no event is posted.
        Executors.newCachedThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                long id = DatabaseHelper.getInstance(mContext).getMessageInfoDao().insert(messageInfo);
                if (id == -1) {
                    return;
                }
                // The generated row id is copied back into the message before the new-message flag
                // is set and PushEvent(4) is posted to EventBus subscribers.
                messageInfo.setId(id);
                // 标记有新的消息
                mPreferencesManager.putBoolean("has_new_message", true);
                EventBus.getDefault().post(new PushEvent(4));
                // onDestroy is called on the database helper after every stored message.
                if (DatabaseHelper.getInstance(mContext) != null) {
                    DatabaseHelper.getInstance(mContext).onDestroy();
                }
            }
        });
    }

    /**
     * 展示通知栏
     */
    public void handlePushDataByNotification(MessageInfo messageInfo) {
        handlePushData(messageInfo, true);
    }

    /**
     * 不展示通知栏
     */
    public void handlePushDataNotNotification(MessageInfo messageInfo) {
        handlePushData(messageInfo, false);
    }

    /**
     * @param messageInfo
     * @param byNotification 是否展示通知栏
     */
    private void handlePushData(final MessageInfo messageInfo, boolean byNotification) {
        // Locking on the class object makes concurrent deliveries run one at a time, including the
        // synchronous notification work.
        synchronized (getClass()) {
            // On device type 1 a notification is shown whenever one is requested; on other
            // devices, pass-through messages (getPassThrough() == 1) are also skipped. The message
            // is stored in both cases.
            if (DeviceUtils.getDeviceType() == 1) {
                if (byNotification) {
                    handleNotification(messageInfo);
                }
            } else {
                if (byNotification) {
                    if (messageInfo.getPassThrough() != 1) {
                        handleNotification(messageInfo);
                    }
                }
            }

            if (messageInfo != null) {
                handleGetMsgData(messageInfo);
            }
        }
    }

    /**
     * 根据PushId在数据库里查找，判断数据库有没有此ID
     *
     * @param pushId
     * @return
     */
    private boolean checkSQLiteHasMessageByServerId(String pushId) {
        MessageInfo messageInfo = DatabaseHelper.getInstance(mContext).getMessageInfoDao().findById(pushId);
        return messageInfo != null;
    }

    private synchronized void handleNotification(MessageInfo messageInfo) {
        // Only notify types 1 and 3 produce a notification, but the "receive_push" view statistic
        // is recorded for every type.
        switch (messageInfo.getNotifyType()) {
            case 1:
            case 3:
                String responseParams = messageInfo.getResponseParams();
                sendNotification(messageInfo.getIconUrl(), messageInfo.getTitle(), messageInfo.getContent(),
                        responseParams, messageInfo.getClientStat(), messageInfo.getServerId());
                break;
            default:
                break;
        }
        StatisticsUitls.tongJiView("receive_push", messageInfo.getServerId(), 0, messageInfo.getTitle(), null);
    }

    public void sendNotification(MessageInfo messageInfo) {
        if (messageInfo != null) {
            sendNotification(messageInfo.getIconUrl(), messageInfo.getTitle(),
                    messageInfo.getContent(), messageInfo.getResponseParams(), messageInfo.getClientStat(),
                    messageInfo.getServerId());
        }
    }

    public void sendNotification(String iconUrl, String title, String content,
                                 String router, int clientStat, String serverId) {
        Intent intent = new Intent(mContext, RouterBroadcastReceiver.class);
        intent.setAction(ROUTER_ACTION);
        intent.putExtra(INTENT_ROUTER_KEY, router);
        intent.putExtra(INTENT_CLIENTSTAT, clientStat);
        intent.putExtra(INTENT_SERVERID, serverId);
        intent.putExtra(INTENT_TITLE, title);
        intent.putExtra(INTENT_CONTENT, content);

        // Each notification gets a random request code, so its PendingIntent does not match an
        // earlier one; with FLAG_UPDATE_CURRENT, a repeated code would replace the extras of the
        // earlier pending notification.
        int requestCode = mRandom.nextInt(max - min + 1) + min;
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext.getApplicationContext(), requestCode,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);

        mBuilder.setContentIntent(pendingIntent);
        mBuilder.setContentTitle(title);
        mBuilder.setContentText(content);
        mBuilder.setWhen(System.currentTimeMillis());
        mBuilder.setSmallIcon(R.drawable.ic_launcher);

        // Glide's submit().get() blocks the calling thread until the bitmap loads; if loading
        // fails, the stack trace is printed and the notification is still posted without a large
        // icon.
        mBuilder.setLargeIcon(null);
        if (iconUrl != null) {
            FutureTarget<Bitmap> futureTarget = Glide.with(mContext)
                    .asBitmap()
                    .load(iconUrl)
                    .submit();
            try {
                Bitmap bitmap = futureTarget.get();
                mBuilder.setLargeIcon(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mNotification = mBuilder.build();

        // A random notification id lets several messages show side by side; an id that repeats
        // within the 1000 to 100000 range replaces the earlier notification.
        int notifyId = mRandom.nextInt(max - min + 1) + min;
        // The channel is set up before notify, using the same channel id the builder was created
        // with.
        NotifyCompatYc.setONotifyChannel(mNotificationManager, mBuilder,
                "com.quavafen.whaleunique.whalenotify",
                "锦鲤特权通知");
        mNotificationManager.notify(notifyId, mNotification);
    }


    private String getPushMessageUserId() {
        return null;
    }

    public static class RouterBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Ignores broadcasts that have no intent or no action.
            if (intent == null || intent.getAction() == null) {
                return;
            }
            if (intent.getAction().equals(ROUTER_ACTION)) {
                String routerKey = intent.getStringExtra(INTENT_ROUTER_KEY);
                String title = intent.getStringExtra(INTENT_TITLE);
                final int clientStat = intent.getIntExtra(INTENT_CLIENTSTAT, 0);
                final String serverId = intent.getStringExtra(INTENT_SERVERID);
                final String content = intent.getStringExtra(INTENT_CONTENT);

                // An empty router key only records an app wake-up and opens the home page; no
                // click statistic is recorded in this branch.
                if (TextUtils.isEmpty(routerKey)) {
                    Statistics.getInstance().submit4Caesar("state", null, "app_wakeup", null, null, null);
                    NativeJumpUtil.jumpHomePage4Caesar(0);
                } else {
                    try {
                        // The router key is Action JSON. The main activity is opened first; then,
                        // if launch contains "go_to_tab", the secondLaunch value is sent as
                        // tabName, otherwise launch is used as the route and the full raw JSON is
                        // passed as "action".
                        Action action = GsonUtil.fromJson(routerKey, Action.class);
                        ARouter.getInstance().build(Uri.parse("/main/MainActivity")).navigation();
                        if (action.getLaunch().contains("go_to_tab")) {
                            String homeTab = action.getSecondLaunch();
                            ARouter.getInstance().build(Uri.parse("/main/MainActivity")).withString("tabName", homeTab).navigation();
                        } else {
                            ARouter.getInstance().build(Uri.parse(action.getLaunch())).withString("action", routerKey).navigation();
                        }
                        Statistics.getInstance().submit4Caesar("state", null, "app_wakeup", null, null, null);
                    } catch (Exception e) {
                        if (TestUtil.isDebugMode()) {
                            KLog.e("通知栏跳转出错");
                        }
                        e.printStackTrace();
                    }
                    StatisticsUitls.tongJiClick("receive_push", serverId, 0, title, null);
                }
            }
        }
    }


}
