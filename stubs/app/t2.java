// Stands in for Compose's Alignment.Companion under its obfuscated name t2: e..m the nine box positions, o CenterVertically, q Start, r CenterHorizontally.
package app;

public class t2 {
    public static final Alignment e = new Alignment(-1, -1);
    public static final Alignment f = new Alignment(0, -1);
    public static final Alignment g = new Alignment(1, -1);
    public static final Alignment h = new Alignment(-1, 0);
    public static final Alignment i = new Alignment(0, 0);
    public static final Alignment j = new Alignment(1, 0);
    public static final Alignment k = new Alignment(-1, 1);
    public static final Alignment l = new Alignment(0, 1);
    public static final Alignment m = new Alignment(1, 1);
    public static final CrossAlignment n = new CrossAlignment(-1);
    public static final CrossAlignment o = new CrossAlignment(0);
    public static final HorizontalAlign q = new HorizontalAlign(-1);
    public static final HorizontalAlign r = new HorizontalAlign(0);
    /** ContentDataType.Text (View.AUTOFILL_TYPE_TEXT), merged into this holder. */
    public static final Integer u = 1;
}
