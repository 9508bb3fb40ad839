/* Stand-in (Play services GCM is not served) under the minified name the app's code uses:
 * PeriodicTask.Builder. The network and charging requirements are taken and not enforced. */
package com.google.android.gms.gcm;

public class f_2 {
    private Class<?> service;
    private long period;
    private String tag;
    private boolean updateCurrent;

    public f_2 e(Class<?> service) { this.service = service; return this; }
    public f_2 b(long seconds) { this.period = seconds; return this; }
    public f_2 g(boolean updateCurrent) { this.updateCurrent = updateCurrent; return this; }
    public f_2 f(String tag) { this.tag = tag; return this; }
    public f_2 c(int requiredNetwork) { return this; }
    public f_2 d(boolean requiresCharging) { return this; }

    public PeriodicTask a() {
        // No check that service and tag are set, where the library's build() throws when either is
        // missing.
        return new PeriodicTask(service, period, tag, updateCurrent);
    }
}
