package mono.android;

import android.util.Log;

/**
 * Stand-in for the Mono for Android runtime's TypeManager: there is no managed side here, so
 * activating a peer records, in the log, which managed type the Java instance stands for.
 */
public final class TypeManager
{
	/**
	 * This only logs. Xamarin.Android's Activate creates the managed instance.
	 */
	public static void Activate (String typeName, String signature, Object instance, Object[] parameters)
	{
		Log.i (Runtime.TAG, typeName + " activated for " + instance.getClass ().getName () + " (" + signature + ") "
				+ java.util.Arrays.toString (parameters));
	}
}
