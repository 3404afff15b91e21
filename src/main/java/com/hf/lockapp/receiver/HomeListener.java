package com.hf.lockapp.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Watches the system-dialogs close broadcast, whose "reason" extra tells a Home press from a
 * recent-apps press, and passes each on to the added listeners.
 */
public class HomeListener {
    private static final String REASON = "reason";
    private static final String REASON_HOME_KEY = "homekey";
    private static final String REASON_RECENT_APPS = "recentapps";

    private static HomeListener instance;
    private HomeKeyListener receiver;
    private final List<HomeKeyListener.HomePressListener> listeners = new ArrayList<>();

    private HomeListener() {
    }

    public static synchronized HomeListener getInstance() {
        if (instance == null) {
            instance = new HomeListener();
        }
        return instance;
    }

    /**
     * Registers the receiver on the application context; later calls do nothing.
     */
    public synchronized void start(Context context) {
        if (receiver != null) {
            return;
        }
        receiver = new HomeKeyListener();
        context.getApplicationContext().registerReceiver(receiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    public synchronized void addHomeKeyListener(HomeKeyListener.HomePressListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    private synchronized List<HomeKeyListener.HomePressListener> copyListeners() {
        return new ArrayList<>(listeners);
    }

    public static class HomeKeyListener extends BroadcastReceiver {

        public interface HomePressListener {
            void onHomePress();

            void onHomeRecentAppsPress();
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
                return;
            }
            String reason = intent.getStringExtra(REASON);
            Timber.d("HomeListener reason:" + reason);
            for (HomePressListener listener : getInstance().copyListeners()) {
                if (REASON_HOME_KEY.equals(reason)) {
                    listener.onHomePress();
                } else if (REASON_RECENT_APPS.equals(reason)) {
                    listener.onHomeRecentAppsPress();
                }
            }
        }
    }
}
