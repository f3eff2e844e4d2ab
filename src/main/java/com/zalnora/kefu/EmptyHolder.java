/*
 * Declares a final class with no members.
 */
package com.zalnora.kefu;

public final class EmptyHolder {
}
