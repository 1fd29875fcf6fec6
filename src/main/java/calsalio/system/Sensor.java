package calsalio.system;

// Sensor stub; all operations are no-ops and init() reports no sensor.
public class Sensor  {

	  private  boolean calibrationData = true;
	  
	  
	  private  String URL;
	  private int[] channels = new int[3];
	  private String[] channelNames = new String[3];
	  
      public boolean init() { return false; }
      public void resume() { }
      public void pause() { }
      public void run() { }

};
