package meals;

/**
 * The meal split bar that app.progress.ItemsLambda is built with next to the MealSplitBarCard's
 * arguments. ItemsLambda accepts it and does not keep it, so it carries nothing here (guess).
 */
public final class MealSplitBar {
}
