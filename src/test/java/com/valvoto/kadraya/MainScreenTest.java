/*
 * Robolectric tests of MainScreen's layout, menu buttons and purchase panel. Before each test,
 * setUp clears BillingHelper's static service and purchase and the stub's paid flag, because these
 * statics outlive a single activity. The stub service answers purchases as unpaid unless paid is
 * set.
 */
package com.valvoto.kadraya;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.android.vending.billing.IMarketBillingService;
import com.valvoto.aidiladha.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    MainScreen main;

    @Before
    public void setUp() {
        BillingHelper.mService = null;
        BillingHelper.latestPurchase = null;
        IMarketBillingService.Stub.paid = false;
        main = Robolectric.setupActivity(MainScreen.class);
    }

    void click(int id) {
        main.findViewById(id).performClick();
    }

    int margin(int id) {
        return ((RelativeLayout.LayoutParams) main.findViewById(id).getLayoutParams()).topMargin;
    }

    @Test
    public void startPlacesRowsByScreenPercentages() {
        // Margins are whole-number percentages of the window height: with a height of 800, rl1
        // gets 800 * 19 / 100 = 152 and rl3 gets 24.
        assertEquals(main.getWindowHeight() * 19 / 100, margin(R.id.rl1));
        assertEquals(main.getWindowHeight() * 3 / 100, margin(R.id.rl3));
        assertEquals(View.GONE, main.buyscreen.getVisibility());
    }

    @Test
    public void menuButtonsOpenTheirScreensAndFinishTheMenu() {
        // Each button gets a new activity, because a click finishes the menu.
        int[] buttons = {R.id.ib1, R.id.ib2, R.id.ib4};
        Class<?>[] screens = {SecondScreen.class, Aboutus.class, OtherApps.class};
        for (int i = 0; i < 3; i++) {
            main = Robolectric.setupActivity(MainScreen.class);
            click(buttons[i]);
            assertTrue(main.isFinishing());
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void panelShowsAndCloseOrNotNowHideIt() {
        // ib3 shows the panel, and the ids 999 and 1001 must each hide it again.
        for (int id : new int[] {999, 1001}) {
            click(R.id.ib3);
            assertEquals(View.VISIBLE, main.buyscreen.getVisibility());
            click(id);
            assertEquals(View.GONE, main.buyscreen.getVisibility());
        }
    }

    @Test
    public void buyReachesTheHandlerWithTheStoresAnswer() {
        // Creating the service that MainScreen started binds it through the stub, and idling the
        // main looper delivers the connection, so mService is set before the buy click.
        Robolectric.buildService(BillingService.class, shadowOf(main).getNextStartedService()).create();
        shadowOf(Looper.getMainLooper()).idle();
        click(R.id.ib3);
        // The first buy is answered as unpaid; once paid is set, the second buy is answered as
        // paid.
        click(1002);
        assertEquals(View.GONE, main.buyscreen.getVisibility());
        assertTrue(main.mTransactionHandler.hasMessages(0));
        assertEquals("aidiladha_fullversion", BillingHelper.latestPurchase.productId);
        assertFalse(BillingHelper.latestPurchase.isPurchased());
        IMarketBillingService.Stub.paid = true;
        click(1002);
        assertTrue(BillingHelper.latestPurchase.isPurchased());
    }

    @Test
    public void buyWithoutAStoreSendsNoRequest() {
        click(1002);
        assertNull(BillingHelper.latestPurchase);
    }
}
