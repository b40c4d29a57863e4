/*
 * An empty final class with no members or behaviour.
 */
package app.mealplan4;

public final class Placeholder {
}
