package com.obromex.guardians;

/**
 * Build settings of the app. The backend's address is a setting: the system properties
 * {@code guardians.baseUrl}, {@code guardians.grpcHost} and {@code guardians.grpcPort} name it, and
 * without them the app talks to a backend on this machine.
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.obromex.guardians";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = 124005;
  public static final String VERSION_NAME = "1.24.5";
  public static final boolean remoteLogEnabled = false;
  public static final boolean deviceEventsLogEnabled = false;
  public static final boolean viewDeviceEventsLogEnabled = false;
  // Base URL of the REST API (paths are absolute, /v0/...).
  public static final String BASE_URL = System.getProperty("guardians.baseUrl", "http://localhost:8080/");
  // Host and port of the gRPC sharing services; a host on this machine is reached in plaintext.
  public static final String GRPC_HOST = System.getProperty("guardians.grpcHost", "localhost");
  public static final int GRPC_PORT = Integer.getInteger("guardians.grpcPort", 8081);
}
