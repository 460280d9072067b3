package app.product.resell;

import static host.UcSupport.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.syrovio.commonmodule.router.navigation.Navigation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The routed grids: artProductListFragment lists the hot albums, brandProductListFragment a brand's albums. */
@RunWith(RobolectricTestRunner.class)
public class ArtProductListFragmentTest {

    /**
     * Routes from a bare activity and starts the activity the router asked for; the decor view
     * lets text be found anywhere on the page.
     */
    private static View open(String route, Bundle args) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Navigation.INSTANCE.navigateUrlWithBundle(from, route, args);
        FragmentActivity page = start(shadowOf(from).getNextStartedActivity());
        return page.getWindow().getDecorView();
    }

    @Test
    public void eachGridShowsTheServersAlbums() {
        View hot = open("/module_product/fragment/artProductListFragment", new Bundle());
        waitFor(() -> findText(hot, "赛博朋克猫") != null);
        Bundle brand = new Bundle();
        brand.putString("brandId", "2");
        View grid = open("/module_product/fragment/brandProductListFragment", brand);
        // The hot album must be absent, which shows the brand grid holds brand 2's albums rather
        // than the hot list.
        waitFor(() -> findText(grid, "水墨山河") != null && findText(grid, "赛博朋克猫") == null);
    }
}
