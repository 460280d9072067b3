package app.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.brimetor.art.app.activity.AppMainActivity;
import com.brimetor.art.uc.activity.LoginActivity;
import com.brimetor.art.uc.points.data.MyPointsData;
import com.brimetor.art.uc.points.viewmodel.RequestMyPointsViewModel;

import host.NetSupport;
import host.UcSupport;
import result.BaseResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The envelope codes on the coroutine (Gson) path, where ApiResponseHelper takes each answer. */
@RunWith(RobolectricTestRunner.class)
public class ApiResponseHelperTest {

    @Test
    public void withoutATokenThe115OpensTheLoginRoute_andOnceLoggedInTheDataArrives() {
        // The login route is read from this main activity through NetSupport.routes.
        AppMainActivity main = Robolectric.buildActivity(AppMainActivity.class).setup().get();
        RequestMyPointsViewModel points = new RequestMyPointsViewModel();
        points.requestMyPointsData();
        List<String> started = new ArrayList<>();
        // addAll returns true only when routes were found. The wait therefore ends once both the
        // result and a route exist, and it collects the routes.
        UcSupport.waitFor(() -> points.getResult().getValue() != null && started.addAll(NetSupport.routes(main)));
        assertTrue(points.getResult().getValue() instanceof BaseResult.ErrorResult);
        assertEquals(Integer.valueOf(115), points.getResult().getValue().getError().getCode());
        assertEquals(Arrays.asList(LoginActivity.class.getName()), started);

        UcSupport.login("13700000301");
        // The old error is cleared, so the next wait ends only on the new answer.
        points.getResult().setValue(null);
        points.requestMyPointsData();
        UcSupport.waitFor(() -> points.getResult().getValue() != null);
        assertTrue(points.getResult().getValue() instanceof BaseResult.SuccessResult);
        assertNotNull((MyPointsData) points.getResult().getValue().getData());
    }
}
