/*
 * Button handler for SweetAlert dialogs: it closes the dialog, then reports the button's value to
 * the owning BaseActivity2 if one was given.
 */
package app.analytics;

import cn.pedant.SweetAlert.SweetAlertDialog;

import app.base.BaseActivity2;

public final class AlertClickListener implements SweetAlertDialog.OnSweetClickListener {

        public final int mode;
        public final BaseActivity2 callback;
        public final String value;


        /**
         * mode only selects how the dialog closes. value is passed back unchanged on every click.
         */
        public AlertClickListener(BaseActivity2 callback, String value, int mode) {
            this.mode = mode;
            this.callback = callback;
            this.value = value;
        }



        @Override
        public void onClick(SweetAlertDialog sweetAlertDialog) {

            // Mode 0 closes with cancel(), which also fires any cancel listener set on the dialog.
            // Every other mode, including unknown ones, uses dismissWithAnimation. Each branch
            // then makes the same callback.
            switch (mode) {

                case 0:
                    sweetAlertDialog.cancel();

                    // A null callback is allowed; the dialog still closes.
                    if (this.callback != null) {
                        this.callback.onDialogButtonClicked(this.value);
                    }
                    return ;

                case 1:
                    sweetAlertDialog.dismissWithAnimation();
                    if (this.callback != null) {
                        this.callback.onDialogButtonClicked(this.value);
                    }
                    return ;

                case 2:
                    sweetAlertDialog.dismissWithAnimation();
                    if (this.callback != null) {
                        this.callback.onDialogButtonClicked(this.value);
                    }
                    return ;

                case 3:
                    sweetAlertDialog.dismissWithAnimation();
                    if (this.callback != null) {
                        this.callback.onDialogButtonClicked(this.value);
                    }
                    return ;
                default:
                    sweetAlertDialog.dismissWithAnimation();
                    if (this.callback != null) {
                        this.callback.onDialogButtonClicked(this.value);
                    }
                    return ;
            }
        }
    }
