/* Stand-in (Firebase Dynamic Links is not served) under the minified name the app's code uses:
 * ShortDynamicLink. */
package c.c.b.k;

import android.net.Uri;

public class c_2 {
    private final Uri shortLink;
    private final Uri previewLink;

    c_2(Uri shortLink, Uri previewLink) {
        this.shortLink = shortLink;
        this.previewLink = previewLink;
    }

    public Uri c() { return shortLink; }
    public Uri d() { return previewLink; }
}
