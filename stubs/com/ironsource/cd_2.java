// Stand-in for an ironSource SDK internal as this app calls it (reached only from unused library code).
package com.ironsource;

public class cd_2 {
}
