/*
 * Installs a process-wide crash handler: init stores the context and the earlier default handler,
 * then registers the singleton, and a crash opens ExceptionActivity in a new task and kills the
 * process. init must run before any crash so the context is set.
 */
package com.hf.lockapp.util;

import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.hf.lockapp.view.activity.ExceptionActivity;

/**
 * 全局未捕获异常处理：出现异常时打开异常页面并结束进程
 */
public class CrashHandlerUtil implements Thread.UncaughtExceptionHandler {
    final String TAG = getClass().getSimpleName();
    private Context context;
    private static CrashHandlerUtil _instance = new CrashHandlerUtil();
    /**
     * Handler that was installed before init; it is used only when the thrown value is null.
     */
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private CrashHandlerUtil(){

    }
    public static CrashHandlerUtil getInstance() {
        return _instance;
    }

    private boolean hasThrowable(Throwable ex){
        if(ex != null){
            return true;
        }
        return false;
    }

    public void init(Context context){
        this.context=context;
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Defers to the earlier handler only for a null throwable; any real throwable goes to the
        // exception screen.
        if(!hasThrowable(ex) && mDefaultHandler != null){
            mDefaultHandler.uncaughtException(thread,ex);
            return;
        }
        Intent intent = new Intent(context, ExceptionActivity.class);
        // 在新任务中打开异常页面
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        // Kills the process right after starting the activity, so the crashed state does not keep
        // running.
        Process.killProcess(Process.myPid());
        System.exit(1);
    }
}
