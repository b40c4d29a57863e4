/*
 * Offers one prebuilt Instance through INSTANCE; the class itself holds no state.
 */
package app.core.callbacks2;

public final class Instance {

    public static final Instance INSTANCE = new Instance();
}
