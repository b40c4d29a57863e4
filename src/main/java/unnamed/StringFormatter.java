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

    /** prefix followed by value, e.g. an error's message after its description. */
    public static String format(String prefix, Object value) {
        return prefix + value;
    }

    /** The message of a rejected size: the texts and the two sizes in order. */
    public static String format(String widthText, int width, int height, String heightText, String suffix) {
        return widthText + width + heightText + height + suffix;
    }

    /** The parts one after another, e.g. "12" + "." + "5". */
    public static String concat(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }

    /** The parts one after another, e.g. amount, " " and unit. */
    public static String join(Object... parts) {
        return concat(parts);
    }

    /** text followed by suffix, e.g. "12.5 %". */
    public static String appendSuffix(String text, String suffix) {
        return text + suffix;
    }

    public static String appendWithSuffix(int value, String suffix, StringBuilder sb) {
        return appendIntWithSuffix(value, suffix, sb);
    }

    public static String appendAndBuild(int value, String suffix, StringBuilder sb) {
        return appendIntWithSuffix(value, suffix, sb);
    }

    public static String buildString(StringBuilder sb, double value, String suffix) {
        return appendDoubleWithSuffix(sb, value, suffix);
    }

    /** sb, then the flag and the closing text, e.g. "...(isVisible=" + true + ")". */
    public static String buildString(StringBuilder sb, boolean value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    /** Logs prefix + value under tag at debug level. */
    public static void logConcatenated(String prefix, String value, String tag) {
        Log.d(tag, prefix + value);
    }
}
