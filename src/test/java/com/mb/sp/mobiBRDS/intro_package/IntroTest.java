/*
 * Drives the intro slides shown on first start, a three-page ViewPager. Next steps through the
 * pages, and the last page reveals Get Started and hides Next. Pressing Get Started stores the
 * setting "new" as "n", and from then on starting the launcher activity opens the welcome screen
 * directly. The second test checks that Skip jumps to the last page with the same button state and
 * also hides the tab indicator.
 */
package com.mb.sp.mobiBRDS.intro_package;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.R;
import com.mb.sp.mobiBRDS.ServerTest;
import com.mb.sp.mobiBRDS.test;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntroTest extends ServerTest {

    @Test
    public void firstRunShowsTheSlidesThenTheWelcomeScreen() {
        // The activity class named test is the entry point; on a fresh install, following it lands
        // on the intro.
        IntroActivity intro = follow(Robolectric.buildActivity(test.class).setup().get());
        ViewPager pager = intro.findViewById(R.id.screen_viewpager);
        assertEquals("Easy to use", ((TextView) pager.getChildAt(0).findViewById(R.id.intro_title)).getText().toString());
        View getStarted = intro.findViewById(R.id.btn_get_started);

        // Two Next presses move from page 0 to page 2. Get Started stays invisible on page 1 and
        // becomes visible only on the final page, where Next is hidden instead.
        intro.findViewById(R.id.btn_next).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.INVISIBLE, getStarted.getVisibility());
        intro.findViewById(R.id.btn_next).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.VISIBLE, getStarted.getVisibility());
        assertEquals(View.INVISIBLE, intro.findViewById(R.id.btn_next).getVisibility());

        getStarted.performClick();
        assertEquals(welcome_screen_1.class, follow(intro).getClass());
        // The flag is read back through LocalDataStore's settings, using the intro activity as
        // context.
        assertEquals("n", LocalDataStore.getSetting(intro, "new"));
        // The next start goes straight to the welcome screen
        assertEquals(welcome_screen_1.class, follow(Robolectric.buildActivity(test.class).setup().get()).getClass());
    }

    @Test
    public void skipAndTheLastTabLeadToTheFinalPage() {
        IntroActivity intro = follow(Robolectric.buildActivity(test.class).setup().get());
        intro.findViewById(R.id.tv_skip).performClick();
        // Skip jumps straight to index 2, the last of the three pages, rather than advancing one
        // page.
        assertEquals(2, ((ViewPager) intro.findViewById(R.id.screen_viewpager)).getCurrentItem());
        assertEquals(View.VISIBLE, intro.findViewById(R.id.btn_get_started).getVisibility());
        assertEquals(View.INVISIBLE, intro.findViewById(R.id.tab_indicator).getVisibility());
    }
}
