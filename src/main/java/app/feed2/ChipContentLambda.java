package app.feed2;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.ColorResources_androidKt;

import com.dalrivo.technologies.Draleto.R;

import app.notifications4.ViewExtensions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import layout.BackgroundModifier;
import layout.PaddingModifiers;
import layout.RoundedShapes;
import layout.SizeModifiers;
import layout.TextComposables;

import androidx.compose.ui.Alignment;

/**
 * Content of ChipComponents.Chip: a pill of the chip's width that calls onSelected when tapped and
 * shows the label centred, filled with the primary colour while selected and outlined in it
 * otherwise. The look is a guess from Chip's arguments.
 */
public final class ChipContentLambda implements Function3 {
    public final boolean selected;
    public final float width;
    public final Function0 onSelected;
    public final String label;

    public ChipContentLambda(boolean selected, float width, Function0 onSelected, String label) {
        this.selected = selected;
        this.width = width;
        this.onSelected = onSelected;
        this.label = label;
    }

    @Override
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // 0x51 covers the changed bits of the scope slot; 16 means nothing changed.
        if ((changed & 0x51) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        long primary = ColorResources_androidKt.colorResource(R.color.primary, composer, 0);
        long white = ColorResources_androidKt.colorResource(R.color.white, composer, 0);
        RoundedCornerShape shape = RoundedShapes.rounded(50);
        Modifier pill = SizeModifiers.width(this.width, Modifier.Companion);
        pill = this.selected
                ? BackgroundModifier.background(pill, primary, shape)
                : BackgroundModifier.border(pill, 1.0f, primary, shape);
        pill = ViewExtensions.onClickModifier(pill, this.onSelected);
        // Text's default mask with every parameter left at its default but the colour (bit 2).
        int textDefaults = 262138;
        PaddingModifiers.Box(pill, Alignment.Companion.getCenter(), new ChipLabelLambda(this.label, this.selected ? white : primary, textDefaults), composer, 48, 4);
        return Unit.INSTANCE;
    }

    /** The chip's label, drawn in the given colour inside the pill. */
    public static final class ChipLabelLambda implements Function3 {
        public final String label;
        public final long color;
        public final int textDefaults;

        public ChipLabelLambda(String label, long color, int textDefaults) {
            this.label = label;
            this.color = color;
            this.textDefaults = textDefaults;
        }

        @Override
        public final Object invoke(Object scope, Object composerArg, Object changedArg) {
            Composer composer = (Composer) composerArg;
            TextComposables.text(this.label, null, this.color, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, this.textDefaults);
            return Unit.INSTANCE;
        }
    }
}
