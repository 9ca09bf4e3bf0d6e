// Stand-in for PdfBox-Android's COSObjectable (ed.c_2) as this app's library code names it.
package ed;

public interface c_2 {
    zc.d_2 t();
}
