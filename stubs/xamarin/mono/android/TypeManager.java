/*
 * Stand-in for Xamarin.Android's runtime (Mono.Android), which no registry serves: only the
 * members that the generated peers in mono.com.brilabex.sidebar use. Not the real runtime.
 */
package mono.android;

public class TypeManager {
    /**
     * Creates the managed peer of a Java instance. The real runtime does this through Mono; here
     * there is no managed side, so nothing is created.
     */
    public static void Activate(String typeName, String signature, Object instance, Object[] parameterList) {
    }
}
