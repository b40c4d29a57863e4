/*
 * Holds two shared padding providers that differ only by kind. Invoking either one with a Composer
 * opens a replace group and reads the current insets through ExposedDropdownMenuDefaults.current.
 * It converts them with PaddingModKt.toPadding and returns PaddingValues that are zero at start,
 * top and end, with the insets' bottom as the bottom padding. Both branches compute the same value
 * and differ only in their group key.
 */
package app.sync.state;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;

import app.insets.ColorDefaults;
import androidx.compose.material3.ExposedDropdownMenuDefaults;
import app.insets.PaddingModKt;
import androidx.compose.foundation.layout.PaddingValues;

import java.util.WeakHashMap;

import kotlin.jvm.functions.Function2;

public final class ContentPaddingLambda implements Function2 {
    public static final ContentPaddingLambda compactPadding;
    public static final ContentPaddingLambda regularPadding;
    /**
     * Kind 0 selects the first group key; any other value, such as 1 for regularPadding, selects
     * the second.
     */
    public final int kind;

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                Composer composerScope = (Composer) composerArg;
                Composer composer = (Composer) composerScope;
                // Each branch opens its own keyed group and must close it with endReplaceGroup
                // before returning; distinct keys keep the two providers in separate groups.
                composer.startReplaceGroup(-1292828688);
                float zero = 0;
                WeakHashMap weakHashMap = ColorDefaults.cache;
                float bottom = PaddingModKt.toPadding(ExposedDropdownMenuDefaults.current(composer).insets, composer).bottom();
                PaddingValues paddingValues = new PaddingValues(zero, zero, zero, bottom);
                composer.endReplaceGroup();
                return paddingValues;
            }
            default: {
                Composer composerScope = (Composer) composerArg;
                Composer composer = (Composer) composerScope;
                composer.startReplaceGroup(386032338);
                float zero = 0;
                WeakHashMap weakHashMap = ColorDefaults.cache;
                float bottom = PaddingModKt.toPadding(ExposedDropdownMenuDefaults.current(composer).insets, composer).bottom();
                PaddingValues paddingValues = new PaddingValues(zero, zero, zero, bottom);
                composer.endReplaceGroup();
                return paddingValues;
            }
        }
    }

    public ContentPaddingLambda(int kind) {
        this.kind = kind;
    }

    static {
        // Both instances are built once when the class loads and are the only ones created here.
        ContentPaddingLambda contentPaddingLambda = new ContentPaddingLambda(0);
        compactPadding = contentPaddingLambda;
        ContentPaddingLambda contentPaddingLambda2 = new ContentPaddingLambda(1);
        regularPadding = contentPaddingLambda2;
    }
}
