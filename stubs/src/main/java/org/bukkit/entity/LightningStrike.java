// Stand-in for Bukkit's LightningStrike: nothing here reads one, so it has no members.
package org.bukkit.entity;

public interface LightningStrike {
}
