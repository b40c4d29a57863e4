/*
 * Captures the measure, date, both callbacks and isMale so ZalreTecScreenKt.ZalreTecScreen can be
 * invoked again as a Function2 of a Composer and an Integer. On each invoke the Composer comes
 * from the first argument. The change flags are built every time from the constant 4097 through
 * RecomposeScopeImplKt.updateChangedFlags.
 */
package zalretec;

import androidx.compose.runtime.Composer;

import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ZalreTecImmutable;

import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ZalreTecDateLambda implements Function2 {
    public final int mode;
    public final boolean isMale;
    public final Function0 onDismiss;
    public final ZalreTecImmutable measure;
    public final Date date;
    public final Function0 onSave;

    public ZalreTecDateLambda(int changedFlags, int mode, ZalreTecImmutable measure, Date date, Function0 onDismiss, Function0 onSave, boolean isMale) {
        this.mode = mode;
        this.isMale = isMale;
        this.onDismiss = onDismiss;
        this.measure = measure;
        this.date = date;
        this.onSave = onSave;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each branch casts the second argument to Integer. Any other type fails with
        // ClassCastException, and null fails at getClass, before ZalreTecScreen is called.
        switch (this.mode) {
            case 0: {
                ((Integer) p2).getClass();
                // 4097 is 4096 + 1, so the lowest bit is set along with one higher bit.
                // ZalreTecScreen takes the flags first and the Composer second, then measure,
                // date, onDismiss, onSave and isMale.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(4097);
                Date date = this.date;
                Function0 onSave = this.onSave;
                boolean isMale = this.isMale;
                Function0 onDismiss = this.onDismiss;
                // Unlike ZalreTecSaveLambda, this invokes ZalreTecScreen and not
                // ZalreTecSheet.
                ZalreTecScreenKt.ZalreTecScreen(updatedFlags, (Composer) p1, this.measure, date, onDismiss, onSave, isMale);
                return Unit.INSTANCE;
            }
            default: {
                ((Integer) p2).getClass();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(4097);
                Date date = this.date;
                Function0 onSave = this.onSave;
                boolean isMale = this.isMale;
                Function0 onDismiss = this.onDismiss;
                ZalreTecScreenKt.ZalreTecScreen(updatedFlags, (Composer) p1, this.measure, date, onDismiss, onSave, isMale);
                return Unit.INSTANCE;
            }
        }
    }
}
