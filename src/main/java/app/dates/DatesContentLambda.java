package app.dates;

import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.importdata2.ImportDateScreens;

/**
 * The restart lambda of ImportDateScreens.DateRangeContent: when its scope recomposes, the date
 * range picker is composed again with the stored arguments and the caller's changed flags with bit
 * 1 set, as the other restart lambdas of the import screens do. The one kind built is 1.
 */
public final class DatesContentLambda implements Function2 {
    public final Date explicitAnchorDate;
    public final Date startDate;
    public final Date endDate;
    public final String label;
    public final Function1 onDateSelected;
    public final Date explicitAnchorDate2;
    public final int changed;
    public final int kind;

    public DatesContentLambda(Date explicitAnchorDate, Date startDate, Date endDate, String label, Function1 onDateSelected, Date explicitAnchorDate2, int changed, int kind) {
        this.explicitAnchorDate = explicitAnchorDate;
        this.startDate = startDate;
        this.endDate = endDate;
        this.label = label;
        this.onDateSelected = onDateSelected;
        this.explicitAnchorDate2 = explicitAnchorDate2;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object ignoredChanged) {
        ImportDateScreens.DateRangeContent(this.explicitAnchorDate, this.startDate, this.endDate, this.label, this.onDateSelected, this.explicitAnchorDate2, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
