package account2

import javax.inject.Inject

/**
 * The graph hands this to the account screen's view model (AccountViewModel), which calls none of
 * its members.
 */
class ProviderCheck @Inject constructor()
