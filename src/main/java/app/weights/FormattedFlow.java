/*
 * A Flow that adds no logic of its own: collecting it collects the source, with each emission
 * going through a MeasureMapCollector that wraps the caller's collector.
 */
package app.weights;

import java.time.format.DateTimeFormatter;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Collects the source through a MeasureMapCollector built with the same formatter, passing i on as
 * its mode.
 */
public final class FormattedFlow implements Flow {

    /**
     * Only zero selects mode 0, and every other value selects mode 1, so 0 gives mode 0 while 1, 2
     * or -3 all give mode 1.
     */
    public final int i;
    public final Flow source;
    public final DateTimeFormatter formatter;

    public FormattedFlow(Flow source, DateTimeFormatter formatter, int i) {
        this.i = i;
        this.source = source;
        this.formatter = formatter;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        switch (this.i) {
            case 0:
                Object result = source.collect(new MeasureMapCollector(collector, formatter, 0), continuation);
                // The suspended marker must be passed back unchanged so the coroutine machinery
                // resumes the caller later; any other result means collection finished, and Unit
                // is returned.
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            default:
                Object result2 = source.collect(new MeasureMapCollector(collector, formatter, 1), continuation);
                return result2 == CoroutineSingletons.COROUTINE_SUSPENDED ? result2 : Unit.INSTANCE;
        }
    }
}
