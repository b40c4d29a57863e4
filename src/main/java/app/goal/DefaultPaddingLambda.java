/*
 * Supplies padding inside a composition. Invoking it with a Composer opens a replace group and
 * reads the current insets through ExposedDropdownMenuDefaults.current. It converts them with
 * PaddingModKt.toPadding and returns PaddingValues that are zero at start, top and end, with the
 * insets' bottom as the bottom padding.
 */
package app.goal;

import androidx.compose.runtime.Composer;

import app.insets.ColorDefaults;
import androidx.compose.material3.ExposedDropdownMenuDefaults;
import app.insets.PaddingModKt;
import androidx.compose.foundation.layout.PaddingValues;

import java.util.WeakHashMap;

import kotlin.jvm.functions.Function2;

public final class DefaultPaddingLambda implements Function2 {
    /**
     * Single shared instance built once in the static initializer.
     */
    public static final DefaultPaddingLambda INSTANCE;

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composerScope = (Composer) composerArg;
        Composer composer = (Composer) composerScope;
        // This group must be closed by endReplaceGroup before returning, so the composer's groups
        // stay balanced.
        composer.startReplaceGroup(1700959488);
        float zero = 0;
        WeakHashMap weakHashMap = ColorDefaults.cache;
        float bottom = PaddingModKt.toPadding(ExposedDropdownMenuDefaults.current(composer).insets, composer).bottom();
        PaddingValues paddingValues = new PaddingValues(zero, zero, zero, bottom);
        composer.endReplaceGroup();
        return paddingValues;
    }

    static {
        DefaultPaddingLambda defaultPaddingLambda = new DefaultPaddingLambda();
        INSTANCE = defaultPaddingLambda;
    }
}
