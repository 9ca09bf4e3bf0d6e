// Stand-in for security-crypto's EncryptedSharedPreferences.PrefValueEncryptionScheme (renamed n2.c_2) as this app calls it.
package n2;

public enum c_2 {
    AES256_GCM
}
