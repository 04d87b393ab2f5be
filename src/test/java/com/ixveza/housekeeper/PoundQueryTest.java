/*
 * Opens the lb/jin/kg converter by itself and types into each field in turn. Host.type focuses the
 * field before setting its text, which marks it as the source for converting into the other two,
 * each shown to one decimal.
 */
package com.ixveza.housekeeper;

import static org.junit.Assert.assertEquals;

import com.ixveza.housekeeper.start.Host;
import com.ixveza.housekeeper.system.PoundQueryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The lb/jin/kg converter: the focused field converts into the other two. */
@RunWith(RobolectricTestRunner.class)
public class PoundQueryTest {

    private static String text(Host host, String id) {
        return ((android.widget.TextView) host.view(id)).getText().toString();
    }

    @Test
    public void typingIntoOneFieldConvertsTheOtherTwo() {
        Host host = Host.start(PoundQueryActivity.class);
        // 10 lb is 4.536 kg and 9.07 jin, shown as 4.5 and 9.1.
        host.type("et_lb", "10");
        assertEquals("4.5", text(host, "et_kg"));
        assertEquals("9.1", text(host, "et_jin"));

        // 50 kg is 110.23 lb and 100 jin.
        host.type("et_kg", "50");
        assertEquals("110.2", text(host, "et_lb"));
        assertEquals("100.0", text(host, "et_jin"));

        host.type("et_jin", "100");
        assertEquals("50.0", text(host, "et_kg"));
        assertEquals("110.2", text(host, "et_lb"));

        // Emptying the focused field empties the other two, with no parse of an empty number.
        host.type("et_jin", "");
        assertEquals("", text(host, "et_kg"));
        assertEquals("", text(host, "et_lb"));
    }
}
