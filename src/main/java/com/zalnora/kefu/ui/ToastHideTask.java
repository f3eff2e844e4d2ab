/*
 * Marks the helper's toast as not showing and cancels the toast when one has been set.
 */
package com.zalnora.kefu.ui;

final class ToastHideTask implements Runnable {
    ToastHideTask(ToastHelper helper) {
    	owner = helper;
    }

    public final void run() {
    	owner.toastShowing = false;
    	if(owner.toast != null)
    		owner.toast.cancel();
    }
    
    private final ToastHelper owner;
}
