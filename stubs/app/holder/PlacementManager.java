// Stand-in for a TapResearch SDK internal as this app calls it (reached only from unused library code).
package app.holder;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

import serial.WorkRunner;

public class PlacementManager extends WorkRunner {
    public final HashMap<String, Runnable> preCheckTasks = new HashMap<>();
    public final HashMap<String, Runnable> fullCheckTasks = new HashMap<>();
    public final Handler handler = new Handler(Looper.getMainLooper());

    public void notifyFailure(String message) {
    }
}
