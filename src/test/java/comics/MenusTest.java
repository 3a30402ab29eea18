/*
 * Shares one started MIDlet across all tests: @BeforeClass starts it with music on, and @After
 * returns to the main menu, so each test begins from that menu whatever ran before. Tests cover
 * the options rows reached from the pause menu, scrolling of the text screens, and music following
 * the canvas being shown.
 */
package comics;

import static comics.Phone.*;
import static org.junit.Assert.*;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.media.Player;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.ComicsCanvas;

public class MenusTest
{
    @BeforeClass
    public static void start() throws Exception
    {
        Phone.start();
        toMainMenu(true);
    }

    @After
    public void leave() throws Exception
    {
        Phone.backToMainMenu();
    }

    static boolean musicPlaying()
    {
        return ComicsCanvas.musicPlayer.getState() == Player.STARTED;
    }

    /**
     * The options rows run Music volume, Sound volume, Sound on/off and OK, and DOWN wraps from
     * the last row to the first.
     */
    @Test
    public void optionsKeepVolumesInBoundsSwitchSoundAndReturnToThePauseMenu() throws Exception
    {
        choose("Start");
        waitFor(() -> ComicsCanvas.getScreenState() == 10);
        press(RIGHT_SOFT);
        choose("Options");
        waitFor(() -> ComicsCanvas.getScreenState() == 6 && still());
        press(DOWN); // wraps from OK to Music
        // Six presses from the default 5 would give 11, so the assertion shows the volume stops at
        // 10.
        press(RIGHT, 6);
        assertEquals(10, ComicsCanvas.musicVolume);
        press(DOWN);
        // Six presses from 5 stop at the floor of 0.
        press(LEFT, 6);
        assertEquals(0, ComicsCanvas.soundVolume);
        press(DOWN);
        // LEFT on the sound row switches sound off, which also stops the music.
        press(LEFT);
        assertFalse(ComicsCanvas.soundEnabled);
        waitFor(() -> !musicPlaying());
        // Up two rows, back to the music volume, which must stay at 10 while sound is off.
        press(UP, 2);
        press(LEFT);
        assertEquals(10, ComicsCanvas.musicVolume); // no change while sound is off
        press(DOWN, 2);
        press(RIGHT);
        assertTrue(ComicsCanvas.soundEnabled);
        waitFor(MenusTest::musicPlaying);
        press(DOWN);
        // FIRE on OK returns to the menu that opened the options, here the pause menu, whose first
        // item is "Continue".
        press(FIRE);
        waitFor(() -> ComicsCanvas.getScreenState() == 3 && still());
        assertEquals("Continue", ComicsCanvas.getMenuItems(cc)[0]);
    }

    @Test
    public void textScreensScrollWithinTheirTextAndReturn() throws Exception
    {
        choose("Instructions");
        waitFor(() -> ComicsCanvas.getScreenState() == 5 && still());
        String[] lines = (String[]) field("wrappedLines");
        int visible = (Integer) field("visibleLines");
        assertEquals("*How to play", lines[0]);
        assertTrue(lines.length > visible);
        // At the top already, so UP leaves the scroll at 0.
        press(UP);
        assertEquals(0, field("textScroll"));
        // One press more than the last scroll position shows the scroll stopping at lines minus
        // visible.
        press(DOWN, lines.length - visible + 1);
        assertEquals(lines.length - visible, field("textScroll"));
        press(FIRE);
        waitFor(() -> ComicsCanvas.getScreenState() == 3 && still());
        assertEquals("Instructions", ComicsCanvas.getMenuItems(cc)[ComicsCanvas.getSelectedIndex(cc)]);

        choose("About");
        waitFor(() -> ComicsCanvas.getScreenState() == 5 && still());
        // The About text fits on one screen, so DOWN must not scroll it.
        assertTrue(((String[]) field("wrappedLines")).length <= (Integer) field("visibleLines"));
        press(DOWN);
        assertEquals(0, field("textScroll"));
        press(FIRE);
        waitFor(() -> ComicsCanvas.getScreenState() == 3 && still());
    }

    @Test
    public void musicStopsWhileHiddenAndStartsWhenShown() throws Exception
    {
        assertTrue(musicPlaying());
        Display display = Display.getDisplay(Main.currentMidlet);
        // Showing another screen hides the canvas, which pauses the music until the canvas comes
        // back.
        display.setCurrent(new Form("elsewhere"));
        waitFor(() -> !musicPlaying());
        display.setCurrent(cc);
        waitFor(MenusTest::musicPlaying);
    }
}
