// Stand-in for androidx.appcompat.app.AlertController.AlertParams under the name uikit.AlertDialogParams, as this app calls it.
package uikit;

public class AlertDialogParams {
    public CharSequence title;
}
