package com.hf.lockapp;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.hf.lockapp.billing.SubActivity;
import com.hf.lockapp.view.activity.MainActivity;
import com.hf.lockapp.view.activity.PermTipActivity;
import com.hf.lockapp.view.activity.settings.CaptureActivity;
import com.hf.lockapp.view.activity.settings.ges.GesCheckingActivity;
import com.hf.lockapp.view.bottombar.BottomNavigationBar;
import com.hf.lockapp.view.widget.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ETmpCheck {
    private static void idle() { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); }

    @Test
    public void main() throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        BottomNavigationBar bar = a.findViewById(R.id.bottom_bar);
        ViewPager pager = a.findViewById(R.id.main_pager);
        System.out.println("E: tabs=" + bar.getChildCount() + " page=" + pager.getCurrentItem());
        save(a, "main1");
        ((ViewGroup) bar).getChildAt(2).performClick();
        idle();
        System.out.println("E: after tab2 page=" + pager.getCurrentItem());
        save(a, "main2");
        ((ViewGroup) bar).getChildAt(0).performClick();
        idle();
        System.out.println("E: after tab0 page=" + pager.getCurrentItem());
        save(a, "main0");
        System.out.println("E: fragments=" + ((FragmentActivity) a).getSupportFragmentManager().getFragments());
    }

    @Test
    public void tip() throws Exception {
        Activity a = Robolectric.buildActivity(PermTipActivity.class).setup().get();
        idle();
        save(a, "tip");
    }

    @Test
    public void capture() throws Exception {
        Activity a = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        idle();
        save(a, "capture");
        SwitchButton sb = a.findViewById(R.id.switch_button);
        System.out.println("E: sb checked=" + sb.isChecked());
        sb.performClick();
        idle();
        System.out.println("E: sb checked=" + sb.isChecked() + " finishing=" + a.isFinishing() + " next=" + shadowOf(a).getNextStartedActivity());
        save(a, "capture2");
    }

    @Test
    public void sub() throws Exception {
        Activity a = Robolectric.buildActivity(SubActivity.class).setup().get();
        idle();
        a.findViewById(R.id.tv_sub).performClick();
        idle();
        System.out.println("E: sub haveAd=" + com.util.MMKVUtilKt.isHaveAd());
        save(a, "sub");
    }

    @Test
    public void ges() throws Exception {
        Activity a = Robolectric.buildActivity(GesCheckingActivity.class).setup().get();
        idle();
        a.invalidateOptionsMenu();
        idle();
        System.out.println("E: ges ok");
    }

    private static void save(Activity a, String name) throws Exception {
        View view = a.getWindow().getDecorView();
        new File("/tmp/Escreens").mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("/tmp/Escreens/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
