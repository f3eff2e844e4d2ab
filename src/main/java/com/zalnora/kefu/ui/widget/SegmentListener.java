/*
 * Empty interface with no methods; SegmentView holds an optional instance of it.
 */
package com.zalnora.kefu.ui.widget;

public abstract interface SegmentListener {
}
