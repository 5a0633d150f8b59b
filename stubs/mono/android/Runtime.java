// Stand-in for the Xamarin.Android runtime's Runtime, which that host can't supply here. The
// handlers live in the peers themselves, so there is nothing to bind: register does nothing.
package mono.android;

public class Runtime
{
	/**
	 * Xamarin.Android's register binds the listed methods of javaType to the handlers of
	 * managedType, but this empty body binds nothing.
	 */
	public static void register (String managedType, Class<?> javaType, String methods)
	{
	}
}
