/*
 * Pooled smoke emitter that allocates a fixed set of Particle objects up front and reuses them,
 * reviving dead ones at the given position. Each update advances the live particles, then adds
 * numParticlesPerSec times deltaTime to a fractional counter and emits its whole part. Only live
 * particles are drawn, and killAll marks the whole pool dead.
 */
package calsalio.engine;

import calsalio.graphic2d.CGTexture;
import calsalio.graphic2d.TextureManager;

import java.util.Vector;

public class Smoke
{

    private Vector smokeParticles = new Vector();
    public float startScale = 0.1f;
    public float endScale = 2.5f;
    public float lifeTime = 0.7f;
    public int numParticlesPerSec = 12;
    private float fCurrParticlesToEmit = 0.0f;
    CGTexture texture = null;

    public Smoke(String particleFileName, int maxNumParticles)
    {
        Particle p;

        for (int i = 0; i < maxNumParticles; i++)
        {
            p = new Particle(this);
            smokeParticles.addElement(p);
        }

        // One texture is loaded for the whole emitter and exposed through getTexture.
        texture = TextureManager.CreateFilteredTexture(particleFileName, true);
    }

    public CGTexture getTexture()
    {
        return texture;
    }

    public void update(float deltaTime, float x, float y, float z)
    {
        //Particles currently existing in the system.
        updateExistingParticles(deltaTime);
        fCurrParticlesToEmit += numParticlesPerSec * deltaTime;

        //Check if we have accumulated enough in order to emit new particles.
        if (fCurrParticlesToEmit >= 1)
        {
            // With 1.4 accumulated, one particle is emitted and 0.4 carries into the next frame.
            int nCPTE = (int) fCurrParticlesToEmit;
            emitParticles(nCPTE, x, y, z);
            fCurrParticlesToEmit -= nCPTE;
        }
    }

    private void updateExistingParticles(float deltaTime)
    {
        Particle p;
        for (int i = 0; i < smokeParticles.size(); i++)
        {
            p = (Particle) smokeParticles.elementAt(i);
            // Dead particles are skipped and wait in the pool for emitParticles to reuse them.
            if (p.isAlive)
            {
                p.update(deltaTime);
            }
        }
    }

    private void emitParticles(int numParticlesToEmit, float x, float y, float z)
    {
        Particle p;

        // Stops when the request is met or the pool is exhausted; unfilled emissions are dropped,
        // not saved for later.
        for (int i = 0; i < smokeParticles.size() && numParticlesToEmit>0; i++)
        {
            p = (Particle) smokeParticles.elementAt(i);
            if (!p.isAlive)
            {
                numParticlesToEmit --;
                p.initialize(x, y, z);
            }
        }
    }

    public void killAll()
    {
        for (int i = 0; i < smokeParticles.size(); i++)
        {
            ((Particle) smokeParticles.elementAt(i)).isAlive = false;
        }
    }

    public void draw()
    {
        Particle p;

        for (int i = 0; i < smokeParticles.size(); i++)
        {
            p = (Particle) smokeParticles.elementAt(i);
            if (p.isAlive)
            {
                p.draw();
            }
        }
    }
}
