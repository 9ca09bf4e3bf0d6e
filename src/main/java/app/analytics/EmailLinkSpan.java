/*
 * Clickable text span that opens the contact-us screen when its text equals the close-account
 * email string, and draws as non-underlined text in a fixed color.
 */
package app.analytics;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.syveza.fax.R;

import java.lang.ref.WeakReference;

public final class EmailLinkSpan extends ClickableSpan {
    public final String email;
    /**
     * Weak, so the span does not keep the context alive; once the context is collected, get()
     * returns null and onClick throws on getString.
     */
    public final WeakReference contextRef;

    public EmailLinkSpan(Context context, String text) {
        email = text;
        contextRef = new WeakReference(context);
    }

    @Override
    public final void onClick(View view) {
        Context context = (Context) contextRef.get();
        String closeAccountEmail = context.getString(R.string.close_account_email_us);

        if (email.equals(closeAccountEmail)) {
            Navigation.openContactUs(context);
        }
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        super.updateDrawState(textPaint);
        textPaint.setUnderlineText(false);
        textPaint.setColor(-16776961);
    }
}
