/*
 * Starts IService on every broadcast it receives. It uses startForegroundService on API 26 and
 * above and plain startService below. The action is only logged, never checked, so which
 * broadcasts arrive depends on how the receiver is registered.
 */
package com.hf.lockapp.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.hf.lockapp.service.IService;

import timber.log.Timber;

public class PresentReceiver extends BroadcastReceiver {

  @Override public void onReceive(Context context, Intent intent) {
      Timber.d("PresentReceiver111:"+intent.getAction());
      Timber.d("PresentReceiver6666");
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
          //使用服务常驻后台
          try {
              // Exceptions from the foreground start are printed and swallowed, so onReceive still
              // returns normally.
              context.startForegroundService(new Intent(context, IService.class));
          } catch (Exception e) {
              e.printStackTrace();
          }
      } else {
          context.startService(new Intent(context, IService.class));
      }
  }
}
