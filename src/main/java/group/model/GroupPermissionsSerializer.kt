/*
 * Converts GroupPermissions to and from kotlinx.serialization formats as a structure of five
 * boolean flags. The descriptor fixes the element names and the indices 0 to 4, and serialize,
 * childSerializers and deserialize all address the flags by those indices. An element that is
 * added or reordered must therefore change in all three together. On writing, a false flag is left
 * out unless the format asks for defaults; on reading, a missing flag comes back false. The
 * file-level suppression and opt-in give access to kotlinx.serialization's internal serializer
 * classes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package group.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object GroupPermissionsSerializer : GeneratedSerializer<GroupPermissions> {
    /**
     * The serial name is fixed text that formats recording type names will see, and it differs
     * from this package's name; passing true to addElement marks every flag optional, so input may
     * omit any of them.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.dalrivo.technologies.Draleto.refactor.ui.social.groupDetail.common.data.GroupPermissions", GroupPermissionsSerializer, 5).apply {
            addElement("canManageAdminRoles", true)
        addElement("canManageMembers", true)
        addElement("canManagePendingRequests", true)
        addElement("canLeaveGroup", true)
        addElement("canDeleteGroup", true)
        }

    /**
     * GroupPermissions is not generic, so there are no type-argument serializers to supply.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
    /**
     * Each flag is written only when the format asks for defaults or the flag is true; with
     * defaults off, permissions where only canLeaveGroup is true encode as that single element,
     * and all-false permissions encode as an empty structure.
     */
    override fun serialize(encoder: Encoder, value: GroupPermissions) {
        var output: CompositeEncoder = encoder.beginStructure(GroupPermissionsSerializer.descriptor)
        if ((output.shouldEncodeElementDefault(GroupPermissionsSerializer.descriptor, 0)) || (value.canManageAdminRoles != false))
        output.encodeBooleanElement(GroupPermissionsSerializer.descriptor, 0, value.canManageAdminRoles)
        if ((output.shouldEncodeElementDefault(GroupPermissionsSerializer.descriptor, 1)) || (value.canManageMembers != false))
        output.encodeBooleanElement(GroupPermissionsSerializer.descriptor, 1, value.canManageMembers)
        if ((output.shouldEncodeElementDefault(GroupPermissionsSerializer.descriptor, 2)) || (value.canManagePendingRequests != false))
        output.encodeBooleanElement(GroupPermissionsSerializer.descriptor, 2, value.canManagePendingRequests)
        if ((output.shouldEncodeElementDefault(GroupPermissionsSerializer.descriptor, 3)) || (value.canLeaveGroup != false))
        output.encodeBooleanElement(GroupPermissionsSerializer.descriptor, 3, value.canLeaveGroup)
        if ((output.shouldEncodeElementDefault(GroupPermissionsSerializer.descriptor, 4)) || (value.canDeleteGroup != false))
        output.encodeBooleanElement(GroupPermissionsSerializer.descriptor, 4, value.canDeleteGroup)
        output.endStructure(GroupPermissionsSerializer.descriptor)
    }
    /**
     * Indexed like the descriptor's elements, so its length and order must stay in step with it.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>(BooleanSerializer, BooleanSerializer, BooleanSerializer, BooleanSerializer, BooleanSerializer)
    }
    override fun deserialize(decoder: Decoder): GroupPermissions {
        var canManageAdminRoles:Boolean
        var canManageMembers:Boolean
        var canManagePendingRequests:Boolean
        var canLeaveGroup:Boolean
        var canDeleteGroup:Boolean
        var localCanManageAdminRoles:Boolean
        var localCanManageMembers:Boolean
        var localCanManagePendingRequests:Boolean
        var localCanLeaveGroup:Boolean
        var localCanDeleteGroup:Boolean
        var descriptor:SerialDescriptor = GroupPermissionsSerializer.descriptor
        var localDecoder:CompositeDecoder = decoder.beginStructure(descriptor)
        var localCOMPLEX_MASK:Int = 0
        // Every flag starts false, so an element the input omits yields false, the same value
        // serialize treats as the default.
        localCanManageAdminRoles = false
        localCanManageMembers = false
        localCanManagePendingRequests = false
        localCanLeaveGroup = false
        localCanDeleteGroup = false
        var localREAD_DONE:Boolean = true
        // Accepts elements in whatever order the decoder delivers them until decodeElementIndex
        // returns -1; a key that appears twice keeps its last value.
        while ((localREAD_DONE)) {
            // An index outside 0 to 4 is an element the descriptor does not have, and it ends
            // decoding with UnknownFieldException.
            val localindex:Int = localDecoder.decodeElementIndex(GroupPermissionsSerializer.descriptor)
            when (localindex) {
                -1 -> {
                    localREAD_DONE = false
                }
                0 -> {
                    localCanManageAdminRoles = localDecoder.decodeBooleanElement(GroupPermissionsSerializer.descriptor, 0)
                    // Each index sets its own bit in the mask of elements seen: 1, 2, 4, 8 and 16
                    // for indices 0 to 4.
                    localCOMPLEX_MASK = (localCOMPLEX_MASK or 1)
                }
                1 -> {
                    localCanManageMembers = localDecoder.decodeBooleanElement(GroupPermissionsSerializer.descriptor, 1)
                    localCOMPLEX_MASK = (localCOMPLEX_MASK or 2)
                }
                2 -> {
                    localCanManagePendingRequests = localDecoder.decodeBooleanElement(GroupPermissionsSerializer.descriptor, 2)
                    localCOMPLEX_MASK = (localCOMPLEX_MASK or 4)
                }
                3 -> {
                    localCanLeaveGroup = localDecoder.decodeBooleanElement(GroupPermissionsSerializer.descriptor, 3)
                    localCOMPLEX_MASK = (localCOMPLEX_MASK or 8)
                }
                4 -> {
                    localCanDeleteGroup = localDecoder.decodeBooleanElement(GroupPermissionsSerializer.descriptor, 4)
                    localCOMPLEX_MASK = (localCOMPLEX_MASK or 16)
                }
                else -> throw UnknownFieldException(localindex)
            }
        }
        // The structure is closed only after the loop has consumed every element, and before the
        // result is built.
        localDecoder.endStructure(descriptor)
        canManageAdminRoles = localCanManageAdminRoles;
        canManageMembers = localCanManageMembers;
        canManagePendingRequests = localCanManagePendingRequests;
        canLeaveGroup = localCanLeaveGroup;
        canDeleteGroup = localCanDeleteGroup
        // The arguments are passed by position in descriptor order, so they must line up with the
        // GroupPermissions constructor's parameter order.
        return GroupPermissions(canManageAdminRoles, canManageMembers, canManagePendingRequests, canLeaveGroup, canDeleteGroup)
    }
}
