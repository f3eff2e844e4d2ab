/*
 * Declares an empty interface in the adapter package; implementing it requires no methods.
 */
package com.zalnora.kefu.ui.adapter;

public interface ContactListener {
}
