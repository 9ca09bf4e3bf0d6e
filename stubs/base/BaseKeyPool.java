// Stand-in for Glide's BaseKeyPool (base.BaseKeyPool) as this app's library code names it.
package base;

public abstract class BaseKeyPool {
    public abstract Object obtain();
}
