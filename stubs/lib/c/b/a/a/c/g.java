/* Stand-in (MPAndroidChart is not served) under the minified name the app's code uses: PieDataSet. */
package c.b.a.a.c;

import java.util.ArrayList;
import java.util.List;

public class g {
    final List<h> entries;
    final String label;
    List<Integer> colors = new ArrayList<>();
    float valueTextSize = 12;

    public g(List<h> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public void P(List<Integer> colors) { this.colors = colors; }
    public void Q(float size) { this.valueTextSize = size; }
}
