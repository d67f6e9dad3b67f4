/*
 * Extends SimpleRequest with params naming playerid 1, for player commands such as stop and
 * play/pause.
 */
package be.galnofen.quickwatch.api.model.request;

import hugo.weaving.DebugLog;

public class SimplePlayerRequest extends SimpleRequest {

    public static final String COMMAND_STOP = "Player.Stop";
    public static final String COMMAND_PLAY_PAUSE = "Player.PlayPause";

    public class Params {

        /**
         * Every instance targets player 1; no constructor changes this value.
         */
        public int playerid = 1;
    }

    public Params params = new Params();

    @DebugLog
    public SimplePlayerRequest(final String command) {
        super(command);
    }
}
