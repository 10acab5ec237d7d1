/*
 * Wraps one ConfigModel as a ConfigVariant and keeps it in a public final field.
 */
package app.json;

public final class ConfigHolder extends ConfigVariant {
    public final ConfigModel config;

    public ConfigHolder(ConfigModel config) {
        this.config = config;
    }
}
