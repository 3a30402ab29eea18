/*
 * Starts the MIDlet, leaves the logo for the two-item music menu and picks the preselected "Music
 * on". This should open the five-item main menu and start the music player.
 */
package comics;

import static org.junit.Assert.*;

import javax.microedition.media.Player;

import org.junit.Test;

import unnamed.ComicsCanvas;

public class LaunchTest
{
    @Test
    public void keyOpensMusicMenuAndMusicOnOpensTheMainMenu() throws Exception
    {
        ComicsCanvas cc = Phone.start();
        assertEquals(1, ComicsCanvas.getScreenState());
        Phone.toMusicMenu();
        assertArrayEquals(new String[] {"Music off", "Music on"}, ComicsCanvas.getMenuItems(cc));
        // Index 1, "Music on", is selected when the menu opens.
        assertEquals(1, ComicsCanvas.getSelectedIndex(cc));
        Phone.press(Phone.FIRE);
        Phone.waitFor(() -> ComicsCanvas.getMenuItems(cc).length == 5);
        assertEquals(3, ComicsCanvas.getScreenState());
        assertEquals("Start", ComicsCanvas.getMenuItems(cc)[0]);
        Phone.waitFor(() -> ComicsCanvas.musicPlayer.getState() == Player.STARTED);
    }
}
