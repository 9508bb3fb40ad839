/* Stand-in (MPAndroidChart is not served) under the minified name the app's code uses: PieData. */
package c.b.a.a.c;

public class e_2 {
    final g dataSet;

    public e_2(g dataSet) {
        this.dataSet = dataSet;
    }

    public int getEntryCount() { return dataSet.entries.size(); }
    public float getValue(int i) { return dataSet.entries.get(i).value; }
    public String getLabel(int i) { return dataSet.entries.get(i).label; }
    public int getColor(int i) { return dataSet.colors.isEmpty() ? 0xFF888888 : dataSet.colors.get(i % dataSet.colors.size()); }
    public float getValueTextSize() { return dataSet.valueTextSize; }
}
