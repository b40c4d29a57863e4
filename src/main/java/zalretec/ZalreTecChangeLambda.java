/*
 * Stores every argument of ZalreTecScreens.ZalreTecDialog so the dialog can be called again later
 * through a Function2 taking a Composer and an Integer. On each invoke the first argument is cast
 * to Composer and the stored flags are recomputed. The stored date, measure, isMale, three
 * callbacks and extraFlags are then passed on unchanged.
 */
package zalretec;

import androidx.compose.runtime.Composer;

import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ZalreTecImmutable;

import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ZalreTecChangeLambda implements Function2 {
    public final int mode;
    public final Date date;
    public final ZalreTecImmutable measure;
    public final boolean isMale;
    public final Function0 onDismiss;
    public final Function0 onSave;
    public final Function1 onChange;
    public final int changedFlags;
    public final int extraFlags;

    public ZalreTecChangeLambda(Date date, ZalreTecImmutable measure, boolean isMale, Function0 onDismiss, Function0 onSave, Function1 onChange, int changedFlags, int extraFlags, int mode) {
        this.mode = mode;
        this.date = date;
        this.measure = measure;
        this.isMale = isMale;
        this.onDismiss = onDismiss;
        this.onSave = onSave;
        this.onChange = onChange;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each branch first casts the second argument to Integer. A non-Integer fails with
        // ClassCastException, and getClass throws NullPointerException on null, so a bad second
        // argument stops the call before ZalreTecDialog runs.
        switch (this.mode) {
            case 0: {
                ((Integer) p2).getClass();
                // ORing 1 into changedFlags sets the lowest bit and keeps every other bit the
                // caller recorded before RecomposeScopeImplKt.updateChangedFlags runs. extraFlags
                // skips that step and is passed as stored.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Function1 onChange = this.onChange;
                int extraFlags = this.extraFlags;
                // The arguments follow ZalreTecDialog's own order: data and callbacks first,
                // then Composer and the two flag ints.
                ZalreTecScreens.ZalreTecDialog(this.date, this.measure, this.isMale, this.onDismiss, this.onSave, onChange, (Composer) p1, updatedFlags, extraFlags);
                return Unit.INSTANCE;
            }
            default: {
                ((Integer) p2).getClass();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Function1 onChange = this.onChange;
                int extraFlags = this.extraFlags;
                ZalreTecScreens.ZalreTecDialog(this.date, this.measure, this.isMale, this.onDismiss, this.onSave, onChange, (Composer) p1, updatedFlags, extraFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
