/*
 * Logs a request error's message and stack trace; the HomeFragment argument is dropped and any
 * exception while logging is swallowed.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

class HomeFragmentErrorListener implements c.a.b.w {
    HomeFragmentErrorListener(HomeFragment homeFragment) {}

    @Override
    public void a(c.a.b.B error) {
        try {
            c.a.b.E.b("Error (Collection Report API) : ", error.getMessage());
            error.printStackTrace();
        } catch (Exception e){}

    }
}
