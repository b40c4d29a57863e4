/*
 * Turns a packed size from its argument into a Dp value and stores it in a MutableState, so
 * readers of that state get the new value. The two constructors take the same two values in
 * opposite order and set kind to 0 or 1, and both switch branches do the same work.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.MutableState;

public final class OffsetStateUpdater implements Function1 {
    public final int kind;
    public final MutableState state;
    public final androidx.compose.ui.unit.Density converter;

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0: {
                long size = DensityJava.packedSize(obj);
                // Keeps the low 32 bits of the packed long, so 0x00000064000000C8 yields 200.
                int yValue = (int) (size & 0xffffffffL);
                // The Density converter turns this int into dp units before layout.DpValues.dp
                // wraps it.
                float units = DensityJava.toDp(converter, yValue);
                Object dp = layout.DpValues.dp(units);
                state.setValue(dp);
                return Unit.INSTANCE;
            }
            default: {
                long size = DensityJava.packedSize(obj);
                int yValue = (int) (size & 0xffffffffL);
                float units = DensityJava.toDp(converter, yValue);
                Object dp = layout.DpValues.dp(units);
                state.setValue(dp);
                return Unit.INSTANCE;
            }
        }
    }

    public OffsetStateUpdater(MutableState state, androidx.compose.ui.unit.Density converter) {
        this.kind = 0;
        this.state = state;
        this.converter = converter;
    }

    public OffsetStateUpdater(androidx.compose.ui.unit.Density converter, MutableState state) {
        this.kind = 1;
        this.converter = converter;
        this.state = state;
    }
}
