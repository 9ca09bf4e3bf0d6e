// Stand-in for WorkManager's SystemIdInfo as this app calls it: the system id given to a work spec.
package work;

public class SystemIdRecord {
    public final String workSpecId;
    public final int systemId;

    public SystemIdRecord(String workSpecId, int systemId) {
        this.workSpecId = workSpecId;
        this.systemId = systemId;
    }
}
