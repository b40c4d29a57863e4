/*
 * Builds tables in the static initializer that map enum ordinals to switch case numbers. Each
 * table is sized from values(), so each ordinal in range has a slot that starts at 0, which is the
 * default case. Every store sits inside a NoSuchFieldError catch, so a missing constant only
 * leaves its slot at 0.
 */
package app.ui.callbacks3;

public abstract class ExerciseSwitchMap {
    public static final int[] $SwitchMap$app$ui$callbacks3$ExerciseTrackingMode;

    // Maps enum ordinals to switch case indexes; only the second table is published.
    static {
        int[] trackingModeMap = new int[ExerciseTrackingMode.values().length];
        try {
            // HEALTH_CONNECT maps to case 1 and DONT_USE_EXERCISE_LEVEL to case 2; every other
            // ordinal stays 0.
            trackingModeMap[ExerciseTrackingMode.HEALTH_CONNECT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            trackingModeMap[ExerciseTrackingMode.DONT_USE_EXERCISE_LEVEL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        int[] levelOptionMap = new int[ExerciseLevelOption.values().length];
        try {
            levelOptionMap[5] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$ui$callbacks3$ExerciseTrackingMode = levelOptionMap;
    }
}
