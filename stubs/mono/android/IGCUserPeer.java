package mono.android;

/**
 * Stand-in for the Mono for Android runtime's IGCUserPeer: a Java peer that keeps the objects its
 * managed side references alive.
 */
public interface IGCUserPeer
{
	void monodroidAddReference (Object obj);
	void monodroidClearReferences ();
}
