/*
 * Memberless marker interface implemented by the weight and calorie-deficit change events.
 */
package app.goal;

public interface GoalChangeEvent {
}
