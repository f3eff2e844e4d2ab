/*
 * Supplies the parsePartialFrom step that AbstractParser's other parse methods build on, running
 * ChatResponse's parsing constructor, which skips the required-field check.
 */
package com.zalnora.kefu.message;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

final class ChatResponseParser extends AbstractParser
{
    public final Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite registry)
    {
        return new ChatResponse(input, registry, (byte)0);
    }
}
