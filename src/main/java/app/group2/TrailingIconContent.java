/*
 * Composable content lambda that draws one icon from the resource id it was built with, tinted
 * white and described as Trailing Icon. It skips re-emitting when the changed bits and the
 * composer allow it.
 */
package app.group2;

import com.dalrivo.technologies.Draleto.R;

import androidx.compose.runtime.Composer;
import app.ui.compose2.UiHelpersKt;
import layout.BackgroundModifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import layout.ColorFilters;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.graphics.painter.Painter;

public final class TrailingIconContent implements Function2 {
    public final int iconRes;

    public TrailingIconContent(int iconRes) {
        this.iconRes = iconRes;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        Composer composerImpl;
        // Changed bits masked with 11 equal to 2, plus a skipping composer, keep the existing
        // group via skipToGroupEnd.
        if ((((Number) changed).intValue() & 11) == 2 && (composerImpl = (Composer) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            Painter painter = PainterResources_androidKt.painterResource(this.iconRes, composer, 0);
            long tint = UiHelpersKt.resolveColor(composer, R.color.white);
            // The white tint is applied as a color filter, and iconRes is resolved again on every
            // composition that is not skipped.
            BackgroundModifier.image(painter, "Trailing Icon", null, null, null, 0.0f, ColorFilters.tint(tint), composer, 56, 60);
        }
        return Unit.INSTANCE;
    }
}
