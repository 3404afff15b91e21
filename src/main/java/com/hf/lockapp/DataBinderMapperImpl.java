/*
 * Maps this app's layout resource ids to their data binding classes for the androidx data binding
 * library. A lookup first turns an R.layout id into a local number from 1 to 34 through layoutIds.
 * getDataBinder then checks the root view's tag against the expected "layout/<name>_0" string
 * before it constructs the matching binding. getLayoutId goes the other way, from that tag string
 * back to the R.layout id, through InnerLayoutIdLookup. collectDependencies names two more mappers
 * to consult, and convertBrIdToString resolves binding variable ids, of which only id 0 is known.
 */
package com.hf.lockapp;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hf.lockapp.databinding.ActivityAboutBindingImpl;
import com.hf.lockapp.databinding.ActivityCamtipBindingImpl;
import com.hf.lockapp.databinding.ActivityCaptureBindingImpl;
import com.hf.lockapp.databinding.ActivityChangeIconBindingImpl;
import com.hf.lockapp.databinding.ActivityContactBindingImpl;
import com.hf.lockapp.databinding.ActivityDialogPermBindingImpl;
import com.hf.lockapp.databinding.ActivityFileBindingImpl;
import com.hf.lockapp.databinding.ActivityFiletipBindingImpl;
import com.hf.lockapp.databinding.ActivityGesCheckingBindingImpl;
import com.hf.lockapp.databinding.ActivityGesSettingBindingImpl;
import com.hf.lockapp.databinding.ActivityIcchgtipBindingImpl;
import com.hf.lockapp.databinding.ActivityKnowBindingImpl;
import com.hf.lockapp.databinding.ActivityLangBindingImpl;
import com.hf.lockapp.databinding.ActivityLusBindingImpl;
import com.hf.lockapp.databinding.ActivityMainBindingImpl;
import com.hf.lockapp.databinding.ActivityPwdroBindingImpl;
import com.hf.lockapp.databinding.ActivitySetipBindingImpl;
import com.hf.lockapp.databinding.ActivitySetlockBindingImpl;
import com.hf.lockapp.databinding.ActivitySplashBindingImpl;
import com.hf.lockapp.databinding.ActivitySubBindingImpl;
import com.hf.lockapp.databinding.ActivityUnlockBindingImpl;
import com.hf.lockapp.databinding.ActivityWebviewBindingImpl;
import com.hf.lockapp.databinding.DigFragmentBindingImpl;
import com.hf.lockapp.databinding.FragmentAppBindingImpl;
import com.hf.lockapp.databinding.FragmentDirBindingImpl;
import com.hf.lockapp.databinding.FragmentHomeBindingImpl;
import com.hf.lockapp.databinding.FragmentMainBindingImpl;
import com.hf.lockapp.databinding.FragmentSetBindingImpl;
import com.hf.lockapp.databinding.GesFragmentBindingImpl;
import com.hf.lockapp.databinding.IncludeToolbarBindingImpl;
import com.hf.lockapp.databinding.UserProtoDialogBindingImpl;
import com.hf.lockapp.databinding.ViewGesUnlockBindingImpl;
import com.hf.lockapp.databinding.ViewSearchBindingImpl;
import com.hf.lockapp.databinding.ViewUnlockBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps each R.layout id to a local switch number. Local numbers start at 1 because
   * SparseIntArray.get returns 0 for a missing key, so 0 can only mean "layout not handled here".
   * The capacity of 34 matches the 34 entries below.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(34);

  static {
    // The number given to each layout must match its case in getDataBinder. For example,
    // activity_lang is put as 13, and case 13 builds ActivityLangBindingImpl. If a layout is added
    // here without a matching case, the switch falls through and the method returns null.
    layoutIds.put(R.layout.activity_about, 1);
    layoutIds.put(R.layout.activity_camtip, 2);
    layoutIds.put(R.layout.activity_capture, 3);
    layoutIds.put(R.layout.activity_change_icon, 4);
    layoutIds.put(R.layout.activity_contact, 5);
    layoutIds.put(R.layout.activity_dialog_perm, 6);
    layoutIds.put(R.layout.activity_file, 7);
    layoutIds.put(R.layout.activity_filetip, 8);
    layoutIds.put(R.layout.activity_ges_checking, 9);
    layoutIds.put(R.layout.activity_ges_setting, 10);
    layoutIds.put(R.layout.activity_icchgtip, 11);
    layoutIds.put(R.layout.activity_know, 12);
    layoutIds.put(R.layout.activity_lang, 13);
    layoutIds.put(R.layout.activity_lus, 14);
    layoutIds.put(R.layout.activity_main, 15);
    layoutIds.put(R.layout.activity_pwdro, 16);
    layoutIds.put(R.layout.activity_setip, 17);
    layoutIds.put(R.layout.activity_setlock, 18);
    layoutIds.put(R.layout.activity_splash, 19);
    layoutIds.put(R.layout.activity_sub, 20);
    layoutIds.put(R.layout.activity_unlock, 21);
    layoutIds.put(R.layout.activity_webview, 22);
    layoutIds.put(R.layout.dig_fragment, 23);
    layoutIds.put(R.layout.fragment_app, 24);
    layoutIds.put(R.layout.fragment_dir, 25);
    layoutIds.put(R.layout.fragment_home, 26);
    layoutIds.put(R.layout.fragment_main, 27);
    layoutIds.put(R.layout.fragment_set, 28);
    layoutIds.put(R.layout.ges_fragment, 29);
    layoutIds.put(R.layout.include_toolbar, 30);
    layoutIds.put(R.layout.user_proto_dialog, 31);
    layoutIds.put(R.layout.view_ges_unlock, 32);
    layoutIds.put(R.layout.view_search, 33);
    layoutIds.put(R.layout.view_unlock, 34);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Lists the other mappers whose layouts and ids sit outside this module's tables. The capacity
    // of 2 matches the two entries added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.base.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Layouts that are not in the table come back as 0, which skips the whole block and returns
    // null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A mapped layout whose root has no tag is treated as an error, not as a miss, so the caller
      // gets an exception instead of null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each of the 34 cases follows one pattern: compare the tag with that layout's "_0" string,
      // construct the binding on a match, and throw otherwise. For example, layoutId
      // R.layout.fragment_home gives 26, and a tag of "layout/fragment_home_0" returns a new
      // FragmentHomeBindingImpl.
      switch(localizedLayoutId) {
        case  1: {
          // The string literal is the receiver of equals, so a tag that is not a String simply
          // fails the comparison and reaches the throw below.
          if ("layout/activity_about_0".equals(tag)) {
            return new ActivityAboutBindingImpl(component, view);
          }
          // The message carries the tag that was received, to show which layout variant the view
          // actually came from.
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_camtip_0".equals(tag)) {
            return new ActivityCamtipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_camtip is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_capture_0".equals(tag)) {
            return new ActivityCaptureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_capture is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_change_icon_0".equals(tag)) {
            return new ActivityChangeIconBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_icon is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/activity_contact_0".equals(tag)) {
            return new ActivityContactBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_contact is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/activity_dialog_perm_0".equals(tag)) {
            return new ActivityDialogPermBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dialog_perm is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/activity_file_0".equals(tag)) {
            return new ActivityFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_file is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/activity_filetip_0".equals(tag)) {
            return new ActivityFiletipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_filetip is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/activity_ges_checking_0".equals(tag)) {
            return new ActivityGesCheckingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ges_checking is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/activity_ges_setting_0".equals(tag)) {
            return new ActivityGesSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ges_setting is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/activity_icchgtip_0".equals(tag)) {
            return new ActivityIcchgtipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_icchgtip is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/activity_know_0".equals(tag)) {
            return new ActivityKnowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_know is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/activity_lang_0".equals(tag)) {
            return new ActivityLangBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lang is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/activity_lus_0".equals(tag)) {
            return new ActivityLusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lus is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/activity_pwdro_0".equals(tag)) {
            return new ActivityPwdroBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pwdro is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/activity_setip_0".equals(tag)) {
            return new ActivitySetipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setip is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/activity_setlock_0".equals(tag)) {
            return new ActivitySetlockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setlock is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/activity_sub_0".equals(tag)) {
            return new ActivitySubBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sub is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/activity_unlock_0".equals(tag)) {
            return new ActivityUnlockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_unlock is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/activity_webview_0".equals(tag)) {
            return new ActivityWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/dig_fragment_0".equals(tag)) {
            return new DigFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dig_fragment is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/fragment_app_0".equals(tag)) {
            return new FragmentAppBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_app is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/fragment_dir_0".equals(tag)) {
            return new FragmentDirBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dir is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/fragment_main_0".equals(tag)) {
            return new FragmentMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/fragment_set_0".equals(tag)) {
            return new FragmentSetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_set is invalid. Received: " + tag);
        }
        case  29: {
          if ("layout/ges_fragment_0".equals(tag)) {
            return new GesFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ges_fragment is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/include_toolbar_0".equals(tag)) {
            return new IncludeToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_toolbar is invalid. Received: " + tag);
        }
        case  31: {
          if ("layout/user_proto_dialog_0".equals(tag)) {
            return new UserProtoDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_proto_dialog is invalid. Received: " + tag);
        }
        case  32: {
          if ("layout/view_ges_unlock_0".equals(tag)) {
            return new ViewGesUnlockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_ges_unlock is invalid. Received: " + tag);
        }
        case  33: {
          if ("layout/view_search_0".equals(tag)) {
            return new ViewSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_search is invalid. Received: " + tag);
        }
        // This is the last local number. A layout added with number 35 or above needs its own case
        // here, or this method returns null for it.
        case  34: {
          if ("layout/view_unlock_0".equals(tag)) {
            return new ViewUnlockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_unlock is invalid. Received: " + tag);
        }
      }
    }
    // This line is reached only for layouts that are not in layoutIds.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get gives null for an unknown key. The next line turns that null into 0 and unboxes
    // the match.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns before any tag is read, so views[0] is never read from an
    // empty array.
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Holds the variable-id table in a nested class so it is filled only when convertBrIdToString
   * first uses it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Reverse of the switch in getDataBinder. Every key here must equal the tag literal of the
   * matching case, or getLayoutId and getDataBinder disagree about a view.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The capacity of 34 matches the entry count. HashMap still resizes once its load factor is
     * passed.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(34);

    static {
      // Each key is the layout name wrapped as "layout/" + name + "_0", and each value is that
      // layout's R.layout id.
      sKeys.put("layout/activity_about_0", com.hf.lockapp.R.layout.activity_about);
      sKeys.put("layout/activity_camtip_0", com.hf.lockapp.R.layout.activity_camtip);
      sKeys.put("layout/activity_capture_0", com.hf.lockapp.R.layout.activity_capture);
      sKeys.put("layout/activity_change_icon_0", com.hf.lockapp.R.layout.activity_change_icon);
      sKeys.put("layout/activity_contact_0", com.hf.lockapp.R.layout.activity_contact);
      sKeys.put("layout/activity_dialog_perm_0", com.hf.lockapp.R.layout.activity_dialog_perm);
      sKeys.put("layout/activity_file_0", com.hf.lockapp.R.layout.activity_file);
      sKeys.put("layout/activity_filetip_0", com.hf.lockapp.R.layout.activity_filetip);
      sKeys.put("layout/activity_ges_checking_0", com.hf.lockapp.R.layout.activity_ges_checking);
      sKeys.put("layout/activity_ges_setting_0", com.hf.lockapp.R.layout.activity_ges_setting);
      sKeys.put("layout/activity_icchgtip_0", com.hf.lockapp.R.layout.activity_icchgtip);
      sKeys.put("layout/activity_know_0", com.hf.lockapp.R.layout.activity_know);
      sKeys.put("layout/activity_lang_0", com.hf.lockapp.R.layout.activity_lang);
      sKeys.put("layout/activity_lus_0", com.hf.lockapp.R.layout.activity_lus);
      sKeys.put("layout/activity_main_0", com.hf.lockapp.R.layout.activity_main);
      sKeys.put("layout/activity_pwdro_0", com.hf.lockapp.R.layout.activity_pwdro);
      sKeys.put("layout/activity_setip_0", com.hf.lockapp.R.layout.activity_setip);
      sKeys.put("layout/activity_setlock_0", com.hf.lockapp.R.layout.activity_setlock);
      sKeys.put("layout/activity_splash_0", com.hf.lockapp.R.layout.activity_splash);
      sKeys.put("layout/activity_sub_0", com.hf.lockapp.R.layout.activity_sub);
      sKeys.put("layout/activity_unlock_0", com.hf.lockapp.R.layout.activity_unlock);
      sKeys.put("layout/activity_webview_0", com.hf.lockapp.R.layout.activity_webview);
      sKeys.put("layout/dig_fragment_0", com.hf.lockapp.R.layout.dig_fragment);
      sKeys.put("layout/fragment_app_0", com.hf.lockapp.R.layout.fragment_app);
      sKeys.put("layout/fragment_dir_0", com.hf.lockapp.R.layout.fragment_dir);
      sKeys.put("layout/fragment_home_0", com.hf.lockapp.R.layout.fragment_home);
      sKeys.put("layout/fragment_main_0", com.hf.lockapp.R.layout.fragment_main);
      sKeys.put("layout/fragment_set_0", com.hf.lockapp.R.layout.fragment_set);
      sKeys.put("layout/ges_fragment_0", com.hf.lockapp.R.layout.ges_fragment);
      sKeys.put("layout/include_toolbar_0", com.hf.lockapp.R.layout.include_toolbar);
      sKeys.put("layout/user_proto_dialog_0", com.hf.lockapp.R.layout.user_proto_dialog);
      sKeys.put("layout/view_ges_unlock_0", com.hf.lockapp.R.layout.view_ges_unlock);
      sKeys.put("layout/view_search_0", com.hf.lockapp.R.layout.view_search);
      sKeys.put("layout/view_unlock_0", com.hf.lockapp.R.layout.view_unlock);
    }
  }
}
