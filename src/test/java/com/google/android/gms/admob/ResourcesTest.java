/*
 * Robolectric tests that check the app's generated resource ID classes against the packaged
 * resources. Each id field must resolve to the app package with a matching type and entry name,
 * and each styleable index must point at the matching attr. The tests also check that the ad
 * layout templates inflate with views of the expected kinds, that the AdsAttrs styleable reads
 * attributes back, and which themes give translucent windows. All tests share the application
 * context from the field, and assertKinds and isTranslucent are helpers for two of them.
 */
package com.google.android.gms.admob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest
{
  private final Context context = RuntimeEnvironment.getApplication();

  @Test
  public void everyIdNamesItsResource() throws Exception
  {
    Resources resources = context.getResources();
    // Every id from all four R classes, including library ones, is expected to resolve into the
    // single app package checked below.
    Class<?>[] classes = { com.obdeTo.policeCar.R.class, R.class, com.google.android.gms.gass.R.class, com.unity3d.ads.R.class };
    for (Class<?> r : classes)
    {
      for (Class<?> type : r.getClasses())
      {
        String typeName = type.getSimpleName();
        for (Field field : type.getFields())
        {
          String name = field.getName();
          // Styleable members are checked only as indexes into the AdsAttrs array; the int[]
          // arrays themselves are skipped.
          if (typeName.equals("styleable"))
          {
            if (field.getType() == int.class)
            {
              int[] attrs = (int[]) type.getField("AdsAttrs").get(null);
              // The attr name comes from stripping the prefix, so AdsAttrs_adSize with value i
              // must satisfy attrs[i] == attr.adSize. The loop assumes every int styleable field
              // carries the AdsAttrs_ prefix.
              Field attr = Class.forName(r.getName() + "$attr").getField(name.substring("AdsAttrs_".length()));
              assertEquals(name, attr.getInt(null), attrs[field.getInt(null)]);
            }
            continue;
          }
          int id = field.getInt(null);
          assertEquals(name, "com.obdeTo.policeCar", resources.getResourcePackageName(id));
          assertEquals(name, typeName, resources.getResourceTypeName(id));
          // Style entries use dots where Java fields use underscores, so the field Theme_IAPTheme
          // must name the entry Theme.IAPTheme.
          assertEquals(typeName.equals("style") ? name.replace('_', '.') : name, resources.getResourceEntryName(id));
        }
      }
    }
  }

  @Test
  public void adTemplatesHoldTheirViews()
  {
    LayoutInflater inflater = LayoutInflater.from(context);
    for (int layout : new int[] { R.layout.admob_content_tpl, R.layout.admob_content_tpl_small })
    {
      // The null parent is enough because only the view tree is inspected, not layout params.
      View root = inflater.inflate(layout, null);
      assertKinds(root, TextView.class, R.id.adAttribution, R.id.contentad_headline, R.id.contentad_body, R.id.contentad_advertiser);
      assertKinds(root, ImageView.class, R.id.contentad_image, R.id.contentad_logo);
      assertKinds(root, Button.class, R.id.contentad_call_to_action);
    }
    View root = inflater.inflate(R.layout.admob_install_app_tpl, null);
    assertKinds(root, TextView.class, R.id.adAttribution, R.id.appinstall_headline, R.id.appinstall_body, R.id.appinstall_price, R.id.appinstall_store);
    assertKinds(root, ImageView.class, R.id.appinstall_app_icon, R.id.appinstall_image);
    assertKinds(root, Button.class, R.id.appinstall_call_to_action);
    assertKinds(root, RatingBar.class, R.id.appinstall_stars);
    assertKinds(root, FrameLayout.class, R.id.appinstall_media);
  }

  private static void assertKinds(View root, Class<? extends View> kind, int... ids)
  {
    for (int id : ids)
    {
      // A missing view gives null from findViewById, which fails isInstance. The entry name in the
      // message identifies which id failed.
      assertTrue(root.getResources().getResourceEntryName(id), kind.isInstance(root.findViewById(id)));
    }
  }

  @Test
  public void adsAttrsReadBack()
  {
    AttributeSet set = Robolectric.buildAttributeSet().addAttribute(R.attr.adSize, "BANNER").addAttribute(R.attr.adUnitId, "unit-1").build();
    TypedArray values = context.obtainStyledAttributes(set, R.styleable.AdsAttrs);
    assertEquals("BANNER", values.getString(R.styleable.AdsAttrs_adSize));
    assertEquals("unit-1", values.getString(R.styleable.AdsAttrs_adUnitId));
    // adSizes was not added to the set, so reading it must give null rather than a default.
    assertNull(values.getString(R.styleable.AdsAttrs_adSizes));
    values.recycle();
  }

  @Test
  public void onlyTranslucentThemesGiveTranslucentWindows()
  {
    assertTrue(isTranslucent(R.style.Theme_IAPTheme));
    assertTrue(isTranslucent(R.style.UnityThemeSelector_Translucent));
    assertFalse(isTranslucent(R.style.UnityThemeSelector));
  }

  private boolean isTranslucent(int style)
  {
    // This reads the theme's own windowIsTranslucent value.
    TypedArray values = context.obtainStyledAttributes(style, new int[] { android.R.attr.windowIsTranslucent });
    // The false default covers themes that never set the attribute, so a theme without it counts
    // as opaque.
    boolean translucent = values.getBoolean(0, false);
    values.recycle();
    return translucent;
  }
}
