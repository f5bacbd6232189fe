package md51558244f76c53b6aeda52c8a337f2c37;

/**
 * Stand-in for the Java peer of Xamarin.Forms' FormsApplicationActivity: a plain Activity, so that
 * its subclasses start as Android starts them.
 */
public class FormsApplicationActivity extends android.app.Activity
{
}
