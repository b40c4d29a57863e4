/*
 * Composable body for a group's action area: an options icon button shown only to owners and
 * admins, followed by an optional edit-group text button. invoke first checks whether the call can
 * be skipped; otherwise it emits the options button inside a replaceable group and then, when
 * showLabel is set, the text button. The options button calls onOptionsClick and the text button
 * calls onClick. A null group or relationship counts as having no role.
 */
package app.group2;

import com.dalrivo.technologies.Draleto.R;
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.GroupRole;

import app.dailyrecord2.ActionButton;
import androidx.compose.runtime.Composer;
import app.prefs.keys.ScreenComposables;
import app.ui.compose2.UiHelpersKt;
import group.model.Group;
import group.model.GroupRelationship;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.draw.ClickableModifier;
import app.layout.AnimationFloat;
import app.graphics.ColorValue;
import layout.PainterResources;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;

public final class GroupOptionsButton implements Function2 {

    /**
     * When true, the options button is never shown, even for an owner.
     */
    public final boolean hideOptions;
    public final Group group;
    public final Function0 onOptionsClick;
    public final boolean showLabel;
    /**
     * Passed to ClickableModifier.apply to build the text button's modifier.
     */
    public final float borderWidth;
    public final Function0 onClick;

    public GroupOptionsButton(boolean hideOptions, Group group, Function0 onOptionsClick, boolean showLabel, float borderWidth, Function0 onClick) {
        this.hideOptions = hideOptions;
        this.group = group;
        this.onOptionsClick = onOptionsClick;
        this.showLabel = showLabel;
        this.borderWidth = borderWidth;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        Composer skippingComposer;
        // When the changed bits masked with 11 equal 2 and the composer reports it may skip, the
        // whole body is skipped via skipToGroupEnd and nothing new is emitted.
        if ((((Number) changed).intValue() & 11) == 2 && (skippingComposer = (Composer) composer).getSkipping()) {
            skippingComposer.skipToGroupEnd();
        } else {
            Composer composerImpl = (Composer) composer;
            // Opened before the role check and closed after the labelled block, so it stays
            // balanced whether or not the button is drawn.
            composerImpl.startReplaceableGroup(-2173831);
            roleCheck:
            {
                // hideOptions set to true goes straight to endReplaceGroup.
                if (!hideOptions) {
                    GroupRole role = null;
                    Group group = this.group;
                    GroupRelationship relationship;
                    GroupRole firstRole;
                    // Example: a null group, or a group with a null relationship, gives firstRole
                    // null, which is neither OWNER nor ADMIN, so no button is drawn.
                    if (group != null && (relationship = group.relationship) != null) {
                        firstRole = relationship.role;
                    } else {
                        firstRole = null;
                    }

                    // Only owners and admins get the options button.
                    if (firstRole != GroupRole.OWNER) {
                        // Reads the same relationship role again for the ADMIN test; ADMIN reaches
                        // the button, while any other role or null breaks out of roleCheck.
                        if (group != null) {
                            GroupRelationship ownRelationship = group.relationship;
                            if (ownRelationship != null) {
                                role = ownRelationship.role;
                            }
                        }
                        if (role != GroupRole.ADMIN) {
                            // Leaves only the labelled block, so endReplaceGroup below still runs.
                            break roleCheck;
                        }
                    }
                    Painter painter = PainterResources.painterResource(2131232846, composerImpl, 0);
                    long tint = UiHelpersKt.resolveColor(composerImpl, R.color.white);
                    // Draws a white-tinted icon described as Group Options; tapping it calls
                    // onOptionsClick.
                    ActionButton.iconButton(painter, "Group Options", null, 0.0F, null, 0L, 0L, null, 24, new ColorValue(tint), 0L, 0L, false, onOptionsClick,
                            composerImpl, 100663352, 0, 7420);
                }
            }
            composerImpl.endReplaceGroup();
            // The text button does not depend on role; only showLabel controls it.
            if (showLabel) {
                Modifier clickable = ClickableModifier.apply(
                        borderWidth, Modifier.Companion);
                String text = StringResources_androidKt.stringResource(R.string.edit_group, composerImpl, 0);
                // These two values reach AnimationFloat in the order 20, 8, 20, 8.
                float horizontal = 20;
                float vertical = 8;

                ScreenComposables.textButton(
                        text,
                        onClick,
                        null,
                        clickable,
                        null,
                        null,
                        null,
                        null,
                        null,
                        0L,
                        false,
                        0.0f,
                        0L,
                        new AnimationFloat(
                                horizontal,
                                vertical,
                                horizontal,
                                vertical),
                        0L,
                        0L,
                        0L,
                        composerImpl,
                        0,
                        3072,
                        122868);
            }
        }
        return Unit.INSTANCE;
    }
}
