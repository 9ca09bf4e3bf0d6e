package app.billing2;

/** The server API under its other name; every member is ServerApi's. */
public abstract class ServerSideAPI extends ServerApi {
}
