package tracking

import javax.inject.Inject

/**
 * The type of MenuActivity's injected sessionTracker field. No caller uses a member of it and the
 * activity's injection (InjectableActivity, variant 2) does not fill the field, so the class has
 * no members.
 */
class SessionTracker @Inject constructor()
