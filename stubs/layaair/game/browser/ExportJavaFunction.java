package layaair.game.browser;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * STAND-IN for the LayaAir engine, which is not rebuilt: records, by callback name, the last
 * value sent back to the script.
 */
public class ExportJavaFunction {
    public static final Map<String, Object> callbacks = new LinkedHashMap<>();

    /**
     * Ignores cls and keeps only the latest value per method name; LayaAir delivers every value to
     * the script.
     */
    public static void CallBackToJS(Class<?> cls, String method, Object value) {
        callbacks.put(method, value);
    }
}
