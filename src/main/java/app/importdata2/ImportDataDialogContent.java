/*
 * Holds the arguments for ImportDateScreens.ImportConfirmDialog and passes them on when it is
 * invoked with a Composer and an Integer of changed flags, returning Unit. The constructor stores
 * every value except flags. invoke does not use the incoming flags. It passes a fixed constant
 * through updateChangedFlags instead.
 */
package app.importdata2;

import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ImportDataDialogContent implements Function2 {
    public final Function0 onPick;
    public final Function1 onChange;
    public final Function1 onConfirm;
    public final String label;
    public final Date minDate;
    public final Date startDate;
    public final Date endDate;

    public final boolean hasCsv;

    /**
     * Selects a branch in invoke. Kind 0 and any other value lead to the same dialog call with the
     * same arguments.
     */
    public final int kind;

    public ImportDataDialogContent(boolean hasCsv, Date startDate, Date endDate, Function0 onPick, Function1 onChange, Function1 onConfirm, String label, Date minDate, int flags, int kind) {
        this.kind = kind;
        this.hasCsv = hasCsv;
        this.startDate = startDate;
        this.endDate = endDate;
        this.onPick = onPick;
        this.onChange = onChange;
        this.onConfirm = onConfirm;
        this.label = label;
        this.minDate = minDate;
    }

    @Override
    public final Object invoke(Object ar1, Object ar2) {
        Function0 pick;
        Function1 change;
        Function1 confirm;
        String text;
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) ar1;
                ((Integer) ar2).getClass();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(16802369);

                pick = onPick;
                change = onChange;
                confirm = onConfirm;
                text = this.label;

                // The dialog gets the stored dates, label and callbacks as they are, along with
                // the composer taken from the first argument.
                ImportDateScreens.ImportConfirmDialog(this.hasCsv, this.startDate, this.endDate, pick, change, confirm, text, this.minDate, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) ar1;
                ((Integer) ar2).getClass();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(16802369);

                pick = onPick;
                change = onChange;
                confirm = onConfirm;
                text = this.label;

                ImportDateScreens.ImportConfirmDialog(this.hasCsv, this.startDate, this.endDate, pick, change, confirm, text, this.minDate, composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
