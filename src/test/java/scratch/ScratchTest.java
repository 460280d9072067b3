package scratch;

import static host.ProductSupport.*;
import static host.UcSupport.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import art.i8.wanka.R;
import com.brimetor.art.app.AppLauncherActivity;
import com.brimetor.art.app.activity.AppMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class ScratchTest {
    static void dump(View v, String ind, StringBuilder sb) {
        String vis = v.getVisibility() == View.VISIBLE ? "" : (v.getVisibility() == View.GONE ? "[GONE]" : "[INV]");
        String id = "";
        try { if (v.getId() > 0) id = v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) {}
        if (v instanceof TextView) sb.append(ind).append(vis).append(v.getClass().getSimpleName()).append(" ").append(id).append(" '").append(((TextView) v).getText()).append("'\n");
        else sb.append(ind).append(vis).append(v.getClass().getSimpleName()).append(" ").append(id).append("\n");
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + " ", sb);
    }
    public static String dump(View v) { StringBuilder sb = new StringBuilder(); dump(v, "", sb); return sb.toString(); }

    @Test
    public void market() {
        login(BUYER);
        AppLauncherActivity launcher = Robolectric.buildActivity(AppLauncherActivity.class).setup().get();
        idle(10);
        Intent home = shadowOf(launcher).getNextStartedActivity();
        AppMainActivity main = Robolectric.buildActivity(AppMainActivity.class, home).setup().get();
        idle(100);
        main.findViewById(R.id.ll_navi_market).performClick();
        pause(3000);
        System.out.println("DUMP1\n" + dump(main.getWindow().getDecorView()));
    }

    static View frag(String route, Bundle args) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        com.syrovio.commonmodule.router.navigation.Navigation.INSTANCE.navigateUrlWithBundle(from, route, args);
        FragmentActivity page = start(shadowOf(from).getNextStartedActivity());
        pause(2500);
        return page.getWindow().getDecorView();
    }

    @Test
    public void goodsList() {
        login(BUYER);
        Bundle b = new Bundle(); b.putString("aid", "1001"); b.putString("market_type", "2");
        System.out.println("DUMPGL\n" + dump(frag("/module_product/fragment/GoodsListFragment", b)));
    }

    @Test
    public void brand() {
        login(BUYER);
        Bundle b = new Bundle(); b.putString("brandId", "1");
        View root = frag("/module_product/activity/brandMainActivity", b);
        androidx.recyclerview.widget.RecyclerView rv = root.findViewById(R.id.list_view);
        System.out.println("BRITEMS " + rv.getAdapter().getItemCount() + " " + ((app.ui.adapter.LoadMoreAdapter) rv.getAdapter()).getItems() + " h=" + rv.getHeight() + " children=" + rv.getChildCount());
    }

    @Test
    public void artList() {
        Bundle b = new Bundle(); b.putInt("categoryId", 1); b.putString("categoryName", "x");
        System.out.println("DUMPAL\n" + dump(frag("/module_product/fragment/artProductListFragment", b)));
        System.out.println("DUMPBL\n" + dump(frag("/module_product/fragment/brandProductListFragment", b)));
    }

    @Test
    public void search() {
        Activity a = open("/module_product/activity/searchMainActivity", new Bundle());
        pause(2000);
        System.out.println("DUMPSM\n" + dump(a.getWindow().getDecorView()));
    }

    @Test
    public void record() {
        Bundle b = new Bundle(); b.putString("albumId", "1002"); b.putString("gNum", "1"); b.putString("gId", "100101");
        Activity a = open("/module_product/activity/resellRecordActivity", b);
        pause(2000);
        System.out.println("DUMPRR\n" + dump(a.getWindow().getDecorView()));
    }
}
