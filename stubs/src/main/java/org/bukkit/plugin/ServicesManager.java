// Stand-in for the Bukkit API: services that plug-ins offer each other.
package org.bukkit.plugin;

public interface ServicesManager {
    <T> RegisteredServiceProvider<T> getRegistration(Class<T> service);
}
