package calsalio.graphic3d;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Reads the little-endian (x86 order) ints and floats of the .G mesh files.
 */
public class CGDIS {
    public static int readInt(DataInputStream dis) throws IOException {
        return Integer.reverseBytes(dis.readInt());
    }

    public static float readFloat(DataInputStream dis) throws IOException {
        return Float.intBitsToFloat(readInt(dis));
    }
}
