package app.importdata2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Click of one import source row ([ImportScreensKt#ImportSourceRow]): hands the row's source key
 * ("healthConnect", "myFitnessPal" ...) to the row's click callback, as ItemClickAction's kind 0 does.
 */
public final class ImportSourceClickAction implements Function0 {
    public final String sourceKey;
    public final Function1 onClick;

    public ImportSourceClickAction(String sourceKey, Function1 onClick) {
        this.sourceKey = sourceKey;
        this.onClick = onClick;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // A null key is skipped without calling the callback.
        if (this.sourceKey != null) {
            this.onClick.invoke(this.sourceKey);
        }
        return Unit.INSTANCE;
    }
}
