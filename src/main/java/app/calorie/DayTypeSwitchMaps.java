/*
 * Builds, once at class initialization, a table mapping DayType slots 0 to 3 to the numbers 1 to
 * 4, published through the public static array. Each write sits in its own try that ignores
 * NoSuchFieldError, so a failing slot stays zero.
 */
package app.calorie;

public abstract class DayTypeSwitchMaps {
    public static final int[] $SwitchMap$app$calorie$DayType;

    static {
        // The length follows the DayType constant count, so writing index 3 needs at least four
        // constants; a shorter enum throws ArrayIndexOutOfBoundsException, which these catches do
        // not handle.
        int[] dayTypeMap = new int[DayType.values().length];
        try {
            dayTypeMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            DayType dayType = DayType.WEEKEND_KCAL;
            dayTypeMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            DayType dayType = DayType.WEEKEND_KCAL;
            dayTypeMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            DayType dayType = DayType.WEEKEND_KCAL;
            dayTypeMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$calorie$DayType = dayTypeMap;
        // Built but never stored in a field
        int[] visibilityMap = new int[VisibilityState.values().length];
        try {
            visibilityMap[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            VisibilityState state = VisibilityState.HIDDEN;
            visibilityMap[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            VisibilityState state = VisibilityState.HIDDEN;
            visibilityMap[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            VisibilityState state = VisibilityState.HIDDEN;
            visibilityMap[4] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            VisibilityState state = VisibilityState.HIDDEN;
            visibilityMap[5] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
