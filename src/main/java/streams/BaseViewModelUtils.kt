package streams

/**
 * `streams.BaseViewModelUtils`, a type that app.autofill.MultiSourceAdapter implements. No caller
 * reads anything through it, so it declares nothing; MultiSourceAdapter's byte reads are overrides
 * of its other interfaces.
 */
interface BaseViewModelUtils
