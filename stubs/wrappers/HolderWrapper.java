// Stand-in for an unidentified library's holder wrapper (wrappers.HolderWrapper) as this app's library code names it. It wraps a support.PoolHolder.
package wrappers;

public class HolderWrapper {
    public HolderWrapper(Object holder) {
    }
}
