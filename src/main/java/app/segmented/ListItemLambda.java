/*
 * Item-content callback for a lazy list. Given an item scope, an index, a Composer and dirty
 * flags, it draws one table row from the list at that index in the captured ArrayList, using the
 * two captured floats. When the flag test allows it, the row is skipped instead.
 */
package app.segmented;

import java.util.ArrayList;
import java.util.List;

import androidx.compose.runtime.Composer;
import androidx.compose.foundation.lazy.LazyItemScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class ListItemLambda implements Function4 {
    public final ArrayList f$0;
    public final float f$1;
    public final float f$2;

    public ListItemLambda(ArrayList distance, float delay, float charSequence) {
        this.f$0 = distance;
        this.f$1 = delay;
        this.f$2 = charSequence;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        LazyItemScope items = (LazyItemScope) obj;
        int index = ((Number) obj2).intValue();
        Composer scope = (Composer) obj3;
        int $dirty = ((Number) obj4).intValue();
        // When the caller left these bits unset, the item scope is checked with changed: 4 is ORed
        // in if it differs and 2 if not. The index gets the same treatment at 32 and 16.
        if (($dirty & 6) == 0) {
            $dirty |= ((Composer) scope).changed(items) ? 4 : 2;
        }
        if (($dirty & 48) == 0) {
            $dirty |= ((Composer) scope).changed(index) ? 32 : 16;
        }
        Composer composer = (Composer) scope;
        // The body is skipped only when the masked flags equal 146. Example: starting from 0 with
        // both inputs unchanged gives 2|16 = 18, and 18 & 147 = 18, which is not 146, so the row
        // still draws.
        if (composer.shouldExecute(($dirty & 147) != 146, $dirty & 1)) {
            // The index comes straight from the lazy list, so it must lie within the ArrayList or
            // get throws IndexOutOfBoundsException. Each element must be a List.
            List list = (List) this.f$0.get(index);
            // The row call is wrapped in a replaceable group with a fixed key, closed by the
            // endReplaceGroup call below.
            composer.startReplaceableGroup(1036947930);
            TableComposablesKt.tableRow(list, this.f$1, this.f$2, composer, 8);
            composer.endReplaceGroup();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
