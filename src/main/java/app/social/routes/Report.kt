/*
 * Report navigation key, whose one target is any of four report target types, plus the sealed
 * serializer ReportSerializer uses for it.
 */
@file:OptIn(InternalSerializationApi::class)

package app.social.routes

import androidx.navigation3.runtime.NavKey
import app.onboarding2.CommentTarget
import app.onboarding2.CommentTargetSerializer
import app.onboarding2.GroupTarget
import app.onboarding2.GroupTargetSerializer
import app.onboarding2.SocialReportTarget as OnboardingTarget
import app.onboarding2.PostTarget
import app.onboarding2.PostTargetSerializer
import app.onboarding2.ProfileTarget
import app.onboarding2.ProfileTargetSerializer
import kotlin.reflect.KClass
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.Serializable

/**
 * Serialized through ReportSerializer, so changes to the property must be mirrored there.
 */
@Serializable(with = ReportSerializer::class)
data class Report(val target: OnboardingTarget): NavRoute, NavKey {
    /**
     * In the sealed serializer below, the subclass and serializer arrays pair up by position, so
     * they must be kept in the same order.
     */
    companion object {
        // Element serializers used by ReportSerializer; the target is a sealed hierarchy.
        private val elementSerializers: Array<KSerializer<*>> = arrayOf(
            SealedClassSerializer(
                "com.dalrivo.technologies.Draleto.refactor.ui.social.report.ui.SocialReportTarget",
                OnboardingTarget::class,
                arrayOf<KClass<out OnboardingTarget>>(
                    CommentTarget::class, GroupTarget::class, PostTarget::class, ProfileTarget::class
                ),
                arrayOf<KSerializer<out OnboardingTarget>>(
                    CommentTargetSerializer, GroupTargetSerializer, PostTargetSerializer, ProfileTargetSerializer
                )
            )
        )

        /**
         * Returns the shared array itself; ReportSerializer reads element 0 for encoding and
         * decoding.
         */
        fun childSerializers(): Array<KSerializer<*>> = elementSerializers
    }
}
