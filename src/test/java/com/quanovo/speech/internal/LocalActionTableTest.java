/*
 * Checks LocalActionTable, the shared table of app handlers per action id, by replaying it into a
 * lambda that stands in for IVuiService. Both tests use the same singleton, so each uses its own
 * thousand block of app ids, and restore records only calls from that block.
 */
package com.quanovo.speech.internal;

import static org.junit.Assert.assertEquals;

import android.os.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocalActionTableTest {
    private final LocalActionTable table = LocalActionTable.getInstance();
    private final ActionHandlerImpl first = new ActionHandlerImpl();
    private final ActionHandlerImpl second = new ActionHandlerImpl();

    /** Records each call for this test's app ids (app's thousand) as "app:action:handler"; throws at failAction of app. */
    private List<String> restore(int app, int failAction) {
        List<String> calls = new ArrayList<>();
        table.restoreActionHandler((appID, actionSet, handler) -> {
            // Throwing here shows how restore copes with a failing service; the call is not
            // recorded.
            if (appID == app && actionSet[0] == failAction) {
                throw new RemoteException("gone");
            }
            // Example: app 1001 gives block 1, so calls for 1002 are recorded but entries from the
            // other test (2001) are not.
            if (appID / 1000 == app / 1000) {
                calls.add(appID + ":" + Arrays.toString(actionSet) + ":" + (handler == first ? "first" : "second"));
            }
        });
        return calls;
    }

    @Test
    public void restoresTheRemainingHandlers() {
        table.registerActionHandler(1001, new int[] {5, 6, 7}, first);
        table.registerActionHandler(1002, new int[] {8, 9}, second);
        table.unregisterActionHandler(1001, new int[] {6});
        table.unregisterActionHandler(1002, new int[] {8});

        // Unregistering removes only the named ids, and each remaining id is restored in a call of
        // its own.
        assertEquals(Arrays.asList("1001:[5]:first", "1001:[7]:first", "1002:[9]:second"), restore(1001, -1));
    }

    @Test
    public void idRangeReplacementUnknownAppAndRemoteFailure() {
        table.registerActionHandler(2001, new int[] {0, 1, 310, 311}, first);
        table.registerActionHandler(2001, new int[] {310}, second);
        // Unregistering for app 2002, which has nothing registered, changes nothing.
        table.unregisterActionHandler(2002, new int[] {1});

        // Ids 0 and 311 are not restored, and 310 now belongs to the handler registered later.
        assertEquals(Arrays.asList("2001:[1]:first", "2001:[310]:second"), restore(2001, -1));
        // The RemoteException for 310 is handled inside restoreActionHandler, leaving only id 1
        // recorded.
        assertEquals(Arrays.asList("2001:[1]:first"), restore(2001, 310));
    }
}
