// Stand-in for Room's AutoMigrationSpec as this app names it.
package androidx.room.migration;

public interface AutoMigrationSpec {
}
