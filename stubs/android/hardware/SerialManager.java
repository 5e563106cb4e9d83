// Compile-time stand-in for android.hardware.SerialManager with the vendor methods that
// HeatService calls (RTC clock, daily power schedule, shutdown, restart). android-all lacks them;
// the build deletes this class after javac, so at run time the platform's own SerialManager is
// used, as on a device without these methods.
package android.hardware;

public class SerialManager {

    public boolean set_mcu_time(int[] time) {
        throw new RuntimeException("Stub!");
    }

    public boolean set_onoff_by_day(int[] time) {
        throw new RuntimeException("Stub!");
    }

    public boolean enable_onoff_by_day(int enable) {
        throw new RuntimeException("Stub!");
    }

    public int check_onoff_by_day() {
        throw new RuntimeException("Stub!");
    }

    public boolean shutdown_system() {
        throw new RuntimeException("Stub!");
    }

    public boolean restart_system() {
        throw new RuntimeException("Stub!");
    }
}
