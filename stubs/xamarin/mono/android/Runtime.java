/*
 * Stand-in for Xamarin.Android's runtime (Mono.Android), which no registry serves: only the
 * members that the generated peers in mono.com.brilabex.sidebar use. Not the real runtime.
 */
package mono.android;

public class Runtime {
    /**
     * Binds the native methods of a peer class to its managed type. The real runtime does this
     * through Mono; here there is no managed side, so nothing is bound.
     */
    public static void register(String managedType, Class<?> type, String methods) {
    }
}
