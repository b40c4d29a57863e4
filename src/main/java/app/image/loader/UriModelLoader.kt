/*
 * Turns a model into a value a loader can read, and the loader field fixes which kind of model is
 * expected. A byte array becomes a ByteBuffer, a Uri becomes a File, and an HttpUrl yields its i
 * field. A resource id or an android.resource Uri becomes an android.resource Uri that names the
 * resource by numeric id, and any other model is parsed as a string Uri. Null means the model
 * cannot be mapped, and options is read only for its context.
 */
package app.image.loader

import android.content.res.Resources
import android.net.Uri
import collections.ListUtils2
import imaging.LoaderOptions
import java.io.File
import java.nio.ByteBuffer
import okhttp3.HttpUrl
import mathutil.StringUtils
import uris.UriUtils

/**
 * Maps a model to the data it points at; [loader] selects the kind of model.
 */
public class UriModelLoader public constructor(
  public val loader: Int,
) {
  public fun load(
    model: Any,
    options: LoaderOptions,
  ): Any? = when (loader) {
    0 -> {
        // The buffer wraps the array without copying it, so later writes to the array show
        // through.
        ByteBuffer.wrap(model as ByteArray)
    }
    1 -> {
        val uri = model as Uri
        // A File results only from a Uri that is not excluded, has no scheme or the file scheme,
        // has a path ending in '/', and has at least one path segment. Every other Uri gives null.
        if (UriUtils.isExcludedUri(uri)) {
            null
        } else {
            val scheme = uri.scheme
            if (scheme == null || scheme == "file") {
                val path = uri.path
                if (StringUtils.endsWith(path.orEmpty(), '/')) {
                  val firstPathSegment = ListUtils2.firstOrNull(uri.pathSegments)
                    if (firstPathSegment != null) {
                        val uriScheme = uri.scheme
                        // With the file scheme the path alone names the file; with no scheme the
                        // whole Uri string is used.
                        if (uriScheme == "file") {
                          val path = uri.path
                          if (path != null) {
                            File(path)
                          } else {
                            null
                          }
                        } else {
                            File(uri.toString())
                        }
                    } else {
                        null
                    }
                } else {
                    null
                }
            } else {
                null
            }
        }
    }
    2 -> {
        val url = model as HttpUrl
        url.i
    }
    3 -> {
        val context = options.context
        val resourceId = (model as Number).toInt()
        try {
            val resourceName = context.resources.getResourceEntryName(resourceId)
            if (resourceName != null) {
                val packageName = context.packageName
                Uri.parse("android.resource://$packageName/$resourceId")
            } else {
                null
            }
        } catch (e: Resources.NotFoundException) {
          null
        }
    }
    4 -> {
        val uri = model as Uri
        if (uri.scheme == "android.resource") {
          val authority = uri.getAuthority()
          if (authority !== null && !StringUtils.isEmpty(authority) && uri.pathSegments.size == 2) {
            val authority = uri.authority.orEmpty()
            val resources = options.context.packageManager.getResourcesForApplication(authority)
            val id = resources.getIdentifier(uri.pathSegments[1], uri.pathSegments[0], authority)
            check(id != 0) {
                "Invalid android.resource URI: $uri"
            }
            Uri.parse("android.resource://$authority/$id")
          } else {
            null
            }
        } else {
            null
        }
    }
    else -> {
        // Any other loader value expects a String model; any other model type throws
        // ClassCastException.
        Uri.parse(model as String)
    }
  }
}
