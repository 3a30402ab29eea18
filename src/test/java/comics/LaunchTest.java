package comics;

import static org.junit.Assert.*;

import javax.microedition.media.Player;

import org.junit.Test;

import unnamed.ComicsCanvas;

public class LaunchTest
{
    @Test
    public void musicOnOpensTheMainMenu() throws Exception
    {
        ComicsCanvas cc = Phone.start();
        assertEquals(1, ComicsCanvas.getScreenState());
        Phone.toMainMenu(true);
        assertEquals(Player.STARTED, ComicsCanvas.musicPlayer.getState());
        assertEquals(3, ComicsCanvas.getScreenState());
        assertEquals("Start", ComicsCanvas.getMenuItems(cc)[0]);
        assertEquals(5, ComicsCanvas.getMenuItems(cc).length);
    }
}
