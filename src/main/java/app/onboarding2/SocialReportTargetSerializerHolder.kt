/*
 * Builds a polymorphic serializer for SocialReportTarget that pairs each of the four subclasses
 * with the serializer at the same position. Both arrays must therefore keep matching order and
 * length. Each call to serializer() creates a new instance.
 */
package app.onboarding2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

@OptIn(InternalSerializationApi::class)
object SocialReportTargetSerializerHolder {
    fun serializer(): KSerializer<SocialReportTarget> {
        return SealedClassSerializer(
            "com.dalrivo.technologies.Draleto.refactor.ui.social.report.ui.SocialReportTarget",
            SocialReportTarget::class, 
            arrayOf( CommentTarget::class,GroupTarget::class,PostTarget::class,ProfileTarget::class),
            arrayOf(CommentTargetSerializer,GroupTargetSerializer,PostTargetSerializer,ProfileTargetSerializer)
        ) 
    }
}
