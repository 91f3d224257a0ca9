/*
 * Robolectric tests that check resources, attributes and manifest values resolve as the generated
 * R classes expect. The first test walks every nested type of both R classes and checks that each
 * id maps back to its resource. The second builds an attribute set and reads it through the shared
 * attribute array. The third reads the application info loaded from the manifest.
 */
package com.talridor.cleaninghouse;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void everyIdOfBothRClassesNamesItsResource() throws Exception {
        Resources res = app.getResources();
        for (Class<?> r : new Class<?>[] {R.class, com.unity3d.ads.R.class}) {
            for (Class<?> type : r.getClasses()) {
                for (Field f : type.getFields()) {
                    // Styleable fields are skipped because their int fields are indices into
                    // attribute arrays, not resource ids, and their arrays are not int.
                    if (f.getType() != int.class || type.getSimpleName().equals("styleable")) continue;
                    int id = f.getInt(null);
                    assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
                    // Field names replace dots in resource names with underscores, so a style
                    // named A.B appears as field A_B.
                    assertEquals(f.getName(), res.getResourceEntryName(id).replace('.', '_'));
                }
            }
        }
        // Both R classes must hold the same attribute ids in the same order, so one class's
        // indices work with the other's array.
        assertArrayEquals(R.styleable.AdsAttrs, com.unity3d.ads.R.styleable.AdsAttrs);
    }

    @Test
    public void adViewAttributesAreReadThroughAdsAttrs() {
        AttributeSet set = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.adSize, "BANNER")
                .addAttribute(R.attr.adSizes, "BANNER,LARGE_BANNER")
                .addAttribute(R.attr.adUnitId, "unit-1")
                .build();
        // The AdsAttrs_* constants are positions in this array, and the TypedArray is read at
        // those positions.
        TypedArray a = app.obtainStyledAttributes(set, R.styleable.AdsAttrs);
        assertEquals("BANNER", a.getString(R.styleable.AdsAttrs_adSize));
        assertEquals("BANNER,LARGE_BANNER", a.getString(R.styleable.AdsAttrs_adSizes));
        assertEquals("unit-1", a.getString(R.styleable.AdsAttrs_adUnitId));
    }

    @Test
    public void hostLoadsTheApplicationFromItsManifest() {
        ApplicationInfo info = app.getApplicationInfo();
        assertEquals("com.talridor.cleaninghouse", app.getPackageName());
        assertEquals(R.string.app_name, info.labelRes);
        assertEquals(R.drawable.app_icon, info.icon);
        assertEquals(R.drawable.app_banner, info.banner);
        assertEquals(R.style.UnityThemeSelector, info.theme);
    }
}
