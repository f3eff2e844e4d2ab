/*
 * Gives the runtime a builder type for UpdateResponse reflection and nested building. It stores no
 * field values, so build returns code 0, empty strings and the builder's unknown fields, with no
 * initialization check.
 */
package com.zalnora.kefu.message;

import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Message;

// Builder of UpdateResponse; messages of this type are only read from the server.
public final class UpdateResponseBuilder extends GeneratedMessage.Builder
{
    UpdateResponseBuilder()
    {
    }

    /**
     * The parent form, used by UpdateResponse.newBuilderForType(BuilderParent).
     */
    UpdateResponseBuilder(Object parent)
    {
        super(BuilderParents.of(parent));
    }

    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
    {
        return ProtocolManager.updateResponseFieldAccessors.ensureFieldAccessorsInitialized(UpdateResponse.class, UpdateResponseBuilder.class);
    }

    public final Message getDefaultInstanceForType()
    {
        return UpdateResponse.getDefaultInstance();
    }

    public final UpdateResponse build()
    {
        return buildPartial();
    }

    public final UpdateResponse buildPartial()
    {
        UpdateResponse result = new UpdateResponse(this);
        onBuilt();
        return result;
    }
}
