/*
 * Declares no members of its own; it only extends MessageOrBuilder.
 */
package com.zalnora.kefu.message;

import com.google.protobuf.MessageOrBuilder;

public abstract interface ResultOrBuilder extends MessageOrBuilder
{
}
