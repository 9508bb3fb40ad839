/*
 * Walks the first-run path from the launcher through the intro slides and welcome screens to the
 * request form, then picks a profile on spinner1 and fills the form. A successful request must
 * open custom_message showing its success view and leave the expected JSON in the stub server's
 * leads. Invalid input must keep the form open with an error or toast and send nothing. An
 * unanswered request must report failure and keep the form open.
 */
package com.mb.sp.mobiBRDS.intro_package;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.mb.sp.mobiBRDS.R;
import com.mb.sp.mobiBRDS.ServerTest;
import com.mb.sp.mobiBRDS.test;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DemoRequestTest extends ServerTest {

    /**
     * profile is the spinner1 position: 1 shows the consumer layout and 2 the operator layout, as
     * the tests check.
     */
    private welcome_screen_2 openForm(int profile) {
        // a first start: from the launcher through the slides
        IntroActivity intro = follow(Robolectric.buildActivity(test.class).setup().get());
        intro.findViewById(R.id.tv_skip).performClick();
        intro.findViewById(R.id.btn_get_started).performClick();
        welcome_screen_1 welcome = follow(intro);
        welcome.findViewById(R.id.new_user).performClick();
        welcome_screen_2 form = follow(welcome);
        ((Spinner) form.findViewById(R.id.spinner1)).setSelection(profile);
        layOut();
        return form;
    }

    /** Runs the layout pass (a frame) in which a spinner reports its selection. */
    private static void layOut() {
        // Advances the main looper by 100 ms so the pending frame runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Fills the same operator fields for both operator submissions; each test sets whatever else
     * it varies.
     */
    private static void typeOperator(welcome_screen_2 form) {
        type(form, R.id.registerName, "Mohan");
        type(form, R.id.registerCompanyName, "Lake Cable");
        type(form, R.id.registerContactNumber, "8123456780");
        type(form, R.id.reg_contact_email, "mohan@lake-cable.example.in");
        type(form, R.id.registerCity, "Hassan");
        type(form, R.id.registerState, "Karnataka");
    }

    private static void type(welcome_screen_2 form, int id, String text) {
        ((TextView) form.findViewById(id)).setText(text);
    }

    @Test
    public void consumerRequestReachesTheBackOffice() {
        welcome_screen_2 form = openForm(1);
        assertEquals(View.VISIBLE, form.findViewById(R.id.customer_layout).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.user_reg_layout).getVisibility());
        type(form, R.id.signInUsername1, "Kiran");
        type(form, R.id.edittextphone, "9123456780");
        // an address with a subdomain is taken
        type(form, R.id.email, "kiran@mail.example.in");
        type(form, R.id.op_name, "Sunrise Cable");
        type(form, R.id.op_phone, "9876500001");
        // validate1 sends the consumer request.
        form.findViewById(R.id.validate1).performClick();

        // The result screen is the next activity the form starts.
        custom_message result = follow(form);
        assertEquals(View.VISIBLE, result.findViewById(R.id.success).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.fail).getVisibility());
        String leads = servers.leads();
        // leads returns the recorded requests as JSON text, so substring checks confirm the type
        // and phone that were sent.
        assertTrue(leads, leads.contains("\"type\":\"CUSTOMER\"") && leads.contains("\"customer_phone\":\"9123456780\""));
    }

    @Test
    public void operatorRequestRegistersThenSendsTheSalesForm() {
        welcome_screen_2 form = openForm(2);
        assertEquals(View.VISIBLE, form.findViewById(R.id.user_reg_layout).getVisibility());
        typeOperator(form);
        type(form, R.id.registerMessage, "Evenings please");
        ((Spinner) form.findViewById(R.id.registerlang)).setSelection(3);
        ((Spinner) form.findViewById(R.id.contact_mode)).setSelection(1);
        layOut();
        // submit sends the operator request, while validate1 on the same form sends the consumer
        // one.
        form.findViewById(R.id.submit).performClick();

        custom_message result = follow(form);
        assertEquals(View.VISIBLE, result.findViewById(R.id.success).getVisibility());
        String leads = servers.leads();
        assertTrue(leads, leads.contains("\"remarks\":\"Kannada--- Call me for demo\""));
        assertTrue(leads, leads.contains("\"type\":\"LCO\"") && leads.contains("\"network_name\":\"Lake Cable\""));
    }

    @Test
    public void badPhoneAndPlaceholderChoicesAreRefused() {
        welcome_screen_2 form = openForm(1);
        type(form, R.id.signInUsername1, "Kiran");
        // Only the leading 5 differs from the 9123456780 the other tests send successfully, so it
        // alone makes this number invalid.
        type(form, R.id.edittextphone, "5123456780");
        type(form, R.id.email, "kiran@mail.example");
        form.findViewById(R.id.validate1).performClick();
        // The error sits on the phone field itself, and nothing is sent.
        assertEquals("Enter valid Contact Number", ((TextView) form.findViewById(R.id.edittextphone)).getError().toString());

        ((Spinner) form.findViewById(R.id.spinner1)).setSelection(2);
        layOut();
        typeOperator(form);
        ((Spinner) form.findViewById(R.id.registerlang)).setSelection(1);
        layOut();
        form.findViewById(R.id.submit).performClick();
        assertEquals("Please Select Mode of Contact", ShadowToast.getTextOfLatestToast());

        // One more frame, so any request would have reached the server before leads is checked as
        // empty.
        layOut();
        assertEquals("[]", servers.leads());
    }

    @Test
    public void anUnansweredRequestIsReportedAndTheFormStays() {
        welcome_screen_2 form = openForm(1);
        type(form, R.id.signInUsername1, "Kiran");
        type(form, R.id.edittextphone, "9123456780");
        type(form, R.id.email, "kiran@mail.example");
        // With the servers stopped, the request gets no answer.
        servers.stop();
        form.findViewById(R.id.validate1).performClick();
        // The progress indicator appears as soon as the request is sent.
        assertEquals(View.VISIBLE, form.findViewById(R.id.progress_circular_d).getVisibility());
        idleUntil(() -> "Request couldn't be processed. Please try after some time.".equals(ShadowToast.getTextOfLatestToast()));
        // On failure the indicator is hidden and the form stays open for another try.
        assertEquals(View.GONE, form.findViewById(R.id.progress_circular_d).getVisibility());
        assertFalse(form.isFinishing());
    }
}
