/*
 * Shows a sequence of full-screen splash images, each on its own background colour. It moves to
 * the next image when a key is released, when the screen is touched or when the interval elapses.
 * images and backgroundColors share the index currentSplash, so both arrays need equal length.
 * Once the index passes the last image, the screen marks itself ready to close, frees the texture,
 * clears the current screen and starts the loading splash.
 */
package calsalio.gui;

import calsalio.core.Application;
import calsalio.core.KeyCommand;
import calsalio.core.TouchCommand;
import calsalio.core_gui.UIScreen;
import calsalio.graphic2d.CGTexture;
import calsalio.graphic2d.Graphic2D;
import calsalio.graphic2d.TextureManager;

public class SplashScreens extends UIScreen {

    private static final float SPLASH_TIME_INTERVAL = 3F;
    private CGTexture[] images = new CGTexture[1];
    private int[] backgroundColors = {0xFFFFFFFF};
    float time = 0;
    private int currentSplash;

    public SplashScreens() {
        images[0] = TextureManager.AddTexture("/logo1.png");
        time = 0;
        currentSplash = 0;
    }

    @Override
    public void drawWindowBackground() {
    }

    @Override
    public void drawWindowForeground() {
    }

    @Override
    public void draw() {
        Graphic2D.SetColor(backgroundColors[currentSplash]);
        Graphic2D.FillRect(0, 0, Application.screenWidth, Application.screenHeight);
        if (images[currentSplash] != null) {
            // The offsets are screenWidth/6 on both axes, so on a 480x800 screen the four
            // arguments are 160, 240, 320, 560.
            Graphic2D.DrawImage(images[currentSplash], Application.screenWidth / 2 - Application.screenWidth / 6, Application.screenHeight / 2 - Application.screenWidth / 6, Application.screenWidth / 2 + Application.screenWidth / 6, Application.screenHeight / 2 + Application.screenWidth / 6);
        }
    }

    @Override
    public boolean keyEvent(KeyCommand cmd) {
        // Advances on key release, not on press, and always reports the key as handled.
        if (!cmd.pressed) {
            time = 0;
            currentSplash++;
            if (currentSplash >= images.length) {
                readyForClose = true;
                if (images[0] != null) {
                    // Only images[0] is freed; it is the one texture loaded in the constructor.
                    TextureManager.DeleteTexture(images[0]);
                }
                UIScreen.SetCurrentScreen(null);
                Application.showLoadingSplash();
            }
        }
        return true;
    }

    @Override
    public boolean keyTouchEvent(TouchCommand cmd) {
        if (cmd.onPressed) {
            time = 0;
            currentSplash++;
            if (currentSplash >= images.length) {
                readyForClose = true;
                if (images[0] != null) {
                    TextureManager.DeleteTexture(images[0]);
                }
                UIScreen.SetCurrentScreen(null);
                Application.showLoadingSplash();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onUpdate(float deltaTime) {
        time += deltaTime;
        // Every advance, including those from key and touch, resets time, so each image gets a
        // full interval counted from its own start.
        if (time > SPLASH_TIME_INTERVAL) {
            time = 0;
            currentSplash++;
            if (currentSplash >= images.length) {
                readyForClose = true;
                if (images[0] != null) {
                    TextureManager.DeleteTexture(images[0]);
                }
                UIScreen.SetCurrentScreen(null);
                Application.showLoadingSplash();
            }
        }
    }
}
