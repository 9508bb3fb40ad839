/*
 * Adds no behaviour of its own: the callback goes straight to the StbRenewErrorListener
 * constructor.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

/**
 * Error listener of the activatepackage requests sent for the packs still pending after a
 * renewal: logs the error and shows its stack trace in a dialog, as StbRenewErrorListener does.
 */
class ActivatePackErrorListener extends StbRenewErrorListener {

    ActivatePackErrorListener(StbRenewCallback callback) {
        super(callback);
    }
}
