package app.group2;

import app.compose3.ComposeUtils;
import app.compose3.Composer;
import app.coroutines.UiHelpers;
import app.modifier.Modifier2;
import group.model.Group;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Composable body that renders group status badges; the composer and changed bits arrive untyped
 * through Function2.
 */
public final class GroupActionContent implements Function2 {
    public final int classId;
    public final boolean enabled;
    public final Modifier2 modifier;
    public final Function1 onSelect;
    public final Group state;

    /**
     * The flags argument is accepted but not stored, so it never reaches the badge call.
     */
    public GroupActionContent(Group group, Modifier2 modifier, boolean enabled, Function1 onSelect, int flags, int classId) {
        this.classId = classId;
        this.state = group;
        this.modifier = modifier;
        this.enabled = enabled;
        this.onSelect = onSelect;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        ((Integer) changed).getClass();
        // Both branches make the same call, so classId currently changes nothing about the output.
        switch (this.classId) {
            case 0:
                Function1 callback = this.onSelect;
                UiHelpers.GroupStatusBadges(
                        this.state, this.modifier, this.enabled, callback, composer, ComposeUtils.updateChangedFlags(49));
                return Unit.INSTANCE;
            default:
                Function1 callbackAlt = this.onSelect;
                UiHelpers.GroupStatusBadges(
                        this.state, this.modifier, this.enabled, callbackAlt, composer, ComposeUtils.updateChangedFlags(49));
                return Unit.INSTANCE;
        }
    }
}
