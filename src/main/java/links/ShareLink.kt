package links

import android.content.Context
import app.location.permission.ShareTarget
import app.location.permission.buildShareLink

/** The share link of [target]: [buildShareLink]. */
fun shareLink(context: Context, target: ShareTarget): String = context.buildShareLink(target)
