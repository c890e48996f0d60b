/*
 * Single-method callback; the implementer decides what to do with the address.
 */
package com.box.aiqu.myinterface;

/**
 * Receives the download address of a new version (VersionUpdate.checkVersion).
 */
public interface VersionUpdateImpl {

    void bindService(String url);
}
