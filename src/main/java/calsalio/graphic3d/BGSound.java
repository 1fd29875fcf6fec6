/*
 * Abstract sound with lifecycle control, looping and separate left and right volume; isPlaying
 * reads a private flag.
 */
package calsalio.graphic3d;

public abstract class BGSound {
	public abstract void prepare();
	public abstract void start();
	public abstract void stop();
	public abstract void close();
	public abstract void setLoop(boolean looping);
	public abstract void setVolume(float amp_l, float amp_r);
	public boolean isPlaying() { return isPlaying; }
	
	private boolean isPlaying;
}
