// Stand-in for Tapjoy's TJActionRequest as this app calls it.
package com.tapjoy;

/**
 * Declares none of Tapjoy's methods, such as completed() and cancelled().
 */
public interface TJActionRequest {
}
