// Stand-in for Glide's RequestOptions (c6.c_2) as this app calls it: p(...) adds a transformation.
package c6;

public class c_2 extends a_2 {
    public a_2 p(w5.f_2 transformation) {
        transformations.add(transformation);
        return this;
    }
}
