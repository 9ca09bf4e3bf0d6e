// Stand-in for PdfBox-Android's CCITTFaxDecoderStream.Node (decoding.TreeNode) as this app's library code names it.
package decoding;

public class TreeNode {
    public TreeNode left;
    public TreeNode right;
    public int value;
    public boolean leaf;
    public boolean allZero;

    public TreeNode(Object unused) {
    }
}
