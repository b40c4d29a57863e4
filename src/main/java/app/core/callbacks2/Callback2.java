/*
 * Declares a callback with a single method that takes no argument and returns nothing.
 */
package app.core.callbacks2;

public interface Callback2 {
    void run();
}
