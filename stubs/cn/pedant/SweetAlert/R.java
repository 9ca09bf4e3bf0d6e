// Stand-in for the SweetAlertDialog library's resource ids (cn.pedant.SweetAlert.R) as this app calls them.
package cn.pedant.SweetAlert;

public final class R {
    public static final class id {
        public static final int content_text = 0x5e010001;
        public static final int title_text = 0x5e010002;
        public static final int confirm_button = 0x5e010003;
        public static final int cancel_button = 0x5e010004;
    }
}
