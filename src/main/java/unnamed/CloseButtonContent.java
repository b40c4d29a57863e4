/*
 * Composable body that draws a close icon from a drawable resource, with the content description
 * "Cerrar" and a tint resolved from a colour resource.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import app.flow.MaterialIcon;

import app.ui.compose2.UiHelpersKt;

import layout.PainterResources;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CloseButtonContent implements Function2 {
    public static final CloseButtonContent INSTANCE = new CloseButtonContent();

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        // When the low bits of the changed mask equal 2 the inputs are unchanged, so the group is
        // skipped if the composer allows skipping; otherwise the icon is drawn.
        if ((((Number) p1).intValue() & 11) != 2 || !((Composer) composer).getSkipping()) {
            MaterialIcon.icon(PainterResources.painterResource(2131231290, composer, 0), "Cerrar", null, UiHelpersKt.resolveColor(composer, 2131099993), composer, 0x38, 4);
        } else {
            ((Composer) composer).skipCurrentGroup();
        }
        return Unit.INSTANCE;
    }
}
