/*
 * Keeps a static, name-keyed registry of loaded CGTexture objects so each image file is loaded
 * once and shared. The Create*, AddTexture and CreateFiltered* variants look up the name first,
 * return any registered texture, and otherwise load it with a matching CGTexture loader and
 * register it only if the load succeeds. Init must run before any lookup because the shared Vector
 * starts out null. A failed load returns emptyTexture and registers nothing, so each later call
 * for that name tries the load again.
 */
package calsalio.graphic2d;

import java.util.Vector;

public class TextureManager {

    /**
     * Registry of successful loads, in load order; lookups scan it linearly and return the first
     * name match.
     */
    static private Vector<CGTexture> m_array = null;
    static public CGTexture emptyTexture = null;
    static public CGTexture emptyLMTexture = null;

    /**
     * The first call allocates the registry; later calls keep it and call Restore on every
     * registered texture. The two fallback textures are then looked up or loaded by name, so on
     * repeat calls they come back from the registry.
     */
    public static void Init() {
        if (m_array == null) {
            m_array = new Vector<CGTexture>();
        } else {
            int nS = m_array.size();
            for (int i = 0; i < nS; i++) {
                CGTexture pT = m_array.elementAt(i);
                pT.Restore();
            }
        }
        emptyTexture = CreateTexture("/EMPTY.png");
        emptyLMTexture = CreateTexture("/EMPTY_LMAP.png");
    }

    public static CGTexture FindTexture(String filename) {
        int nS = m_array.size();
        for (int i = 0; i < nS; i++) {
            CGTexture pT = m_array.elementAt(i);
            // Comparing interned strings by reference matches names that are equal in content.
            if (pT.GetName().intern() == filename.intern()) {
                return pT;
            }
        }
        return null;
    }

    public static void ClearTextures() {

    }

    public static CGTexture AddTexture(String filename) {
        return CreateTexture(filename);
    }

    /**
     * A cached hit is returned as is, so its m_bNotDelete flag is left unchanged.
     */
    public static CGTexture CreateTexture(String filename) {
        CGTexture pT = FindTexture(filename);
        if (pT != null) {
            return pT;
        }
        CGTexture new_tex = new CGTexture();
        int tex_id = new_tex.LoadTexture(filename);
        // Only a positive id counts as success; zero or negative falls through to emptyTexture.
        if (tex_id > 0) {
            new_tex.m_bNotDelete = false;
            m_array.addElement(new_tex);
            return new_tex;
        }
        return emptyTexture;
    }

    public static CGTexture AddTexture(String filename, boolean bNotDelete) {
        return CreateTexture(filename, bNotDelete);
    }

    /**
     * Same as the single-argument form, but a newly loaded texture stores the caller's bNotDelete
     * instead of false.
     */
    public static CGTexture CreateTexture(String filename, boolean bNotDelete) {
        CGTexture pT = FindTexture(filename);
        if (pT != null) {
            return pT;
        }
        CGTexture new_tex = new CGTexture();
        int tex_id = new_tex.LoadTexture(filename);
        if (tex_id > 0) {
            new_tex.m_bNotDelete = bNotDelete;
            m_array.addElement(new_tex);
            return new_tex;
        }
        return emptyTexture;
    }

    public static CGTexture CreateFilteredTexture(String filename) {
        CGTexture pT = FindTexture(filename);
        if (pT != null) {
            return pT;
        }
        CGTexture new_tex = new CGTexture();
        int tex_id = new_tex.LoadFilteredTexture(filename);
        if (tex_id > 0) {
            new_tex.m_bNotDelete = false;
            m_array.addElement(new_tex);
            return new_tex;
        }
        return emptyTexture;
    }

    public static CGTexture CreateFilteredTexture(String filename, boolean bNotDelete) {
        CGTexture pT = FindTexture(filename);
        if (pT != null) {
            return pT;
        }
        CGTexture new_tex = new CGTexture();
        int tex_id = new_tex.LoadFilteredTexture(filename);
        if (tex_id > 0) {
            new_tex.m_bNotDelete = bNotDelete;
            m_array.addElement(new_tex);
            return new_tex;
        }
        return emptyTexture;
    }

    public static CGTexture CreateTexture3D(String filename) {
        CGTexture pT = FindTexture(filename);
        if (pT != null) {
            return pT;
        }
        CGTexture new_tex = new CGTexture();
        int tex_id = new_tex.LoadTexture3D(filename);
        if (tex_id > 0) {
            new_tex.m_bNotDelete = false;
            m_array.addElement(new_tex);
            return new_tex;
        }
        return emptyTexture;
    }

    public static CGTexture CreateFilteredTexture3D(String filename) {
        CGTexture pT = FindTexture(filename);
        if (pT != null) {
            return pT;
        }
        CGTexture new_tex = new CGTexture();
        int tex_id = new_tex.LoadFilteredTexture3D(filename);
        if (tex_id > 0) {
            new_tex.m_bNotDelete = false;
            m_array.addElement(new_tex);
            return new_tex;
        }
        return emptyTexture;
    }

    /**
     * Matches by identity, not by name, and removes only the first match. It only unregisters the
     * texture, so a later Create call for that name loads the file again.
     */
    public static void DeleteTexture(CGTexture pT) {
        int nS = m_array.size();
        for (int i = 0; i < nS; i++) {
            CGTexture m_pT = m_array.elementAt(i);
            if (m_pT == pT) {
                m_array.remove(i);
                break;
            }
        }
    }

    /**
     * Empties the Vector but keeps it, so a later Init takes the Restore branch over an empty
     * list.
     */
    public static void Destroy() {
        m_array.removeAllElements();
    }
}
