/*
 * Works out which other app is in the foreground from usage data of the last hour.
 * getRecentPackageName replays usage events. getForegroundComponent ranks daily usage stats by
 * last-used time, passes over SystemUI and this app, and falls back to getRunningTasks when the
 * stats give nothing usable. Launcher, home and this app's packages are filtered out of the
 * usage-based results.
 */
package com.hf.lockapp.util;

import android.app.ActivityManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.util.Log;

import com.hf.lockapp.BigLockVaultApp;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

public class RunningTaskUtil {
    private ActivityManager activityManager;
    private UsageStatsManager usageStatsManager;
    /**
     * Reflective handle for UsageStats.mLastEvent, looked up on first use and reused for every
     * later stat.
     */
    private Field lastEventField;

    public RunningTaskUtil(Context context) {
        usageStatsManager = (UsageStatsManager) context.getApplicationContext().getSystemService(Context.USAGE_STATS_SERVICE);
        activityManager = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
    }

    public String getRecentPackageName() {
        long endTime = System.currentTimeMillis();
        // One-hour window: 60*60*1000 = 3,600,000 ms before now.
        long beginTime = endTime - 60 * 60 * 1000;
        String result = null;
        UsageEvents.Event event = new UsageEvents.Event();
        UsageEvents usageEvents = usageStatsManager.queryEvents(beginTime, endTime);
        while (usageEvents.hasNextEvent()) {
            usageEvents.getNextEvent(event);
            // Events are replayed oldest first. A background event records the package that left,
            // and a later foreground event of that same package clears it. The result is the last
            // app that went to the background and has not come back.
            switch (event.getEventType()){
                case UsageEvents.Event.MOVE_TO_FOREGROUND:
                    if (event.getPackageName().equals(result)){
                        result = null;
                    }
                    break;
                case UsageEvents.Event.MOVE_TO_BACKGROUND:

                    // These are substring checks, so any package containing ".home", ".launcher"
                    // or this app's package name is skipped.
                    if (!(event.getPackageName().contains(".home") || event.getPackageName().contains(".launcher") || event.getPackageName().contains("com.hf.lockapp"))){
                        result = event.getPackageName();
                    }

                    break;

            }
        }
        return result;
    }

    public ComponentName getTopActivityComponent() {
        // Only the top task is requested; an empty list yields this app's package with an empty
        // class name.
        List<ActivityManager.RunningTaskInfo> taskInfo = activityManager.getRunningTasks(1);
        if (taskInfo.size() > 0 && taskInfo.get(0) != null) {
            return taskInfo.get(0).topActivity;
        } else {
            return new ComponentName("com.hf.lockapp", "");
        }
    }

    public ComponentName getForegroundComponent() {
        return getUsageStatsComponent(true);
    }

    public ComponentName getUsageStatsComponent(boolean retry) {
        ComponentName currentTaskComponent = null;

        // Find current running task.
        long currentTime = System.currentTimeMillis();
        long beginTime = currentTime - 60 * 60 * 1000;
        List<UsageStats> stats = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, beginTime, currentTime);
        if (stats != null) {
            String topActivityPackageName = null;
            // Stats are keyed by last-used time, so of two packages with the same timestamp only
            // the one put later is kept.
            TreeMap<Long, UsageStats> treeMap = new TreeMap<>();
            for (UsageStats usageStats : stats) {
                treeMap.put(usageStats.getLastTimeUsed(), usageStats);
            }
            if (!treeMap.isEmpty()) {
                // Walks from newest to oldest and takes the first package whose last recorded
                // event is MOVE_TO_FOREGROUND.
                Iterator mapIterator = treeMap.navigableKeySet().descendingIterator();
                while (mapIterator.hasNext()) {
                    UsageStats stat = treeMap.get(mapIterator.next());
                    if (getLastEvent(stat) == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                        topActivityPackageName = stat.getPackageName();
                        break;
                    }
                }
                if (topActivityPackageName == null) {
                    topActivityPackageName = treeMap.get(treeMap.lastKey()).getPackageName();
                    // If the top app is SystemUI, use the 2nd one.
                    //如果顶级应用是SystemUI，使用第二个应用程序。
                    if ("com.android.systemui".equals(topActivityPackageName)) {
                        // floorKey(lastKey - 1) gives the greatest time strictly below the newest,
                        // i.e. the second most recent package. For example, keys 100, 250 and 300
                        // give 250, and the next step from there gives 100.
                        Long secondKey = treeMap.floorKey(treeMap.lastKey() - 1);
                        String candidatePackageName = topActivityPackageName;
                        if (secondKey != null) {
                            candidatePackageName = treeMap.get(secondKey).getPackageName();
                        }
                        // If the top app is current app, use the 3rd one.
                        //如果顶级应用程序是当前的应用程序，使用第三名。
                        if (candidatePackageName != null &&
                                BigLockVaultApp.Companion.getInstance().getPackageName().equals(candidatePackageName)) {
                            Long thirdKey = treeMap.floorKey(secondKey - 1);
                            if (thirdKey != null) {
                                candidatePackageName = treeMap.get(thirdKey).getPackageName();
                            }
                        }
                        if (candidatePackageName != null) {
                            topActivityPackageName = candidatePackageName;
                        }
                    }
                }
                // A filtered package leaves currentTaskComponent null, which falls through to
                // getTopActivityComponent below.
                if (!(topActivityPackageName.contains(".home") || topActivityPackageName.contains(".launcher") || topActivityPackageName.contains("com.hf.lockapp"))){
                    currentTaskComponent = new ComponentName(topActivityPackageName, "");
                }

            } else if (retry) {
                // An empty map is queried once more with retry false; if that pass is still empty,
                // it uses running tasks.
                currentTaskComponent = getUsageStatsComponent(false);
            } else {
                currentTaskComponent = getTopActivityComponent();
            }
        }
        // A null stats list, a filtered package or this app's own package all end at
        // getRunningTasks.
        if (currentTaskComponent == null) {
            currentTaskComponent = getTopActivityComponent();
        } else if (currentTaskComponent.getPackageName().equals(BigLockVaultApp.Companion.getInstance().getPackageName())) {
            // Current task is used by the application self.
            currentTaskComponent = getTopActivityComponent();
        }
        return currentTaskComponent;
    }

    // 通过反射读取 UsageStats 的 mLastEvent 字段
    private int getLastEvent(UsageStats usageStats) {
        if (lastEventField == null) {
            try {
                lastEventField = UsageStats.class.getField("mLastEvent");
            } catch (NoSuchFieldException e) {
                // When the field can't be found or read, NONE is returned, so the foreground scan
                // never matches and the most recent package is used instead.
                return UsageEvents.Event.NONE;
            }
        }
        if (lastEventField != null) {
            try {
                int lastEvent = lastEventField.getInt(usageStats);
                String packageName = usageStats.getPackageName();
                if (lastEvent!=0){
                    Log.e("name", "lastEvent 22222:"+lastEvent+",packageName:"+packageName);
                }
                return lastEvent;
            } catch (IllegalAccessException e) {
                return UsageEvents.Event.NONE;
            }
        }
        return UsageEvents.Event.NONE;
    }
}
