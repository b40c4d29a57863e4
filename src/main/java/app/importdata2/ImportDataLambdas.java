/*
 * Builds one shared composable lambda when the class initialises, by wrapping
 * ContentSlot.itemInstance under a fixed group key without tracking.
 */
package app.importdata2;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.ComposableLambda;

public abstract class ImportDataLambdas {
    public static final ComposableLambda importLambda;

    static {
        ContentSlot composableLambdaInstance = ContentSlot.itemInstance;
        importLambda = ComposableLambdaKt.composableLambdaInstance(112300888, false, composableLambdaInstance);
    }
}
