package com.callerex.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.WrapperListAdapter;

import com.callerex.member.application.App;
import com.callerex.member.util.PreferenceUtils;
import com.callerex.member.view.activity.MainActivity;
import com.callerex.member.view.activity.SatrtActivity;
import com.callerex.member.view.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The launcher's splash, the one-time guide and the five tabs; README's start command runs this. */
public class StartTest extends JobTest {
    @Test
    public void firstLaunchShowsTheGuideOnce() {
        SatrtActivity start = open(SatrtActivity.class);
        later(3000);
        WelcomeActivity welcome = follow(start, WelcomeActivity.class);
        ViewPager pager = welcome.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        later(500);
        click(welcome, R.id.goMain);
        follow(welcome, MainActivity.class);
        assertEquals(1, PreferenceUtils.getPrefInt(App.mContext, "isfirst", -1));
    }

    @Test
    public void laterLaunchLandsOnHomeTab() {
        PreferenceUtils.setPrefInt(App.mContext, "isfirst", 1);
        ActivityController<SatrtActivity> left = Robolectric.buildActivity(SatrtActivity.class).setup();
        left.get().onBackPressed();
        left.pause().stop().destroy();
        later(3000);
        assertNull(shadowOf(left.get()).getNextStartedActivity());

        SatrtActivity start = open(SatrtActivity.class);
        later(3000);
        MainActivity main = follow(start, MainActivity.class);
        GridView products = main.findViewById(R.id.load_more_grid_view);
        waitFor("home products", () -> ((WrapperListAdapter) products.getAdapter()).getWrappedAdapter().getCount() > 0);
        String shown = screen(main.getWindow().getDecorView());
        System.out.println("Landed on " + main.getClass().getSimpleName() + ": " + shown);
        assertTrue(shown, shown.contains("首页"));
    }
}
