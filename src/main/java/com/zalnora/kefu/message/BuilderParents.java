package com.zalnora.kefu.message;

import com.google.protobuf.GeneratedMessage;

// GeneratedMessage.BuilderParent is a protected type, which only subclasses of GeneratedMessage
// may name. The builders here stand outside their message classes, so they take the parent as
// an Object and get it back typed from this class.
abstract class BuilderParents extends GeneratedMessage
{
    static GeneratedMessage.BuilderParent of(Object parent)
    {
        return (GeneratedMessage.BuilderParent)parent;
    }
}
