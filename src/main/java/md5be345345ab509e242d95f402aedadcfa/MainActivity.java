/*
 * Java-side peer of a managed activity under mono.android. Each lifecycle method and each banner
 * or interstitial callback does nothing but forward its arguments to a private native n_ method.
 * The static block describes those methods in __md_methods and registers the class with
 * mono.android.Runtime under its managed type name. The constructor asks TypeManager to activate
 * the managed counterpart. refList lets the managed side keep Java objects strongly reachable.
 */
package md5be345345ab509e242d95f402aedadcfa;

public class MainActivity
	extends md51558244f76c53b6aeda52c8a337f2c37.FormsApplicationActivity
	implements
		com.appodeal.ads.BannerCallbacks,
		com.appodeal.ads.InterstitialCallbacks,
		mono.android.IGCUserPeer
{
	/**
	 * One entry per line in the form name:JNI signature:handler getter; callback entries add a
	 * fourth field naming the invoker type that implements the interface. The list ends with an
	 * empty string.
	 */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\n" +
			"n_onStart:()V:GetOnStartHandler\n" +
			"n_onStop:()V:GetOnStopHandler\n" +
			"n_onDestroy:()V:GetOnDestroyHandler\n" +
			"n_onResume:()V:GetOnResumeHandler\n" +
			"n_onBannerClicked:()V:GetOnBannerClickedHandler:Com.Appodeal.Ads.IBannerCallbacksInvoker, AppodealXamarinPlugin\n" +
			"n_onBannerFailedToLoad:()V:GetOnBannerFailedToLoadHandler:Com.Appodeal.Ads.IBannerCallbacksInvoker, AppodealXamarinPlugin\n" +
			"n_onBannerLoaded:(IZ)V:GetOnBannerLoaded_IZHandler:Com.Appodeal.Ads.IBannerCallbacksInvoker, AppodealXamarinPlugin\n" +
			"n_onBannerShown:()V:GetOnBannerShownHandler:Com.Appodeal.Ads.IBannerCallbacksInvoker, AppodealXamarinPlugin\n" +
			"n_onInterstitialClicked:()V:GetOnInterstitialClickedHandler:Com.Appodeal.Ads.IInterstitialCallbacksInvoker, AppodealXamarinPlugin\n" +
			"n_onInterstitialClosed:()V:GetOnInterstitialClosedHandler:Com.Appodeal.Ads.IInterstitialCallbacksInvoker, AppodealXamarinPlugin\n" +
			"n_onInterstitialFailedToLoad:()V:GetOnInterstitialFailedToLoadHandler:Com.Appodeal.Ads.IInterstitialCallbacksInvoker, AppodealXamarinPlugin\n" +
			"n_onInterstitialLoaded:(Z)V:GetOnInterstitialLoaded_ZHandler:Com.Appodeal.Ads.IInterstitialCallbacksInvoker, AppodealXamarinPlugin\n" +
			"n_onInterstitialShown:()V:GetOnInterstitialShownHandler:Com.Appodeal.Ads.IInterstitialCallbacksInvoker, AppodealXamarinPlugin\n" +
			"";
		// Runs once when the class is initialised, so the native methods are bound before any
		// instance calls them.
		mono.android.Runtime.register ("App10.Droid.MainActivity, Reskin.Soundboard.Droid", MainActivity.class, __md_methods);
	}

	public MainActivity ()
	{
		super ();
		// Only an exact MainActivity instance triggers activation here; an instance of a subclass
		// skips this call.
		if (getClass () == MainActivity.class)
			mono.android.TypeManager.Activate ("App10.Droid.MainActivity, Reskin.Soundboard.Droid", "", this, new java.lang.Object[] {  });
	}


	public void onCreate (android.os.Bundle p0)
	{
		// Every override below follows this pattern: the public method keeps the Java signature
		// the framework or the callback interface expects, and the native method of the same name
		// with an n_ prefix does the work.
		n_onCreate (p0);
	}

	private native void n_onCreate (android.os.Bundle p0);


	public void onStart ()
	{
		n_onStart ();
	}

	private native void n_onStart ();


	public void onStop ()
	{
		n_onStop ();
	}

	private native void n_onStop ();


	public void onDestroy ()
	{
		n_onDestroy ();
	}

	private native void n_onDestroy ();


	public void onResume ()
	{
		n_onResume ();
	}

	private native void n_onResume ();


	public void onBannerClicked ()
	{
		n_onBannerClicked ();
	}

	private native void n_onBannerClicked ();


	public void onBannerFailedToLoad ()
	{
		n_onBannerFailedToLoad ();
	}

	private native void n_onBannerFailedToLoad ();


	public void onBannerLoaded (int p0, boolean p1)
	{
		// The int and boolean are passed through unchanged, matching the (IZ)V signature
		// registered above.
		n_onBannerLoaded (p0, p1);
	}

	private native void n_onBannerLoaded (int p0, boolean p1);


	public void onBannerShown ()
	{
		n_onBannerShown ();
	}

	private native void n_onBannerShown ();


	public void onInterstitialClicked ()
	{
		n_onInterstitialClicked ();
	}

	private native void n_onInterstitialClicked ();


	public void onInterstitialClosed ()
	{
		n_onInterstitialClosed ();
	}

	private native void n_onInterstitialClosed ();


	public void onInterstitialFailedToLoad ()
	{
		n_onInterstitialFailedToLoad ();
	}

	private native void n_onInterstitialFailedToLoad ();


	public void onInterstitialLoaded (boolean p0)
	{
		n_onInterstitialLoaded (p0);
	}

	private native void n_onInterstitialLoaded (boolean p0);


	public void onInterstitialShown ()
	{
		n_onInterstitialShown ();
	}

	private native void n_onInterstitialShown ();

	/**
	 * Created lazily on the first add, so an activity that never stores a reference never
	 * allocates it.
	 */
	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		// Duplicates are kept; each add holds one more strong reference until
		// monodroidClearReferences() runs.
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		// Empties the list but keeps it allocated; does nothing if no reference was ever added.
		if (refList != null)
			refList.clear ();
	}
}
