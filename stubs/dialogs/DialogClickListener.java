// Stand-in for Samsung IAP's dialog callback as this app calls it.
package dialogs;

public interface DialogClickListener {
    void onClick();
}
