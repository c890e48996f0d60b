// Stand-in for EasyProtector: com.lahm.library.EmulatorCheckCallback.
package com.lahm.library;

public interface EmulatorCheckCallback {
    /** emulatorInfo names the device fields that gave the emulator away. */
    void findEmulator(String emulatorInfo);
}
