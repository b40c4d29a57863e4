package app.uihelpers

import android.content.Context
import androidx.datastore.dataStoreFile
import profilemodel.FollowingStatus
import profilemodel.Profile
import java.io.File

/**
 * Helpers of the social profile screens and of the stores that keep their files in the app's
 * DataStore folder.
 */
object ScreenHelpers {

    /**
     * Whether the viewer may see [selectedPost]'s posts: always for the viewer's own profile
     * ([isCurrentClicked]), for a public profile, and for a private one whose follow request the
     * owner accepted.
     */
    @JvmStatic
    fun isConsentAccepted(selectedPost: Profile, isCurrentClicked: Boolean): Boolean =
        isCurrentClicked ||
            !selectedPost.isPrivate ||
            selectedPost.relationship?.followingStatus == FollowingStatus.ACCEPTED

    /** The file that a DataStore named [fileName] keeps under the app's files folder. */
    @JvmStatic
    fun getDataStoreFile(context: Context, fileName: String): File = context.dataStoreFile(fileName)
}

/** [ScreenHelpers.isConsentAccepted] read on the profile itself, as VisibilityUpdateLambda asks it. */
fun Profile.isConsentAccepted(isCurrentClicked: Boolean): Boolean =
    ScreenHelpers.isConsentAccepted(this, isCurrentClicked)
