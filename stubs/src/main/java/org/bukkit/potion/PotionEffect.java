// Stand-in for the Bukkit API (stubs/): a potion effect. Nothing on this server gives one.
package org.bukkit.potion;

public class PotionEffect {
	private final PotionEffectType type;

	public PotionEffect(PotionEffectType type) {
		this.type = type;
	}

	public PotionEffectType getType() {
		return type;
	}
}
