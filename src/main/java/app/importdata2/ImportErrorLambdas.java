/*
 * Builds one shared composable lambda when the class initialises, from ContentSlot.slotInstance,
 * under a fixed group key without tracking.
 */
package app.importdata2;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.ComposableLambda;

public abstract class ImportErrorLambdas {
    public static final ComposableLambda errorLambda;

    static {
        ContentSlot composableLambdaInstance = ContentSlot.slotInstance;
        errorLambda = ComposableLambdaKt.composableLambdaInstance(-1351437678, false, composableLambdaInstance);
    }
}
