/*
 * Restart lambda that re-runs UiHelpers.GroupStatusBadges on the composer it receives, passing the
 * captured group, modifier, enabled flag and selection callback. It always returns Unit. Both
 * classId branches make the same call with the same flags, so classId does not change the output.
 */
package app.group2;

import androidx.compose.runtime.Composer;
import app.coroutines.UiHelpers;
import androidx.compose.ui.Modifier;
import group.model.Group;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class GroupActionContent implements Function2 {
    public final int classId;
    public final boolean enabled;
    public final Modifier modifier;
    public final Function1 onSelect;
    public final Group state;

    public GroupActionContent(Group group, Modifier modifier, boolean enabled, Function1 onSelect, int flags, int classId) {
        this.classId = classId;
        this.state = group;
        this.modifier = modifier;
        this.enabled = enabled;
        this.onSelect = onSelect;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changed) {
        // The second argument must be an Integer or the cast throws ClassCastException.
        Composer composer = (Composer) composerObject;
        ((Integer) changed).getClass();
        switch (this.classId) {
            case 0:
                Function1 callback = this.onSelect;
                UiHelpers.GroupStatusBadges(
                        this.state, this.modifier, this.enabled, callback, composer, RecomposeScopeImplKt.updateChangedFlags(49));
                return Unit.INSTANCE;
            default:
                Function1 callbackAlt = this.onSelect;
                UiHelpers.GroupStatusBadges(
                        this.state, this.modifier, this.enabled, callbackAlt, composer, RecomposeScopeImplKt.updateChangedFlags(49));
                return Unit.INSTANCE;
        }
    }
}
