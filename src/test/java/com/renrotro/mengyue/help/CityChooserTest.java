package com.renrotro.mengyue.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.renrotro.mengyue.R;
import com.renrotro.mengyue.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.Duration;

/** The area chooser opened from a publish form's address row, filled from geo/getcitylist and geo/getcityinfo. */
@RunWith(RobolectricTestRunner.class)
public class CityChooserTest extends TestSupport {

    /**
     * The chooser's three lists: a sideways row of cities, the chosen city's areas, and a grid of
     * the chosen area's streets.
     */
    private PublishLineupActivity form;
    private GridView streets;
    private ListView areas;
    private ViewGroup cities;

    /** Taps the address row's button and waits until the chosen city's areas are on screen. */
    private void openChooser() {
        form.findViewById(R.id.pub_address_button).performClick();
        assertTrue(form.cityChooser.isShowing());
        View popup = form.cityChooser.getContentView();
        cities = (ViewGroup) popup.findViewById(R.id.city_name_listview);
        areas = (ListView) popup.findViewById(R.id.city_area_listview);
        streets = (GridView) popup.findViewById(R.id.city_street_gridview);
        // Areas and streets arrive from the server after the popup shows. Until then the grid is
        // empty and street(0) would have no child to read.
        waitFor(() -> streets.getChildCount() > 0);
    }

    private static String text(ViewGroup list, int position, int id) {
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    private Button street(int position) {
        return (Button) streets.getChildAt(position).findViewById(R.id.TextView_name);
    }

    /** A finger tap on a city in the sideways list, which hit-tests touches in screen coordinates. */
    private void tapCity(int position) {
        View city = cities.getChildAt(position);
        int[] at = new int[2];
        city.getLocationOnScreen(at);
        // Aims at the item's centre, so the tap lands inside it whatever its padding or the row's
        // scroll.
        float x = at[0] + city.getWidth() / 2f, y = at[1] + city.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // DOWN and UP 50 ms apart count as a tap, not a long press.
        cities.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        cities.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Lets the click, which is posted after the UP, run. It also lets the area request that
        // follows the tap start.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void cityThenAreaThenStreetFillsTheAddress() {
        form = Robolectric.buildActivity(PublishLineupActivity.class).setup().get();
        openChooser();
        assertEquals(3, cities.getChildCount());
        assertEquals("深圳", text(cities, 0, R.id.area_name));
        assertEquals("南山区", text(areas, 0, R.id.area_name));
        assertEquals("后海", street(0).getText().toString());

        tapCity(1);
        // Tapping a city reloads the areas. Wait until the first area belongs to the new city, not
        // the old one.
        waitFor(() -> "天河区".equals(text(areas, 0, R.id.area_name)));
        // Picks the second area (position 1). It has exactly one street, which is why the next
        // wait is for a single child.
        areas.performItemClick(areas.getChildAt(1), 1, 1);
        waitFor(() -> streets.getChildCount() == 1);
        assertEquals("北京路", street(0).getText().toString());

        street(0).performClick();
        // Picking a street closes the chooser and writes the whole city, area and street path into
        // the detail field.
        assertFalse(form.cityChooser.isShowing());
        assertEquals("广州市越秀区北京路", ((EditText) form.findViewById(R.id.pub_address_detail)).getText().toString());
    }

    /** The help tab saves the area it chose as "city市area区street"; the chooser reopens there. */
    @Test
    public void reopensAtTheSavedChoiceElseAtTheFirstCity() {
        form = Robolectric.buildActivity(PublishLineupActivity.class).setup().get();
        form.getSharedPreferences("sh_lbs", 0).edit().putString("lbs_choose", "广州市天河区天河北").commit();
        openChooser();
        // -1 is Color.WHITE and -16777216 is Color.BLACK. The saved street (position 1) is the
        // highlighted one, and the others stay black.
        assertEquals(-1, street(1).getCurrentTextColor());
        assertEquals(-16777216, street(0).getCurrentTextColor());
        street(1).performClick();
        assertEquals("广州市天河区天河北", ((EditText) form.findViewById(R.id.pub_address_detail)).getText().toString());

        // A city the list does not hold falls back to the first city and its first street, with no
        // street highlighted.
        form.getSharedPreferences("sh_lbs", 0).edit().putString("lbs_choose", "上海市浦东区陆家嘴").commit();
        openChooser();
        assertEquals("后海", street(0).getText().toString());
        assertEquals(-16777216, street(0).getCurrentTextColor());
        // a second tap on the row closes the open chooser
        form.findViewById(R.id.pub_address_button).performClick();
        assertFalse(form.cityChooser.isShowing());

        // a saved place with 区 before 市 (a 地区 over a county-level city) opens at the first city too
        form.getSharedPreferences("sh_lbs", 0).edit().putString("lbs_choose", "大兴安岭地区漠河市北极镇").commit();
        openChooser();
        assertEquals("后海", street(0).getText().toString());
    }
}
