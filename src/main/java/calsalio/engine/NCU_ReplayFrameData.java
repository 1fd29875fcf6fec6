/*
 * Holds one recorded replay frame: position, rotation, speed, time and a key-state int. Values are
 * filled through the constructor or set, and the frame is stored as a fixed binary record.
 * onDeserialize must read the fields in exactly the order onSerialize writes them.
 */
package calsalio.engine;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class NCU_ReplayFrameData
{
	public float x, y, z;
	public float speed;
	public long time;
	public float rotation;
	public int keyStates;

	public static final int NCU_FRAME_REPLAY_DATA_CMD = 0x40;

	public NCU_ReplayFrameData() {}

	public NCU_ReplayFrameData(final float _x, final float _y, final float _z, 
            final float _rot,
            final long _time, final float _speed,
             final int _keyStates)
	{
		x = _x;
		y = _y;
		z = _z;
		
		speed = _speed;
		time = _time;		
		keyStates = _keyStates;

		rotation = _rot;		
	}
	
	/**
	 * Refills an existing instance rather than allocating a new one, with the same parameter order
	 * as the constructor.
	 */
	public void set(final float _x, final float _y, final float _z, 
                    final float _rot,
                    final long _time, final float _speed,
                     final int _keyStates)
	{
		x = _x;
		y = _y;
		z = _z;
		
		speed = _speed;
		time = _time;		
		keyStates = _keyStates;
		
		rotation = _rot;		
	}	
	
	/**
	 * Writes 32 bytes: four floats (16), the long time (8), speed (4) and keyStates (4), in this
	 * fixed order.
	 */
	public void onSerialize(DataOutputStream out) throws IOException
	{
		out.writeFloat(x);
		out.writeFloat(y);
		out.writeFloat(z);
		out.writeFloat(rotation);
		out.writeLong(time);
		out.writeFloat(speed);
		out.writeInt(keyStates);
	}
	
	/**
	 * Reads the same 32-byte layout. If the stream ends early, DataInputStream throws
	 * EOFException, and the fields read before that point are already overwritten.
	 */
	public void onDeserialize(DataInputStream in) throws IOException
	{
		x = in.readFloat();
		y = in.readFloat();
		z = in.readFloat();
		rotation = in.readFloat();
		time = in.readLong();
		speed = in.readFloat();
		keyStates = in.readInt();
	}
}
