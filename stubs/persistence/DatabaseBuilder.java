// Stand-in for Room's RoomDatabase.Builder as this app calls it: builds the generated <Class>_Impl of the given
// database class, as Room finds it, on Android's SQLite.
package persistence;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public class DatabaseBuilder<T extends RoomDatabase> {
    private final Context context;
    private final Class<T> klass;
    private final String name;
    public boolean requireMigration = true;
    public boolean allowDestructiveMigrationOnDowngrade;

    public DatabaseBuilder(Context context, Class<T> klass, String name) {
        this.context = context;
        this.klass = klass;
        this.name = name;
    }

    public T build() {
        String pkg = klass.getPackage() == null ? "" : klass.getPackage().getName();
        String simple = klass.getCanonicalName().substring(pkg.isEmpty() ? 0 : pkg.length() + 1).replace('.', '_') + "_Impl";
        T db;
        try {
            Class<?> impl = Class.forName(pkg.isEmpty() ? simple : pkg + "." + simple, true, klass.getClassLoader());
            db = klass.cast(impl.getDeclaredConstructor().newInstance());
        } catch (ClassNotFoundException e) {
            throw new RuntimeException("Cannot find implementation for " + klass.getCanonicalName() + ". " + simple + " does not exist", e);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Failed to create an instance of " + klass.getCanonicalName(), e);
        }
        db.init(new DatabaseConfiguration(context, name, SupportSQLiteOpenHelper::new,
                requireMigration, allowDestructiveMigrationOnDowngrade));
        return db;
    }
}
