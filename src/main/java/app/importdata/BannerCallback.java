package app.importdata;

/**
 * Marker type with no members; ImportDataBaseFragment casts its generated component (app.di.FragmentComponentImpl)
 * to it.
 */
public interface BannerCallback {
}
