/* Stand-in under the minified name that the app's code calls: Volley's DiskBasedCache. */
package c.a.b.F;

public class g extends com.android.volley.toolbox.DiskBasedCache {
    public g(java.io.File rootDirectory, int maxCacheSizeInBytes) {
        super(rootDirectory, maxCacheSizeInBytes);
    }
}
