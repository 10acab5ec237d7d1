/*
 * Maps the model's permission strings to the proto's byte arrays and back, with both directions
 * using Kotlin's default UTF-8 encoding.
 */
package io.appmetrica.analytics.remotepermissions.impl

import io.appmetrica.analytics.coreapi.internal.data.ProtobufConverter

internal class PermissionsProtobufConverter : ProtobufConverter<PermissionsModel, PermissionsProto> {

    override fun fromModel(model: PermissionsModel) = PermissionsProto().apply {
        permissions = model.permissions.map { it.toByteArray() }.toTypedArray()
    }

    override fun toModel(model: PermissionsProto): PermissionsModel {
        // A null array yields an empty set, and duplicate entries collapse.
        val receivedPermissions = model.permissions?.map { String(it) }?.toSet() ?: emptySet()
        return PermissionsModel(receivedPermissions)
    }
}
