// Stand-in for the Xamarin.Android runtime's TypeManager, which that host can't supply here. The
// peers are the whole objects, so there is no managed peer to create: Activate does nothing.
package mono.android;

public class TypeManager
{
	/**
	 * Xamarin.Android's Activate builds the managed object behind instance from typeName and the
	 * constructor arguments, but this empty body ignores all four.
	 */
	public static void Activate (String typeName, String signature, Object instance, Object[] parameterList)
	{
	}
}
