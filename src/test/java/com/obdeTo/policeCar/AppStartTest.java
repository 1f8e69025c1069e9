/*
 * Starts the activity the manifest marks as launcher, through Robolectric, and checks what the
 * manifest and resources give it: title, theme, app icon and banner, and the Play services version
 * meta-data.
 */
package com.obdeTo.policeCar;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest
{
  @Test
  public void launcherStarts() throws Exception
  {
    Application app = RuntimeEnvironment.getApplication();
    PackageManager packages = app.getPackageManager();
    Intent launch = packages.getLaunchIntentForPackage(app.getPackageName());
    // The class comes from the launch intent's component. asSubclass throws if the named class is
    // not an Activity.
    Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
    // setup drives the activity through create, start and resume, so the title and component are
    // available.
    Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
    System.out.println("Started " + launcher.getName() + ": " + activity.getTitle());

    assertEquals(app.getString(R.string.app_name), activity.getTitle().toString());
    // The theme must be the one declared for this activity in the manifest.
    assertEquals(R.style.UnityThemeSelector, packages.getActivityInfo(activity.getComponentName(), 0).getThemeResource());
    ApplicationInfo info = packages.getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
    assertEquals(R.drawable.app_icon, info.icon);
    assertEquals(R.drawable.app_banner, info.banner);
    // The manifest meta-data must carry the same number as the integer resource; GET_META_DATA
    // above is what fills info.metaData.
    assertEquals(app.getResources().getInteger(R.integer.google_play_services_version), info.metaData.getInt("com.google.android.gms.version"));
  }
}
