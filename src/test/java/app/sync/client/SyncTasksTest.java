/*
 * Checks the sync tasks against GameHost and ServiceClient. Init must prepare the host, configure
 * it with both flags false and then set its settings from the view context's ConfigOptions. A
 * reset must remove just the named entry, and it must log a null service or a failing call.
 */
package app.sync.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.DeadObjectException;

import app.sync.util.ConfigOptions;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SyncTasksTest {

    @Test
    public void initPreparesConfiguresThenSetsTheHostUpFromItsConfig() {
        GameHost host = new GameHost(new ViewContext(new ConfigOptions("eu")));
        new InitTask(host, host.viewContext).initialize();
        assertTrue(host.prepared && host.configured);
        assertFalse(host.first || host.second);
        assertEquals("eu", host.settings().value);

        // A plain string as config fails the cast to ConfigOptions with ClassCastException.
        GameHost wrong = new GameHost(new ViewContext("eu"));
        try {
            new InitTask(wrong, wrong.viewContext).initialize();
            throw new AssertionError("a config that is not a ConfigOptions was taken");
        } catch (ClassCastException expected) {
            // The value is still null, so the cast fails before setup is reached.
            assertNull(wrong.settings().value);
        }
    }

    @Test
    public void resetRemovesTheNamedDataAndReportsCompletion() {
        InMemoryDataService service = new InMemoryDataService();
        service.data.put("progress", "level 12");
        service.data.put("hints", "7");
        ServiceClient client = new ServiceClient(service);
        // Only the named key goes, and the other entry stays in place.
        new ResetDataTask(client, new DataRequest("progress")).run();
        assertFalse(service.data.containsKey("progress"));
        assertTrue(service.data.containsKey("hints"));
        assertEquals(1, client.resetsFinished);
    }

    @Test
    public void resetLogsANullServiceOrAFailedCall() {
        // With no service the task logs a message that names the null service and does not count a
        // finished reset.
        ServiceClient client = new ServiceClient(null);
        new ResetDataTask(client, new DataRequest("progress")).run();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(ServiceClient.TAG);
        assertEquals("Failed to reset data on the service; null service", logs.get(0).msg);
        assertEquals(0, client.resetsFinished);

        InMemoryDataService service = new InMemoryDataService();
        // A disconnected in-memory service makes the call throw DeadObjectException, which is
        // logged along with the message.
        service.connected = false;
        client.service = service;
        new ResetDataTask(client, new DataRequest("progress")).run();
        logs = ShadowLog.getLogsForTag(ServiceClient.TAG);
        // The log holds entries from the whole test, so this failure is the second entry, after
        // the null-service one.
        assertEquals("Failed to reset data on the service", logs.get(1).msg);
        assertTrue(logs.get(1).throwable instanceof DeadObjectException);
        // The count goes from 0 to 1 even though the call failed, unlike the null-service case.
        assertEquals(1, client.resetsFinished);
    }
}
