// Stand-in for a Guava internal as this app calls it (reached only from unused library code).
package com.google.common.collect;

public class j_2 {
}
