/*
 * Keeps a fixed pool of dust particles that share one texture, and revives dead ones at a rate
 * scaled by the local player's speed. Each update first ages the live particles and then emits new
 * ones. Draw renders only live particles, and killAll marks the whole pool dead.
 */
package calsalio.engine;

import calsalio.graphic2d.CGTexture;
import calsalio.graphic2d.TextureManager;
import calsalio.gui.Game;

import java.util.Vector;

public class DustEmiter {
	/**
	 * Pool sized once in the constructor; it never grows, so emission stops while every particle
	 * is alive.
	 */
	private Vector			dustParticles					= new Vector();

	public float			startScale						= 0.1f;
	public float			endScale						= 2.5f;
	public float			lifeTime						= 1.0f;

	// ex: 12 means that it emits 12 particles per second
	public int				numParticlesPerSec				= 12;

	/**
	 * Fractional particle count carried between frames so that low rates still emit over several
	 * updates.
	 */
	private float			fCurrParticlesToEmit			= 0.0f;
	CGTexture				texture;

	public DustEmiter(String particleFileName, int maxNumParticles) {
		for (int i = 0; i < maxNumParticles; i++) {
			DustParticle p = new DustParticle(this);
			dustParticles.addElement(p);
		}
		texture = TextureManager.CreateFilteredTexture(particleFileName, true);
	}

	public CGTexture getTexture() {
		return texture;
	}

	public void update(float deltaTime, float x, float y, float z, float dx, float dy, float dz) {
		updateExistingParticles(deltaTime);
		// Rate ramps to full at half of vMax; e.g. speed 5 with vMax 20 gives 0.5, so 12 per
		// second becomes 6.
		float speedFactor = 2.0f * Game.getLocalPlayer().speed / Game.getLocalPlayer().vMax;
		if (speedFactor > 1.0f)
			speedFactor = 1.0f;
		// figure out how many particles do we have to emit
		fCurrParticlesToEmit += speedFactor * deltaTime * numParticlesPerSec;
		// do we have a full particle to create??
		if (fCurrParticlesToEmit >= 1.0f) {
			// E.g. 2.7 accumulated emits 2 now and keeps 0.7 for later frames.
			int nCPTE = (int) fCurrParticlesToEmit;

			// create all "full particles" possible
			emitParticles(nCPTE, x, y, z, dx, dy, dz);

			// and keep only the fractional remainder
			fCurrParticlesToEmit -= (float) nCPTE;
		}
	}

	private void updateExistingParticles(float deltaTime) {
		for (int i = 0; i < dustParticles.size(); i++) {
			DustParticle p = (DustParticle) dustParticles.elementAt(i);
			if (p.isAlive) {
				p.update(deltaTime);
			}
		}
	}

	/**
	 * Reuses dead particles in pool order; requests beyond the number of dead particles are
	 * dropped.
	 */
	private void emitParticles(int numParticlesToEmit, float x, float y, float z, float dx, float dy, float dz) {
		for (int i = 0; i < dustParticles.size() && numParticlesToEmit > 0; i++) {
			DustParticle p = (DustParticle) dustParticles.elementAt(i);
			if (p.isAlive == false) {
				numParticlesToEmit--;
				p.initialize(x, y, z, dx, dy, dz);
			}
		}
	}

	public void killAll() {
		for (int i = 0; i < dustParticles.size(); i++) {
			((DustParticle) dustParticles.elementAt(i)).isAlive = false;
		}
	}

	public void draw() {
		for (int i = 0; i < dustParticles.size(); i++) {
			DustParticle p = (DustParticle) dustParticles.elementAt(i);
			if (p.isAlive) {
				p.draw();
			}
		}
	}
}
