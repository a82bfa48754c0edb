package com.pelvario.android.sdk.constants;

/**
 * The kind of a queued request. Rows store its name and read it back with valueOf, so the names
 * must stay as they are.
 */
public enum RequestMethod {
    ContentAppByUUID, PlayerByUUID, TutorByID, Logout, RefreshPlayers, CreateGameplay, Login,
    NewAnonymousPlayer, NewPlayer, CloseGameplay, SendEbookRawdata, SendGameRawdata, SendVideoRawdata
}
