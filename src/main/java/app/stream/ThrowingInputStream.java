/*
 * Input stream on which every call fails: each method does "throw null", which throws a
 * NullPointerException. read(byte[]) hands off to the three-argument read, so it fails the same
 * way.
 */
package app.stream;

import java.io.InputStream;

public final class ThrowingInputStream extends InputStream {

   @Override
   public final int available() {
      throw null;
   }

   @Override
   public final void close() {
      throw null;
   }

   @Override
   public final int read() {
      throw null;
   }

   @Override
   public final int read(byte[] buffer) {
      return this.read(buffer, 0, buffer.length);
   }

   @Override
   public final int read(byte[] buffer, int offset, int length) {
      throw null;
   }
}
