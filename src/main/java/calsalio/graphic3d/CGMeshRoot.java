/*
 * Holds the top mesh loaded from a binary file, plus an opaque list and a blended list that nodes
 * fill while loading through AddToNormal and AddToAlpha. Each render method first poses the top
 * mesh for a frame, then draws every opaque entry followed by every blended entry, changing only
 * the blending state between the two. CreateFromBinary opens the file, picks the top mesh type
 * from the first int and loads the whole tree.
 */
package calsalio.graphic3d;

import calsalio.graphic2d.CGTexture;
import calsalio.system.FileManager;
import calsalio.system.OpenGLRenderer;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

public class CGMeshRoot{
    protected String m_szName;
    /**
     * Allocated as 16 floats; this class never writes to it.
     */
    public float[] m_GlobalMatrix = null;
    protected CGMesh m_pMainMesh;


    public CGMesh GetMainMesh(){
        return m_pMainMesh;
    } //GetMainMesh

    public void SetName(String szN){m_szName = szN;}

    public CGMeshRoot(){
        m_pMainMesh = null;
        m_arrNormalMeshes = new Vector<CGMesh>();
        m_arrAlphaMeshes = new Vector<CGMesh>();
        m_GlobalMatrix = new float[16];
    }//CGMeshRoot

    public String GetName(){
        return m_szName;
    } //GetName

    /**
     * Returns 0 when no mesh is loaded.
     */
    public int GetAnimationSize(){
        return m_pMainMesh != null ? m_pMainMesh.GetAnimationSize() : 0;
    } //GetAnimationSize

    public void SetMainTexture(CGTexture pT){
        if (this.m_pMainMesh != null){
            this.m_pMainMesh.SetMainTexture(pT);
        }
    } //SetMainTexture

    /**
     * Filled during loading in tree pre-order; the Clear methods only empty these lists and leave
     * the meshes themselves loaded.
     */
    protected Vector<CGMesh> m_arrNormalMeshes;
    protected Vector<CGMesh> m_arrAlphaMeshes;

    public void AddToNormal(CGMesh pM){
        m_arrNormalMeshes.addElement(pM);
    }//AddToNormal

    public void AddToAlpha(CGMesh pM){
        m_arrAlphaMeshes.addElement(pM);
    } //AddToAlpha

    public void ClearNormal(){
        m_arrNormalMeshes.removeAllElements();
    } //ClearNormal

    public void ClearAlpha(){
        m_arrAlphaMeshes.removeAllElements();
    } //ClearAlpha

    public void ClearNormalAndAlpha(){
        m_arrNormalMeshes.removeAllElements();
        m_arrAlphaMeshes.removeAllElements();
    } //ClearNormalAndAlpha

    /**
     * Draws the opaque meshes with blending off, then the blended meshes with the source added
     * unscaled over the destination times one minus source alpha. For example, source 0.2 with
     * alpha 0.25 over 0.8 gives 0.2 + 0.8 × 0.75 = 0.8. Blending is left enabled on return.
     */
    public void Render(int nFrame){
        if (this.m_pMainMesh != null)
        {
            this.m_pMainMesh.SetPosition(nFrame);
        } //if

        // Counter-clockwise winding counts as front-facing.
        OpenGLRenderer.GL.glFrontFace(GL10.GL_CCW);
        OpenGLRenderer.GL.glDisable( GL10.GL_BLEND);

        //normals
        int nS;
        int i;
        nS = m_arrNormalMeshes.size();
        for(i = 0; i < nS; i++)
        {
            m_arrNormalMeshes.elementAt(i).QuickRender(true);
        }//for i

        //alpha
        OpenGLRenderer.GL.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
        OpenGLRenderer.GL.glEnable(GL10.GL_BLEND);
        nS = m_arrAlphaMeshes.size();
        for(i = 0; i < nS; i++)
        {
            m_arrAlphaMeshes.elementAt(i).QuickRender(true);
        } //for i

    }//Render

    /**
     * Uses the same factors as Render, but blending is on for both lists, so the opaque meshes
     * also blend.
     */
    public void RenderAlpha(int nFrame){
        if (this.m_pMainMesh != null)
        {
            this.m_pMainMesh.SetPosition(nFrame);
        } //if

        OpenGLRenderer.GL.glFrontFace(GL10.GL_CCW);

        OpenGLRenderer.GL.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
        OpenGLRenderer.GL.glEnable(GL10.GL_BLEND);

        //normals
        int nS;
        int i;
        nS = m_arrNormalMeshes.size();
        for(i = 0; i < nS; i++)
        {
            m_arrNormalMeshes.elementAt(i).QuickRender(true);
        }//for i

        //alpha
        nS = m_arrAlphaMeshes.size();
        for(i = 0; i < nS; i++)
        {
            m_arrAlphaMeshes.elementAt(i).QuickRender(true);
        } //for i
    }//RenderAlpha

    /**
     * Draws without activating textures, so whatever texture is bound stays in use, and scales the
     * source by its alpha: the same inputs give 0.2 × 0.25 + 0.8 × 0.75 = 0.65.
     */
    public void RenderNoTexture (int nFrame){
        if (this.m_pMainMesh != null)
        {
            this.m_pMainMesh.SetPosition(nFrame);
        } //if

        //normals
        int nS;
        int i;

        OpenGLRenderer.GL.glDisable( GL10.GL_BLEND);
        nS = m_arrNormalMeshes.size();
        for(i = 0; i < nS; i++)
        {
            m_arrNormalMeshes.elementAt(i).QuickRender(false);
        }//for i

        //alpha
        OpenGLRenderer.GL.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        OpenGLRenderer.GL.glEnable(GL10.GL_BLEND);
        nS = m_arrAlphaMeshes.size();
        for(i = 0; i < nS; i++)
        {
            m_arrAlphaMeshes.elementAt(i).QuickRender(false);
        }
    } //RenderNoTexture


    /**
     * Prints the message and returns null if opening the file or reading the first int fails;
     * later read errors propagate as IOException.
     */
    public static CGMeshRoot CreateFromBinary(String szFileName) throws IOException {
        DataInputStream dis;
        CGMeshRoot pMR;
        int nType;



        try{
            InputStream is = FileManager.OpenFileUpper(szFileName);
            dis = new DataInputStream(is);
            pMR = new CGMeshRoot();
            pMR.SetName(szFileName);
            pMR.m_pMainMesh = null;
            nType = CGDIS.readInt(dis);
        }
        catch (Exception e)
        {
            e.getMessage();
            System.out.println(e.getMessage());
            return null;
        }

        // Only node and slot types are handled; for any other first int the main mesh stays null.
        if (nType == CGMesh.eType_Node)
        {
            pMR.m_pMainMesh = new CGMeshNode();
        } //if
        else if (nType == CGMesh.eType_Slot)
        {
            pMR.m_pMainMesh = new CGMeshSlot();
        } //if

        // The root must be set before LoadObject, which passes the main mesh's root down to every
        // node.
        pMR.m_pMainMesh.SetMeshRoot(pMR);
        // A null parent, with the main mesh as its own root parent, starts the recursive load.
        pMR.m_pMainMesh.LoadObject(dis, null, pMR.m_pMainMesh);
        dis.close();

        return pMR;
    } //CreateFromBinary
}//CGMeshRoot
