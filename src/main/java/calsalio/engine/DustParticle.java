package calsalio.engine;

import calsalio.graphic3d.CGBillboard;

import java.util.Random;

public class DustParticle {

	private static final float	PARTICLE_MASS			= 0.2f;

	private static final float	PARTICLE_MASS_SPREAD	= 0.2f;
	private static final float	PARTICLE_SPREAD			= 0.4f;
	private static final float	PARTICLE_START_SCALE	= 2.0f;

	private static Random		rnd						= new Random();

	private float				fX;
	private float				fY;
	private float				fZ;

	public boolean				isAlive					= false;

	private float				fScale					= PARTICLE_START_SCALE;

	private float				fDX						= 0.0f;
	private float				fDY						= 0.0f;
	private float				fDZ						= 0.0f;

	private DustEmiter			emiter					= null;

	private float				timeToDeath				= 0;
	private float				mass					= 0;
	float						alphaFactor				= 0.5f;

	public DustParticle(DustEmiter smoke) {
		emiter = smoke;
		alphaFactor = 0.5f;
	}

	public void draw() {
		CGBillboard.Create(fScale);
		CGBillboard.Render(emiter.getTexture(), fX, fY, fZ, 1.0f, 1.0f, 1.0f, alphaFactor);
	}

	public void update(float deltaTime) {
		timeToDeath -= deltaTime;
		// Only the flag is cleared; the particle still moves this update, so callers must check
		// isAlive.
		if (timeToDeath < 0) {
			isAlive = false;
		}

		// Alpha fades linearly from 0.5 to 0, e.g. lifeTime 2 with 1 left gives 0.25; it is
		// clamped because the last update drives timeToDeath below zero.
		alphaFactor = 0.5f * timeToDeath / emiter.lifeTime;
		if (alphaFactor < 0)
			alphaFactor = 0.0f;

		// Growth is 5% per call, not per second, so it depends on the update rate.
		fScale *= 1.05f;

		fY += fDY * deltaTime;

		fX += fDX * deltaTime;
		fZ += fDZ * deltaTime;
	}

	public void initialize(float x, float y, float z, float dx, float dy, float dz) {
		// set the particle alive
		isAlive = true;

		// apply the scale factor with plus-minus (random) ...
		float spread = PARTICLE_SPREAD * rnd.nextFloat() - PARTICLE_SPREAD / 2;
		// The spread lies in [-0.2, 0.2), so the start scale is in [1.8, 2.2).
		fScale = PARTICLE_START_SCALE + spread;
		// apply the initial positions
		fX = x;
		fY = y;
		fZ = z;

		// apply the initial horizontal velocity
		fDX = dx;
		fDZ = dz;
		// apply some random mass so it will not fly up with the same speed...
		mass = PARTICLE_MASS_SPREAD * rnd.nextFloat() - PARTICLE_MASS_SPREAD / 2 + PARTICLE_MASS;
		// a very small impulse because it's very light ...
		fDY = mass * 10;
		timeToDeath = emiter.lifeTime;
	}

}
