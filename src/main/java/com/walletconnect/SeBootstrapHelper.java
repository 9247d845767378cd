/*
 * Starts a Jakarta REST application in Java SE through RuntimeDelegate, from either an Application
 * instance or its class. The variants without a configuration build one from
 * ConfigurationDefaults.builder() and forward to the matching WithConfig method. Both WithConfig
 * methods return the delegate's CompletionStage for the running instance.
 */
package com.walletconnect;

import jakarta.ws.rs.SeBootstrap;
import jakarta.ws.rs.core.Application;
import jakarta.ws.rs.ext.RuntimeDelegate;

import java.util.concurrent.CompletionStage;

public final class SeBootstrapHelper
{
    public static CompletionStage<SeBootstrap.Instance> bootstrap2(final Application application) {
        return bootstrapWithConfig(application, ConfigurationDefaults.builder().build());
    }
    
    public static CompletionStage<SeBootstrap.Instance> bootstrapWithConfig(final Application application, final SeBootstrap.Configuration configuration) {
        // RuntimeDelegate.getInstance finds the JAX-RS implementation at runtime; the returned
        // stage completes when startup succeeds or fails, not when this call returns.
        return RuntimeDelegate.getInstance().bootstrap(application, configuration);
    }
    
    public static CompletionStage<SeBootstrap.Instance> bootstrapClass(final Class<? extends Application> clazz) {
        return bootstrapClassWithConfig(clazz, ConfigurationDefaults.builder().build());
    }
    
    public static CompletionStage<SeBootstrap.Instance> bootstrapClassWithConfig(final Class<? extends Application> clazz, final SeBootstrap.Configuration configuration) {
        // This is the class-based counterpart of the instance path above; the implementation
        // creates the Application from the given class itself.
        return RuntimeDelegate.getInstance().bootstrap(clazz, configuration);
    }
}
