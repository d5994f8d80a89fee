/*
 * Checks three information screens against the stub server's data. The contact cards each open an
 * outside intent. A content page swaps its loading bar for its text. The referral screen shows the
 * user's code and earnings and then copies, shares, withdraws and resets that code. The referral
 * test also edits server rows with `set` and reads them back with `rows` and `field`. That is how
 * it checks that a withdrawal leaves a coupon and that a reset stores a new code.
 */
package com.ixtetro.app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixtetro.app.ui.ContactActivity;
import com.ixtetro.app.ui.ContentActivity;
import com.ixtetro.app.ui.ReferralActivity;
import com.ralvitec.jo.R;

import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Contact, the content pages and the referral programme (issue 9, jobs 6 and 7). */
public class InfoPagesTest extends AccountTest {
    @Test
    public void contactCardsOpenTheDialerWhatsAppMailAndLinks() {
        ContactActivity contact = launch(ContactActivity.class);
        // The cards are built after the contact data arrives, so the count is read only once any
        // child exists.
        await(() -> contact.contactContainer.getChildCount() > 0);
        // Five cards are expected, but only the first four are clicked below.
        assertEquals(5, contact.contactContainer.getChildCount());
        String[] opened = {"tel:+962790000100", "https://wa.me/962790000100", "mailto:support@ralvitec.jo", "https://facebook.com/ralvitec"};
        for (int i = 0; i < opened.length; i++) {
            contact.contactContainer.getChildAt(i).performClick();
            // Each click is matched by index to the intent it started, so reordering the cards
            // changes which link each position must open.
            assertEquals(opened[i], started().getDataString());
        }
    }

    @Test
    public void aContentPageLoadsAndShows() {
        ContentActivity page = launch(ContentActivity.class, new Intent().putExtra("page", "privacy"));
        // The page loads asynchronously, so the test waits for the text to show before it checks
        // that the loading bar has gone.
        await(() -> page.bodyView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.loadingBar.getVisibility());
        assertEquals("سياسة الخصوصية", page.binding.contentTitle.getText().toString());
        assertTrue(page.bodyView.getText().toString().startsWith("نجمع رقم هاتفك"));
    }

    @Test
    public void theReferralCodeIsSharedWithdrawnIntoACouponAndReset() {
        signIn(1);
        ReferralActivity referral = launch(ReferralActivity.class, new Intent().putExtra("invite", "users"));
        await(() -> referral.binding.referralCode.length() > 0);
        assertEquals("RV1001", referral.binding.referralCode.getText().toString());
        assertEquals("1", referral.binding.statCount.getText().toString());
        assertEquals("0.500 دينار", referral.binding.statEarnings.getText().toString());
        // A progress of 50 matches earnings of 0.500 against the 1.000 withdrawal minimum that the
        // refusal below quotes.
        assertEquals(50, referral.binding.progressBar.getProgress());

        referral.binding.btnCopyCode.performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("RV1001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(string(R.string.referral_copied), toast());
        referral.binding.btnShareCode.performClick();
        // Sharing goes through a chooser, so the actual send intent is read from the started
        // intent's `EXTRA_INTENT` extra.
        Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://ralvitec.jo/register?ref=RV1001"));

        // The first withdrawal is refused because 0.500 is below the minimum, and nothing is
        // written.
        referral.binding.btnWithdraw.performClick();
        assertEquals("الحد الأدنى للسحب 1.000 دينار", toast());
        set("users", 1, "referral_earnings", 1.5);
        referral.binding.btnWithdraw.performClick();
        await(() -> referral.binding.statEarnings.getText().toString().equals("0.000 دينار"));
        // The coupon is found by its code prefix. `get()` throws if no such coupon exists, which
        // fails the test.
        Map<String, Object> coupon = rows("coupons").stream().filter(c -> c.get("code").toString().startsWith("REF")).findFirst().get();
        assertEquals(1.5, coupon.get("value"));
        assertEquals(1, coupon.get("user_id"));
        assertTrue(toast().contains(coupon.get("code").toString()));

        referral.binding.btnReset.performClick();
        // The reset asks for confirmation first, and nothing changes until the dialog is
        // confirmed.
        confirm();
        await(() -> !referral.binding.referralCode.getText().toString().equals("RV1001"));
        // The code shown after the reset must be the one the server now stores for user 1.
        assertEquals(field("users", 1, "referral_code"), referral.binding.referralCode.getText().toString());
    }
}
