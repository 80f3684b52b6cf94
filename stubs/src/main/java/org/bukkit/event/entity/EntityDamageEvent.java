// Stand-in for the Bukkit API (stubs/): something is hurt by no one (a fall, fire, the void).
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

public class EntityDamageEvent extends Event {
	private final Entity entity;
	private final double damage;

	public EntityDamageEvent(Entity entity, double damage) {
		this.entity = entity;
		this.damage = damage;
	}

	public Entity getEntity() {
		return entity;
	}

	/** Armour takes nothing off here: the host deals the damage as given. */
	public double getFinalDamage() {
		return damage;
	}
}
