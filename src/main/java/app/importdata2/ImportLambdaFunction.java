/*
 * Two stateless composable bodies are chosen by kind and exposed as shared instances.
 * contentLambda composes a section header, and previewLambda hands its work to
 * ResponseFactory.skipGroup.
 */
package app.importdata2;

import app.ui.util.ComposeHelpers;

import app.unit.SlotLambda;

import app.results.ResponseFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

public final class ImportLambdaFunction implements Function2 {

    public static final ImportLambdaFunction contentLambda = new ImportLambdaFunction(0);
    public static final ImportLambdaFunction previewLambda = new ImportLambdaFunction(1);

    public final int kind;

    public ImportLambdaFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                Composer composerImpl;
                // The 0xb mask keeps bits 0, 1 and 3 of changed, and only the value 2 allows
                // skipping. For example, changed 2 with a skipping composer jumps to the group
                // end, while changed 3 composes the header.
                if ((((Number) changedArg).intValue() & 0xb) == 2 && (composerImpl = (Composer) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    ComposeHelpers.SectionHeader(new SlotLambda(25), composer, 6, 0);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // Returns whatever skipGroup produces as the lambda's result, instead of Unit.
                return ResponseFactory.skipGroup((Composer) composer, -1583719152, 0, false);
            }
        }
    }
}
