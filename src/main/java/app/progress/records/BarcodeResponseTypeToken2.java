package app.progress.records;

/**
 * Marker type with no members; BaseInjectableFragment casts its generated component (app.di.FragmentComponentImpl)
 * to it.
 */
public interface BarcodeResponseTypeToken2 {
}
