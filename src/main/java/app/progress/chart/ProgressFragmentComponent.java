package app.progress.chart;

/**
 * Generated component type of the progress fragment, used for its member injection.
 */
public interface ProgressFragmentComponent {
}
