// Stand-in for a TapResearch SDK internal as this app calls it (reached only from unused library code).
package requests;

public class RequestInfo {
    public int code;
}
