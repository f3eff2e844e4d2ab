/*
 * Parses an UpdateResponse from a coded stream through its stream constructor. AbstractParser
 * supplies the byte-array entry point that UpdateResponse.parseFrom uses.
 */
package com.zalnora.kefu.message;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class UpdateResponseParser extends AbstractParser
{
    public final Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite registry)
            throws InvalidProtocolBufferException
    {
        return new UpdateResponse(input, registry);
    }
}
