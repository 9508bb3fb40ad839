/*
 * Sends a failure's message to c.a.b.E.b and prints its stack trace, showing nothing to the user.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

class CollectionErrorLogger implements c.a.b.w {
    CollectionErrorLogger(Object requester) {
    }

    @Override
    public void a(c.a.b.B error) {
        try {
            c.a.b.E.b("Error (Collection Report API) : ", error.getMessage());
            error.printStackTrace();
        } catch (Exception e) {
        }

    }
}
