/*
 * Keeps per-track lap-time leaderboards and track unlock flags, and saves both to a store named
 * BestResults. Each of the 12 tracks has a list of Score records in ascending lap time, capped at
 * MAX_NUM_BR_OF_TRACK, and setBestRecord keeps that order. Unlock flags are static and shared by
 * every instance, while the leaderboards belong to one instance. The stored layout is 12 unlock
 * booleans, then Career's kart unlock state, then for each track a count followed by that many
 * records, and reading must follow exactly that order.
 */
package calsalio.gui;

import calsalio.core.Log;
import calsalio.system.BGStore;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

public class BestScores
{
	public static final int MAX_NUM_BR_OF_TRACK = 10;
	
	/**
	 * Static, so all instances share it; it is indexed by track ID 0 to 11.
	 */
	public static boolean[]  tracksUnlocked = new boolean[12];

	// Track IDS for language packek
	public static final String[] trackIDs = {"TRACK_0", "TRACK_1", "TRACK_2", 
		"TRACK_3", "TRACK_4", "TRACK_5", "TRACK_6", 
		"TRACK_7", "TRACK_8", "TRACK_9", 
		"TRACK_10", "TRACK_11"};	
	
	public int currentTrackToShowBS = 0;

    // Record by player
   public class Score
   {
   	public long bestLapTime;
   	public String nick;
   	public boolean uploaded = false;
   	
   	/**
   	 * Writes nick, lap time and uploaded flag in the same order deSerialize reads them; a null
   	 * nick makes writeUTF throw.
   	 */
   	public void serialize(DataOutputStream dos) throws IOException
   	{
   		dos.writeUTF(nick);
   		dos.writeLong(bestLapTime);
   		dos.writeBoolean(uploaded);
   	}
   	
   	public void deSerialize(DataInputStream inputStream) throws IOException
   	{
   		nick = inputStream.readUTF();
   		bestLapTime = inputStream.readLong();
   		uploaded = inputStream.readBoolean();
   	}
   }

   // Vectors for defined tracks.
   public Vector[] trackBestResults = new Vector[12];

   
   
   public BestScores()
   {
		Log.DEBUG_LOG(Log.LOG_INFOS, "Best scores constructor");

	   // Init the vectors of best riders
	   for(int i=0;i<trackBestResults.length;i++)
		   trackBestResults[i] = new Vector();
   }

   // Just unlock track.
   public static void unlockNextLevel(int currID)
   {
	   // Only the upper bound is checked, so unlocking past the last track does nothing.
	   if(currID + 1 < tracksUnlocked.length)
		   tracksUnlocked[currID+1] = true;
   }
   
  
   public static void unlockTrack(int id)
   {
	   tracksUnlocked[id] = true;
   }

	public long getTrackBestResult(int trackID)
	{
		// Returns 0 for a track with no records, unlike getBestTime.
		long bestTime = 0;

		Vector resultsVec = trackBestResults[trackID];
		if (resultsVec.size() > 0)
		{
			Score sc = (Score) resultsVec.elementAt(0);
			bestTime = sc.bestLapTime;
		}

		return bestTime;
	}
   
   
   public void notifyBestScoresUploaded()
   {
	   // trackBestResults
	   for(int i = 0; i < trackBestResults.length;i++)
	   {
		   int numResults = trackBestResults[i].size();
		   for(int j=0;j<numResults; j++)
		   {
			   Score  sc = (Score) trackBestResults[i].elementAt(j);
			   // The change stays in memory only until writeBestResultsToStore runs.
			   sc.uploaded = true;
		   }
	   }
   }
   

	public static void unlockAllLevelsAndKarts()
	{
		for (int i = 0; i < 12; i++)
			tracksUnlocked[i] = true;

		// Unlocks karts 0 through 3, four in all.
		for (int i = 0; i <= 3; i++)
		{
			Career.unlockKart(i);
		}
	}
	
   
   // Set best record
   public boolean setBestRecord(int trackID, String nick, long time)
   {  		   
	   Score sc = new Score();
	   sc.nick = nick;
	   sc.bestLapTime = time;
	   
	   return setBestRecord(trackID, sc);
   }
   
   // Set best record
   public boolean setBestRecord(int trackID, Score newScore)
   {  
	   boolean isNewRecord = false;	   
		   
	   Log.DEBUG_LOG(Log.LOG_INFOS, "setBestRecord()- track:"+trackID+" "+newScore.bestLapTime + " " + newScore.nick);

	   // A score with exactly this time is never stored.
	   if(newScore.bestLapTime == 9899901)
		   return false;
	   
	   Vector resultsVec = trackBestResults[trackID];

	   int i;
	   // Finds the first record strictly slower than the new one, so ties go after existing equal
	   // times; if none is slower, i ends at the list size. Example: times 50, 60, 70 with a new
	   // 60 give i = 2 and isNewRecord true.
	   for(i=0;i<resultsVec.size();i++)
	  {
		   Score current = (Score) resultsVec.elementAt(i);
		   
		   if(newScore.bestLapTime < current.bestLapTime){
			   isNewRecord = true;
			   break;
		   }		   
	  }
	   	   
	  // A time slower than every stored one is appended only while the list has room; isNewRecord
	  // is true whenever any stored record is beaten, not just the first.
	  if(isNewRecord || resultsVec.size() < MAX_NUM_BR_OF_TRACK) {
		  //  just insert
		  resultsVec.insertElementAt(newScore, i);
	  }		 
	   
	  // keep only the best MAX_NUM_BR_OF_TRACK results
	  if(resultsVec.size() > MAX_NUM_BR_OF_TRACK )	   {
		  
		  // Example: with a full list of ten, a new time that beats only the last is inserted at
		  // index 9, and trimming then drops the old tenth.
		  resultsVec.setSize(MAX_NUM_BR_OF_TRACK);
	  }
	   
	  return isNewRecord;
	}
   
	// return best time
	public long getBestTime(int trackID)
	{
	   long bestTime = 0;

	   Vector resultsVec = trackBestResults[trackID];
	   if(resultsVec.size()>0)
	   {
		   Score sc = (Score) resultsVec.elementAt(0);
		   bestTime = sc.bestLapTime;
	   }
	   else{
	   		// An empty track returns this fixed default instead of 0.
	   		bestTime = 989901; // default 
		}	
	   
	   return bestTime;		   
	}

	// Set up initial default best records.
	public void initDefaultBestScores()
	{
		Log.DEBUG_LOG(Log.LOG_MAIN_METHODS, "initDefaultBestScores()");

		// Init the vectors of best riders
		for(int i=0;i<trackBestResults.length;i++)
		{
			trackBestResults[i] = new Vector();
		}

		for(int i = 0; i < tracksUnlocked.length;i++)
		{
			// Only track 0 starts unlocked.
			tracksUnlocked[i] = i < 1? true:false;
		}

		Career.unlockKart(0);
	}

	public void readBestResultsFromStore()
	{
		Log.DEBUG_LOG(Log.LOG_MAIN_METHODS, "readBestResultsFromStore()");
		String storeName = "BestResults";

		BGStore gameStore = BGStore
				.openStoreToRead(storeName);

		if(gameStore != null)
		{
			try
			{
				DataInputStream inputStream = gameStore.getInStream();

				if (inputStream != null)
				{
					// An empty store leaves the current flags and results untouched.
					if (inputStream.available() > 0)
					{
						readLockUnlockState(inputStream);				
						// Must follow readLockUnlockState because the results come after the
						// unlock data in the stream.
						extractResultsFromRecord(inputStream);
					}
				}

				gameStore.close();
			}
			catch (IOException e1)
			{
				Log.DEBUG_LOG(Log.LOG_ERRORS, "Serialization of BestResults failed!");
				e1.printStackTrace();
			}			
		}
	}
	
	
	public void writeBestResultsToStore()
	{    
	  	Log.DEBUG_LOG(Log.LOG_MAIN_METHODS, "writeBestResultsToStore()");
		String storeName = "BestResults";

		BGStore gameStore = BGStore.openStoreToWrite(storeName);
		
	    try
		{
				DataOutputStream outputStream = gameStore.getOutStream();
	
				// Unlock state is written first to match the read order.
				writeLockUnlockState(outputStream);
	
			    for(int i = 0; i < trackBestResults.length;i++)
			    {
			    	int numResults = trackBestResults[i].size();
			    	outputStream.writeInt(numResults);
	
					   for (int j = 0; j < numResults; j++)
					   {
						   Score  sc = (Score) trackBestResults[i].elementAt(j);
							sc.serialize(outputStream);
					   }
				}

				gameStore.close();
			}
			catch (IOException e1)
			{
				Log.DEBUG_LOG(Log.LOG_ERRORS, "Serialization of BestResults failed!");
				e1.printStackTrace();
			}
		

	}
	
	public void extractResultsFromRecord(DataInputStream inputStream)
	{	 
	  	Log.DEBUG_LOG(Log.LOG_MAIN_METHODS, "extractResultsFromRecord()");

		// Get numRecords
		int i = 0;
		
		try
		{
			 while(i < trackBestResults.length)
			 {
			 	// Each track's list is replaced only once its count is read. An IOException stops
			 	// the loop, leaving later tracks with their previous lists and the current one
			 	// partly filled.
			 	int numResults = inputStream.readInt();
			 	
			 	trackBestResults[i] = new Vector();			 	

			 	for(int j = 0;j < numResults; j++){
			 		Score sc = new Score();
			 		sc.deSerialize(inputStream);
			        trackBestResults[i].addElement(sc);
			 	}			 	 	

			 	i++;
			 }			 
			} catch (IOException ioe)
			{
			System.out.println(ioe);
			ioe.printStackTrace();
			}
	}

	public void resetBestScores()
	{
		initDefaultBestScores();
		// Writes the cleared state at once so the store matches memory.
		writeBestResultsToStore();
	}

	private void readLockUnlockState(DataInputStream inputStream) throws IOException
	{
	    // Init previous game unlocking state.
		   for(int i = 0;i<12;i++)
		   {
			   tracksUnlocked[i] = inputStream.readBoolean();
		   }
		   
		   // Career's kart state sits between the track flags and the results, so its reader must
		   // consume exactly what writeCarsUnlockState writes.
		   Career.readCarsUnlockState(inputStream);
	}

	private void writeLockUnlockState(DataOutputStream outputStream) throws IOException
	{
	    // write records/track lock unlock state		   
	    for(int i = 0;i<12;i++)
		   outputStream.writeBoolean(tracksUnlocked[i]);

		Career.writeCarsUnlockState(outputStream);
	}
	
}
