// Stand-in for Amazon IAP's RequestId as this app calls it.
package com.amazon.device.iap.model;

import java.util.UUID;

public final class RequestId {
    public final String a = UUID.randomUUID().toString();

    @Override
    public String toString() {
        return a;
    }
}
