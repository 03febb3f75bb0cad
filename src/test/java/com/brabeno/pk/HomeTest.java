/*
 * Exercises the home screen's navigation, language switching and two list flows, with the stub
 * server started before each test. A click is checked through the intent the activity started,
 * read from its shadow, so the target is not launched. Where a flow goes further, the next screen
 * is built by hand from that intent and checked in turn.
 */
package com.brabeno.pk;

import static com.brabeno.pk.TestServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.brabeno.pk.sharePrefClass.PrefManager;
import com.brabeno.pk.view_new.RoadSideParking;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Preferences used to set the language and the signed-in user before an activity is created.
     */
    PrefManager prefs = new PrefManager(RuntimeEnvironment.getApplication());

    @Before
    public void server() {
        TestServer.start();
    }

    static Intent next(Activity a) {
        // Robolectric records started activities instead of running them; this takes the next
        // recorded one.
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void cardsAndTabsOpenTheirScreens() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // ids and screens are parallel arrays: clicking the i-th view must start the i-th
        // activity.
        int[] ids = {R.id.hourly_card, R.id.monthly_card, R.id.add_place_card, R.id.contract_card, R.id.roadside_card,
                R.id.profile_buttom_tab, R.id.inbox_buttom_tab, R.id.history_buttom_tab, R.id.notification_img};
        Class<?>[] screens = {MapsActivity.class, BookMounthlyParking.class, AddPlaceNew.class, RequestStorageActivity.class,
                RoadSideParking.class, ProfileActivity.class, InboxActivity.class, HistoryActivity.class, NotificationActivity.class};
        for (int i = 0; i < ids.length; i++) {
            home.findViewById(ids[i]).performClick();
            assertEquals(screens[i].getName(), next(home).getComponent().getClassName());
        }
        home.findViewById(R.id.search_bar_home).performClick();
        Intent search = next(home);
        assertEquals(MainActivity_usa.class.getName(), search.getComponent().getClassName());
        // The search bar starts its screen with both reveal coordinates as extras.
        assertTrue(search.hasExtra("EXTRA_CIRCULAR_REVEAL_X") && search.hasExtra("EXTRA_CIRCULAR_REVEAL_Y"));

        // The home tab finishes the home screen itself, so a fresh activity is built to check the
        // back button.
        home.findViewById(R.id.home_buttom_tab).performClick();
        assertTrue(home.isFinishing());
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        again.findViewById(R.id.back_btn).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void labelsFollowTheStoredLanguage() {
        // The language is read from preferences; ban selects the _ban strings.
        prefs.setLanguage("ban");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        assertEquals(home.getString(R.string.hourly_english_ban), text(home, R.id.hourly_select_txt));
        assertEquals(home.getString(R.string.profile_buttom_ban), text(home, R.id.profile_txt));

        prefs.setLanguage("eng");
        // A pause and resume after switching to eng is enough for the labels to change, so they
        // are set again on resume.
        controller.pause().resume();
        assertEquals(home.getString(R.string.hourly_english), text(home, R.id.hourly_select_txt));
        assertEquals(home.getString(R.string.profile_buttom_eng), text(home, R.id.profile_txt));
    }

    @Test
    public void topPlaceOpensItsMonthlyBooking() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView row = home.findViewById(R.id.recycler_topservice);
        // The first row of the top-place list opens monthly details, with the owner, address and
        // price passed as extras.
        TestServer.row(row, 2, 0).performClick();
        Intent details = next(home);
        assertEquals(MonthlyDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("Salma Begum", details.getStringExtra("o_name"));
        assertEquals("01733333333", details.getStringExtra("o_mobile"));
        assertEquals("Gulshan 2 Car Park", details.getStringExtra("address"));
        assertEquals("3000", details.getStringExtra("price"));
    }

    @Test
    public void scheduledServiceShowsItsShopAndLeadsToNavigation() {
        // A signed-in user is stored because the confirmation screen is expected to show this
        // user's name as the holder.
        prefs.saveEmailAndName("karim@example.com", "Karim Ahmed", "01711111111");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.schedule_recycler);
        TestServer.row(list, 2, 0).performClick();

        Intent confirm = next(home);
        ServiceConfarmationActivity shop = Robolectric.buildActivity(ServiceConfarmationActivity.class, confirm).setup().get();
        // The confirmation screen loads its shop details, so the test waits until the shop name is
        // filled.
        TestServer.waitUntil(() -> text(shop, R.id.workshop_name).length() > 0);
        assertEquals("Rahman Auto Works", text(shop, R.id.workshop_name));
        assertEquals("2020-06-01", text(shop, R.id.servide_shedule));
        assertEquals("10:00:00", text(shop, R.id.servide_time));
        assertEquals("Karim Ahmed", text(shop, R.id.service_holder_name));

        // Accepting starts navigation; that screen, built from the started intent, shows the
        // shop's number and the service name.
        shop.findViewById(R.id.accept_service).performClick();
        ServiceNavigationActivity nav = Robolectric.buildActivity(ServiceNavigationActivity.class, next(shop)).setup().get();
        assertEquals("01811111111", text(nav, R.id.workshop_number));
        assertEquals("Engine", text(nav, R.id.service_name));
    }

    @Test
    public void inboxAndHistoryCloseFromTheirTitleBar() {
        InboxActivity inbox = Robolectric.buildActivity(InboxActivity.class).setup().get();
        // Inbox exposes its title bar as a field, while history's is found by id; tapping either
        // finishes its screen.
        inbox.titleLiner.performClick();
        assertTrue(inbox.isFinishing());
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        history.findViewById(R.id.title_liner).performClick();
        assertTrue(history.isFinishing());
    }
}
