/*
 * Adapts one source flow by wrapping each downstream collector in a SwitchingCollector whose
 * variant code is fixed by kind at construction. Collection runs the source with that wrapper and
 * returns the coroutine suspension marker while suspended, or Unit once the source completes.
 */
package app.ui4;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import app.rechange.SwitchingCollector;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class MappingFlow implements Flow {
    public final int kind;
    public final Flow source;

    public MappingFlow(Flow flow, int i) {
        this.kind = i;
        this.source = flow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object objCollect;
        int i = this.kind;
        Flow flow = this.source;
        // Maps kind to variant code: 0 gives 4, 1 gives 14, 2 gives 15, and any other value, such
        // as 3 or -1, gives 21.
        switch (i) {
            case 0:
                objCollect = flow.collect(new SwitchingCollector(flowCollector, 4), continuation);
                // Passing COROUTINE_SUSPENDED back unchanged lets the caller's continuation resume
                // later; any other result means collection finished, so Unit is returned.
                if (objCollect == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return objCollect;
                }
                return Unit.INSTANCE;
            case 1:
                objCollect = flow.collect(new SwitchingCollector(flowCollector, 14), continuation);
                if (objCollect == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return objCollect;
                }
                return Unit.INSTANCE;
            case 2:
                objCollect = flow.collect(new SwitchingCollector(flowCollector, 15), continuation);
                if (objCollect == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return objCollect;
                }
                return Unit.INSTANCE;
            default:
                objCollect = flow.collect(new SwitchingCollector(flowCollector, 21), continuation);
                if (objCollect == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return objCollect;
                }
                return Unit.INSTANCE;
        }
    }
}
