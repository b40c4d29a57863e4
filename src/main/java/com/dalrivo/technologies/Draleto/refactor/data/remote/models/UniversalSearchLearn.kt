package com.dalrivo.technologies.Draleto.refactor.data.remote.models

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * A learn result of the universal search (a blog post, video, short or article) that BlogFragment
 * opens: its blog id, its blog collection ("post", "video", "short", "article") and its image.
 */
@Parcelize
data class UniversalSearchLearn(
    val blogId: String?,
    val collection: String?,
    val featured_image: String?,
) : Parcelable, Serializable
