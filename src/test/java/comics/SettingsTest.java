/*
 * Checks the defaults on a first start: sound on and both volumes at 5. It then changes all three
 * options, exits, and starts again to see the saved values read back from the record store.
 */
package comics;

import static comics.Phone.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.microemu.MIDletBridge;

import unnamed.ComicsCanvas;

public class SettingsTest
{
    @Test
    public void firstStartDefaultsThenExitSavesAndTheNextStartReadsBack() throws Exception
    {
        Phone.start();
        assertTrue(ComicsCanvas.soundEnabled);
        assertEquals(5, ComicsCanvas.musicVolume);
        assertEquals(5, ComicsCanvas.soundVolume);

        toMainMenu(true);
        choose("Options");
        waitFor(() -> ComicsCanvas.getScreenState() == 6 && still());
        // From Music: music up to 6, sound volume down to 4, sound switched off, then OK.
        press(DOWN);
        press(RIGHT);
        press(DOWN);
        press(LEFT);
        press(DOWN);
        press(LEFT);
        press(DOWN);
        press(FIRE);
        choose("Exit");
        waitFor(() -> !(MIDletBridge.getCurrentMIDlet() instanceof Main));

        // These overwrite the statics, so the checks after restart pass only if loadSettings reads
        // the saved values.
        ComicsCanvas.soundEnabled = true;
        ComicsCanvas.musicVolume = ComicsCanvas.soundVolume = 0;
        restart();
        assertFalse(ComicsCanvas.soundEnabled);
        assertEquals(6, ComicsCanvas.musicVolume);
        assertEquals(4, ComicsCanvas.soundVolume);
        toMusicMenu();
        // With sound off, the music menu opens with "Music off" selected.
        assertEquals("Music off", ComicsCanvas.getMenuItems(cc)[ComicsCanvas.getSelectedIndex(cc)]);
    }
}
