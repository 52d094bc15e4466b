// Stand-in for the old support library's Fragment: ARouter's route compiler looks this type up and
// fails without it. Nothing in the app uses it.
package android.support.v4.app;

public class Fragment {
}
