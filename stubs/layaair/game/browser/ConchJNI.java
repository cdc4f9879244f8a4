package layaair.game.browser;

import java.util.ArrayList;
import java.util.List;

/**
 * STAND-IN for the LayaAir engine, which is not rebuilt: records the scripts it is sent.
 */
public class ConchJNI {
    public static final List<String> scripts = new ArrayList<>();

    /**
     * Only records the script; LayaAir's RunJS runs it in the engine.
     */
    public static void RunJS(String script) {
        scripts.add(script);
    }
}
