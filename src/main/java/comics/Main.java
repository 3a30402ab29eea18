package comics;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.ComicsCanvas;

/**
 * The MIDlet: loads the saved settings, shows the game canvas and starts loading; on exit it saves
 * the settings.
 */
public class Main extends MIDlet
{
    public static Main currentMidlet;

    private ComicsCanvas canvas;

    public Main()
    {
        currentMidlet = this;
    }

    protected void startApp()
    {
        // startApp is called again when the MIDlet resumes after pauseApp; this keeps a resume
        // from making a second canvas and reloading everything.
        if(canvas != null)
        {
            return;
        }
        ComicsCanvas.loadSettings();
        canvas = new ComicsCanvas();
        Display.getDisplay(this).setCurrent(canvas);
        canvas.startGame();
    }

    protected void pauseApp()
    {
    }

    public void destroyApp(boolean unconditional)
    {
        ComicsCanvas.saveSettings();
        notifyDestroyed();
    }
}
