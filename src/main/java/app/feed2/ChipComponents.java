/*
 * Draws a selectable chip. Chip fills the width, pads it and centers a ChipContentLambda inside a
 * Box, then registers a LabelContent so the runtime can call Chip again with the same arguments
 * when it recomposes.
 */
package app.feed2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function0;

import layout.SizeModifiers;
import layout.PaddingModifiers;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

public abstract class ChipComponents {
    public static final float DefaultHeight = 60;

    /**
     * Chip component
     */
    public static final void Chip(
            Modifier modifier,
            boolean selected,
            float width,
            float height,
            String label,
            Function0 onSelected,
            Composer composer,
            int $$changed) {
        Composer composer2 = (Composer) composer;
        composer2.startRestartGroup(1853106246);
        // Each argument adds a bit pair on top of the caller's flags: the higher value when the
        // composer reports a change and the lower when it does not. For example, a changed label
        // adds 131072 and an unchanged one adds 65536.
        int $dirty = $$changed
                | (composer2.changed(modifier) ? 4 : 2)
                | (composer2.changed(selected) ? 32 : 16)
                | (composer2.changed(width) ? 2048 : 1024)
                | (composer2.changed(height) ? 16384 : 8192)
                | (composer2.changed(label) ? 131072 : 65536)
                | (composer2.changedInstance(onSelected) ? 1048576 : 524288);

        // The body is skipped only when every masked pair reads unchanged, the lowest bit is clear
        // and the composer allows skipping, so any changed argument reruns the body.
        if ((($dirty & 0x2db6db) == 599186) && (composer2.getSkipping())) {
            composer2.skipToGroupEnd();
        } else {
            Modifier paddingModifier = SizeModifiers.fillMaxWidth(1.0f, modifier);

            float paddingValue = 20;

            // height goes into the padding call rather than into the content lambda, which only
            // receives selected, width, onSelected and label.
            PaddingModifiers.Box(
                    PaddingModifiers.padding(paddingModifier, paddingValue, 0.0f, paddingValue, height, 2),
                    Alignment.Companion.getCenter(),
                    ComposableLambdaKt.composableLambda(composer2,
                            -868899428,
                            true,
                            new ChipContentLambda(selected, width, onSelected, label)),
                    composer2,
                    3120,
                    4);
        }

        ScopeUpdateScope endRestartGroup = composer2.endRestartGroup();
        // A null scope means nothing can restart this group, so no callback is registered.
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(
                    new LabelContent(
                            modifier,
                            selected,
                            width,
                            height,
                            label,
                            onSelected,
                            $$changed));
        }
    }
}
