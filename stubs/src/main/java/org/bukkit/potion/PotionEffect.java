// Stand-in for the Bukkit API (stubs/): a potion effect. Nothing on this server gives one.
package org.bukkit.potion;

public class PotionEffect {
}
