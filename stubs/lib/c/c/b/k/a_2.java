/* Stand-in (Firebase Dynamic Links is not served) under the minified name the app's code uses:
 * DynamicLink.Builder. No link service answers here: the "short" link is the long dynamic link
 * (prefix + ?link=), which stands for the given link. */
package c.c.b.k;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class a_2 {
    private Uri link;
    private String prefix;

    public a_2 c(Uri link) { this.link = link; return this; }
    public a_2 b(String domainUriPrefix) { this.prefix = domainUriPrefix; return this; }

    public Task<c_2> a() {
        Uri shortLink = Uri.parse(prefix + "/?link=" + Uri.encode(String.valueOf(link)));
        // The task is already complete and never fails, where the library's request to the link
        // service can fail.
        return Tasks.forResult(new c_2(shortLink, shortLink.buildUpon().appendQueryParameter("d", "1").build()));
    }
}
