/*
 * Wraps one SharedPreferences instance as a lazily created singleton, storing primitives directly
 * and other objects as Gson JSON strings. getInstance opens the preferences on first use with the
 * application context, and initPrefs moves any plain entries into an encrypted store, so later
 * reads and writes go to the encrypted file. If the encrypted store cannot be created, prefs stays
 * on the plain file.
 */
package app.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

import core.AppContextHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class SimpleDataStore {
  public final static String[] preferenceKeys = {
          "is_coach_mark_showed",
          "device_id",
          "log_out_temp_account",
          "is_first_time_open"};

  public static SimpleDataStore instance;

  public SharedPreferences prefs = null;
  public final com.google.gson.n_2 gson;

  public SimpleDataStore() {
    // Builds the JSON serializer used for stored objects.
    eb.e_2 excluder = eb.e_2.c;
    com.google.gson.t_2 longPolicy = com.google.gson.v_2.DEFAULT;
    com.google.gson.b_2 namingPolicy = com.google.gson.h_2.IDENTITY;
    HashMap instanceCreators = new HashMap<>();
    ArrayList factories = new ArrayList<>();
    ArrayList hierarchyFactories = new ArrayList<>();
    factories.add(new fb.a_2(7));
    ArrayList allFactories = new ArrayList<>(hierarchyFactories.size() + factories.size() + 3);
    allFactories.addAll(factories);
    Collections.reverse(allFactories);
    ArrayList reversedHierarchy = new ArrayList<>(hierarchyFactories);
    Collections.reverse(reversedHierarchy);
    allFactories.addAll(reversedHierarchy);
    this.gson = new com.google.gson.n_2(excluder, namingPolicy, instanceCreators, true, true, longPolicy, factories, hierarchyFactories, allFactories);
  }

  public static SimpleDataStore getInstance() {
    if (instance == null) instance = new SimpleDataStore();
    if (instance.prefs == null) instance.initPrefs(AppContextHolder.instance.getContext());
    return instance;
  }

  // Opens the plain per-package preferences, then moves every entry into the encrypted store and
  // switches prefs to it.
  public void initPrefs(final Context context) {
    // Set to the plain file first so that, if creating the encrypted store throws, the store still
    // works with unencrypted values.
    prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);

    try {
      EncryptedSharedPreferences encryptedSharedPrefs = EncryptedSharedPreferences.create(
          MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
          context,
          EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
          EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
      );

      Map<String, ?> entries = prefs.getAll();

      if (!entries.isEmpty()) {
        SharedPreferences.Editor editor = encryptedSharedPrefs
            .edit();
        for (Map.Entry<String, ?> entry : entries.entrySet()) {
          Object v = entry.getValue();
          String key = entry.getKey();

          if (v instanceof Boolean)
            editor.putBoolean(key, (Boolean) v);
          else if (v instanceof Float)
            editor.putFloat(key, (Float) v);
          else if (v instanceof Integer)
            editor.putInt(key, (Integer) v);
          else if (v instanceof Long)
            editor.putLong(key, (Long) v);
          else if (v instanceof String)
            editor.putString(key, ((String) v));
        }
        // The copies are written before the plain file is cleared, and the clear runs only when
        // there was something to move, so a later call finds the plain file empty and just
        // switches to the encrypted store.
        editor.apply();
        prefs.edit().clear().apply();
      }
      prefs = encryptedSharedPrefs;
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  // A missing key gives a null string, which Gson parses to null, so both a missing key and a
  // parse failure return defaultValue; a failure is also logged and recorded.
  public <T> T getValue(String key, Class<T> classOfT, T defaultValue) {
    T obj = null;
    try {
      String objAsString = prefs.getString(key, null);
      // The raw stored JSON is sent to the debug log on every read.
      AnalyticsManager.getInstance().logDebugEvent("SimpleData", "get", objAsString);
      obj = gson.fromJson(objAsString, classOfT);
    } catch (Exception e) {
      AnalyticsManager.getInstance().logDebugEvent("SimpleData", "get", e.getMessage());
      AnalyticsManager.getInstance().recordException(e);
    }

    if (obj == null) return defaultValue;
    return obj;
  }

  // Missing keys read as false, 0 and an empty string in these three getters.
  public boolean getBoolean(String key) { return prefs.getBoolean(key, false); }

  public Integer getInt(String key) { return prefs.getInt(key, 0); }

  public String getString(String key) { return prefs.getString(key, ""); }

  // apply writes to disk in the background, while the new value is visible to reads on this prefs
  // at once.
  public void putObject(Object obj, String key) {
    SharedPreferences.Editor editor = prefs.edit();
    String objAsString = gson.toJson(obj);
    editor.putString(key, objAsString);
    editor.apply();
  }

  public void putBoolean(String key, Boolean b) {
    SharedPreferences.Editor editor = prefs.edit();
    editor.putBoolean(key, b);
    editor.apply();
  }

  // putInt and putLong take the value before the key, the reverse of putBoolean and putString.
  public void putInt(int i, String key) {
    SharedPreferences.Editor editor = prefs.edit();
    editor.putInt(key, i);
    editor.apply();
  }

  public void putLong(long i, String key) {
    SharedPreferences.Editor editor = prefs.edit();
    editor.putLong(key, i);
    editor.apply();
  }

  public void putString(String key, String b) {
    SharedPreferences.Editor editor = prefs.edit();
    editor.putString(key, b);
    editor.apply();
  }
}
