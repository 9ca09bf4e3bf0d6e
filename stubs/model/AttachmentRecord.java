// Stand-in for Crashlytics' report BinaryImage as this app calls it (reached only from unused library code).
package model;

public class AttachmentRecord {
    public final long baseAddress;
    public final long size;
    public final String name;
    public final String uuid;

    public AttachmentRecord(long baseAddress, long size, String name, String uuid) {
        this.baseAddress = baseAddress;
        this.size = size;
        this.name = name;
        this.uuid = uuid;
    }
}
