// Stand-in for Room's RoomDatabase under a name this app calls it by (all such names form one chain); the work is in
// androidx.room.RoomDatabase.
package persistence;

public abstract class SqlDatabase extends storage.LocalDatabase {
}
