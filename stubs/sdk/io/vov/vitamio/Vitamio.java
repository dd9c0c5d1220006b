// Stand-in for the Vitamio player, which no registry here serves: this host has no native player libraries.
package io.vov.vitamio;

import android.content.Context;

public class Vitamio {
    public static boolean isInitialized(Context context) {
        return false;
    }
}
