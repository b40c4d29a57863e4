package com.dalrivo.technologies.Draleto.refactor.core.bases

import coil.request.ImageRequest

/**
 * The app's image loads (avatars, group and post photos): one drawable shows while loading, on an error
 * and for a missing url, and the image fades in.
 */
object ImageRequests {
    /** [builder] with [placeholder], [error] and [fallback] drawables and [crossfade], built. */
    @JvmStatic
    fun withPlaceholders(builder: ImageRequest.Builder, placeholder: Int, error: Int, fallback: Int, crossfade: Boolean): ImageRequest =
        builder.placeholder(placeholder).error(error).fallback(fallback).crossfade(crossfade).build()

    @JvmStatic
    fun withFallbacks(builder: ImageRequest.Builder, placeholder: Int, error: Int, fallback: Int, crossfade: Boolean): ImageRequest =
        withPlaceholders(builder, placeholder, error, fallback, crossfade)

    @JvmStatic
    fun build(builder: ImageRequest.Builder, placeholder: Int, error: Int, fallback: Int, crossfade: Boolean): ImageRequest =
        withPlaceholders(builder, placeholder, error, fallback, crossfade)
}

fun ImageRequest.Builder.withPlaceholders(placeholder: Int, error: Int, fallback: Int, crossfade: Boolean): ImageRequest =
    ImageRequests.withPlaceholders(this, placeholder, error, fallback, crossfade)

fun ImageRequest.Builder.buildWithPlaceholders(placeholder: Int, error: Int, fallback: Int, crossfade: Boolean): ImageRequest =
    ImageRequests.withPlaceholders(this, placeholder, error, fallback, crossfade)

fun ImageRequest.Builder.applyImagePlaceholders(placeholder: Int, error: Int, fallback: Int, crossfade: Boolean): ImageRequest =
    ImageRequests.withPlaceholders(this, placeholder, error, fallback, crossfade)
