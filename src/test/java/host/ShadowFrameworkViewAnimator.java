package host;

import android.widget.ViewAnimator;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own shadow of ViewAnimator keeps the shown child in a field of its own, while the framework's
 * ViewSwitcher.getNextView (and so TextSwitcher.setText) reads ViewAnimator's mWhichChild, which that shadow never
 * moves: a second setText wrote into the child on screen and then showed the other, empty one. Home's notice went
 * blank whenever its cached data and then the server's were bound one after the other. This shadow takes its
 * place and implements nothing, so the framework's own ViewAnimator runs, as on a phone.
 * Registered in src/test/resources/robolectric.properties.
 */
@Implements(ViewAnimator.class)
public class ShadowFrameworkViewAnimator extends ShadowViewGroup {
}
