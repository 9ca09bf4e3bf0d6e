package app.campaign;

public abstract class Utils {
  // A zero first value is rejected.
  public static boolean matches(int cmp, int pc) {
    if (cmp == 0) {
      throw null;
    }
    return cmp == pc;
  }

  public static String concat(String prefix, String suffix) {
    return new StringBuilder(prefix).append(suffix).toString();
  }

  public static String concatBuilder(String prefix, StringBuilder suffix) {
    return new StringBuilder(prefix).append(suffix).toString();
  }

  // A zero value is rejected.
  public static int minusOne(int i) {
    if (i == 0) {
      throw null;
    }
    return i - 1;
  }

  public static final int[] EMPTY = {};

  // Copies from an empty array, so only a size of zero succeeds.
  public static int[] newIntArray(int amt) {
    int[] result = new int[amt];
    System.arraycopy(EMPTY, 0, result, 0, amt);
    return result;
  }
}
