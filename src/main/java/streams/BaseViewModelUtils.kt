package streams

/**
 * `streams.BaseViewModelUtils`, a type that app.autofill.MultiSourceAdapter implements. No caller
 * reads anything through it, so it declares nothing.
 */
interface BaseViewModelUtils
