package comics;

import static org.junit.Assert.*;

import org.junit.Test;

import unnamed.ComicsCanvas;

public class ErrorScreenTest
{
    @Test
    public void missingConfigurationKeyShowsTheErrorScreen() throws Exception
    {
        ComicsCanvas cc = Phone.start();
        cc.config.remove("MENU_FIELD_HEIGHT");
        cc.loadConfiguration();
        assertEquals(99, ComicsCanvas.getScreenState());
        assertEquals(0, ComicsCanvas.getMenuFieldHeight());
    }
}
