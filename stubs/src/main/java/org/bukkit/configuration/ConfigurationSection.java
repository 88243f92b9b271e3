// Stand-in for the Bukkit API: one section of a configuration.
package org.bukkit.configuration;

import java.util.Set;

public interface ConfigurationSection {
    /** The section's own keys; with deep, also the paths below them. */
    Set<String> getKeys(boolean deep);
}
