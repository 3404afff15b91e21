/*
 * Handles messages whose arg1 is 1 by casting its weakly held service to IService and calling
 * showOverlay; it ignores all other messages. The weak reference keeps the handler from holding
 * the service in memory.
 */
package com.hf.lockapp.handler;

import android.app.Service;
import android.os.Handler;
import android.os.Message;

import com.hf.lockapp.service.IService;

import java.lang.ref.WeakReference;

public class MyHandler extends Handler {
    WeakReference<Service> serviceRef;
    public MyHandler(Service s){
        serviceRef = new WeakReference<>(s) ;
    }
    @Override
    public void handleMessage(Message msg) {
        if (msg.arg1 == 1){
            ((IService) serviceRef.get()).showOverlay();

        }
    }
}
