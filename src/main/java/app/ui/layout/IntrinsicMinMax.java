package app.ui.layout;

/**
 * Which intrinsic size an {@link IntrinsicMeasurable} query asks its child for: the smallest or the largest.
 */
public enum IntrinsicMinMax {
    Min,
    Max
}
