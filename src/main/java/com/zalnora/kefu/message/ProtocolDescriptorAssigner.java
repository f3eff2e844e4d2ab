/*
 * Callback that stores the built file descriptor in ProtocolManager.fileDescriptor. It returns
 * null, so no extension registry is supplied.
 */
package com.zalnora.kefu.message;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;

// Receives the built file descriptor for ProtocolManager.
final class ProtocolDescriptorAssigner
        implements Descriptors.FileDescriptor.InternalDescriptorAssigner
{
    public final ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor descriptor)
    {
        ProtocolManager.fileDescriptor = descriptor;
        return null;
    }
}
