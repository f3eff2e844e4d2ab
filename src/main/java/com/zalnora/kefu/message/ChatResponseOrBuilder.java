/*
 * Adds no members of its own to MessageOrBuilder; it only names that contract.
 */
package com.zalnora.kefu.message;

import com.google.protobuf.MessageOrBuilder;

public abstract interface ChatResponseOrBuilder extends MessageOrBuilder
{
}
