// Stand-in for AndroidX's FontRequestWorker.TypefaceResult as this app's dead library code names it: a plain declaration.
package results;

public class FetchResult {
    public int code;
    public Object value;
}
