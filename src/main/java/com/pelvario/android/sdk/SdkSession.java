package com.pelvario.android.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.util.Log;

import com.gi.webservicelibrary.ServiceConfig;
import com.pelvario.android.sdk.internal.DebugFlags;
import com.pelvario.android.sdk.constants.RequestMethod;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.UUID;

import org.apache.http.client.HttpResponseException;
import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * PelvarioSDK Session Class
 */
public class SdkSession {

    //Singleton instance
    private static SdkSession instance = null;

    ///Locale used to lower-case identifiers.
    private final Locale locale = Locale.ENGLISH;

    // StaticApiData
    ///Url with the main API endpoint.
    private String baseUrl = "https://api.learning-platform.example";
    ///Relative path site for the API.
    private String apiPath = "/api/v1/";
    ///Path to the Player endpoint.
    private String playerPath = "player/";
    ///Path to the Tutor endpoint.
    private String tutorPath = "tutor/";
    ///Path to the ContentApp endpoint.
    private String contentAppPath = "contentapp/";
    ///Path to the Gameplay endpoint using querystring.
    private String gameplayPath = "gameplay/";
    ///Path to the Gameplay endpoint using UUID.
    private String gameplayUuidPath = "gameplay/uuid/";
    ///Path to the Rawdata endpoint.
    private String rawDataPath = "rawdata/";
    ///Path to the User login endpoint.
    private String loginPath = "user/login/";
    ///Path to the User logout endpoint.
    private String logoutPath = "user/logout/";
    ///Path to the user basic info endpoint.
    private String userPath = "user/";

    //Api and credentials
    ///Username of the API Application calling PelvarioSDK
    private String apiUsername;
    ///Apikey of the API Application calling PelvarioSDK
    private String apiKey;

    ///App name for PelvarioApp
    String appName = "pelvarioApp";

    // Other variables
    ///UUID of the ContentApp to which the selected player contentType gameplays will be attached.
    String contentAppUuid; //Contentapp_uuid
    ///ID of the ContentApp to which the selected player contentType gameplays will be attached.
    int contentAppId;
    ///UUID of any contentType which is assigned the selected player gameplays to be rawdata sent.
    String contentUuid; //Content_uuid
    ///UUID of the gameplay for the selected subcontentType assigned to the selected player.
    String gameplayUuid = null;
    ///UUID of the selected subcontent to be assinged together with the gameplay
    String subcontentUuid; //Subcontent_uuid

    ///Width screen dimension of the device in pixels
    int screenWidth;
    ///Height screen dimension of the device in pixels
    int screenHeight;

    ///UUID of the previous gameplay, stored when one is created and another one is already running
    String parentGameplayUuid = null;
    ///ParentGameplayId
    int parentGameplayId = -1;
    ///ID of the gameplay assigned to the selected player
    int playerGameplayId = -1;

    /// PlayerData as frame for the selected player credentials
    Frame playerData = new Frame();
    ///TutorData  as group for the selected tutor credentials
    Group tutorData = new Group(); //Tutor uuid

    //API Data by relation
    /// PlayerSummary as metadata for the selected player view data
    Metadata playerSummary = new Metadata();
    ///Version of the legacy format with which the last gameplayReport JSON was built.
    String deviceVersion = "1.0.0.0";

    ///List of player items from a specific tutor
    List<Frame> playerList = new ArrayList<Frame>();
    ///Metadata equivalent of the player list
    List<Metadata> playerSummaries = new ArrayList<Metadata>();
    ///List of players by uuids
    List<String> playerUuids = new ArrayList<String>();

    ///Class for receiving the callbacks from the HTTP requests.
    private EventListener responseHandler = new EventListener();

    ///Receiver to listen to the Player UUID broadcast to receive the selected player.
    private ReceivePlayer playerReceiver = null;
    ///Flag to avoid registering the receiver twice.
    private Boolean receiverRegistered = false;
    //Timer when waiting for the Pelvario App to relay the Player UUID
    Timer timer = new Timer();
    ///Timeout value for the app to wait for the Pelvario App to relay the Player UUID
    private final int timeout = 10000;
    //Handler to run the timeout
    private Handler handler = new Handler();
    //Runs when the Player UUID was not received in time
    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            //check if the player's data is still default UUID, which means that the Pelvario App did not send a Player UUID
            if (playerData.getUuid() == "728bd4a018454777ba2e01a504ab7ad7") {
                Log.e("PelvarioSDK", "Player UUID not received from the Pelvario App. Using default UUID.");
                playerData.setUuid("728bd4a018454777ba2e01a504ab7ad7");
                playerSummary.setDescription("728bd4a018454777ba2e01a504ab7ad7");
                responseHandler.onStop();
            }
            else
                Log.d("PelvarioSDK", "Timeout of the Receiver, but player was already set.");
        }
    };

    ///Player UUID to be used as default replacing the tutor.
    private final String defaultPlayerUuid = "728bd4a018454777ba2e01a504ab7ad7";

    // Dynamic Content Data
    ///System to gather the exercise ContentApp data before being serialized into a JSON.
    GameplayReport deviceState;
    ///Timers, counters and validation lists of the current gameplay.
    GameplayState gameplayState;
    ///Report of the parent gameplay, restored when the current one is reset.
    GameplayReport parentDeviceState;
    ///State of the parent gameplay, restored when the current one is reset.
    GameplayState parentGameplayState;

    ///Request Queue to save the non executed requests.
    private RequestQueue requestQueue;

    ///Application Context.
    private Context context;

    ///Creates the session for the given context.
    ///@param context The current context of the Android project.
    private SdkSession(Context context) {
        deviceState = new GameplayReport(deviceVersion);
        gameplayState = new GameplayState();
        resetAnimationState();
        requestQueue = new RequestQueue(context);
        this.context = context;
        responseHandler = new EventListener();
    }

    ///Instantiation function to assure Session instance uniqueness in the Singleton design patern.
    ///@param context The current context of the Android project.
    private static synchronized void initInstance(Context context) {
        if (instance == null && context != null) {
            instance = new SdkSession(context);
        } else if (instance == null) {
            Log.e("PelvarioSDK", "The first call to PelvarioSDK should include the Android Activity Context.");
        }
    }

    /**
     * The PelvarioSDK class is a Singleton. This means only one instance of it may exists.
     * To get it the class uses the getInstance method.
     * The first time the method is called, pass it the Android Activity Context.
     * @param context Android App Context
     * @return `PelvarioSDK` instance only instance of the class.
     */
    static public SdkSession getInstance(Context context) {
        initInstance(context);
        return instance;
    }

    /**
     * The PelvarioSDK class is a Singleton. This means only one instance of it may exists.
     * This method avoids passing the Android Activity Context again.
     * @return `PelvarioSDK` instance only instance of the class.
     */
    static SdkSession currentInstance() {
        initInstance(null);
        return instance;
    }

    /**
     * Unregisters the player receiver, cancels the timeout and pauses the request queue.
     */
    public void onPause() {
        Log.i("PelvarioSDK", "--- Paused PelvarioSDK ---");
        if(receiverRegistered)
            context.unregisterReceiver(playerReceiver);
        playerReceiver = null;
        receiverRegistered = false;
        handler.removeCallbacks(timeoutRunnable);
        //Pause the request queue
        requestQueue.pause();
    }

    /**
     * Registers the player receiver, requests the player UUID when needed and resumes the request queue.
     */
    public void onResume() {
        Log.i("PelvarioSDK", "--- Resumed PelvarioSDK ---");
        if (baseUrl.contains("beta") && DebugFlags.debugLogs) {
            Log.i("PelvarioSDK", "--- Development Servers ---");
        }
        if (baseUrl.contains("api") && DebugFlags.debugLogs) {
            Log.i("PelvarioSDK", "--- Production Servers ---");
        }
        if(playerReceiver != null && receiverRegistered)
            context.unregisterReceiver(playerReceiver); //To avoid that the receiver was already registered
        playerReceiver = new ReceivePlayer();
        IntentFilter intentFilter = new IntentFilter("com.pelvario.android.sdk.ReceivePlayer");
        context.registerReceiver(playerReceiver, intentFilter);
        receiverRegistered = true;
        if(handler != null && this.contentAppUuid != null && !DebugFlags.receiversEnabled) {
            requestPlayerUuidFromApp();
        }
        //Resume the request queue
        requestQueue.resume();
    }

    /**
     * Clears the broadcast receiver for the Player UUID and unsubscribes from receiving the response callback.
     */
    public void clearReceivers() {
        if(DebugFlags.receiversEnabled) {
            Log.i("PelvarioSDK", "--- PelvarioSDK Receivers cleared ---");
            if(receiverRegistered)
                context.unregisterReceiver(playerReceiver);
            playerReceiver = null;
            receiverRegistered = false;
            handler.removeCallbacks(timeoutRunnable);
        }
        else
            Log.e("PelvarioSDK", "--- Clear Receivers deactivated ---");
    }

    /**
     * Auxiliar function for making the URL calls.
     * It appends the base url with the API keys
     * @param path URL path for the API
     * @return Full API enabled URL to call
     */
    private String buildUrl(String path){
        String url = ServiceConfig.resolve(this.baseUrl) + this.apiPath + path;
        if (url.contains("?"))
            url += "&";
        else
            url += "?";
        url += "api_username=" + this.apiUsername + "&api_key=" + this.apiKey;
        if(this.apiUsername != appName)
            url += "&contentapp_uuid=" + this.contentAppUuid;
        return url;
    }

    /**
     * Appends a Json key-value pair, but if the value is Null, it fills the field with a NullJSON object
     * @param jsonObject JSON object to append the key-value
     * @param key Key for the JSON object
     * @param nullableField Value for the JSON object
     * @return JSON object with the field value appended and null if the value input was null
     */
    private JSONObject putNullableField(JSONObject jsonObject, String key, String nullableField) throws JSONException {
        if (nullableField != null) {
            jsonObject.put(key, nullableField);
        } else {
            jsonObject.put(key, JSONObject.NULL);
        }
        return jsonObject;
    }

    /**
     * Saves the call on the requestQueue in case we need to save the request for later synchronization.
     * It executes the functionality of an async HTTP GET request.
     * @param url URL to do the GET request
     * @param requestType Type of request made for error handling
     */
    void sendGet(final String url, final RequestMethod requestType) {
        requestQueue.saveRequest(url, "GET", "", requestType); //Save on requestQueue
        requestQueue.drainQueue(); //Start sending
    }

    /**
     * Send the request from the queue
     */
    void sendQueuedGet(QueuedCall call, com.a.a.a.e responseHandler) {
        com.a.a.a.a client = new com.a.a.a.a();
        client.a(null, call.getUrl(), responseHandler);
    }

    /**
     * Saves the call on the requestQueue in case we need to save the request for later synchronization.
     * It executes the functionality of an async HTTP POST request.
     * @param url URL to do the POST request
     * @param JSONObject content of the JSON to the sent to the url server
     * @param requestType Type of request made for error handling
     */
    void sendPost(final String url, final String JSONObject, final RequestMethod requestType) {
        requestQueue.saveRequest(url,"POST", JSONObject, requestType); //Save on requestQueue
        requestQueue.drainQueue(); //Start sending
    }

    /**
     * Send the request from the queue
     */
    void sendQueuedPost(QueuedCall call, com.a.a.a.e responseHandler) {
        StringEntity entity = null;
        Boolean completeRequest = true;
        if(call.getData()!=null && call.getData().length() > 0)
        {
            try {
                if (DebugFlags.debugLogs) Log.v("PelvarioSDK", "Preparing the content for the POST request.");
                entity = new StringEntity(call.getData());
                completeRequest = false;
            } catch (UnsupportedEncodingException e) {
                Log.w("PelvarioSDK", "Exception when retrieving message content from the queue.");
            }
        }
        com.a.a.a.a client = new com.a.a.a.a();
        if(completeRequest) {
            if(DebugFlags.debugLogs) Log.v("PelvarioSDK", "Sending POST request - Type A.");
            client.a(call.getUrl(), responseHandler);
        }
        else {
            if(DebugFlags.debugLogs) Log.v("PelvarioSDK", "Sending POST request - Type B.");
            client.a(null, call.getUrl(), entity, "application/json", responseHandler);
        }
    }

    /**
     * Launch the Pelvario App
     * @return If it was correctly launched
     */
    public Boolean launchPelvarioApp(Activity activity) {
        Boolean flag = Boolean.FALSE;
        PackageManager packageManager = activity.getPackageManager();
        Intent launchIntent = packageManager.getLaunchIntentForPackage("com.pelvario.telefonica");
        try {
            activity.startActivity(launchIntent);
            if(DebugFlags.debugLogs) Log.i("PelvarioSDK", "Launching the Pelvario App (tel)");
            flag = true;
        } catch (Exception exception) {
            launchIntent = packageManager.getLaunchIntentForPackage("pelvario.Monodroid");
            try {
                activity.startActivity(launchIntent);
                if (DebugFlags.debugLogs) Log.i("PelvarioSDK", "Launching the Pelvario App (mono)");
                flag = true;
            } catch (Exception exception2) {
                launchIntent = packageManager.getLaunchIntentForPackage("com.pelvario.pelvario");
                try{
                    activity.startActivity(launchIntent);
                    if (DebugFlags.debugLogs) Log.i("PelvarioSDK", "Launching the Pelvario App (inf)");
                    flag = true;
                } catch (Exception exception3) {
                    if (DebugFlags.debugLogs) Log.i("PelvarioSDK", "Pelvario App couldn't be launched. Minimizing the current App.");
                    activity.moveTaskToBack(true);
                }
            }
        }
        return flag;
    }

    /**
     * Clears the database from the pending requests. Use it only if you are sure that some have been saved and you are not interested on sending them.
     */
    public void clearDatabase() {
        requestQueue.clearAll();
        if (DebugFlags.debugLogs) Log.d("PelvarioSDK", "-- DB Cleaned --");
    }

    /**
     * Sets the screen width and height of the current device for later use in gameplay.
     * @param width Maximum screen width in pixels.
     * @param height Maximum screen height in pixels.
     */
    public void setDeviceSize(int width, int height) throws IllegalArgumentException {
        if (width > 0 && height > 0) {
            this.screenHeight = height;
            this.screenWidth = width;
            this.deviceState.setDeviceHeight(this.screenHeight);
            this.deviceState.setDeviceWidth(this.screenWidth);
            if (DebugFlags.debugLogs) Log.d("PelvarioSDK", "-- Device info set. W: " + this.deviceState.getDeviceWidth() + " - H: " + this.deviceState.getDeviceHeight() + " --" );
        } else {
            throw new IllegalArgumentException("Error: Device dimensions cannot be negative or 0.");
        }
    }

    /**
     * Sets the ApiUsername and the Apikey for API operations.
     * @param apiUsername Api username for the API.
     * @param apiKey Api key for the API.
     */
    public void setApiCredentials(String apiUsername, String apiKey) {
        this.apiUsername = apiUsername;
        this.apiKey = apiKey;
        if (DebugFlags.debugLogs) Log.d("PelvarioSDK", "-- Api username " + this.apiUsername + " and api_key set --" );
    }

    /**
     * Sets the object which delegate the callback attending the results from the HTTP services.
     * @param handler Object to handle the callback delegate for SDK responses.
     */
    public void setResponseHandler(EventListener handler) {
        this.responseHandler = handler;
        if (this.responseHandler != null && DebugFlags.debugLogs) Log.d("PelvarioSDK", "-- Handler correctly set --" );
    }

    //------------------------------------------
    // ContentApp data
    //------------------------------------------

    /**
     * Called upon successfully receiving the content application data.
     * Stores the ContentApp ID and notifies the handler.
     * @param statusCode HTTP status code of the response.
     * @param data Data received from the service.
     */
    void onContentAppFound(int statusCode, JSONObject data) {
        try {
            JSONArray objects = data.getJSONArray("objects"); //Saves the JSONObject as an array
            if(objects.length() > 0) { //Should be only 1 item
                JSONObject contentAppData = objects.getJSONObject(0);
                this.contentAppId = contentAppData.getInt("id");
                Log.d("PelvarioSDK", "--- ContentApp found ---");
                responseHandler.onStart();
            }
            else {
                Log.e("PelvarioSDK", "--- ContentApp Not found ---");
                responseHandler.onStartMessage("--- ContentApp Not found ---");
            }
        } catch (JSONException e) {
            Log.e("PelvarioSDK", "JSONError when parsing the content app.");
            responseHandler.onStartMessage("JSONError when parsing the content app.");
        }
    }

    /**
     * Called upon unsuccessfully receiving a response from the content application data request.
     * @param error Error throwing the exception.
     * @param data Data received from the service.
     */
    void onContentAppError(Throwable error, JSONObject data) {
        String message = "Error GetContentAppByUUID: Exception when connecting the server. Please, try again later.";
        try {
            int exceptionInt = ((HttpResponseException)error).getStatusCode();
            switch (exceptionInt) {
                case 401: message = "Error GetContentAppByUUID: The api username or api_key may be incorrect."; break;
                case 403: message = "Error GetContentAppByUUID: Most likely wrote a wrong URL."; break;
                case 500: message = "Internal Error GetContentAppByUUID: Please, try again later."; break;
                case 404: message = "Error GetContentAppByUUID: Wrong URL."; break;
                default: message = "Error GetContentAppByUUID: Could not excecute the request. Please, try again later."; break;
            }
        } catch (Exception e) {
        }
        Log.e("PelvarioSDK", message);
        responseHandler.onStartMessage(message);
    }

    /**
     * Requests the ContentApp data.
     * @param contentAppUuid ContentApp UUID as assigned by Pelvario.
     */
    private void requestContentApp(final String contentAppUuid) {
        String connector = this.contentAppPath; //Path is independent of the params
        String urlFinal = this.buildUrl(connector);
        this.sendGet(urlFinal, RequestMethod.ContentAppByUUID);
    }

    /**
     * Sets the ContentApp UUID and sends a request for ContentApp properties.
     * @param contentAppUuid ContentApp UUID as assigned by Pelvario.
     */
    public void setContentAppUuid(String contentAppUuid) {
        this.contentAppUuid = contentAppUuid;
        this.requestContentApp(contentAppUuid);
    }

    //------------------------------------------
    // Content data
    //------------------------------------------

    /**
     * Sets the subcontent UUID for the selected subcontent.
     * @param subcontentUuid SubcontentType UUID as assigned by Pelvario.
     * @return Validation status
     */
    public ValidationStatus setSubcontentUuid(String subcontentUuid) {
        if (subcontentUuid == null) return ValidationStatus.InvalidSubcontentUUID;
        this.subcontentUuid = subcontentUuid;
        return ValidationStatus.Valid;
    }

    /**
     * Sets the selected contentType UUID.
     * @param contentUuid Content UUID for the contentType treated to be sent rawdata to Pelvario.
     */
    public void setContentUuid(String contentUuid) {
        this.contentUuid = contentUuid;
    }

    //------------------------------------------
    // Player
    //------------------------------------------

    /**
     * Called upon successfully fetching a player.
     * Stores the player data and requests its tutor.
     * @param statusCode HTTP status code of the response.
     * @param playerDataObject Response with the player properties.
     */
    void onPlayerFetched(int statusCode, JSONObject playerDataObject) {
        try {
            JSONArray objects = playerDataObject.getJSONArray("objects");
            JSONObject playerobject = objects.getJSONObject(0);
            this.playerData.setId(playerobject.getInt("id") ); //playerId
            this.playerData.setNickname(playerobject.get("nickname").toString()); //playerNickname
            this.playerData.setMonths(playerobject.getInt("months")); //playerAge
            this.playerData.setUuid(playerobject.get("player_uuid").toString()); //playerUuid
            this.playerData.setSex(playerobject.getString("sex"));
            String[] split = playerobject.get("tutor").toString().split("/");
            this.playerData.setTutorId(Integer.parseInt(split[split.length-1])); //tutorId

            this.playerSummary.setCount(playerobject.getInt("months"));
            this.playerSummary.setName(playerobject.get("nickname").toString());
            this.playerSummary.setDescription(playerobject.getString("player_uuid"));

            //continue chaining compulsory inner call
            this.requestTutor(this.playerData.tutorId, "getPlayerByUUID");
        } catch (JSONException e) {
            Log.e("PelvarioSDK", "JSONError when parsing player/tutor.");
            responseHandler.onStopMessage("JSONError when parsing player/tutor.");
        }

    }

    /**
     * Called upon an error to the request to fetch a player.
     * Debugs the error in order to display it
     * @param error Error throwing the exception.
     * @param data Data received from the service.
     */
    void onPlayerFetchError(Throwable error, JSONObject data) {
        String message = "Error GetPlayerByUUID: Exception when connecting the server. Please, try again later.";
        try {
            int exceptionInt = ((HttpResponseException)error).getStatusCode();
            switch (exceptionInt) {
                case 401: message = "Error GetPlayerByUUID: The api username or api_key may be incorrect."; break;
                case 403: message = "Error GetPlayerByUUID: The nickname of the player already exists for the given parent/teacher"; break;
                case 500: message = "Internal Error GetPlayerByUUID: Please, try again later."; break;
                case 404: message = "Error GetPlayerByUUID: Wrong URL"; break;
                default: message = "Error GetPlayerByUUID: Could not excecute the request. Please, try again later."; break;
            }
        } catch (Exception e) {
        }
        Log.e("PelvarioSDK", message);
        responseHandler.onStopMessage(message);
    }

    /**
     * Requests a specific player.
     * Requests a player from its given player UUID assigned by the Pelvario Backend system during creation.
     * @param playerUuid Player UUID as assigned by the Pelvario system during creation.
     */
    private void requestPlayer(final String playerUuid) {
        String connector = this.playerPath + "?player_uuid=" + playerUuid; //Path for specific player
        String urlFinal = this.buildUrl(connector);
        this.playerData.setUuid(playerUuid);
        this.playerSummary.setDescription(playerUuid);
        this.sendGet(urlFinal, RequestMethod.PlayerByUUID);
    }

    /**
     * Sets the player UUID.
     * Cancels the pending timeout and requests the player unless it is the default UUID.
     * @param playerUuid Player UUID as assigned by the Pelvario system during creation.
     */
    public void setPlayerUuid(String playerUuid) {
        handler.removeCallbacks(timeoutRunnable); //The player arrived, so the timeout is no longer needed
        if (DebugFlags.debugLogs) Log.i("PelvarioSDK","Entered setPlayerUUID: " + playerUuid);
        if(!this.defaultPlayerUuid.equals(playerUuid))
            this.requestPlayer(playerUuid);
    }

    /**
     * Deprecated: Use requestPlayerUuidFromApp instead.
     * The given UUID is ignored and the player UUID is requested from the Pelvario App.
     * @param playerUuid Ignored.
     */
    @Deprecated
    public void setPlayerUuidDeprecated(String playerUuid) {
        this.requestPlayerUuidFromApp();
    }

    /**
     * Broadcast to request the selected player UUID to the Pelvario App.
     */
    public void requestPlayerUuidFromApp() {
        if (playerData.getUuid() == null) {
            playerData.setUuid(this.defaultPlayerUuid);
            playerSummary.setDescription(this.defaultPlayerUuid);
        }
        if (DebugFlags.receiversEnabled) {
            onResume();
        }
        handler.removeCallbacks(timeoutRunnable);
        handler.postDelayed(timeoutRunnable, timeout);
        Intent intent = new Intent("com.xamarin.ServicePelvario"); //Service to be started in the Pelvario App
        intent.putExtra("BroadCastToPelvario", "com.pelvario.android.sdk.ReceivePlayer"); //Action to broadcast the reply to
        context.startService(intent);
        if (DebugFlags.debugLogs) Log.i("PelvarioSDK", "Entered the getPlayerUUIDFromApp func. Waiting for reply.");
    }

    /**
     * Once the player is created, it reloads the player list for possible display.
     * @param statusCode HTTP status code of the response.
     * @param playerDataObject Response data.
     */
    void onPlayerCreated(int statusCode, JSONObject playerDataObject) {
        Log.i("PelvarioSDK", "--- New Player Created ---");
        this.refreshPlayerList();
        responseHandler.onPause2();
    }

    /**
     * Called upon an error to the request to create a new Player.
     * It debugs the error type returned by the endpoint in order to display the message to the developer.
     * @param error Error throwing the exception.
     * @param data Data received from the service.
     */
    void onPlayerCreateError(Throwable error, JSONObject data) {
        String message = "Error NewPlayer: Exception when connecting the server. Please, try again later.";
        try {
            int exceptionInt = ((HttpResponseException)error).getStatusCode();
            switch (exceptionInt) {
                case 401: message = "Error NewPlayer: The api username or api_key may be incorrect."; break;
                case 403: message = "Error NewPlayer: The nickname of the player already exists for the given parent/teacher"; break;
                case 500: message = "Internal Error NewPlayer: Please, try again later."; break;
                case 404: message = "Error NewPlayer: Wrong URL"; break;
                default: message = "Error NewPlayer: Could not excecute the request. Please, try again later."; break;
            }
        } catch (Exception e) {
        }
        Log.e("PelvarioSDK", message);
        responseHandler.onPauseMessage(message);
    }

    /**
     * Creates a new player with the default sex.
     * @param playerNickname Player nickname corresponding to a caracter enabled string.
     * @param playerAge Player age in months.
     */
    public void createPlayer(String playerNickname, int playerAge) {
        this.createPlayerWithSex(playerNickname, playerAge, "U");
    }

    /**
     * Creates a new player with a given sex and nickname.
     * @param playerNickname Player nickname corresponding to a caracter enabled string.
     * @param playerAge Player age in months.
     * @param playerSex Player sex for the new player. Valid values: U, B or G
     */
    public void createPlayerWithSex(String playerNickname, int playerAge, String playerSex) {
        String parentUrl; String urlFinal;
        if (this.contentAppUuid == null)
            responseHandler.onPauseMessage("Error: ContentApp cannot be null. Please, call the .setContentAppUUID(contentapp_uuid,responseHandler");
        else if (this.tutorData.getUuid() == null) //must be logged in
            responseHandler.onPauseMessage("Error: Cannot create a player without a tutor. If you want to create an Anonymous player, please call the newAnonymousPlayer function");
        else if (playerNickname == null)
            responseHandler.onPauseMessage("Error: Nickname cannot be empty.");
        else if (playerAge <= 0)
            responseHandler.onPauseMessage("Error: Months cannot be negative or 0.");
        else if (!(playerSex.equals("U")) && !(playerSex.equals("B")) && !(playerSex.equals("G")))
            responseHandler.onPauseMessage("Error: Sex can only be U, B or G.");
        else {
            parentUrl = this.apiPath + this.tutorPath + this.tutorData.getId() + "/";
            JSONObject playerJson = new JSONObject();
            try {
                playerJson.put("nickname", playerNickname);
                playerJson.put("months", playerAge);
                playerJson.put("tutor", parentUrl); //API V1: separate "tutor" field in the request
                playerJson.put("sex", playerSex);
                String playerContent = playerJson.toString();
                playerContent = playerContent.replace("\\", "");
                urlFinal = this.buildUrl(this.playerPath);
                this.sendPost(urlFinal, playerContent, RequestMethod.NewPlayer);
            } catch (JSONException e) {
                Log.e("PelvarioSDK", "JSONError when parsing new player.");
                responseHandler.onPauseMessage("JSONError when parsing new player.");
            }
        }
    }

    /**
     * Called upon successfully ending a request to retrieve a tutor from a Tutor ID associated to the player.
     * The function retrieves tutor basic data like the sex and finishes the selection of a player
     * @param statusCode HTTP status code of the response.
     * @param data Includes the type of tutor and other user relevant data.
     * @param origin String which debugs the route which called this function.
     */
    void onTutorFetched(int statusCode, JSONObject data, String origin) {
        try {
            this.tutorData.setId(data.getInt("id"));
            this.tutorData.setSex(data.get("sex").toString());
            this.tutorData.setUuid(data.get("userprofile_uuid").toString());
            responseHandler.onStop();
        } catch (JSONException e) {
            Log.e("PelvarioSDK", "JSONError when parsing player/tutor.");
            responseHandler.onStopMessage("JSONError when parsing player/tutor.");
        }
    }

    /**
     * Called upon errors on a request to retrieve a tutor from a Tutor ID associated to the player.
     * Notifies the handler depending on the route which requested the tutor.
     * @param error Error throwing the exception.
     * @param data Data received from the service.
     * @param origin Function which requested the tutor.
     */
    void onTutorFetchError(Throwable error, JSONObject data, String origin) {
        String message = "Error GetTutorById: Exception when connecting the server. Please, try again later.";
        try {
            int exceptionInt = ((HttpResponseException)error).getStatusCode();
            switch (exceptionInt) {
                case 401: message = "Error GetTutorById: The api username or api_key may be incorrect."; break;
                case 500: message = "Internal Error GetTutorById: Please, try again later."; break;
                case 404: message = "Error GetTutorById: Wrong URL. Tutor not obtained."; break;
                default: message = "Error GetTutorById: Could not excecute the request. Please, try again later."; break;
            }
        } catch (Exception e) {
        }
        Log.e("PelvarioSDK", message);
        if (origin.equals("newAnonymousPlayer")) responseHandler.onResumeMessage(message);
        else responseHandler.onStopMessage(message);
    }

    /**
     * Auxiliar function for requesting a specific tutor.
     * It takes the ID of a tutor.
     * @param tutorId User ID of the tutor requested at the database
     * @param origin Debugging string about where is it called from
     */
    private void requestTutor(int tutorId, String origin) {
        String connector = this.tutorPath + tutorId; //Path for specific tutor
        String urlFinal = this.buildUrl(connector);
        this.sendGet(urlFinal, RequestMethod.TutorByID);
    }

    /**
     * Called upon successfully creating a new anonymous player.
     * It stores the player data, requests its tutor and delivers the player summary.
     * @param statusCode HTTP status code of the response.
     * @param data Response with the new player's data
     */
    void onAnonymousPlayerCreated(int statusCode, JSONObject data) {
        try {
            this.playerData.setId(data.getInt("id"));
            this.playerData.setNickname(data.get("nickname").toString());
            this.playerData.setMonths(data.getInt("months"));
            this.playerData.setUuid(data.get("player_uuid").toString());
            this.playerData.setSex(data.get("sex").toString());
            String[] split = data.get("tutor").toString().split("/");
            this.playerData.setTutorId(Integer.parseInt(split[split.length - 1]));

            this.requestTutor(this.playerData.tutorId, "newAnonymousPlayer");

            this.playerSummary.setDescription(data.getString("player_uuid"));
            this.playerSummary.setCount(data.getInt("months"));
            this.playerSummary.setName(data.getString("nickname"));
            Log.i("PelvarioSDK", "--- New Anonymous Player Created ---");
            responseHandler.onItem(this.playerSummary);
        } catch (JSONException e) {
            Log.e("PelvarioSDK", "JSONError when parsing new anonymous player.");
            responseHandler.onResumeMessage("JSONError when parsing new anonymous player.");
        }
    }

    /**
     * Called upon unsuccessfully creating a new anonymous player.
     * @param error Error throwing the exception.
     * @param data Data received from the service.
     */
    void onAnonymousPlayerError(Throwable error, JSONObject data) {
        String message = "Error NewAnonymousPlayer: Exception when connecting the server. Please, try again later.";
        try {
            int exceptionInt = ((HttpResponseException)error).getStatusCode();
            switch (exceptionInt) {
                case 401: message = "Error NewAnonymousPlayer: The api username or api_key may be incorrect."; break;
                case 500: message = "Internal Error NewAnonymousPlayer: Please, try again later."; break;
                case 404: message = "Error NewAnonymousPlayer: Wrong URL"; break;
                default: message = "Error NewAnonymousPlayer: Could not excecute the request. Please, try again later."; break;
            }
        } catch (Exception e) {
        }
        Log.e("PelvarioSDK", message);
        responseHandler.onResumeMessage(message);
    }

    /**
     * Creates an anonymous player with the default sex.
     * The player nickname and age are necessary and only valid ages are acceptable
     * @param nickname Anonymous player's nickname
     * @param age Anonymous player's age in months
     */
    public void createAnonymousPlayer(String nickname, int age) {
        this.createAnonymousPlayerWithSex(nickname, age, "U");
    }

    /**
     * Creates an anonymous player.
     * The player nickname and age are necessary and only valid ages are acceptable
     * The sex may be specified
     * @param nickname Anonymous player's nickname
     * @param age Anonymous player's age in months
     * @param sex Sex of the player
     */
    public void createAnonymousPlayerWithSex(String nickname, int age, String sex) {
        String urlFinal, anonymousPlayerCred;
        if (nickname == null)
            responseHandler.onResumeMessage("Error: Nickname cannot be empty.");
        else if (age <= 0)
            responseHandler.onResumeMessage("Error: Months cannot be negative or 0.");
        else if (!(sex.equals("U")) && !(sex.equals("B")) && !(sex.equals("G")))
            responseHandler.onResumeMessage("Error: Sex can only be U, B or G.");
        else {
            JSONObject AnonymousPlayerJson = new JSONObject();
            try {
                AnonymousPlayerJson.put("nickname", nickname);
                AnonymousPlayerJson.put("months", age);
                AnonymousPlayerJson.put("sex", sex);
                anonymousPlayerCred = AnonymousPlayerJson.toString();
                urlFinal = this.buildUrl(this.playerPath);
                this.sendPost(urlFinal, anonymousPlayerCred, RequestMethod.NewAnonymousPlayer);
            } catch (JSONException e) {
                Log.e("PelvarioSDK", "JSONError when creating new anonymous player.");
                responseHandler.onResumeMessage("JSONError when creating new anonymous player.");
            }
        }
    }

    /**
     * Local auxiliar function: it looks the given UUID up in the player list and selects that player.
     * @param uuid Player UUID as assigned by the Pelvario Backend after player creation.
     */
    private void selectPlayerLocal(String uuid) {
        int index = 0; boolean playerSelected = false;
        while(playerSelected == false)
            if(playerList.get(index).getUuid().equals(uuid))
            {
                playerSelected = true;
                this.playerData=playerList.get(index);
                this.playerSummary.setName(playerList.get(index).getNickname());
                this.playerSummary.setCount(playerList.get(index).getMonths());
                this.playerSummary.setDescription(playerList.get(index).getUuid());
            }
            else
                index++;
    }

    /**
     * Called when successfully retrieving all the players of a tutor. It separates data into players, summaries and UUIDs.
     * @param statusCode HTTP status code of the response.
     * @param data Properties of the players obtained in a bulk
     */
    void onPlayerListRefreshed(int statusCode, JSONObject data) {
        try {
            this.playerSummaries.clear(); //Check that the arrays are empty in case of repeated calling
            this.playerList.clear();
            this.playerUuids.clear();
            JSONArray objects = data.getJSONArray("objects"); //Saves the JSONObject as an array
            for (int i = 0; i < objects.length(); i++) {
                JSONObject player = objects.getJSONObject(i);
                playerUuids.add(player.getString("player_uuid"));
                Frame frame=new Frame();
                frame.setNickname(player.get("nickname").toString());
                frame.setMonths(player.getInt("months"));
                frame.setId(player.getInt("id"));
                frame.setUuid(player.getString("player_uuid"));
                frame.setSex(player.get("sex").toString());
                frame.setTutorId(this.tutorData.getId()); //Tutor id
                this.playerList.add(frame);
                Metadata guiData = new Metadata();
                guiData.setName(player.get("nickname").toString());
                guiData.setCount(player.getInt("months"));
                guiData.setDescription(player.getString("player_uuid"));
                this.playerSummaries.add(guiData);
            }
            Log.i("PelvarioSDK", "--- Player List Refreshed ---");
            responseHandler.onItems(this.playerSummaries); //Deliver list of items to GUI
        } catch (JSONException e) {
            Log.e("PelvarioSDK", "JSONError when parsing updated player list.");
            responseHandler.onEndMessage("JSONError when parsing updated player list.");
        }
    }

    /**
     * Called when catching an error while retrieving all the players of a tutor. It redefines error messages from HTTP errors for each status code.
     * @param error The throwable error code
     * @param data The data body, if any.
     */
    void onPlayerListError(Throwable error, JSONObject data) {
        String message = "Error RefreshPlayerList: Exception when connecting the server. Please, try again later.";
        try {
            int exceptionInt = ((HttpResponseException)error).getStatusCode();
            switch (exceptionInt) {
                case 401: message = "Error RefreshPlayerList: Api username or api_key may be incorrect."; break;
                case 404: message = "Error RefreshPlayerList: Wrong URL."; break;
                case 500: message = "Internal Error RefreshPlayerList: Please, try again later."; break;
                default: message = "Error RefreshPlayerList: Could not excecute the request. Please, try again later."; break;
            }
        } catch (Exception e) {
        }
        Log.e("PelvarioSDK", message);
        responseHandler.onEndMessage(message);
    }

    /**
     * Retrieves all the players of a tutor and stores the data into the aforementioned arrays.
     * The functions triggers a callback after retrieving the data.
     */
    public void refreshPlayerList() {
        if(this.tutorData.getId() == -1)
            responseHandler.onEndMessage("Error: not logged yet.");
        else{
            String connector = this.playerPath;
            String urlFinal = this.buildUrl(connector)+"&tutor="+this.tutorData.getId();
            this.sendGet(urlFinal, RequestMethod.RefreshPlayers);
        }
    }

    /**
     * Returns the player summaries of the last refreshed list, or null if it is empty.
     */
    public List<Metadata> getPlayerList() { //guiList
        List<Metadata> temp;
        if(this.playerSummaries.isEmpty())
            temp = null;
        else
            temp = playerSummaries;
        return temp;
    }

    /**
     * Returns the metadata of the selected player, or null if no player is selected.
     * @return Metadata Selected player's metadata
     */
    public Metadata getSelectedPlayer() { //playersMetadata
        Metadata temp;
        if(playerSummary.getDescription()==null)
            temp = null;
        else
            temp = playerSummary;
        return temp;
    }

    /**
     * Selects a player after retrieving the list of players with their metadata.
     * @param uuid Player UUID of the player for which the gameplays will be created.
     */
    public void selectPlayer(String uuid) throws IllegalArgumentException {
        if (this.tutorData.getUuid() == null) //Must have a tutor
            throw new IllegalArgumentException("Error: Tutor not selected yet. Please, log in before selecting a player.");
        else if (!this.playerUuids.contains(uuid)) //post-refresh of the list
            throw new IllegalArgumentException("Error: The provided UUID didn't match any player.");
        else
            selectPlayerLocal(uuid);
    }

    //------------------------------------------
    // Gameplays
    //------------------------------------------

    /**
     * Called when successfully creating a gameplay after being called from the createGameplay function.
     * It stores the ID of the new gameplay.
     * @param statusCode HTTP status code of the response.
     * @param data Response with the gameplay ID.
     */
    void onGameplayCreated(int statusCode, JSONObject data) {
        try {
            this.playerGameplayId = data.getInt("id");
        } catch (JSONException e) {
            responseHandler.onResetMessage("JSON Exception. PlayerID: "+this.playerData.id+" . ContentAppId: "+this.contentAppId);
            resetGameplay();
        }
        responseHandler.onResume2();
    }

    /**
     * Called when an error is produced when creating a gameplay after being called from the createGameplay function.
     * It redefines error messages from HTTP errors for each status code.
     * @param error The throwable error code
     * @param data The data body, if any.
     */
    void onGameplayCreateError(Throwable error, JSONObject data) {
        String message = "Error CreateGameplay: Exception when connecting the server. Please, try again later.";
        resetGameplay(); //The gameplay was not done
        try {
            int exceptionInt = ((HttpResponseException)error).getStatusCode();
            switch (exceptionInt) {
                case 401: message = "Error CreateGameplay: The api username or api_key may be incorrect."; break;
                case 403: message = "Error CreateGameplay: Most likely wrote a wrong URL."; break;
                case 500: message = "Internal Error CreateGameplay: Please, try again later."; break;
                case 404: message = "Error CreateGameplay: Wrong URL."; break;
                default: message = "Error CreateGameplay: Could not excecute the request. Please, try again later."; break;
            }
        } catch (Exception e) {
        }
        Log.e("PelvarioSDK", message);
        responseHandler.onResetMessage(message);
    }

    /**
     * Creates a new gameplay within the ContentApp for the selected player.
     * If a gameplay is already open, it becomes the parent of the new one.
     */
    private void createGameplay() {
        String playerUuid = this.playerData.getUuid();
        JSONObject gameplaysJson = new JSONObject();
        try {
            gameplaysJson.put("contentapp_uuid", this.contentAppUuid);
            gameplaysJson.put("player_uuid", playerUuid);
            gameplaysJson.put("is_playing", true);
            if (this.gameplayUuid != null) {
                if(DebugFlags.debugLogs) Log.i("PelvarioSDK", "--- Stored previously existing Ebook Gameplay ---");
                gameplaysJson.put("parent_gp", this.gameplayUuid); //Chain connected with the previous one
                this.parentGameplayId = this.playerGameplayId;
                this.parentGameplayUuid = this.gameplayUuid;
                //Keep the parent device state and create a new one
                this.parentDeviceState = this.deviceState; //No reset
                this.parentGameplayState = this.gameplayState; //No reset
                this.deviceState = new GameplayReport(this.deviceVersion);
                this.gameplayState = new GameplayState();
            }
            this.gameplayUuid = UUID.randomUUID().toString().replace("-", ""); //Format without -
            gameplaysJson.put("gameplay_uuid", this.gameplayUuid);
            if(DebugFlags.debugLogs) Log.i("PelvarioSDK", "--- Creating new Gameplay  " + this.gameplayUuid + " ---");
            String playJsonAsString = gameplaysJson.toString();
            String gameplaysContent = playJsonAsString.replace("\\", "");
            String urlFinal = this.buildUrl(this.gameplayUuidPath);
            this.sendPost(urlFinal, gameplaysContent, RequestMethod.CreateGameplay);

            //Keep the last parent-able Gameplay
            if (this.playerGameplayId != -1) {
                this.parentGameplayId = this.playerGameplayId;
                this.parentGameplayUuid = this.gameplayUuid;
                //Keep the parent device state and create a new one
                this.parentDeviceState = this.deviceState; //No reset
                this.parentGameplayState = this.gameplayState; //No reset
                this.deviceState = new GameplayReport(this.deviceVersion);
                this.gameplayState = new GameplayState();
            }
        }catch(Exception e) {
            responseHandler.onResetMessage("JSON Exception. PlayerID: "+this.playerData.getUuid()+" . ContentAppId: "+this.contentAppUuid);
        }
    }

    /**
     * Opens up a gameplay within the selected ContentApp for some player after selecting a Subcontent.
     * The newly created gameplay is expected to be asociated with the receiving subcontent UUID.
     * @param subContentUUID Subcontent UUID for the selected subcontent whose gameplays will be created.
     */
    public void openGameplay(String subContentUUID) {
        if (subContentUUID == null)
            responseHandler.onResetMessage("Error: SubContent UUID not informed yet");
        else if (playerData.getUuid() == null)
            responseHandler.onResetMessage("Error: Player not selected yet.");
        else if (gameplayUuid != null)
            responseHandler.onResetMessage("Error: A Gameplay is alredy open. Please, close it before opening more gameplays.");
        else {
            this.subcontentUuid = subContentUUID;
            this.createGameplay(); //call to the API, with the response on the onGameplayCreated
        }
    }

    /**
     * Opens up a gameplay within the selected ContentApp for some player, for the content set with setContentUuid.
     */
    public void openGameplayForContent() {
        if (this.playerData.getUuid() == null)
            responseHandler.onResetMessage("Error: Player not selected yet.");
        else if(this.contentUuid == null)
            responseHandler.onResetMessage("Error: Content UUID not informed yet");
        else if (this.gameplayUuid != null)
            responseHandler.onResetMessage("Error: A Gameplay is alredy open. Please, close it before opening more gameplays.");
        else
            this.createGameplay(); //call to the API, with the response on the onGameplayCreated
    }

    /**
     * Called when successfully closing a gameplay.
     * It marks the ending of the close operations.
     * @param statusCode HTTP status code of the response.
     * @param data Response data.
     */
    void onGameplayClosed(int statusCode, JSONObject data) {
        responseHandler.onEnd();
    }

    /**
     * Called when an error during the close operation at the HTTP endpoint with a response happened.
     * It redefines error messages from HTTP errors for each status code.
     * @param error The throwable error code
     * @param data The data body, if any.
     */
    void onGameplayCloseError(Throwable error, JSONObject data) {
        String message = "Error CloseGameplay: Exception when connecting the server. Please, try again later.";
        try {
            int exceptionInt = ((HttpResponseException) error).getStatusCode();
            switch (exceptionInt) {
                case 401: message = "Error CloseGameplay: The api username or api_key may be incorrect."; break;
                case 403: message = "Error CloseGameplay: Most likely wrote a wrong URL."; break;
                case 500: message = "Internal Error CloseGameplay: Please, try again later."; break;
                case 404: message = "Error CloseGameplay: Wrong URL."; break;
                default: message = "Error CloseGameplay: Could not excecute the request. Please, try again later."; break;
            }
        } catch (Exception e) {
        }
        Log.e("PelvarioSDK", message);
        responseHandler.onRestartMessage(message);
    }

    /**
     * Finishes the current gameplay, as defined by the stored gameplay UUID, with a POST to the finish endpoint.
     */
    public void closeGameplay() {
        if(gameplayUuid==null)
            responseHandler.onRestartMessage("Error: Gameplay not created.");
        else {
            String restUrl = "finish/";
            String parentUrl = this.gameplayUuidPath + restUrl; //Path for finishing a gameplay by UUID
            JSONObject gameplayJson = new JSONObject();
            try {
                gameplayJson.put("gameplay_uuid", this.gameplayUuid);
                String gameplayString = gameplayJson.toString();
                String urlFinal = this.buildUrl(parentUrl);
                String finalPlayerUuid = gameplayString.replace("\\", "");
                Log.i("PelvarioSDK", "--- Gameplay Closed ---");
                this.sendPost(urlFinal, finalPlayerUuid, RequestMethod.CloseGameplay);
            } catch (JSONException e) {
                responseHandler.onRestartMessage("JSON Exception. PlayerUUID: "+this.playerData.getUuid());
            }
            this.resetGameplay();
        }
    }

    //------------------------------------------
    // Login
    //------------------------------------------

    /**
     * Called when successfully logging in. It stores the tutor data and refreshes the player list.
     * @param statusCode HTTP status code of the response.
     * @param tutor Response with the login information.
     */
    void onLoggedIn(int statusCode, JSONObject tutor) {
        try {
            JSONObject tutorDirectory = tutor.getJSONObject("profile");
            tutorData.setId(tutorDirectory.getInt("id"));
            tutorData.setUuid(tutorDirectory.get("userprofile_uuid").toString());
            tutorData.setSex(tutorDirectory.get("sex").toString());
            Log.i("PelvarioSDK", "--- Logged in ---");
            responseHandler.onFinish();
            this.refreshPlayerList();
        } catch (JSONException e) {
            Log.e("PelvarioSDK", "JSONError when parsing tutor at login.");
            responseHandler.onError("JSONError when parsing tutor at login.");
        }
    }

    /**
     * Called when logging in and an error happened. This function decyphers the type of error via its HTTP status code
     * @param error The throwable error code
     * @param errorData The data body, if any.
     */
    void onLoginError(Throwable error, JSONObject errorData) {
        String message = "Error Login: Exception when connecting the server. Please, try again later.";
        try {
            int exceptionInt = ((HttpResponseException) error).getStatusCode();
            switch (exceptionInt) {
                case 401: message = "Error Login: The username and password do not match in the database."; break;
                case 403: message = "Error Login: The credentials correspond to a user other than a tutor (parent/teacher), or the user is deactivated."; break;
                case 500: message = "Internal Error Login: Please, try again later."; break;
                case 404: message = "Error Login: Wrong URL."; break;
                default: message = "Error Login: Could not excecute the request. Please, try again later."; break;
            }
        } catch (Exception e) {
        }
        Log.e("PelvarioSDK", message);
        responseHandler.onError(message);
    }

    /**
     * Logs in a tutor with the given credentials.
     * @param username Username of the tutor panel's user.
     * @param password Password of the tutor panel's user.
     */
    public void login(String username, String password) {
        if (this.contentAppUuid == null && this.contentUuid == null)
            responseHandler.onError("Error: ContentApp cannot be null. Please, call the .setContentAppUUID(contentapp_uuid,responseHandler");
        else {
            JSONObject userJson = new JSONObject();
            try {
                userJson.put("username", username);
                userJson.put("password", password);
                String userCred = userJson.toString();
                String urlFinal = this.buildUrl(this.loginPath);
                this.sendPost(urlFinal, userCred, RequestMethod.Login);
            } catch (JSONException e) {
                Log.e("PelvarioSDK", "JSONError when preparing data for login.");
                responseHandler.onError("JSONError when preparing data for login.");
            }
        }
    }

    /**
     * Called when successfully logging out. It erases the tutor data and associated player data.
     * @param statusCode HTTP status code of the response.
     * @param Tutor Response data.
     */
    void onLoggedOut(int statusCode, JSONObject Tutor) {
        this.clearTutor();
        this.clearPlayersList();
        this.clearPlayer();
        this.clearTutorFields();

        responseHandler.onCancel();
    }

    /**
     * Called when the logout failed, warning the handler.
     * @param error The throwable error code
     * @param data The data body, if any.
     */
    void onLogoutError(Throwable error, JSONObject data) {
        String message = "Error Logout: Exception when connecting the server. Please, try again later.";
        try {
            int exceptionInt = ((HttpResponseException)error).getStatusCode();
            switch (exceptionInt) {
                case 401: message = "Error Logout: The Api user or the api_key are incorrect. Please, check you credentials."; break;
                case 500: message = "Internal Error Logout: Please, try again later."; break;
                default: message = "Error Logout: Cannot logout. Please, try again later."; break;
            }
        } catch (Exception e) {
        }
        Log.e("PelvarioSDK", message);
        responseHandler.onWarning(message);
    }

    /**
     * Logs out the current tutor.
     */
    public void logout() {
        Log.i("PelvarioSDK", "--- Logged out ---");
        String urlFinal = this.buildUrl(this.logoutPath);
        this.sendGet(urlFinal, RequestMethod.Logout);
    }

    //------------------------------------------
    // Validations
    //------------------------------------------

    /**
     * The function validates data by the category
     * @param category Category to validate
     * @param subcategory Subcategory to validate
     * @return ValidationStatus from the validation
     */
    private ValidationStatus validateElementSubcategory(String category, String subcategory) {
        return category.equals("polygon") && !this.gameplayState.shapes.contains(subcategory) ?
                ValidationStatus.InvalidElementSubcategory :
                category.equals("animal") && !this.gameplayState.animals.contains(subcategory) ?
                        ValidationStatus.InvalidElementSubcategory :
                        category.equals("person") && !this.gameplayState.ages.contains(subcategory) ?
                                ValidationStatus.InvalidElementSubcategory :
                                category.equals("object") && !this.gameplayState.objects.contains(subcategory) ?
                                        ValidationStatus.InvalidElementSubcategory :
                                        category.equals("puzzle") && !this.gameplayState.puzzles.contains(subcategory) ?
                                                ValidationStatus.InvalidElementSubcategory :
                                                category.equals("bodypart") && !this.gameplayState.bodyParts.contains(subcategory) ?
                                                        ValidationStatus.InvalidElementSubcategory :
                                                        category.equals("presence") && !this.gameplayState.presences.contains(subcategory) ?
                                                                ValidationStatus.InvalidElementSubcategory :
                                                                category.equals("plant") && !this.gameplayState.plants.contains(subcategory) ?
                                                                        ValidationStatus.InvalidElementSubcategory :
                                                                        category.equals("drawing") && !this.gameplayState.drawings.contains(subcategory) ?
                                                                                ValidationStatus.InvalidElementSubcategory :
                                                                                category.equals("musicalinstrument") && !this.gameplayState.instruments.contains(subcategory) ?
                                                                                        ValidationStatus.InvalidElementSubcategory :
                                                                                        category.equals("vehicle") && !this.gameplayState.vehicles.contains(subcategory) ?
                                                                                                ValidationStatus.InvalidElementSubcategory :
                                                                                                category.equals("clothing") && !this.gameplayState.clothing.contains(subcategory) ?
                                                                                                        ValidationStatus.InvalidElementSubcategory :
                                                                                                        ValidationStatus.Valid;
    }
    //------------------------------------------
    // Clearing variables
    //------------------------------------------

    /**
     * Clears variables of the Tutor that has logged in
     */
    private void clearTutor() {
        this.tutorData.id = -1;
        this.contentUuid = null;
        this.tutorData.uuid = null;
    }

    /**
     * Clears tutor's players list
     */
    private void clearPlayersList() {
        this.playerSummaries.clear();
        this.playerUuids.clear();
    }

    /**
     * Clears the last received player's data
     */
    private void clearPlayer() {
        this.playerData.setMonths(0);
        this.playerData.setNickname(null);
        this.playerData.setId(-1);
        this.playerData.setUuid(null);
        this.playerData.setSex("U");
        this.playerData.setTutorId(0);
        this.playerSummary.setDescription(null);
        this.playerSummary.setCount(0);
        this.playerSummary.setName(null);
    }

    /**
     * Clears tutor's data at the local variables
     */
    private void clearTutorFields() {
        this.tutorData.setId(-1);
        this.tutorData.setUuid(null);
        this.tutorData.setSex("U");
        this.tutorData.setPlayers(null);
    }

    /**
     * Reverts from a Gameplay to the previous session Gameplay, if any.
     */
    private void resetGameplay() {
        this.subcontentUuid = null;
        if(this.parentGameplayUuid != null) {
            this.gameplayUuid = this.parentGameplayUuid;
            this.playerGameplayId=this.parentGameplayId;
            this.gameplayState = this.parentGameplayState;
            this.deviceState = this.parentDeviceState;
        }
        else {
            this.gameplayUuid = null;
            this.playerGameplayId = -1;
        }
    }

    // Game Rawdata

    /**
     * Elapsed time since the start of the gameplay timer
     * @return Elapsed time in milliseconds, or 0 if the timer was not started
     */
    private long elapsedMillis() {
        return gameplayState.startTime != -1 ? System.currentTimeMillis() - gameplayState.startTime : 0;
    }

    /**
     * Triggers the start of the gameplay timer.
     * It stores the current Unix timestamp in milliseconds
     * The gameplay has to be alredy opened and the gameplay UUID must not be null
     */
    public ValidationStatus startGameplayTimer() {
        if (gameplayUuid == null) {
            if (DebugFlags.debugLogs) Log.w("PelvarioSDK", "Null Gameplay UUID sent");
            return ValidationStatus.GameplayNotCreated;
        }
        else {
            gameplayState.startTime = System.currentTimeMillis();
            return ValidationStatus.Valid;
        }
    }

    //Resets the ids, timers and counters of the gameplay state
    private void resetAnimationState() {
        gameplayState.elementIds.clear();
        gameplayState.soundIds.clear();
        gameplayState.startTime = -1;
        gameplayState.lastTime = -1;
        gameplayState.elementAppearTime = -1;
        gameplayState.tapNoObjectOrder = 0;
        gameplayState.tapOrder = 0;
        gameplayState.dragOrder = 0;
        gameplayState.draggedElementId = null;
        gameplayState.dragStartPosition = null;
        gameplayState.animationOrder = 0;
        gameplayState.animationsList.clear();
        gameplayState.openAnimations.clear();
    }

    /**
     * Sets the sucesses to the related item in the JSON dynamically
     *
     * @param successCount Number of successes
     */
    public ValidationStatus addSuccesses(int successCount){
        if (successCount<0) {
            if (DebugFlags.debugLogs) Log.w("PelvarioSDK", "Negative amount of successes");
            return ValidationStatus.NegativeInteger;
        } else {
            deviceState.setSuccess(successCount);
            return ValidationStatus.Valid;
        }
    }

    /**
     * Sets the fails to the related item in the JSON dynamically
     *
     * @param failCount Number of failures
     */
    public ValidationStatus addFailures(int failCount){
        if (failCount<0) {
            if (DebugFlags.debugLogs) Log.w("PelvarioSDK", "Negative amount of failures");
            return ValidationStatus.NegativeInteger;
        } else {
            deviceState.setFails(failCount);
            return ValidationStatus.Valid;
        }
    }

    /** Adds a single element after validating it, and adds it to the JSON report
     * accordingly to the format specified in JSON guide.<br/>
     * @param element element object containing information.
     * @return Validation status as ValidationStatus construct
     */
    public ValidationStatus addElement(Element element){
        if (element == null) {
            if (DebugFlags.debugLogs) Log.w("PelvarioSDK", "Added null Element");
            return ValidationStatus.EmptyElement;
        } else if(gameplayState.elementIds.contains(element.getName())) {
            if (DebugFlags.debugLogs) Log.w("PelvarioSDK", "Repeated element: " + element.getName());
            return ValidationStatus.NonUniqueElementId;
        } else if (element.getPosition().get(0) <= screenWidth && element.getPosition().get(1) <= screenHeight){
            if (element.getLayer() != null && !gameplayState.categories.contains(element.getLayer())) {
                if (DebugFlags.debugLogs) Log.w("PelvarioSDK", "Invalid Element category");
                element.setLayer("object");
                element.setLayerType("other");
            }
            if (element.getLayerType() != null && element.getLayer() != null && !validateElementSubcategory(element.getLayer(),element.getLayerType()).equals(ValidationStatus.Valid)) {
                if (DebugFlags.debugLogs)  Log.w("PelvarioSDK", "Invalid Element subcategory");
                element.setLayer("object");
                element.setLayerType("other");
            }
            if (!gameplayState.elementTypes.contains(element.getType())) {
                if (DebugFlags.debugLogs) Log.w("PelvarioSDK", "Invalid Element type");
                return ValidationStatus.InvalidElementType;
            } else if (!gameplayState.visualTypes.contains(element.getSubtype())) {
                if (DebugFlags.debugLogs) Log.w("PelvarioSDK", "Invalid Element subtype");
                return ValidationStatus.InvalidElementSubType;
            } else if (!gameplayState.dimensions.contains(element.getDimension())) {
                if (DebugFlags.debugLogs) Log.w("PelvarioSDK", "Invalid Element dimensions");
                return ValidationStatus.InvalidElementDimension;
            } else {
                long appears;
                if (gameplayState.elementAppearTime==-1) appears = elapsedMillis();
                else appears = gameplayState.elementAppearTime;
                gameplayState.elementIds.add(element.getName());
                JSONObject singleItem = new JSONObject();
                try {
                    singleItem.put("id", element.getName());
                    singleItem.put("type", element.getType());
                    singleItem.put("visual_type", element.getSubtype());
                    singleItem.put("dimension", element.getDimension());
                    JSONObject sizeReport = new JSONObject();
                    sizeReport.put("w", element.getSize().get(0));
                    sizeReport.put("h", element.getSize().get(1));
                    if (element.getSize().size() > 2) sizeReport.put("z", element.getSize().get(2));
                    singleItem.put("size", sizeReport);
                    putNullableField(singleItem, "color", element.getResource()); //can be null
                    singleItem.put("category", element.getLayer());
                    singleItem.put("subcategory", element.getLayerType());
                    singleItem.put("x_pos", element.getPosition().get(0));
                    singleItem.put("y_pos", element.getPosition().get(1));
                    if (element.getPosition().size() > 2) singleItem.put("z_pos", element.getPosition().get(2));
                    else singleItem.put("z_pos", 0);
                    singleItem.put("visibility", element.getVisibility());
                    singleItem.put("alpha", element.getAlpha());
                    singleItem.put("appears",appears);
                    JSONArray attributes = new JSONArray();
                    for (int i = 0; i< element.getAttributes().size(); i++)
                        attributes.put(this.dynamicFieldToJson(element.getAttributes().get(i)));
                    singleItem.put("extra_fields", attributes);
                    deviceState.addElement(singleItem);
                    if (DebugFlags.debugLogs) Log.i("PelvarioSDK", "Added element: '"+element.getName()+"'");
                } catch (JSONException e) {
                    Log.e("PelvarioSDK", "JSONError when adding single element from list.");
                    return ValidationStatus.JSONError;
                }
                return ValidationStatus.Valid;
            }
        } else {
            if (DebugFlags.debugLogs) Log.w("PelvarioSDK", "Element positions exceed the Device Screen");
            return ValidationStatus.InvalidElementPosition;
        }
    }

    /** Overloads the addElement for a List of elements, all with the same appear time<br/>
     * @param elements Elements list.
     * @return Validation status as a ValidationStatus construct.
     */
    public ValidationStatus addElements(List<Element> elements){
        if (!elements.isEmpty()) {
            gameplayState.elementAppearTime = this.elapsedMillis();
            for (int i = 0; i< elements.size(); i++) {
                ValidationStatus response = this.addElement(elements.get(i));
                if(response != ValidationStatus.Valid)
                    return response;
            }
            //Now the elements will be saved with different timestamps
            gameplayState.elementAppearTime = -1;
            return ValidationStatus.Valid;
        } else {
            if (DebugFlags.debugLogs) Log.w("PelvarioSDK", "Empty Elements array");
            return ValidationStatus.EmptyElement;
        }
    }

    /** Adds a single sound to the JSON report
     * accordingly to the format specified in JSON guide.<br/>
     * @param sound sound media object containing information
     * @return Validation status as ValidationStatus construct
     */
    public ValidationStatus addSound(ContentGroup sound){
        if (sound == null) {
            if (DebugFlags.debugLogs) Log.w("PelvarioSDK", "Null Sound");
            return ValidationStatus.EmptySound;
        } else if (gameplayState.soundIds.contains(sound.getName())) {
            if (DebugFlags.debugLogs) Log.w("PelvarioSDK", "Repeated sound id: " + sound.getName());
            return ValidationStatus.NonUniqueSoundId;
        } else {
            if (sound.getCategory() != null && !gameplayState.categories.contains(sound.getCategory())) {
                if (DebugFlags.debugLogs) Log.w("PelvarioSDK", "Invalid Sound category");
                sound.setCategory("object"); //Fall back to a default category
                sound.setSubtitle("other");
            }
            if (sound.getSubtitle() != null && sound.getCategory() != null && !validateElementSubcategory(sound.getCategory(),sound.getSubtitle()).equals(ValidationStatus.Valid)) {
                if (DebugFlags.debugLogs) Log.w("PelvarioSDK", "Invalid Sound subcategory");
                sound.setCategory("object");
                sound.setSubtitle("other");
            }
            long appears; //Time at which the sound appears
            if (gameplayState.elementAppearTime==-1) appears = elapsedMillis();
            else appears = gameplayState.elementAppearTime;
            gameplayState.soundIds.add(sound.getName());
            JSONObject singleItem = new JSONObject();
            try {
                singleItem.put("id", sound.getName());
                singleItem.put("category", sound.getCategory());
                singleItem.put("subcategory", sound.getSubtitle());
                singleItem.put("appears",appears);
                JSONArray attributes = new JSONArray();
                for (int i = 0; i< sound.getItems().size(); i++)
                    attributes.put(this.dynamicFieldToJson(sound.getItems().get(i)));
                singleItem.put("extra_fields", attributes);
                deviceState.addSound(singleItem);
                if (DebugFlags.debugLogs) Log.i("PelvarioSDK", "Added sound: '"+sound.getName()+"'");
            } catch (JSONException e) {
                Log.e("PelvarioSDK", "JSONError when adding single sound.");
                return ValidationStatus.JSONError;
            }
            return ValidationStatus.Valid;
        }
    }

    /** Overloads the addSound for a List of sounds <br/>
     * @param sounds Sounds list
     * @return Validation status as a ValidationStatus construct
     */
    public ValidationStatus addSounds(List<ContentGroup> sounds){
        if (sounds.isEmpty()) {
            if (DebugFlags.debugLogs) Log.w("PelvarioSDK", "Empty Sounds array");
            return ValidationStatus.EmptySoundsList;
        }
        gameplayState.elementAppearTime = this.elapsedMillis();
        for (int i = 0; i< sounds.size(); i++) {
            ValidationStatus response = this.addSound(sounds.get(i));
            if(response != ValidationStatus.Valid)
                return response;
        }
        //Now the elements will be saved with different timestamps
        gameplayState.elementAppearTime = -1;
        return ValidationStatus.Valid;
    }

    /**
     * Parses an individual field for the DynamicFields
     * @param dynamicField dynamic field to be parsed
     * @return Dynamic field JSON server reference
     */
    private JSONObject dynamicFieldToJson(Attribute dynamicField) throws JSONException {
        JSONObject singleItem = new JSONObject();
        try {
            singleItem.put("name", dynamicField.getName());
            singleItem.put("type", dynamicField.getType());
            if (dynamicField.getValue()!= null) singleItem.put("value", dynamicField.getValue());
            JSONArray dynamicFields = new JSONArray();
            for (int i = 0; i< dynamicField.getChildren().size(); i++)
                dynamicFields.put(this.dynamicFieldToJson(dynamicField.getChildren().get(i)));
            singleItem.put("fields", dynamicFields);
            singleItem.put("category", dynamicField.getCategory());
            singleItem.put("subcategory", dynamicField.getSubcategory());
        } catch (JSONException e) {
            Log.e("PelvarioSDK", "JSONError when parsing single dynamic field.");
            throw e;
        }
        return singleItem;
    }

    /** Adds a single dynamic field to the JSON report
     * accordingly to the format specified in JSON guide.<br/>
     * @param dynamicField dynamic field containing information
     * @return Validation status as ValidationStatus construct
     */
    public ValidationStatus addDynamicField(Attribute dynamicField){
        if (dynamicField == null) {
            if (DebugFlags.debugLogs) Log.w("PelvarioSDK", "Null DynamicField");
            return ValidationStatus.EmptyField;
        }
        else {
            if (dynamicField.getCategory() != null && !gameplayState.categories.contains(dynamicField.getCategory())) {
                if (DebugFlags.debugLogs) Log.w("PelvarioSDK", "Invalid DynamicField category");
                dynamicField.setCategory("object");
                dynamicField.setSubcategory("other");
            }
            if (dynamicField.getSubcategory() != null && dynamicField.getCategory() != null && !validateElementSubcategory(dynamicField.getCategory(),dynamicField.getSubcategory()).equals(ValidationStatus.Valid)) {
                if (DebugFlags.debugLogs) Log.w("PelvarioSDK", "Invalid DynamicField subcategory");
                dynamicField.setCategory("object");
                dynamicField.setSubcategory("other");
            }
            if (!gameplayState.dynamicFieldTypes.contains(dynamicField.getType())) {
                if (DebugFlags.debugLogs) Log.w("PelvarioSDK", "Invalid DynamicField type");
                return ValidationStatus.InvalidType;
            }
            else if (!Arrays.asList(new String[]{"dict", "list"}).contains(dynamicField.getType()) && dynamicField.getValue()==null) { //Dict and List only have childs and no values
                if (DebugFlags.debugLogs) Log.w("PelvarioSDK", "DynamicField's Value is null");
                return ValidationStatus.EmptyField;
            }
            else {
                try {
                    JSONObject singleItem = dynamicFieldToJson(dynamicField);
                    deviceState.addDynamicField(singleItem);
                } catch (JSONException e) {
                    Log.e("PelvarioSDK", "JSONError when adding single dynamic field.");
                    return ValidationStatus.JSONError;
                }
                return ValidationStatus.Valid;
            }
        }
    }

    /** Adds an array of dynamic fields
     * accordingly to the format specified in JSON guide.<br/>
     * @param dynamicFields List of dynamic fields
     * @return Validation status as a ValidationStatus construct
     */
    public ValidationStatus addDynamicFields(List<Attribute> dynamicFields){
        //Check that the list is not empty
        if (!dynamicFields.isEmpty()){
            for (int i = 0; i< dynamicFields.size(); i++) {
                ValidationStatus response = addDynamicField(dynamicFields.get(i));
                if(response != ValidationStatus.Valid)
                {
                    Log.e("PelvarioSDK", "Received error when adding single dynamic field from list: " + response);
                    return response;
                }
            }
            return ValidationStatus.Valid;
        } else {
            if (DebugFlags.debugLogs) Log.w("PelvarioSDK", "Empty DynamicFields array");
            return ValidationStatus.EmptyArray;
        }
    }

    // Dynamic Content functionality

    /**
     * Adds an animation with a predefined duration in milliseconds
     * The start time is the elapsed gameplay time, or the shared appear time when added from a list.
     * @param animation Animation object to be added
     * @return Validation status from the function
     */
    public ValidationStatus addAnimation(Animation2 animation) {
        if (animation == null) {
            if (DebugFlags.debugLogs) Log.w("PelvarioSDK", "Null animation");
            return ValidationStatus.EmptyAnimation;
        } else if (!gameplayState.elementIds.contains(animation.getName())){
            if (DebugFlags.debugLogs) Log.w("PelvarioSDK", "Animation not related to any valid element");
            return ValidationStatus.AnimationNoElementRelated;
        } else if (!gameplayState.soundIds.contains(animation.getTarget()) && animation.getTarget()!=null) {
            if (DebugFlags.debugLogs) Log.w("PelvarioSDK", "Sound related to animation does not exist");
            return ValidationStatus.AnimationNoSoundRelated;
        } else if (animation.getStartPosition().get(0) <= screenWidth && animation.getStartPosition().get(1) <= screenHeight) {
            if (animation.getEndPosition().get(0) <= screenWidth && animation.getEndPosition().get(1) <= screenHeight) {
                if (!gameplayState.animationTypes.contains(animation.getType())) {
                    if (DebugFlags.debugLogs) Log.w("PelvarioSDK", "Invalid Animation type");
                    return ValidationStatus.InvalidAnimationType;
                } else {
                    long appears;
                    if (gameplayState.elementAppearTime == -1) appears = elapsedMillis();
                    else appears = gameplayState.elementAppearTime;
                    gameplayState.animationOrder++;
                    JSONObject singleItem = new JSONObject();
                    try {
                        singleItem.put("element_id",animation.getName());
                        singleItem.put("st_x", animation.getStartPosition().get(0));
                        singleItem.put("st_y", animation.getStartPosition().get(1));
                        if (animation.getStartPosition().size() > 2) singleItem.put("st_z", animation.getStartPosition().get(2));
                        else singleItem.put("st_z", 0);
                        singleItem.put("end_x", animation.getEndPosition().get(0));
                        singleItem.put("end_y", animation.getEndPosition().get(1));
                        if (animation.getEndPosition().size() > 2)
                            singleItem.put("end_z", animation.getEndPosition().get(2));
                        else
                            singleItem.put("end_z", 0);
                        singleItem.put("order", gameplayState.animationOrder);
                        singleItem.put("type", animation.getType());
                        singleItem.put("happens_start", appears);
                        singleItem.put("happens_end", appears + animation.getDuration());
                        singleItem.put("max_x", animation.getRepeatCount());
                        singleItem.put("max_y", animation.getDelay());
                        JSONArray animationFields = new JSONArray();
                        for (int i = 0; i < animation.getKeyframes().size(); i++)
                            animationFields.put(this.dynamicFieldToJson(animation.getKeyframes().get(i)));
                        singleItem.put("extra_fields", animationFields);
                        deviceState.addAnimation(singleItem);
                    } catch (JSONException e) {
                        Log.e("PelvarioSDK", "JSONError when adding single element from list.");
                        return ValidationStatus.JSONError;
                    }
                    return ValidationStatus.Valid;
                }
            } else {
                if (DebugFlags.debugLogs) Log.w("PelvarioSDK", "Animation's end position exceeds device size");
                return ValidationStatus.InvalidAnimationPosition;
            }
        } else {
            if (DebugFlags.debugLogs) Log.w("PelvarioSDK", "Animation's start position exceeds device size");
            return ValidationStatus.InvalidAnimationPosition;
        }
    }

    /** Adds an array of animations, all with the same start time
     * accordingly to the format specified in JSON guide.<br/>
     * @param animations List of Animations .<br/>
     * @return Validation status as a ValidationStatus construct
     */
    public ValidationStatus addAnimations(List<Animation2> animations){
        //Check that the list is not empty
        if (!animations.isEmpty()) {
            gameplayState.elementAppearTime = this.elapsedMillis();
            for (int i = 0; i< animations.size(); i++) {
                ValidationStatus response = addAnimation(animations.get(i));
                if(response != ValidationStatus.Valid)
                    return response;
            }
            gameplayState.elementAppearTime = -1;//Now the elements will be saved with different timestamps
            return ValidationStatus.Valid;
        } else {
            if (DebugFlags.debugLogs) Log.w("PelvarioSDK", "Empty Animations array");
            return ValidationStatus.EmptyAnimation;
        }
    }

    /**
     * Starts an animation that is later finished with endAnimation.
     * The animation data is stored in the list of open animations.
     * @param elementId Unique identifier for the content media element
     * @param startPosition Start Position
     * @param animationType Animation type
     */
    public ValidationStatus startAnimation(String elementId, List<Integer> startPosition, String animationType) {
        if (!gameplayState.elementIds.contains(elementId.toLowerCase(locale))){
            if(DebugFlags.debugLogs) Log.w("PelvarioSDK", "Animation not related to any valid element");
            return ValidationStatus.AnimationNoElementRelated;
        } else if (startPosition.get(0) <= screenWidth && startPosition.get(1) <= screenHeight) {
            if (!gameplayState.animationTypes.contains(animationType)) {
                if(DebugFlags.debugLogs) Log.w("PelvarioSDK", "Invalid Animation type");
                return ValidationStatus.InvalidAnimationType;
            } else {
                gameplayState.animationOrder++; //The element_id will be the same, but each animation will obtain a different order
                gameplayState.openAnimations.add(elementId.toLowerCase(locale));
                gameplayState.animationsList.add(new Segment(elementId.toLowerCase(locale), startPosition, animationType, elapsedMillis(), gameplayState.animationOrder));
                return ValidationStatus.Valid;
            }
        } else {
            if(DebugFlags.debugLogs) Log.w("PelvarioSDK", "Animation's start position exceeds device size");
            return ValidationStatus.InvalidAnimationPosition;
        }
    }

    /**
     * Ends the started animations of an element.
     * The finished animation is removed from the animationsList and added to the report
     * @param elementId Unique identifier of the element.
     * @param soundId Unique identifier of the sound, or "NO-SOUND".
     * @param endPosition End of the animation movements.
     * @param includeEndPosition If the end position is included in the report
     */
    private ValidationStatus endAnimationInternal(String elementId, String soundId, List<Integer> endPosition, boolean includeEndPosition) {
        if (!gameplayState.elementIds.contains(elementId.toLowerCase(locale))){
            if(DebugFlags.debugLogs) Log.w("PelvarioSDK", "Animation not related to any valid element");
            return ValidationStatus.AnimationNoElementRelated;
        }
        else if (!gameplayState.openAnimations.contains(elementId.toLowerCase(locale))) {
            if(DebugFlags.debugLogs) Log.w("PelvarioSDK", "Unstarted Animation");
            return ValidationStatus.UnstartedAnimation;
        }
        else if ((soundId.equals("NO-SOUND") || gameplayState.soundIds.contains(soundId.toLowerCase(locale)))) {
            if (includeEndPosition) {
                if (endPosition.get(0) <= screenWidth && endPosition.get(1) <= screenHeight)
                {
                    if (endPosition.size() <= 1)
                    {
                        if (DebugFlags.debugLogs) Log.w("PelvarioSDK", "Invalid Animation end position");
                        return ValidationStatus.InvalidAnimationPosition;
                    }
                }
                else {
                    if (DebugFlags.debugLogs) Log.w("PelvarioSDK", "Animation's end position exceeds device size");
                    return ValidationStatus.InvalidAnimationPosition;
                }
            }
            for (int i = 0; i < gameplayState.animationsList.size(); i++) {
                if (gameplayState.animationsList.get(i).getElementId().equals(elementId.toLowerCase(locale))) {
                    JSONObject singleItem = new JSONObject();
                    try {
                        singleItem.put("element_id",gameplayState.animationsList.get(i).getElementId());
                        if (!soundId.equals("NO-SOUND"))
                            singleItem.put("sound_id", soundId.toLowerCase(locale));
                        singleItem.put("st_x", gameplayState.animationsList.get(i).getStartPosition().get(0));
                        singleItem.put("st_y", gameplayState.animationsList.get(i).getStartPosition().get(1));
                        if (gameplayState.animationsList.get(i).getStartPosition().size() > 2)
                            singleItem.put("st_z", gameplayState.animationsList.get(i).getStartPosition().get(2));
                        else
                            singleItem.put("st_z", 0);
                        if (includeEndPosition) {
                            if (endPosition.size() != gameplayState.animationsList.get(i).getStartPosition().size()) {
                                if(DebugFlags.debugLogs) Log.w("PelvarioSDK", "Dimensions do not match between Start and Finish positions.");
                                return ValidationStatus.UnmatchedArrayDimensions;
                            }
                            singleItem.put("end_x", endPosition.get(0));
                            singleItem.put("end_y", endPosition.get(1));
                            if (endPosition.size() > 2)
                                singleItem.put("end_z", endPosition.get(2));
                            else
                                singleItem.put("end_z", 0);
                        }
                        singleItem.put("order", gameplayState.animationsList.get(i).getOrder());
                        singleItem.put("type", gameplayState.animationsList.get(i).getType());
                        singleItem.put("happens_start", gameplayState.animationsList.get(i).getTimestamp());
                        singleItem.put("happens_end", elapsedMillis());
                        gameplayState.animationsList.remove(i);
                        deviceState.addAnimation(singleItem);
                    } catch (JSONException e) {
                        Log.e("PelvarioSDK", "JSONError when ending animation.");
                        return ValidationStatus.JSONError;
                    }
                }
            }
            return ValidationStatus.Valid;
        } else {
            if (DebugFlags.debugLogs) Log.w("PelvarioSDK", "Sound related to animation does not exist");
            return ValidationStatus.AnimationNoSoundRelated;
        }
    }

    /**
     * Ends the started animations of an element.
     * @param elementId Unique identifier of the element.
     * @param soundId Unique identifier of the sound.
     * @param endPosition End of the animation movements.
     */
    public ValidationStatus endAnimation(String elementId, String soundId, List<Integer> endPosition) {
        return endAnimationInternal(elementId, soundId, endPosition, true);
    }

    /**
     * Ends the started animations of an element, with no sound.
     * @param elementId Unique identifier of the element.
     * @param endPosition End of the animation movements.
     */
    public ValidationStatus endAnimationNoSound(String elementId, List<Integer> endPosition) {
        return endAnimation(elementId, "NO-SOUND", endPosition);
    }

    /**
     * Ends the started animations of an element, with no sound and no end position.
     * @param elementId Unique identifier of the element.
     */
    public ValidationStatus endAnimationWithoutPosition(String elementId) {
        return endAnimationInternal(elementId, "NO-SOUND", new ArrayList<Integer>(), false);
    }

    /**
     * Ends all the still open animations
     */
    private void endOpenAnimations() {
        for(int i = 0; i < gameplayState.openAnimations.size(); i++) {
            this.endAnimationWithoutPosition(gameplayState.openAnimations.get(i));
        }
    }

    // Playability

    /**Adds a target: a pair of an element and its goal element.
     * Both elements must have been declared and must differ.
     * @param goals Pair of element and goal.
     * @return Validation status
     */
    public ValidationStatus addTarget(NamePair goals) {
        if(!gameplayState.elementIds.contains(goals.getKey())) {
            if (DebugFlags.debugLogs) Log.w("PelvarioSDK", "Target element '" + goals.getKey() + "' has not been declared");
            return ValidationStatus.TargetNoElementRelated;
        }
        else if (!gameplayState.elementIds.contains(goals.getValue())){
            if (DebugFlags.debugLogs) Log.w("PelvarioSDK", "Target goal '" + goals.getValue() + "' has not been declared");
            return ValidationStatus.TargetNoElementRelated;
        }
        else if (goals.getValue().equalsIgnoreCase(goals.getKey())) {
            if(DebugFlags.debugLogs) Log.w("PelvarioSDK", "Target element '" + goals.getKey() + "' is the same than the goal");
            return ValidationStatus.SelfReferencedTarget;
        }
        else {
            try {
                JSONObject singleItem = new JSONObject();
                singleItem.put("element_id",goals.getKey());
                singleItem.put("goal",goals.getValue());
                deviceState.addTarget(singleItem);
            } catch (JSONException e) {
                Log.e("PelvarioSDK", "JSONError when setting a new target.");
                return ValidationStatus.JSONError;
            }
            return ValidationStatus.Valid;
        }
    }

    /**
     * Adds an array of Targets.
     * @param goalPairs Collection of Target pairs.
     * @return Validation status as a ValidationStatus construct.
     */
    public ValidationStatus addTargets(List<NamePair> goalPairs){
        if (!goalPairs.isEmpty()) {
            for (int i = 0; i< goalPairs.size(); i++) {
                ValidationStatus response = this.addTarget(goalPairs.get(i));
                if(response != ValidationStatus.Valid)
                    return response;
            }
            return ValidationStatus.Valid;
        } else {
            if (DebugFlags.debugLogs) Log.w("PelvarioSDK", "Empty Targets array");
            return ValidationStatus.EmptyTarget;
        }
    }

    /**
     * Sets the list of elements to be evaluated
     * @param elements Element IDs to be evaluated
     * @return Validation status as ValidationStatus construct
     */
    public ValidationStatus addEvaluate(List<String> elements) {
        if(!elements.isEmpty()) {
            JSONArray evaluateList = new JSONArray();
            for (int i = 0; i < elements.size(); i++) {
                if(!gameplayState.elementIds.contains(elements.get(i).toLowerCase(locale)))
                {
                    if (DebugFlags.debugLogs) Log.w("PelvarioSDK", "Evaluate Element '" + elements.get(i).toLowerCase(locale)+ "' has not been declared");
                    return ValidationStatus.EvaluateNoElementRelated;

                }
                evaluateList.put(elements.get(i).toLowerCase(locale));
            }
            deviceState.setEvaluate(evaluateList);
            return ValidationStatus.Valid;
        } else {
            if (DebugFlags.debugLogs) Log.w("PelvarioSDK", "Empty Evaluate array");
            return ValidationStatus.EmptyEvaluate;
        }
    }

    /**
     * Registers a tap on an object, without sound.
     * @param elementId Caracterizes the item touched
     * @param output Output of the touch
     * @param context Context of the touch
     * @return Validation status as ValidationStatus construct
     */
    public ValidationStatus tapOnObjects(String elementId, String output, List<Attribute> context) {
        return tapOnObjectsWithSound(elementId,output,"NO-SOUND",context);

    }
    /**
     * Validates a tap on an object and adds the event to the JSON
     */
    public ValidationStatus tapOnObjectsWithSound(String elementId, String outputState, String soundId, List<Attribute> context) {
        if(!gameplayState.elementIds.contains(elementId.toLowerCase(locale)))
            {if (DebugFlags.debugLogs) Log.w("PelvarioSDK", "TapOnObjects element '" + elementId.toLowerCase(locale) + "' has not been declared");
            return ValidationStatus.TapNoElementRelated;}
        else if (!soundId.equals("NO-SOUND") && !gameplayState.soundIds.contains(soundId.toLowerCase(locale)))
            {if (DebugFlags.debugLogs) Log.w("PelvarioSDK", "TapOnObjects sound '" + soundId.toLowerCase(locale) + "' has not been declared");
            return ValidationStatus.TapNoSoundRelated;}
        else if (!gameplayState.outputs.contains(outputState.toLowerCase(locale)))
            {if(DebugFlags.debugLogs) Log.w("PelvarioSDK", "Invalid TapOnObjects output. Allowed values: 'success', 'error' and 'none'");
            return ValidationStatus.InvalidOutput;}
        else return this.addTapOnObject(elementId, outputState, soundId, context);
    }

    /**
     * Serializes the taps over the objects
     * @param elementId Caracterizes the item touched
     * @param outputState Output of the touch
     * @param soundId Sound related to the tap. Must be declared previously
     * @param context Contextual information
     * @return Validation status as ValidationStatus construct
     */
    private ValidationStatus addTapOnObject(String elementId, String outputState, String soundId, List<Attribute> context) {
        try {
            gameplayState.tapOrder++; //To keep a relationship of the samples
            JSONObject singleItem = new JSONObject();
            singleItem.put("element_id",elementId.toLowerCase(locale));
            singleItem.put("order",gameplayState.tapOrder);
            if (!soundId.equals("NO-SOUND")) singleItem.put("sound_id",soundId.toLowerCase(locale));
            singleItem.put("happens", elapsedMillis());
            singleItem.put("output", outputState);
            JSONArray contextNested = new JSONArray();
            for (int i = 0; i< context.size(); i++) contextNested.put(this.dynamicFieldToJson(context.get(i)));
            singleItem.put("extra_fields", contextNested);
            deviceState.addTapOnObject(singleItem);
        } catch (JSONException e) {
            Log.e("PelvarioSDK", "JSONError when adding single tap on object.");
            return ValidationStatus.JSONError;
        }
        return ValidationStatus.Valid;
    }

    /**
     * Registers a tap that points at no object, without sound.
     * @param point x and y coordinates of the tap
     * @param outputState Output of the touch
     * @return Validation status as ValidationStatus construct
     */
    public ValidationStatus tapNoObjects(List<Integer> point, String outputState) {
        return this.tapNoObjectsWithSound(point,outputState,"NO-SOUND");
    }

    /**
     * Registers a tap that points at no object.
     * @param point x and y coordinates of the tap
     * @param outputState Output of the touch
     * @param soundId Sound related to the tap. Must be declared previously
     * @return Validation status as ValidationStatus construct
     */
    public ValidationStatus tapNoObjectsWithSound(List<Integer> point, String outputState, String soundId) {
        return this.tapNoObjectsWithExtras(point,outputState,soundId,new ArrayList<Attribute>());
    }
    /**
     * Registers a tap that points at no object, with extra fields.
     * @param point x and y coordinates of the tap
     * @param outputState Output of the touch
     * @param soundId Sound related to the tap. Must be declared previously
     * @param context Contextual information
     * @return Validation status as ValidationStatus construct
     */
    public ValidationStatus tapNoObjectsWithExtras(List<Integer> point, String outputState, String soundId, List<Attribute> context) {
        if (point.get(0)<0 || point.get(0)>this.screenWidth || point.get(1)<0 || point.get(1)>this.screenHeight) {
            if (DebugFlags.debugLogs) Log.w("PelvarioSDK", "TapNoObjects position exceeds device size");
            return ValidationStatus.InvalidTapPosition;
        }
        else if (!soundId.equals("NO-SOUND") && !gameplayState.soundIds.contains(soundId.toLowerCase(locale)))
            {if (DebugFlags.debugLogs) Log.w("PelvarioSDK", "TapNoObjects sound '" + soundId.toLowerCase(locale) + "' has not been declared");
            return ValidationStatus.TapNoSoundRelated;}
        else if (!gameplayState.outputs.contains(outputState.toLowerCase(locale)))
            {if(DebugFlags.debugLogs) Log.w("PelvarioSDK", "Invalid TapNoObjects output. Allowed values: 'success', 'error' and 'none'");
             return ValidationStatus.InvalidOutput;}
        else {
            gameplayState.tapNoObjectOrder++; //To keep a relationship of the samples
            JSONObject singleItem = new JSONObject();
            try {
                singleItem.put("order",gameplayState.tapNoObjectOrder);
                if (!soundId.equals("NO-SOUND")) singleItem.put("sound_id",soundId.toLowerCase(locale));
                singleItem.put("x_pos", point.get(0));
                singleItem.put("y_pos", point.get(1));
                singleItem.put("happens", elapsedMillis());
                singleItem.put("output", outputState.toLowerCase(locale));
                JSONArray contextNested = new JSONArray();
                for (int i = 0; i< context.size(); i++) contextNested.put(this.dynamicFieldToJson(context.get(i)));
                singleItem.put("extra_fields", contextNested);
                deviceState.addTapNoObject(singleItem);
            } catch (JSONException e) {
                Log.e("PelvarioSDK", "JSONError when adding a single tap no object.");
                return ValidationStatus.JSONError;
            }
            return ValidationStatus.Valid;
        }
    }

    /**
     * Dragging control
     * @param elementId Element identifier
     * @param touchedPoint Point where the touch happened
     * @return Validation status as ValidationStatus construct
     */
    public ValidationStatus startDragging(String elementId, List<Integer> touchedPoint) {
        if (touchedPoint.get(0)<0 || touchedPoint.get(0)>this.screenWidth || touchedPoint.get(1)<0 || touchedPoint.get(1)>this.screenHeight)
        {
            if(DebugFlags.debugLogs) Log.w("PelvarioSDK", "Dragging start position exceeds device size");
            return ValidationStatus.InvalidDraggingPosition;
        }
        else
        {
            if (!this.gameplayState.elementIds.contains(elementId.toLowerCase(locale)))
            {
                if (DebugFlags.debugLogs) Log.w("PelvarioSDK", "Dragging element has not been declared");
                return ValidationStatus.DraggingNoElementRelated;
            }
            else
            {
                this.gameplayState.draggedElementId = elementId.toLowerCase(locale);
                this.gameplayState.dragStartPosition = touchedPoint;
                this.gameplayState.lastTime = this.elapsedMillis();
                return ValidationStatus.Valid;
            }
        }
    }

    /**
     * Finishes the current dragging, without max position.
     * @param effectivePoint Latest position where the drag is ended
     * @param context Context of the game
     * @param outputState Output of the game
     * @param soundId Sound that emits as a result, if any.
     * @return Validation status as ValidationStatus construct
     */
    public ValidationStatus finishDragging(List<Integer> effectivePoint, String outputState, String soundId, List<Attribute> context) {
        return this.finishDraggingWithMax(effectivePoint, outputState, soundId,0,0, context);
    }

    /**
     * Finishes the current dragging.
     * @param effectivePoint Latest position where the drag is ended
     * @param outputState Output of the game
     * @param soundId Sound that emits as a result, if any.
     * @param maxX Maximum x position reached by the drag, or 0
     * @param maxY Maximum y position reached by the drag, or 0
     * @param context Context of the game
     * @return Validation status as ValidationStatus construct
     */
    public ValidationStatus finishDraggingWithMax(List<Integer> effectivePoint, String outputState, String soundId, int maxX, int maxY, List<Attribute> context) {

        //Checks for the values
        if (effectivePoint.get(0)<0 || effectivePoint.get(0)>this.screenWidth || effectivePoint.get(1)<0 || effectivePoint.get(1)>this.screenHeight)
        {
            if (DebugFlags.debugLogs) Log.w("PelvarioSDK", "Dragging end position exceeds device size");
            return ValidationStatus.InvalidDraggingPosition;
        }
        else if ((maxX<0 || maxY<0))
        {
            if (DebugFlags.debugLogs) Log.w("PelvarioSDK", "Dragging max position should not have negative values");
            return ValidationStatus.InvalidMaxPosition;
        }
        else if ((maxX>this.screenWidth || maxY>this.screenHeight))
        {
            if(DebugFlags.debugLogs) Log.w("PelvarioSDK", "Dragging max position is exceeding the device size");
            return ValidationStatus.InvalidMaxPosition;
        }
        else if (this.gameplayState.lastTime<=0) //No start
        {
            if(DebugFlags.debugLogs) Log.w("PelvarioSDK", "Dragging not started");
            return ValidationStatus.UnstartedDragging;
        }
        else if (!soundId.equals("NO-SOUND") && !this.gameplayState.soundIds.contains(soundId.toLowerCase(locale)))
        {
            if(DebugFlags.debugLogs) Log.w("PelvarioSDK", "Dragging sound has not been declared");
            return ValidationStatus.DraggingNoSoundRelated;
        }
        else if ( !gameplayState.outputs.contains(outputState.toLowerCase(locale))) {
            if(DebugFlags.debugLogs) Log.w("PelvarioSDK", "Invalid Dragging output. Allowed values: 'success', 'error' and 'none'");
            return ValidationStatus.InvalidOutput;
        }
        else {
            if(DebugFlags.debugLogs) Log.w("PelvarioSDK", "Finish dragging passed conditions");
            long finishTime = this.elapsedMillis();
            JSONObject singleItem = new JSONObject();

            this.gameplayState.dragOrder++;
            if(DebugFlags.debugLogs) Log.w("PelvarioSDK", "Finish dragging: order "+this.gameplayState.dragOrder);

            try {
                singleItem.put("element_id", this.gameplayState.draggedElementId);
                if (!soundId.equals("NO-SOUND")) singleItem.put("sound_id",soundId.toLowerCase(locale));
                singleItem.put("st_x", this.gameplayState.dragStartPosition.get(0));
                singleItem.put("st_y", this.gameplayState.dragStartPosition.get(1));

                if (this.gameplayState.dragStartPosition.size() > 2) singleItem.put("st_z", this.gameplayState.dragStartPosition.get(2));
                else singleItem.put("st_z", 0);

                singleItem.put("end_x",effectivePoint.get(0));
                singleItem.put("end_y", effectivePoint.get(1));

                if (effectivePoint.size() == this.gameplayState.dragStartPosition.size())
                    if (effectivePoint.size() > 2) singleItem.put("end_z", effectivePoint.get(2));
                    else singleItem.put("end_z", 0);
                else throw new IllegalArgumentException("Mismatch between Start and Finish dimensions. Please, change dimmensions adding null cordinates if necesary");

                singleItem.put("order", this.gameplayState.dragOrder);
                if (maxX!=0 && maxY!=0){ //The max position is only sent when given
                        singleItem.put("max_x", maxX);
                        singleItem.put("max_y", maxY);
                }
                singleItem.put("happens_start", this.gameplayState.lastTime);
                singleItem.put("happens_end", finishTime);
                singleItem.put("output", outputState);

                if(DebugFlags.debugLogs) Log.w("PelvarioSDK", "Finish dragging output "+outputState);

                JSONArray contextNested = new JSONArray();
                for (int i = 0; i< context.size(); i++)
                    contextNested.put(this.dynamicFieldToJson(context.get(i)));
                singleItem.put("extra_fields", contextNested);
                deviceState.addDragging(singleItem);
            } catch (JSONException e) {
                Log.e("PelvarioSDK", "JSONError when finishing dragging.");
                return ValidationStatus.JSONError;
            } catch (Exception e){
                Log.e("PelvarioSDK", "Exception "+e.getClass().getName()+" when finishing dragging: "+e.getMessage());
            }
            this.resetDragging();
        }
        return ValidationStatus.Valid;
    }

    /**
     * Resets the drag state so the last one is not repeated
     */
    private void resetDragging() {
        this.gameplayState.draggedElementId = null; //Finish dragging
        this.gameplayState.dragStartPosition.clear();
        this.gameplayState.lastTime = 0;
    }

// Rawdata HTTP Callbacks

    // Video rawdata

    /**
     * Called upon a success operation resolved by an HTTP endpoint with a response.
     * It notifies the handler.
     * @param statusCode HTTP status code of the response @unused
     * @param data Not used
     */
    void onVideoRawdataSent(int statusCode, JSONObject data) {
        responseHandler.onReset();
    }

    /**
     * Called upon an error during the video rawdata operation at the HTTP endpoint with a response happened.
     * It redefines error messages from HTTP errors for each status code.
     * @param error The throwable error code
     * @param data The data body, if any.
     */
    void onVideoRawdataError(Throwable error, JSONObject data) {
        String message;
        try {
            int exceptionInt = ((HttpResponseException) error).getStatusCode();
            switch (exceptionInt) {
                case 400: message = "Error SendVideoRawData: " + data; break;
                case 401: message = "Error SendVideoRawData: You are not authorized. Api username or api_key may be incorrect."; break;
                case 403: message = "Error SendVideoRawData: Most likely wrote a wrong URL. Please, check the URL and try again."; break;
                case 500: message = "Internal Error SendVideoRawData: Please, try again later."; break;
                case 404: message = "Error SendVideoRawData: Wrong URL."; break;
                default: message = "Error SendVideoRawData: Could not excecute the request. Please, try again later."; break;
            }
        } catch (Exception e) {
            message = "Error SendVideoRawData: " + error.getClass().getName() + " when connecting the server. Please, try again later.";
        }
        Log.e("PelvarioSDK", message);
        responseHandler.onSkipMessage(message);
    }

    /**
     * Sends a video rawdata to the backend.
     * @param viewTime Elapsed time of video viewed by the user
     * @param pause Number of times a pause event happened during video viewing
     * @param rewind Number of times a rewind event happened during video viewing
     * @param forward Number of times a forward event happened during video viewing
     * @param replay Number of times a replay event happened during video viewing
     */
    public void sendVideoRawdata(int viewTime, int pause, int rewind, int forward, int replay) {
        if(this.screenWidth==0 || this.screenHeight==0)
            responseHandler.onSkipMessage("Error: The device dimmensions must be setted before calling the sendVideoRawdata.");
        else if(this.contentUuid == null)
            responseHandler.onSkipMessage("Error: The content uuid is not valid.");
        else if(this.playerData.getUuid()==null)
            responseHandler.onSkipMessage("Error: The player is not selected yet.");
        else if(viewTime<0)
            responseHandler.onSkipMessage("Error: The view_time cannot be negative");
        else if(pause<0)
            responseHandler.onSkipMessage("Error: The pause cannot be negative");
        else if(rewind<0)
            responseHandler.onSkipMessage("Error: The rewind cannot be negative");
        else if(forward<0)
            responseHandler.onSkipMessage("Error: The forward cannot be negative");
        else if(replay<0)
            responseHandler.onSkipMessage("Error: The replay cannot be negative");
        else
        {
            JSONObject gameplayReport = new JSONObject(); //Payload to send
            JSONObject backendData = new JSONObject(); //Data field payload content
            JSONObject jsonDimensions = new JSONObject(); //Dimensions

            try {
                jsonDimensions.put("w", this.screenWidth);
                jsonDimensions.put("h", this.screenHeight);
                backendData.put("legacy", this.deviceVersion);
                backendData.put("view_time", viewTime);
                backendData.put("pause", pause);
                backendData.put("rewind", rewind);
                backendData.put("forward", forward);
                backendData.put("replay", replay);
                backendData.put("device", jsonDimensions);
                //Does not have gameplay (subcontent) UUIDs
                gameplayReport.put("player_uuid",this.playerData.uuid);
                gameplayReport.put("content_uuid",this.contentUuid);
                gameplayReport.put("content_subtype","video");
                gameplayReport.put("data", backendData);

                String gameplayReportString = gameplayReport.toString();

                if(DebugFlags.debugLogs) Log.d("PelvarioSDK", "-- Video Rawdata --");
                if(DebugFlags.debugLogs) Log.d("PelvarioSDK", gameplayReport.toString());
                String urlFinal = this.buildUrl(this.rawDataPath);
                this.sendPost(urlFinal, gameplayReportString, RequestMethod.SendVideoRawdata);
            } catch (JSONException e) {
                Log.e("PelvarioSDK", "JSONError when preparing RawData.");
                responseHandler.onSkipMessage("JSONError when preparing RawData.");
            }
        }
    }

    // ebook rawdata

    /**
     * Called upon a success operation resolved by an HTTP endpoint with a response.
     * It notifies the handler.
     * @param statusCode HTTP status code of the response @unused
     * @param data Not used
     */
    void onEbookRawdataSent(int statusCode, JSONObject data) {
        responseHandler.onSkip();
    }

    /**
     * Called upon an error during the ebook rawdata operation at the HTTP endpoint with a response happened.
     * It redefines error messages from HTTP errors for each status code.
     * @param error The throwable error code
     * @param data The data body, if any.
     */
    void onEbookRawdataError(Throwable error, JSONObject data) {
        String message;
        try {
            int exceptionInt = ((HttpResponseException) error).getStatusCode();
            switch (exceptionInt) {
                case 400: message = "Error SendEbookRawData: " + data; break;
                case 401: message = "Error SendEbookRawData: You are not authorized. Api username or api_key may be incorrect."; break;
                case 403: message = "Error SendEbookRawData: Most likely wrote a wrong URL. Please, check the URL and try again."; break;
                case 500: message = "Internal Error SendEbookRawData: Please, try again later."; break;
                case 404: message = "Error SendEbookRawData: Wrong URL."; break;
                default: message = "Error SendEbookRawData: Could not excecute the request. Please, try again later."; break;
            }
        } catch (Exception e) {
            message = "Error SendEbookRawData: " + error.getClass().getName() + " when connecting the server. Please, try again later.";
        }
        Log.e("PelvarioSDK", message);
        responseHandler.onCancelMessage(message+"--"+this.toString());
    }

    /**
     * Sends an ebook rawdata to the backend; it only works if a gameplay is open.
     * The device state and the gameplay state are reset upon completion
     * @param numPage Number of the page.
     * @param textContent If there is text content
     * @param readMyself If the text content was read by oneself
     */
    public void sendEbookRawdata(int numPage, boolean textContent, boolean readMyself) {
        if (this.gameplayUuid==null)
            responseHandler.onCancelMessage("Error: gameplay_uuid can not be null");
        else if(this.contentAppUuid==null)
            responseHandler.onCancelMessage("Error: contentapp_uuid can not be null");
        else if(this.contentUuid==null)
            responseHandler.onCancelMessage("Error: content_uuid can not be null");
        else if (numPage <= 0)
            responseHandler.onCancelMessage("Error: Num page cannot be negative or 0.");
        else {
            JSONObject gameplayReport = new JSONObject(); //Payload to send

            try {
                this.deviceState.elapsedTime = this.elapsedMillis();
                this.endOpenAnimations();
                deviceState.setNumPage(numPage);
                deviceState.setText(textContent);
                deviceState.setReadMySelf(readMyself);
                String body = deviceState.buildPageReport();
                if (body != null){
                    if(DebugFlags.debugLogs) Log.d("PelvarioSDK", body);
                }

                JSONObject data = deviceState.getReport();

                gameplayReport.put("player_uuid",this.playerData.uuid);
                gameplayReport.put("content_uuid", this.contentUuid);
                gameplayReport.put("contentapp_uuid", this.contentAppUuid);
                gameplayReport.put("gameplay_uuid",this.gameplayUuid);
                gameplayReport.put("content_subtype","ebook");
                gameplayReport.put("data", data);

                String gameplayReportString = gameplayReport.toString();

                String urlFinal = this.buildUrl(this.rawDataPath);
                if(DebugFlags.debugLogs) Log.d("PelvarioSDK", "-- Ebook Rawdata --");
                if(DebugFlags.debugLogs) Log.d("PelvarioSDK", gameplayReport.toString());
                this.sendPost(urlFinal, gameplayReportString, RequestMethod.SendEbookRawdata);
                this.deviceState.reset();
                this.resetAnimationState();
            } catch (JSONException e) {
                Log.e("PelvarioSDK", "JSONError when preparing RawData.");
                responseHandler.onCancelMessage("JSONError when preparing RawData.");
            }
        }
    }

    // game rawdata HTTP Callbacks

    /**
     * Called upon a success operation resolved by an HTTP endpoint with a response.
     * It notifies the handler.
     * @param statusCode HTTP status code of the response @unused
     * @param data Not used
     */
    void onGameRawdataSent(int statusCode, JSONObject data) {
        responseHandler.onRestart();
    }

    /**
     * Called upon an error during the game rawdata operation at the HTTP endpoint with a response happened.
     * It redefines error messages from HTTP errors for each status code.
     * @param error The throwable error code
     * @param data The data body, if any.
     */
    void onGameRawdataError(Throwable error, JSONObject data) {
        String message;
        try {
            int exceptionInt = ((HttpResponseException) error).getStatusCode();
            switch (exceptionInt) {
                case 400: message = "Error SendGameRawData: " + data.toString(); break;
                case 401: message = "Error SendGameRawData: You are not authorized. Api username or api_key may be incorrect."; break;
                case 403: message = "Error SendGameRawData: Most likely wrote a wrong URL. Please, check the URL and try again."; break;
                case 500: message = "Internal Error SendGameRawData: Please, try again later."; break;
                case 404: message = "Error SendGameRawData: Wrong URL."; break;
                default: message = "Error SendGameRawData: Could not excecute the request. Please, try again later."; break;
            }
        } catch (Exception e) {
            message = "Error SendGameRawData: " + error.getClass().getName() + " when connecting the server. Please, try again later.";
        }
        Log.e("PelvarioSDK", message);
        responseHandler.onFinishMessage(message);
    }

    /**
     * Sends the current game rawdata to the server and resets the device state and the gameplay state.
     */
    public void sendGameRawdata() {
        if (this.gameplayUuid==null)
            responseHandler.onFinishMessage("Error: gameplay_uuid can not be null");
        else if(this.subcontentUuid==null)
            responseHandler.onFinishMessage("Error: subcontent_uuid can not be null");
        else if(this.contentAppUuid==null)
            responseHandler.onFinishMessage("Error: contentapp_uuid can not be null");
        else {
            JSONObject gameplayReport = new JSONObject();
            try {
                this.deviceState.elapsedTime = this.elapsedMillis();
                this.endOpenAnimations();
                String body = this.deviceState.buildReport();
                if (body != null){
                    if(DebugFlags.debugLogs) Log.d("PelvarioSDK", body);
                }

                //Obtain the data from the current device state
                JSONObject data = this.deviceState.getReport();
                gameplayReport.put("player_uuid",this.playerData.uuid);
                gameplayReport.put("contentapp_uuid", this.contentAppUuid);
                gameplayReport.put("subcontent_uuid", this.subcontentUuid);
                gameplayReport.put("gameplay_uuid", this.gameplayUuid);
                gameplayReport.put("content_subtype", "game");
                gameplayReport.put("data", data);

                String gameplayReportString = gameplayReport.toString();

                String urlFinal = this.buildUrl(this.rawDataPath);
                if (DebugFlags.debugLogs) Log.d("PelvarioSDK", "-- Game Rawdata --");
                if (DebugFlags.debugLogs) Log.d("PelvarioSDK", gameplayReport.toString());
                this.sendPost(urlFinal, gameplayReportString, RequestMethod.SendGameRawdata);

                this.deviceState.reset();
                this.resetAnimationState();
            } catch (JSONException e) {
                Log.e("PelvarioSDK", "JSONError when preparing RawData.");
                responseHandler.onFinishMessage("JSONError when preparing RawData.");
            }
        }
    }

    //------------------------------------------
    // Gameplay state
    //------------------------------------------

    ///Holds the ids, timers, counters and validation lists of the current gameplay.
    private class GameplayState {
        ///Ids of the declared elements
        List<String> elementIds = new ArrayList<String>();
        ///Ids of the declared sounds
        List<String> soundIds = new ArrayList<String>();
        ///The gameplay epoch in Unix Time, to which the rest of the times are relative.
        long startTime;
        ///Start time of the current drag.
        long lastTime;
        /// Appear time of the element.
        long elementAppearTime = -1;
        ///Order of taps on objects within the gameplay.
        int tapOrder = 0;
        ///Order of taps on no objects within the gameplay.
        int tapNoObjectOrder = 0;
        ///Order of drags on objects within the gameplay.
        int dragOrder = 0;
        ///Start position of the drag
        List<Integer> dragStartPosition;
        ///Element being dragged.
        String draggedElementId = null;
        ///Order of animations.
        int animationOrder = 0;

        // pre-defined terms and abreviations
        ///Possible values of the categories attribute of an object
        List<String> categories = Arrays.asList("polygon","animal","person","object","puzzle","bodypart","presence","plant","drawing","text","maths","musicalinstrument","vehicle","clothing");
        ///Possible values of the categories attribute of a polygon
        List<String> shapes = Arrays.asList("line","square","triangle","circle","rhombus","pentagon","star","freeshape","noshape");
        ///Possible values of the categories attribute of an animal
        List<String> animals = Arrays.asList("bear","cat","bird","bat","chicken","cow","crab","dog","goat","goose","horse","mouse","owl","pig","hipo","fish","hedgehog","rabbit","monkey","jellyfish","tiger","dolphin","crow","bird","panda","sheep","snake","skunk","squirrel","turkey","wolf");
        ///Possible values of the categories attribute of a person
        List<String> ages = Arrays.asList("adult","child","baby");
        ///Possible values of the categories attribute of an object
        List<String> objects = Arrays.asList("cup","glass","toy","paper","balloon","cake","card","glasses","objective","cutlery","case","other");
        ///Possible values of the categories attribute of a puzzle
        List<String> puzzles = Arrays.asList("piece","puzzle_position","top","top_left","top_right","left","right","bottom","bottom_left","bottom_right","center");
        ///Possible values of the categories attribute of a bodypart
        List<String> bodyParts = Arrays.asList("arm","body","head","eyes","mouth","ear","leg","hair","nose","tail");
        ///Possible values of the categories attribute of a presence
        List<String> presences = Arrays.asList("absent");
        ///Possible values of the categories attribute of a plant
        List<String> plants = Arrays.asList("flower","grass","tree");
        ///Possible values of the categories attribute of a drawing
        List<String> drawings = Arrays.asList("draw","color");
        ///Possible values of the categories attribute of a musicalinstrument
        List<String> instruments = Arrays.asList("guitar","flute","drum","violin");
        ///Possible values of the categories attribute of a clothing
        List<String> clothing = Arrays.asList("shirt","shorts","swimsuit","towel","socks","pants");
        ///Possible values of the categories attribute of a vehicle
        List<String> vehicles = Arrays.asList("ship","plane","train","bike","car","bus");

        // validation lists
        ///Possible values of the type attribute of an element
        List<String> elementTypes = Arrays.asList("static_object", "animated_object");
        ///Possible values of the subtypes attribute of an element
        List<String> visualTypes = Arrays.asList("photo_object", "draw_object", "picture_object");
        ///Possible values of the dimensions attribute of an element
        List<String> dimensions = Arrays.asList("2D", "2.5D", "3D");
        ///Registering the valid categories of animation
        List<String> animationTypes = Arrays.asList("LINEAR_TRANSLATION","NON_LINEAR_TRANSLATION","SPIN","FADE_IN","FADE_OUT");
        ///Possible value of the dynamic field type attribute
        List<String> dynamicFieldTypes = Arrays.asList("int","string","float","bool","constant","list","dict");
        ///Possible outputs of a touch
        List<String> outputs = Arrays.asList("success", "error", "none");
        ///Open animations
        List<String> openAnimations = new ArrayList<String>();
        ///Yet to be finished animation segments
        List<Segment> animationsList = new ArrayList<Segment>();
    }
}
