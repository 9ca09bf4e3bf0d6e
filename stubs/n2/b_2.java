// Stand-in for security-crypto's EncryptedSharedPreferences.PrefKeyEncryptionScheme (renamed n2.b_2) as this app calls it.
package n2;

public enum b_2 {
    AES256_SIV
}
