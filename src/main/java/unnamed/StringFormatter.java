package unnamed;

import android.util.Log;

/**
 * Helpers of the generated toString methods (append the last value and the closing text) and of
 * debug logging.
 */
public final class StringFormatter {
    private StringFormatter() {
    }

    public static String appendDoubleWithSuffix(StringBuilder sb, double value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendIntWithSuffix(int value, String suffix, StringBuilder sb) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    /** prefix followed by text, as the serving names "1/2 " + unit are built. */
    public static String format(String prefix, String text) {
        return prefix + text;
    }

    /** Logs prefix + value under tag at debug level. */
    public static void logConcatenated(String prefix, String value, String tag) {
        Log.d(tag, prefix + value);
    }
}
