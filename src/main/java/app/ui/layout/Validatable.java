/*
 * One-method contract for asking whether something is ready.
 */
package app.ui.layout;

public interface Validatable {
    boolean isReady();
}
