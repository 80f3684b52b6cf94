// Stand-in for the Bukkit API (stubs/): the kind of a potion effect.
package org.bukkit.potion;

public class PotionEffectType {
}
