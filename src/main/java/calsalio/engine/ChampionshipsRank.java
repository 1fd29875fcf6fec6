/*
 * One standings entry, a point total and a nickname, written and read back as an int followed by a
 * UTF string.
 */
package calsalio.engine;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ChampionshipsRank
{
    public int totalPoints;
    public String playerNick;

    public void serialize(DataOutputStream dos) throws IOException
    {
        dos.writeInt(totalPoints);
        dos.writeUTF(playerNick);
    }

    public void deSerialize(DataInputStream dis) throws IOException
    {
        totalPoints =  dis.readInt();
        playerNick = dis.readUTF();
    }
}
