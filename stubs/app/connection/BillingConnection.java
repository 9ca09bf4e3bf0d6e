// Stand-in for an unidentified library's connection (app.connection.BillingConnection) as this app's library code names it.
package app.connection;

public class BillingConnection {
    public Object handle;
    public int attempts;

    public void update() {
    }

    public boolean shouldReset() {
        return false;
    }

    public void reset() {
    }
}
