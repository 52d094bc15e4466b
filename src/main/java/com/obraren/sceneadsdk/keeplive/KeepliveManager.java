package com.obraren.sceneadsdk.keeplive;

/**
 * The SDK's resident notification; the app only listens to its events.
 */
public class KeepliveManager {

    public interface OnNotificationEventListener {

        void onClick(String sceneInto, String notificationType);

        void onShow(String sceneInto, String notificationType);

        void onJump(String url);
    }
}
