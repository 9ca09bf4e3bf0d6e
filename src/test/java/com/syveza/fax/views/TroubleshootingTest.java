/*
 * Drives a failed outgoing fax from its viewer into the troubleshooting screen. It checks that the
 * tone plays with a progress bar sized to the media length, that a second tap stops it, and that
 * resend hands the fax back to the main tab's send flow.
 */
package com.syveza.fax.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ProgressBar;
import com.syveza.fax.R;
import com.syveza.fax.ServerAccount;
import com.syveza.fax.models.Fax;
import com.syveza.fax.tabs.MainTab;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class TroubleshootingTest {

  /**
   * ServerAccount.settle runs after every test, including failed ones.
   */
  @After
  public void settle() throws Exception {
    ServerAccount.settle();
  }

  @Test
  public void aFailedFaxOpensTroubleshootingWhichPlaysTheToneAndSendsTheFaxAgain() throws Exception {
    ServerAccount.signIn("+12125550150");
    // Every media source reports a 3000 ms duration and no preparation delay, which fixes the
    // progress maximum checked below.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    // The third argument, +13105550111, is the value the resent fax's fileName is checked against
    // at the end.
    Fax failed = new Fax(9, "+12125550150", "+13105550111", new ArrayList<>(List.of("http://127.0.0.1/p.png")),
        "out", "failed", "2026-01-02T03:04:05", "");
    Intent view = new Intent().putExtra("fax", failed).putExtra("position", 1);
    FaxViewer viewer = Robolectric.buildActivity(FaxViewer.class, view).setup().get();
    viewer.findViewById(R.id.fax_viewer_troubleshoot).performClick();
    // The click only records an intent, so the troubleshooting activity is built from that intent
    // by hand.
    Troubleshooting help = Robolectric.buildActivity(Troubleshooting.class, shadowOf(viewer).getNextStartedActivity())
        .setup().get();

    help.findViewById(R.id.troubleshooting_play).performClick();
    assertTrue(help.player.isPlaying());
    ProgressBar progress = help.findViewById(R.id.troubleshooting_progress);
    assertEquals(3000, progress.getMax());
    // Advances the main looper 1200 ms into the 3000 ms track so posted progress updates can run.
    shadowOf(help.getMainLooper()).idleFor(Duration.ofMillis(1200));
    ServerAccount.until(() -> progress.getProgress() > 0);
    assertTrue(progress.getProgress() > 0);
    // The same button toggles: a second tap must leave the player stopped.
    help.findViewById(R.id.troubleshooting_play).performClick();
    assertFalse(help.player.isPlaying());

    help.findViewById(R.id.troubleshooting_resend).performClick();
    Intent resend = shadowOf(help).getNextStartedActivity();
    // Resend must go to MainTab with the flag asking it to load the fax into its send tab.
    assertEquals(MainTab.class.getName(), resend.getComponent().getClassName());
    assertTrue(resend.getBooleanExtra("load_fax_to_send_tab", false));
    assertEquals("+13105550111", resend.<Fax>getParcelableExtra("fax").fileName);
  }
}
