package app.bundles

/** `app.bundles.BundleListReader` of the push bottom sheet's argument read (SwitchAction kind 1): the typed extra lookups of [intentcompat.BundleListReader]. */
typealias BundleListReader = intentcompat.BundleListReader
