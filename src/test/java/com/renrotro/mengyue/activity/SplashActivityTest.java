/*
 * Checks the route chosen at launch, using Robolectric's record of the activity each screen
 * started next. On the first run the splash screen goes to a four-page guide whose indicator dots
 * follow the pager and whose start button shows only on the last page. Once the guide has been
 * left, a second splash launch in the same test goes straight to MainActivity.
 */
package com.renrotro.mengyue.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.renrotro.mengyue.R;
import com.renrotro.mengyue.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends TestSupport {

    /**
     * Asserts the activity finished itself, then pops the intent it started next; the intent is
     * null if it started none.
     */
    private static Intent next(Activity activity) {
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    /** First run: the guide's four pages, its start button on the last one; every later run goes straight to the main screen. */
    @Test
    public void firstRunShowsTheGuideOnceThenTheMainScreen() {
        Intent guide = next(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertEquals(GuidePagesActivity.class.getName(), guide.getComponent().getClassName());

        GuidePagesActivity pages = Robolectric.buildActivity(GuidePagesActivity.class, guide).setup().get();
        ViewPager pager = pages.findViewById(R.id.pager);
        ViewGroup dots = pages.findViewById(R.id.indicator_layout);
        // The pager and the indicator row both hold four entries, one dot per page, and the first
        // dot is selected when the guide opens.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(4, dots.getChildCount());
        assertTrue(dots.getChildAt(0).isSelected());
        pager.setCurrentItem(3);
        waitFor(() -> true);
        assertTrue(dots.getChildAt(3).isSelected());
        assertFalse(dots.getChildAt(0).isSelected());
        // The pages come from the adapter's own view list, so the start button of each page can be
        // reached even when that page is not laid out.
        java.util.List<View> views = ((GuidePagerAdapter) pager.getAdapter()).views;
        View start = views.get(3).findViewById(R.id.guide_start_btn);
        assertTrue(start.isShown());
        // The third page's start button is GONE, so only the last page offers a way out of the
        // guide.
        assertEquals(View.GONE, views.get(2).findViewById(R.id.guide_start_btn).getVisibility());
        start.performClick();
        assertEquals(MainActivity.class.getName(), next(pages).getComponent().getClassName());

        // This second launch shares the test's app state, so the guide just completed is what
        // sends it to the main screen.
        Intent later = next(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertEquals(MainActivity.class.getName(), later.getComponent().getClassName());
    }
}
