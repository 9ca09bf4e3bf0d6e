// Stand-in for an unidentified library's holder (app.slave.SlaveHolder) as this app's library code names it.
package app.slave;

import java.io.File;

public class SlaveHolder {
    public SlaveCallback callback;
    public File file;
    public Runnable onReady;
}
