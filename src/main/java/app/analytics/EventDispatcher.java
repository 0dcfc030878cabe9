/*
 * Routes analytics commands to the analytics agent, session manager, message store and app-info
 * store; each command is a numeric code with an untyped message. handle() switches on the code
 * through nested switches. Most cases do their work and return, and only the two event-recording
 * cases break to the final sendEvents(false) call. The session cases share static state on
 * SessionManager: the instant-session case (4352) sets sessionChanged, and the start-session case
 * (4103) reads and clears it to choose between a new session id and extending the stored one.
 * There is one holder-created instance, and its appContext comes from the first non-null context
 * passed to getInstance.
 */
package app.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.analytics.cache.EventCache;
import app.analytics.core.AnalyticsAgent;
import app.analytics.core.ExitHandler;
import app.analytics.core.MessageStore;
import app.analytics.core.QuitHandler;
import app.analytics.core.SessionManager;
import app.analytics.core.SessionTracker;
import app.analytics.core.SharedPrefsHelper;
import app.common.config.PushSettings;
import app.common.message.MessageCenter;
import app.common.message.MessageHandler;
import app.core.AppHelper;
import app.util.NetworkUtil;

import org.json.JSONObject;

public class EventDispatcher implements MessageHandler {
    /**
     * Application context that handle(), accept() and collect() pass to
     * AnalyticsAgent.getInstance; it stays null until getInstance receives a non-null context.
     */
    public static Context appContext;

    private EventDispatcher() {
    }

    public static EventDispatcher getInstance(Context context) {
        // Only the first non-null context is kept and later contexts are ignored; a null context
        // on the first call leaves appContext null.
        if (appContext == null && context != null) {
            appContext = context.getApplicationContext();
        }

        // The nested holder class creates the instance lazily on first access, and JVM class
        // initialization makes sure only one is ever built, even across threads.
        return InstanceHolder.INSTANCE;
    }

    @Override
    public void handle(Object message, int cmd) {
        // The agent is fetched once for all cases, but only the cases that need it call its init
        // and prepare.
        AnalyticsAgent agent = AnalyticsAgent.getInstance(appContext);
        switch (cmd) {
            // Event with a permission check. Sending is allowed according to PushSettings when its
            // context is set, otherwise according to NetworkUtil for the agent's context, and
            // according to PushSettings alone when the agent has no context.
            case 4097:
                try {
                    boolean allow;
                    if (AnalyticsAgent.context != null) {
                        PushSettings settings = PushSettings.Holder.INSTANCE;
                        if (settings.context != null) {
                            allow = settings.enabled;
                        } else {
                            allow = NetworkUtil.isAllowed(AnalyticsAgent.context.getApplicationContext());
                        }
                    } else {
                        allow = PushSettings.Holder.INSTANCE.enabled;
                    }

                    if (allow) {
                        if (message != null) {
                            agent.recordEvent(message);
                        }

                        // A null message skips recording, then the cast gives null and optString
                        // throws, so the catch returns and nothing is sent. A message that is not
                        // a JSONObject also ends in the catch.
                        JSONObject jo = (JSONObject) message;
                        // An "__i" of "-1" returns after recording, so this event does not trigger
                        // a send.
                        if ("-1".equals(jo.optString("__i"))) {
                            return;
                        }

                        break;
                    }

                    // When sending is not allowed, the event is not recorded; the event cache and
                    // message center are started instead.
                    EventCache.getInstance(AnalyticsAgent.context);
                    MessageCenter.start(AnalyticsAgent.context);
                    return;
                } catch (Throwable ex) {
                    return;
                }

            // Records the event and checks "__i" the same way as 4097, but with no permission
            // check.
            case 4098:
                try {
                    if (message != null) {
                        agent.recordEvent(message);
                    }

                    JSONObject jo = (JSONObject) message;
                    if ("-1".equals(jo.optString("__i"))) {
                        return;
                    }
                } catch (Throwable ex) {
                    return;
                }
                break;
            case 4099:
                QuitHandler.handle(AnalyticsAgent.context);
                return;
            case 4100:
                ExitHandler.handle(AnalyticsAgent.context);
                return;
            // Profile sign-in: flushes pending data, then ends the current session and starts a
            // new one under the new profile, but only when the provider or uid differs from the
            // cached profile.
            case 4101:
                AppHelper.instance.debug("MobclickRT", "--->>> " + "PROFILE_SIGNIN");
                agent.flush(true);

                try {
                    agent.init(AnalyticsAgent.context);
                    agent.prepare();
                    JSONObject base = (JSONObject) message;
                    // A null or empty message returns without any session change. A missing
                    // "provider", "uid" or "ts" key makes getString or getLong throw, and the
                    // catch returns.
                    if (base != null && base.length() > 0) {
                        String pName = base.getString("provider");
                        String uid = base.getString("uid");
                        long timestamp = base.getLong("ts");
                        String[] cachedData = ProfileCache.getProfile(AnalyticsAgent.context);
                        // Signing in again with the same provider and uid changes nothing, while
                        // having no cached profile counts as a change.
                        if (cachedData == null || !pName.equals(cachedData[0]) || !uid.equals(cachedData[1])) {
                            SessionManager manager = SessionManager.Holder.INSTANCE;
                            // The old session ends at the sign-in timestamp before the profile
                            // fields are replaced, and the new session starts at that same
                            // timestamp afterwards.
                            manager.saveEndTime(timestamp);
                            // Captured before endSession and used only in the debug log below.
                            String oldId = SessionTracker.getInstance().getSessionId(AnalyticsAgent.context);
                            boolean handleResult = manager.endSession(AnalyticsAgent.context, timestamp);
                            Context context = AnalyticsAgent.context;
                            // The in-memory profile array is updated in place, but preferences are
                            // written only when a context exists and both values are non-empty. An
                            // empty uid therefore changes memory but not storage.
                            String[] profile = ProfileCache.profile;
                            profile[0] = pName;
                            profile[1] = uid;
                            if (context != null) {
                                SharedPrefsHelper helper = SharedPrefsHelper.getInstance(context);
                                if (!TextUtils.isEmpty(pName) && !TextUtils.isEmpty(uid)) {
                                    SharedPreferences.Editor editor = helper.getPreferences().edit();
                                    editor.putString("au_p", pName);
                                    editor.putString("au_u", uid);
                                    editor.commit();
                                }
                            }
                            AppHelper.instance.debug("MobclickRT", "--->>> onProfileSignIn: force generate new session: session id = " + oldId);
                            manager.startSession(AnalyticsAgent.context, timestamp, true);
                            // afterSessionEnd runs only when endSession returned true, and only
                            // after the new session has started.
                            if (handleResult) {
                                SessionManager.Holder.INSTANCE.afterSessionEnd(AnalyticsAgent.context);
                            }

                            return;
                        }

                        return;
                    }

                    return;
                } catch (Throwable ex) {
                    return;
                }
            // Profile sign-off: ends the session and starts a new one only when a complete profile
            // is cached, meaning both provider and uid are non-empty. Otherwise it only flushes.
            case 4102:
                AppHelper.instance.debug("MobclickRT", "--->>> " + "PROFILE_SIGNOFF");
                agent.flush(true);

                try {
                    JSONObject base = (JSONObject) message;
                    if (base != null && base.length() > 0) {
                        // Unlike sign-in, the timestamp is read before init and prepare, so a
                        // message without "ts" throws before the agent is prepared.
                        long ts = base.getLong("ts");
                        agent.init(AnalyticsAgent.context);
                        agent.prepare();
                        String[] cachedData = ProfileCache.getProfile(AnalyticsAgent.context);
                        if (cachedData != null) {
                            if (!TextUtils.isEmpty(cachedData[0]) && !TextUtils.isEmpty(cachedData[1])) {
                                SessionManager manager = SessionManager.Holder.INSTANCE;
                                manager.saveEndTime(ts);
                                AppHelper.instance.debug("MobclickRT", "--->>> onProfileSignIn: force generate new session: session id = " + SessionTracker.getInstance().getSessionId(AnalyticsAgent.context));
                                boolean handleResult = manager.endSession(AnalyticsAgent.context, ts);
                                Context context = AnalyticsAgent.context;
                                // Both in-memory slots are cleared even when there is no context,
                                // in which case the stored keys stay in preferences.
                                String[] profile = ProfileCache.profile;
                                profile[0] = null;
                                profile[1] = null;
                                if (context != null) {
                                    SharedPreferences sp = SharedPrefsHelper.getInstance(context).getPreferences();
                                    if (sp != null) {
                                        sp.edit().remove("au_p").remove("au_u").commit();
                                    }
                                }
                                manager.startSession(AnalyticsAgent.context, ts, true);
                                if (handleResult) {
                                    SessionManager.Holder.INSTANCE.afterSessionEnd(AnalyticsAgent.context);
                                }

                                return;
                            }

                            return;
                        }

                        return;
                    }

                    return;
                } catch (Throwable ex) {
                    return;
                }
            // Start-session: the message must be a Long start time. The stored "versionname"
            // decides between first run, upgrade or same version, and then the session step either
            // assigns a new session id or extends the stored one.
            case 4103: {
                AppHelper.instance.debug("MobclickRT", "--->>> " + "START_SESSION");
                SessionManager manager = SessionManager.Holder.INSTANCE;
                Context context = AnalyticsAgent.context;

                try {
                    // SessionManager.context is set once from the agent's context and is used for
                    // all the preference and version reads in this case.
                    if (SessionManager.context == null && context != null) {
                        SessionManager.context = context.getApplicationContext();
                    }

                    // A null or non-Long message throws here, and the catch skips all the work,
                    // but sessionStarted is still set below.
                    long startTime = (Long) message;
                    SharedPreferences sp = AppHelper.instance.getPreferences(SessionManager.context);
                    if (sp != null) {
                        SharedPreferences.Editor edit = sp.edit();
                        if (edit != null) {
                            String versionName = sp.getString("versionname", "");
                            String currentVersionName = NetworkUtil.getVersionName(SessionManager.context);
                            // Set when an upgrade resumed the previous session; the session step below is then skipped.
                            boolean resumedAfterUpgrade = false;
                            // First run: with no stored version name, the current code and name
                            // are saved and the session step below still runs.
                            if (TextUtils.isEmpty(versionName)) {
                                String versionCode = NetworkUtil.getVersionCode(context);
                                // A version code that does not parse as an int throws; the catch
                                // then skips the rest of this case, and these edits are never
                                // committed.
                                edit.putInt("versioncode", Integer.parseInt(versionCode));
                                edit.putString("versionname", currentVersionName);
                                edit.commit();
                            } else if (!versionName.equals(currentVersionName)) {
                                AppHelper.instance.debug("MobclickRT", "--->>> onStartSessionInternal: upgrade version: " + versionName + "-> " + currentVersionName);
                                int code = sp.getInt("versioncode", 0);
                                String pre_date = sp.getString("pre_date", "");
                                String pre_version = sp.getString("pre_version", "");
                                // This reads the same key as versionName above, before it is
                                // overwritten.
                                String cur_version = sp.getString("versionname", "");
                                String versionCode = NetworkUtil.getVersionCode(context);
                                edit.putInt("versioncode", Integer.parseInt(versionCode));
                                edit.putString("versionname", currentVersionName);
                                edit.putString("vers_date", pre_date);
                                edit.putString("vers_pre_version", pre_version);
                                edit.putString("cur_version", cur_version);
                                edit.putInt("vers_code", code);
                                edit.putString("vers_name", versionName);
                                // Resumes the previous session when this start comes within the
                                // policy interval of the last stored end time. For example, with
                                // an interval of 30000 ms and an end time 10000 ms before
                                // startTime, 10000 < 30000, so the session resumes. A stored end
                                // time of 0 makes the difference the whole timestamp, so the
                                // session resumes only if the interval exceeds startTime itself.
                                if (startTime - sp.getLong("a_end_time", 0L) < SessionTracker.getInstance().policy.interval) {
                                    edit.putLong("a_end_time", 0L);
                                    edit.commit();
                                    // A pending new-session request from the instant-session case
                                    // is used up here by ending and finishing the session, and the
                                    // session step below is skipped.
                                    if (SessionManager.sessionChanged) {
                                        SessionManager.sessionChanged = false;
                                        manager.endSession(SessionManager.context, startTime);
                                        manager.afterSessionEnd(SessionManager.context);
                                    }
                                    resumedAfterUpgrade = true;
                                } else {
                                    edit.commit();
                                }
                            }

                            if (!resumedAfterUpgrade) {
                                // sessionChanged, set by the instant-session case on expiry or
                                // upgrade, selects a fresh id; clearing it makes the next start
                                // extend the session instead.
                                if (SessionManager.sessionChanged) {
                                    SessionManager.sessionChanged = false;
                                    SessionManager.sessionId = manager.newSessionId(context);
                                    AppHelper.instance.debug("MobclickRT", "mSessionChanged flag has been set, Start new session: " + SessionManager.sessionId);
                                } else {
                                    // Extend: keeps the stored session id, resets its start time
                                    // to startTime and its end time to 0, then prepares the agent
                                    // and sends pending events with sendEvents(false).
                                    SessionManager.sessionId = sp.getString("session_id", null);
                                    edit.putLong("a_start_time", startTime);
                                    edit.putLong("a_end_time", 0L);
                                    edit.commit();
                                    AppHelper.instance.debug("MobclickRT", "Extend current session: " + SessionManager.sessionId);
                                    AnalyticsAgent.getInstance(context).init(context);
                                    AnalyticsAgent.getInstance(context).prepare();
                                    AnalyticsAgent.getInstance(SessionManager.context).sendEvents(false);
                                }
                            }
                        }
                    }
                } catch (Throwable ex) {
                }

                // This runs after the try, so sessionStarted is set under the agent's lock even
                // when the work above threw.
                synchronized (agent.lock) {
                    agent.sessionStarted = true;
                    return;
                }
            }
            // Hands the raw message to the session manager for processing.
            case 4104:
                SessionManager.Holder.INSTANCE.processEvent(AnalyticsAgent.context, message);
                return;
            case 4105:
                agent.prepare();
                return;
            // Saves a message that carries a "__ii" id into the message store with type 2. A
            // message without "__ii", or a null or empty message, returns without saving anything.
            case 4106:
                try {
                    JSONObject base = (JSONObject) message;
                    if (base != null && base.length() > 0 && base.has("__ii")) {
                        String msgId = base.optString("__ii");
                        // The id is removed from the same object before toString is called, so the
                        // saved text no longer contains it. An empty id is still removed, but
                        // nothing is saved.
                        base.remove("__ii");
                        if (!TextUtils.isEmpty(msgId)) {
                            MessageStore.getInstance(AnalyticsAgent.context).save(msgId, message.toString(), 2);
                            return;
                        }
                        return;
                    }

                    return;
                } catch (Throwable ex) {
                    return;
                }
            default:
                // Codes not matched above fall through to nested switches for the instant-session,
                // flush, send and app-info groups. A code matched nowhere returns without doing
                // anything.
                switch (cmd) {
                    // Instant session start: takes the message as a Long timestamp, or the current
                    // time when it is null, and sets sessionChanged to decide whether the next
                    // start-session (4103) begins a new session.
                    case 4352: {
                        AppHelper.instance.debug("MobclickRT", "--->>> " + "INSTANT_SESSION_START");
                        SessionManager manager = SessionManager.Holder.INSTANCE;
                        Context context = AnalyticsAgent.context;

                        try {
                            if (SessionManager.context == null) {
                                // Unlike 4103, the context here is resolved through
                                // PushSettings.getAppContext rather than getApplicationContext.
                                SessionManager.context = PushSettings.getAppContext(context);
                            }

                            long ts;
                            if (message == null) {
                                ts = System.currentTimeMillis();
                            } else {
                                ts = (Long) message;
                            }

                            SharedPreferences sp = AppHelper.instance.getPreferences(SessionManager.context);
                            if (sp != null) {
                                String versionName = sp.getString("versionname", "");
                                String currentVersionName = NetworkUtil.getVersionName(SessionManager.context);
                                SharedPreferences.Editor edit = sp.edit();
                                if (edit != null) {
                                    // An empty stored version name counts as no upgrade and goes
                                    // on to the expiry check. Only a non-empty name that differs
                                    // forces a flush and a new session.
                                    if (!TextUtils.isEmpty(versionName) && !versionName.equals(currentVersionName)) {
                                        AppHelper.instance.debug("MobclickRT", "--->>> requestNewInstantSessionIf: version upgrade");
                                        edit.putLong("session_start_time", ts);
                                        edit.commit();
                                        AnalyticsAgent.getInstance(SessionManager.context).flush(true);
                                        AppHelper.instance.debug("MobclickRT", "--->>> force generate new session: session id = " + SessionTracker.getInstance().getSessionId(SessionManager.context));
                                        SessionManager.sessionChanged = true;
                                        manager.startSession(SessionManager.context, ts, true);
                                    } else {
                                        // An expired session requests a new one. Otherwise
                                        // sessionChanged is cleared, so the next start-session
                                        // extends the stored session.
                                        if (SessionTracker.getInstance().isSessionExpired(SessionManager.context)) {
                                            AppHelper.instance.debug("MobclickRT", "--->>> More then 30 sec from last session.");
                                            SessionManager.sessionChanged = true;
                                            edit.putLong("session_start_time", ts);
                                            edit.commit();
                                            manager.startSession(SessionManager.context, ts, false);
                                        } else {
                                            AppHelper.instance.debug("MobclickRT", "--->>> less then 30 sec from last session, do nothing.");
                                            SessionManager.sessionChanged = false;
                                        }
                                    }
                                }
                            }
                        } catch (Throwable ex) {
                        }

                        // This is set under the agent's lock after the try, so it is set even if
                        // the work above threw.
                        synchronized (agent.lock) {
                            agent.instantSessionStarted = true;
                            return;
                        }
                    }
                    case 4353:
                        agent.flush(true);
                        return;
                    // Prepares the agent and sends events with sendEvents(true), where the send
                    // after recording an event uses false.
                    case 4354:
                        agent.init(AnalyticsAgent.context);
                        agent.prepare();
                        agent.sendEvents(true);
                        return;

                    default:
                        switch (cmd) {
                            // Saves the app-info store's current info as text under "sp_uapp". The
                            // string message only controls whether the write happens: it must be
                            // non-null and non-empty, but its own value is never stored.
                            case 8195: {
                                AppInfoStore store = AppInfoStore.getInstance();
                                // Locking the store instance runs this case one at a time with
                                // 8196, which locks the same object.
                                synchronized (store) {
                                    try {
                                        Context storeContext = store.context;
                                        boolean allow;
                                        if (storeContext != null) {
                                            PushSettings settings = PushSettings.Holder.INSTANCE;
                                            if (settings.context != null) {
                                                allow = settings.enabled;
                                            } else {
                                                allow = NetworkUtil.isAllowed(storeContext.getApplicationContext());
                                            }
                                        } else {
                                            allow = PushSettings.Holder.INSTANCE.enabled;
                                        }

                                        // A message that is not a String throws on the cast below,
                                        // and the catch drops the write.
                                        if (allow && message != null && store.context != null) {
                                            String value = (String) message;
                                            SharedPreferences.Editor editor = AppHelper.instance.getPreferences(store.context).edit();
                                            if (editor != null && !TextUtils.isEmpty(value)) {
                                                editor.putString("sp_uapp", store.info.toString()).commit();
                                            }
                                        }
                                    } catch (Throwable ex) {
                                    }
                                    return;
                                }
                            }
                            // Removes "sp_uapp" when the store has a context and sending is
                            // allowed, using the same permission rule as 8195.
                            case 8196: {
                                AppInfoStore store = AppInfoStore.getInstance();
                                synchronized (store) {
                                    try {
                                        if (store.context != null) {
                                            Context storeContext = store.context;
                                            boolean allow;
                                            if (storeContext != null) {
                                                PushSettings settings = PushSettings.Holder.INSTANCE;
                                                if (settings.context != null) {
                                                    allow = settings.enabled;
                                                } else {
                                                    allow = NetworkUtil.isAllowed(storeContext.getApplicationContext());
                                                }
                                            } else {
                                                allow = PushSettings.Holder.INSTANCE.enabled;
                                            }

                                            if (allow) {
                                                SharedPreferences.Editor editor = AppHelper.instance.getPreferences(store.context).edit();
                                                editor.remove("sp_uapp");
                                                editor.commit();
                                            }
                                        }
                                    } catch (Throwable ex) {
                                        ex.printStackTrace();
                                    }
                                    return;
                                }
                            }
                            case 8197:
                                AppInfoStore.getInstance().reset();
                                return;
                            default:
                                switch (cmd) {
                                    // 8199 and 8200 both pass the message to update, while 8201
                                    // calls update with null.
                                    case 8199:
                                    case 8200:
                                        AppInfoStore.getInstance().update(message);
                                        return;
                                    case 8201:
                                        AppInfoStore.getInstance().update(null);
                                        return;
                                    default:
                                        return;
                                }
                        }
                }
        }

        // Reached for events whose "__i" is not "-1".
        try {
            // Any failure while sending is swallowed, so this last step never makes handle()
            // throw.
            agent.sendEvents(false);
        } catch (Throwable ex) {
        }
    }

    @Override
    public void accept(Object message) {
        AnalyticsAgent.getInstance(appContext).accept(message);
    }

    @Override
    public JSONObject collect(long time) {
        return AnalyticsAgent.getInstance(appContext).collect(time);
    }


    public static class InstanceHolder {
        public static final EventDispatcher INSTANCE = new EventDispatcher();
    }
}
