// Stand-in for an AppsFlyer SDK internal as this app calls it (reached only from unused library code).
package com.appsflyer.internal;

public class AFi1lSDK {
}
