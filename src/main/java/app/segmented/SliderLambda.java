/*
 * Composable content callback that shows the captured AnnotatedString as clickable text. It builds
 * a modifier chain from the captured Modifier through BitmapUtils.applySwitch and then
 * ClickableModifier.clickable, whose callback gets the Animatable and float. A remembered
 * ChatInputLambda over the captured MutableState and the TextStyle are passed to
 * TextComposables.Text. When the flags mark nothing changed and the Composer is skipping, the
 * whole body is skipped.
 */
package app.segmented;

import app.barcode.callbacks.OffsetAndDrawLambda;
import clickable.ClickableModifier;
import coach.ChatInputLambda;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import app.flow.TextComposables;
import graphics.BitmapUtils;
import androidx.compose.animation.core.Animatable;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;
import textcallbacks.Callbacks;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SliderLambda implements Function2 {
    public final Modifier f$0;
    public final AnnotatedString f$1;
    public final TextStyle f$2;
    public final Animatable f$3;
    public final float f$4;
    public final MutableState f$5;

    public SliderLambda(Modifier strokeWidthPx, AnnotatedString color, TextStyle style, Animatable animatable, float animationSpec, MutableState state) {
        this.f$0 = strokeWidthPx;
        this.f$1 = color;
        this.f$2 = style;
        this.f$3 = animatable;
        this.f$4 = animationSpec;
        this.f$5 = state;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer scope = (Composer) obj;
        // The body is skipped only if the flags masked with 11 equal 2 and the Composer reports
        // skipping. For example, flags 2 may skip, while flags 3 or 4 always redraw.
        if ((((Number) obj2).intValue() & 11) != 2 || !((Composer) scope).getSkipping()) {
            SwitchLambda intrinsicWidth$default = new SwitchLambda(2);
            // A new SwitchLambda and modifier chain are built on every run that is not skipped;
            // only the callback below is cached.
            Modifier modifier2Combined = BitmapUtils.applySwitch(this.f$0, intrinsicWidth$default);
            Modifier modifierScale = ClickableModifier.clickable(modifier2Combined, new OffsetAndDrawLambda(this.f$3, this.f$4, 3));
            Callbacks callbacks2 = new Callbacks(5);
            Composer composerImpl = (Composer) scope;
            // The replaceable group with a fixed key keeps the remembered slot at a stable
            // position across recompositions.
            composerImpl.startReplaceableGroup(-1958283868);
            Object objRememberedValue = composerImpl.rememberedValue();
            // On the first composition the slot holds the Empty marker, so the ChatInputLambda is
            // created once and stored. Later runs reuse that same Function1 instance.
            if (objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = new ChatInputLambda(this.f$5, 3);
                composerImpl.updateRememberedValue(objRememberedValue);
            }
            Function1 function1 = (Function1) objRememberedValue;
            composerImpl.endReplaceGroup();
            TextComposables.Text(this.f$1, modifierScale, 0L, null, 0L, null, 0L, callbacks2, 0L, 0, false, 0, 0, null, function1, this.f$2, composerImpl, 0, 12582912, 130044);
        } else {
            ((Composer) scope).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
