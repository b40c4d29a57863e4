package app.social.chat

import kotlinx.serialization.KSerializer

/**
 * The plugin serializer of [ImageDetail] under the name that hand-written route serializers
 * (ImageDetailSerializer2, the chat's image element) reference it by.
 */
val ImageDetailSerializer: KSerializer<ImageDetail> get() = ImageDetail.serializer()
