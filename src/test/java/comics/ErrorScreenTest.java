/*
 * Feeds the canvas a bad configuration, a missing scenario file and a broken one, and checks after
 * each that loading stops with its own error message in screen state 99. A key press on that
 * screen then ends the MIDlet.
 */
package comics;

import static comics.Phone.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.microemu.MIDletBridge;

import unnamed.ComicsCanvas;

public class ErrorScreenTest
{
    @Test
    public void errorScreenShowsTheFaultAndAnyKeyExits() throws Exception
    {
        ComicsCanvas cc = Phone.start();
        // Without this key loadConfiguration fails, and the menu field height is left at 0.
        cc.config.remove("MENU_FIELD_HEIGHT");
        cc.loadConfiguration();
        assertEquals(99, ComicsCanvas.getScreenState());
        assertTrue(((String) field("errorMessage")).startsWith("Can't read MENU_FIELD_HEIGHT"));
        assertEquals(0, ComicsCanvas.getMenuFieldHeight());

        // With the height back, the configuration loads, so the scenario step alone meets the
        // missing file.
        cc.config.put("MENU_FIELD_HEIGHT", "50");
        cc.config.put("FILE_NAME_SCENARIO", "/comics/none.JUTF");
        cc.loadConfiguration();
        cc.loadScenario();
        assertEquals("Scenario file /comics/none.JUTF missing!", field("errorMessage"));

        cc.config.put("FILE_NAME_SCENARIO", "/comics/broken.JUTF");
        cc.loadConfiguration();
        cc.loadScenario();
        assertTrue(((String) field("errorMessage")).startsWith("Scenario file /comics/broken.JUTF broken!"));

        // Any key exits, and the wait ends once the host no longer runs Main.
        press('5');
        waitFor(() -> !(MIDletBridge.getCurrentMIDlet() instanceof Main));
    }
}
