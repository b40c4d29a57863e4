package app.flow

/**
 * The activation state holder SyncPlanFragment creates lazily (`ActivationStateManager()`); no
 * caller reads a member of it, so it declares none.
 */
class ActivationStateManager
