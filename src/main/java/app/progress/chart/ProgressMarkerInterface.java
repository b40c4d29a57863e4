/*
 * Interface with no members; implementing it adds no methods or obligations.
 */
package app.progress.chart;

public interface ProgressMarkerInterface {
}
