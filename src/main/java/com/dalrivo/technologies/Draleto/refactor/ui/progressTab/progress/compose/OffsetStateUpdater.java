package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.MutableState;

public final class OffsetStateUpdater implements Function1 {
    public final int kind;
    public final MutableState state;
    public final l2.c_2 converter;

    /**
     * Both kinds do the same work: they take the low 32 bits of the packed size, which is the
     * height, and store it converted through converter.Y.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0: {
                long size = ((l2.l_2) obj).a;
                // Masking keeps the low half, e.g. a packed value of 0x0000006400000032 gives 50.
                int yValue = (int) (size & 0xffffffffL);
                float units = converter.Y(yValue);
                l2.f_2 dp = new l2.f_2(units);
                state.setValue(dp);
                return Unit.INSTANCE;
            }
            default: {
                long size = ((l2.l_2) obj).a;
                int yValue = (int) (size & 0xffffffffL);
                float units = converter.Y(yValue);
                l2.f_2 dp = new l2.f_2(units);
                state.setValue(dp);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * The two constructors differ only in argument order and the kind they set.
     */
    public OffsetStateUpdater(MutableState state, l2.c_2 converter) {
        this.kind = 0;
        this.state = state;
        this.converter = converter;
    }

    public OffsetStateUpdater(l2.c_2 converter, MutableState state) {
        this.kind = 1;
        this.converter = converter;
        this.state = state;
    }
}
