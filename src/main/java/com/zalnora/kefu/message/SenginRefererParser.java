/*
 * Parses a SenginReferer from a coded stream by calling its stream constructor. AbstractParser
 * adds the byte-array and stream entry points and the initialization check.
 */
package com.zalnora.kefu.message;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class SenginRefererParser extends AbstractParser
{
    @Override
    public final Object parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
    {
        return new SenginReferer(input, extensionRegistry);
    }

}
