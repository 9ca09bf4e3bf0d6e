// Stand-in for Facebook bolts' unobserved-exception handler as this app calls it (reached only from unused library code).
package com.facebook;

public class h_2 {
}
