/*
 * Runs one background job per thread for a canvas, with the job picked by state: a logo timer,
 * resource loading, opening or closing the clip, a screen change, the menu scroll loop, the dialog
 * arrow loop, blinking the press text, a timed wait, music start and stop, or exit. Callers build
 * a worker and call start(). Some jobs start further workers: loading starts the logo timer and
 * then the blink loop, and a screen change can start the scroll loop. Workers talk only through
 * static flags in ComicsCanvas and fields of the shared canvas. The looping jobs run until another
 * thread sets the flag they poll.
 */
package unnamed;

import comics.Main;

import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.control.VolumeControl;

/**
 * A Thread can be started only once, so every job request needs a new CanvasWorker; state picks
 * the job and delay carries its one argument.
 */
public final class CanvasWorker extends Thread
{

    // Integrity values compared against GuardTable.guards before work is done
    public static int guardValue8 = 32929;
    public static int guardValue9 = 16220;
    public static int guardValue10 = 40121;
    public static int guardValue11 = 46524;
    public static int guardValue12 = 16220;
    public static int guardValue13 = 62413;

    /**
     * Builds a task that runs the branch of run() picked by state; delay stays -1, so states that
     * read it (4, 8) need the three-argument form.
     */
    public CanvasWorker(ComicsCanvas canvas, int state)
    {
        delay = -1;
        cc = canvas;
        this.state = state;
    }

    /**
     * For state 4, delay is the screen state to switch to, and the switch sets
     * targetClipHalfHeight to the height that screen opens to. For state 8, delay is the pause
     * length in milliseconds.
     */
    public CanvasWorker(ComicsCanvas canvas, int state, int delay)
    {
        cc = canvas;
        this.state = state;
        this.delay = delay;
        // Records the clip half-height at the start so animateOut closes in equal steps of that
        // full size, however far it has shrunk already.
        cc.fullClipHalfHeight = ComicsCanvas.getClipHalfHeight(cc);
        // The switch runs for every state and is keyed on delay as given. A value no case names
        // leaves targetClipHalfHeight as it was.
        switch(delay)
        {
        case ComicsCanvas.SCN_MENUSLIDE:
            cc.targetClipHalfHeight = ComicsCanvas.getMenuFieldHeight();
            break;

        case ComicsCanvas.SCN_ABOUT:
            cc.targetClipHalfHeight = ComicsCanvas.getTextHalfHeight(cc);
            break;

        case ComicsCanvas.SCN_HELP:
            cc.targetClipHalfHeight = ComicsCanvas.getTextHalfHeight(cc);
            break;

        case ComicsCanvas.SCN_OPTIONS:
            cc.targetClipHalfHeight = ComicsCanvas.getOptionsFieldHeight();
            break;

        // Java matches cases by value, not position, so this default placed before SCN_FINISH
        // still only takes values no case names.
        default:
            break;

        case ComicsCanvas.SCN_FINISH:
            cc.targetClipHalfHeight = ComicsCanvas.getFinishFieldHeight();
            break;
        }
    }

    /**
     * Synchronized on this object only, so threads started with different CanvasWorker objects
     * still run at the same time. Every branch works on shared static flags in ComicsCanvas.
     */
    public final synchronized void run()
    {
        // On a mismatch run returns at once and no job runs, whatever the state.
        if(GuardTable.guards[11] != guardValue11)
        {
            return;
        }
        try
        {
            switch(state)
            {
            // States that no case names, such as 9, end the thread without doing anything.
            default:
                break;

            // Started by the loading job once the splash image is loaded, so the logo time counts
            // from about when the splash is first drawn.
            case 0:
                Thread.sleep(ComicsCanvas.getBrandLogoTime());
                ComicsCanvas.setLogoReady(cc, true);
                cc.repaint();
                break;

            case 1: // Loads resources
                try
                {
                    // The melody is read from the application jar, and a loop count of -1 makes
                    // the player repeat it without end once started.
                    ComicsCanvas.musicPlayer = Manager.createPlayer(getClass().getResourceAsStream("/comics/melody.mid"), "audio/midi");
                    if(ComicsCanvas.musicPlayer == null)
                    {
                        ComicsCanvas.soundEnabled = false;
                        break;
                    }
                    ComicsCanvas.musicPlayer.realize();
                    ComicsCanvas.musicPlayer.setLoopCount(-1);
                }
                catch(Exception exception)
                {
                    // Returning here ends loading, so no later image is loaded and the blink
                    // worker for state 7 is never started.
                    exception.printStackTrace();
                    ComicsCanvas.reportError(cc, "Can't load music file!" + exception.getMessage());
                    return;
                }
                VolumeControl musicVolumeControl = (VolumeControl)ComicsCanvas.musicPlayer.getControl("VolumeControl");
                if(musicVolumeControl != null)
                {
                    // VolumeControl levels run from 0 to 100, so a stored volume of 5 sets level
                    // 50.
                    musicVolumeControl.setLevel(ComicsCanvas.musicVolume * 10);
                }
                try
                {
                    ComicsCanvas.soundPlayer = Manager.createPlayer(getClass().getResourceAsStream("/comics/shutter.wav"), "audio/x-wav");
                    if(ComicsCanvas.soundPlayer != null)
                    {
                        ComicsCanvas.soundPlayer.realize();
                    }
                }
                catch(Exception exception)
                {
                    exception.printStackTrace();
                    ComicsCanvas.reportError(cc, "Can't load sound file!" + exception.getMessage());
                    return;
                }
                VolumeControl soundVolumeControl = (VolumeControl)ComicsCanvas.soundPlayer.getControl("VolumeControl");
                if(soundVolumeControl != null)
                {
                    soundVolumeControl.setLevel(ComicsCanvas.soundVolume * 10);
                }
                try
                {
                    // A missing image is reported and loading goes on, because only IOException is
                    // caught here and the next steps do not need this image.
                    ComicsCanvas.setSplashImage(cc, Image.createImage("/comics/brand_logo.png"));
                }
                catch(IOException exception)
                {
                    exception.printStackTrace();
                    ComicsCanvas.reportError(cc, "can't load image /comics/brand_logo.png");
                }
                cc.repaint();
                cc.config = cc.loadStrings();
                cc.loadConfiguration();
                // The logo timer runs on its own thread from here, at the same time as the rest of
                // the loading below.
                new CanvasWorker(cc, 0).start();
                try
                {
                    ComicsCanvas.setLogoBackImage(cc, Image.createImage("/comics/game_logo.png"));
                }
                catch(IOException exception)
                {
                    exception.printStackTrace();
                    ComicsCanvas.reportError(cc, "can't load image /comics/game_logo.png");
                }
                cc.repaint();
                try
                {
                    ComicsCanvas.setLogoFrontImage(cc, Image.createImage("/comics/title.png"));
                }
                catch(IOException exception)
                {
                    exception.printStackTrace();
                    ComicsCanvas.reportError(cc, "can't load image /comics/title.png");
                }
                try
                {
                    // Each asset raises the progress value and repaints, so the progress display
                    // moves forward between loads. An IOException skips all later assets; if
                    // part2.png fails, progress is still 65 from part1.png, and the error text
                    // reports 65.
                    ComicsCanvas.setLoadProgress(cc, 10);
                    cc.repaint();
                    cc.loadScenario();
                    // Sized to the number of frames, one entry per frame, so it must come after
                    // loadScenario has filled the frame list.
                    ComicsCanvas.setChoiceHistory(cc, new int[ComicsCanvas.getFrames(cc).size()]);
                    ComicsCanvas.setLoadProgress(cc, 35);
                    cc.repaint();
                    ComicsCanvas.setBarImage(cc, Image.createImage("/comics/heads.png"));
                    ComicsCanvas.setLoadProgress(cc, 40);
                    cc.repaint();
                    ComicsCanvas.setIconsImage(cc, Image.createImage("/comics/icons_main.png"));
                    ComicsCanvas.setLoadProgress(cc, 45);
                    cc.repaint();
                    ComicsCanvas.setSmallIconsImage(cc, Image.createImage("/comics/icons_main_small.png"));
                    ComicsCanvas.setLoadProgress(cc, 46);
                    cc.repaint();
                    ComicsCanvas.setArrowImage(cc, Image.createImage("/comics/arrows.png"));
                    ComicsCanvas.setLoadProgress(cc, 50);
                    cc.repaint();
                    ComicsCanvas.setOverlayImage(cc, Image.createImage("/comics/hud.png"));
                    ComicsCanvas.setLoadProgress(cc, 60);
                    cc.repaint();
                    ComicsCanvas.setFlashImage(cc, Image.createImage("/comics/film.png"));
                    ComicsCanvas.setLoadProgress(cc, 62);
                    cc.repaint();
                    Thread.sleep(500L);
                    ComicsCanvas.getClothesImages(cc)[0] = Image.createImage("/comics/part1.png");
                    ComicsCanvas.setLoadProgress(cc, 65);
                    cc.repaint();
                    ComicsCanvas.getClothesImages(cc)[1] = Image.createImage("/comics/part2.png");
                    ComicsCanvas.setLoadProgress(cc, 70);
                    cc.repaint();
                    ComicsCanvas.getClothesImages(cc)[2] = Image.createImage("/comics/part3.png");
                    ComicsCanvas.setLoadProgress(cc, 75);
                    cc.repaint();
                    ComicsCanvas.getClothesImages(cc)[3] = Image.createImage("/comics/part4.png");
                    ComicsCanvas.setLoadProgress(cc, 80);
                    cc.repaint();
                    ComicsCanvas.setFrameImage(cc, Image.createImage("/comics/transparent.png"));
                    ComicsCanvas.setLoadProgress(cc, 99);
                    cc.repaint();
                    
                    Thread.sleep(500L);
                }
               catch(IOException exception)
                {
                    exception.printStackTrace();
                    ComicsCanvas.reportError(cc, "error loading resources at " + ComicsCanvas.getLoadProgress(cc) + ".#" + exception.getMessage());
                }
                // Progress is set to 100 even after a load error, so the screen leaves the loading
                // display either way; the state 7 worker then blinks the press text.
                ComicsCanvas.setLoadProgress(cc, 100);
                new CanvasWorker(cc, 7).start();
                cc.repaint();
                break;

            case 2:
                animateIn();
                break;

            case 3:
                animateOut();
                break;

            case 4:
                // Only one screen change runs at a time; a second request made while one is
                // running is dropped, not queued. The test and the set are one step for all
                // workers.
                synchronized(CanvasWorker.class)
                {
                    if(ComicsCanvas.inputLocked)
                    {
                        return;
                    }
                    ComicsCanvas.inputLocked = true;
                }
                // Only these clipped screens are closed first; any other screen is replaced at
                // once, without the closing animation.
                if(ComicsCanvas.getScreenState() == ComicsCanvas.SCN_MENUSLIDE || ComicsCanvas.getScreenState() == ComicsCanvas.SCN_ABOUT || ComicsCanvas.getScreenState() == ComicsCanvas.SCN_HELP || ComicsCanvas.getScreenState() == ComicsCanvas.SCN_OPTIONS || ComicsCanvas.getScreenState() == ComicsCanvas.SCN_FINISH)
                {
                    animateOut();
                }
                // The new screen state is set only after the close finishes, so the old screen is
                // what is drawn shrinking.
                ComicsCanvas.setScreenState(delay);
                cc.repaint();
                // A pending index of -1 means none. A value of 0 or more becomes both the target
                // and the selected index, so the menu shows that item with no scroll, and the
                // pending value is then cleared.
                if(ComicsCanvas.getPendingIndex(cc) >= 0)
                {
                    ComicsCanvas.setSelectedIndex(cc, ComicsCanvas.setTargetIndex(cc, ComicsCanvas.getPendingIndex(cc)));
                    ComicsCanvas.setPendingIndex(cc, -1);
                }
                // The menu items, icon map and slide mode are read again for the new screen before
                // it opens, so the opening animation draws the new content.
                ComicsCanvas.setMenuItems(cc, ComicsCanvas.getCurrentItems(cc));
                ComicsCanvas.setMenuFrameMap(cc, ComicsCanvas.getCurrentItemIcons(cc));
                ComicsCanvas.setSlideMode(cc, ComicsCanvas.getTransitionType(cc));
                if(delay == ComicsCanvas.SCN_MENUSLIDE || ComicsCanvas.getScreenState() == ComicsCanvas.SCN_ABOUT || ComicsCanvas.getScreenState() == ComicsCanvas.SCN_HELP || ComicsCanvas.getScreenState() == ComicsCanvas.SCN_OPTIONS || ComicsCanvas.getScreenState() == ComicsCanvas.SCN_FINISH)
                {
                    // Opens to the targetClipHalfHeight that the constructor chose from the same
                    // delay value.
                    animateIn();
                }
                // The scroll loop starts only for these screens and only if it is not already
                // running.
                if((delay == ComicsCanvas.SCN_MENUSLIDE || delay == ComicsCanvas.SCN_HELP || delay == ComicsCanvas.SCN_OPTIONS) && !ComicsCanvas.scrolling)
                {
                    new CanvasWorker(cc, 5).start();
                }
                // Clears the lock as the last step, so a screen change asked for during the whole
                // animation is dropped.
                ComicsCanvas.inputLocked = false;
                break;

            case 5:
                // A second request while the loop runs returns at once, so at most one loop keeps
                // moving the arrows.
                if(ComicsCanvas.scrolling)
                {
                    return;
                }
                ComicsCanvas.scrolling = true;
                ComicsCanvas.setArrowOffsetStep(cc, ComicsCanvas.getArrowMovementStep());
                ComicsCanvas.setArrowOffset(cc, 0);
                // The loop polls exiting, which another thread sets to end it. It is cleared first
                // so an earlier request does not stop the new loop at once.
                for(ComicsCanvas.exiting = false; !ComicsCanvas.exiting;)
                {
                    // The menu strip moves only on the menu screen, and only while the target
                    // differs from the selected index or a partial scroll is left.
                    if(ComicsCanvas.getScreenState() == ComicsCanvas.SCN_MENUSLIDE && (ComicsCanvas.getTargetIndex(cc) != ComicsCanvas.getSelectedIndex(cc) || ComicsCanvas.getScrollX(cc) != 0))
                    {
                        int step = 1;
                        if(ComicsCanvas.getTargetIndex(cc) != ComicsCanvas.getSelectedIndex(cc))
                        {
                            // step holds only the direction, +1 or -1, toward the target index.
                            step = (ComicsCanvas.getTargetIndex(cc) - ComicsCanvas.getSelectedIndex(cc)) / Math.abs(ComicsCanvas.getTargetIndex(cc) - ComicsCanvas.getSelectedIndex(cc));
                        } else
                        if(ComicsCanvas.getScrollX(cc) != 0)
                        {
                            // With the target reached, the direction is toward zero, which takes
                            // back the leftover scroll.
                            step = -ComicsCanvas.getScrollX(cc) / Math.abs(ComicsCanvas.getScrollX(cc));
                        }
                        // The speed is one sixth of the distance still to go, with at least 5
                        // pixels per frame. With slots 40 wide, a target two ahead and scrollX 0,
                        // the distance is 80, so the step is 13; with 20 to go, 20/6 is 3, so the
                        // step is 5.
                        step *= Math.max(Math.abs(((ComicsCanvas.getTargetIndex(cc) - ComicsCanvas.getSelectedIndex(cc)) * (ComicsCanvas.getMenuIconsWidth() + ComicsCanvas.getSlideOffset(cc)) - ComicsCanvas.getScrollX(cc)) / 6), 5);
                        ComicsCanvas.addScrollX(cc, step);
                        // Once the scroll covers a whole slot, selectedIndex moves by whole slots
                        // and scrollX keeps only the rest. With slots 40 wide, 45 becomes +1 and
                        // 5, and -45 becomes -1 and -5, because integer division rounds toward
                        // zero.
                        if(Math.abs(ComicsCanvas.getScrollX(cc)) >= Math.abs(ComicsCanvas.getMenuIconsWidth() + ComicsCanvas.getSlideOffset(cc)))
                        {
                            ComicsCanvas.addSelectedIndex(cc, ComicsCanvas.getScrollX(cc) / (ComicsCanvas.getMenuIconsWidth() + ComicsCanvas.getSlideOffset(cc)));
                            ComicsCanvas.subtractScrollX(cc, (ComicsCanvas.getScrollX(cc) / (ComicsCanvas.getMenuIconsWidth() + ComicsCanvas.getSlideOffset(cc))) * (ComicsCanvas.getMenuIconsWidth() + ComicsCanvas.getSlideOffset(cc)));
                            if(ComicsCanvas.getSelectedIndex(cc) == ComicsCanvas.getTargetIndex(cc))
                            {
                                // While scrolling, selectedIndex can pass the ends of the list. On
                                // arrival wrapIndex maps it back into range for the item count,
                                // and target and scroll are set to match it.
                                ComicsCanvas.setSelectedIndex(cc, ComicsCanvas.wrapIndex(ComicsCanvas.getSelectedIndex(cc), ComicsCanvas.getMenuItems(cc).length));
                                ComicsCanvas.setTargetIndex(cc, ComicsCanvas.getSelectedIndex(cc));
                                ComicsCanvas.setScrollX(cc, 0);
                            }
                        } else
                        if(ComicsCanvas.getSelectedIndex(cc) == ComicsCanvas.getTargetIndex(cc) && ComicsCanvas.getScrollX(cc) * step > 0)
                        {
                            ComicsCanvas.setScrollX(cc, 0);
                        }
                    }
                    // The arrow offset moves back and forth between 0 and getArrowMovementSize,
                    // and the cursor color reverses at the same ends. This runs on every frame,
                    // whatever the screen.
                    ComicsCanvas.addArrowOffset(cc, ComicsCanvas.getArrowOffsetStep(cc));
                    ComicsCanvas.addCursorColor(cc, ComicsCanvas.getCursorColorStep(cc));
                    if(ComicsCanvas.getArrowOffset(cc) <= 0 || ComicsCanvas.getArrowOffset(cc) >= ComicsCanvas.getArrowMovementSize())
                    {
                        ComicsCanvas.setArrowOffsetStep(cc, -ComicsCanvas.getArrowOffsetStep(cc));
                        ComicsCanvas.setCursorColorStep(cc, -ComicsCanvas.getCursorColorStep(cc));
                    }
                    cc.repaint();
                    Thread.sleep(ComicsCanvas.getAnimationBaseInterval());
                }

                // Clears both flags so a later state 5 request can start the loop again.
                ComicsCanvas.scrolling = false;
                ComicsCanvas.exiting = false;
                break;

            case 6:
                // Runs until another thread sets resetToMenu, which is cleared at the start and
                // again on exit.
                ComicsCanvas.setArrowPosStep(cc, ComicsCanvas.getArcadeArrowMovementStep());
                for(ComicsCanvas.resetToMenu = false; !ComicsCanvas.resetToMenu;)
                {
                    // In frame mode 1 the dialog color swings between the dark and light player
                    // colors. At each end it is clamped and both the color step and the arrow step
                    // reverse.
                    if(ComicsCanvas.getFrameMode(cc) == 1)
                    {
                        ComicsCanvas.addDialogColor(cc, ComicsCanvas.getDialogColorStep(cc));
                        ComicsCanvas.addArrowPhase(cc, ComicsCanvas.getArrowStep(cc));
                        if(ComicsCanvas.getDialogColor(cc) <= ComicsCanvas.dialogPlayerDarkColor)
                        {
                            ComicsCanvas.setDialogColor(cc, ComicsCanvas.dialogPlayerDarkColor);
                            ComicsCanvas.setDialogColorStep(cc, -ComicsCanvas.getDialogColorStep(cc));
                            ComicsCanvas.setArrowStep(cc, -ComicsCanvas.getArrowStep(cc));
                        }
                        if(ComicsCanvas.getDialogColor(cc) >= ComicsCanvas.dialogPlayerLightColor)
                        {
                            ComicsCanvas.setDialogColor(cc, ComicsCanvas.dialogPlayerLightColor);
                            ComicsCanvas.setDialogColorStep(cc, -ComicsCanvas.getDialogColorStep(cc));
                            ComicsCanvas.setArrowStep(cc, -ComicsCanvas.getArrowStep(cc));
                        }
                        cc.repaint();
                        Thread.sleep(ComicsCanvas.getAnimationBaseInterval());
                        continue;
                    }
                    // In dialog phases 2 and 3 the arrow swings between minus and plus the arcade
                    // movement size at the arcade speed, and is clamped at each end before it
                    // turns.
                    if(ComicsCanvas.getDialogPhase(cc) == 2 || ComicsCanvas.getDialogPhase(cc) == 3)
                    {
                        ComicsCanvas.addArrowPos(cc, ComicsCanvas.getArrowPosStep(cc));
                        if(ComicsCanvas.getArrowPos(cc) <= -ComicsCanvas.getArcadeArrowMovementSize())
                        {
                            ComicsCanvas.setArrowPos(cc, -ComicsCanvas.getArcadeArrowMovementSize());
                            ComicsCanvas.setArrowPosStep(cc, -ComicsCanvas.getArrowPosStep(cc));
                        } else
                        if(ComicsCanvas.getArrowPos(cc) >= ComicsCanvas.getArcadeArrowMovementSize())
                        {
                            ComicsCanvas.setArrowPos(cc, ComicsCanvas.getArcadeArrowMovementSize());
                            ComicsCanvas.setArrowPosStep(cc, -ComicsCanvas.getArrowPosStep(cc));
                        }
                        cc.repaint();
                        Thread.sleep(ComicsCanvas.getArcadeArrowMovementSpeed());
                        continue;
                    }
                    // In any other mode or phase nothing moves, but the loop still sleeps and
                    // checks resetToMenu.
                    Thread.sleep(ComicsCanvas.getAnimationBaseInterval());
                }

                ComicsCanvas.resetToMenu = false;
                break;

            case 7:
                // The text toggles once per flashInterval until another thread sets logoDone.
                // logoDone is cleared on exit so a later blink loop waits for a new signal.
                ComicsCanvas.showPressText = true;
                while(!ComicsCanvas.logoDone) 
                {
                    ComicsCanvas.showPressText = !ComicsCanvas.showPressText;
                    Thread.sleep(ComicsCanvas.flashInterval);
                    cc.repaint();
                }
                ComicsCanvas.logoDone = false;
                break;

            case 8:
                // waiting is true for delay milliseconds, for code elsewhere that reads the flag.
                ComicsCanvas.waiting = true;
                Thread.sleep(delay);
                ComicsCanvas.waiting = false;
                break;

            case 10:
                try
                {
                    // Any exception from the player is ignored, so a start or stop request that
                    // fails changes nothing and reports nothing.
                    ComicsCanvas.musicPlayer.start();
                }
                catch(Exception exception) { }
                break;

            case 11:
                try
                {
                    ComicsCanvas.musicPlayer.stop();
                }
                catch(Exception exception) { }
                break;

            // Closes the clip and pauses, then sets screen state -1 before the midlet is
            // destroyed.
            case 99:
                animateOut();
                Thread.sleep(200L);
                ComicsCanvas.setScreenState(-1);
                Main.currentMidlet.destroyApp(false);
                break;
            }
        }
        catch(InterruptedException exception)
        {
            // An interrupt ends the current job at whatever sleep it was in, and the steps after
            // that sleep do not run.
            exception.printStackTrace();
        }
    }

    /**
     * Opens the clip up to targetClipHalfHeight in steps of targetClipHalfHeight / opening speed,
     * at least the minimum step, and never goes past targetClipHalfHeight.
     */
    private void animateIn() throws InterruptedException
    {
        if(guardValue11 != GuardTable.guards[11])
        {
            return;
        }
        while(ComicsCanvas.getClipHalfHeight(cc) < cc.targetClipHalfHeight) 
        {
            // Each step is targetClipHalfHeight divided by the opening speed, or the minimum step
            // if that is larger. With target 60 and speed 4 the step is 15. The clamp on the next
            // line makes the last step land exactly on the target.
            ComicsCanvas.addClipHalfHeight(cc, Math.max(cc.targetClipHalfHeight / ComicsCanvas.getAnimOpeningSpeed(), ComicsCanvas.getAnimOpeningMinSpeed()));
            ComicsCanvas.setClipHalfHeight(cc, Math.min(ComicsCanvas.getClipHalfHeight(cc), cc.targetClipHalfHeight));
            cc.repaint();
            Thread.sleep(ComicsCanvas.getAnimationBaseInterval());
        }
    }

    /**
     * Closes the clip to zero in equal steps of fullClipHalfHeight divided by the closing speed.
     * With a full height of 60 and speed 6 it shrinks by 10 a frame and takes six frames, however
     * far it was already closed.
     */
    private void animateOut() throws InterruptedException
    {
        if(guardValue9 != GuardTable.guards[9])
        {
            return;
        }
        // A negative targetClipHalfHeight is set to the current height first, so a later animateIn
        // opens back to it.
        if(cc.targetClipHalfHeight < 0)
        {
            cc.targetClipHalfHeight = ComicsCanvas.getClipHalfHeight(cc);
        }
        while(ComicsCanvas.getClipHalfHeight(cc) > 0) 
        {
            ComicsCanvas.subtractClipHalfHeight(cc, cc.fullClipHalfHeight / ComicsCanvas.getAnimClosingSpeed());
            // Clamping to 0 stops the clip from going negative and ends the loop.
            ComicsCanvas.setClipHalfHeight(cc, Math.max(ComicsCanvas.getClipHalfHeight(cc), 0));
            cc.repaint();
            Thread.sleep(ComicsCanvas.getAnimationBaseInterval());
        }
    }

    /**
     * The canvas whose fields this worker reads and writes, and which is passed to the
     * ComicsCanvas static accessors.
     */
    private final ComicsCanvas cc;
    /**
     * Job number that picks the branch in run().
     */
    public int state;
    /**
     * Job argument: a screen state for state 4, milliseconds for state 8, or -1 when not given.
     */
    public int delay;
}
