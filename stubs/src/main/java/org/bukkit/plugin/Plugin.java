// Stand-in for Bukkit's Plugin: the stand-in server calls no member through it.
package org.bukkit.plugin;

public interface Plugin {
}
