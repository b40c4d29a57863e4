/*
 * Adapts one stored one-argument function into a two-argument callback, with classId choosing how
 * the incoming pair becomes that call: branch 0 renders section content from the composer, branch
 * 1 wraps a day number and a calorie plan into an update, and any other value computes a lazy-grid
 * item span.
 */
package createfood;

import app.calorie.CaloriePlan;
import app.calorie.UpdateDayCalories;
import androidx.compose.foundation.lazy.grid.GridItemSpan;
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope;
import androidx.compose.runtime.Composer;
import sections.SectionContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ActionDispatcher implements Function2 {
    public final int classId;
    public final Function1 $block;

    /**
     * The int argument is ignored here, so every instance built this way takes branch 0.
     */
    public ActionDispatcher(Function1 function1, int i) {
        this.classId = 0;
        this.$block = function1;
    }

    /**
     * The byte only tells this constructor apart from the other one; here the int becomes the
     * branch selector.
     */
    public ActionDispatcher(Function1 function1, int i, byte b) {
        this.classId = i;
        this.$block = function1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        switch (this.classId) {
            case 0:
                SectionContent.render(this.$block, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            case 1:
                UpdateDayCalories plan = new UpdateDayCalories(((Integer) obj).intValue(), (CaloriePlan) obj2);
                this.$block.invoke(plan);
                return unit;
            default:
                LazyGridItemSpanScope spanScope = (LazyGridItemSpanScope) obj;
                ((Integer) obj2).intValue();
                // The item index is unboxed but not used, so the span depends only on the scope
                // given to the stored function.
                return (GridItemSpan) this.$block.invoke(spanScope);
        }
    }
}
