/*
 * Stand-in for Xamarin.Android's runtime (Mono.Android), which no registry serves: only the
 * members that the generated peers in mono.com.brilabex.sidebar use. Not the real runtime.
 */
package mono.android;

/**
 * A Java object that has a managed peer, whose references the Mono garbage collector manages.
 */
public interface IGCUserPeer {
    void monodroidAddReference(Object obj);

    void monodroidClearReferences();
}
