/*
 * Static helper without instances; it asks the current RuntimeDelegate for a new SeBootstrap
 * configuration builder.
 */
package com.walletconnect;

import jakarta.ws.rs.SeBootstrap;
import jakarta.ws.rs.ext.RuntimeDelegate;

/** SeBootstrap.Configuration.builder(), from the runtime in use. */
public final class ConfigurationDefaults {

    private ConfigurationDefaults() {
    }

    public static SeBootstrap.Configuration.Builder builder() {
        return RuntimeDelegate.getInstance().createConfigurationBuilder();
    }
}
