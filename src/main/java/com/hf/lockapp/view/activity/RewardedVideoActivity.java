/*
 * Loads and shows one rewarded ad, then closes. onCreate requires automatic network time; without
 * it, it opens date settings and finishes. Otherwise it shows a blocking progress dialog and
 * starts an asynchronous load. AdLoadCallback cancels the dialog, then shows the ad on success or
 * shows a toast and finishes on failure. Earning the reward stores the current time through
 * MMKVUtilKt, and AdDismissCallback finishes the activity when the ad is closed.
 */
package com.hf.lockapp.view.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.util.MMKVUtilKt;

public class RewardedVideoActivity extends Activity {

    /**
     * Set by AdLoadCallback when an ad arrives and cleared by AdDismissCallback.
     */
    private RewardedAd rewardedAd;

    private ProgressDialog progressDialog;

    /**
     * A missing AUTO_TIME value defaults to 0, so only a stored 1 counts as enabled.
     */
    public boolean isAutoTimeEnabled(Context context) {
        return Settings.Global.getInt(context.getContentResolver(),
                Settings.Global.AUTO_TIME, 0) == 1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.e("RewardVideoAdActivity",  "b:" + isAutoTimeEnabled(this));

        // Rewarded ads require the device to use automatic (network) time
        if (!isAutoTimeEnabled(this)) {
            // No ad is requested on this path; the user is sent to date settings and the activity
            // closes.
            Intent intent = new Intent(Settings.ACTION_DATE_SETTINGS);
            startActivity(intent);
            Toast.makeText(this, "对于激励广告，设备必须设置如下： 自动（网络）时间", Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        try {
            // Indeterminate and not cancelable, so the user cannot dismiss it while the load runs.
            progressDialog = ProgressDialog.show(RewardedVideoActivity.this, null, "请稍等", true, false);
        } catch (Throwable e) {
            // ignore this exception
        }

        // The dismiss handler is built here and handed to the load callback, which attaches it to
        // the loaded ad.
        RewardedAd.load(this, "ca-app-pub-3940256099942544/5224354917",
                new AdRequest.Builder().build(), new RewardedVideoActivity.AdLoadCallback(new RewardedVideoActivity.AdDismissCallback()));
    }

    public class AdLoadCallback extends RewardedAdLoadCallback {
        final AdDismissCallback fullScreenCallback;

        AdLoadCallback(AdDismissCallback fullScreenCallback) {
            this.fullScreenCallback = fullScreenCallback;
        }

        @Override
        public void onAdLoaded(RewardedAd rewardedAd) {
            try {
                progressDialog.cancel();
            } catch (Exception e) {
                // ignore this exception
            }

            // The dismiss callback is attached before show, so closing the ad reaches
            // AdDismissCallback and finishes this activity.
            RewardedVideoActivity.this.rewardedAd = rewardedAd;
            RewardedVideoActivity.this.rewardedAd.setFullScreenContentCallback(fullScreenCallback);

            if (RewardedVideoActivity.this.rewardedAd != null) {
                RewardedVideoActivity.this.rewardedAd.show(RewardedVideoActivity.this,new RewardListener());
            }
        }

        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            // No ads to display.
            try {
                progressDialog.cancel();
                Toast.makeText(RewardedVideoActivity.this, "发生了一个错误。请稍后重试", Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                // ignore this exception
            }
            // Sits outside the try, so the activity finishes even if cancelling the dialog or
            // showing the toast throws.
            finish();
        }

        public class RewardListener implements OnUserEarnedRewardListener {
            @Override
            public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                // The reward time is the wall-clock time at which the reward is granted; it is
                // saved and then read back for the log line below.
                long currentTime = System.currentTimeMillis();
                MMKVUtilKt.setJlspTime(currentTime);
                Log.e("TAG", "onUserEarnedReward start time：" + currentTime);
                Log.e("TAG", "onUserEarnedReward end time：" + MMKVUtilKt.getJlspTime());
            }
        }
    }

    class AdDismissCallback extends FullScreenContentCallback {

        @Override
        public void onAdDismissedFullScreenContent() {
            // Closing the ad is the normal exit: the reference is dropped and the activity
            // finishes.
            rewardedAd = null;
            finish();
        }

        @Override
        public void onAdShowedFullScreenContent() {

        }
    }
}
