/*
 * Restart lambda that re-runs Preconditions.selectionList on the composer it receives. It passes
 * the captured list, selection callback, enabled flag, selected value, refreshed changed flags and
 * default mask. Both classId branches make the same call, so the result is the same for any
 * classId, and it always returns Unit.
 */
package app.group2;

import java.util.List;

import androidx.compose.runtime.Composer;
import app.common.Preconditions;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class GroupSelectionContent implements Function2 {
    public final int classId;
    public final boolean enabled;
    /**
     * Changed bits captured from the earlier call; OR-ed with 1 and then passed through
     * updateChangedFlags.
     */
    public final int changedBits;
    public final List items;
    /**
     * Passed unchanged as the last argument of selectionList.
     */
    public final int mask;
    public final Function1 onSelect;
    public final int selectedValue;

    public GroupSelectionContent(List items, Function1 onSelect, boolean enabled, int selectedValue, int changedBits, int mask, int classId) {
        this.classId = classId;
        this.items = items;
        this.onSelect = onSelect;
        this.enabled = enabled;
        this.selectedValue = selectedValue;
        this.changedBits = changedBits;
        this.mask = mask;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changed) {
        Composer composer;
        switch (this.classId) {
            case 0:
                // The changed argument must be an Integer or the cast on the next line throws
                // ClassCastException.
                composer = (Composer) composerObject;
                ((Integer) changed).getClass();
                Function1 callback = this.onSelect;
                // Example: changedBits 6 becomes 7 before updateChangedFlags; a value that is
                // already odd, such as 5, is left unchanged by the OR.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                int defaults = this.mask;
                int selected = this.selectedValue;
                boolean isEnabled = this.enabled;
                List list = this.items;
                Preconditions.selectionList(list, callback, isEnabled, selected, composer, flags, defaults);
                break;
            // Same call as case 0, with the same inputs.
            default:
                composer = (Composer) composerObject;
                ((Integer) changed).getClass();
                Function1 callbackAlt = this.onSelect;
                int flagsAlt = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                int defaultsAlt = this.mask;
                int selectedAlt = this.selectedValue;
                boolean isEnabledAlt = this.enabled;
                List listAlt = this.items;
                Preconditions.selectionList(listAlt, callbackAlt, isEnabledAlt, selectedAlt, composer, flagsAlt, defaultsAlt);
                break;
        }
        return Unit.INSTANCE;
    }
}
