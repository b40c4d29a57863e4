package app.ui.layout;

import androidx.compose.ui.layout.IntrinsicMeasureScope;

/**
 * The scope an {@link IntrinsicMeasurable} intrinsic query runs in: its density and layout direction
 * (Compose's intrinsic measure scope).
 */
public interface LayoutHost extends IntrinsicMeasureScope {
}
