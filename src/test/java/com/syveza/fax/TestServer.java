/*
 * Gives every Robolectric test one instance of the fax server replacement and points the app's API
 * at it. The static block runs once per class loader. While it runs, the VM name reads as Dalvik,
 * so that Retrofit's platform detection chooses main-thread delivery. get() starts the server on
 * first use, and on every call it re-exports the URL, resets the API service and clears the
 * leftover progress dialog.
 */
package com.syveza.fax;

import app.billing2.ServerApi;
import faxserver.FaxServer;

/** Starts the fax server replacement once and points the app at it, as the start command does. */
public final class TestServer {
  private static FaxServer server;

  static {
    // Retrofit hands replies to the main thread, as on a device, only where it finds Android's VM.
    String vm = System.getProperty("java.vm.name");
    System.setProperty("java.vm.name", "Dalvik");
    try {
      // Passing true initializes the class, so its platform detection runs now while the VM name
      // is changed. The name is restored in the finally block right after.
      Class.forName("retrofit2.Platform", true, TestServer.class.getClassLoader());
    } catch (ClassNotFoundException e) {
      throw new IllegalStateException(e);
    } finally {
      System.setProperty("java.vm.name", vm);
    }
  }

  private TestServer() {}

  /**
   * Synchronized, so tests that call get() at the same time cannot start two servers.
   */
  public static synchronized FaxServer get() {
    if (server == null) {
      server = FaxServer.start();
    }
    // Set on every call: a test in another sandbox (another class loader) starts its own server.
    System.setProperty(FaxServer.URL_PROPERTY, server.baseUrl);
    // Resetting the API service makes the app build its client again against the URL property set
    // just above.
    ServerApi.resetApiService();
    // An earlier test's progress dialog is shown in a window whose looper is gone: replacing it must not dismiss it.
    ServerApi.progressDialog = null;
    return server;
  }
}
