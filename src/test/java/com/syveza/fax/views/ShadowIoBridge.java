// Stand-in for the host's IoBridge.closeAndSignalBlockedThreads, whose reflection into java.io Java 17 refuses,
// registered for every run in src/test/resources/robolectric.properties.
package com.syveza.fax.views;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Closes a file descriptor without reflecting into java.io, which Java 17 does not open to the tests. */
@Implements(className = "libcore.io.IoBridge", isInAndroidSdk = false)
public class ShadowIoBridge {
  @Implementation
  protected static void closeAndSignalBlockedThreads(FileDescriptor fd) throws IOException {
    // Opening a FileInputStream on the descriptor and closing it closes the descriptor through
    // public API only. A null or already invalid descriptor is left alone, so a second close does
    // nothing.
    if (fd != null && fd.valid()) new FileInputStream(fd).close();
  }
}
