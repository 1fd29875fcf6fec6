/*
 * Simulates one smoke particle tied to a Smoke emitter. initialize spawns it with a random scale,
 * sideways drift and mass. update ages it, fading alpha and growing scale, and draw renders it as
 * a billboard with the emitter's texture. The emitter's lifeTime sets both the lifespan and the
 * fade.
 */
package calsalio.engine;

import calsalio.core.VectorF2;
import calsalio.graphic3d.CGBillboard;

import java.util.Random;

public class Particle 
{
	private static final float PARTICLE_MASS = 0.2f;
	private static final float PARTICLE_MASS_SPREAD = 0.2f;

	private static final float PARTICLE_SPREAD = 0.4f;
	private static final float PARTICLE_START_SCALE = 0.5f;
	
    static private Random rnd = new Random();
    
    private float fX;
	private float fY;
	private float fZ;
	
	public boolean isAlive = false;
	private float fScale = 0.5f;
	private float fDX = 0.0f;
	private Smoke emiter = null;
    
	private float timeToDeath = 0;
	private float mass = 0;
    
	float alphaFactor = 0.5f;
	
	public Particle(Smoke smoke)
	{
		emiter = smoke;
        alphaFactor = 0.5f; 
	}
	
	public void draw()
	{
		CGBillboard.Create(fScale);
        CGBillboard.Render(emiter.getTexture(), fX,fY,fZ, 1,1,1, alphaFactor );
	}
	
    public void update(float deltaTime)
    {
    	timeToDeath -= deltaTime;
    	if ( timeToDeath < 0 )
    		isAlive = false;
    	
        // Alpha falls linearly from 1 at spawn; e.g. lifeTime 2 with 0.5 left gives 0.25. The
        // clamp is needed because timeToDeath goes negative on the final step.
        alphaFactor = timeToDeath / emiter.lifeTime;
        if (alphaFactor < 0.0f) alphaFactor = 0.0f;
        
        // Growth is applied per call rather than per unit of deltaTime; ten updates multiply the
        // scale by about 2.59.
        fScale *= 1.1f;            
        // Vertical speed is mass*10 per unit of deltaTime, which is 1 to 3 for the spawn mass
        // range.
        fY += mass * deltaTime * 10.0f;

        fX += fDX;

    }

    public void initialize(float x, float y, float z)
    {
    	isAlive = true;
        // Spread is uniform in [-0.2, 0.2), so the starting scale lies between 0.3 and 0.7.
        float spread = PARTICLE_SPREAD * rnd.nextFloat() - PARTICLE_SPREAD / 2.0f;
        fScale = PARTICLE_START_SCALE + spread;

        fX = x;

        fY = y;

        fZ = z;

        // random horizontal drift so each particle goes in a slightly different direction
        float fA = (rnd.nextFloat() - 0.5f) * 20.0f;
        VectorF2 vec = new VectorF2();
        VectorF2.VectorFromAngle(fA, vec);
        
        
        fDX = vec.x;

        // randomized mass around PARTICLE_MASS
        mass =  rnd.nextFloat() * PARTICLE_MASS_SPREAD - PARTICLE_MASS_SPREAD/2.0f + PARTICLE_MASS;

        timeToDeath = emiter.lifeTime;
    }
}
