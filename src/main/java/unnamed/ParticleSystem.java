/*
 * Keeps a fixed pool of Particle objects, all allocated in the constructor; a type of -1 marks a
 * free slot, and count tracks the slots in use. spawn fills the first free slot. update moves each
 * live particle according to its type and frees it once its life passes a limit, or, for type 1,
 * once it leaves the area. draw picks each particle's animation frame from its life and offsets
 * the particle by the View position.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

// =============================================
// ParticleSystem  :  Particle manager
// Handles particle spawning, updating, drawing
// =============================================
public final class ParticleSystem {

	// static inner class: particle
	public static class Particle {
		public int x;
		public int y;
		public int vx;
		public int vy;
		/**
		 * Time built up by update; draw also uses it to choose the frame.
		 */
		public int life;
		/**
		 * -1 marks a free slot; 0 to 4 select the behaviour in update and the sheet in draw.
		 */
		public byte type;
		public byte age;
	}

	// instance state
    private GameCanvas game;
	private Resources resources;
	public Particle[] particles;
	public int count;

	// constructor
	public ParticleSystem(GameCanvas game, Resources resources, int maxObjects) {
		this.game = game;
		this.resources = resources;
		this.particles = new Particle[maxObjects];

		for (int i = 0; i < maxObjects; i++) {
			Particle p = new Particle();
			p.type = -1;
			particles[i] = p;
		}
		this.count = 0;
	}

	// spawn a particle in the first free slot
	public final void spawn(byte type, int x, int y, int dx, int dy, int life) {
		// When the pool is full the request is dropped.
		if (count >= particles.length) {
			return;
		}
		count++;

		for (int i = 0; i < particles.length; i++) {
			Particle p = particles[i];
			if (p.type != -1) {
				continue;
			}
			p.x = x;
			p.y = y;
			p.vx = dx;
			p.vy = dy;
			p.type = type;
			p.life = life;
			p.age = 0;
			return;
		}
	}

	// kill a particle
	private void remove(int idx) {
		particles[idx].type = -1;
		count--;
	}

	// clear all particles
	public final void clear() {
		for (int i = 0; i < particles.length; i++) {
			if (particles[i].type != -1) {
				remove(i);
			}
		}
	}

	// update the particle system
	public final void update(int deltaTime) {
		// count lets an empty system skip the whole scan.
		if (count == 0) {
			return;
		}

		for (int idx = 0; idx < particles.length; idx++) {
			Particle particle = particles[idx];
			switch (particle.type) {
			default:
			    break;

			case 0:
				if (particle.life < 4000) {
					particle.x += particle.vx;
					particle.y += particle.vy;
					// The remainder keeps the sign of nextInt(), so each step adds deltaTime plus
					// a jitter between -299 and 299, and life can drop below zero.
					particle.life += deltaTime + (resources.random.nextInt() % 300);
				} else {
					remove(idx);
				}
			    break;

			// falls under gravity, removed when leaving the area
			case 1:
				if (particle.life < 10000) {
					// vy grows by one on every update, which pulls the particle down like gravity.
					particle.vy++;
					particle.x += particle.vx;
					particle.y += particle.vy;
					particle.life += deltaTime;
					particle.age += deltaTime;
					if (particle.x > 768) {
						remove(idx);
					} else if (particle.x < 0) {
						remove(idx);
					} else if (particle.y > 384) {
						remove(idx);
					}
				} else {
				    remove(idx);
				}
			    break;

			case 2:
				if (particle.life < 2000) {
					particle.life += deltaTime;
				} else {
				    remove(idx);
				}
				break;

			case 3:
				if (particle.life < 4000) {
					particle.x += particle.vx;
					particle.y += particle.vy;
					particle.life += deltaTime + (resources.random.nextInt() % 300);
				} else {
				    remove(idx);
				}
				break;

			case 4:
				if (particle.life < 2000) {
					particle.life += deltaTime;
					particle.x += particle.vx;
					particle.y += particle.vy;
				} else {
				    remove(idx);
				}
				break;
			}
		}
	}

	// draw particles
	public final void draw(Graphics g) {
		if (count == 0) {
			return;
		}

		int viewX = View.getLeft();
		int viewY = View.getTop();

		for (int idx = 0; idx < particles.length; idx++) {
			Particle particle = particles[idx];

			int drawX = particle.x - viewX;
			int drawY = particle.y - viewY;
			int life = particle.life;

			// Particles are culled against the screen, with a 10-pixel margin on the left and top
			// so sprites that start just off screen are still drawn.
			if (drawX >= game.width || drawX <= -10 || drawY <= -10 || drawY >= game.height) {
				continue;
			}

			// Types 0 and 3 can reach negative life, which would otherwise give a negative frame
			// index.
			if (life < 0) {
			    life = 0;
			}
			// the animation frame is chosen from the particle's life
			switch (particle.type) {
			default:
			    break;

			case 0:
				// frame = (114 * life) >> 16; for example, life 2000 gives 228000 >> 16 = 3, and
				// near the 4000 limit the frame reaches 6.
				Resources.particleSheet0.draw(g, (114 * life) >> 16, drawX, drawY);
				break;

			case 1:
				Resources.particleSheet1.draw(g, (26 * life) >> 16, drawX, drawY);
				break;

			case 2:
				Resources.particleSheet2.draw(g, (131 * life) >> 16, drawX, drawY);
				break;

			case 3:
				Resources.particleSheet3.draw(g, (32 * life) >> 16, drawX, drawY);
				break;

			case 4:
				Resources.particleSheet4.draw(g, (131 * life) >> 16, drawX, drawY);
				break;
			}
		}
	}
}
