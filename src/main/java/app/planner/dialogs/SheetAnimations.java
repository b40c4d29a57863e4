/*
 * Holds one composable lambda wrapping SpacerItem.instance, created once at class load with a
 * fixed key and tracked set to false.
 */
package app.planner.dialogs;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.ComposableLambda;

public abstract class SheetAnimations {
    public static final ComposableLambda expandSpring;
    static {
        SpacerItem spacerItem = SpacerItem.instance;
        expandSpring = ComposableLambdaKt.composableLambdaInstance(1966713297, false, spacerItem);
    }
}
