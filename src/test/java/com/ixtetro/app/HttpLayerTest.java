package com.ixtetro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixtetro.app.api.ApiEnvelope;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

import app.core.ApiClient2;
import app.core.Call;
import app.core.Response;
import app.core.ResponseCallback;

public class HttpLayerTest extends AppTest {
    @Test
    public void loginAnswersInTheEnvelopeOnTheMainThread() {
        AtomicReference<Response<ApiEnvelope<Map<String, Object>>>> answer = new AtomicReference<>();
        Map<String, Object> body = new HashMap<>();
        body.put("phone", "0790000001");
        body.put("password", "wrong");
        ApiClient2.getService().login(body).enqueue(new ResponseCallback<ApiEnvelope<Map<String, Object>>>() {
            @Override public void onResponse(Call<ApiEnvelope<Map<String, Object>>> call, Response<ApiEnvelope<Map<String, Object>>> response) {
                assertTrue(android.os.Looper.getMainLooper().isCurrentThread());
                answer.set(response);
            }
            @Override public void onFailure(Throwable t) { throw new AssertionError(t); }
        });
        await(() -> answer.get() != null);
        assertTrue(answer.get().raw.isSuccessful());
        assertFalse(answer.get().body.ok);
        assertEquals("رقم الهاتف أو كلمة المرور غير صحيحة", answer.get().body.error.message);
    }
}
