/*
 * Callback for internalBuildGeneratedFileFrom: keeps the finished descriptor in
 * ReplyProto.fileDescriptor and returns null, so no extensions are registered.
 */
package com.zalnora.kefu.message;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;

// Receives the built file descriptor for ReplyProto.
final class DescriptorAssigner implements Descriptors.FileDescriptor.InternalDescriptorAssigner
{
    @Override
    public final ExtensionRegistry assignDescriptors(final Descriptors.FileDescriptor root)
    {
    	ReplyProto.fileDescriptor = root;
        
        return null;
    }

}
