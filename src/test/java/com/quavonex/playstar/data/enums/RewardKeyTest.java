/*
 * Checks the RewardKey lookups: display names come from the app's string resources, types are
 * found by numeric value and by key, and an unknown key yields NONE.
 */
package com.quavonex.playstar.data.enums;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.AppContext;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RewardKeyTest {

    @Test
    public void displayNamesComeFromTheAppStrings() {
        // Set first, because the display names are read from the app strings through this context.
        AppContext.setContext(RuntimeEnvironment.getApplication());
        assertEquals("Gold", RewardKey.GOLD.getName());
        assertEquals(RewardKey.TICKET, RewardKey.getRewardTypeByValue(4));
        assertEquals("Ticket", RewardKey.getRewardTypeByKey("ticket").getName());
        assertEquals(RewardKey.NONE, RewardKey.getRewardTypeByKey("unknown"));
    }
}
