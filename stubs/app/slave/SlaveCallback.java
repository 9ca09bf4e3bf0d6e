// Stand-in for an unidentified library's callback (app.slave.SlaveCallback) as this app's library code names it.
package app.slave;

public interface SlaveCallback {
}
