package app.ui;

/** The same helper under this package's name; see app.dialogs.DialogDismisser. */
public class DialogDismisser extends app.dialogs.DialogDismisser {
}
