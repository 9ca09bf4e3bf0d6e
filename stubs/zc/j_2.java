// Stand-in for PdfBox-Android's COSName (zc.j_2) as this app's library code names it.: v is C, s1 is S, H1 is W, J is D.
package zc;

public final class j_2 extends b_2 {
    public static final j_2 v = new j_2("C");
    public static final j_2 s1 = new j_2("S");
    public static final j_2 H1 = new j_2("W");
    public static final j_2 J = new j_2("D");
    public final String name;

    public j_2(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof j_2 && ((j_2) o).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
