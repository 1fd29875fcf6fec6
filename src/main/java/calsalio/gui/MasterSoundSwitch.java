/*
 * Yes/no dialog that turns sound on or off, then always moves on to a new SplashScreens screen;
 * both soft buttons return true.
 */
package calsalio.gui;

import calsalio.core.Application;
import calsalio.core_gui.UIScreen;
import calsalio.system.SoundEngine;

public class MasterSoundSwitch extends YesNoDialogBox {
	public MasterSoundSwitch(String caption, String main, int color, String imageName, int numFrames, long speed) {
		super(caption, main, color, imageName, numFrames, speed);
	}
	public MasterSoundSwitch(String caption, String main, int color, String imageName) {
		super(caption, main, color, imageName);
	}
	public MasterSoundSwitch(String caption, String main, int color) {
		super(caption, main, color);
	}

	/**
	 * Turning sound on also raises a silent volume to the low level, so enabling never leaves the
	 * volume at silence.
	 */
	public boolean leftSoftButton() {
		Application.soundEngine.enableSound();
		
		if(SoundEngine.soundVolume == SoundEngine.SOUND_VOLUME_SILENCE)
			SoundEngine.soundVolume = SoundEngine.SOUND_VOLUME_LOW;
		continueGameStart();
		return true;
	}
	/**
	 * Turning sound off forces the volume to silence; the check only skips the write when it is
	 * already silent.
	 */
	public boolean rightSoftButton() {
		Application.soundEngine.disableSound();
		
		if(SoundEngine.soundVolume != SoundEngine.SOUND_VOLUME_SILENCE)
			SoundEngine.soundVolume = SoundEngine.SOUND_VOLUME_SILENCE;
		continueGameStart();
		return true;
	}
	public boolean selectFireAction() {
		return rightSelectSoftButton();
	}
	/**
	 * The fire key counts as choosing sound off.
	 */
	public boolean onFireAction() {
		return rightSoftButton();
	}
	private void continueGameStart() {
		UIScreen.SetCurrentScreen(new SplashScreens());
	}
}
