// Stand-in for security-crypto's MasterKeys (renamed n2.e_2) as this app calls it: a is AES256_GCM_SPEC, a(spec)
// gives the key's alias (no key store is kept here; see n2.d_2).
package n2;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

public final class e_2 {
    public static final KeyGenParameterSpec a = new KeyGenParameterSpec.Builder("_androidx_security_master_key_",
            KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            .setKeySize(256)
            .build();

    public static String a(KeyGenParameterSpec spec) {
        return spec.getKeystoreAlias();
    }
}
