/*
 * Empty interface that declares no methods for implementers to provide.
 */
package com.zalnora.kefu.ui.widget;

public abstract interface OnCorpusSelectedListener {
}
