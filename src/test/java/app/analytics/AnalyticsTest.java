/*
 * Drives the analytics pipeline end to end under Robolectric: each test sends numbered commands
 * through TaskDispatcher.send and then drains the work looper. After that it checks the app
 * preferences, the agent's and the cache's event lists, and the envelope file. setUp clears the
 * static fields the tests touch, such as contexts, callbacks, the work thread, the profile and
 * cached config, so no test inherits another's session or events.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import app.analytics.cache.EventCache;
import app.analytics.core.AnalyticsAgent;
import app.analytics.core.MessageStore;
import app.analytics.core.SessionManager;
import app.analytics.core.SharedPrefsHelper;
import app.core.CacheManager;
import app.dispatch.ReceiverSetup;
import app.dispatch.RequestCache;
import app.dispatch.TaskDispatcher;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    Application app;
    SharedPreferences prefs;
    AnalyticsAgent agent;

    /** Each test gets a new application: the process-wide state starts over with it. */
    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The same name and private mode that AppHelper.getPreferences uses, so the test reads
        // what the code writes.
        prefs = app.getSharedPreferences(app.getPackageName() + "_preferences", 0);
        // Android grants the manifest's INTERNET permission at install; Robolectric needs the call.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
        if (TaskDispatcher.workThread != null) {
            // Stops the previous work thread's looper before the reference is dropped.
            TaskDispatcher.workThread.quit();
        }
        TaskDispatcher.workThread = null;
        TaskDispatcher.handler = null;
        TaskDispatcher.receiver = null;
        RequestCache.callbacks = null;
        RequestCache.context = null;
        EventDispatcher.appContext = null;
        AnalyticsAgent.context = null;
        SessionManager.context = null;
        SessionManager.sessionChanged = false;
        SharedPrefsHelper.appContext = null;
        ProfileCache.profile = new String[2];
        AppInfoStore.getInstance().context = null;
        AppInfoStore.getInstance().reset();
        ConfigStore.cachedToken = null;
        ConfigStore.cachedVersion = 0;
        CacheManager.instance = null;
        // A null context leaves AnalyticsAgent.context as it was just set, null.
        agent = AnalyticsAgent.getInstance(null);
        agent.events.clear();
        // EventCache ignores its context, so null works here.
        EventCache.getInstance(null).events.clear();
    }

    /** Sends the command as callers do and waits for the work thread. */
    void send(int cmd, Object message) {
        TaskDispatcher.send(app, cmd, EventDispatcher.getInstance(app), message);
        // Draining the work looper makes each command finish before the next assertion.
        shadowOf(TaskDispatcher.workThread.getLooper()).idle();
    }

    List<String> envelope() throws Exception {
        File file = new File(app.getFilesDir(), AnalyticsAgent.ENVELOPE);
        // A missing file reads as no lines, so assertions need no prior send.
        return file.exists() ? Files.readAllLines(file.toPath()) : List.of();
    }

    @Test
    public void allowedEventReachesTheEnvelopeAndAMinusOneEventWaits() throws Exception {
        // A plain event is sent at once: it becomes the only envelope line and the agent's list is
        // emptied again.
        send(4097, new JSONObject().put("name", "open"));
        List<String> lines = envelope();
        assertEquals(1, lines.size());
        assertEquals("open", new JSONObject(lines.get(0)).getJSONArray("events").getJSONObject(0).getString("name"));
        assertTrue(agent.events.isEmpty());

        // With "__i" set to "-1" the event stays in agent.events and no new line is written.
        send(4097, new JSONObject().put("name", "later").put("__i", "-1"));
        assertEquals(1, envelope().size());
        assertEquals("later", agent.events.get(0).getString("name"));

        // A command queued behind a busy work thread is pending under its own state until it runs.
        shadowOf(TaskDispatcher.workThread.getLooper()).pause();
        TaskDispatcher.send(app, 4097, EventDispatcher.getInstance(app), new JSONObject().put("name", "queued"));
        // While the work looper is paused the command counts as pending only under its own state.
        assertTrue(TaskDispatcher.hasPending(4097));
        assertFalse(TaskDispatcher.hasPending(4098));
        shadowOf(TaskDispatcher.workThread.getLooper()).unPause();
        shadowOf(TaskDispatcher.workThread.getLooper()).idle();
        assertFalse(TaskDispatcher.hasPending(4097));
    }

    @Test
    public void quitSavesTheEndTimeAndFlushesAndEventsRecordUnderTheSession() throws Exception {
        // 4105 leaves a session_id in the preferences.
        send(4105, null);
        String sessionId = prefs.getString("session_id", null);
        assertNotNull(sessionId);
        send(4104, new JSONObject().put("name", "tap"));
        // The recorded event carries the current session id under "__sid".
        assertEquals(sessionId, agent.events.get(0).getString("__sid"));

        // 4099 saves an end time and moves waiting events into the EventCache without writing the
        // envelope.
        send(4099, null);
        assertTrue(prefs.getLong("a_end_time", 0L) > 0L);
        assertTrue(agent.events.isEmpty());
        assertEquals("tap", EventCache.getInstance(app).events.get(0).getString("name"));
        assertTrue(envelope().isEmpty());
    }

    @Test
    public void signInStartsANewSessionOnceAndSignOffClearsTheProfile() throws Exception {
        send(4105, null);
        String before = prefs.getString("session_id", null);
        send(4101, new JSONObject().put("provider", "wx").put("ts", 1000L));
        // A sign-in with no uid stores no profile and keeps the session.
        assertFalse(prefs.contains("au_p") || prefs.contains("au_u"));
        assertEquals(before, prefs.getString("session_id", null));

        send(4101, new JSONObject().put("provider", "wx").put("uid", "u1").put("ts", 1000L));
        assertEquals("wx", prefs.getString("au_p", null));
        assertEquals("u1", prefs.getString("au_u", null));
        String signedIn = prefs.getString("session_id", null);
        // A sign-in with provider and uid stores both and starts a new session.
        assertNotEquals(before, signedIn);

        send(4101, new JSONObject().put("provider", "wx").put("uid", "u1").put("ts", 2000L));
        // Repeating the same provider and uid keeps the session.
        assertEquals(signedIn, prefs.getString("session_id", null));

        send(4102, new JSONObject().put("ts", 3000L));
        assertFalse(prefs.contains("au_p") || prefs.contains("au_u"));
        // 4102 removes au_p and au_u and starts yet another session.
        assertNotEquals(signedIn, prefs.getString("session_id", null));
    }

    @Test
    public void sessionStartRecordsTheVersionAndInstantStartRenewsOnlyAfterThirtySeconds() {
        long now = System.currentTimeMillis();
        send(4103, now);
        // These expect the app's own version name and code from the package.
        assertEquals("1.2.2", prefs.getString("versionname", null));
        assertEquals(122, prefs.getInt("versioncode", 0));
        assertTrue(prefs.getLong("a_start_time", 0L) >= now);
        String first = prefs.getString("session_id", null);
        assertNotNull(first);
        assertTrue(agent.sessionStarted);

        // The end time is 10000 ms before now, under the 30000 ms interval, so isSessionExpired is
        // false and 4352 keeps the id. This holds while the test takes under 20 s.
        prefs.edit().putLong("a_end_time", now - 10000L).commit();
        send(4352, null);
        assertEquals(first, prefs.getString("session_id", null));
        assertTrue(agent.instantSessionStarted);

        // Now the gap is at least 31000 ms, over 30000, so the session has expired and a new id is
        // issued.
        prefs.edit().putLong("a_end_time", now - 31000L).commit();
        send(4352, null);
        assertNotEquals(first, prefs.getString("session_id", null));
        assertTrue(SessionManager.sessionChanged);
    }

    @Test
    public void messagesWithAnIdAreSavedAndAppInfoIsStoredAndRemoved() throws Exception {
        send(4106, new JSONObject().put("__ii", "m1").put("body", "hi"));
        send(4106, new JSONObject().put("body", "no id"));
        SharedPreferences messages = MessageStore.getInstance(app).messages;
        assertEquals("{\"body\":\"hi\"}", messages.getString("m1", null));
        assertEquals(2, messages.getInt("m1.type", 0));

        send(8199, new JSONObject().put("channel", "store"));
        send(8195, "store");
        assertEquals("{\"channel\":\"store\"}", prefs.getString("sp_uapp", null));
        send(8196, null);
        assertFalse(prefs.contains("sp_uapp"));
    }

    @Test
    public void reconnectionSendsWhatWaits() throws Exception {
        // 4354 first, so the receiver exists before the broadcast.
        send(4354, null);
        send(4098, new JSONObject().put("name", "offline").put("__i", "-1"));
        assertNotNull(TaskDispatcher.receiver);
        // Forces the broadcast to look like a reconnection: ChannelReceiver queues 4354 only when
        // the previous state was disconnected.
        ReceiverSetup.connected = false;
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The receiver runs on the work handler, so this idle runs onReceive and the queued 4354
        // that writes the waiting event.
        shadowOf(TaskDispatcher.workThread.getLooper()).idle();
        assertTrue(ReceiverSetup.connected);
        assertTrue(envelope().get(0).contains("offline"));
    }

    @Test
    public void configStoreReadsTheStoredTokenAndVersionForOneCacheManager() {
        // Written before the first CacheManager is built, so its store reads them.
        prefs.edit().putString("st", "token").putInt("vt", 7).commit();
        CacheManager manager = CacheManager.getInstance(app);
        assertSame(manager, CacheManager.getInstance(app));
        assertNotNull(manager.store);
        assertEquals("token", ConfigStore.cachedToken);
        assertEquals(7, ConfigStore.getStoredVersion(app));
        assertEquals("token", ConfigStore.getStoredToken(app));
    }
}
