/*
 * Shows a text view holding the app name, then starts SplashActivity and finishes, so this screen
 * only passes through on the way to the splash screen.
 */
package com.hf.lockapp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.hf.lockapp.R;

public class ExceptionActivity extends AppCompatActivity {
    protected void openSplashActivity() {
        Intent mainIntent;
        mainIntent = new Intent(ExceptionActivity.this, SplashActivity.class);
        // CLEAR_TOP removes activities stacked above an existing SplashActivity, and NEW_TASK lets
        // it start as a task root.
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(mainIntent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final TextView tv = new TextView(this);
        tv.setText(getResources().getString(R.string.app_name));
        setContentView(tv);

        // Finishing right after the start removes this activity from the back stack, so Back does
        // not return here.
        openSplashActivity();
        finish();
    }
}
