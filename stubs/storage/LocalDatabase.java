// Stand-in for Room's RoomDatabase under a name this app calls it by (all such names form one chain); the work is in
// androidx.room.RoomDatabase.
package storage;

public abstract class LocalDatabase extends db.Database {
}
