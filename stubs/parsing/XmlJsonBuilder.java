// Stand-in for XmlToJson.Builder (parsing.XmlJsonBuilder) as this app calls it: the XML input and the paths
// ("/root/child") whose elements always become JSON arrays.
package parsing;

import java.io.InputStream;
import java.util.HashSet;

public class XmlJsonBuilder {
    public final InputStream inputStream;
    public HashSet<String> forceListPaths = new HashSet<>();

    public XmlJsonBuilder(InputStream inputStream) {
        this.inputStream = inputStream;
    }
}
