/*
 * Provides the builder type that ErrorResponse's reflection table and newBuilderForType need; with
 * no setters, it only carries unknown fields into the message it builds.
 */
package com.zalnora.kefu.message;

import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Message;

// Builder of ErrorResponse; messages of this type are only read from the server.
public final class ErrorResponseBuilder extends GeneratedMessage.Builder
{
    ErrorResponseBuilder()
    {
    }

    ErrorResponseBuilder(Object parent)
    {
        super(BuilderParents.of(parent));
    }

    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
    {
        return ProtocolManager.errorResponseFieldAccessors.ensureFieldAccessorsInitialized(ErrorResponse.class, ErrorResponseBuilder.class);
    }

    public final Message getDefaultInstanceForType()
    {
        return ErrorResponse.getDefaultInstance();
    }

    public final ErrorResponse build()
    {
        // build skips the required-field check, which loses nothing because
        // ErrorResponse.isInitialized always returns true.
        return buildPartial();
    }

    public final ErrorResponse buildPartial()
    {
        ErrorResponse result = new ErrorResponse(this);
        onBuilt();
        return result;
    }
}
