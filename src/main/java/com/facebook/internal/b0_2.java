/*
 * A Callable that stores a kind, a config and settings, but call returns null without reading any
 * of them, so whoever awaits it sees the step complete with no value.
 */
package com.facebook.internal;

import java.util.concurrent.Callable;

import configsettings.ConfigSettings;
import remoteconfig.RemoteConfig;

/**
 * Callable of the remote-config setup; kind 3 applies the settings (the minimum fetch interval)
 * to the config, which reads no settings here, so this only completes the step.
 */
public final class b0_2 implements Callable<Object> {
    public final int kind;
    public final RemoteConfig config;
    public final ConfigSettings settings;

    public b0_2(int kind, RemoteConfig config, ConfigSettings settings) {
        this.kind = kind;
        this.config = config;
        this.settings = settings;
    }

    @Override
    public Object call() {
        return null;
    }
}
