// Stand-in for the Xamarin.Android runtime's IGCUserPeer, which that host can't supply here:
// the two methods the app's Java peers implement.
package mono.android;

public interface IGCUserPeer
{
	void monodroidAddReference (Object obj);

	void monodroidClearReferences ();
}
