/*
 * Static cache of loaded mesh roots keyed by file name, so each file is loaded once. Init must run
 * first, because every other method dereferences the vector.
 */
package calsalio.graphic3d;

import java.util.Vector;

public class CGMeshManager{
    private static Vector<CGMeshRoot> m_array = null;


    public static void  Init(){
        if (m_array == null)
        {
            m_array = new Vector<CGMeshRoot>();
        }
    }//Init

    public static CGMeshRoot Find(String filename){
        int nS = m_array.size();
        for(int i = 0; i < nS; i++)
            if (m_array.elementAt(i).GetName().intern() == filename.intern())
            {
                return m_array.elementAt(i);
            }

        return null;
    }//Find

    /**
     * Returns the cached root or loads it; load exceptions are swallowed, giving null and caching
     * nothing, so a failing file is retried on every call.
     */
    public static CGMeshRoot CreateMesh(String filename){
        CGMeshRoot pT = Find(filename);
        if (pT == null){
            try {
                System.out.println(">>" + filename);
                pT = CGMeshRoot.CreateFromBinary(filename);
            } catch (Exception e) {}
            if (pT != null) m_array.addElement(pT);
        }
        return pT;
    }//CreateMesh

    /**
     * Removes only the first entry equal by reference and does not call Destroy on it.
     */
    public static void DeleteMesh(CGMeshRoot pT){
        int nS = m_array.size();
        for(int i = 0; i < nS; i++)
            if (m_array.elementAt(i) == pT)
            {
                m_array.remove(i);
                break;
            }
    }//DeleteMesh

    public static void Destroy(){
        // Empties the list but keeps the vector, so Init is not needed again.
        m_array.removeAllElements();
    }//Destroy
}
