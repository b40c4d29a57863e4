package app.ui.layout;

/**
 * Which dimension an {@link IntrinsicMeasurable} query reads back from its child.
 */
public enum IntrinsicWidthHeight {
    Width,
    Height
}
