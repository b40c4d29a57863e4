/*
 * Declares six public static final int constants as compile-time values; the class has no methods
 * or other state.
 */
package app.constants.codes;

public final class ObfuscatedCodes {
    public static final int CODE_1 = 1272798810;
    public static final int CODE_2 = 1816412492;
    public static final int CODE_3 = -1326804817;
    public static final int CODE_4 = 396699664;
    public static final int CODE_5 = -1494761254;
    public static final int CODE_6 = 2024574487;
}
