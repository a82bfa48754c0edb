/*
 * Runs an SDK session end to end against a local ApiServer and records each listener callback as a
 * short event string that the tests wait for. setUp clears the static instance of SdkSession and
 * DatabaseHelper by reflection, so every test begins with a fresh session and database, and it
 * points the services host property at the server's port. The tests drive the session through
 * content app lookup, login, player creation and selection, a gameplay with its reports, and
 * logout, then check both the events and what the server recorded. Other cases cover a refused key
 * being retried, a failed gameplay open, requests held while offline, and a player handed in by
 * broadcast.
 */
package com.pelvario.android.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.pelvario.android.sdk.database.DatabaseHelper;
import com.pelvario.api.ApiServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SdkSessionTest {

    /**
     * The list is synchronized because the test thread reads it in await while callbacks may add
     * to it from other threads.
     */
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());
    /**
     * Holds the last list passed to onItems; the tests take a player's uuid from getDescription of
     * its entries.
     */
    private final List<Metadata> players = new ArrayList<>();
    private ApiServer server;
    private Context context;

    /**
     * Each callback adds a fixed label, for example onFinish adds "login" and onStop adds "tutor",
     * and the tests wait on these labels, not on the callback names.
     */
    private final EventListener listener = new EventListener() {
        @Override public void onStart() { events.add("start"); }
        @Override public void onStartMessage(String s) { events.add("startMessage " + s); }
        @Override public void onFinish() { events.add("login"); }
        @Override public void onError(String s) { events.add("loginError " + s); }
        @Override public void onItems(List<Metadata> items) { players.clear(); players.addAll(items); events.add("players " + items.size()); }
        @Override public void onPause2() { events.add("playerCreated"); }
        @Override public void onItem(Metadata o) { events.add("anonymous " + o.getName()); }
        @Override public void onStop() { events.add("tutor"); }
        @Override public void onResume2() { events.add("gameplayOpen"); }
        @Override public void onResetMessage(String s) { events.add("gameplayError " + s); }
        @Override public void onRestart() { events.add("gameReport"); }
        @Override public void onSkip() { events.add("ebookReport"); }
        @Override public void onReset() { events.add("videoReport"); }
        @Override public void onEnd() { events.add("gameplayClosed"); }
        @Override public void onCancel() { events.add("logout"); }
    };

    @Before
    public void setUp() throws Exception {
        // Both classes keep a static field named instance; setting it to null makes getInstance
        // build a new object, so no state carries over between tests.
        for (Class<?> type : new Class<?>[]{SdkSession.class, DatabaseHelper.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // Port 0 picks a free port; the app name and key must match what session passes to
        // setApiCredentials, so "key" is accepted and "wrong" is refused.
        server = new ApiServer(0, "app", "key");
        server.addContentApp("content-app");
        server.addAccount("tutor", "secret");
        // The session reads its base URL from this property, so it must be set before getInstance
        // runs in session.
        System.setProperty("services.host", "http://127.0.0.1:" + server.getPort());
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("services.host");
    }

    private SdkSession session(String apiKey) {
        SdkSession session = SdkSession.getInstance(context);
        session.setApiCredentials("app", apiKey);
        session.setResponseHandler(listener);
        session.setDeviceSize(800, 600);
        return session;
    }

    private void await(String event) throws InterruptedException {
        // Polls up to 500 times at 20 ms each, about ten seconds, and runs pending main-looper
        // tasks every round so that callbacks posted to the main thread are delivered.
        for (int i = 0; i < 500 && !events.contains(event); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The failure message lists every event seen, which shows how far the flow got before the
        // wait ran out.
        assertTrue(event + " in " + events, events.contains(event));
    }

    @Test
    public void sessionRecordsAGameplayAndSendsItsReports() throws Exception {
        SdkSession session = session("key");
        session.setContentAppUuid("content-app");
        await("start");
        session.login("tutor", "secret");
        await("players 0");
        session.createPlayer("Ana", 40);
        await("players 1");
        session.createAnonymousPlayer("Guest", 50);
        await("anonymous Guest");
        // The uuid of the first player in the last onItems list is used to select it; the next
        // assertion shows that player is Ana.
        session.selectPlayer(players.get(0).getDescription());
        assertEquals("Ana", session.getSelectedPlayer().getName());

        session.openGameplay("sub");
        await("gameplayOpen");
        session.startGameplayTimer();
        // Each recording call returns a ValidationStatus, and Valid means the session accepted the
        // data for the open gameplay.
        assertEquals(ValidationStatus.Valid, session.addElement(new Element("ball", Arrays.asList("static_object"),
                Arrays.asList(10, 10), "ball.png", "object", "toy", Arrays.asList(100, 100), 1)));
        session.addElement(new Element("basket", Arrays.asList("static_object"),
                Arrays.asList(20, 20), "basket.png", "object", "toy", Arrays.asList(300, 300), 1));
        assertEquals(ValidationStatus.Valid, session.addSound(new ContentGroup("boing", "effect", "none")));
        assertEquals(ValidationStatus.Valid, session.tapOnObjects("ball", "success", new ArrayList<Attribute>()));
        assertEquals(ValidationStatus.Valid, session.tapNoObjects(Arrays.asList(5, 5), "none"));
        assertEquals(ValidationStatus.Valid, session.startDragging("ball", new ArrayList<>(Arrays.asList(100, 100))));
        assertEquals(ValidationStatus.Valid, session.finishDragging(new ArrayList<>(Arrays.asList(200, 200)), "success", "boing", new ArrayList<Attribute>()));
        assertEquals(ValidationStatus.Valid, session.addTarget(new NamePair("ball", "basket")));
        assertEquals(ValidationStatus.Valid, session.addAnimation(new Animation2("ball", Arrays.asList(0, 0), Arrays.asList(50, 50), "LINEAR_TRANSLATION", 100)));
        session.addSuccesses(1);
        session.sendGameRawdata();
        await("gameReport");
        // rawdata holds the report bodies in the order the server received them, so index 0 is
        // this game report and indexes 1 and 2 are the ebook and video reports.
        JSONObject game = server.rawdata.get(0);
        assertEquals("game", game.getString("content_subtype"));
        JSONObject data = game.getJSONObject("data");
        assertEquals(2, data.getJSONArray("elements").length());
        assertEquals(1, data.getJSONArray("sounds").length());
        assertEquals(1, data.getJSONObject("tap_on_objects").getInt("count"));
        assertEquals(1, data.getJSONObject("tap_no_objects").getInt("count"));
        assertEquals(1, data.getJSONArray("draggings").length());
        assertEquals(1, data.getJSONArray("targets").length());
        assertEquals(1, data.getInt("success"));

        session.setContentUuid("book");
        session.sendEbookRawdata(2, true, false);
        await("ebookReport");
        session.sendVideoRawdata(30, 1, 0, 0, 0);
        await("videoReport");
        assertEquals("ebook", server.rawdata.get(1).getString("content_subtype"));
        assertEquals("video", server.rawdata.get(2).getString("content_subtype"));

        // The uuid is read before closing so the server's record of this gameplay can be looked up
        // afterwards.
        String gameplay = game.getString("gameplay_uuid");
        session.closeGameplay();
        await("gameplayClosed");
        assertEquals(false, server.gameplay(gameplay).getBoolean("is_playing"));
        session.logout();
        await("logout");
        // Logout also clears the selected player.
        assertEquals(null, session.getSelectedPlayer());
    }

    @Test
    public void aRefusedRequestIsRetriedThenReported() throws Exception {
        session("wrong").setContentAppUuid("content-app");
        // The error comes through onStartMessage and carries the server's refusal text.
        await("startMessage Error GetContentAppByUUID: The api username or api_key may be incorrect.");
        // Four server calls mean the refused request was sent once and retried three times before
        // the error was reported.
        assertEquals(4, server.calls);
    }

    @Test
    public void aFailedGameplayCanBeOpenedAgain() throws Exception {
        SdkSession session = session("key");
        // With the server stopped, opening the gameplay cannot connect.
        server.stop();
        session.setPlayerUuid("someone");
        session.openGameplay("sub");
        await("gameplayError Error CreateGameplay: Exception when connecting the server. Please, try again later.");
        events.clear();
        session.openGameplay("sub");
        // No event is recorded right after the second call, so the earlier failure is not reported
        // again.
        assertTrue(events.toString(), events.isEmpty());
    }

    @Test
    public void queuedRequestsSurviveARestart() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the content app lookup is held back, as the zero call count
        // confirms.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        session("key").setContentAppUuid("content-app");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, server.calls);

        Field instance = SdkSession.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Only the session singleton is dropped, not DatabaseHelper, so the new session never
        // calls setContentAppUuid and its start event can only come from the request held earlier.
        instance.set(null, null);
        shadowOf(connectivity).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
        session("key");
        // Advances the main looper's clock by 16 seconds so that tasks posted with a delay up to
        // that long run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        await("start");
    }

    @Test
    public void thePlayerFromTheCompanionAppIsTaken() throws Exception {
        session("key").setContentAppUuid("content-app");
        await("start");
        session("key").login("tutor", "secret");
        await("players 0");
        session("key").createPlayer("Leo", 30);
        await("players 1");
        String uuid = players.get(0).getDescription();

        // The broadcast carries the player's uuid in the PlayerPelvario extra; the session answers
        // through onStop, recorded as tutor, and selects that player.
        context.sendBroadcast(new Intent("com.pelvario.android.sdk.ReceivePlayer").putExtra("PlayerPelvario", uuid));
        await("tutor");
        assertEquals("Leo", SdkSession.getInstance(context).getSelectedPlayer().getName());
    }
}
