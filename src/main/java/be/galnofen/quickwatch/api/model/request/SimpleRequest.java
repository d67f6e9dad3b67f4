/*
 * Builds a parameterless request whose command string is used as both its id and its method. The
 * constants cover library clean and scan plus input navigation. For example, new
 * SimpleRequest(COMMAND_UP) sends id and method "Input.Up".
 */
package be.galnofen.quickwatch.api.model.request;

public class SimpleRequest extends KodiRequest {

    public static final String COMMAND_CLEAN_LIB = "VideoLibrary.Clean";

    public static final String COMMAND_SCAN_LIB = "VideoLibrary.Scan";

    public static final String COMMAND_UP = "Input.Up";

    public static final String COMMAND_DOWN = "Input.Down";

    public static final String COMMAND_LEFT = "Input.Left";

    public static final String COMMAND_RIGHT = "Input.Right";

    public static final String COMMAND_SELECT = "Input.Select";

    public static final String COMMAND_BACK = "Input.Back";

    public static final String COMMAND_HOME = "Input.Home";

    public static final String COMMAND_INFO = "Input.Info";

    public static final String COMMAND_MENU = "Input.ContextMenu";


    public SimpleRequest(final String command) {
        // Because the id is the command itself, two identical commands carry the same id.
        super(command, command);
    }
}
