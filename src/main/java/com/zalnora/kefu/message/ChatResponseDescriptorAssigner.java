/*
 * Receives the file descriptor once protobuf builds it and stores it in
 * ProtoDescriptors.fileDescriptor; returning null registers no extensions.
 */
package com.zalnora.kefu.message;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;

final class ChatResponseDescriptorAssigner
        implements Descriptors.FileDescriptor.InternalDescriptorAssigner
{
    public final ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor descriptor)
    {
        ProtoDescriptors.fileDescriptor = descriptor;
        return null;
    }
}
