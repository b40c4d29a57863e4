/*
 * Keeps the measure, date, both callbacks, isMale and the caller's changedFlags so
 * ZalreTecScreenKt.ZalreTecSheet can be run again through invoke. Each call takes its Composer
 * from the first argument and sets the lowest bit of the stored flags. The flags then pass through
 * RecomposeScopeImplKt.updateChangedFlags, and everything is handed to ZalreTecSheet with the
 * flags first and the Composer second.
 */
package zalretec;

import androidx.compose.runtime.Composer;

import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ZalreTecImmutable;

import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Wraps the sheet call with its captured arguments so it can be invoked again later with a fresh
 * Composer and Integer pair.
 */
public final class ZalreTecSaveLambda implements Function2 {
    public final int mode;
    public final boolean isMale;
    public final ZalreTecImmutable measure;
    public final Date date;
    public final Function0 onDismiss;
    public final Function0 onSave;
    public final int changedFlags;

    public ZalreTecSaveLambda(int changedFlags, int mode, ZalreTecImmutable measure, Date date, Function0 onDismiss, Function0 onSave, boolean isMale) {
        this.mode = mode;
        this.isMale = isMale;
        this.measure = measure;
        this.date = date;
        this.onDismiss = onDismiss;
        this.onSave = onSave;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each branch casts the second argument to Integer first. Any other type throws
        // ClassCastException, and getClass throws NullPointerException on null, so a bad second
        // argument stops the call before ZalreTecSheet is reached.
        switch (this.mode) {
            case 0: {
                ((Integer) p2).getClass();
                // The flags are rebuilt from the final changedFlags on every invoke, so repeated
                // calls pass the same value instead of accumulating bits.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Function0 onDismiss = this.onDismiss;
                Function0 onSave = this.onSave;
                boolean isMale = this.isMale;
                ZalreTecScreenKt.ZalreTecSheet(updatedFlags, (Composer) p1, this.measure, this.date, onDismiss, onSave, isMale);
                return Unit.INSTANCE;
            }
            default: {
                ((Integer) p2).getClass();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Function0 onDismiss = this.onDismiss;
                Function0 onSave = this.onSave;
                boolean isMale = this.isMale;
                ZalreTecScreenKt.ZalreTecSheet(updatedFlags, (Composer) p1, this.measure, this.date, onDismiss, onSave, isMale);
                return Unit.INSTANCE;
            }
        }
    }
}
