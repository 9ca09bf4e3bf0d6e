package app.state;

/** A holder that app.util.AppUtils keeps in a static field; nothing reads it. */
public final class StateHolder {
}
