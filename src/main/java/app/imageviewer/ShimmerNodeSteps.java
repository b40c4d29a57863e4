package app.imageviewer;

import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import layout.NodeUpdaters;
import layout.SizeModifiers;

/**
 * The steps that ShimmerArticleContent's compiled layout repeats between its nodes: setting a new
 * node's key hash and running its init block, a spacer before a full-width row, and closing a node
 * with a spacer below it.
 */
final class ShimmerNodeSteps {

    private ShimmerNodeSteps() {
    }

    /** Updater.set of the composite key hash, then Updater.init of the node just started. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static void setKeyHashAndInit(int keyHash, Composer composer, Function2 setKeyHash, Composer initComposer, Function1 init) {
        NodeUpdaters.set(composer, keyHash, setKeyHash);
        NodeUpdaters.init(initComposer, init);
    }

    /** Emits a spacer [gap] high on [spacerBase] and gives [base] filling [fraction] of the width. */
    static Modifier spacerThenFillWidth(Modifier spacerBase, float gap, Composer composer, Modifier base, float fraction) {
        SpacerKt.Spacer(SizeModifiers.height(gap, spacerBase), composer, 6);
        return SizeModifiers.fillMaxWidth(fraction, base);
    }

    /** Ends the current node (or, for isNode false, the current replace group), then a spacer [gap] high. */
    static void endThenSpacer(float gap, Composer composer, Composer composerImpl, Modifier base, boolean isNode) {
        if (isNode) {
            composerImpl.endNode();
        } else {
            composerImpl.endReplaceGroup();
        }
        SpacerKt.Spacer(SizeModifiers.height(gap, base), composer, 6);
    }
}
