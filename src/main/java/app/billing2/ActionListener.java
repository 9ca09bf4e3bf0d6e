package app.billing2;

/** A screen that ConnectivityReceiver tells when the device goes offline. */
public interface ActionListener {
}
