package compat

/**
 * The typed (API 33 and later) bundle reads under the name the rechange sheet's arguments
 * (app.rechange.ArgumentProvider) call them: [app.bundle.BundleReaders].
 */
typealias BundleReaders = app.bundle.BundleReaders
