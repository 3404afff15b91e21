/*
 * Resolves the current process name and caches it in a static field. It tries the Application API
 * on Android P and later, then ActivityThread reflection, then a scan of ActivityManager's running
 * processes for this pid. Each source returns null on failure so the next one is tried. A null or
 * empty result leaves the cache empty, so later calls try all three again.
 */
package com.hf.lockapp.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Method;
import java.util.List;

public class ProcessUtil {
    /**
     * Written by every lookup step, including failed ones; only a non-empty value stops later
     * calls from looking again.
     */
    private static String processName;
    /**
     * 获取正在运行的 App 的进程名。
     *
     * @param context 建议使用 Application Context
     */
    @Nullable
    public static String getProcessName(@NonNull Context context) {
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        // 1) 通过 Application 新特性获取
        if (!TextUtils.isEmpty(processName = getProcessNameFromApplication())) {
            return processName;
        }

        // 2) 通过反射 ActivityThread 获取
        if (!TextUtils.isEmpty(processName = getCurrentProcessNameByReflection())) {
            return processName;
        }

        // 3) 通过 ActivityManager 获取
        return (processName = getProcessNameFromActivityManager(context));
    }

    /**
     * 通过 ActivityManager 获取进程名。
     */
    public static String getProcessNameFromActivityManager(@NonNull Context context) {
        if (context == null) {
            return null;
        }

        int currentPid = Process.myPid();

        // 与 ActivityManager 交互
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return null;
        }

        List<ActivityManager.RunningAppProcessInfo> processInfoList = am.getRunningAppProcesses();
        // The list can be null; if no entry matches this pid the method also returns null.
        if (processInfoList == null) {
            return null;
        }

        for (ActivityManager.RunningAppProcessInfo info : processInfoList) {
            if (info.pid == currentPid) {
                return info.processName;
            }
        }

        return null;
    }

    /**
     * 获取当前进程的名称。
     *
     * @return 当前运行的 App 的进程名
     */
    public static String getCurrentProcessNameByReflection() {
        String processName = null;
        // Using reflection since ActivityThread is an internal API
        try {
            // initialize=false loads the class without running its static initializer. Any
            // failure, such as a missing method or denied access, is caught and printed, leaving
            // null.
            Class<?> activityThread = Class.forName("android.app.ActivityThread", false, Application.class.getClassLoader());
            Method getProcessName = activityThread.getDeclaredMethod("currentProcessName");
            getProcessName.setAccessible(true);
            Object returnValue = getProcessName.invoke(null);
            if (returnValue instanceof String) {
                processName = (String) returnValue;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return processName;
    }
    /**
     * 通过 Application 新特性获取进程名。
     */
    public static String getProcessNameFromApplication() {
        // Application.getProcessName exists only from API 28, so older releases return null and
        // the lookup moves on to reflection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }

        return null;
    }
}
