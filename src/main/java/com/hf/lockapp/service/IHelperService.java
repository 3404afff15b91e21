/*
 * Keeps the service registered under the action com.hf.lockapp.service.IService running. On
 * creation it registers for screen-on and user-present broadcasts and binds to that service.
 * Either broadcast, or losing the binding, starts the service again by action through
 * startServiceByAction. Its own binder lets a bound peer call onFinishBind with a notification id,
 * which puts this service in the foreground under that id and at once takes it out again.
 * onDestroy undoes the receiver and binding set up in onCreate.
 */
package com.hf.lockapp.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.hf.lockapp.IHelperServiceAIDL;
import com.hf.lockapp.IServiceAIDL;
import com.hf.lockapp.util.ServiceUtil;

import timber.log.Timber;

public class IHelperService extends Service {

    private ServiceConnection serviceConnection ;
    HelperScreenReceiver helperReceiver;
    private HelperBinder binder ;
    final String targetServiceName = "com.hf.lockapp.service.IService";

    public IHelperService() {
    }
    /**
     * A static route that the inner receiver and the connection callback use to start the target
     * service.
     */
    static  void startTargetService(IHelperService s,String actionName){
        s.startServiceByAction(actionName);
    }
    @SuppressLint("RestrictedApi")
    private  void registerScreenReceiver(){
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.SCREEN_ON");
        filter.addAction("android.intent.action.USER_PRESENT");
        filter.setPriority(999);
        helperReceiver  = new HelperScreenReceiver();
        registerReceiver(helperReceiver,filter);
    }
    private void bindTargetService(){
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                IServiceAIDL iSerAidl = IServiceAIDL.Stub.asInterface(service);
                try {
                    // Signals the bound service that the connection is up, through its
                    // IServiceAIDL onFinishBind.
                    iSerAidl.onFinishBind() ;
                    Timber.d("Ihelper onServiceConnected ");

                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // A disconnect means the target's process went away, so the service is started
                // again. The binding stays registered and reconnects once the service is back.
                startTargetService(IHelperService.this, targetServiceName);
                Timber.d("Ihelper onServiceDisconnected,start Iservice ");
            }
        };
        Intent intent = new Intent();
        intent.setAction(targetServiceName);

        bindService(ServiceUtil.resolveServiceIntent(getApplicationContext(),intent)
                , serviceConnection, Context.BIND_AUTO_CREATE);
    }

    private void startServiceByAction(String actionName){
        Intent intent = new Intent();
        intent.setAction(actionName);
        // From API 26 the start goes through startForegroundService, so the platform expects the
        // started service to call startForeground shortly after.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(ServiceUtil.resolveServiceIntent(getApplicationContext(),intent));
        } else {
            startService(ServiceUtil.resolveServiceIntent(getApplicationContext(),intent));
        }
    }
    @Nullable @Override public IBinder onBind(Intent intent) {
        // The binder is created on first bind and the same instance is returned to every later
        // client.
        if ( binder == null )
            binder = new HelperBinder();
        return binder;
    }
    @Override public void onCreate() {
        super.onCreate();
        registerScreenReceiver();
        bindTargetService();
    }
    @Override public void onDestroy() {
        if (helperReceiver!=null){
            unregisterReceiver(helperReceiver);
            helperReceiver = null;
        }

        // onCreate always sets serviceConnection through bindTargetService, so it is non-null
        // here.
        unbindService(serviceConnection);
        super.onDestroy();
    }
    public class HelperScreenReceiver extends BroadcastReceiver{

        HelperScreenReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Screen-on and user-present both lead to the same restart of the target service.
            if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)){
                startTargetService(IHelperService.this, targetServiceName);
            }else if (intent.getAction().equals(Intent.ACTION_USER_PRESENT)){
                startTargetService(IHelperService.this, targetServiceName);
            }
            else {
                Timber.d("I other");
            }
        }
    }
    private class HelperBinder extends IHelperServiceAIDL.Stub{
        @Override
        public void onFinishBind(int notiId) throws RemoteException{
            Timber.d("IHelper notiId:"+notiId);
            // startForeground with the peer's id, followed at once by stopForeground(true), posts
            // the notification and then removes it, so the service is no longer in the foreground.
            startForeground(notiId,ServiceUtil.createForegroundNotification(getApplicationContext()));
            stopForeground(true);
        }
    }
    @Override public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after its process is killed. The
        // intent may then be null, but this method never reads it.
        return START_STICKY;
    }
}
