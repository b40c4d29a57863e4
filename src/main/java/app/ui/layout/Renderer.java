/*
 * Node interface that receives draw results together with a pointer pass and a time through apply.
 * Both detach and update funnel into onReset. By default a renderer is disabled and uses
 * DelayDefaults.VALUE as its delay.
 */
package app.ui.layout;

import androidx.compose.ui.node.DelegatableNode;
import pointer.FlowResult;
import androidx.compose.ui.input.pointer.PointerEventPass;

public interface Renderer extends DelegatableNode {

    void apply(FlowResult draw, PointerEventPass event, long time);

    default long getDelay() {
        int kind = DelayDefaults.KIND;
        return DelayDefaults.VALUE;
    }

    default boolean isEnabled() {
        return false;
    }

    default void onDetach() {
        onReset();
    }

    void onReset();

    default void onStart() {}

    @Override
    default void update() {
        onReset();
    }
}
