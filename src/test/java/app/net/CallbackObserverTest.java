package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.syrovio.netmodule.exception.NetException;

import app.api.service.AppService;
import app.storage2.RequestParams;
import host.NetSupport.Answer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Transport failures reach the caller as the app's NetException with its NetState code and text. */
@RunWith(RobolectricTestRunner.class)
public class CallbackObserverTest {

    @Test
    public void aServerThatDoesNotAnswerComesBackAsAConnectNetException() throws Exception {
        int closedPort;
        // A free port is bound and then released, so nothing listens there unless another process
        // takes it meanwhile.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        Answer<Object> answer = new Answer<>();
        RestClient.createService("http://127.0.0.1:" + closedPort, AppService.class)
                .getVersionInfo(RequestParams.createParams(false))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(answer);
        // Waits for the answer delivered on the main thread.
        answer.get();

        assertNull(answer.value);
        NetException error = (NetException) answer.error;
        // A refused connection maps to ERRO_CONNECTEXCEPTION and its fixed message.
        assertEquals(NetException.NetState.ERRO_CONNECTEXCEPTION.getCode(), error.getCode());
        assertEquals("网络有点慢哦~", error.getMessage());
    }
}
