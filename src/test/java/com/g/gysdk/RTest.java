/*
 * Robolectric tests that check the generated resource class against the packaged resources. They
 * confirm that every id maps back to its own type and entry name, that layouts inflate with their
 * expected views, that sample values, a drawable and an animation load, and that the gif view's
 * attributes resolve through its default style. All tests share one application context and its
 * Resources.
 */
package com.g.gysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources res = context.getResources();

    @Test
    public void everyIdResolvesToItsOwnTypeAndName() throws Exception {
        int count = 0;
        for (Class<?> type : R.class.getDeclaredClasses()) {
            // Styleable fields hold int arrays and attribute indexes rather than resource ids, so
            // getInt on them would fail or give meaningless ids.
            if (type == R.styleable.class) continue;
            for (Field field : type.getFields()) {
                int id = field.getInt(null);
                assertEquals("com.g.gysdk", res.getResourcePackageName(id));
                // Entry names may contain dots while field names use underscores, so an entry
                // "a.b" is compared as "a_b".
                assertEquals(type.getSimpleName() + "/" + field.getName(),
                        res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id).replace('.', '_'));
                count++;
            }
        }
        // Pins the total number of ids, so adding or removing any resource makes this fail until
        // the number is updated.
        assertEquals(130, count);
    }

    @Test
    public void layoutsInflateWithTheirViews() {
        assertViews(R.layout.gy_activity_e_login, R.id.gy_e_login_animate_surface_view, R.id.gy_e_login_bg_layout,
                R.id.gy_e_login_brand, R.id.gy_e_login_check, R.id.gy_e_login_fr_nav, R.id.gy_e_login_logo,
                R.id.gy_e_login_main_layout, R.id.gy_e_login_number_tv, R.id.gy_e_login_param_tv,
                R.id.gy_e_login_privacy_ll, R.id.gy_e_login_submit_gif, R.id.gy_e_login_submit_iv,
                R.id.gy_e_login_submit_layout, R.id.gy_e_login_submit_tv, R.id.gy_e_login_switch_tv);
        assertViews(R.layout.gy_activity_e_login_web, R.id.gy_e_login_web, R.id.gy_e_login_web_bg_layout);
        assertViews(R.layout.gy_e_login_nav, R.id.gy_e_login_nav_back, R.id.gy_e_login_nav_layout,
                R.id.gy_e_login_nav_title);
        assertViews(R.layout.gy_progress_dialog);
    }

    private void assertViews(int layout, int... ids) {
        // Inflating with a null parent is enough here because only the presence of child views is
        // checked.
        View root = LayoutInflater.from(context).inflate(layout, null);
        // The entry name is the failure message, so a missing view is reported by name.
        for (int id : ids) assertNotNull(res.getResourceEntryName(id), root.findViewById(id));
    }

    @Test
    public void valuesLoad() {
        assertEquals("Log in", res.getString(R.string.umcsdk_login));
        // Dividing by density compares in dp, so the check holds at any screen density.
        assertEquals(8f, res.getDimension(R.dimen.umcsdk_dimen_eight) / res.getDisplayMetrics().density, 0f);
        assertNotNull(res.getDrawable(R.drawable.gy_logo, null));
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.gy_anim_loading);
        assertEquals(RotateAnimation.class, anim.getClass());
        assertEquals(Animation.INFINITE, anim.getRepeatCount());
    }

    @Test
    public void gifViewAttributesRead() {
        AttributeSet set = Robolectric.buildAttributeSet().addAttribute(R.attr.gtGif, "@drawable/loading").build();
        TypedArray a = context.obtainStyledAttributes(set, R.styleable.gtGifView, 0, R.style.gtWidget_GifView);
        assertEquals(R.drawable.loading, a.getResourceId(R.styleable.gtGifView_gtGif, 0));
        // Passing true as the fallback means this passes only if a value of false was actually
        // resolved, from the set or the default style.
        assertFalse(a.getBoolean(R.styleable.gtGifView_gtPaused, true));
        a.recycle();
    }
}
