/*
 * Checks UserAccount's plan, user-type and account-info rules against values written directly into
 * SimpleDataStore's preferences. freshStore rebuilds the store before every test, so the static
 * UserAccount checks only see the keys that test has put. Each test then changes one key at a time
 * and asserts how the check answers. The last test passes a JSON user record through
 * setAccountInfo2 and reads back what it stored.
 */
package com.syveza.fax.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.analytics.SimpleDataStore;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserAccountTest {
  private SimpleDataStore store;

  @Before
  public void freshStore() {
    // Dropping the singleton makes getInstance build a new store. Clearing its prefs removes keys
    // that earlier tests left in the shared preferences.
    SimpleDataStore.instance = null;
    store = SimpleDataStore.getInstance();
    store.prefs.edit().clear().commit();
  }

  @Test
  public void freeCreditsPlanIncludesAnUnknownPlan() {
    // With no account_plan stored at all the check already answers true, so a missing plan counts
    // as free credits. Only a known paid plan such as fax_local_annual turns it false.
    assertTrue(UserAccount.isFreeCreditsPlan());
    store.putString("account_plan", "fax_free_credits");
    assertTrue(UserAccount.isFreeCreditsPlan());
    store.putString("account_plan", "fax_local_annual");
    assertFalse(UserAccount.isFreeCreditsPlan());
  }

  @Test
  public void onlyFreeWebUsersOrUsersGivenAdsAreFreeOrAdsUsers() {
    store.putString("account_plan", "fax_free_credits");
    store.putString("account_user_type", "FAX_MOBILE");
    // A FAX_MOBILE user on the free plan does not count until access_to_ads is true. A
    // free_fax_web user counts without ads, but no longer counts once the plan is a paid one.
    assertFalse(UserAccount.isFreeOrAdsUser());
    store.putBoolean("access_to_ads", true);
    assertTrue(UserAccount.isFreeOrAdsUser());
    store.putBoolean("access_to_ads", false);
    store.putString("account_user_type", "free_fax_web");
    assertTrue(UserAccount.isFreeOrAdsUser());
    store.putString("account_plan", "fax_local_annual");
    assertFalse(UserAccount.isFreeOrAdsUser());
  }

  @Test
  public void sendOnlyPlansAndTheTemporaryAccountCanOnlySend() {
    store.putString("user_email", "ann@example.com");
    store.putString("account_plan", "fax_local_annual");
    assertFalse(UserAccount.canSendFax());
    store.putString("account_plan", "send_fax_annual");
    assertTrue(UserAccount.canSendFax());
    store.putString("account_plan", "fax_local_annual");
    store.putString("user_email", UserAccount.getFakeTempAccount());
    assertTrue(UserAccount.canSendFax());
  }

  @Test
  public void storeAndNumericSubscriptionsAreNotLegacy() {
    // Ids of these forms ("I-", all digits, "sub_") are not legacy. The "P-" form and an empty id
    // both count as legacy.
    for (String id : new String[] {"I-ABC123", "1000000123", "sub_9"}) {
      store.putString("account_subscription_id", id);
      assertFalse(id, UserAccount.isLegacySubscription());
    }
    for (String id : new String[] {"P-9X", ""}) {
      store.putString("account_subscription_id", id);
      assertTrue(id, UserAccount.isLegacySubscription());
    }
  }

  @Test
  public void accountInfoKeepsTheFirstAccountAndAKnownMaxFaxId() throws Exception {
    // 41 is stored first and is lower than the record's user_max_fax_id of 99. The assert at 83
    // shows the stored 41 is kept, not replaced by 99.
    store.putLong(41, "max_fax_server_id");
    // The accounts array starts with an empty string; the first object in it (1001) becomes the
    // account and 1002 is ignored. An empty last name still gives user_name "Ann". The string
    // "yes" for do-not-disturb is read as true.
    UserAccount.setAccountInfo2(new JSONObject("{\"user_id\":5,\"user_email\":\"ann@example.com\","
        + "\"user_first_name\":\"Ann\",\"user_last_name\":\"\",\"user_do_not_disturb_enabled\":\"yes\","
        + "\"user_max_fax_id\":99,\"accounts\":[\"\",{\"account_id\":\"1001\",\"account_plan\":\"send_fax_annual\","
        + "\"account_phone_number\":\"+18885550100\",\"account_free_credits\":4,\"account_ads_credits\":2.5,"
        + "\"account_is_blocked\":\"no\"},{\"account_id\":\"1002\"}]}"));
    assertEquals("Ann", store.getString("user_name"));
    assertTrue(store.getBoolean("do_not_disturb_active"));
    assertEquals(41L, store.prefs.getLong("max_fax_server_id", 0));
    assertEquals("1001", UserAccount.getAccountId());
    assertEquals("+18885550100", UserAccount.getFaxNumberText());
    assertEquals(4, (int) store.getInt("account_free_credits"));
    assertEquals(2.5, UserAccount.getAdsCredits(), 0);
    // The record has no verify method, so the stored account_verify_method defaults to "none".
    assertEquals("none", store.getString("account_verify_method"));
    assertTrue(UserAccount.isSendOnlyPlan());
  }
}
