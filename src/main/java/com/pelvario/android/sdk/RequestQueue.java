/*
 * Saves outgoing requests as rows in a SQLite table and sends them one at a time, lowest Id first,
 * through SdkSession. A Handler runs pollTask every 15 seconds, and pollTask calls drainQueue. A
 * one-permit semaphore keeps only one request in flight, and the permit comes back only when the
 * queue is empty, the network is down, or onSuccess or onFailure finish a request. A row is
 * deleted after success or after its last retry. Each completion then calls drainQueue again while
 * the queue is active. The static fields currentCallId, currentMethod and retryCount carry the
 * request in flight from sendNext to the overridden callbacks.
 */
package com.pelvario.android.sdk;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.util.Log;

import com.a.a.a.e;
import com.pelvario.android.sdk.internal.DebugFlags;
import com.pelvario.android.sdk.constants.RequestMethod;
import com.pelvario.android.sdk.database.DatabaseHelper;

import java.util.concurrent.Semaphore;

import org.json.JSONObject;

/**
 * Class to save requests in sqlite database
 * Request in database will be resent later
 */

public class RequestQueue {

    private final String logTag = "PelvarioQueue";
    /**
     * Because of the check retryCount < maxRetries, a request is sent up to four times: the first
     * try plus three retries.
     */
    private final int maxRetries = 3;
    private final int batchSize = 10;
    /**
     * 5000 * 3 = 15000 ms, so the queue is polled every 15 seconds.
     */
    private final int pollIntervalMs = 5000 * 3;
    /**
     * One permit. drainQueue takes it before sending and the completion paths give it back, so
     * holding it means a request is in flight.
     */
    private final Semaphore accessSemaphore;

    /**
     * Gates only the chaining in onSuccess and onFailure. Polling itself is stopped by pause
     * removing pollTask from the handler.
     */
    private Boolean active = true;
    /**
     * new Handler() binds to the Looper of the thread that constructs the queue, so pollTask runs
     * on that thread and construction needs a thread with a Looper.
     */
    private Handler handler = new Handler();
    /**
     * Reposts itself after each run, so one post from the constructor or from resume keeps polling
     * until pause removes it.
     */
    private Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            drainQueue();

            handler.postDelayed(this, pollIntervalMs);
        }
    };
    Context context;
    private SdkSession pelvario;


    public RequestQueue(Context context) {
        this.context = context;
        // The first poll runs 15 seconds after construction, not at once. It runs on this thread's
        // Looper only after the constructor returns, so the semaphore assigned next is already set
        // by then.
        handler.postDelayed(pollTask, pollIntervalMs);
        accessSemaphore = new Semaphore(1);
    }

    /**
     * Drain queue
     */
    public void drainQueue() {
        // tryAcquire does not block. If a request is already in flight, this call just returns and
        // leaves that request to finish and chain the next one.
        if (accessSemaphore.tryAcquire() == false) {
            if (DebugFlags.debugLogs) {
                Log.i(logTag, "Thread entered the AquireQueueAccess() method, but the semaphore is busy.");
            }
            return;
        }

        // The session is looked up on the first drain and then kept for later calls.
        if (pelvario == null) {
            pelvario = SdkSession.getInstance(context);
        }

        // With no network, the permit is given back at once so a later poll can try again. With a
        // network, sendNext keeps the permit until the request completes.
        if (isNetworkAvailable()) {
            sendNext();
        } else {
            accessSemaphore.release();
            if (DebugFlags.debugLogs) {
                Log.i(logTag, "Network not available.");
            }
        }
    }

    /**
     * Send next request in the queue
     */
    public void sendNext() {
        // Only the row with the lowest Id is read, and it stays in the table until a callback
        // deletes it. A retry that calls sendNext again therefore reads and resends the same row.
        final QueuedCall call = peekNext();

        if (DebugFlags.debugLogs) {
            Log.i(logTag, "DB Checked. " + countRequests() + " items in the Queue.");
        }

        if (call != null) {

            if (DebugFlags.debugLogs) {
                Log.d(logTag, "Next call. Method: " + call.getMethod() + ". Type: " + call.getType() + ". Data Length: " + call.getData().length());
            }

            // Kept in static fields so the callback overrides below know which row to delete and
            // which method to dispatch on once the send returns.
            currentCallId = call.getId();
            currentMethod = call.getMethod();

            // Only a type equal to GET, ignoring case, takes this branch; any other type is sent
            // as a POST.
            if (call.getType().equalsIgnoreCase("GET")) {

                if (DebugFlags.debugLogs) {
                    Log.d(logTag, "Entered a GET call from the Queue. Method: " + currentMethod);
                }

                // Anonymous e subclass. Its a(int, JSONObject) override deletes the row and calls
                // onSuccess; both a overrides that take a Throwable either resend the row or give
                // it up.
                e handler = new e() {

                    @Override
                    public void a(int statusCode, JSONObject json) {

                        if (DebugFlags.debugLogs) {
                            Log.d(logTag, "Successful GET response from the handler. Method: " + currentMethod + ". Id: " + currentCallId);
                        }
                        deleteRequest(currentCallId);
                        onSuccess(currentMethod, statusCode, json);
                    }

                    @Override
                    public void a(Throwable e, JSONObject errorResponse) {
                        // Retry trace: failures seen with retryCount 0, 1 and 2 each increment it
                        // and resend. The failure seen with retryCount 3 deletes the row, resets
                        // the count and reports the failure, after four sends in all. The permit
                        // stays held across retries because sendNext is called directly rather
                        // than through drainQueue.
                        if (retryCount < maxRetries) {

                            if (DebugFlags.debugLogs) {
                                Log.d(logTag, "Retrying failed GET response from the handler. Method: " + currentMethod + ". Id: " + currentCallId + ". Tries: " + retryCount);
                            }

                            retryCount++;
                            sendNext();
                        } else {

                            if (DebugFlags.debugLogs) {
                                Log.d(logTag, "Definitely failed GET response from the handler. Method: " + currentMethod + ". Id: " + currentCallId + ". Tries: " + retryCount);
                            }

                            deleteRequest(currentCallId);
                            if (DebugFlags.debugLogs) {
                                Log.e(logTag, "Failed to send a GET " + currentMethod + " request from the queue.");
                            }
                            // Reset before onFailure so the next row starts with a count of 0.
                            retryCount = 0;
                            onFailure(currentMethod, e, errorResponse);
                        }
                    }

                    @Override
                    public void a(Throwable e) {
                        if (retryCount < maxRetries) {

                            if (DebugFlags.debugLogs) {
                                Log.d(logTag, "Retrying failed GET response from the handler. Method: " + currentMethod + ". Id: " + currentCallId + ". Tries: " + retryCount);
                            }

                            retryCount++;
                            sendNext();
                        } else {

                            if (DebugFlags.debugLogs) {
                                Log.d(logTag, "Definitely failed GET response from the handler. Method: " + currentMethod + ". Id: " + currentCallId + ". Tries: " + retryCount);
                            }

                            deleteRequest(currentCallId);
                            if (DebugFlags.debugLogs) {
                                Log.e(logTag, "Failed to send a GET " + currentMethod + " request from the queue.");
                            }
                            retryCount = 0;
                            onFailureNoBody(currentMethod, e);
                        }
                    }
                };

                // The session performs the request. The permit stays taken until one of the
                // overrides above ends in onSuccess or onFailure.
                pelvario.sendQueuedGet(call, handler);
            } else {

                if (DebugFlags.debugLogs) {
                    Log.d(logTag, "Entered a POST call from the Queue. Method: " + currentMethod);
                }

                // Same flow as the GET handler above; only the log text differs.
                e handler = new e() {

                    @Override
                    public void a(int statusCode, JSONObject json) {

                        if (DebugFlags.debugLogs) {
                            Log.d(logTag, "Successful POST response from the handler. Method: " + currentMethod + ". Id: " + currentCallId);
                        }

                        deleteRequest(currentCallId);
                        onSuccess(currentMethod, statusCode, json);
                    }

                    @Override
                    public void a(Throwable e, JSONObject errorResponse) {
                        if (retryCount < maxRetries) {

                            if (DebugFlags.debugLogs) {
                                Log.d(logTag, "Retrying failed POST response from the handler. Method: " + currentMethod + ". Id: " + currentCallId + ". Tries: " + retryCount);
                            }

                            retryCount++;
                            sendNext();
                        } else {

                            if (DebugFlags.debugLogs) {
                                Log.d(logTag, "Definitely failed POST response from the handler. Method: " + currentMethod + ". Id: " + currentCallId + ". Tries: " + retryCount);
                            }

                            deleteRequest(currentCallId);
                            if (DebugFlags.debugLogs) {
                                Log.e(logTag, "Failed to send a POST " + currentMethod + " request from the queue.");
                            }
                            retryCount = 0;
                            onFailure(currentMethod, e, errorResponse);
                        }
                    }

                    @Override
                    public void a(Throwable e) {
                        if (retryCount < maxRetries) {

                            if (DebugFlags.debugLogs) {
                                Log.d(logTag, "Retrying failed POST response from the handler. Method: " + currentMethod + ". Id: " + currentCallId + ". Tries: " + retryCount);
                            }

                            retryCount++;
                            sendNext();
                        } else {

                            if (DebugFlags.debugLogs) {
                                Log.d(logTag, "Definitely failed POST response from the handler. Method: " + currentMethod + ". Id: " + currentCallId + ". Tries: " + retryCount);
                            }

                            deleteRequest(currentCallId);
                            if (DebugFlags.debugLogs) {
                                Log.e(logTag, "Failed to send a POST " + currentMethod + " request from the queue.");
                            }
                            retryCount = 0;
                            onFailureNoBody(currentMethod, e);
                        }
                    }
                };

                // sendNext is public and can run before drainQueue has set pelvario, so the POST
                // path falls back to SdkSession.currentInstance().
                if (pelvario == null) {
                    Log.w(logTag, "Null pelvario object. Queue warning!");
                    pelvario = SdkSession.currentInstance();
                }

                pelvario.sendQueuedPost(call, handler);
            }
        } else {
            // The queue is empty, so nothing is in flight; the permit is released for the next
            // poll.
            accessSemaphore.release();
        }
    }

    /**
     * Pause the queue
     */
    void pause() {

        if (DebugFlags.debugLogs) {
            Log.i(logTag, "--- Paused Queue ---");
        }
        // Stops completions from chaining further sends, and removeCallbacks cancels the pending
        // poll. A request already in flight still finishes and releases the permit.
        active = false;
        handler.removeCallbacks(pollTask);
    }

    /**
     * Resume the queue
     */
    void resume() {

        if (DebugFlags.debugLogs) {
            Log.i(logTag, "--- Resumed Queue ---");
        }
        active = true;
        // Removing first keeps a single pending poll even if resume is called twice in a row. The
        // next drain happens 15 seconds later.
        handler.removeCallbacks(pollTask);
        handler.postDelayed(pollTask, pollIntervalMs);
    }

    /**
     * Checks if internet connection is available
     *
     * @return Internet connection available
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network. A network that
        // exists but is not yet connected counts as unavailable.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    /**
     * Save request in sqlite database to resend later
     *
     * @param url         Request url
     * @param type        Request type (GET or POST)
     * @param requestData Request data (JSON)
     * @param method      Request method (Login, Logout, CreateGameplay, etc)
     */
    public void saveRequest(String url, String type, String requestData, RequestMethod method) {

        // The name is stored as text and turned back with RequestMethod.valueOf in onSuccess and
        // onFailure, so it must equal a constant's name exactly.
        String value = method.toString();
        String requestPart = requestData;

        // requestData must not be null, because contains is called on it first. The insert below
        // binds its values through ? placeholders, so an apostrophe is only logged and the row is
        // still written.
        if (requestData.contains("'")) {
            int index = requestData.indexOf("'");
            Log.e(logTag, "Sqlite request contains invalid character ' in position " + index);
        }

        DatabaseHelper dbHelper = DatabaseHelper.getInstance(this.context);
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        if (db != null) {
            // Id is left out of the insert. peekNext orders by Id to choose which row goes next.
            db.execSQL("INSERT INTO Pelvario (Url, Type, Request, Method) "
                    + "VALUES (?, ?, ?, ?)", new Object[]{url, type, requestPart, value});
            db.close();

            if (DebugFlags.debugLogs) {
                Log.d(logTag, "Saved in sqlite method: " + value + ". Type: " + type + ". Data Length: " + requestData.length());
            }

        } else {
            if (DebugFlags.debugLogs) {
                Log.d(logTag, "Could not save method: " + value + ". Type: " + type + ". Data Length: " + requestData.length());
            }
        }
        dbHelper.close();
    }

    /**
     * Static, so every RequestQueue instance shares it. It counts the retries of the row in flight
     * and is reset to 0 on success and on final failure.
     */
    static int retryCount = 0;

    /**
     * Reads next item of the queue and return it
     *
     * @return Available call, or null if the queue is empty
     */
    public QueuedCall peekNext() {
        // Read next request

        QueuedCall call = null;

        DatabaseHelper dbHelper = DatabaseHelper.getInstance(this.context);
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        if (db != null) {
            // Ordering by Id with LIMIT 1 gives the row with the lowest Id, or no row when the
            // table is empty.
            Cursor cursor = db.rawQuery("SELECT * FROM Pelvario ORDER BY Id LIMIT 1", null);

            if (cursor != null && cursor.moveToFirst()) {
                call = new QueuedCall();
                // Columns are read by position, which assumes the table's columns run Id, Url,
                // Type, Request, Method in that order.
                call.setId(cursor.getInt(0));
                call.setUrl(cursor.getString(1));
                call.setType(cursor.getString(2));
                call.setData(cursor.getString(3));
                call.setMethod(cursor.getString(4));
                cursor.close();

                if (DebugFlags.debugLogs) {
                    Log.d(logTag, "Read from sqlite method: " + call.getMethod() + ". Type: " + call.getType() + ". Data Length: " + call.getData().length());
                }

            } else if (cursor != null) {
                cursor.close();
            }

            db.close();
        }

        dbHelper.close();
        return call;
    }


    /**
     * Set in sendNext and read by the callback overrides. Like retryCount, these are static and
     * shared by every instance.
     */
    static int currentCallId = 0;
    static String currentMethod = "";

    /**
     * Deletes request from queue
     */
    public void deleteRequest(int id) {
        DatabaseHelper dbHelper = DatabaseHelper.getInstance(this.context);
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        if (db != null) {
            // An id with no matching row deletes nothing.
            db.execSQL("DELETE FROM Pelvario WHERE Id = " + id);
            db.close();
        }

        dbHelper.close();
    }

    /**
     * Deletes all requests from queue
     */
    public void clearAll() {
        DatabaseHelper dbHelper = DatabaseHelper.getInstance(this.context);
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        if (db != null) {
            db.execSQL("DELETE FROM Pelvario");
            // VACUUM after deleting every row shrinks the database file back down.
            db.execSQL("VACUUM");
            db.close();
        }

        dbHelper.close();
    }

    /**
     * Returns the number of current requests in queue
     *
     * @return see description
     */
    private int countRequests() {
        int count = 0;

        DatabaseHelper dbHelper = DatabaseHelper.getInstance(this.context);
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        if (db != null) {
            Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM Pelvario", null);

            if (cursor != null) {
                // COUNT(*) always returns one row, so an empty table gives a count of 0.
                cursor.moveToFirst();
                count = cursor.getInt(0);
                cursor.close();
            }

            db.close();
        }

        dbHelper.close();
        return count;
    }

    /**
     * Calls appropriate success method for the triggered request
     *
     * @param method     Request method
     * @param statusCode Response status code
     * @param response   Server response
     */
    private void onSuccess(String method, int statusCode, JSONObject response) {
        // The permit is released before dispatch, so a callback or the drainQueue call below can
        // take it again. valueOf throws IllegalArgumentException if the stored name matches no
        // constant.
        retryCount = 0;
        accessSemaphore.release();
        RequestMethod requestMethod = RequestMethod.valueOf(method);
        if (DebugFlags.debugLogs) {
            Log.d(logTag, "Calling success method for " + requestMethod);
        }

        // Each stored method routes to its own SdkSession callback. A method not listed gets no
        // callback, but the queue still moves on while active.
        if (requestMethod.equals(RequestMethod.ContentAppByUUID)) {
            pelvario.onContentAppFound(statusCode, response);
        } else if (requestMethod.equals(RequestMethod.PlayerByUUID)) {
            pelvario.onPlayerFetched(statusCode, response);
        } else if (requestMethod.equals(RequestMethod.TutorByID)) {
            pelvario.onTutorFetched(statusCode, response, "callBY");
        } else if (requestMethod.equals(RequestMethod.Logout)) {
            pelvario.onLoggedOut(statusCode, response);
        } else if (requestMethod.equals(RequestMethod.RefreshPlayers)) {
            pelvario.onPlayerListRefreshed(statusCode, response);
        } else if (requestMethod.equals(RequestMethod.CreateGameplay)) {
            pelvario.onGameplayCreated(statusCode, response);
        } else if (requestMethod.equals(RequestMethod.Login)) {
            pelvario.onLoggedIn(statusCode, response);
        } else if (requestMethod.equals(RequestMethod.NewAnonymousPlayer)) {
            pelvario.onAnonymousPlayerCreated(statusCode, response);
        } else if (requestMethod.equals(RequestMethod.NewPlayer)) {
            pelvario.onPlayerCreated(statusCode, response);
        } else if (requestMethod.equals(RequestMethod.CloseGameplay)) {
            pelvario.onGameplayClosed(statusCode, response);
        } else if (requestMethod.equals(RequestMethod.SendEbookRawdata)) {
            pelvario.onEbookRawdataSent(statusCode, response);
        } else if (requestMethod.equals(RequestMethod.SendGameRawdata)) {
            pelvario.onGameRawdataSent(statusCode, response);
        } else if (requestMethod.equals(RequestMethod.SendVideoRawdata)) {
            pelvario.onVideoRawdataSent(statusCode, response);
        }

        // Sends the next row at once instead of waiting for the next 15-second poll; while paused,
        // the queue waits for resume.
        if (active) {
            drainQueue();
        }
    }

    /**
     * Calls appropriate failure method for the triggered request
     *
     * @param method Request method
     * @param exc    Error raised by the request
     * @param error  Server response
     */
    private void onFailure(String method, Throwable exc, JSONObject error) {
        // retryCount is not reset here, unlike in onSuccess; every caller has already set it to 0.
        accessSemaphore.release();
        RequestMethod requestMethod = RequestMethod.valueOf(method);
        if (DebugFlags.debugLogs) {
            Log.d(logTag, "Calling failure method for " + requestMethod);
        }
        if (requestMethod.equals(RequestMethod.ContentAppByUUID)) {
            pelvario.onContentAppError(exc, error);
        } else if (requestMethod.equals(RequestMethod.PlayerByUUID)) {
            pelvario.onPlayerFetchError(exc, error);
        } else if (requestMethod.equals(RequestMethod.TutorByID)) {
            pelvario.onTutorFetchError(exc, error, "callBY");
        } else if (requestMethod.equals(RequestMethod.Logout)) {
            pelvario.onLogoutError(exc, error);
        } else if (requestMethod.equals(RequestMethod.RefreshPlayers)) {
            pelvario.onPlayerListError(exc, error);
        } else if (requestMethod.equals(RequestMethod.CreateGameplay)) {
            pelvario.onGameplayCreateError(exc, error);
        } else if (requestMethod.equals(RequestMethod.Login)) {
            pelvario.onLoginError(exc, error);
        } else if (requestMethod.equals(RequestMethod.NewAnonymousPlayer)) {
            pelvario.onAnonymousPlayerError(exc, error);
        } else if (requestMethod.equals(RequestMethod.NewPlayer)) {
            pelvario.onPlayerCreateError(exc, error);
        } else if (requestMethod.equals(RequestMethod.CloseGameplay)) {
            pelvario.onGameplayCloseError(exc, error);
        } else if (requestMethod.equals(RequestMethod.SendEbookRawdata)) {
            pelvario.onEbookRawdataError(exc, error);
        } else if (requestMethod.equals(RequestMethod.SendGameRawdata)) {
            pelvario.onGameRawdataError(exc, error);
        } else if (requestMethod.equals(RequestMethod.SendVideoRawdata)) {
            pelvario.onVideoRawdataError(exc, error);
        }

        if (active) {
            drainQueue();
        }
    }

    /**
     * Used when the error came without a response body, so the failure callbacks receive null as
     * the error object.
     */
    private void onFailureNoBody(String method, Throwable er) {
        onFailure(method, er, null);
    }

}
