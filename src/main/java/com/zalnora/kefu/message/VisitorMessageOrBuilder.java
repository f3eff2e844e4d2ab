/*
 * The builder's shared type; it declares nothing beyond MessageOrBuilder.
 */
package com.zalnora.kefu.message;

import com.google.protobuf.MessageOrBuilder;

public interface VisitorMessageOrBuilder extends MessageOrBuilder
{
}
