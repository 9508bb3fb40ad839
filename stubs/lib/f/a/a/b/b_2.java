/* Stand-in under the minified name the app's code uses: the barcode scanner view's result handler. */
package f.a.a.b;

public interface b_2 {
    void handleResult(com.google.zxing.Result result);
}
