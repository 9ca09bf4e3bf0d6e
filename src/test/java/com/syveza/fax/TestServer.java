package com.syveza.fax;

import app.billing2.ServerApi;
import faxserver.FaxServer;

/** Starts the fax server replacement once and points the app at it, as the start command does. */
public final class TestServer {
  private static FaxServer server;

  private TestServer() {}

  public static synchronized FaxServer get() {
    if (server == null) {
      server = FaxServer.start();
      System.setProperty(FaxServer.URL_PROPERTY, server.baseUrl);
    }
    ServerApi.resetApiService();
    return server;
  }
}
