/*
 * Checks the exit dialog that the home screen shows on back press, under Robolectric. Each test
 * opens it through back(), which returns the latest dialog, then drives it by clicks and by idling
 * the main looper so delayed work and animations run. The tests cover closing the app by a second
 * back press, the More, Rate and Feedback buttons and the intents they start, the toast shown when
 * no activity can handle an intent, and closing by a click on the parent view.
 */
package call.sms.flash;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;

import call.sms.flashring.R;

import hit.util.HitExitDialog;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExitDialogTest {
    /**
     * As a field initializer, this gives each test method its own fully set-up home screen, since
     * JUnit makes a new instance per test.
     */
    private final HomeActivity home = Robolectric.setupActivity(HomeActivity.class);

    private Dialog back() {
        home.onBackPressed();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void backShowsTheDialogAndBackAgainCloses() {
        Dialog dialog = back();
        assertTrue(dialog instanceof HitExitDialog && dialog.isShowing());
        // The panel carries an animation as soon as the dialog shows.
        assertNotNull(dialog.findViewById(R.id.parent).getAnimation());

        back();
        // One second of main looper time lets the delayed close and the finish run before the
        // checks.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(dialog.isShowing());
        assertTrue(home.isFinishing());
        assertEquals(R.anim.out_to_bottom, shadowOf(home).getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void buttonsAndTapOutside() {
        Dialog dialog = back();
        dialog.findViewById(R.id.more).performClick();
        Intent more = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals(home.getString(R.string.more_apps_url), more.getDataString());

        dialog.findViewById(R.id.rate).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=call.sms.flashring",
                shadowOf(home).getNextStartedActivity().getDataString());

        dialog.findViewById(R.id.feedback).performClick();
        // The started intent wraps the mail intent in EXTRA_INTENT, so the mail fields are read
        // from there.
        Intent mail = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("message/rfc822", mail.getType());
        assertArrayEquals(new String[]{home.getString(R.string.feedback_email)}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Feedback for " + home.getString(R.string.app_name) + " device: " + Build.MODEL + " Api "
                     + Build.VERSION.SDK_INT, mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Thanks for your feedback ^^", ShadowToast.getTextOfLatestToast());

        // With checkActivities on, starting an intent that no activity resolves throws, and the
        // test expects the dialog to answer with the market toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        dialog.findViewById(R.id.more).performClick();
        assertEquals("Couldn't launch the market", ShadowToast.getTextOfLatestToast());

        // A click on the parent view closes the dialog only; unlike a second back press, home does
        // not finish.
        dialog.findViewById(R.id.parent).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());
    }
}
