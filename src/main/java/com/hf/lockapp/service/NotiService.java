/*
 * Each time the screen turns off, this service puts itself in the foreground under notification id
 * 666 and binds to the service registered under the action com.hf.lockapp.service.IHelperService.
 * Once connected, it passes that id to the helper's onFinishBind. Its own binder implements
 * IServiceAIDL, whose onFinishBind only logs. unApplyNotiKeepMech leaves the foreground state, and
 * onDestroy unregisters the receiver and drops the current binding.
 */
package com.hf.lockapp.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.hf.lockapp.IHelperServiceAIDL;
import com.hf.lockapp.IServiceAIDL;
import com.hf.lockapp.util.ServiceUtil;

import timber.log.Timber;

public class NotiService extends Service {
    ScreenReceiver screenReceiver;
    public Binder mBinder;
    final private String mHelperServiceName = "com.hf.lockapp.service.IHelperService";
    private static int NOTI_ID = 666;
    private IHelperServiceAIDL mHelperAIDL;
    private ServiceConnection connection;

    static void  setHelperAidl(NotiService service,IHelperServiceAIDL aidl){
        service.mHelperAIDL = aidl;
    }
    static int  getNotiId(){
        return NOTI_ID;
    }
    public NotiService() {
    }
    private void registerScreenReceiver(){
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.SCREEN_ON");
        filter.addAction("android.intent.action.SCREEN_OFF");
        filter.setPriority(999);
        screenReceiver  = new ScreenReceiver();
        registerReceiver(screenReceiver,filter);
    }

    private void startBindHelperService(){
        // Every screen-off creates a new connection. The new one is bound before the previous one
        // is unbound, so the binding count to the helper never falls to zero between the two
        // calls.
        ServiceConnection previous = connection;
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                mHelperAIDL = IHelperServiceAIDL.Stub.asInterface(service);
                setHelperAidl(NotiService.this,mHelperAIDL);
                try {
                    mHelperAIDL.onFinishBind(NOTI_ID);
                    Timber.d( "IHelperServices onServiceConnected");
                } catch (RemoteException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                Timber.d( "IHelperServices onServiceDisconnected");
            }
        };
        Intent intent = new Intent();
        intent.setAction(mHelperServiceName);

        bindService(ServiceUtil.resolveServiceIntent(getApplicationContext(),intent), connection, Context.BIND_AUTO_CREATE);
        if (previous != null) unbindService(previous);
    }
    protected void applyNotiKeepMech(){
        startForeground(NOTI_ID, ServiceUtil.createForegroundNotification(getBaseContext()));
        startBindHelperService();
    }
    public class ScreenReceiver extends BroadcastReceiver{

        ScreenReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
                // Only SCREEN_OFF triggers work here; SCREEN_ON is registered too but only logged.
                if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)){
                    applyNotiKeepMech();
                }
                else {
                    Timber.d("other");
                }

            }

    }
    @Nullable @Override public IBinder onBind(Intent intent) {
        // The binder is created on first bind and reused for every later client.
        if (mBinder == null)
            mBinder = new IServiceBinder();
        return mBinder;
    }
    @Override public void onCreate() {
        super.onCreate();
        registerScreenReceiver();
    }
    @Override public void onDestroy() {
        super.onDestroy();
        if (screenReceiver!=null){
            unregisterReceiver(screenReceiver);
            screenReceiver = null;
        }
        // connection stays null until the first screen-off, so the guard skips unbinding when no
        // binding was ever made.
        if (connection != null) {
            unbindService(connection);
            connection = null;
        }
    }
    @Override public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent,flags,startId);
        // START_STICKY asks the system to recreate the service after its process is killed.
        return START_STICKY;
    }
    public void unApplyNotiKeepMech(){
        // Passing true also removes the notification. The helper binding made in applyNotiKeepMech
        // stays in place.
        stopForeground(true);
    }

    public class IServiceBinder extends IServiceAIDL.Stub{
        @Override
        public void onFinishBind(){
            Timber.d("IServiceAIDL onFinishBind()");
        }
    }

}
