/*
 * Helpers for the app's background service. They build the notification shown while it runs in the
 * foreground, turn an implicit service intent into an explicit one, and provide a receiver that
 * stops the service it holds. Tapping the notification starts IHelperService through a
 * PendingIntent.
 */
package com.hf.lockapp.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.hf.lockapp.R;
import com.hf.lockapp.service.IHelperService;

import java.util.List;

public class ServiceUtil {

    public static Notification createForegroundNotification(Context service) {


        Intent nfIntent = new Intent(service, IHelperService.class);

        PendingIntent pendingIntent;
        // From API 31 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is used
        // there. Older releases use FLAG_UPDATE_CURRENT, which replaces the extras of an existing
        // matching intent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            pendingIntent =  PendingIntent.getService(service, 0, nfIntent, PendingIntent.FLAG_IMMUTABLE);
        }else{
            pendingIntent =  PendingIntent.getService(service, 0, nfIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        Notification notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //创建NotificationChannel
             NotificationChannel notificationChannel =  new NotificationChannel("channel_id_01", "channel_name_test", NotificationManager.IMPORTANCE_HIGH);
            NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(notificationChannel);
            notification = new NotificationCompat.Builder(service,"channel_id_01")
                    .setContentTitle(service.getString(R.string.app_lock))
                    .setContentText(service.getString(R.string.protect_your_privacy))
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentIntent(pendingIntent)
                    .build();
        } else {
            // Before API 26 the platform builder is used without a channel, and the priority is
            // set low.
            notification = new Notification.Builder(service)
                    .setContentTitle(service.getString(R.string.app_lock))
                    .setContentText(service.getString(R.string.protect_your_privacy))
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentIntent(pendingIntent)
                    .setPriority(Notification.PRIORITY_LOW)
                    .build();
        }

        return notification;
    }

    public static Intent resolveServiceIntent(Context context, Intent intent) {
        // Apps targeting below Lollipop return the implicit intent unchanged.
        if (context.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.LOLLIPOP) {
            return intent;
        }

        List<ResolveInfo> result = context.getPackageManager().queryIntentServices(intent, 0);
        // Zero matches, or more than one, give null. Only a single match is made explicit, as a
        // copy of the intent with that component set.
        if (result == null || result.size() != 1) {
            return null;
        }
        ResolveInfo resolveInfo = result.get(0);
        ComponentName component = new ComponentName(resolveInfo.serviceInfo.packageName, resolveInfo.serviceInfo.name);
        Intent resolvedIntent = new Intent(intent);
        resolvedIntent.setComponent(component);
        return resolvedIntent;
    }

    public static class CloseServiceReceiver extends BroadcastReceiver {

        /**
         * Set by whoever registers the receiver; while it is null, broadcasts are ignored.
         */
        Service service;

        @Override
        public void onReceive(Context context, Intent intent) {
             if(service==null){
                 return;
             }
            service.stopSelf();
        }

    }

}
