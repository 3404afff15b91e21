package com.hf.lockapp;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import com.hf.lockapp.view.activity.SplashActivity;
import com.hf.lockapp.view.activity.login.LoginSetActivity;
import com.hf.lockapp.view.activity.login.UnLockActivity;
import com.hf.lockapp.view.activity.settings.KnowActivity;
import com.hf.lockapp.view.activity.settings.LangActivity;
import com.util.AESUtils;
import com.util.MMKVUtilKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HelperCScratchTest {
    private static void pump() throws Exception {
        for (int i = 0; i < 30; i++) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(30); }
    }

    private static Intent nextActivity(BigLockVaultApp app) {
        Intent i = shadowOf(app).getNextStartedActivity();
        while (i != null && i.getComponent() == null) i = shadowOf(app).getNextStartedActivity();
        return i;
    }

    @Test
    public void splash() throws Exception {
        BigLockVaultApp app = (BigLockVaultApp) RuntimeEnvironment.getApplication();
        ShadowPackageManager spm = shadowOf(app.getPackageManager());
        for (String pkg : new String[]{"com.example.a", "com.example.b", "com.example.c"}) {
            ComponentName cn = new ComponentName(pkg, pkg + ".Main");
            spm.addActivityIfNotPresent(cn);
            IntentFilter f = new IntentFilter(Intent.ACTION_MAIN);
            f.addCategory(Intent.CATEGORY_LAUNCHER);
            spm.addIntentFilterForActivity(cn, f);
        }
        Robolectric.buildActivity(SplashActivity.class).setup();
        pump();
        List<String> stored = new ArrayList<>();
        try (Cursor c = app.getDatabase().getOpenHelper().getReadableDatabase().query("SELECT packagerName FROM app_table")) {
            while (c.moveToNext()) stored.add(c.getString(0));
        }
        System.out.println("STORED " + stored);
        assertTrue(stored.contains("com.example.a") && stored.contains("com.example.c"));
        assertFalse(MMKVUtilKt.isFirstStartApp());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent next = nextActivity(app);
        System.out.println("NEXT " + next.getComponent().getClassName());
        assertEquals(LoginSetActivity.class.getName(), next.getComponent().getClassName());
    }

    private static void type(View root, String pin) {
        for (char ch : pin.toCharArray()) root.findViewWithTag(String.valueOf(ch)).performClick();
    }

    @Test
    public void pin() throws Exception {
        BigLockVaultApp app = (BigLockVaultApp) RuntimeEnvironment.getApplication();
        LoginSetActivity set = Robolectric.buildActivity(LoginSetActivity.class).setup().get();
        type(set.getWindow().getDecorView(), "123456");
        type(set.getWindow().getDecorView(), "123456");
        pump();
        System.out.println("PWD " + MMKVUtilKt.getPwd());
        assertNotEquals("123456", MMKVUtilKt.getPwd());
        assertEquals("123456", AESUtils.INSTANCE.decrypt(MMKVUtilKt.getPwd(), "YOUR_AES_KEY", 2));
        assertTrue(MMKVUtilKt.isConfigPwd());
        System.out.println("AFTER SET " + nextActivity(app).getComponent().getClassName());
        UnLockActivity un = Robolectric.buildActivity(UnLockActivity.class).setup().get();
        type(un.getWindow().getDecorView(), "111111");
        pump();
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        assertNull(nextActivity(app));
        type(un.getWindow().getDecorView(), "123456");
        pump();
        Intent next = nextActivity(app);
        System.out.println("UNLOCK NEXT " + next.getComponent().getClassName());
        assertTrue(next.getComponent().getClassName().endsWith("MainActivity"));
    }

    @Test
    public void language() throws Exception {
        BigLockVaultApp app = (BigLockVaultApp) RuntimeEnvironment.getApplication();
        LangActivity lang = Robolectric.buildActivity(LangActivity.class).setup().get();
        RecyclerView rv = lang.findViewById(R.id.lang_list);
        rv.measure(0, 0); rv.layout(0, 0, 720, 4000);
        rv.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.tv_name).performClick();
        pump();
        System.out.println("LANG NEXT " + nextActivity(app).getComponent().getClassName() + " saved=" + MMKVUtilKt.getSaveLanguage());
        KnowActivity know = Robolectric.buildActivity(KnowActivity.class).setup().get();
        System.out.println("LOCALE " + know.getResources().getConfiguration().getLocales().get(0));
        assertEquals("de", know.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
