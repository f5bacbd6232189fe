package mono.android;

import android.util.Log;
import java.lang.invoke.MethodHandles;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Mono for Android runtime. register binds each native method that a peer's
 * method table lists (through mono_runtime.c); a call that arrives is logged with its managed
 * type, handler and arguments, and handed on to the Java base class's method where there is one,
 * as a managed override that calls its base does.
 */
public final class Runtime
{
	public static final String TAG = "monodroid";

	/** "class.method" of each bound native method, to its managed type and handler. */
	private static final Map<String, String> handlers = new HashMap<> ();

	static {
		System.load (System.getProperty ("mono.runtime.library"));
	}

	/**
	 * Xamarin.Android's register is native and binds to managed handlers; this one logs calls and
	 * forwards only to the Java base.
	 */
	public static void register (String managedType, Class<?> type, String methods)
	{
		Log.i (TAG, "register " + managedType + " for " + type.getName ());
		for (String line : methods.split ("\n")) {
			if (line.isEmpty ())
				continue;
			String[] fields = line.split (":");
			if (!bind (type, fields [0], fields [1]))
				throw new UnsatisfiedLinkError ("no native form for " + line);
			handlers.put (type.getName () + "." + fields [0], managedType + " " + fields [2]);
		}
	}

	private static native boolean bind (Class<?> type, String name, String signature);

	/** Called by each bound native method, with the arguments it was given. */
	static void call (Object self, Object[] args) throws Throwable
	{
		StackWalker.StackFrame frame = StackWalker.getInstance (StackWalker.Option.RETAIN_CLASS_REFERENCE)
				.walk (frames -> frames.skip (1).findFirst ()).get ();
		Class<?> peer = frame.getDeclaringClass ();
		Log.i (TAG, handlers.get (peer.getName () + "." + frame.getMethodName ()) + " " + Arrays.toString (args));
		String name = frame.getMethodName ().substring ("n_".length ());
		try {
			MethodHandles.privateLookupIn (peer, MethodHandles.lookup ())
					.findSpecial (peer.getSuperclass (), name, frame.getMethodType (), peer)
					.bindTo (self).invokeWithArguments (args);
		} catch (NoSuchMethodException e) {
			// Only the managed side handles it.
		}
	}
}
