package unnamed;

/** Helpers of the generated toString methods: append the last value and the closing text. */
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
}
