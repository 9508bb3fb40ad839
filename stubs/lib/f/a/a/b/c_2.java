/* Stand-in under the minified name the app's code uses: the camera barcode scanner view. The camera
 * is a device, not here: the view shows an empty frame and hands a result on only when deliver() is
 * given one (a test's own call). */
package f.a.a.b;

import android.content.Context;
import android.widget.FrameLayout;

public class c_2 extends FrameLayout {
    private b_2 handler;
    private boolean started;

    public c_2(Context context) {
        super(context);
    }

    public void c() { started = true; }
    public void d() { started = false; }
    public void h(b_2 handler) { this.handler = handler; }

    public void deliver(String text) {
        if (started && handler != null) {
            // Every result reports CODE_128 with no raw bytes or points, where the library reports
            // the format it decoded.
            handler.handleResult(new com.google.zxing.Result(text, null, null, com.google.zxing.BarcodeFormat.CODE_128));
        }
    }
}
