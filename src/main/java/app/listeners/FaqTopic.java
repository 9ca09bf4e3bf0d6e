/*
 * Maps each FAQ topic to a localized string resource, and falls back to text supplied by the
 * caller when the app has no such resource.
 */
package app.listeners;

import android.content.Context;
import android.content.res.Resources;

import common.AppContextHolder;

import java.util.Locale;

public enum FaqTopic {
  FAX_SENDING,
  FAX_NOT_RECEIVED,
  PICTURE_QUALITY,
  COST_OF_FAX,
  REMOVE_COVER_PAGE,
  FAX_NUMBER,
  RECEIVE_FAX,
  BLANK_DOCUMENT,
  CANCEL_PLAN,
  CAN_HAVE_TWO_SECOND_NUMBERS;

  public final String getLocalizedText(String suffix, String fallbackText) {
    Context context = AppContextHolder.instance.getContext();
    Resources resources = context.getResources();
    // Locale.ROOT keeps the name the same in every device language, so COST_OF_FAX with suffix
    // "title" always becomes "faq_cost_of_fax_title".
    String resourceName = String.format("faq_%s_%s", name().toLowerCase(Locale.ROOT), suffix);
    int resourceId =
        resources.getIdentifier(resourceName, "string", context.getPackageName());
    // getIdentifier returns 0 when no resource has that name.
    if (resourceId != 0) {
      return resources.getString(resourceId);
    } else {
      return fallbackText;
    }
  }
}
