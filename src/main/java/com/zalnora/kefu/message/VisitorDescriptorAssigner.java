/*
 * The runtime calls this once the file descriptor is built. It stores the descriptor in
 * VisitorProto.fileDescriptor and returns null, so no extension registry is supplied.
 */
package com.zalnora.kefu.message;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;

// Receives the built file descriptor for VisitorProto.
final class VisitorDescriptorAssigner implements Descriptors.FileDescriptor.InternalDescriptorAssigner
{
    @Override
    public final ExtensionRegistry assignDescriptors(final Descriptors.FileDescriptor root)
    {
        VisitorProto.fileDescriptor = root;
        return null;
    }
}
