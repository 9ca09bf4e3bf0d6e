/*
 * Opens the rates screen for a signed-up account and waits until the server's rates fill the list.
 * It then checks that typing in the search box narrows the list to the one matching country, and
 * that clearing the box brings back the full count.
 */
package com.syveza.fax.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.syveza.fax.R;
import com.syveza.fax.TestAccount;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InternationalServiceUsageTest {

  @Test
  public void listsTheServerRatesAndTheSearchBoxFiltersThem() throws Exception {
    TestAccount.signUp();
    InternationalServiceUsage screen = Robolectric.buildActivity(InternationalServiceUsage.class).setup().get();
    ListView list = screen.findViewById(R.id.international_service_usage_list);
    // Polls until the adapter has rows. The count it returns is kept as the baseline for the
    // filter checks.
    int all = TestAccount.await(() -> list.getAdapter().getCount() > 0 ? list.getAdapter().getCount() : null);
    assertTrue(all > 5);

    ((EditText) screen.findViewById(R.id.search_box)).setText("fran");
    // Filtering may finish after setText returns, so the test waits for the count to drop before
    // asserting exactly one row.
    TestAccount.await(() -> list.getAdapter().getCount() < all ? true : null);
    assertEquals(1, list.getAdapter().getCount());
    View row = list.getAdapter().getView(0, null, list);
    assertTrue(((TextView) row.findViewById(R.id.country_name)).getText().toString().endsWith("France"));
    // The credits column for the matched country shows the server's rate, 2.
    assertEquals("2", ((TextView) row.findViewById(R.id.credits_rates)).getText().toString());

    ((EditText) screen.findViewById(R.id.search_box)).setText("");
    TestAccount.await(() -> list.getAdapter().getCount() == all ? true : null);
  }
}
