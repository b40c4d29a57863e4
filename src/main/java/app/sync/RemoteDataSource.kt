package app.sync

import javax.inject.Inject

/**
 * A dependency that the view-model component hands to SessionViewModel (twice) and AccountViewModel;
 * they keep it and call none of its members.
 */
class RemoteDataSource @Inject constructor()
