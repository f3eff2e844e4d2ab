package com.zalnora.kefu.message;

import com.a.a.fl;

public abstract interface CustomerInfoOrBuilder extends fl
{
}
