/*
 * Holds the arguments of one CreateGroupComponents.inputField call so Compose can run that call
 * again: invoking it with a Composer and an integer re-calls inputField with the captured state,
 * callbacks, enabled and read-only flags, height and icon.
 */
package app.ui.content;

import app.search.location.CreateGroupUiState;
import app.ui.components.CreateGroupComponents;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ContentWrapper implements Function2 {
    public final boolean $enabled;
    public final float $height;
    public final Function0 $onClick;
    public final Function1 $onValueChange;
    public final boolean $readOnly;
    public final CreateGroupUiState $state;
    public final Function0 $icon;
    public final int $$changed;

    public ContentWrapper(CreateGroupUiState createGroupUiState, Function1 onValueChange, boolean enabled, boolean readOnly, Function0 onClick, float height, Function0 icon, int changed) {
        this.$state = createGroupUiState;
        this.$onValueChange = onValueChange;
        this.$enabled = enabled;
        this.$readOnly = readOnly;
        this.$onClick = onClick;
        this.$height = height;
        this.$icon = icon;
        this.$$changed = changed;
    }

    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // The stored changed flags get their lowest bit set and are passed through
        // updateChangedFlags; the integer argument is only unboxed and does not feed into them.
        CreateGroupComponents.inputField(this.$state, this.$onValueChange, this.$enabled, this.$readOnly, this.$onClick, this.$height, this.$icon, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
